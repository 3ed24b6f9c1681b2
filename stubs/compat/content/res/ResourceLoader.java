// Stand-in for AppCompat's resource loader (AppCompatResources); hands on to androidx.core's ContextCompat.
package compat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class ResourceLoader {
    // a TypedValue per thread for resource lookups
    public static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<>();

    private ResourceLoader() {
    }

    // loads the drawable with the context's theme
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
