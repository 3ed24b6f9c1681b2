// Stand-in for Gson's JsonElement (a parsed value; hands on to com.google.gson).
package c.d.e;

import com.google.gson.JsonElement;

public class o {
    final JsonElement element;

    o(JsonElement element) {
        this.element = element;
    }

    // JSON null and a missing value both become null, so callers see a NullPointerException
    static o wrap(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            return new r(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            return new l(element.getAsJsonArray());
        }
        return new o(element);
    }

    // the value as a string
    public String q() {
        return element.getAsString();
    }

    // the value as an int
    public int h() {
        return element.getAsInt();
    }

    // the value as a double
    public double f() {
        return element.getAsDouble();
    }

    // the value as a long
    public long o() {
        return element.getAsLong();
    }

    // the value as an object
    public r i() {
        if (this instanceof r) {
            return (r) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + element);
    }

    // the value as a number; a parsed number prints as its JSON text
    public Number d() {
        return element.getAsNumber();
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
