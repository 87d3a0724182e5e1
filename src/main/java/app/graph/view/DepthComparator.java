/*
 * Orders nodes by the sort keys their own ViewGraphs give them; both nodes must belong to
 * ViewGraphs, or the casts fail.
 */
package app.graph.view;

import java.util.Comparator;

import z.base.Node;
import app.realizer.ViewGraph;

class DepthComparator implements Comparator {
   public int compare(Object first, Object second) {
      Node firstNode = (Node)first;
      Node secondNode = (Node)second;
      ViewGraph firstGraph = (ViewGraph)firstNode.getGraph();
      ViewGraph secondGraph = (ViewGraph)secondNode.getGraph();
      return firstGraph.getSortKey(firstNode).compareTo(secondGraph.getSortKey(secondNode));
   }
}
