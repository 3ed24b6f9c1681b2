// Stand-in for the ads SDK's initialize (g).
package b.v;

import android.content.Context;

import c.d.b.b.a.w.b_2;
import c.d.b.b.a.w.c_2;


public final class f_2 {
    private f_2() {
    }

    // the ads stand-in has nothing to set up, so the listener is told at once
    public static void g(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
