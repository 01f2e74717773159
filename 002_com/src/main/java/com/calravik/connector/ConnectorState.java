/*
 * The three states a connector reports through getConnectorState.
 */
package com.calravik.connector;

public enum ConnectorState {
    STANDBY, RUNNING, LOGOUT
}
