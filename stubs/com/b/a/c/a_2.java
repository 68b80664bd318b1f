// Stand-in for Gson's TypeToken (the code calls it under its shrunk name).
package com.b.a.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Made as an anonymous subclass, new a_2<X>() {}; b() gives X. */
public abstract class a_2<T> {

    public Type b() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
