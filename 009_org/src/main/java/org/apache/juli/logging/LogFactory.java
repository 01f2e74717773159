/*
 * Creates a new LogCustom for each getLog call, from either a class or a name. Neither release
 * method holds any state to clear.
 */
package org.apache.juli.logging;

public class LogFactory {
	//compatible to org.apache.commons.logging.LogFactory
    public static Log getLog(Class clazz) {
        return new LogCustom(clazz);
    }
    
    public static Log getLog(String clazz) {        
        return new LogCustom(clazz);
    }  
    
    public void release() {        
    }  
    
    public static void release(ClassLoader classLoader) {        
    }
}
