package com.intellij.webcore.libraries.ui;

import com.intellij.ui.AnActionButton;

/**
 * Edits a library; its toolbar button runs the dialog's toolbar action.
 */
public class EditLibraryDialog {
  private final Runnable toolbarAction;
  private final AnActionButton toolbarButton;

  public EditLibraryDialog(final Runnable toolbarAction) {
    this.toolbarAction = toolbarAction;
    this.toolbarButton = new AnActionButton(new EditLibraryDialogRunnable(this));
  }

  public AnActionButton getToolbarButton() {
    return toolbarButton;
  }

  void runToolbarAction() {
    toolbarAction.run();
  }
}
