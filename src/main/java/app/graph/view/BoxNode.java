/*
 * Keeps a node view that switches between collapsed and expanded, remembering the expanded width
 * and height and holding one set of insets per state. While the configuration holds a geometry,
 * inset changes and bound recomputation call its invalidate; without one, the base view's handles
 * are used. recomputeBounds and setExpanded set the highlighted flag, and getShapeBounds re-runs
 * the geometry while that flag is set. copyFrom, writeState and readState carry the same fields,
 * and writeState and readState use one fixed order.
 */
package app.graph.view;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

import app.realizer.BasicNodeView;
import app.realizer.ContentLabel;
import app.realizer.HandlerOptions;
import app.realizer.NodeBoundsRealizer;
import app.realizer.NodeContentRealizer;
import app.realizer.NodeFocusRealizer;
import app.realizer.NodePainterRealizer;
import app.realizer.NodeSelectionRealizer;
import app.realizer.NodeShapeRealizer;
import app.realizer.NodeStateRealizer;
import app.realizer.NodeView;
import app.realizer.RenderEngine;
import z.geom.Margins;
import z.io.InvalidFormatException;

/**
 * Node view with separate collapsed and expanded insets and a remembered expanded size. Geometry
 * work happens only while the node's configuration holds a NodeGeometry.
 */
public class BoxNode extends BasicNodeView implements FoldableNode {
   /**
    * Starts true. copyFrom leaves it false when the source is not a BoxNode and otherwise takes
    * the source's value.
    */
   private boolean fitContent;
   private boolean expanded;
   private boolean highlighted;
   /**
    * Remembered expanded size, 100 by 80 by default. Collapsing stores the current frame size
    * here, and expanding restores it.
    */
   private double expandedWidth;
   private double expandedHeight;
   /**
    * The collapsed insets start at zero, since no constructor sets them. The expanded insets start
    * at 15 on every side.
    */
   private double collapsedLeft;
   private double collapsedTop;
   private double collapsedRight;
   private double collapsedBottom;
   private double expandedLeft;
   private double expandedTop;
   private double expandedRight;
   private double expandedBottom;
   /**
    * True only while the geometry's invalidate runs, so a recomputeBounds call made during it
    * returns at once.
    */
   private boolean notifying;
   /**
    * BoxHandles built by getHandles on first use and reused while a geometry is present.
    */
   private BoxHandles handleCache;

   public BoxNode() {
      this.fitContent = true;
      this.expandedWidth = 100.0D;
      this.expandedHeight = 80.0D;
      this.expandedLeft = 15.0D;
      this.expandedTop = 15.0D;
      this.expandedRight = 15.0D;
      this.expandedBottom = 15.0D;
      this.setFitContent(true);
   }

   /**
    * The defaults are assigned after super(view), then replaced by the source's values through
    * copyFrom when the view is a BoxNode.
    */
   public BoxNode(NodeView view) {
      super(view);
      this.fitContent = true;
      this.expandedWidth = 100.0D;
      this.expandedHeight = 80.0D;
      this.expandedLeft = 15.0D;
      this.expandedTop = 15.0D;
      this.expandedRight = 15.0D;
      this.expandedBottom = 15.0D;
      if (view instanceof BoxNode) {
         this.copyFrom((BoxNode)view);
      }

   }

   /**
    * fitContent is off while the base state is copied and is restored only from a BoxNode source,
    * so any other source leaves it false. The insets go through the apply methods, which also
    * invalidate a present geometry.
    */
   protected void copyFrom(BasicNodeView source) {
      this.setFitContent(false);
      super.copyFrom(source);
      if (source instanceof BoxNode) {
         BoxNode other = (BoxNode)source;
         this.applyCollapsedInsets(other.getCollapsedInsets());
         this.applyExpandedInsets(other.getExpandedInsets());
         this.setExpandedWidth(other.getExpandedWidth());
         this.setExpandedHeight(other.getExpandedHeight());
         // The flag is taken as it is, so the copy keeps the frame copied above.
         this.expanded = other.isExpanded();
         this.setFitContent(other.isFitContent());
      }

   }

