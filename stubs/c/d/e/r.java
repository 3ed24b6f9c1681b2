// Stand-in for Gson's JsonObject (hands on to com.google.gson).
package c.d.e;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class r extends o {
    private final Map<String, o> members = new LinkedHashMap<>();

    r(JsonObject object) {
        super(object);
        for (Map.Entry<String, com.google.gson.JsonElement> entry : object.entrySet()) {
            members.put(entry.getKey(), o.wrap(entry.getValue()));
        }
    }

    // the member named key, or null when missing
    public o r(String key) {
        return members.get(key);
    }

    // the member named key as an array, or null when missing
    public l s(String key) {
        return (l) members.get(key);
    }

    // the member named key as an object, or null when missing
    public r t(String key) {
        return (r) members.get(key);
    }
}
