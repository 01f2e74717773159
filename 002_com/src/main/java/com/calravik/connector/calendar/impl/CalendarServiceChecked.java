/*
 * Implements the calendar service on top of a backend calendar facade. It keeps the current
 * trading session for one market maker and passes day-change notices on to registered listeners.
 * onStart reads the market maker id, registers a facade listener and fetches the session, and
 * onResume fetches it again. Day boundaries are read from the held session, while server time is
 * asked of the backend on each call. ForexDayListenerImpl handles the facade callback and
 * ForexDayNotifyCommand delivers the notices; both reach the package-private listener list and
 * session field directly.
 */
package com.calravik.connector.calendar.impl;

import com.calravik.connector.core.concurrent.CommandExecutor;
import com.calravik.connector.calendar.CalendarService;
import com.calravik.connector.calendar.ForexDayChangeListener;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.facades.ForexDayListener;
import com.calravik.connector.core.facades.WCalendarFacade;
import com.google.common.base.Preconditions;

import fip.calendar.common.ITradingSession;
import fip.calendar.etier.calendar.FXCalendarHome;
import fip.calendar.etier.calendar.FXCalendarRemote;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CalendarServiceChecked extends AbstractService implements CalendarService {

	/**
	 * List of listeners on FX day change event.
	 */
	final List<ForexDayChangeListener> listeners = new CopyOnWriteArrayList<ForexDayChangeListener>();

	/**
	 * Current market maker Id
	 */
	private volatile long marketMakerId;

	/**
	 * Current trading session that was received from backend.
	 */
	volatile ITradingSession currentTradingSession;

	/**
	 * Facade listener that will be notified from facade about starting new FXDay.
	 */
	private final ForexDayListener facadeForexDayListener = new ForexDayListenerImpl(this);

	/**
	 * The constructor.
	 *
	 * @param serviceEnvironment
	 *            environment {@link ServiceEnvironment}
	 */
	public CalendarServiceChecked(final ServiceEnvironment serviceEnvironment) {
		super(serviceEnvironment);
	}

	/**
	 * The market maker id must be set before the first synchronization because the backend lookup
	 * is keyed by it. The facade listener is registered before that lookup. A failed lookup ends
	 * this method with an IllegalStateException.
	 */
	@Override
	protected void onStart() {
		final Facades facades = getFacades();
		assert facades != null : message[0];

		marketMakerId = facades.getMarketMakerId();
		final WCalendarFacade calendarFacade = facades.getCalendarFacade();
		assert calendarFacade != null : message[1];
		calendarFacade.addForexDayListener(facadeForexDayListener);
		synchronizeCurrentSessionWithBackend();

	}

	@Override
	protected void onStop() {
		final Facades facades = getFacades();
		assert facades != null : message[2];
		final WCalendarFacade calendarFacade = facades.getCalendarFacade();
		assert calendarFacade != null : message[3];
		calendarFacade.removeForexDayListener(facadeForexDayListener);

	}

	@Override
	protected void onResume() {
		synchronizeCurrentSessionWithBackend();
	}

	/**
	 * Valid only after onStart has fetched a session. With assertions disabled, a missing session
	 * fails here with a NullPointerException. The result is in epoch milliseconds, from
	 * Date.getTime.
	 */
	@Override
	public long getForexDayBeginTime() {
		assert currentTradingSession != null : message[11];

		final Date startDate = currentTradingSession.getStartDate();
		assert startDate != null : message[10];
		return startDate.getTime();
	}

	@Override
	public long getForexDayEndTime() {
		assert currentTradingSession != null : message[13];

		final Date endDate = currentTradingSession.getFinishDate();
		assert endDate != null : message[12];
		return endDate.getTime();
	}

	@Override
	public void addForexDayChangeListener(final ForexDayChangeListener forexDayChangeListener) {
		// The list accepts duplicates, so a listener added twice is notified twice for each
		// change, and one remove drops only one of its entries.
		Preconditions.checkNotNull(forexDayChangeListener, message[5]);
		listeners.add(forexDayChangeListener);
	}

	@Override
	public void removeForexDayChangeListener(final ForexDayChangeListener forexDayChangeListener) {
		listeners.remove(forexDayChangeListener);
	}

	@Override
	public long getServerTime() {
		try {
			// A new remote object is created on every call. Any exception is logged and rethrown
			// as an IllegalStateException whose text ends with the cause's message.
			return getCalendarFacadeRemote().getServerTime();
		} catch (Exception ex) {
			final String message = CalendarServiceChecked.message[14] + ex.getMessage();
			error(message, ex);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * Listeners run as a command on the inbound pool, so the caller that saw the change does not
	 * wait for them.
	 */
	void notifyListeners(final ITradingSession session) {
		getInboundPool().execute(new ForexDayNotifyCommand(this, session), CommandExecutor.getInstance());
	}

	/**
	 * Exceptions from the remote lookup are logged and wrapped in an IllegalStateException. An
	 * AssertionError is not an Exception, so it passes through uncaught. Callers ignore the
	 * returned session.
	 */
	private ITradingSession synchronizeCurrentSessionWithBackend() {
		try {
			final ITradingSession session = getCalendarFacadeRemote().getCurrentFXSession(marketMakerId);
			assert session != null : message[7] + marketMakerId + message[6];

			// Notification happens only when a session was already held and the fetched id
			// differs. For example, held 7 and fetched 8 replaces and notifies, while held 7 and
			// fetched 7, or nothing held on the first start, only stores the session.
			if (currentTradingSession != null && currentTradingSession.getSessionId() != session.getSessionId()) {
				currentTradingSession = session;
				notifyListeners(currentTradingSession);
			} else {
				currentTradingSession = session;
			}
		} catch (Exception ex) {
			error(message[9], ex);
			throw new IllegalStateException(message[8]);
		}
		return currentTradingSession;
	}

	/**
	 * Nothing is cached, so each caller gets a fresh remote stub from the transport proxy.
	 */
	private FXCalendarRemote getCalendarFacadeRemote() {
		final TransportProxy transportProxy = getTransportProxy();
		assert transportProxy != null : message[4];
		return (FXCalendarRemote) transportProxy.createRemoteObject(FXCalendarHome.class);
	}

	private static final char[] toChars(String text) {
		final char[] chars = text.toCharArray();

		if (chars.length < 2) {
			chars[0] ^= 103;
		}
		return chars;
	}

	/**
	 * XORs each character in place with a key chosen by its index modulo 5, then interns the
	 * resulting string.
	 */
	private static final String decode(char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			final char current = chars[index];
			final int key = (index % 5 == 0) ? 11
					: (index % 5 == 1) ? 59 : (index % 5 == 2) ? 9 : (index % 5 == 3) ? 23 : 103;
			chars[index] = (char) (current ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Texts for the assertions and error reports, looked up by their position in this array.
	 */
	private static final String[] message = new String[] { decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")) };
}
