/*
 * Keeps a client transport session alive by pinging a backend pinger EJB on a fixed schedule, and
 * turns missed pings or JMS logout notices into listener callbacks. start runs one ping on the
 * calling thread, then schedules an EJBPingerTask that records each successful ping on a WatchDog.
 * The WatchDog, run on the same period, counts how many whole periods have passed since the last
 * good ping. A ForceLogoutListener on the login status topic matches logout messages against the
 * current session id. Both paths report through one ConnectionLostHandler, which stops everything
 * on logout and passes a connection loss to the listener at most once per instance.
 */
package com.calravik.connector.core.transport;

import com.calravik.common.concurrent.DaemonThreadFactory;
import com.calravik.connector.ConnectionEventListener;
import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.serviceprovider.RemoteCall;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.UncheckedTimeoutException;

import fip.customers.common.IUserConstants;
import fip.customers.common.Session;
import fip.customers.etier.pinger.PingerHome;
import fip.customers.etier.pinger.PingerRemote;
import fip.utils.core.exception.DataNotFoundException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Transport session processing backend pings and logout timeouts. Maintains
 * backend pings and logout operations caused by force logging out or
 * backend timeouts. It is subscribed to getting notifications of all sessions
 * logged out event during current tier session.
 */
public class BackendPinger {
    private static final Logger logger = LoggerFactory.getLogger(BackendPinger.class);
    /** Allowed failed pings before connection will be considered as broken */
    private static final int MAX_MISSED_EJB_PINGS = Integer.getInteger("fip.backendPinger.ejbMaxMissed", 2);

    private final TransportProxy proxy;
    private final TransportProxy.ServiceListener serviceListener;
    /**
     * Two daemon threads, so the watchdog check can still run on one thread while a slow ping
     * blocks the other.
     */
    private final ScheduledExecutorService scheduler = Executors
            .newScheduledThreadPool(2, new DaemonThreadFactory("BackendPinger"));
    /**
     * Holds the first connection-lost reason; it is set only through compareAndSet from null and
     * never reset, so later losses neither overwrite it nor notify the listener again.
     */
    private final AtomicReference<String> reasonRef = new AtomicReference<>();

    private volatile WatchDog           ejbWatchDog        = null;
    private volatile EJBPingerTask      ejbPingerTask      = null;
    private volatile ForceLogoutListener forceLogoutListener = null;

    private volatile ScheduledFuture<?> ejbWatchdogFuture;
    private volatile ScheduledFuture<?> ejbPingerFuture;

    /**
     * @param proxy TransportProxy instance
     * @param serviceListener listener that need to be fired when logout occurred or connection is lost.
     */
    public BackendPinger(TransportProxy proxy, TransportProxy.ServiceListener serviceListener) {
        this.proxy = proxy;
        this.serviceListener = serviceListener;
    }

