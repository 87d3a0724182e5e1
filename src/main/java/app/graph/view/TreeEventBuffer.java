/*
 * Turns hierarchy changes into Swing TreeModelEvents for the listeners of the owning
 * HierarchyTreeModel. Outside a batch each change is delivered at once. Between a batch open (type
 * 10) and close (type 11), events are queued in pendingEvents, and nestingDepth counts the open
 * batches. When the outermost batch closes, prepareFlush runs, the queue is delivered event by
 * event or as one structure change, and then the queue is cleared and afterChange runs. Paths and
 * indices come from the owner's hierarchy and index helpers.
 */
package app.graph.view;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import z.base.Graph;
import z.base.Node;
import z.base.NodeCursor;
import z.base.NodeList;

class TreeEventBuffer implements HierarchyChangeListener {
   private final HierarchyTreeModel owner;
   /**
    * Events tagged with a byte kind: 0 for removal, 1 for insertion, 2 for change.
    */
   private List pendingEvents;
   /**
    * Changes are fired only while this is zero. Opens and closes must pair, because a close with
    * no open leaves it below zero and later changes are then only queued.
    */
   private int nestingDepth;

   TreeEventBuffer(HierarchyTreeModel owner) {
      this.owner = owner;
      this.pendingEvents = new ArrayList();
   }

