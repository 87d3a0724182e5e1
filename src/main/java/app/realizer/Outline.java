package app.realizer;

/**
 * The area of a node view that hits are tested against.
 */
public interface Outline {
  boolean contains(double x, double y);
}
