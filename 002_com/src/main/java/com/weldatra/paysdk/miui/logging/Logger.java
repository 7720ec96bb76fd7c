/*
 * Log interface with three levels, each taking a format string and its arguments.
 */
package com.weldatra.paysdk.miui.logging;

public interface Logger {
    void debug(String format, Object... args);

    void info(String format, Object... args);

    void warn(String format, Object... args);
}