   /**
    * Type 0 is an insertion, 1 a removal and 2 a change. Type 4 is handled only when the owner
    * replaces nodes on change. Types 3 and 8 move a list of nodes, and 10 and 11 open and close a
    * batch. Other types are ignored.
    */
   public void onChange(HierarchyChange change) {
      boolean flowFlag = GraphHierarchy.flowFlag;
      toMoveList: {
         toMove: {
            toReparent: {
               toRemove: {
                  toInsert: {
                     switch(change.getType()) {
                     case 0:
                        break toInsert;
                     case 1:
                        break toRemove;
                     case 2:
                        break toMove;
                     case 3:
                     case 8:
                        break toMoveList;
                     case 4:
                        break toReparent;
                     case 10:
                        // opens a batch; events are collected until it is closed
                        ++this.nestingDepth;
                        if (flowFlag) {
                           break;
                        }
                        return;
                     case 11:
                        break;
                     default:
                        return;
                     }

                     // closes a batch; the outermost one delivers what was collected
                     --this.nestingDepth;
                     if (this.nestingDepth != 0) {
                        return;
                     }

                     // prepareFlush runs before any queued event is delivered, even when the queue
                     // is empty.
                     this.owner.prepareFlush();
                     flushed: {
                        summarized: {
                           // With zero or one queued event, each is fired as recorded. With more,
                           // one structure change replaces them, and the recorded events are only
                           // cleared, never fired.
                           if (this.pendingEvents.size() > 1) {
                              // too many events: one structure change for the whole tree
                              if (this.pendingEvents.size() > 500) {
                                 this.fireStructureChanged(new TreeModelEvent(this, new Object[]{this.owner.getRoot()}));
                                 if (!flowFlag) {
                                    break summarized;
                                 }
                              }

                              // otherwise one structure change below the graph that contains all changes
                              Graph commonGraph = null;
                              // Folds the graphs of the events' last path nodes into their nearest
                              // common ancestor. For example, nodes in G3 and G4 whose common
                              // ancestor is G1 give one structure change at G1's path. A last path
                              // component that is not a Node stops the scan and uses the root
                              // graph.
                              int index = 0;
                              int size = this.pendingEvents.size();
                              while(true) {
                                 scanDone: {
                                    scanStopped: {
                                       if (index < size) {
                                          Object lastPathComponent = ((PendingEvent)this.pendingEvents.get(index)).event.getTreePath().getLastPathComponent();
                                          if (flowFlag) {
                                             break scanDone;
                                          }

                                          if (lastPathComponent instanceof Node) {
                                             Graph graph = ((Node)lastPathComponent).getGraph();
                                             merged: {
                                                if (commonGraph == null) {
                                                   commonGraph = graph;
                                                   if (!flowFlag) {
                                                      break merged;
                                                   }
                                                }

                                                // A node with no graph leaves the fold unchanged.
                                                // While the fold is still empty, the next graph
                                                // found starts it.
                                                if (graph != null) {
                                                   commonGraph = this.owner.hierarchy.getNearestCommonAncestor(commonGraph, graph);
                                                   if (flowFlag) {
                                                      commonGraph = this.owner.hierarchy.getRootGraph();
                                                      break scanStopped;
                                                   }
                                                }
                                             }

                                             ++index;
                                             if (!flowFlag) {
                                                continue;
                                             }
                                          } else {
                                             commonGraph = this.owner.hierarchy.getRootGraph();
                                          }
                                       }
                                    }

                                    if (commonGraph != null) {
                                       Object[] path = this.owner.hierarchy.getPath(commonGraph);
                                       TreePath treePath = new TreePath(path);
                                       this.fireStructureChanged(new TreeModelEvent(this, treePath));
                                       break summarized;
                                    }

                                    // No node gave a graph, so the change is reported at the tree
                                    // model's root.
                                    this.fireStructureChanged(new TreeModelEvent(this, new Object[]{this.owner.getRoot()}));
                                 }

                                 if (flowFlag) {
                                    break;
                                 }

                                 break summarized;
                              }
                           }

                           // PendingEvent.fire hands each queued event to the owner's listener
                           // list.
                           int index = 0;
                           int size = this.pendingEvents.size();
                           while(index < size) {
                              ((PendingEvent)this.pendingEvents.get(index)).fire(this.owner.listeners);
                              ++index;
                              if (flowFlag) {
                                 break flushed;
                              }

                              if (flowFlag) {
                                 break;
                              }
                           }
                        }

                        // Runs after either kind of delivery.
                        this.pendingEvents.clear();
                        this.owner.afterChange();
                     }

                     if (!flowFlag) {
                        return;
                     }
                  }

                  // Fired at once outside a batch, otherwise queued with kind 1. Unlike the
                  // replace and move paths, no afterChange call follows here.
                  Node node = (Node)change.getData();
                  Object[] path = this.owner.hierarchy.getPath(node);
                  int[] indices = new int[1];
                  Object[] children = new Object[1];
                  indices[0] = HierarchyTreeModel.insertionIndex(this.owner, node);
                  children[0] = node;
                  TreeModelEvent event = new TreeModelEvent(this, path, indices, children);
                  if (this.nestingDepth == 0) {
                     this.fireNodesInserted(event);
                     if (!flowFlag) {
                        return;
                     }
                  }

                  this.pendingEvents.add(new PendingEvent(event, (byte)1));
                  if (!flowFlag) {
                     return;
                  }
               }

               // The removal index is read before the node leaves nodeCache. The event is fired at
               // once outside a batch, otherwise queued with kind 0.
               Node node = (Node)change.getData();
               Object[] path = this.owner.hierarchy.getPath(node);
               int[] indices = new int[1];
               Object[] children = new Object[1];
               children[0] = node;
               indices[0] = HierarchyTreeModel.removalIndex(this.owner, node);
               this.owner.nodeCache.remove(node);
               TreeModelEvent event = new TreeModelEvent(this, path, indices, children);
               if (this.nestingDepth == 0) {
                  this.fireNodesRemoved(event);
                  if (!flowFlag) {
                     return;
                  }
               }

               this.pendingEvents.add(new PendingEvent(event, (byte)0));
               if (!flowFlag) {
                  return;
               }
            }

            // Type 4 ends here unless the owner replaces nodes on change, and then it is handled
            // like type 2 below.
            if (!HierarchyTreeModel.replacesOnChange(this.owner)) {
               return;
            }
         }

         // Without replacement, a single change event is raised at childIndex. With replacement,
         // the removal and the insertion share this path, and prepareRemoval runs before the
         // removal index is taken.
         Node node = (Node)change.getData();
         Object[] path = this.owner.hierarchy.getPath(node);
         int[] indices = new int[1];
         Object[] children = new Object[1];
         if (!HierarchyTreeModel.replacesOnChange(this.owner)) {
            indices[0] = HierarchyTreeModel.childIndex(this.owner, node);
            children[0] = node;
            TreeModelEvent event = new TreeModelEvent(this, path, indices, children);
            if (this.nestingDepth == 0) {
               this.fireNodesChanged(event);
               if (!flowFlag) {
                  return;
               }
            }

            this.pendingEvents.add(new PendingEvent(event, (byte)2));
            if (!flowFlag) {
               return;
            }
         }

         // the node is reported as removed and inserted again
         this.owner.prepareRemoval(node);
         indices[0] = HierarchyTreeModel.removalIndex(this.owner, node);
         children[0] = node;
         TreeModelEvent event = new TreeModelEvent(this, path, indices, children);
         removalQueued: {
            if (this.nestingDepth == 0) {
               this.fireNodesRemoved(event);
               if (!flowFlag) {
                  break removalQueued;
               }
            }

            this.pendingEvents.add(new PendingEvent(event, (byte)0));
         }

         // New arrays are needed because the removal event still holds indices and children.
         int[] insertIndices = new int[1];
         Object[] insertChildren = new Object[1];
         insertIndices[0] = HierarchyTreeModel.insertionIndex(this.owner, node);
         insertChildren[0] = node;
         TreeModelEvent insertEvent = new TreeModelEvent(this, path, insertIndices, insertChildren);
         // Outside a batch, afterChange follows at once; inside, the flush calls it later.
         if (this.nestingDepth == 0) {
            this.fireNodesInserted(insertEvent);
            this.owner.afterChange();
            if (!flowFlag) {
               return;
            }
         }

         this.pendingEvents.add(new PendingEvent(insertEvent, (byte)1));
         if (!flowFlag) {
            return;
         }
      }

      // a list of nodes moved: first all removals, then all insertions at the new place
      NodeList nodes = (NodeList)change.getData();
      // Removals use the path of the change's parent, while every insertion uses the path of the
      // list's first node.
      Object[] path = this.owner.hierarchy.getPath(change.getParent(), true);
      NodeCursor cursor = nodes.nodes();

      // First pass: each node gets prepareRemoval and a removal event, fired or queued by the
      // current depth.
      while(true) {
         int state = 0;
         int phase;
         if (cursor.valid()) {
            Node node = cursor.node();
            this.owner.prepareRemoval(node);
            int[] indices = new int[]{HierarchyTreeModel.removalIndex(this.owner, node)};
            Object[] children = new Object[]{node};
            TreeModelEvent event = new TreeModelEvent(this, path, indices, children);
            state = this.nestingDepth;
            if (flowFlag) {
               phase = 1;
            } else {
               removalQueued: {
                  if (state == 0) {
                     this.fireNodesRemoved(event);
                     if (!flowFlag) {
                        break removalQueued;
                     }
                  }

                  this.pendingEvents.add(new PendingEvent(event, (byte)0));
               }

               cursor.next();
               if (!flowFlag) {
                  continue;
               }

               path = this.owner.hierarchy.getPath(nodes.first());
               cursor = nodes.nodes();
               phase = 0;
            }
         } else {
            // The cursor restarts at the list's head for the insertion pass.
            path = this.owner.hierarchy.getPath(nodes.first());
            cursor = nodes.nodes();
            phase = 0;
         }

         // phase 0 checks for another node, phase 1 reports its insertion
         while(true) {
            if (phase != 0) {
               // state records whether the cursor still had a node; zero ends the move.
               if (state == 0) {
                  return;
               }

               Node node = cursor.node();
               int[] indices = new int[]{HierarchyTreeModel.insertionIndex(this.owner, node)};
               Object[] children = new Object[]{node};
               TreeModelEvent event = new TreeModelEvent(this, path, indices, children);
               insertionQueued: {
                  if (this.nestingDepth == 0) {
                     this.fireNodesInserted(event);
                     // Outside a batch, afterChange runs after each inserted node, not once per
                     // list.
                     this.owner.afterChange();
                     if (!flowFlag) {
                        break insertionQueued;
                     }
                  }

                  this.pendingEvents.add(new PendingEvent(event, (byte)1));
               }

               // A moved node with an inner graph also gets insertion events for everything inside
               // it.
               if (this.owner.hierarchy.hasInnerGraph(node)) {
                  this.addDescendantEvents(node);
               }

               cursor.next();
               if (flowFlag) {
                  return;
               }

               phase = 0;
            } else {
               state = cursor.valid() ? 1 : 0;
               phase = 1;
            }
         }
      }
   }

