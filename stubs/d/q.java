// Stand-in for Retrofit (the code calls it under its shrunk name); requests go through OkHttp.
package d;

import d.b.f;
import d.b.s;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class q {
    private final HttpUrl baseUrl;
    private final d.a.a.a_2 converter;
    private final OkHttpClient client;

    q(HttpUrl baseUrl, d.a.a.a_2 converter, OkHttpClient client) {
        this.baseUrl = baseUrl; this.converter = converter; this.client = client;
    }

    /**
     * Makes the service: each method is a GET of its @f path, each argument the query parameter
     * named by its @s (null arguments are left out); it returns a call whose body is parsed into
     * the type argument of its c_2 return type.
     */
    public <T> T a(Class<T> service) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    HttpUrl.Builder url = baseUrl.resolve(method.getAnnotation(f.class).a()).newBuilder();
                    Annotation[][] marks = method.getParameterAnnotations();
                    for (int i = 0; i < marks.length; i++) {
                        for (Annotation mark : marks[i]) {
                            if (mark instanceof s && args[i] != null)
                                url.addQueryParameter(((s) mark).a(), String.valueOf(args[i]));
                        }
                    }
                    Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                    Request request = new Request.Builder().url(url.build()).build();
                    return new c_2<>(client.newCall(request), type, converter);
                }));
    }

    /** Builder: a(String) base url, a(converter), a(client); a() builds. */
    public static final class a_2 {
        private HttpUrl baseUrl;
        private d.a.a.a_2 converter;
        private OkHttpClient client;

        public a_2 a(String baseUrl) { this.baseUrl = HttpUrl.get(baseUrl); return this; }
        public a_2 a(d.a.a.a_2 converter) { this.converter = converter; return this; }
        public a_2 a(b.w client) { this.client = client.client; return this; }
        public q a() { return new q(baseUrl, converter, client); }
    }
}
