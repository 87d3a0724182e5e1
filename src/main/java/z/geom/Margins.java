/*
 * Four mutable double distances around a rectangle.
 */
package z.geom;

import java.awt.Insets;

public class Margins {
  public double top;
  public double left;
  public double bottom;
  public double right;

  /**
   * The order is left, right, top, bottom, unlike Insets; new Margins(1, 2, 3, 4) holds left 1,
   * right 2, top 3, bottom 4.
   */
  public Margins(final double left, final double right, final double top, final double bottom) {
    this.left = left;
    this.right = right;
    this.top = top;
    this.bottom = bottom;
  }

  /**
   * Widens the int Insets fields to doubles, reordering them to suit the constructor above.
   */
  public Margins(final Insets insets) {
    this(insets.left, insets.right, insets.top, insets.bottom);
  }
}
