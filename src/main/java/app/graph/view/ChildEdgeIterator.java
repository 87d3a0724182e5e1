/*
 * Walks out-edges from a start node and reports, for each edge target reached, the node the
 * owner's node map gives for it. It descends through first out-edges until it reaches a leaf or a
 * node whose mapped node has an inner graph. It resumes with sibling edges through currentEdge and
 * pendingEdge and ends once pendingEdge is sentinelEdge.
 */
package app.graph.view;

import z.base.Edge;
import z.base.Node;

final class ChildEdgeIterator extends EdgeWalker {
   private final GraphHierarchy owner;

   ChildEdgeIterator(GraphHierarchy owner, Node start) {
      super(owner, start);
      this.owner = owner;
      this.currentEdge = this.firstEdgeOf(start);
   }

   /**
    * Returns null for a node without out-edges. For start to a to b, where b is a leaf, it returns
    * the edge from a to b.
    */
   Edge firstEdgeOf(Node node) {
      boolean flowFlag = GraphHierarchy.flowFlag;
      Edge edge = null;
      Node mapped = (Node)GraphHierarchy.nodeMapOf(this.owner).get(node);
      if (node.outDegree() > 0) {
         edge = node.firstOutEdge();
         Node target = edge.target();
         Node mappedTarget = (Node)GraphHierarchy.nodeMapOf(this.owner).get(target);

         // descend until a leaf or a node with an inner graph is reached
         do {
            if (target.outDegree() <= 0 || mappedTarget != null && this.owner.hasInnerGraph(mappedTarget)) {
               return edge;
            }

            edge = target.firstOutEdge();
            target = edge.target();
            mappedTarget = (Node)GraphHierarchy.nodeMapOf(this.owner).get(target);
         } while(!flowFlag);
      }

      return edge;
   }

   Edge nextEdgeOf(Edge edge) {
      return edge.nextEdge();
   }

   /**
    * With no current edge, resumes from pendingEdge, or clears currentNode and hasCurrent when
    * pendingEdge is the sentinel. Otherwise it descends first when the target has out-edges and no
    * inner graph, then reports the target and moves to the next sibling edge.
    */
   void advance() {
      boolean flowFlag = GraphHierarchy.flowFlag;
      if (this.currentEdge == null) {
         if (this.pendingEdge == this.sentinelEdge) {
            this.currentNode = null;
            this.hasCurrent = false;
            if (!flowFlag) {
               return;
            }
         }

         this.currentEdge = this.pendingEdge;
         Node target = this.currentEdge.target();
         this.currentNode = (Node)GraphHierarchy.nodeMapOf(this.owner).get(target);
         this.hasCurrent = true;
         this.pendingEdge = this.currentEdge.linkedEdge().nextEdge();
         this.currentEdge = this.nextEdgeOf(this.currentEdge);
         if (!flowFlag) {
            return;
         }
      }

      Node target = this.currentEdge.target();
      if (target.outDegree() > 0 && !this.owner.hasInnerGraph((Node)GraphHierarchy.nodeMapOf(this.owner).get(target))) {
         this.currentEdge = this.firstEdgeOf(target);
      }

      Node reached = this.currentEdge.target();
      this.currentNode = (Node)GraphHierarchy.nodeMapOf(this.owner).get(reached);
      this.hasCurrent = true;
      this.pendingEdge = this.currentEdge.linkedEdge().nextEdge();
      this.currentEdge = this.nextEdgeOf(this.currentEdge);
   }
}
