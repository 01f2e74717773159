/*
 * Subscribes to two server topics through the transport proxy and turns their messages into
 * listener callbacks. Account status messages that carry a rollover currency pair id become
 * Rollover objects pushed to the charge listeners. Rate-change messages make it re-read every rate
 * for the desk through the provider and push them to the rate listeners. Three init methods cover
 * retail trader, introducing broker and plain market maker sessions. cleanUpJMS undoes whichever
 * subscriptions they made, so each init call pairs with a later cleanUpJMS.
 */
package com.calravik.connector.rollover.impl;

import com.calravik.connector.core.ShiftingMessageListener;
import com.calravik.connector.core.ShiftingMessageListenerAdapter;
import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.UnrecoverableException;
import com.calravik.connector.core.facades.WMMakerFacade;
import com.calravik.connector.rollover.Rollover;
import com.calravik.connector.rollover.RolloverProvider;
import com.calravik.connector.rollover.RolloverRate;
import com.calravik.connector.rollover.common.AccountCurrencyPairRollover;

import fip.accounts.common.IAccount;

import java.util.Collection;

import javax.jms.Message;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Used to get notifications from server about rollover events.
 */
public class RolloverServerListener {
    static final Logger logger = LoggerFactory.getLogger(RolloverServerListener.class);

    final WMMakerFacade wmMakerFacade;
    final RolloverRateListeners rolloverRateListeners;
    final RolloverListeners rolloverListeners;
    final RolloverProvider rolloverProvider;
    public static int flag = 0;

    /**
     * Null while unsubscribed; cleanUpJMS relies on that to skip removal.
     */
    private ShiftingMessageListenerAdapter rolloverChargeListener;   // for rollover charge
    private ShiftingMessageListenerAdapter rolloverRateListener;  // for rollover rate change

    public RolloverServerListener(RolloverProvider rolloverProvider, RolloverListeners rolloverObservable,
                                  RolloverRateListeners rolloverRateListeners,
                                  WMMakerFacade wmMakerFacade) {
        this.rolloverProvider = rolloverProvider;
        this.rolloverListeners = rolloverObservable;
        this.wmMakerFacade = wmMakerFacade;
        this.rolloverRateListeners = rolloverRateListeners;
    }

    public synchronized void initJMS(long marketMakerId, long marketTakerId, TransportProxy transportProxy) {
        // Example: market maker 12 and taker 34 give the selector "DDID=12 AND MESSAGE_TYPE=5 AND
        // MTID=34", so only that taker's account status messages of type 5 for this market maker
        // arrive.
        String messageSelector = "DDID"
                + "=" + marketMakerId + " AND "
                + "MESSAGE_TYPE" + "=" + 5 + " AND "
                + "MTID" + "=" + marketTakerId;
        try {
            rolloverChargeListener = new ShiftingMessageListenerAdapter(new RolloverChargeListener());
            transportProxy.addMessageListener("weblogic.fip.jms.AccountStatusTopic",
                    rolloverChargeListener, messageSelector);
            // If this rate subscription fails after the charge subscription succeeded, the charge
            // adapter stays in its field and the next cleanUpJMS removes it.
            rolloverRateListener = new ShiftingMessageListenerAdapter(new RolloverRateListener(marketMakerId));
            transportProxy.addMessageListener("weblogic.fip.jms.RolloverTopic", rolloverRateListener,
                    "DealingDeskID=" + marketMakerId);
        } catch (Exception ex) {
            // Any subscription failure surfaces as an unchecked UnrecoverableException wrapping
            // the original exception.
            throw new UnrecoverableException("Cannot start RolloverProvider service", ex);
        }
    }

    /**
     * Each adapter is removed from the proxy before its notification stops, and then its field is
     * nulled. A repeated call, or one after an init that set only one adapter, skips the missing
     * one.
     */
    public void cleanUpJMS(TransportProxy transportProxy) {
        if (rolloverChargeListener != null) {
            transportProxy.removeMessageListener(rolloverChargeListener);
            rolloverChargeListener.stopNotification();
            rolloverChargeListener = null;
        }
        if (rolloverRateListener != null) {
            transportProxy.removeMessageListener(rolloverRateListener);
            rolloverRateListener.stopNotification();
            rolloverRateListener = null;
        }
    }

