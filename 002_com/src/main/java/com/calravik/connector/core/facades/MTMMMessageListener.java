/*
 * Turns JMS ObjectMessages into MTMM change notifications. A Map payload may carry an STP account
 * mode change, a processing mode change or both. Each value found is removed from the map and
 * applied through primaryMTMMUpdater using the message's mtid, and the returned market taker is
 * passed to every registered MTMMChangesListener. A TradeVariantMessage payload goes straight to
 * the listeners without the updater, and any other message is ignored.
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
 * Message listener for MTMM updates
 */
public class MTMMMessageListener implements MessageListener, IMTMMConstants {
  private static final Logger logger = LoggerFactory.getLogger(MTMMMessageListener.class);

    /**
     * Iteration works on a snapshot, so listeners may be added or removed during dispatch. A
     * listener added mid-dispatch misses the event in progress.
     */
    private final List<MTMMChangesListener> mtmmChangesListenerList
            = new CopyOnWriteArrayList<MTMMChangesListener>();
    private final MTMMUpdater primaryMTMMUpdater;

    private static final String[] STRINGS = {decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};

    //------------------------------------------------------
    // Construction section
    //------------------------------------------------------

    /**
     * Creates message listener which updates market maker
     *
     * @param primaryMTMMUpdater updates of market maker properties for each message
     */
    public MTMMMessageListener(MTMMUpdater primaryMTMMUpdater) {
        this.primaryMTMMUpdater = primaryMTMMUpdater;
    }

    //------------------------------------------------------
    // Implementation of MessageListener section
    //------------------------------------------------------

    public void onMessage(Message message) {
        // Declared outside the try so the catch block can log them.
        Map map = null;
        Object object = null;

        try {
            if (message instanceof ObjectMessage) {
                ObjectMessage objectMessage = (ObjectMessage)message;
                if(objectMessage.getObject() instanceof Map) {
                    map = (Map)objectMessage.getObject();
                    if(map.containsKey(STRINGS[2])) {
                        object = map.remove(STRINGS[1]);
                        // Only whether a value was removed matters here. The account mode passed
                        // on is the fixed entry STRINGS[5].
                        if(object != null) {
                            fireOnStpAccModeChange(Properties.mtid(objectMessage), STRINGS[5]);
                        }
                    }
                    // Independent of the block above, so one message can trigger both
                    // notifications, STP mode first.
                    if(map.containsKey(STRINGS[0])) {
                        object = map.remove(STRINGS[3]);
                        if(object != null) {
                            // A value that is not a ProcessingMode raises ClassCastException,
                            // which is caught below after any STP notification has already gone
                            // out.
                            fireProcessingModeChanged(Properties.mtid(objectMessage), (ProcessingMode) object);
                        }
                    }
                } else if(objectMessage.getObject() instanceof TradeVariantMessage) {
                    fireOnCurrentTradeVariantChange((TradeVariantMessage) objectMessage.getObject());
                }
            }
        } catch (Exception e) {
            // Failures are logged and not rethrown. An exception from one listener also stops
            // delivery of that event to the listeners after it.
            logger.error(STRINGS[4], new Object[]{message, map, object, e});
        }
    }

    private void fireOnCurrentTradeVariantChange(TradeVariantMessage tradeVariantMessage) {
        for (MTMMChangesListener mtmmChangesListener : mtmmChangesListenerList) {
            mtmmChangesListener.onCurrentTradeVariantChanged(tradeVariantMessage.getTradeVariant());
        }
    }

    //------------------------------------------------------
    // Additional methods section
    //------------------------------------------------------

    private void fireOnStpAccModeChange(long mtid, String accMode) {
        // The updater runs once, before the fan-out, and every listener receives the same returned
        // object.
        IMarketTakerInMM mtmm = primaryMTMMUpdater.updateMTMMOnStpAccModeChange(mtid, accMode);

        for (MTMMChangesListener mtmmChangesListener : mtmmChangesListenerList) {
            mtmmChangesListener.onStpAccModeChanged(mtmm);
        }
    }

    private void fireProcessingModeChanged(long mtid, ProcessingMode mtmmProcMode) {
        IMarketTakerInMM mtmm = primaryMTMMUpdater.updateMTMMOnProcessingModeChanged(mtid, mtmmProcMode);

        for (MTMMChangesListener mtmmChangesListener : mtmmChangesListenerList) {
            mtmmChangesListener.onProcessingModeChanged(mtmm);
        }
    }

    public void addMTMMChangesListener(MTMMChangesListener mtmmChangesListener) {
        mtmmChangesListenerList.add(mtmmChangesListener);
    }

    public void removeMTMMChangesListener(MTMMChangesListener mtmmChangesListener) {
        mtmmChangesListenerList.remove(mtmmChangesListener);
    }

    //------------------------------------------------------
    // String table decoding
    //------------------------------------------------------

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // Only strings shorter than two characters are altered, by XOR with 0x11, before decode.
        if (chars.length < 2) {
            chars[0] ^= 0x11;
        }
        return chars;
    }

    /** XORs each character with a key repeating every five positions. */
    private static String decode(char[] chars) {
        // The key cycles by index modulo 5. For example, index 8 gives 8 % 5 = 3 and key 90.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
