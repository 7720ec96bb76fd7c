package com.weldatra.paysdk.miui.logging;

import com.weldatra.paysdk.utils.MCLog;

/**
 * Static entry point that passes every log call unchanged to the one delegate Logger, which
 * writes it to the SDK's log.
 */
public final class LogFacade {

    private static Logger delegate = new Logger() {
        @Override
        public void debug(String format, Object... args) {
            MCLog.d("LogFacade", String.format(format, args));
        }

        @Override
        public void info(String format, Object... args) {
            MCLog.i("LogFacade", String.format(format, args));
        }

        @Override
        public void warn(String format, Object... args) {
            MCLog.w("LogFacade", String.format(format, args));
        }
    };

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
