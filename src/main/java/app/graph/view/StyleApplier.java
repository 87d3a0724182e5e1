/*
 * Applies the decorator's settings to any graph. A ViewGraph also receives them cast to
 * ViewSettings, so for view graphs the settings must be ViewSettings.
 */
package app.graph.view;

import z.base.Graph;
import app.realizer.ViewGraph;
import app.realizer.ViewSettings;

class StyleApplier implements GraphStyler {
   private final GraphDecorator owner;

   StyleApplier(GraphDecorator owner) {
      this.owner = owner;
   }

   public void applyStyle(Graph graph) {
      graph.applySettings(GraphDecorator.getSettings(this.owner));
      if (graph instanceof ViewGraph) {
         ((ViewGraph)graph).applyViewSettings((ViewSettings)GraphDecorator.getSettings(this.owner));
      }

   }
}
