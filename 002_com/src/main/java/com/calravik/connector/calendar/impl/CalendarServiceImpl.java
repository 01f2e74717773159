/*
 * Implements the calendar service on top of a backend calendar facade, keeping the current trading
 * session for one market maker and notifying registered listeners when the forex day changes.
 * onStart reads the market maker id, hooks an inline facade listener and fetches the session,
 * onResume fetches it again, and onStop unhooks the listener. Day begin and end come from the held
 * session, while server time is fetched remotely on every call. All listener delivery runs
 * asynchronously on the inbound pool.
 */
package com.calravik.connector.calendar.impl;

import com.calravik.connector.calendar.CalendarService;
import com.calravik.connector.calendar.ForexDayChangeEvent;
import com.calravik.connector.calendar.ForexDayChangeListener;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.connector.core.concurrent.CommandExecutor;
import com.calravik.connector.core.facades.ForexDayListener;
import com.calravik.connector.core.facades.WCalendarFacade;
import com.google.common.base.Preconditions;

import fip.calendar.common.ITradingSession;
import fip.calendar.etier.calendar.FXCalendarHome;
import fip.calendar.etier.calendar.FXCalendarRemote;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CalendarServiceImpl extends AbstractService implements CalendarService {

	/**
	 * List of listeners on FX day change event.
	 */
	private final List<ForexDayChangeListener> listeners = new CopyOnWriteArrayList<ForexDayChangeListener>();

	/**
	 * Current market maker Id
	 */
	private volatile long marketMakerId;

	/**
	 * Current trading session that was received from backend.
	 */
	private volatile ITradingSession currentTradingSession;

	/**
	 * ForexDayListener, implementation for {@link WCalendarFacade ForexDayListener}
	 * That listener will be notified from facade about starting new FXDay.
	 */
	private final ForexDayListener facadeForexDayListener = new ForexDayListener() {

		// Unlike the synchronization path, this callback replaces the session and notifies every
		// time, without comparing session ids.
		@Override
		public void onChangeForexDay(final ITradingSession tradingSession) {
			assert tradingSession != null : "incoming session is not null";
			currentTradingSession = tradingSession;
			notifyListeners(currentTradingSession);
		}
	};

	/**
	 * The constructor.
	 *
	 * @param serviceEnvironment
	 *            environment {@link ServiceEnvironment}
	 */
	public CalendarServiceImpl(final ServiceEnvironment serviceEnvironment) {
		super(serviceEnvironment);
	}

	/**
	 * marketMakerId has to be assigned before synchronizing because the session lookup uses it. A
	 * backend failure surfaces from here as an IllegalStateException.
	 */
	@Override
	protected void onStart() {
		Facades facades = getFacades();
		assert facades != null : "Facades must be initialized here ";

		marketMakerId = facades.getMarketMakerId();
		WCalendarFacade calendarFacade = facades.getCalendarFacade();
		assert calendarFacade != null : "calendarFacade must not be null here";
		calendarFacade.addForexDayListener(facadeForexDayListener);
		synchronizeCurrentSessionWithBackend();

	}

	@Override
	protected void onStop() {
		Facades facades = getFacades();
		assert facades != null : "Facades must be initialized here ";
		WCalendarFacade calendarFacade = facades.getCalendarFacade();
		assert calendarFacade != null : "calendarFacade must not be null here";
		calendarFacade.removeForexDayListener(facadeForexDayListener);

	}

	@Override
	protected void onResume() {
		synchronizeCurrentSessionWithBackend();
	}

	/**
	 * Requires a session already fetched by onStart. With assertions off, a null session throws
	 * NullPointerException instead. The result is epoch milliseconds.
	 */
	@Override
	public long getForexDayBeginTime() {
		assert currentTradingSession != null : " currentTradeSession must be initialized already";

		final Date startDate = currentTradingSession.getStartDate();
		assert startDate != null : "current day should have a startDate!";
		return startDate.getTime();
	}

	@Override
	public long getForexDayEndTime() {
		assert currentTradingSession != null : " currentTradeSession must be initialized already";

		final Date endDate = currentTradingSession.getFinishDate();
		assert endDate != null : "current day should have an end!";
		return endDate.getTime();
	}

	@Override
	public void addForexDayChangeListener(final ForexDayChangeListener forexDayChangeListener) {
		// A null listener is rejected at once with a NullPointerException. Non-null duplicates are
		// kept, and each copy is notified.
		Preconditions.checkNotNull(forexDayChangeListener, "listener can not be null");
		listeners.add(forexDayChangeListener);
	}

	@Override
	public void removeForexDayChangeListener(final ForexDayChangeListener forexDayChangeListener) {
		listeners.remove(forexDayChangeListener);
	}

	@Override
	public long getServerTime() {
		try {
			// Each call builds a new remote object. Any failure is logged and rethrown as
			// IllegalStateException with the cause's message appended, but not the cause itself.
			return getCalendarFacadeRemote().getServerTime();
		} catch (Exception ex) {
			final String message = "Can't receive server time from server" + ex.getMessage();
			error(message, ex);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * The copy-on-write list lets the pool thread iterate while other threads add or remove
	 * listeners. Each listener gets its own event holding the session's start time in
	 * milliseconds.
	 */
	private void notifyListeners(final ITradingSession session) {
		getInboundPool().execute(new AbstractCommand() {

			@Override
			protected void execute() throws Throwable {

				for (final ForexDayChangeListener listener : listeners) {
					listener.onForexDayChange(new ForexDayChangeEvent(session.getStartDate().getTime()));
				}

			}
		}, CommandExecutor.getInstance());
	}

	/**
	 * Backend exceptions are logged and turned into IllegalStateException, while AssertionError is
	 * not caught. The return value is unused by the callers shown.
	 */
	private ITradingSession synchronizeCurrentSessionWithBackend() {
		try {
			final ITradingSession session = getCalendarFacadeRemote().getCurrentFXSession(marketMakerId);
			assert session != null : " received trading session for " + marketMakerId + " is not null";

			// Listeners are notified only on a real change. With session 3 held, fetching 4
			// notifies and fetching 3 does not. On the first start nothing is held, so the session
			// is stored without notification.
			if (currentTradingSession != null && currentTradingSession.getSessionId() != session.getSessionId()) {
				currentTradingSession = session;
				notifyListeners(currentTradingSession);
			} else {
				currentTradingSession = session;
			}
		} catch (Exception ex) {
			error("Can't receive Forex day startTime", ex);
			throw new IllegalStateException("Can't receive Fxday startTime");
		}
		return currentTradingSession;
	}

	/**
	 * Stubs are not cached, and a new one is created for every remote call.
	 */
	private FXCalendarRemote getCalendarFacadeRemote() {
		TransportProxy transportProxy = getTransportProxy();
		assert transportProxy != null : "Transport proxy must not be null here";
		return (FXCalendarRemote) transportProxy.createRemoteObject(FXCalendarHome.class);
	}
}
