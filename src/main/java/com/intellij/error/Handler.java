/*
 * Callback contract: an implementation receives a context with a result to act on.
 */
package com.intellij.error;

import com.intellij.core.result.Result;
import com.intellij.core.context.Context;

public interface Handler {

    void handle(Context context, Result result);
}
