/*
 * Marker message with no data, identified only by the fixed name that getMessageName returns.
 */
package fip.orders.common.messaging;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

public class OrderNotificationMessage implements IMessage, Serializable {
    private static final long serialVersionUID = 5254363434774567454L;
    private static final String MESSAGE_NAME = "OrderNotificationMessage";

    public String getMessageName() {
        return MESSAGE_NAME;
    }

}
