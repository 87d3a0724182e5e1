/*
 * Gathers nodes and edges from a traversal: addNode seeds nodes at level 0, addTargetNode stores
 * reached nodes with the type as their level, recordEdge buffers edges, and commitEdges moves
 * qualifying buffered edges into the caller's selected collection. Both constructor collections
 * are mutated in place.
 */
package app.realizer;

import java.util.ArrayList;
import java.util.Collection;

import app.GraphSupport;
import app.graph.GraphEdge;
import app.graph.GraphNode;
import app.graph.NodeIndex;

class EdgeCollector implements EdgeVisitor {
  private final Collection sourceNodes;
  private final Collection selectedEdges;
  private final NodeIndex indexMap;
  private final ArrayList sourceList;
  private final ArrayList edgeList;
  private final ArrayList targetList;

  EdgeCollector(final Collection sourceNodes, final Collection selectedEdges) {
    this.sourceNodes = sourceNodes;
    this.selectedEdges = selectedEdges;
    this.indexMap = GraphSupport.INDEXES.createIndex();
    this.sourceList = new ArrayList();
    this.edgeList = new ArrayList();
    this.targetList = new ArrayList();
  }

  public void onIndex(final int type) {
  }

  public boolean commitEdges(final int type) {
    // The three lists are parallel, so index i holds the source, edge and target passed to the
    // same recordEdge call.
    for (int i = 0, s = this.edgeList.size(); i < s; ++i) {
      final GraphEdge edge = (GraphEdge)this.edgeList.get(i);
      if (!this.selectedEdges.contains(edge)) {
        final Object source = this.sourceList.get(i);
        final Object target = this.targetList.get(i);
        // select edges that connect two collected nodes on consecutive levels
        if (this.sourceNodes.contains(source) && this.sourceNodes.contains(target)) {
          // Example: a source at level 2 and a target at level 3 select the edge, while an edge
          // from 3 back to 2 or within one level does not.
          if (this.indexMap.getInt(source) + 1 == this.indexMap.getInt(target)) {
            this.selectedEdges.add(edge);
          }
        }
      }
    }
    // Clearing makes each commit consider only the edges recorded since the previous commit.
    this.sourceList.clear();
    this.edgeList.clear();
    this.targetList.clear();
    return true;
  }

  public void recordEdge(final GraphNode source, final GraphEdge edge, final GraphNode target, final int type) {
    this.sourceList.add(source);
    this.edgeList.add(edge);
    this.targetList.add(target);
  }

  public boolean addTargetNode(final GraphNode source, final GraphEdge edge, final GraphNode target, final int type) {
    this.sourceNodes.add(target);
    this.indexMap.put(target, type);
    return true;
  }

  public void addNode(final GraphNode node) {
    this.sourceNodes.add(node);
    this.indexMap.put(node, 0);
  }
}
