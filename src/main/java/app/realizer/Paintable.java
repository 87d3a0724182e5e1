/*
 * Something that draws itself onto a Graphics2D and reports the integer rectangle it covers.
 */
package app.realizer;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface Paintable {
  void paint(Graphics2D graphics);

  Rectangle getBounds();
}