    /**
     * Start BackendPinger.
     *
     * @throws RemoteException if the initial backend ping fails
     */
    public void start(final TransportProxy.Session session) throws RemoteException, DataNotFoundException {
        // One handler is shared by the watchdog and the JMS listener, so both logouts and losses
        // reach the same serviceListener.
        ConnectionLostHandler connectionLostHandler = new ConnectionLostHandler() {
            @Override
            public void onLogout(ConnectionEventListener.LogoutReason reason, long sessionId) {
                // stop runs before the listener is told, so pinging, the watchdog check and the
                // JMS listener are all shut off before callers react to the logout.
                stop();
                serviceListener.onLoggedOut(reason, sessionId);
            }

            @Override
            public void onConnectionLost(String reason) {
                if (reasonRef.compareAndSet(null, reason)) {
                    logger.info("onConnectionLost {} ", reason);
                    serviceListener.onConnectionLost();
                }
            }
        };

        // Cancels any pinger future left by an earlier start before its task is replaced.
        cancelEjbPingerFuture();
        long sessionPingTimeout = session.getPingTimeout();
        // The watchdog takes its baseline ping time at construction and again once the first
        // ping succeeds.
        ejbWatchDog = new WatchDog("EjbPingerWatchDog", sessionPingTimeout, MAX_MISSED_EJB_PINGS,
                connectionLostHandler);
        ejbPingerTask = new EJBPingerTask(proxy, ejbWatchDog);
        long time = System.currentTimeMillis();
        // This first ping runs on the caller's thread, so a RemoteException or
        // DataNotFoundException reaches the caller of start and nothing gets scheduled.
        ejbPingerTask.ping();
        ejbWatchDog.onPing();
        logger.debug("ejbPingerTask.ping: {} ms", (System.currentTimeMillis() - time));

        // The first scheduled ping comes after 250 ms, then one every ping timeout;
        // scheduleAtFixedRate never overlaps runs, so a slow ping delays the next one instead of
        // running alongside it.
        ejbPingerFuture = scheduler
                .scheduleAtFixedRate(ejbPingerTask, 250L, sessionPingTimeout, TimeUnit.MILLISECONDS);
        // Runs the watchdog check once per ping period, starting immediately. Right after
        // the first ping the missed count is 0, so the first check cannot report a loss.
        ejbWatchdogFuture = scheduler.scheduleAtFixedRate(ejbWatchDog, 0L, sessionPingTimeout, TimeUnit.MILLISECONDS);

        // The listener is registered last, after both schedules exist; the selector passes only
        // messages whose USERID matches this user, so messages about the user's other sessions
        // still arrive and are filtered by session id.
        forceLogoutListener = new ForceLogoutListener(session, connectionLostHandler);
        proxy.addMessageListener("weblogic.fip.jms.LoginStatusTopic", forceLogoutListener,
                "USERID=" + session.getUserId());
    }

    /**
     * Stops BackendPinger.
     */
    public void stop() {
        // Each field is copied to a local and nulled before it is cancelled, so a repeated stop
        // finds only nulls and just calls shutdown again.
        ejbWatchDog = null;
        ScheduledFuture<?> ejbWatchdogFuture = this.ejbWatchdogFuture;
        this.ejbWatchdogFuture = null;
        if (ejbWatchdogFuture != null) {
            // cancel(false) lets a watchdog check that is already running finish, while the pinger
            // future is cancelled with interruption.
            ejbWatchdogFuture.cancel(false);
        }
        ejbPingerTask = null;
        cancelEjbPingerFuture();

        ForceLogoutListener forceLogoutListener = this.forceLogoutListener;
        this.forceLogoutListener = null;
        if (forceLogoutListener != null) {
            // finish clears isActive first, so messages delivered after this point are ignored
            // even before the removal takes effect.
            forceLogoutListener.finish();
            proxy.removeMessageListener(forceLogoutListener);
        }
        // After shutdown the scheduler accepts no new tasks, so this instance cannot schedule
        // pings again once stopped.
        scheduler.shutdown();
    }

    private void cancelEjbPingerFuture() {
        ScheduledFuture<?> ejbPingerFuture = this.ejbPingerFuture;
        this.ejbPingerFuture = null;
        if (ejbPingerFuture != null) {
            ejbPingerFuture.cancel(true);
        }
    }

    /**
     * Returns null until a loss has been reported, then the first reason, for example "Connection
     * lost.EjbPingerWatchDog".
     */
    public String getReason() {
        return reasonRef.get();
    }

    /**
     * Judges loss by the time since the last successful ping rather than by counting failures:
     * each full checkPeriod elapsed counts as one missed ping.
     */
    private static class WatchDog implements Runnable {
        protected final Logger logger = LoggerFactory.getLogger(getClass());

        private final ConnectionLostHandler connectionLostHandler;
        private final String                name;
        private final long                  checkPeriod;
        private final int                   maxMissedPings;

        private volatile long  pingOccurAt;
        private volatile boolean connectionLostDetected;

