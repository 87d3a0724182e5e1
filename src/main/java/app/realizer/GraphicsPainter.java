/*
 * Exposes the inherited paintBody step through a package-visible paintGraphics call.
 */
package app.realizer;

import java.awt.Graphics2D;

class GraphicsPainter extends PaintableNode {
  void paintGraphics(final Graphics2D graphics) {
    paintBody(graphics);
  }
}
