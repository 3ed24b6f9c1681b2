// Stand-in for the chart library's Utils (d = dp to pixels).
package c.c.a.a.j;

import android.content.res.Resources;

public final class f_2 {
    private f_2() {
    }

    public static float d(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
