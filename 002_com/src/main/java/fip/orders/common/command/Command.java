/*
 * Serializable contract for every command, each exposing a string commandId.
 */
package fip.orders.common.command;

import java.io.Serializable;

public interface Command extends Serializable {
    public String getCommandId();
}
