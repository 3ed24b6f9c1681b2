// Stand-in for lifecycle's ProcessLifecycleOwner: j.g_2.b_4 follows androidx.lifecycle.ProcessLifecycleOwner's state.
package b.o;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

public final class t {
    public static final t j = new t();

    // the process lifecycle
    public final g g_2 = new g();

    private t() {
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        g_2.b_4 = g.b_2.valueOf(lifecycle.getCurrentState().name());
        // The real lifecycle is observed on the main thread; every change is copied into b_4.
        LifecycleEventObserver observer = (source, event) ->
                g_2.b_4 = g.b_2.valueOf(source.getLifecycle().getCurrentState().name());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lifecycle.addObserver(observer);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> lifecycle.addObserver(observer));
        }
    }
}
