// Stand-in for com.killcoding.log.LoggerFactory (not served by any registry): hands out a Logger per name.
package com.killcoding.log;

public class LoggerFactory {

    public static Logger getLogger(Class clazz) {
        return getLogger(clazz.getName());
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
