package com.calravik.connector;

/**
 * Base FXCo service interface.
 * <p>Service in FXCo - provides some group of operations to 
 * manage business entities or get access to some data.</p>
 * <p>Implementing classes MUST expose the API only via interface which
 * extends this interface.</p>
 * <p>Every service operation MUST be asynchronous.</p>
 */
public interface Service {

    void start();

    void stop();

    void suspend();

    void resume();
}
