package app.realizer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.function.Consumer;

/**
 * Takes drops of one data flavor and hands the dropped data to a receiver.
 */
public class DropTargetSupport {
  private final DataFlavor flavor;
  private final Consumer receiver;
  private final DropHandlerBase handler = new TransferDropHandler(this);

  public DropTargetSupport(final DataFlavor flavor, final Consumer receiver) {
    this.flavor = flavor;
    this.receiver = receiver;
  }

  /**
   * The listener to register with a java.awt.dnd.DropTarget.
   */
  public DropTargetListener getListener() {
    return handler;
  }

  static int defaultAction() {
    return DnDConstants.ACTION_COPY;
  }

  /**
   * True when the drag offers the given action.
   */
  static boolean dispatchEvent(final DropTargetDragEvent event, final int action) {
    return (event.getDropAction() & action) != 0;
  }

  static boolean dispatchEvent(final DropTargetDropEvent event, final int action) {
    return (event.getDropAction() & action) != 0;
  }

  /**
   * Reads the data in this support's flavor and hands it to the receiver; null where it is not
   * offered in that flavor or cannot be read.
   */
  Object transferData(final Transferable transferable) {
    if (!transferable.isDataFlavorSupported(flavor)) {
      return null;
    }
    try {
      final Object data = transferable.getTransferData(flavor);
      receiver.accept(data);
      return data;
    } catch (java.awt.datatransfer.UnsupportedFlavorException | IOException e) {
      return null;
    }
  }
}
