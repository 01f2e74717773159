/*
 * Receives the Result of a command of type C that can fail with E.
 */
package com.calravik.connector.order.place.impl;

import fip.orders.common.command.Command;
import fip.orders.common.result.Result;

public interface CommandResultListener<C extends Command, E extends Exception> {
    void onResult(Result<C, ?, E> result);
}
