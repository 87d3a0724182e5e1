package app.realizer;

import java.awt.Graphics2D;

/**
 * A node drawn as one Paintable body.
 */
class PaintableNode {
  private Paintable body;

  void setBody(final Paintable body) {
    this.body = body;
  }

  protected void paintBody(final Graphics2D graphics) {
    if (body != null) {
      body.paint(graphics);
    }
  }
}
