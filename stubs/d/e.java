// Stand-in for Retrofit's Callback (the code calls it under its shrunk name).
package d;

/** Both methods are called on the main looper. */
public interface e<T> {

    /** A reply came back (any HTTP code). */
    void a(c_2<T> call, p<T> response);

    /** No reply: the connection failed or the body could not be read. */
    void a(c_2<T> call, Throwable t);
}
