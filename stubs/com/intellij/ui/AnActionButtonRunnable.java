// Stand-in for the host IDE's callback of a toolbar action button.
package com.intellij.ui;

public interface AnActionButtonRunnable {
  void run(AnActionButton button);
}
