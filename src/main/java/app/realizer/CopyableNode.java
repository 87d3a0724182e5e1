package app.realizer;

import java.awt.Graphics2D;

final class CopyableNode extends AbstractNode {
  CopyableNode() {
  }

  CopyableNode(final NodeData data) {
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
  public NodeData createCopy(final NodeData data) {
    return new CopyableNode(data);
  }
}