   /**
    * Fires or queues an insertion event for each node of the inner graph, under that graph's path
    * and at childIndex. It recurses depth first, so a node's event precedes those of its own inner
    * nodes. For inner nodes B and C, where C holds D, the order is B, C, D.
    */
   private void addDescendantEvents(Node node) {
      boolean flowFlag = GraphHierarchy.flowFlag;
      Graph innerGraph = this.owner.hierarchy.getInnerGraph(node);
      Object[] path = this.owner.hierarchy.getPath(innerGraph);
      NodeCursor cursor = innerGraph.nodes();

      while(cursor.valid()) {
         Node child = cursor.node();
         // Each event gets its own arrays, since TreeModelEvent keeps them as given.
         int[] indices = new int[1];
         Object[] children = new Object[1];
         indices[0] = HierarchyTreeModel.childIndex(this.owner, child);
         children[0] = child;
         TreeModelEvent event = new TreeModelEvent(this, path, indices, children);
         queued: {
            if (this.nestingDepth == 0) {
               this.fireNodesInserted(event);
               if (!flowFlag) {
                  break queued;
               }
            }

            this.pendingEvents.add(new PendingEvent(event, (byte)1));
         }

         if (this.owner.hierarchy.hasInnerGraph(child)) {
            this.addDescendantEvents(child);
         }

         cursor.next();
         if (flowFlag) {
            break;
         }
      }

   }

