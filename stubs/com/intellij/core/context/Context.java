// Stand-in for the host IDE's context type that error handlers are given.
package com.intellij.core.context;

public interface Context {
}
