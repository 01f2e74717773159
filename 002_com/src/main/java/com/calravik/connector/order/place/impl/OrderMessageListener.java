/*
 * Receives JMS messages for the owning OrderPlacementService and turns each accepted one into two
 * tasks. Every message is first passed to an owner accessor with a fixed prefix. If an owner
 * condition holds, the ObjectMessage payload is unwrapped to an IMessage and its OrderMessage
 * data, and the account id is read from the first OCO group entry. An OrderEventTask and then a
 * MessageTask are submitted to the owner's executor with the shared CommandExecutor. The result is
 * true even when unwrapping fails, and false only when the owner condition is false.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.ShiftingMessageListener;
import com.calravik.connector.order.place.OrderListener;

import fip.base.common.Listener;
import fip.message.common.IMessage;
import fip.orders.common.messaging.OrderMessage;

import java.util.List;

import javax.jms.Message;
import javax.jms.ObjectMessage;

class OrderMessageListener implements ShiftingMessageListener
{
    final OrderPlacementService owner;

    private static final String[] messages = {
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
    };

    private OrderMessageListener(OrderPlacementService owner)
    {
        this.owner = owner;
    }

    /**
     * Both notify lists are read through the owner at call time; this listener holds no list
     * itself.
     */
    protected List<OrderListener> toNotify()
    {
        return OrderPlacementService._access$800(this.owner).getListeners();
    }

    protected List<Listener<OrderMessage>> toNotifyOrderMessage()
    {
        return OrderPlacementService._access$2400(this.owner);
    }

    @Override
    public boolean onMessage(final Message message)
    {
        OrderPlacementService._access$1800(this.owner, messages[0] + message);
        if (OrderPlacementService._access$1900(this.owner)) {
            try {
                final IMessage protocolMessage = (IMessage) ((ObjectMessage) message).getObject();
                final OrderMessage orderMessage = (OrderMessage) protocolMessage.getData();
                // Only the first OCO group entry supplies the account id. An empty group throws
                // ArrayIndexOutOfBoundsException, which the Throwable handler below catches.
                final long accountId = orderMessage.getOcoGroup()[0].getAccountId();

                // Both tasks receive this listener and the same account id; the event task is
                // submitted before the message task.
                OrderPlacementService._access$2100(this.owner).execute(new OrderEventTask(this, orderMessage, accountId), com.calravik.connector.core.concurrent.CommandExecutor.getInstance());
                OrderPlacementService._access$2100(this.owner).execute(new MessageTask(this, accountId, protocolMessage), com.calravik.connector.core.concurrent.CommandExecutor.getInstance());
            } catch (ClassCastException e) {
                OrderPlacementService._access$2200(this.owner, messages[1] + message, e);
            } catch (Throwable e) {
                // Any other error, including one from submission, is reported with a fixed text;
                // in both cases the message still counts as handled.
                OrderPlacementService._access$2300(this.owner, messages[2], e);
            }
            return true;
        }
        // When the owner condition is false, nothing is unwrapped or submitted and only a debug
        // line is written.
        OrderPlacementService._access$2000().debug(messages[3]);
        return false;
    }
    
    /**
     * The second argument is ignored; this constructor only forwards to the private one.
     */
    OrderMessageListener(OrderPlacementService owner, aS unused) {
        this(owner);
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 1;
        }
        return chars;
    }

    // XOR-decodes an embedded string with a five-value cycling key
    private static String decode(char[] chars)
    {
        // Indexes are keyed modulo 5: index 6 uses the case 1 key.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 104; break;
                case 1: key = 92; break;
                case 2: key = 54; break;
                case 3: key = 16; break;
                default: key = 1; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