        /**
         * @param name Watchdog name
         * @param checkPeriod Backend ping period, milliseconds
         * @param maxMissedPings Max failed pings before connection will be considered as broken
         * @param connectionLostHandler handler notified when the connection is considered lost
         */
        private WatchDog(String name, long checkPeriod, int maxMissedPings,
                ConnectionLostHandler connectionLostHandler) {
            Preconditions
                    .checkArgument(checkPeriod > 0, "Check period must be positive.CheckPeriod=%s", checkPeriod);

            Preconditions.checkArgument(maxMissedPings >= 1,
                    "Max missed pings must greater than zero. MaxMissedPings=%s", maxMissedPings);

            this.name = Preconditions.checkNotNull(name, "Watchdog name must be non null");
            this.checkPeriod = checkPeriod;
            this.maxMissedPings = maxMissedPings;
            this.connectionLostHandler = Preconditions.checkNotNull(connectionLostHandler,
                    "ConnectionLostHandler must be non null");

            pingOccurAt = System.currentTimeMillis();
        }

        @Override
        public void run() {
            // Reports on every check while the connection looks lost; the handler's compareAndSet
            // keeps repeat reports from reaching the listener.
            if (isConnectionLost()) {
                logger.debug("onConnectionLost {} missed={}, maxMissed={}  checkPeriod={}", getName(),
                        getMissedPingCount(), maxMissedPings, checkPeriod);
                connectionLostHandler.onConnectionLost("Connection lost." + getName());
            }
        }

        protected boolean isConnectionLost() {
            // The timeout flag set by EJBPingerTask forces a loss on the next check whatever the
            // elapsed time; nothing here clears it.
            return getMissedPingCount() >= maxMissedPings || connectionLostDetected;
        }

        private long getMissedPingCount() {
            // Integer division: with checkPeriod 5000 and 12000 ms since the last ping the count
            // is 2, which meets the default maximum of 2; at 9999 ms it is still 1.
            long millisFromPing = (System.currentTimeMillis() - pingOccurAt);
            return (millisFromPing / checkPeriod);
        }