   /**
    * State, selection and focus realizers share one PassiveHandler. Shape, painter, bounds and
    * content realizers share one ShapeHandler with default HandlerOptions. Each call builds a new
    * map and new handlers.
    */
   public static Map createListenerMap() {
      Map map = BasicNodeView.getHandlerRegistry().createMap();
      HandlerOptions options = new HandlerOptions();
      ShapeHandler shapeHandler = new ShapeHandler(options);
      PassiveHandler passiveHandler = new PassiveHandler();
      map.put(NodeStateRealizer.class, passiveHandler);
      map.put(NodeSelectionRealizer.class, passiveHandler);
      map.put(NodeFocusRealizer.class, passiveHandler);
      map.put(NodeShapeRealizer.class, shapeHandler);
      map.put(NodePainterRealizer.class, shapeHandler);
      map.put(NodeBoundsRealizer.class, shapeHandler);
      map.put(NodeContentRealizer.class, shapeHandler);
      return map;
   }

   /**
    * notifying is reset in finally, so an exception from invalidate does not block later calls. A
    * call made while notifying is set skips even the base recomputation.
    */
   public void recomputeBounds(Rectangle2D bounds) {
      if (!this.notifying) {
         if (this.config.geometry != null) {
            this.setHighlightedFlag(true);

            try {
               this.notifying = true;
               this.config.geometry.invalidate(this);
            } finally {
               this.notifying = false;
            }
         }

         super.recomputeBounds(bounds);
      }
   }

   public boolean isFitContent() {
      return this.fitContent;
   }

   public void setFitContent(boolean fitContent) {
      this.fitContent = fitContent;
   }

   public boolean isExpanded() {
      return this.expanded;
   }

   public boolean isHighlighted() {
      return this.highlighted;
   }

   public void setHighlightedFlag(boolean highlighted) {
      this.highlighted = highlighted;
   }

   public double getExpandedWidth() {
      return this.expandedWidth;
   }

   public void setExpandedWidth(double expandedWidth) {
      this.expandedWidth = expandedWidth;
   }

   public double getExpandedHeight() {
      return this.expandedHeight;
   }

   public void setExpandedHeight(double expandedHeight) {
      this.expandedHeight = expandedHeight;
   }

   public NodeView createCopy(NodeView view) {
      return new BoxNode(view);
   }

   /**
    * Does nothing when the state does not change. Expanding first grows the remembered size to at
    * least the content label's box: remembered 100 by 80 with a 140 by 30 label gives a 140 by 80
    * frame at the same x and y. Collapsing only saves the current width and height and sets no
    * frame here.
    */
   public void setExpanded(boolean expanded) {
      if (this.expanded != expanded) {
         this.expanded = expanded;
         if (expanded) {
            ContentLabel label = this.getContentLabel();
            if (label != null) {
               double minWidth = label.getBox().getWidth();
               double minHeight = label.getBox().getHeight();
               if (this.expandedWidth < minWidth) {
                  this.expandedWidth = minWidth;
               }

               if (this.expandedHeight < minHeight) {
                  this.expandedHeight = minHeight;
               }
            }

            super.setFrame(this.x, this.y, this.expandedWidth, this.expandedHeight);
            if (GraphHierarchy.flowFlag) {
               this.expandedWidth = this.width;
               this.expandedHeight = this.height;
            }
         } else {
            this.expandedWidth = this.width;
            this.expandedHeight = this.height;
         }

         this.setHighlightedFlag(true);
         this.updateBounds();
      }

   }

   /**
    * This method never clears the flag, so every call while the flag is set repeats the invalidate
    * and the bounds update.
    */
   public Rectangle2D.Double getShapeBounds() {
      if (this.isHighlighted() && this.config.geometry != null) {
         this.config.geometry.invalidate(this);
         this.updateBounds();
      }

      return super.getShapeBounds();
   }

   /**
    * Each call builds a new Margins from the fields, passed as left, right, top, bottom, the same
    * order getExpandedInsets uses.
    */
   public Margins getCollapsedInsets() {
      return new Margins(this.collapsedLeft, this.collapsedRight, this.collapsedTop, this.collapsedBottom);
   }

   public Margins getExpandedInsets() {
      return new Margins(this.expandedLeft, this.expandedRight, this.expandedTop, this.expandedBottom);
   }

   public static HierarchyChangeListener createPolicy() {
      return new DefaultHierarchyListener();
   }

   /**
    * Without a geometry the cache is dropped, so a geometry added later gets a freshly built
    * BoxHandles.
    */
   public HandleSet getHandles() {
      if (this.config.geometry != null) {
         if (this.handleCache == null) {
            this.handleCache = new BoxHandles(this);
         }

         return this.handleCache;
      } else {
         this.handleCache = null;
         return super.getHandles();
      }
   }

