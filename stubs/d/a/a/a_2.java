// Stand-in for Retrofit's Gson converter factory (the code calls it under its shrunk name).
package d.a.a;

import java.lang.reflect.Type;

public final class a_2 {
    private final com.b.a.e gson = new com.b.a.e();

    public static a_2 a() { return new a_2(); }

    /** Parses a reply body into the given type, with the same keys as com.b.a.e. */
    public Object a(String json, Type type) {
        return gson.a(json, type);
    }
}
