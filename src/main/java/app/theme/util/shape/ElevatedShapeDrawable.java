package app.theme.util.shape;

import android.graphics.drawable.GradientDrawable;

import app.theme.util.elevation.ElevationOverlay;

/**
 * A filled shape whose colour carries its elevation: with an enabled overlay, the overlay colour
 * is composited over the fill, more strongly the higher the shape (its own elevation plus its
 * parents').
 */
public class ElevatedShapeDrawable extends GradientDrawable {
    public final DrawableState state;

    public ElevatedShapeDrawable(int fillColor, ElevationOverlay overlay) {
        state = new DrawableState(fillColor, overlay);
        updateElevation();
    }

    // Recomputes the fill colour after state.elevation or state.parentElevation changed.
    public void updateElevation() {
        int color = state.fillColor;
        if (state.overlay != null && state.overlay.enabled) {
            color = state.overlay.compositeOverlay(color, state.elevation + state.parentElevation);
        }
        setColor(color);
    }

    public static final class DrawableState {
        public final int fillColor;
        public ElevationOverlay overlay;
        public float elevation;
        public float parentElevation;

        public DrawableState(int fillColor, ElevationOverlay overlay) {
            this.fillColor = fillColor;
            this.overlay = overlay;
        }
    }
}
