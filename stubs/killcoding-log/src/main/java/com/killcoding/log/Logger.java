// Stand-in for com.killcoding.log.Logger (not served by any registry): writes "LEVEL name - message" and the
// throwable's stack trace to standard error when the level is at or above the threshold that the system property
// killcoding.log.level (DEBUG, INFO, WARN or ERROR; default DEBUG) holds when the logger is made.
package com.killcoding.log;

import java.util.List;

public class Logger {

    private static final List<String> LEVELS = List.of("DEBUG", "INFO", "WARN", "ERROR");

    private final String name;
    private final int threshold;

    Logger(String name) {
        this.name = name;
        this.threshold = Math.max(0, LEVELS.indexOf(System.getProperty("killcoding.log.level", "DEBUG").toUpperCase()));
    }

    public boolean isDebugEnabled() {
        return threshold <= 0;
    }

    public boolean isInfoEnabled() {
        return threshold <= 1;
    }

    public boolean isWarnEnabled() {
        return threshold <= 2;
    }

    public boolean isErrorEnabled() {
        return threshold <= 3;
    }

    public void debug(String message) {
        write(0, message, null);
    }

    public void debug(String message, Throwable throwable) {
        write(0, message, throwable);
    }

    public void info(String message) {
        write(1, message, null);
    }

    public void info(String message, Throwable throwable) {
        write(1, message, throwable);
    }

    public void warn(String message) {
        write(2, message, null);
    }

    public void warn(String message, Throwable throwable) {
        write(2, message, throwable);
    }

    public void error(String message) {
        write(3, message, null);
    }

    public void error(String message, Throwable throwable) {
        write(3, message, throwable);
    }

    private void write(int level, String message, Throwable throwable) {
        if (level < threshold) {
            return;
        }
        System.err.println(LEVELS.get(level) + " " + name + " - " + message);
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
