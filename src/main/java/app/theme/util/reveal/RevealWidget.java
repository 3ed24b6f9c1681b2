/*
 * Lets a property animation drive a widget's reveal circle: RevealInfoProperty reads and writes
 * the circle through the widget's getter and setter, and RevealInfoEvaluator builds each
 * in-between circle from the two end circles.
 */
package app.theme.util.reveal;

import android.animation.TypeEvaluator;
import android.util.Property;

import app.theme.util.ViewUtils;

/**
 * A view that shows itself through a growing or shrinking circle (ViewUtils.createRevealAnimator).
 */
public interface RevealWidget {
    RevealInfo getRevealInfo();

    void setRevealInfo(RevealInfo revealInfo);

    // The circle: its centre and radius in the view's pixels.
    final class RevealInfo {
        /**
         * The fields are mutable, but the evaluator never changes them; it returns a fresh
         * RevealInfo for each frame.
         */
        public float centerX;
        public float centerY;
        public float radius;

        public RevealInfo(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }
    }

    // The widget's RevealInfo as an animatable property.
    final class RevealInfoProperty extends Property<RevealWidget, RevealInfo> {
        public static final Property<RevealWidget, RevealInfo> REVEAL_INFO = new RevealInfoProperty("revealInfo");

        /**
         * Private, so REVEAL_INFO is the only instance of this property.
         */
        private RevealInfoProperty(String name) {
            super(RevealInfo.class, name);
        }

        @Override
        public RevealInfo get(RevealWidget widget) {
            return widget.getRevealInfo();
        }

        @Override
        public void set(RevealWidget widget, RevealInfo value) {
            widget.setRevealInfo(value);
        }
    }

    // Moves centre and radius together, linearly.
    final class RevealInfoEvaluator implements TypeEvaluator<RevealInfo> {
        public static final TypeEvaluator<RevealInfo> INSTANCE = new RevealInfoEvaluator();

        /**
         * Private, so INSTANCE is the only evaluator.
         */
        private RevealInfoEvaluator() {
        }

        @Override
        public RevealInfo evaluate(float fraction, RevealInfo start, RevealInfo end) {
            // All three values are blended with ViewUtils.lerp at the same fraction, so centre and
            // radius stay in step, and start and end are left unchanged.
            return new RevealInfo(ViewUtils.lerp(start.centerX, end.centerX, fraction),
                    ViewUtils.lerp(start.centerY, end.centerY, fraction),
                    ViewUtils.lerp(start.radius, end.radius, fraction));
        }
    }
}
