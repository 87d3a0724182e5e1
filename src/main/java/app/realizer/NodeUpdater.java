package app.realizer;

/**
 * Runs whenever a configuration is applied to a node view.
 */
public interface NodeUpdater {
  void update(BasicNodeView view);
}
