// Stand-in for the host IDE's result type that error handlers are given.
package com.intellij.core.result;

public interface Result {
}
