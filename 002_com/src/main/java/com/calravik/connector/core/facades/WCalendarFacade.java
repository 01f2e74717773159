/*
 * Receives FX day change messages for this session's dealing desk, passes the next trading session
 * to the registered ForexDayListeners, and looks up current and previous FX sessions through the
 * remote calendar. start subscribes the inner topic listener to the FX day change topic with a
 * dealing desk selector, and stop removes that listener. The inner listener unwraps ObjectMessages
 * into a TradingSessionChange and hands them back to this facade's fireChangeForexDay, which
 * notifies the listeners.
 */
package com.calravik.connector.core.facades;

import com.calravik.connector.core.TransportProxy;

import fip.calendar.common.FxDayChangeTopicListener;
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

import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.swing.event.EventListenerList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WCalendarFacade implements IFxDayChangeTopicListener, Stoppable {

    private static final Logger logger = LoggerFactory.getLogger(WCalendarFacade.class);

    private final TransportProxy transportProxy;

    /**
     * Created once in the constructor with this facade as its target, so the same instance is
     * added in start and removed in stop.
     */
    private final CalendarFxDayChangeTopicListener calendarFxDayChangeTopicListener;
    /**
     * Swing's list stores alternating class and listener entries; add and remove replace its
     * array, so firing works on the array taken at its start.
     */
    private EventListenerList forexDayListenerList = new EventListenerList();

	public WCalendarFacade(TransportProxy transportProxy) {
		this.transportProxy = transportProxy;
        calendarFxDayChangeTopicListener = new CalendarFxDayChangeTopicListener(this);
	}

    /**
     * Subscribe on fx day change event
     *
     */
    protected void initFXDayChangeReceiver() {
        // The selector limits delivery to messages for the session's own dealing desk id, the only
        // id in this list.
        Collection<Long> ddIds = new ArrayList<Long>(1);
        ddIds.add(transportProxy.getSession().getDealingDeskId());
        this.transportProxy.addMessageListener("weblogic.fip.jms.FXDayChangeTopic", calendarFxDayChangeTopicListener,
                Selectors.ddids(ddIds).build());
    }

	public void addForexDayListener(ForexDayListener l) {
		forexDayListenerList.add(ForexDayListener.class, l);
	}

	public void removeForexDayListener(ForexDayListener l) {
		forexDayListenerList.remove(ForexDayListener.class, l);
	}

	/**
	 * Get application current FX session for specified DD
	 * @param ddId - Dealing Desk identifier
	 * @return instance of FX session
	 * @throws SessionNotFoundException - if ITradingSession not found
	 */
	public ITradingSession getCurrentFXSession(long ddId) throws SessionNotFoundException{
		try {
			// A remote calendar object is created on every call; a RemoteException is logged and
			// rethrown as SessionNotFoundException with the cause kept.
			FXCalendarRemote calendar = (FXCalendarRemote) transportProxy.createRemoteObject(FXCalendarHome.class);
			return calendar.getCurrentFXSession(ddId);
		} catch (RemoteException e) {
			logger.error("getCurrentFXSession(ddId={})", ddId, e);
			throw new SessionNotFoundException("getCurrentFXSession(ddId=" + ddId + ")", e);
		}
	}

    public ITradingSession getPrevFXSession(long fxDayId) throws SessionNotFoundException {
        try {
            // Every exception, whatever its type, is wrapped in a RuntimeException without
            // logging, so callers see neither RemoteException nor SessionNotFoundException
            // directly.
            final FXCalendarRemote fxCalendarRemote = (FXCalendarRemote) transportProxy.createRemoteObject(FXCalendarHome.class);
            return fxCalendarRemote.getPrevFXSession(fxDayId);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void fireChangeForexDay(long newForexDayId) {
        // unsupported method all processing fired for class TradingSessionChange
    }

    @Override
    public void fireChangeForexDay(final TradingSessionChange tradingSessionChange) {
        // Listeners receive the next trading session, not the change object.
        ITradingSession sessionStar = tradingSessionChange.getNextTradingSession();
        logger.debug("WCalendarFacade.fireChangeForexDay(): Finally, start FX day time is {}", sessionStar.getStartDate());
        final Object[] listeners = forexDayListenerList.getListenerList();
        ForexDayListener prev_forexDayListener = null;
        // Steps through pairs from the end, so the most recently added listener is called first;
        // the even index holds the class and the odd index the listener.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            // Each listener runs in its own try block, so a failing listener is logged and the
            // rest are still called; prev_forexDayListener records the last listener reached.
            try {
                if (listeners[i] == ForexDayListener.class) {
                    final ForexDayListener l = (ForexDayListener) listeners[i + 1];
                    prev_forexDayListener = l;
                    l.onChangeForexDay(sessionStar);
                }
            } catch (Exception e) {
                logger.error("fireChangeForexDay(tradingSessionChange={}) [i={} listeners.length={} prev_forexDayListener={}]", tradingSessionChange,
                  i, listeners.length, prev_forexDayListener, e);
            }
        }
    }

	public void start() throws Exception {
        initFXDayChangeReceiver();
	}

    @Override
    public void stop() {
        transportProxy.removeMessageListener(calendarFxDayChangeTopicListener);
    }

    /**
     * Only ObjectMessages are handled and other types are ignored; a failed cast or getObject is
     * logged and nothing propagates out of onMessage.
     */
    private final class CalendarFxDayChangeTopicListener extends FxDayChangeTopicListener {

        public CalendarFxDayChangeTopicListener(IFxDayChangeTopicListener changeTopicListener) {
            super(changeTopicListener);
        }

        @Override
        public void onMessage(final Message message) {
            try {
                if (message instanceof ObjectMessage) {
                    final ObjectMessage objectMessage = (ObjectMessage)message;
                    final TradingSessionChange val = (TradingSessionChange) objectMessage.getObject();
                    logger.debug("CalendarFxDayChangeTopicListener->onMessage(message={})", message);
                    this.changeTopicListener.fireChangeForexDay(val);
                }
            } catch (Exception e) {
                logger.error("CalendarFxDayChangeTopicListener->onMessage(message={})", message, e);
            }
        }
    }
}
