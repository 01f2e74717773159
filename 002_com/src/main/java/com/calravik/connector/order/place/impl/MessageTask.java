/*
 * Command that carries one message for one account; execute hands it, with the listener's current
 * toNotify() result, to OrderPlacementService._access$900.
 */
package com.calravik.connector.order.place.impl;

import fip.message.common.IMessage;

/**
 * Passes a message to the listeners to notify for the account.
 */
class MessageTask extends com.calravik.connector.core.concurrent.AbstractCommand {

    final long accId;
    final IMessage message;

    final OrderMessageListener outer;

    MessageTask(
            final OrderMessageListener outer,
            final long accId,
            final IMessage message
    ) {
        this.outer = outer;
        this.accId = accId;
        this.message = message;
    }

    @Override
    public long getId() {
        return accId;
    }

    @Override
    protected void execute() throws Throwable {
        OrderPlacementService._access$900(outer.owner, message, outer.toNotify());
    }

}
