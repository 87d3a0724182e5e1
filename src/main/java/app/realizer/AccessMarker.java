package app.realizer;

/**
 * Marks the package-private route to ConfigRegistry's constructor.
 */
final class AccessMarker {
  private AccessMarker() {
  }
}
