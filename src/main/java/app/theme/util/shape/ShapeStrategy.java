package app.theme.util.shape;

/**
 * How a shape changes while it moves; ViewUtils.createMotionStrategy picks one by type.
 */
public interface ShapeStrategy {
}