        public void onPing() {
            pingOccurAt = System.currentTimeMillis();
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Makes one backend ping per run and feeds the outcome to the WatchDog; onPing is called only
     * after a ping returns normally.
     */
    private static class EJBPingerTask implements Runnable {
        private static final Logger logger = LoggerFactory.getLogger(EJBPingerTask.class);

        private final TransportProxy proxy;
        private final WatchDog      watchDog;

        private EJBPingerTask(TransportProxy proxy, WatchDog watchDog) {
            this.proxy = proxy;
            this.watchDog = watchDog;
        }

        @Override
        public void run() {
            try {
                ping();
                watchDog.onPing();
                logger.trace(" {} (EJB) ping Ok...", watchDog.getName());
            } catch (IllegalStateException e) {
                // A timeout wrapped in IllegalStateException marks the connection lost at once
                // instead of waiting maxMissedPings periods; other failures leave pingOccurAt
                // unchanged, so the missed count keeps growing.
                if (e.getCause() instanceof UncheckedTimeoutException) {
                    watchDog.connectionLostDetected = true;
                    logger.error("EJB ping failed by timeout, timeout={} ms", RemoteCall.TIMEOUT_MS, e.getCause());
                } else {
                    logger.error("EJB ping failed", e);
                }
            } catch (Exception ex) {
                logger.error("EJB ping failed", ex);
            }
        }

        private TransportProxy.Session getSession() {
            return proxy.getSession();
        }

        public void ping() throws RemoteException, DataNotFoundException {
            // A new remote stub is created for every ping, and the id comes from
            // proxy.getSession() at call time, not from the session passed to start.
            PingerRemote pinger = (PingerRemote) proxy.createRemoteObject(PingerHome.class);
            pinger.ping(getSession().getId());
        }
    }

    /**
     * Logout JMS listener - handling session logouts (force logout, password changed, session timeout).
     * Based on the reasons calls appropriate logout handler.
     */
    private static class ForceLogoutListener implements MessageListener {
        private static final Logger logger = LoggerFactory.getLogger(ForceLogoutListener.class);

        private final TransportProxy.Session session;
        private final ConnectionLostHandler  logoutHandler;

        private volatile boolean isActive = true;

        private ForceLogoutListener(TransportProxy.Session session, ConnectionLostHandler logoutHandler) {
            this.session = session;
            this.logoutHandler = logoutHandler;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onMessage(Message msg) {
            // Non-object messages, and every message after finish or after a matching logout, are
            // ignored.
            if (msg instanceof ObjectMessage && isActive) {
                try {
                    ObjectMessage objectMessage = (ObjectMessage) msg;
                    // The payload is read as a list: element 0 is a Session, and for login events
                    // element 1 is a list of killed session ids; any other shape ends in the catch
                    // below.
                    ArrayList<Object> valueObject = (ArrayList<Object>) objectMessage.getObject();
                    IUserConstants.LogoutReason logoutReason = getLogoutReason(
                            objectMessage.getStringProperty("LOGOUT_REASON_ID"));
                    // Only the password-changed id is recognised; any other id or a missing
                    // property maps to UNKNOWN and goes to the login or timeout branch.
                    if (logoutReason == IUserConstants.LogoutReason.PASSWORD_CHANGED) {
                        Long id = ((Session) valueObject.get(0)).getSessionId();
                        if (onLogout(id, ConnectionEventListener.LogoutReason.PASSWORD_CHANGED)) {
                            logger.info("Session closed by force logout because password was changed");
                        }
                    } else {
                        boolean isLogin = objectMessage.getBooleanProperty("IS_LOGIN");
                        // A login event with two elements lists the sessions killed by the new
                        // login; the loop stops at the first id equal to ours.
                        if (isLogin && valueObject.size() == 2) {
                            List<Long> killedSessionsMsg = (List<Long>) valueObject.get(1);
                            for (Long id : killedSessionsMsg) {
                                if (onLogout(id, ConnectionEventListener.LogoutReason.FORCE_LOGOUT)) {
                                    logger.info("Session closed by force logout");
                                    break;
                                }
                            }
                        } else {
                            // Any other message is treated as a backend session timeout for the
                            // session in element 0.
                            long id = ((Session) valueObject.get(0)).getSessionId();
                            if (onLogout(id, ConnectionEventListener.LogoutReason.SESSION_TIMEOUT)) {
                                logger.info("Session closed by backend ping timeout");
                            }
                        }
                    }
                } catch (Exception ex) {
                    logger.error("Error identifying logged out sessions", ex);
                }
            }
        }

        private boolean onLogout(long sessionId, ConnectionEventListener.LogoutReason logoutReason) {
            // Only the session captured at start matches; isActive is cleared before the handler
            // runs, so no later message can trigger a second logout.
            if (session.getId() == sessionId) {
                isActive = false;
                logoutHandler.onLogout(logoutReason, sessionId);
                return true;
            } else {
                return false;
            }
        }

        private IUserConstants.LogoutReason getLogoutReason(String logoutReasonIdStr) {
            IUserConstants.LogoutReason logoutReason = IUserConstants.LogoutReason.UNKNOWN;
            if (logoutReasonIdStr != null) {
                // Short.valueOf throws NumberFormatException on non-numeric text; onMessage's
                // catch logs it and the message is dropped.
                final short logoutReasonId = Short.valueOf(logoutReasonIdStr);
                if (logoutReasonId == IUserConstants.LogoutReason.PASSWORD_CHANGED.getId()) {
                    logoutReason = IUserConstants.LogoutReason.PASSWORD_CHANGED;
                }
            }
            return logoutReason;
        }

        public void finish() {
            isActive = false;
        }
    }

    /**
     * The callback the watchdog and the JMS listener report through; the anonymous handler in
     * start implements it.
     */
    private interface ConnectionLostHandler {
        void onLogout(ConnectionEventListener.LogoutReason reason, long sessionId);

        void onConnectionLost(String reason);
    }
}
