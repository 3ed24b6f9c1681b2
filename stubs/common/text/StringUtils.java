// Stand-in for a string-joining helper (the compiler's concatenation helper).
package common.text;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }
}
