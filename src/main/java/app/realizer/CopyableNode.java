package app.realizer;

import java.awt.Graphics2D;

final class CopyableNode extends AbstractNode {
  CopyableNode() {
  }

  CopyableNode(final NodeView view) {
    super(view);
  }

  /**
   * Intentionally draws nothing.
   */
  protected void paintContent(final Graphics2D graphics) {
  }

  /**
   * Each copy is a new CopyableNode built from the given view.
   */
  public NodeView createCopy(final NodeView view) {
    return new CopyableNode(view);
  }
}
