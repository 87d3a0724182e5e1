package app.realizer;

/**
 * Draws node views; a view asks it to repaint itself.
 */
public interface RenderEngine {
  void repaint(NodeView view);
}
