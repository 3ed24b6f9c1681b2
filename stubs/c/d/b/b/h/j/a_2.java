// Stand-in for the billing library's internal logger (warnings go to android.util.Log).
package c.d.b.b.h.j;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
