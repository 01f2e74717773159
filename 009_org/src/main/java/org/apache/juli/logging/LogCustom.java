/*
 * Implements the juli Log interface by forwarding each call to a Logger obtained once from
 * LoggerFactory in the constructor. Each message is turned into text with String.format("%s"), so
 * any object is logged through its toString. Fatal is mapped onto the error level and trace onto
 * debug, both when writing and in the is-enabled checks, so a check always agrees with the level
 * the message is written at.
 */
package org.apache.juli.logging;

import com.killcoding.log.Logger;
import com.killcoding.log.LoggerFactory;

public class LogCustom  implements Log {

    /**
     * Set by either constructor and never reassigned; every method reads it.
     */
    protected final Logger log;

    public LogCustom(Class clazz){
        log = LoggerFactory.getLogger(clazz);
    }

    public LogCustom(String clazz){
        log = LoggerFactory.getLogger(clazz);
    }
    
    public void debug(Object message){
        // The %s conversion gives the text "null" for a null message instead of failing, so
        // debug(null) logs the word null.
        log.debug(String.format("%s", message));
    }

    public void debug(Object message, Throwable throwable){
        log.debug(String.format("%s", message), throwable);
    }      
    public void error(Object message){
        log.error(String.format("%s", message));
    }
    public void error(Object message, Throwable throwable){
        log.error(String.format("%s", message), throwable);
    }

    public void fatal(Object message){
        //fatal is logged as error
        log.error(String.format("%s", message));
    }  
    /**
     * Same error mapping as fatal(Object), with the throwable passed along.
     */
    public void fatal(Object message, Throwable throwable){
        log.error(String.format("%s", message), throwable);
    }      

    public void info(Object message){
        log.info(String.format("%s", message));
    }

    /**
     * The throwable is passed along, so info prints a stack trace like the other levels.
     */
    public void info(Object message, Throwable throwable){
        log.info(String.format("%s", message), throwable);
    }    
    
    public boolean isDebugEnabled(){
        return log.isDebugEnabled();
    }
    
    public boolean isErrorEnabled(){
        return log.isErrorEnabled();
    }
    
    public boolean isFatalEnabled(){
        //fatal is logged as error
        return log.isErrorEnabled();
    }
    
    public boolean isInfoEnabled(){
        return log.isInfoEnabled();
    }
    
    public boolean isTraceEnabled(){
        //trace is logged as debug
        return log.isDebugEnabled();
    }
    
    public boolean isWarnEnabled(){
        return log.isWarnEnabled();
    }
    
	/**
	 * Written at debug so that it matches isTraceEnabled, which checks the debug level.
	 */
	public void trace(Object message) {
        log.debug(String.format("%s", message));
	}

    //trace is logged as debug
	public void trace(Object message, Throwable throwable) {
        log.debug(String.format("%s", message), throwable);    
	}	
	
	/**
	 * Warn has its own level, unlike fatal and trace.
	 */
	public void warn(Object message) {
		log.warn(String.format("%s", message));	
	}

    public void warn(Object message, Throwable throwable) {
		log.warn(String.format("%s", message), throwable);
    }     

}
