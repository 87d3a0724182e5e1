package app.graph.view;

import z.base.Edge;
import z.base.EdgeCursor;
import z.base.Graph;
import z.base.Node;
import z.base.NodeCursor;
import z.base.NodeList;

/**
 * One step of the hierarchy. nodeRef is the graph the step stands for, and cellRef is the node it
 * hangs on in the parent graph. A null cellRef means there is no parent step.
 */
class PathStep {
   Graph nodeRef;
   Node cellRef;
   private final GraphHierarchy owner;

   PathStep(GraphHierarchy owner, Graph nodeRef, Node cellRef) {
      this.owner = owner;
      this.nodeRef = nodeRef;
      this.cellRef = cellRef;
   }

   Graph getNode() {
      return this.cellRef != null ? this.cellRef.getGraph() : null;
   }

   PathStep getParentStep() {
      Graph graph = this.getNode();
      return graph != null ? GraphHierarchy.stepFor(this.owner, graph) : null;
   }

   Graph getNodeRef() {
      return this.nodeRef;
   }

   Node getCell() {
      return this.cellRef;
   }

   /**
    * Returns the node followed by the anchor nodes met while climbing to this step's graph. For
    * example, a node in G2 whose anchor A2 sits in nodeRef gives [node, A2]. A node directly in
    * nodeRef gives just [node]. Returns null when the climb ends on a null graph.
    */
   NodeList buildPathTo(Node node) {
      boolean flowFlag = GraphHierarchy.flowFlag;
      NodeList path;
      if (node.getGraph() != this.nodeRef) {
         Graph graph = node.getGraph();
         path = new NodeList();
         path.add(node);
         Graph reached;

         // climb the anchor nodes until this step's graph or the root is reached
         while(true) {
            if (graph != this.nodeRef) {
               reached = graph;
               if (flowFlag) {
                  break;
               }

               if (reached != this.owner.getRootGraph()) {
                  path.add(this.owner.getAnchorNode(graph));
                  graph = this.owner.getParentGraph(graph);
                  if (!flowFlag) {
                     continue;
                  }
               }
            }

            reached = graph;
            break;
         }

         if (reached == null) {
            path = null;
         }

         return path;
      }

      path = new NodeList();
      path.add(node);
      return path;
   }

   void clearEdges(Node node) {
      boolean flowFlag = GraphHierarchy.flowFlag;
      // A node with an inner graph first has the edges of its inner nodes cleared, then its inner
      // graph cleared and detached, then is handled again as a plain node.
      if (this.owner.hasInnerGraph(node)) {
         NodeCursor cursor = this.owner.getInnerGraph(node).nodes();
         while(cursor.valid()) {
            GraphHierarchy.stepFor(this.owner, this.owner.getInnerGraph(node)).clearEdges(cursor.node());
            cursor.next();
         }

         this.owner.getInnerGraph(node).clear();
         this.owner.detachInnerGraph(node);
         this.clearEdges(node);
         if (!flowFlag) {
            return;
         }
      }

      // Walks from this step's cell up through each ancestor step's cell, removing edges whose
      // endpoint pair includes the node.
      Node cell = this.getCell();
      PathStep step = this.getParentStep();

      while(step != null) {
         Graph graph = cell.getGraph();
         EdgeCursor edges = cell.edges();

         while(true) {
            if (edges.valid()) {
               Edge edge = (Edge)edges.current();
               EndpointPair ends = GraphHierarchy.endpointsOf(this.owner, edge);
               if (flowFlag) {
                  break;
               }

               // Edges without an endpoint pair are kept.
               if (ends != null && (ends.getFirst() == node || ends.getSecond() == node)) {
                  graph.removeEdge(edge);
               }

               edges.next();
               if (!flowFlag) {
                  continue;
               }
            }

            cell = step.getCell();
            step = step.getParentStep();
            break;
         }

         if (flowFlag) {
            break;
         }
      }

   }
}
