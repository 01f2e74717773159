/*
 * Stand-in for the WebLogic client class of this name (WebLogic is proprietary and served by no
 * registry): only the members that 002_com calls.
 */
package weblogic.rmi.extensions;

/**
 * Receives the outcome of an asynchronous remote call.
 */
public interface AsyncResult {
}
