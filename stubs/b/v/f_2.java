// Stand-in for two library entry points: Volley.newRequestQueue (l) and the ads SDK's initialize (g).
package b.v;

import android.content.Context;

import c.a.c.p;
import c.d.b.b.a.w.b_2;
import c.d.b.b.a.w.c_2;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public final class f_2 {
    private f_2() {
    }

    /**
     * A new, started request queue of real Volley (disk cache, HttpURLConnection; responses are
     * delivered on the main looper), built as Volley.newRequestQueue builds it. That class itself
     * is not used: it also refers to the Apache HTTP client, which the host does not have.
     */
    public static p l(Context context) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        queue.start();
        return new p(queue);
    }

    // the ads stand-in has nothing to set up, so the listener is told at once
    public static void g(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
