package app.realizer;

import java.awt.geom.Rectangle2D;

/**
 * Shapes reused while painting, so painting allocates none; callers overwrite their fields.
 */
final class SharedShapes {
  private static final SharedShapes INSTANCE = new SharedShapes();

  final Rectangle2D.Double rectangle = new Rectangle2D.Double();

  private SharedShapes() {
  }

  static SharedShapes getInstance() {
    return INSTANCE;
  }
}
