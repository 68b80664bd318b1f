// Stand-in for Retrofit's Response (the code calls it under its shrunk name).
package d;

public final class p<T> {
    private final int code;
    private final T body;

    p(int code, T body) { this.code = code; this.body = body; }

    /** The HTTP status code. */
    public int a() { return code; }

    /** The parsed body; null unless the code is 2xx. */
    public T b() { return body; }
}
