package io.openim.android.ouicore.net.bage;

import com.google.gson.Gson;

/** The app's shared Gson: null or empty text parses to null. */
public class GsonHel {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String toJson(Object o) {
        return gson.toJson(o);
    }
}
