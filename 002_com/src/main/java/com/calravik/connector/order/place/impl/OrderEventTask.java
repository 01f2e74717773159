/*
 * Command that passes one order message to each listener returned by the owning listener's
 * toNotifyOrderMessage(), and reports the account id as its id. Nothing is caught, so a listener
 * that throws stops the remaining deliveries and the throwable leaves execute.
 */
package com.calravik.connector.order.place.impl;

import fip.base.common.Listener;
import fip.orders.common.messaging.OrderMessage;

/**
 * Sends events to all registered order event listeners.
 */
class OrderEventTask extends com.calravik.connector.core.concurrent.AbstractCommand {

    final OrderMessage orderMessage;
    final long accId;

    final OrderMessageListener outer;

    OrderEventTask(
            final OrderMessageListener outer,
            final OrderMessage orderMessage,
            final long accId
    ) {
        this.outer = outer;
        this.orderMessage = orderMessage;
        this.accId = accId;
    }

    @Override
    protected void execute() throws Throwable {
        // When this flag is non-zero, only the first listener gets the event.
        int flag = OrderPlacementService.controlFlag;
        for (Object obj : outer.toNotifyOrderMessage()) {
            Listener listener = (Listener) obj;
            listener.onEvent(orderMessage);
            if (flag != 0) {
                break;
            }
        }
    }

    @Override
    public long getId() {
        return accId;
    }

}
