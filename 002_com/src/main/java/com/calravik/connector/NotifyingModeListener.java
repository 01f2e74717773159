/*
 * Callback that receives the new ConnectorState whenever a change is reported.
 */
package com.calravik.connector;

public interface NotifyingModeListener {
    void onChange(final ConnectorState state);
}
