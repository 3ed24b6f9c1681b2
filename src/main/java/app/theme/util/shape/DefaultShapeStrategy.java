package app.theme.util.shape;

/**
 * The strategy for type 0 and every unknown type.
 */
public class DefaultShapeStrategy implements ShapeStrategy {
}
