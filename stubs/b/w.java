// Stand-in for OkHttp's client (the code calls it under its shrunk name); wraps okhttp3.OkHttpClient.
package b;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class w {
    /** The real client that carries the requests. */
    public final OkHttpClient client;

    w(OkHttpClient client) { this.client = client; }

    /** Builder: a = connect, b = read, c = write timeout; a() builds. */
    public static final class a_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public a_2 a(long timeout, TimeUnit unit) { builder.connectTimeout(timeout, unit); return this; }
        public a_2 b(long timeout, TimeUnit unit) { builder.readTimeout(timeout, unit); return this; }
        public a_2 c(long timeout, TimeUnit unit) { builder.writeTimeout(timeout, unit); return this; }
        public w a() { return new w(builder.build()); }
    }
}
