// Stand-in for androidx.core's ViewCompat, for its map of views to their animators.
package core.view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static WeakHashMap<View, ViewAnimatorHandle> viewAnimators = new WeakHashMap<>();

    private ViewHelper() {
    }
}
