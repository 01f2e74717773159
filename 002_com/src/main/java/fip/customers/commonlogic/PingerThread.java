/*
 * Keeps a server session alive by creating a pinger bean through JNDI and calling ping with the
 * session id, driven by a daemon Timer. Each PingerTask runs once and schedules its successor.
 * After a ping it waits the full interval, and after a slow creation it waits a tenth of that.
 * After a failed creation it retries at once, up to a limit. When the server reports the session
 * gone or the retries run out, the timer is cancelled and the listener is told once; close stops
 * the cycle without telling it.
 */
package fip.customers.commonlogic;

import com.calravik.common.concurrent.DynamicExecutorService;
import com.google.common.base.Preconditions;

import fip.customers.etier.pinger.PingerHome;
import fip.customers.etier.pinger.PingerRemote;
import fip.utils.core.exception.DataNotFoundException;
import fip.utils.core.jndi.EJBServiceLocator;
import fip.utils.core.jndi.JNDIEnvironmentProps;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class PingerThread {
    protected static final Logger logger = LoggerFactory.getLogger("PingerThread");

    private final JNDIEnvironmentProps jndiEnvironmentProps;
    private final long sessionId;
    private final long pingTimeout;
    private final long recreateTimeout;
    private final int maxRetries;
    private final ExecutorService pool;
    private final Timer timer;
    private PingerListener pingerListener;

    public PingerThread(JNDIEnvironmentProps jndi, long sessionId, long pingInterval, PingerListener pingerListener) {
        Preconditions.checkNotNull(pingerListener, "pingerListener");
        jndiEnvironmentProps = jndi;
        this.sessionId = sessionId;
        // A non-positive interval falls back to 20000 ms, which gives a recreateTimeout of 2000
        // ms.
        pingTimeout = (pingInterval > 0) ? pingInterval : 20000;
        recreateTimeout = pingTimeout / 10;
        // Read from a system property, default 3; with 3, a run of failed creations makes four
        // attempts before the session is finished.
        maxRetries = Integer.getInteger("fip.pinger.max_retry", 3);
        // Bean creation runs in this pool so the timer thread can give up after recreateTimeout
        // while a hung creation goes on elsewhere. The threads are daemons, and the upper bound is
        // read from fip.PingerThread.maxThreadCount, default 5.
        pool = new DynamicExecutorService(
                new ThreadFactory() {
                    private final AtomicLong counter = new AtomicLong();

                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread result = new Thread(runnable, "PingerThreadPool-" + (counter.getAndIncrement()));
                        result.setDaemon(true);
                        return result;
                    }
                },
                0, Integer.getInteger("fip.PingerThread.maxThreadCount", 5)
        );
        timer = new Timer("PingerThread", true);
        this.pingerListener = pingerListener;
        timer.schedule(new PingerTask(), 0);
    }

    public synchronized void close() {
        logger.debug("Requested to stop");
        timer.cancel();
        // Clearing the listener makes isAlive false and keeps a later finishSession from
        // notifying.
        pingerListener = null;
    }

    private synchronized void finishSession() {
        logger.debug("finish session:{}", sessionId);
        if (pingerListener != null) {
            timer.cancel();
            pingerListener.onSessionClosed();
            pingerListener = null;
        }
    }

    public synchronized boolean isAlive() {
        return pingerListener != null;
    }

    private class PingerTask extends TimerTask {
        /**
         * Counts consecutive failed creations; reconnect increments it, while recreate and
         * schedule start new tasks at 0.
         */
        private final long currentRetry;

        private PingerTask() {
            this(0);
        }

        public PingerTask(long currentRetry) {
            this.currentRetry = currentRetry;
        }

        @Override
        public void run() {
            logger.debug("pinger creating...");
            final Future<PingerRemote> future = pool.submit(new Callable<PingerRemote>() {
                @Override
                public PingerRemote call() {
                    return (PingerRemote) EJBServiceLocator.getInstance().createSlsb(jndiEnvironmentProps, PingerHome.class);
                }
            });
            // removes the bean as soon as its creation completes
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Waits with no time limit; any failure from creation or from remove is
                        // discarded.
                        PingerRemote pinger = future.get();
                        pinger.remove();
                    } catch (Exception ignore) {
                    }
                }
            });
            PingerRemote pinger;
            try {
                // Only this wait is bounded. On timeout the creation keeps running in the pool,
                // and the companion task still removes the bean when it arrives.
                pinger = future.get(recreateTimeout, TimeUnit.MILLISECONDS);
                logger.debug("pinger created");
            } catch (InterruptedException e) {
                // Returns without scheduling another task, so pinging stops and the listener is
                // not told.
                return;
            } catch (ExecutionException e) {
                logger.error("can not create pinger", e.getCause());
                reconnect();
                return;
            } catch (TimeoutException e) {
                logger.warn("pinger timeout {} ms", recreateTimeout);
                recreate();
                return;
            }

            try {
                logger.debug("ping...");
                // DataNotFoundException means the server no longer knows the session; any other
                // failure is logged and pinging continues at the normal interval.
                pinger.ping(sessionId);
                logger.debug("ping ok");
                schedule();
            } catch (DataNotFoundException e) {
                logger.info("session closed", e);
                finishSession();
            } catch (Exception e) {
                logger.error("pinger failed", e);
                schedule();
            }
        }

        private void reconnect() {
            // With maxRetries 3, tasks with counts 0, 1 and 2 log 3, 2 and 1 retries left and
            // schedule the next task at once; the task with count 3 finishes the session.
            if (currentRetry < maxRetries) {
                logger.warn("retries left: {}", maxRetries - currentRetry);
                timer.schedule(new PingerTask(currentRetry + 1), 0);
            } else {
                logger.info("maximum retries exceeded");
                finishSession();
            }
        }

        private void recreate() {
            // A timeout does not count as a failure: the new task starts at zero retries after
            // recreateTimeout.
            timer.schedule(new PingerTask(), recreateTimeout);
        }

        private void schedule() {
            timer.schedule(new PingerTask(), pingTimeout);
        }
    }
}
