/*
 * Watches a logged-in session by pinging it and listening for forced logout. start sends one
 * synchronous ping, then schedules a pinger task and a watchdog at a fixed rate equal to the
 * session's ping timeout on a two-thread daemon scheduler, and registers a logout listener with
 * the proxy. The watchdog and the listener report through a SessionEventHandler, which calls stop
 * on logout and records the first connection-lost reason in reasonRef. stop cancels both tasks,
 * removes the listener and shuts the scheduler down.
 */
package com.calravik.connector.core.transport;

import com.calravik.common.concurrent.DaemonThreadFactory;
import com.calravik.connector.core.TransportProxy;

import fip.utils.core.exception.DataNotFoundException;

import java.rmi.RemoteException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Monitors session status.
 */
public class SessionWatcher {

  static final Logger logger = LoggerFactory.getLogger(SessionWatcher.class);

  /**
   * Read from a system property, falling back to 2 when it is unset or not an integer; passed to
   * the watchdog as its miss limit.
   */
  private static final int MAX_MISSED_EJB_PINGS =
      Integer.getInteger(decode(toChars("")), 2);

  private final TransportProxy proxy;
  final TransportProxy.ServiceListener serviceListener;
  /**
   * names is filled during class initialisation, before any instance builds this field.
   */
  private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2, new DaemonThreadFactory(names[4]));
  /**
   * Holds the first connection-lost reason; SessionEventHandler sets it only while it is null.
   */
  final AtomicReference<String> reasonRef = new AtomicReference<>();

  private volatile SessionPingWatchDog ejbWatchDog = null;
  private volatile SessionPingerTask ejbPingerTask = null;
  private volatile SessionLogoutListener forceLogoutListener = null;

  private volatile ScheduledFuture<?> ejbWatchdogFuture;
  private volatile ScheduledFuture<?> ejbPingerFuture;

  private static final String[] names = {decode(toChars("")),
    decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
  };

  public SessionWatcher(TransportProxy proxy, TransportProxy.ServiceListener serviceListener) {
    this.proxy = proxy;
    this.serviceListener = serviceListener;
  }

  public void start(TransportProxy.Session session) throws RemoteException, DataNotFoundException {
    SessionEventHandler handler = new SessionEventHandler(this);
    // Cancels a pinger left by an earlier start.
    cancelEjbPingerFuture();
    long pingTimeout = session.getPingTimeout();
    ejbWatchDog = new SessionPingWatchDog(names[1], pingTimeout, MAX_MISSED_EJB_PINGS, handler, null);
    ejbPingerTask = new SessionPingerTask(proxy, ejbWatchDog, null);
    long time = System.currentTimeMillis();
    try {
      // One synchronous ping before scheduling, so an unreachable server fails start with
      // RemoteException and nothing is scheduled or registered.
      ejbPingerTask.ping();
      ejbWatchDog.onPing();
      logger.debug(names[2],  System.currentTimeMillis() - time);
    }
    catch (RemoteException ex) {
      throw ex;
    }
    // Both tasks repeat every pingTimeout ms, which must be positive or scheduling throws
    // IllegalArgumentException; the pinger's first run is 250 ms after the watchdog's.
    ejbPingerFuture = scheduler.scheduleAtFixedRate(ejbPingerTask, 250 , pingTimeout, TimeUnit.MILLISECONDS);
    ejbWatchdogFuture = scheduler.scheduleAtFixedRate(ejbWatchDog, 0, pingTimeout, TimeUnit.MILLISECONDS);
    forceLogoutListener = new SessionLogoutListener(session, handler, null);
    proxy.addMessageListener(names[3], forceLogoutListener, names[0] + session.getUserId());
  }

  public void stop() {
    // Fields are nulled before their futures are cancelled. The watchdog is cancelled without
    // interruption, the pinger with it, so a ping in progress is interrupted. Because the
    // scheduler is shut down, a later start on this instance has its scheduling rejected.
    ejbWatchDog = null;
    ScheduledFuture<?> tmp = ejbWatchdogFuture;
    ejbWatchdogFuture = null;
    if (tmp != null) {
      tmp.cancel(false);
    }
    ejbPingerTask = null;
    cancelEjbPingerFuture();
    SessionLogoutListener listenerlet = forceLogoutListener;
    forceLogoutListener = null;
    if (listenerlet != null) {
      listenerlet.finish();
      proxy.removeMessageListener(listenerlet);
    }
    scheduler.shutdown();
  }

  private void cancelEjbPingerFuture() {
    ScheduledFuture<?> tmp = ejbPingerFuture;
    ejbPingerFuture = null;
    if (tmp != null) {
      tmp.cancel(true);
    }
  }

  public String getReason() {
    return reasonRef.get();
  }

  private static char[] toChars(String text) {
    char[] arr = text.toCharArray();
    if (arr.length < 2) {
      arr[0] ^= 0x2b;
    }
    return arr;
  }

  private static String decode(char[] arr) {
    for (int i = 0; i < arr.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 53;
          break;
        case 1:
          key = 73;
          break;
        case 2:
          key = 116;
          break;
        case 3:
          key = 97;
          break;
        default:
          key = 43;
          break;
      }
      arr[i] = (char) (arr[i] ^ key);
    }
    return new String(arr).intern();
  }
}
