package com.intellij.webcore.libraries.ui;

import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;

// Forwards a toolbar action button press to the owning dialog.
class EditLibraryDialogRunnable implements AnActionButtonRunnable {
    final EditLibraryDialog dialog;

    EditLibraryDialogRunnable(final EditLibraryDialog editLibraryDialog) {
      dialog = editLibraryDialog;
    }

    @Override
    public void run(final AnActionButton button) {
      dialog.runToolbarAction();
    }
  }
