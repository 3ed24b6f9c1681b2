// Stand-in for Gson's JsonArray (hands on to com.google.gson).
package c.d.e;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class l extends o implements Iterable<o> {
    public final List<o> b = new ArrayList<>();

    l(JsonArray array) {
        super(array);
        for (JsonElement item : array) {
            b.add(o.wrap(item));
        }
    }

    public int size() {
        return b.size();
    }

    @Override
    public Iterator<o> iterator() {
        return b.iterator();
    }
}
