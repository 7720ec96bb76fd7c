package com.weldatra.paysdk.miui.logging;

/**
 * The output target for LogFacade. Each method takes a format string and its arguments.
 */
public abstract interface Logger {
    public abstract void debug(String format, Object... args);

    public abstract void info(String format, Object... args);

    public abstract void warn(String format, Object... args);
}
