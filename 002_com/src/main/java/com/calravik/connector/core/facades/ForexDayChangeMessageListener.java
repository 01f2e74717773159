/*
 * Takes JMS messages from a forex-day-change topic and passes each trading-session change on by
 * calling fireChangeForexDay on the inherited changeTopicListener. An ObjectMessage is unwrapped
 * and cast to TradingSessionChange, and any other message type is ignored. Every exception is
 * logged with the message and then swallowed, so nothing is rethrown to the JMS provider. The log
 * texts are built once, when the class loads, by the two static helpers at the end.
 */
package com.calravik.connector.core.facades;

import fip.calendar.common.FxDayChangeTopicListener;
import fip.calendar.common.IFxDayChangeTopicListener;
import fip.calendar.common.TradingSessionChange;

import javax.jms.Message;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class ForexDayChangeMessageListener extends FxDayChangeTopicListener {
    // logs under the owning class
    private static final Logger logger = LoggerFactory.getLogger(FxDayChangeReceiver.class);
    private static final String[] STRINGS = {decode(toChars("")),
            decode(toChars(""))};

    private final FxDayChangeReceiver owner;

    /**
     * Hands the topic listener to the superclass constructor and keeps a reference to the receiver
     * that owns this listener.
     */
    public ForexDayChangeMessageListener(FxDayChangeReceiver owner, IFxDayChangeTopicListener changeTopicListener) {
        super(changeTopicListener);
        this.owner = owner;
    }

    @Override
    public void onMessage(Message message) {
        try {
            if (message instanceof ObjectMessage) {
                // If the payload is of another type, this cast throws ClassCastException, and the
                // catch below logs it instead of forwarding it.
                TradingSessionChange sessionChange = (TradingSessionChange) ((ObjectMessage) message).getObject();

                logger.debug(STRINGS[1], message);
                changeTopicListener.fireChangeForexDay(sessionChange);
            }
        } catch (Exception e) {
            logger.error(STRINGS[0], message, e);
        }
    }

    // strings are stored XOR-masked
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7d;
        }
        return chars;
    }

    /**
     * XORs each char in place with a key chosen by its index modulo 5, so the keys repeat every
     * five characters. It returns the interned result.
     */
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 125;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
