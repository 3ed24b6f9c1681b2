package app.theme.util.elevation;

import app.theme.util.ViewUtils;

/**
 * Tints a surface colour by its elevation (used by ElevatedShapeDrawable, e.g. in a dark theme).
 */
public class ElevationOverlay {
    public final boolean enabled;
    public final int overlayColor;
    // pixels per dp, to read elevations in dp
    public final float density;

    public ElevationOverlay(boolean enabled, int overlayColor, float density) {
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.density = density;
    }

    /**
     * The overlay's alpha grows with the logarithm of the elevation in dp: none at 0 dp, about 5%
     * at 1 dp, about 16% at 12 dp.
     */
    public int compositeOverlay(int backgroundColor, float elevation) {
        float dp = elevation / density;
        if (dp <= 0) {
            return backgroundColor;
        }
        float fraction = Math.min(1f, (4.5f * (float) Math.log(dp + 1) + 2f) / 100f);
        return ViewUtils.compositeColorWithAlpha(backgroundColor, overlayColor, fraction);
    }
}
