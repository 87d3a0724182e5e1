/*
 * One styling action on a graph; GraphDecorator calls it for inner graphs.
 */
package app.graph.view;

import z.base.Graph;

interface GraphStyler {
  void applyStyle(Graph graph);
}
