/*
 * A Node subclass adding nothing; GraphEdge requires it for both ends.
 */
package app.graph;

import z.base.Node;

public class GraphNode extends Node {
}
