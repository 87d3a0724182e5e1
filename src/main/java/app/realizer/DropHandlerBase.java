/*
 * Adapts the DropTargetListener callbacks to four abstract decisions. The three drag callbacks
 * share one check that either accepts the drag with its own drop action or rejects it. A drop is
 * rejected outright unless acceptDrop allows it. An accepted drop's data then goes through
 * convertTransferable, and that result decides how the drop completes.
 */
package app.realizer;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

/**
 * Turns drag and drop events into four decisions: reject a drag, accept a drag, accept a drop, and
 * what the dropped data becomes.
 */
abstract class DropHandlerBase implements DropTargetListener {
  public abstract boolean rejectDrag(DropTargetDragEvent dragEvent);

  public abstract boolean acceptDrag(DropTargetDragEvent dragEvent);

  public abstract boolean acceptDrop(DropTargetDropEvent dropEvent);

  protected abstract Object convertTransferable(Transferable transferable);

  public void dragEnter(final DropTargetDragEvent event) {
    check(event);
  }

  public void dragOver(final DropTargetDragEvent event) {
    check(event);
  }

  public void dropActionChanged(final DropTargetDragEvent event) {
    check(event);
  }

  /**
   * Leaving the target needs no decision, so nothing is done here.
   */
  public void dragExit(final DropTargetEvent event) {
  }

  public void drop(final DropTargetDropEvent event) {
    if (!acceptDrop(event)) {
      event.rejectDrop();
      return;
    }
    event.acceptDrop(event.getDropAction());
    // The drop is accepted before conversion, so a conversion that returns null still reports the
    // transfer as failed through dropComplete(false).
    event.dropComplete(convertTransferable(event.getTransferable()) != null);
  }

  private void check(final DropTargetDragEvent event) {
    // rejectDrag has priority: acceptDrag is asked only when rejectDrag returns false, and the
    // drag is accepted only when both answers agree.
    if (!rejectDrag(event) && acceptDrag(event)) {
      event.acceptDrag(event.getDropAction());
    } else {
      event.rejectDrag();
    }
  }
}
