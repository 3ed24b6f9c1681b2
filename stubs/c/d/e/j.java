// Stand-in for Gson's Gson (parses JSON text into the element types o, r and l).
package c.d.e;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public final class j {
    /**
     * Parses json with the real Gson and wraps the tree; type is r.class for an object or l.class
     * for an array.
     */
    public <T> T b(String json, Class<T> type) {
        JsonElement element = new Gson().fromJson(json, JsonElement.class);
        return type.cast(o.wrap(element));
    }
}
