package app.graph.view;

import z.base.Edge;
import z.base.EdgeCursor;
import z.base.Graph;
import z.base.Node;
import z.base.NodeCursor;
import z.base.NodeList;

/**
 * One step of the hierarchy. graph is the graph the step stands for, and anchor is the node it
 * hangs on in the parent graph. A null anchor means there is no parent step.
 */
class PathStep {
   Graph graph;
   Node anchor;
   private final GraphHierarchy owner;

   PathStep(GraphHierarchy owner, Graph graph, Node anchor) {
      this.owner = owner;
      this.graph = graph;
      this.anchor = anchor;
   }

   Graph getParentGraph() {
      return this.anchor != null ? this.anchor.getGraph() : null;
   }

   PathStep getParentStep() {
      Graph graph = this.getParentGraph();
      return graph != null ? GraphHierarchy.stepFor(this.owner, graph) : null;
   }

   Graph getGraph() {
      return this.graph;
   }

   Node getAnchor() {
      return this.anchor;
   }

   /**
    * Returns the node followed by the anchor nodes met while climbing to this step's graph. For
    * example, a node in G2 whose anchor A2 sits in this step's graph gives [node, A2]. A node
    * directly in this step's graph gives just [node]. Returns null when the climb ends on a null
    * graph.
    */
   NodeList buildPathTo(Node node) {
      boolean flowFlag = GraphHierarchy.flowFlag;
      NodeList path;
      if (node.getGraph() != this.graph) {
         Graph graph = node.getGraph();
         path = new NodeList();
         path.add(node);
         Graph reached;

         // climb the anchor nodes until this step's graph or the root is reached
         while(true) {
            if (graph != this.graph) {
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

      // Walks from this step's anchor up through each ancestor step's anchor, removing edges whose
      // endpoint pair includes the node.
      Node anchor = this.getAnchor();
      PathStep step = this.getParentStep();

      while(step != null) {
         Graph graph = anchor.getGraph();
         EdgeCursor edges = anchor.edges();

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

            anchor = step.getAnchor();
            step = step.getParentStep();
            break;
         }

         if (flowFlag) {
            break;
         }
      }

   }
}
