/*
 * Represents an edge endpoint as an offset from a node view. computeX and computeY add that offset
 * to the node's position, and painting, hit-testing, bounds and anchor points all use these
 * absolute coordinates. The owning EdgeView is set through setOwner; setters invalidate it, and
 * isNear and getAnchorPoint use it to pick the source or target node. writeState and readState
 * save the offset behind a version byte.
 */
package app.realizer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Port {

  protected double x;
  protected double y;

  /**
   * isNear and getAnchorPoint dereference this without a null check, while notifyChanged skips a
   * null owner.
   */
  protected EdgeView owner;

  public Port() {
    this( 0.0, 0.0 );
  }

  public Port(final double x, final double y) {
    this.x = x;
    this.y = y;
  }

  public Port(final Port p) {
    this( p.x, p.y );
  }

  public Port copy() {
    return new Port( x, y );
  }

  /**
   * Rotates the offset a quarter turn: (2, 3) becomes (3, -2).
   */
  public Port flipped() {
    return new Port(getY(), -getX());
  }

  void setOwner( final EdgeView owner ) {
    this.owner = owner;
  }

  public EdgeView getOwner() {
    return owner;
  }

  public boolean intersects(final NodeView geometry,
                            final double fromX, final double fromY,
                            final double toX, final double toY,
                            final Point2D out) {
    return geometry.findIntersection(fromX, fromY, toX, toY, out);
  }

  /**
   * When the owner allows port painting, draws a 6 by 6 black square centred on the absolute
   * point, reusing a shared rectangle.
   */
  public void paint(final Graphics2D graphics, final NodeView context) {
    if (EdgeView.shouldPaintPorts(owner, graphics)) {
      final Rectangle2D.Double pr = SharedShapes.getInstance().rectangle;
      pr.height = 6.0d;
      pr.width = 6.0d;

      pr.x = computeX(context) - 3.0d;
      pr.y = computeY(context) - 3.0d;

      graphics.setColor(Color.black);
      graphics.fill(pr);
    }
  }

  protected void notifyChanged() {
    if ( owner != null )
      owner.invalidate();
  }

  /**
   * Only ports of a selected owner count. The hit box reaches 3 units each way, so a port at
   * offset (10, 5) on a node at (100, 200) matches mx from 107 to 113 and my from 202 to 208.
   */
  public boolean isNear( final double mx, final double my ) {
    if ( !owner.isSelected() )
      return false;

    // A port that is not the owner's source port is resolved against the target node.
    final NodeView context =
      ( owner.getSourcePort() == this )
      ? owner.getSourceNode()
      : owner.getTargetNode();

    final double px = computeX(context);
    final double py = computeY(context);
    return px-3 <= mx && px+3 >= mx
      && py-3 <= my && py+3 >= my;
  }

  z.geom.Point getAnchorPoint() {
    final NodeView context =
      ( owner.getSourcePort() == this )
      ? owner.getSourceNode()
      : owner.getTargetNode();

    return new z.geom.Point(
      computeX(context), computeY(context) );
  }

  public void addToBounds(Rectangle2D destination, NodeView context) {
    destination.add(computeX(context), computeY(context));
  }

  public double getX() {
    return x;
  }
  public double getY() {
    return y;
  }

  public double computeX(final NodeView context) {
    return context.getX() + x;
  }

  public double computeY(final NodeView context) {
    return context.getY() + y;
  }

  public void setX( final double x ) {
    notifyChanged();
    this.x = x;
  }
  public void setY( final double y ) {
    notifyChanged();
    this.y = y;
  }

  public void setLocation( final double x, final double y ) {
    notifyChanged();
    this.x = x;
    this.y = y;
  }

  /**
   * Writes version byte 1, then the offset as floats, so saving reduces it to float precision.
   */
  public void writeState( final ObjectOutputStream out ) throws IOException {
    out.writeByte( 1 );
    out.writeFloat( (float)x );
    out.writeFloat( (float)y );
  }

  public void readState( final ObjectInputStream in ) throws IOException, ClassNotFoundException {
    // Version 0 carries one extra byte, which is skipped before falling through to the shared
    // float reads. Other versions raise BadVersionException. Reading does not notify the owner.
    switch ( in.readByte() ) {
      case 0:
        in.readByte();
      case 1:
        x = in.readFloat();
        y = in.readFloat();
        break;
      default: throw new z.io.BadVersionException();
    }
  }

  public String toString() {
    return new StringBuffer()
    .append("Port: (")
    .append( getX() ).append( ',' ).append( getY() )
    .append( ')' )
    .toString();
  }
}
