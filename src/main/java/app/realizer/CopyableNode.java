package app.realizer;

import java.awt.Graphics2D;

final class CopyableNode extends AbstractNode {
  CopyableNode() {
  }

  CopyableNode(final NodeView data) {
    super(data);
  }

  /**
   * Intentionally draws nothing.
   */
  protected void paintContent(final Graphics2D graphics) {
  }

  /**
   * Each copy is a new CopyableNode built from the given data.
   */
  public NodeView createCopy(final NodeView data) {
    return new CopyableNode(data);
  }
}
