/*
 * A Runnable that, when run, passes its PlaceOrdersCommand and PlaceOrderErrorHandler to
 * d._access$2300 together with its owner. It holds no state of its own beyond these three
 * references.
 */
package com.calravik.connector.order.place.impl;

import fip.orders.common.command.PlaceOrdersCommand;

class RemovePlaceOrdersCallbackTask implements Runnable
{
    final PlaceOrdersCommand command;
    final PlaceOrderErrorHandler commandListener;
    final d owner;

    RemovePlaceOrdersCallbackTask(d owner, PlaceOrdersCommand command, PlaceOrderErrorHandler commandListener)
    {
        this.owner           = owner;
        this.command         = command;
        this.commandListener = commandListener;
    }

    @Override
    public void run()
    {
        d._access$2300(this.owner, command, commandListener);
    }
}
