package y5;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Reads and writes the bookmark lists as JSON, through Gson.
 */
public class JsonHelper {

    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
