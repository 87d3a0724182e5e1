package app.realizer;

import java.awt.geom.Rectangle2D;

/**
 * The label shown inside a node view; its box is the room it needs.
 */
public class ContentLabel {
  private final Rectangle2D.Double box;

  public ContentLabel(final double width, final double height) {
    this.box = new Rectangle2D.Double(0.0, 0.0, width, height);
  }

  public Rectangle2D getBox() {
    return box;
  }
}
