/*
 * Checked exception that also keeps one static integer code, shared by every caller and read and
 * written through static accessors; verify reports whether that code is still zero.
 */
package com.intellij.error;

import internal.errors.InternalException;

public class InitException extends Exception {
    private static int code;

    static {
        // During class loading the code is still 0, so verify returns 83 and setCode is skipped.
        if (verify() == 0) {
            setCode(25);
        }
    }

    public InitException() {
        super();
    }

    public InitException(Throwable error) {
        super(error);
    }

    public static void setCode(int code) {
        InitException.code = code;
    }

    public static int getCode() {
        return code;
    }

    // Returns 83 while no code is set, otherwise 0.
    public static int verify() {
        int code = getCode();
        try {
            if (code != 0) {
                return 0;
            } else {
                return 83;
            }
        } catch (InternalException n) {
            throw unwrap(n);
        }
    }

    // Returns the given exception unchanged.
    private static InternalException unwrap(InternalException n) {
        return n;
    }
}
