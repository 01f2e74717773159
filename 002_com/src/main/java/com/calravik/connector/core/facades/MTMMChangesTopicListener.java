/*
 * Receives JMS object messages about market-taker changes and turns them into callbacks on
 * registered listeners. A map payload may carry an STP flag and a processing mode. Each is first
 * applied through the primary updater, and the record it returns is passed to every listener. A
 * trade-variant payload is forwarded to listeners directly. Listeners can be added or removed at
 * any time, including during dispatch.
 */
package com.calravik.connector.core.facades;

import fip.accountmgmt.common.TradeVariantMessage;
import fip.mtmm.common.IMTMMConstants;
import fip.mtmm.common.ProcessingMode;
import fip.mtmm.common.mtmm.IMarketTakerInMM;
import fip.utils.core.jms.Properties;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Accept topic message and do some specific actions
 */
public class MTMMChangesTopicListener implements MessageListener, IMTMMConstants {

    private static final Logger logger = LoggerFactory.getLogger(MTMMChangesTopicListener.class);

    /**
     * Applies each change to the record before listeners are told; its return value is what they
     * receive.
     */
    private final IPrimaryMTMMUpdater primaryMTMMUpdater;
    /**
     * Copy-on-write list, so registration changes during a dispatch do not affect the iteration in
     * progress.
     */
    private final List<MTMMChangesListener> mtmmChangesListenerList = new CopyOnWriteArrayList<>();

    public MTMMChangesTopicListener(IPrimaryMTMMUpdater fxTraderUpdater) {
        this.primaryMTMMUpdater = fxTraderUpdater;
    }

    /**
     * Method executes when new message arrives
     *
     * @param msg object message
     */
    @Override
    public void onMessage(final Message msg) {
        Map parameters = null;
        Object newParameter = null;

        try {
            if (msg instanceof ObjectMessage) {
                ObjectMessage message = (ObjectMessage) msg;
                if (message.getObject() instanceof Map) {
                    parameters = (Map) message.getObject();

                    // Keys are removed from the received map as they are handled, and a present
                    // key with a null value fires nothing. Both keys may appear in one message, in
                    // which case the STP change fires first.
                    if (parameters.containsKey("IS_STP")) {
                        newParameter = parameters.remove("IS_STP");
                        if (newParameter != null) {
                            // The flag's value is not passed on. The updater always receives the
                            // constant "STP" together with the market taker id read from the
                            // message properties.
                            fireOnStpAccModeChange(Properties.mtid(message), "STP");
                        }
                    }
                    if (parameters.containsKey("PROCESSING_MODE")) {
                        newParameter = parameters.remove("PROCESSING_MODE");
                        if (newParameter != null) {
                            // The value must be a ProcessingMode; anything else throws
                            // ClassCastException, which the catch below logs.
                            fireProcessingModeChanged(Properties.mtid(message), (ProcessingMode) newParameter);
                        }
                    }
                } else if (message.getObject() instanceof TradeVariantMessage) {
                    fireOnCurrentTradeVariantChange((TradeVariantMessage) message.getObject());
                }
            }
        } catch (Exception e) {
            // Every failure, including one thrown by a listener, is logged and swallowed.
            // onMessage then returns normally, and listeners after the failing one are skipped for
            // that message.
            logger.error("onMessage(msg={}) [parameters={} newParameter={}]", msg, parameters, newParameter, e);
        }
    }

    private void fireOnCurrentTradeVariantChange(TradeVariantMessage tradeVariantMessage) {
        for (MTMMChangesListener mtmmChangesListener : mtmmChangesListenerList) {
            mtmmChangesListener.onCurrentTradeVariantChanged(tradeVariantMessage.getTradeVariant());
        }
    }

    private void fireOnStpAccModeChange(long marketTakerId, String isStp) {
        IMarketTakerInMM marketTakerInMM = primaryMTMMUpdater.updateMTMMOnStpAccModeChange(marketTakerId, isStp);
        for (MTMMChangesListener mtmmChangesListener : mtmmChangesListenerList) {
            mtmmChangesListener.onStpAccModeChanged(marketTakerInMM);
        }
    }

    private void fireProcessingModeChanged(long marketTakerId, ProcessingMode processingMode) {
        IMarketTakerInMM marketTakerInMM = primaryMTMMUpdater.updateMTMMOnProcessingModeChanged(marketTakerId, processingMode);
        for (MTMMChangesListener mtmmChangesListener : mtmmChangesListenerList) {
            mtmmChangesListener.onProcessingModeChanged(marketTakerInMM);
        }
    }

    public void addMTMMChangesListener(MTMMChangesListener listener) {
        mtmmChangesListenerList.add(listener);
    }

    public void removeMTMMChangesListener(MTMMChangesListener listener) {
        mtmmChangesListenerList.remove(listener);
    }

}