   public void setExpandedInsets(Insets insets) {
      this.applyExpandedInsets(new Margins(insets));
   }

   /**
    * All four sides are stored before invalidating, so the geometry sees the complete new insets.
    */
   public void applyExpandedInsets(Margins margins) {
      this.expandedTop = margins.top;
      this.expandedLeft = margins.left;
      this.expandedRight = margins.right;
      this.expandedBottom = margins.bottom;
      if (this.config.geometry != null) {
         this.config.geometry.invalidate(this);
      }

   }

   public void setCollapsedInsets(Insets insets) {
      this.applyCollapsedInsets(new Margins(insets));
   }

   /**
    * Same as applyExpandedInsets, for the collapsed set.
    */
   public void applyCollapsedInsets(Margins margins) {
      this.collapsedLeft = margins.left;
      this.collapsedTop = margins.top;
      this.collapsedBottom = margins.bottom;
      this.collapsedRight = margins.right;
      if (this.config.geometry != null) {
         this.config.geometry.invalidate(this);
      }

   }

   /**
    * Only version byte 0 is read; any other byte ends in InvalidFormatException. The expanded flag
    * is assigned directly, not through setExpanded, so reading changes no frame and sets no
    * highlight.
    */
   public void readState(ObjectInputStream stream) throws IOException, ClassNotFoundException {
      switch(stream.readByte()) {
      case 0:
         super.readState(stream);
         this.fitContent = stream.readBoolean();
         this.expandedHeight = stream.readDouble();
         this.expandedWidth = stream.readDouble();
         this.collapsedTop = stream.readDouble();
         this.collapsedRight = stream.readDouble();
         this.collapsedLeft = stream.readDouble();
         this.collapsedBottom = stream.readDouble();
         this.expandedTop = stream.readDouble();
         this.expandedRight = stream.readDouble();
         this.expandedLeft = stream.readDouble();
         this.expandedBottom = stream.readDouble();
         this.expanded = stream.readBoolean();
         if (!GraphHierarchy.flowFlag) {
            return;
         }
         break;
      default:
         break;
      }

      // unknown format version
      throw new InvalidFormatException();
   }

   /**
    * The order must match readState field for field, since readState accepts only version 0.
    */
   public void writeState(ObjectOutputStream stream) throws IOException {
      stream.writeByte(0);
      super.writeState(stream);
      stream.writeBoolean(this.fitContent);
      stream.writeDouble(this.expandedHeight);
      stream.writeDouble(this.expandedWidth);
      stream.writeDouble(this.collapsedTop);
      stream.writeDouble(this.collapsedRight);
      stream.writeDouble(this.collapsedLeft);
      stream.writeDouble(this.collapsedBottom);
      stream.writeDouble(this.expandedTop);
      stream.writeDouble(this.expandedRight);
      stream.writeDouble(this.expandedLeft);
      stream.writeDouble(this.expandedBottom);
      stream.writeBoolean(this.expanded);
   }

   /**
    * Package-level accessors that read and write fields directly.
    */
   static boolean isFitContentOf(BoxNode node) {
      return node.fitContent;
   }

   static RenderEngine engineOf(BoxNode node) {
      return node.engine;
   }

   /**
    * The collapsed setters return the stored value and, unlike applyCollapsedInsets, do not
    * invalidate the geometry.
    */
   static double setCollapsedBottom(BoxNode node, double value) {
      node.collapsedBottom = value;
      return value;
   }

   static double xOf(BoxNode node) {
      return node.x;
   }

   static double widthOf(BoxNode node) {
      return node.width;
   }

   static double setCollapsedLeft(BoxNode node, double value) {
      node.collapsedLeft = value;
      return value;
   }

   static double yOf(BoxNode node) {
      return node.y;
   }

   static double setCollapsedTop(BoxNode node, double value) {
      node.collapsedTop = value;
      return value;
   }

   static double heightOf(BoxNode node) {
      return node.height;
   }

   static double setCollapsedRight(BoxNode node, double value) {
      node.collapsedRight = value;
      return value;
   }

   static boolean setFitContentOf(BoxNode node, boolean value) {
      node.fitContent = value;
      return value;
   }
}
