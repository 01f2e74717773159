package com.calravik.connector.order.place.impl;

import fip.orders.common.command.PlaceOrdersCommand;

class aq implements Runnable
{
    final PlaceOrdersCommand command;
    final ac commandListener;
    final d owner;

    aq(d owner, PlaceOrdersCommand command, ac commandListener)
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
