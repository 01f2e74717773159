/*
 * Static factory that builds a new LoggerClass from a class or a name on every call, keeping no
 * cache or other state.
 */
package org.apache.commons.logging;

public class LogFactory {
	//compatible to org.apache.commons.logging.LogFactory
	public static Log getLog(Class clazz) {
		Log logger = new LoggerClass(clazz);
		return logger;
	}
	public static Log getLog(String clazzName) {
		Log logger = new LoggerClass(clazzName);
		return logger;
	}	
	
	/**
	 * Nothing is held by this factory, so releasing a class loader has nothing to clear.
	 */
	public static void release(ClassLoader classLoader){
	}
}
