/*
 * Drives a view's height down frame by frame through its layout params until the animation ends.
 */
package app.settings2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shrinks a view's height from targetHeight to 0 and then hides it (ViewUtils.animateCollapse).
 */
public class CollapseAnimation extends Animation {
    public final View view;
    public final int targetHeight;

    public CollapseAnimation(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The final frame hides the view instead of setting height 0, so the height keeps the
        // value from the frame before.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            // Example: targetHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150;
            // requestLayout makes the new height apply.
            view.getLayoutParams().height = targetHeight - (int) (targetHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
