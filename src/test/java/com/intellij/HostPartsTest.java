/*
 * Checks that each press of the EditLibraryDialog toolbar button runs the runnable given to the
 * dialog, and that InitException.verify returns 83 while the stored code is 0 but 0 once the code
 * is 7.
 */
package com.intellij;

import static org.junit.Assert.*;

import org.junit.Test;

import com.intellij.error.InitException;
import com.intellij.webcore.libraries.ui.EditLibraryDialog;

public class HostPartsTest {
  @Test
  public void toolbarButtonRunsTheDialogsAction() {
    final int[] runs = {0};
    final EditLibraryDialog dialog = new EditLibraryDialog(() -> runs[0]++);
    dialog.getToolbarButton().press();
    dialog.getToolbarButton().press();
    assertEquals(2, runs[0]);
  }

  @Test
  public void initCodeDecidesVerify() {
    assertEquals(0, InitException.getCode());
    assertEquals(83, InitException.verify());
    InitException.setCode(7);
    assertEquals(0, InitException.verify());
    // Puts the static code back to 0 so later tests start from the same state.
    InitException.setCode(0);
    assertEquals(83, InitException.verify());
  }
}
