package app.graph.view;

/**
 * Marks the package-private route to TreeEventBuffer's constructor.
 */
final class AccessTag {
  private AccessTag() {
  }
}
