package app.graph.view;

import app.realizer.NodeFocusRealizer;
import app.realizer.NodeSelectionRealizer;
import app.realizer.NodeStateRealizer;

/**
 * State, selection and focus handler of a box node; it leaves all three to the view.
 */
class PassiveHandler implements NodeStateRealizer, NodeSelectionRealizer, NodeFocusRealizer {
}
