/*
 * Paints a 16 by 16 icon: a white square holding a black antialiased triangle whose orientation is
 * picked from the direction byte given at construction.
 */
package app.realizer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;

class DirectionArrowIcon implements Icon {
  private final byte direction;
  private final ArrowOwner owner;

  DirectionArrowIcon(final ArrowOwner owner, final byte direction) {
    this.owner = owner;
    this.direction = direction;
  }

  public void paintIcon(final Component component, final Graphics g, final int x, final int y) {
    // Works on a copy so the colour and antialiasing changes never reach the caller's Graphics;
    // the copy is released after the triangle is filled.
    final Graphics graphics = g.create();
    graphics.setColor(Color.white);
    // Filling 14 by 14 from offset 1 leaves a one-pixel margin inside the 16-pixel icon.
    graphics.fillRect(x + 1, y + 1, 14, 14);
    graphics.setColor(Color.black);
    ((Graphics2D)graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    final Polygon polygon = new Polygon();
    switch (this.direction) {
      case 4: {
        // arrow pointing right
        polygon.addPoint(x + 4, y + 4);
        polygon.addPoint(x + 4, y + 12);
        polygon.addPoint(x + 14, y + 8);
        break;
      }
      case 8: {
        // arrow pointing left
        polygon.addPoint(x + 12, y + 4);
        polygon.addPoint(x + 12, y + 12);
        polygon.addPoint(x + 2, y + 8);
        break;
      }
      case 2: {
        // arrow pointing down
        polygon.addPoint(x + 4, y + 4);
        polygon.addPoint(x + 12, y + 4);
        polygon.addPoint(x + 8, y + 14);
        break;
      }
      // Any value other than 4, 8 or 2 falls through to the upward arrow.
      default: {
        // arrow pointing up
        polygon.addPoint(x + 4, y + 12);
        polygon.addPoint(x + 12, y + 12);
        polygon.addPoint(x + 8, y + 2);
        break;
      }
    }
    graphics.fillPolygon(polygon);
    graphics.dispose();
  }

  /**
   * Matches the fixed 16-pixel box that paintIcon draws into.
   */
  public int getIconWidth() {
    return 16;
  }

  public int getIconHeight() {
    return 16;
  }
}