   /**
    * Copies the listeners into an array first, so listeners added or removed during delivery do
    * not affect this round. A null or empty collection fires nothing.
    */
   private void fireNodesInserted(TreeModelEvent event) {
      boolean flowFlag = GraphHierarchy.flowFlag;
      if (this.owner.listeners != null && !this.owner.listeners.isEmpty()) {
         TreeModelListener[] listeners = new TreeModelListener[this.owner.listeners.size()];
         this.owner.listeners.toArray(listeners);

         for(int index = 0; index < listeners.length; ++index) {
            listeners[index].treeNodesInserted(event);
            if (flowFlag) {
               break;
            }
         }
      }

   }

   /**
    * Same delivery as fireNodesInserted, calling treeNodesChanged.
    */
   private void fireNodesChanged(TreeModelEvent event) {
      boolean flowFlag = GraphHierarchy.flowFlag;
      if (this.owner.listeners != null && !this.owner.listeners.isEmpty()) {
         TreeModelListener[] listeners = new TreeModelListener[this.owner.listeners.size()];
         this.owner.listeners.toArray(listeners);

         for(int index = 0; index < listeners.length; ++index) {
            listeners[index].treeNodesChanged(event);
            if (flowFlag) {
               break;
            }
         }
      }

   }

   /**
    * Same delivery as fireNodesInserted, calling treeStructureChanged.
    */
   private void fireStructureChanged(TreeModelEvent event) {
      boolean flowFlag = GraphHierarchy.flowFlag;
      if (this.owner.listeners != null && !this.owner.listeners.isEmpty()) {
         TreeModelListener[] listeners = new TreeModelListener[this.owner.listeners.size()];
         this.owner.listeners.toArray(listeners);

         for(int index = 0; index < listeners.length; ++index) {
            listeners[index].treeStructureChanged(event);
            if (flowFlag) {
               break;
            }
         }
      }

   }

   /**
    * Same delivery as fireNodesInserted, calling treeNodesRemoved.
    */
   private void fireNodesRemoved(TreeModelEvent event) {
      boolean flowFlag = GraphHierarchy.flowFlag;
      if (this.owner.listeners != null && !this.owner.listeners.isEmpty()) {
         TreeModelListener[] listeners = new TreeModelListener[this.owner.listeners.size()];
         this.owner.listeners.toArray(listeners);

         for(int index = 0; index < listeners.length; ++index) {
            listeners[index].treeNodesRemoved(event);
            if (flowFlag) {
               break;
            }
         }
      }

   }
}