    /**
     * Market maker sessions receive only rate changes for their own dealing desk; no charge
     * subscription is made, so rolloverChargeListener stays null.
     */
    public void initJMS(long marketMakerId, TransportProxy transportProxy) {
        try {
            rolloverRateListener = new ShiftingMessageListenerAdapter(new RolloverRateListener(marketMakerId));
            transportProxy.addMessageListener("weblogic.fip.jms.RolloverTopic", rolloverRateListener,
                    "DealingDeskID=" + marketMakerId);
        } catch (Exception ex) {
            throw new UnrecoverableException("Cannot start RolloverProvider service", ex);
        }
    }

    public void initJmsByBroker(long marketMakerId, long brokerId, TransportProxy transportProxy) {
        try {
            rolloverRateListener = new ShiftingMessageListenerAdapter(new RolloverRateListener(marketMakerId));
            transportProxy.addMessageListener("weblogic.fip.jms.RolloverTopic", rolloverRateListener,
                    "DealingDeskID=" + marketMakerId);
            rolloverChargeListener = new ShiftingMessageListenerAdapter(new RolloverChargeListener());
            // This selector has no DDID term, so charge messages pass regardless of dealing desk
            // as long as the broker id matches.
            String messageSelector = "MESSAGE_TYPE=5 AND brokerID=" + brokerId;

            transportProxy.addMessageListener("weblogic.fip.jms.AccountStatusTopic",
                    rolloverChargeListener, messageSelector);

        } catch (Exception ex) {
            throw new UnrecoverableException("Cannot start RolloverProvider service", ex);
        }
    }

    /**
     * Turns account status messages into Rollover charge events. It returns true for handled or
     * ignored messages and false when anything throws.
     */
    private class RolloverChargeListener implements ShiftingMessageListener {

        @Override
        public boolean onMessage(Message message) {
            try {
                // A message that is not an ObjectMessage, or whose payload is not an IAccount,
                // throws a ClassCastException here; it is logged and answered with false.
                final ObjectMessage msg = (ObjectMessage) message;
                // account that was charged
                IAccount account = ((IAccount) msg.getObject());
                // Only messages carrying this property count as rollover charges; others on the
                // same topic are skipped and still return true.
                if (msg.propertyExists("ACCOUNT_ROLLOVER_CP_ID")) {
                    long cpId = msg.getLongProperty("ACCOUNT_ROLLOVER_CP_ID");
                    double amount = msg.getDoubleProperty("AMOUNT");
                    // Example: amount 2.5 with pair id 3 on account 7's message becomes a Rollover
                    // for account 7, the CurrencyPair the facade returns for id 3, and the amount
                    // 2.5.
                    Rollover rollover = new AccountCurrencyPairRollover(account.getAccountId(),
                            wmMakerFacade.getCurrencyPair(cpId), Double.valueOf(amount));
                    rolloverListeners.notifyObservers(rollover);
                } else {
                    logger.debug("rollover charge listener ignores non rollover messages {}", msg);
                }

                return true;
            } catch (Exception ex) {
                // Only the exception message is logged, without its stack trace.
                logger.error(ex.getMessage());
                return false;
            }
        }
    }

    /**
     * Reacts to rate-change flags on the rollover topic by reloading all rates for the desk it was
     * created for.
     */
    private class RolloverRateListener implements ShiftingMessageListener {

        private final long marketMakerId;

        private RolloverRateListener(long marketMakerId) {
            this.marketMakerId = marketMakerId;
        }

        @Override
        public boolean onMessage(Message message) {
            try {
                final ObjectMessage msg = (ObjectMessage) message;
                // Under JMS property conversion a missing property reads as false, so messages
                // without the flag do nothing and are answered with true.
                if (msg.getBooleanProperty("RolloverRateChange")) {
                    Collection<RolloverRate> rolloverRates =
                            rolloverProvider.getRolloverRates(marketMakerId);
                    rolloverRateListeners.notifyObservers(rolloverRates);
                }
                return true;
            } catch (Exception ex) {
                logger.error(ex.getMessage());
                return false;
            }
        }
    }
}
