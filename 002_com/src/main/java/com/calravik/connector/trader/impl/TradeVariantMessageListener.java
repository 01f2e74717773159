/*
 * Receives JMS messages from the server. For each one carrying a TradeVariantMessage, it converts
 * the variant once through the owning TraderManagementImpl. It then reports that variant for every
 * account snapshot the owner's account viewer lists, to every registered trade variant listener.
 * All state comes from the owner through the outer reference, and the account list and listener
 * collection are read afresh for each message.
 */
package com.calravik.connector.trader.impl;

import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.trader.TradeVariant;
import com.calravik.connector.trader.TradeVariantListener;

import fip.accountmgmt.common.TradeVariantMessage;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.LoggerFactory;

/**
 * Перехватчик сообщений от сервера
 */
class TradeVariantMessageListener implements MessageListener {
    private static final String LOG_NAME = decrypt(toChars(""));
    final TraderManagementImpl outer;

    TradeVariantMessageListener(TraderManagementImpl outer) {
        this.outer = outer;
    }

    @Override
    public void onMessage(Message message) {
        // The cast comes before the try, so the listener relies on receiving only ObjectMessages.
        ObjectMessage omessage = (ObjectMessage) message;
        try {
            // Payloads of any other type are ignored without logging.
            if (omessage.getObject() instanceof TradeVariantMessage) {
                TradeVariantMessage variantMessage = (TradeVariantMessage) omessage.getObject();
                // Converted once before the loops, so every call below gets the same TradeVariant
                // instance.
                TradeVariant tv = outer.convertTradeVariant(variantMessage.getTradeVariant());
                // The calls multiply: with 3 accounts and 2 listeners, onTradeVarantChange runs 6
                // times, grouped by account.
                for (AccountSnapshot snapshot : outer.accountViewer.getAccountsList()) {
                    for (TradeVariantListener variantListener : outer.tradeVariantListeners) {
                        variantListener.onTradeVarantChange(snapshot.getId(), tv);
                    }
                }
            }
        } catch (JMSException ex) {
            // A JMSException from reading the payload is logged with the message and is not
            // rethrown.
            LoggerFactory.getLogger(TraderManagementImpl.class).error(LOG_NAME, message, ex);
        }
    }

    private static char[] toChars(String source) {
        char[] chars = source.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 49;
        }
        return chars;
    }

    /**
     * Декодирование строковых констант
     */
    private static String decrypt(char[] chars) {
        int key = chars.length;
        for (int i = 0; i < key; ++i) {
            switch (i % 5) {
                case 0: {
                    chars[i] ^= 47;
                    break;
                }
                case 1: {
                    chars[i] ^= 18;
                    break;
                }
                case 2: {
                    chars[i] ^= 82;
                    break;
                }
                case 3: {
                    chars[i] ^= 9;
                    break;
                }
                default: {
                    chars[i] ^= 49;
                }
            }
        }
        return new String(chars).intern();
    }
}
