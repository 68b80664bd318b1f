// Stand-in for Gson (the code calls it under its shrunk name); built on com.google.gson.Gson.
package com.b.a;

import com.b.a.a.c_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class e {

    /** A field's key is its @c_2 value when it has one (@SerializedName still wins), else its name. */
    private final Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(field -> {
                c_2 key = field.getAnnotation(c_2.class);
                return key != null ? key.a() : field.getName();
            })
            .create();

    /** fromJson. */
    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
