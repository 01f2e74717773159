/*
 * Receives forex day change notifications for the session's dealing desk and passes them to
 * registered ForexDayListener instances. It also asks the remote FX calendar for the current and
 * previous trading sessions. start subscribes a ForexDayChangeMessageListener, built in the
 * constructor around this receiver, with a selector limited to the session's dealing desk id. stop
 * removes that same listener object. The fireChangeForexDay(TradingSessionChange) callback gives
 * the next trading session to each ForexDayListener held in the shared EventListenerList. Log
 * texts, the exception prefix and the subscription name come from a strings table that is filled
 * once when the class loads.
 */
package com.calravik.connector.core.facades;

import com.calravik.connector.core.TransportProxy;

import fip.calendar.common.IFxDayChangeTopicListener;
import fip.calendar.common.ITradingSession;
import fip.calendar.common.SessionNotFoundException;
import fip.calendar.common.TradingSessionChange;
import fip.calendar.etier.calendar.FXCalendarHome;
import fip.calendar.etier.calendar.FXCalendarRemote;
import fip.utils.core.Stoppable;
import fip.utils.core.jms.property.selector.Selectors;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.event.EventListenerList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FxDayChangeReceiver implements IFxDayChangeTopicListener, Stoppable {
    /**
     * Fixed texts used by index: 0 is the exception prefix, 1 to 3 are log patterns and 4 is the
     * name passed to addMessageListener.
     */
    private static final String[] strings;
    private static final Logger logger = LoggerFactory.getLogger(FxDayChangeReceiver.class);

    private final TransportProxy transportProxy;
    private final ForexDayChangeMessageListener calendarFxDayChangeTopicListener;
    /**
     * EventListenerList stores a flat array of (class, listener) pairs. Adding a listener twice
     * stores it twice, so it is notified twice. Removal removes one matching pair.
     */
    private EventListenerList forexDayListenerList = new EventListenerList();

    public FxDayChangeReceiver(TransportProxy transportProxy) {
        this.transportProxy = transportProxy;
        // The listener is kept in a field because stop must pass the same instance to
        // removeMessageListener. This receiver is given to it in both constructor parameters.
        this.calendarFxDayChangeTopicListener = new ForexDayChangeMessageListener(this, this);
    }

    /**
     * Called from start. It reads the dealing desk id from the current transport session, so a
     * session must already exist.
     */
    protected void initFXDayChangeReceiver() {
        // Selectors.ddids takes a collection, so the single desk id is wrapped in a one-element
        // list.
        Collection<Long> ddIds = new ArrayList<>(1);
        ddIds.add(transportProxy.getSession().getDealingDeskId());
        transportProxy.addMessageListener(strings[4], this.calendarFxDayChangeTopicListener, Selectors.ddids(ddIds).build());
    }

    public void addForexDayListener(ForexDayListener listener) {
        this.forexDayListenerList.add(ForexDayListener.class, listener);
    }

    public void removeForexDayListener(ForexDayListener listener) {
        this.forexDayListenerList.remove(ForexDayListener.class, listener);
    }

    /**
     * Each call creates a new remote calendar object through the transport. A RemoteException is
     * logged with the desk id and rethrown as a SessionNotFoundException whose message is
     * strings[0] followed by the id. Other runtime exceptions pass through unchanged.
     */
    public ITradingSession getCurrentFXSession(long ddId) throws SessionNotFoundException {
        try {
            FXCalendarRemote calendar = (FXCalendarRemote) transportProxy.createRemoteObject(FXCalendarHome.class);
            return calendar.getCurrentFXSession(ddId);
        } catch (RemoteException e) {
            logger.error(strings[1], ddId, e);
            throw new SessionNotFoundException(strings[0] + ddId, e);
        }
    }

    /**
     * Unlike getCurrentFXSession, this catches every Exception and rethrows it wrapped in an
     * unchecked RuntimeException without logging. A remote failure therefore never shows up as
     * SessionNotFoundException.
     */
    public ITradingSession getPrevFXSession(long ddId) throws SessionNotFoundException {
        try {
            FXCalendarRemote fxCalendarRemote = (FXCalendarRemote) transportProxy.createRemoteObject(FXCalendarHome.class);
            return fxCalendarRemote.getPrevFXSession(ddId);
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    @Override
    public void fireChangeForexDay(long ddid) {
    }

    @Override
    public void fireChangeForexDay(TradingSessionChange session) {

        // Listeners are handed the next trading session of the change, not the previous one. Its
        // start date is what gets logged.
        ITradingSession currentSession = session.getNextTradingSession();
        logger.debug(strings[3], currentSession.getStartDate());

        ForexDayListener listener = null;

        // getListenerList returns the (class, listener) pairs in the order they were added, with
        // classes at even indexes.
        Object[] ls = this.forexDayListenerList.getListenerList();
        // The loop steps back two slots at a time from the last pair, so the most recently added
        // listener is notified first. With two listeners the array length is 4, and i takes the
        // values 2 and then 0.
        for (int i = ls.length - 2; i >= 0; i -= 2) {
            // Each listener runs in its own try block. An exception from one is logged with the
            // session, index, array length and listener, and the remaining listeners are still
            // notified.
            try {

                if (ls[i] == ForexDayListener.class) {
                    listener = (ForexDayListener) ls[i + 1];
                    listener.onChangeForexDay(currentSession);
                }
            } catch (Exception e) {
                logger.error(strings[2], session, i, ls.length, listener, e);
            }
        }
    }

    /**
     * Starting only registers the topic subscription. No calendar data is loaded here.
     */
    public void start() throws Exception {
        initFXDayChangeReceiver();
    }

    @Override
    public void stop() {
        transportProxy.removeMessageListener(this.calendarFxDayChangeTopicListener);
    }

    /**
     * Changes the array in place: each char is XORed with one of five constants chosen by its
     * index mod 5. The result is interned. The loop rereads the array length on each pass, but the
     * length never changes.
     */
    private static String decodeString(char[] strngArray) {
        int strngArrayLen = strngArray.length;
        char[] charArray = strngArray;
        for (int index = 0; strngArrayLen > index; index++) {
            strngArrayLen = charArray.length;
            int index1 = index;
            char[] xorOperand = charArray;
            char charFromArray = xorOperand[index1];
            char xorRes;
            switch (index % 5) {
                case 0:
                    xorRes = 85;
                    break;
                case 1:
                    xorRes = 12;
                    break;
                case 2:
                    xorRes = 121;
                    break;
                case 3:
                    xorRes = 75;
                    break;
                default:
                    xorRes = 121;
            }
            xorOperand[index1] = (char) (charFromArray ^ xorRes);
            charArray = xorOperand;
        }
        return new String(charArray).intern();
    }

    /**
     * Converts the literal to a char array. An array shorter than two chars has its first char
     * XORed with a fixed char before decodeString processes it.
     */
    private static char[] decodeChars(String xorString) {
        char[] chars1 = xorString.toCharArray();
        if (chars1.length < 2) {
            chars1[0] ^= 'y';
        }
        return chars1;
    }

    static {
        // Runs once when the class loads, before any instance exists. Every method can therefore
        // rely on all five entries being set.
        strings = new String[]{
                decodeString(decodeChars("")),//0
                decodeString(decodeChars("")),//1
                decodeString(decodeChars("")),//2
                decodeString(decodeChars("")),//3
                decodeString(decodeChars("")),//4
        };
    }

}
