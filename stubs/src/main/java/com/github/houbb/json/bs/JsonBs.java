// Stand-in (stubs/) for the maker's json library, written from this project's calls alone.
package com.github.houbb.json.bs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

/**
 * JSON through Gson, field by field. Whole numbers read into Object fields come back as Long, others as Double.
 */
public final class JsonBs {

    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    private JsonBs() {}

    public static String serialize(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T deserialize(String json, Class<T> tClass) {
        return GSON.fromJson(json, tClass);
    }

}
