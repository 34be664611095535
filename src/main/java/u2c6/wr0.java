/*
 * Shared Gson instance that parses JSON into a given class; Gson is thread-safe, so one instance
 * serves all callers.
 */
package u2c6;

import com.google.gson.Gson;

/**
 * json解析
 */
public class wr0 {

    private static final wr0 INSTANCE = new wr0();

    private final Gson gson = new Gson();

    public static wr0 c() {
        return INSTANCE;
    }

    public <T> T a(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
