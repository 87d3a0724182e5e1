package app.realizer;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import app.graph.view.HandleSet;

/**
 * A node's frame (x, y, width, height), its content label and the bounds it covers.
 */
public abstract class NodeView {
  protected double x;
  protected double y;
  protected double width;
  protected double height;
  protected RenderEngine engine;
  private ContentLabel contentLabel;
  private final Rectangle2D.Double bounds = new Rectangle2D.Double();

  public NodeView() {
  }

  /**
   * Copies the frame and the label. The fields are set directly, since subclasses are not yet
   * initialised here.
   */
  public NodeView(final NodeView view) {
    this.contentLabel = view.contentLabel;
    this.x = view.x;
    this.y = view.y;
    this.width = view.width;
    this.height = view.height;
    this.bounds.setRect(view.bounds);
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public void setFrame(final double x, final double y, final double width, final double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    updateBounds();
  }

  public Rectangle2D.Double getShapeBounds() {
    return new Rectangle2D.Double(x, y, width, height);
  }

  /**
   * The area the view covers, as the last updateBounds computed it.
   */
  public Rectangle2D getBounds() {
    return bounds;
  }

  public void updateBounds() {
    bounds.setRect(x, y, 0.0, 0.0);
    recomputeBounds(bounds);
  }

  /**
   * Adds the frame to the given bounds.
   */
  public void recomputeBounds(final Rectangle2D bounds) {
    bounds.add(new Rectangle2D.Double(x, y, width, height));
  }

  /**
   * Finds where the segment crosses the frame's border and stores it in out; false when the
   * segment does not cross it.
   */
  public boolean findIntersection(final double fromX, final double fromY, final double toX, final double toY,
                                  final Point2D out) {
    final double dx = toX - fromX;
    final double dy = toY - fromY;
    final double[] p = {-dx, dx, -dy, dy};
    final double[] q = {fromX - x, x + width - fromX, fromY - y, y + height - fromY};
    double enter = 0.0;
    double leave = 1.0;
    for (int i = 0; i < 4; ++i) {
      if (p[i] == 0.0) {
        if (q[i] < 0.0) {
          return false;
        }
      } else {
        final double t = q[i] / p[i];
        if (p[i] < 0.0) {
          enter = Math.max(enter, t);
        } else {
          leave = Math.min(leave, t);
        }
      }
    }
    if (enter > leave || enter == 0.0 && leave == 1.0) {
      return false;
    }
    final double t = enter > 0.0 ? enter : leave;
    out.setLocation(fromX + t * dx, fromY + t * dy);
    return true;
  }

  public ContentLabel getContentLabel() {
    return contentLabel;
  }

  public void setContentLabel(final ContentLabel contentLabel) {
    this.contentLabel = contentLabel;
  }

  public void setRenderEngine(final RenderEngine engine) {
    this.engine = engine;
  }

  /**
   * A plain view has no handles.
   */
  public HandleSet getHandles() {
    return null;
  }

  /**
   * A new view of this view's kind, copied from the given one.
   */
  public abstract NodeView createCopy(NodeView view);

  public void readState(final ObjectInputStream stream) throws IOException, ClassNotFoundException {
    final double x = stream.readDouble();
    final double y = stream.readDouble();
    final double width = stream.readDouble();
    setFrame(x, y, width, stream.readDouble());
  }

  public void writeState(final ObjectOutputStream stream) throws IOException {
    stream.writeDouble(x);
    stream.writeDouble(y);
    stream.writeDouble(width);
    stream.writeDouble(height);
  }
}
