/*
 * Receives JMS messages for the owner and turns each ObjectMessage carrying a Ticket into a
 * TicketSnapshot with its currency pair and an issuer. It then passes both to the subclass hook
 * notifyTicketRateChange. Messages of any other kind are reported to the owner with an
 * IllegalArgumentException, and any failure while reading a message is reported rather than
 * thrown.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.Issuer;
import com.calravik.connector.account.common.TicketSnapshot;
import com.calravik.connector.core.ShiftingMessageListener;

import fip.fxdeals.common.ticket.Ticket;

import java.io.Serializable;

import javax.jms.Message;
import javax.jms.ObjectMessage;

abstract class TicketMessageListener implements ShiftingMessageListener {
    final C owner;
    private static final String[] strings = {
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars(""))
    };

    private TicketMessageListener(C owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMessage(final Message message) {
        // This is the only path that returns false; every other path, including rejected or failed
        // messages, returns true.
        if (!C._access$4100(owner)) return false;

        if (!(message instanceof ObjectMessage)) {
            C._access$4200(owner, strings[2] + message, new IllegalArgumentException(strings[0]));
            return true;
        }
        try {
            final ObjectMessage objectMessage = (ObjectMessage) message;
            final Serializable serializable = objectMessage.getObject();
            if (serializable instanceof Ticket) {
                final Ticket ticket = (Ticket) serializable;

                final String stringProp = objectMessage.getStringProperty(strings[1]);
                // The issuer is USER when the property named by strings[1] is absent. An unknown
                // name makes valueOf throw, which the catch below reports.
                Issuer issuer = Issuer.USER;
                if (stringProp != null) {
                    issuer = Issuer.valueOf(stringProp);
                }

                // The currency pair is looked up by the ticket's pair id through the owner's
                // market maker facade before the snapshot is built.
                notifyTicketRateChange(com.calravik.connector.account.impl.TicketSnapshotImpl.createTicketSnapshotImpl(ticket,
                        C._access$4300(owner).getMMakerFacade().getCurrencyPair(ticket.getCurrencyPairId())), issuer);
                return true;
            }
            C._access$4400(owner, strings[4] + message, new IllegalArgumentException(strings[3]));
        } catch (Exception e) {
            C._access$4500(owner, strings[5] + message, e);
        }
        return true;
    }

    protected abstract void notifyTicketRateChange(TicketSnapshot ticketSnapshot, Issuer issuer);

    TicketMessageListener(C owner, IdLabelFunction unused) {
        this(owner);
    }

    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x6e;
        }
        return chars;
    }

    // Reverses the XOR scrambling of the string constants.
    private static String decode(char[] chars) {
        // The key repeats every five positions, and the result is interned so equal constants
        // share one String.
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 102;
                    break;
                case 3:
                    key = 53;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
