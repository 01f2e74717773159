/*
 * Read-only view of connector settings: server endpoint and credentials, startup flags, thread
 * pool and retry settings, and file locations, plus a lookup for any other named property with a
 * fallback.
 */
package com.calravik.connector;

/**
 * The configuration for {@link Connector}.
 */
public interface Config {
    String getUrl();

    String getLogin();

    char[] getPassword();
    
    void clearPassword();

    boolean isStandby();

    boolean isMessageAcknowledgementRequired();

    boolean isMessageRedeliveredOnStartup();

    String getQuoteLogger();
    
    ThreadPoolConfig getInboundThreadPoolConfig();
    
    ThreadPoolConfig getOutboundThreadPoolConfig();
    
    RecoverableCommandExecutorConfig getRecoverableExecutorConfig();

    String getBeaHome();

    String getPolicy();

    String getCacerts();

    String getProperty(String name, String defaultValue);
}
