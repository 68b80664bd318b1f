// Stand-in for Retrofit's Call (the code calls it under its shrunk name); runs on okhttp3.Call.
package d;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class c_2<T> {
    private final Call call;
    private final Type type;
    private final d.a.a.a_2 converter;

    c_2(Call call, Type type, d.a.a.a_2 converter) {
        this.call = call; this.type = type; this.converter = converter;
    }

    /** Sends the request in the background; the callback runs on the main looper. */
    public void a(e<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException t) {
                main.post(() -> callback.a(c_2.this, t));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call c, Response r) {
                Runnable done;
                try (r) {
                    T body = r.isSuccessful() ? (T) converter.a(r.body().string(), type) : null;
                    p<T> reply = new p<>(r.code(), body);
                    done = () -> callback.a(c_2.this, reply);
                } catch (Exception t) {
                    done = () -> callback.a(c_2.this, t);
                }
                main.post(done);
            }
        });
    }
}
