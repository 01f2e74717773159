/*
 * Delivers itself to a listener of its type parameter via notifyListener.
 */
package com.calravik.connector.core;

public interface Event<EventListener> {

    void notifyListener(EventListener listener);

}
