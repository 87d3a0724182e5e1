// Stand-in for the host IDE's toolbar action button: a button that runs its runnable when pressed.
package com.intellij.ui;

public class AnActionButton {
  private final AnActionButtonRunnable runnable;

  public AnActionButton(final AnActionButtonRunnable runnable) {
    this.runnable = runnable;
  }

  public void press() {
    runnable.run(this);
  }
}
