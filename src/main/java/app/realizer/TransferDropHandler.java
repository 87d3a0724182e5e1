/*
 * Drop handler that never rejects a drag, hands drag and drop events to DropTargetSupport with its
 * default action, and converts transferred data through the support instance given at
 * construction.
 */
package app.realizer;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

final class TransferDropHandler extends DropHandlerBase {
  private final DropTargetSupport support;

  TransferDropHandler(final DropTargetSupport support) {
    this.support = support;
  }

  public boolean rejectDrag(final DropTargetDragEvent dragEvent) {
    return false;
  }

  public boolean acceptDrag(final DropTargetDragEvent dragEvent) {
    return DropTargetSupport.dispatchEvent(dragEvent, DropTargetSupport.defaultAction());
  }

  public boolean acceptDrop(final DropTargetDropEvent dropEvent) {
    return DropTargetSupport.dispatchEvent(dropEvent, DropTargetSupport.defaultAction());
  }

  /**
   * The returned object is whatever the supplied support instance produces from the transferable.
   */
  protected Object convertTransferable(final Transferable transferable) {
    return this.support.transferData(transferable);
  }
}
