package com.intellij.z.h;

public final class Log {
    public static LogFactory FACTORY = new SimpleFactory();
    private static String[] values;

    static {
        // values stays null until setValues is called, so callers of getValues must handle null.
        setValues(null);
    }

    // Static setter for array field
    public static void setValues(String[] newValues) { Log.values = newValues; }

    // Static getter for array field
    public static String[] getValues() { return Log.values; }
}
