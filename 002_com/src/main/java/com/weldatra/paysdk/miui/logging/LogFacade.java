package com.weldatra.paysdk.miui.logging;

/**
 * Static entry point that passes every log call unchanged to the one delegate Logger.
 */
public final class LogFacade {

    private static Logger delegate;

    public static void debug(String format, Object... objects) {
        delegate.debug(format, objects);
    }

    public static void info(String format, Object... objects) {
        delegate.info(format, objects);
    }

    public static void warn(String format, Object... objects) {
        delegate.warn(format, objects);
    }

}
