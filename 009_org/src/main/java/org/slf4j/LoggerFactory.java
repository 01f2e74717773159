/*
 * Builds a new LoggerClass on every call from a class or a name, with no caching, so repeated
 * calls give distinct instances.
 */
package org.slf4j;

public class LoggerFactory {

    public static Logger getLogger(Class clazz) {
        Logger logger = new LoggerClass(clazz);
        return logger;
    }
    
    public static Logger getLogger(String clazz) {
        Logger logger = new LoggerClass(clazz);
        return logger;
    }    
}
