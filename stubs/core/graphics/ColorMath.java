// Stand-in for androidx.core's ColorUtils (hands on to it).
package core.graphics;

import androidx.core.graphics.ColorUtils;

public final class ColorMath {
    private ColorMath() {
    }

    // the foreground drawn over the background, by the foreground's alpha
    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    // the colour with its alpha replaced (0..255)
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
