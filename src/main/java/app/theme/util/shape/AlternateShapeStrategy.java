package app.theme.util.shape;

/**
 * The strategy for type 1.
 */
public class AlternateShapeStrategy implements ShapeStrategy {
}
