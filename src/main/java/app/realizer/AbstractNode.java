package app.realizer;

import java.awt.Graphics2D;

/**
 * A node view that paints its content itself.
 */
abstract class AbstractNode extends NodeView {
  AbstractNode() {
  }

  AbstractNode(final NodeView view) {
    super(view);
  }

  protected abstract void paintContent(Graphics2D graphics);

  public abstract NodeView createCopy(NodeView view);
}
