package com.calravik.connector.core.jms.impl;

/**
 * One JMS connection to one server.
 */
public interface IFactoryItem {

    String getServerId();
}
