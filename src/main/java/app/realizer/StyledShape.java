/*
 * Pairs a shape with a fill colour, paint, outline colour and stroke, and paints it onto a
 * Graphics2D. It also keeps a bounding rectangle that grows to cover the stroke. Setting the shape
 * or the stroke recomputes the bounds, while the colours and paint affect only painting.
 */
package app.realizer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;

public class StyledShape implements Paintable {

  private Shape shape; 
  private Color fillColor;
  private Paint paint;
  private Color outlineColor;
  private Stroke stroke; 
  /**
   * Recomputed by updateBounds. The constructor sets the stroke last, so the final bounds include
   * it.
   */
  private Rectangle bounds; 

  public StyledShape( final Shape shape, final Color fillColor ) {
    this(shape, fillColor, null);
  }

  public StyledShape( final Shape shape, final Color fillColor, 
		      final Color outlineColor ) {
    this( shape, fillColor, null, outlineColor, null );
  }

  public StyledShape(final Shape shape, final Color fillColor, final Paint paint,
                     final Color outlineColor, final Stroke stroke) {
    setShape(shape);
    setFillColor(fillColor);
    setPaint(paint);
    setOutlineColor(outlineColor);
    setStroke(stroke);
  }

  public Rectangle getBounds() {
    return bounds;
  }

  /**
   * The fill runs only with a fill colour and the outline only with an outline colour, in that
   * order. The caller's paint, colour and stroke are restored in finally, even if drawing throws.
   */
  public void paint( final Graphics2D gfx ) {
    final Paint oPaint = gfx.getPaint();
    final Color oColor = gfx.getColor();
    final Stroke oStroke = gfx.getStroke();
    try {
      if ( fillColor != null ) {
	if(paint != oPaint)
	  gfx.setPaint(paint);


	if ( paint == null || fillColor != oColor )
	  gfx.setColor( fillColor );

	gfx.fill( shape );
      }

      if ( outlineColor != null ) {
	gfx.setColor( outlineColor );

	// A null stroke leaves the caller's current stroke in use for the outline.
	if ( stroke != oStroke && stroke != null )
	  gfx.setStroke( stroke );

	gfx.draw( shape );
      }
    } finally {
      // restore original graphics context
      gfx.setColor(oColor);
      gfx.setPaint(oPaint);
      gfx.setStroke(oStroke);
    }
  }

  public Shape getShape() {
    return shape;
  }

  /**
   * The shape must be non-null, since its bounds are read at once.
   */
  public void setShape( final Shape shape ) {
    bounds = shape.getBounds();
    this.shape = shape;
    updateBounds();
  }

  /**
   * With a BasicStroke of width 2.5, lw is 3, so shape bounds (10, 10, 20, 20) become (7, 7, 26,
   * 26). Any other stroke uses the bounds of the stroked outline, and no stroke uses the plain
   * shape bounds.
   */
  public void updateBounds() {
    if ( stroke instanceof BasicStroke ) {
      final BasicStroke s = (BasicStroke)stroke;
      final int lw = (int)Math.ceil( s.getLineWidth() );
      bounds = shape.getBounds();
      bounds.x -= lw;
      bounds.y -= lw;
      bounds.width += lw*2;
      bounds.height += lw*2;
      return;
    } else if(stroke != null) {
      bounds = stroke.createStrokedShape(shape).getBounds();
      return;
    }

    bounds = shape.getBounds();
  }

  public Color getFillColor() {
    return fillColor;
  }

  public void setFillColor( final Color fillColor ) {
    this.fillColor = fillColor;
  }

  public Color getOutlineColor() {
    return outlineColor;
  }

  public void setOutlineColor( final Color outlineColor ) {
    this.outlineColor = outlineColor;
  }

  public Stroke getStroke() {
    return stroke;
  }

  public void setStroke( final Stroke stroke ) {
    this.stroke = stroke;
    updateBounds();
  }

  /**
   * Returns the paint.
   * @return Paint
   */
  public Paint getPaint()
  {
    return paint;
  }

  /**
   * Sets the paint.
   * @param p The paint to set
   */
  public void setPaint(final Paint p)
  {
    this.paint = p;
  }

}
