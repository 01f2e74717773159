/*
 * A Runnable that, when run, passes its PlaceOrderCommand and PlaceOrderResultHandler to
 * d._access$2300 together with the outer d. It holds only these three references and does nothing
 * else.
 */
package com.calravik.connector.order.place.impl;

import fip.orders.common.command.PlaceOrderCommand;

class RemovePlaceOrderCallbackTask implements Runnable {
    final PlaceOrderCommand placeOrderCommand;
    final PlaceOrderResultHandler commandListener;
    final d outer;

    RemovePlaceOrderCallbackTask(final d outer, final PlaceOrderCommand placeOrderCommand, final PlaceOrderResultHandler commandListener) {
        this.outer = outer;
        this.placeOrderCommand = placeOrderCommand;
        this.commandListener = commandListener;
    }

    public void run() {
        d._access$2300(this.outer, this.placeOrderCommand, this.commandListener);
    }
}
