/*
 * Builds four connector facades over one TransportProxy, starts them in parallel on a
 * caller-supplied executor, stops them, and answers session questions by reading the proxy's
 * session or delegating to the facades. create() must run before connect(), because connect
 * submits start tasks for the facade fields that create() fills, and those fields are null until
 * then. connect() starts all four at once, passing earlier tasks' futures to the market-maker and
 * quotes facades, then waits for all of them. On any failure it stops every facade and throws. A
 * flag guarded by the instance monitor turns away a second connect while one is running, and
 * disconnect clears that flag and stops the facades, logging errors instead of throwing them.
 */
package com.calravik.connector.core;

import com.calravik.connector.core.facades.WCalendarFacade;
import com.calravik.connector.core.facades.WMMakerFacade;
import com.calravik.connector.core.facades.WMTMMFacade;
import com.calravik.connector.core.facades.WQuotesFacade;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.core.RecoverableException;

import fip.mtmm.common.ct.IClientTier;
import fip.mtmm.common.ct.IClientTierCache;
import fip.utils.core.Stoppable;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Facades {

    private static final Logger logger = LoggerFactory.getLogger(Facades.class);
    private final TransportProxy transportProxy;
    /**
     * Volatile so that references written by create() are seen, without locking, by the executor
     * threads and getter callers that read them later.
     */
    private volatile WMTMMFacade wMTMMFacade;
    private volatile WCalendarFacade wCalendarFacade;
    private volatile WMMakerFacade wMMakerFacade;
    private volatile WQuotesFacade wQuotesFacade;
    /**
     * Read and written only inside synchronized(this) blocks, which makes the check-and-set in
     * connect atomic.
     */
    private boolean isConnectInProgress = false;
    /**
     * Set once in create() from the session and only returned afterwards.
     */
    private boolean integrationMode = false;
    public static boolean z;

    /**
     * Log and exception texts, looked up by index throughout the class and built once when the
     * class initialises.
     */
    private static final String[] messages = {
            decodeString(decodeChars("")), //0

            decodeString(decodeChars("")), //1

            decodeString(decodeChars("")), //2

            decodeString(decodeChars("")), //3

            decodeString(decodeChars("")), //4

            decodeString(decodeChars("")), //5

            decodeString(decodeChars("")), //6

            decodeString(decodeChars("")), //7

            decodeString(decodeChars("")), //8

            decodeString(decodeChars("")), //9

            decodeString(decodeChars("")), //10

            decodeString(decodeChars("")), //11

            decodeString(decodeChars("")), //12

            decodeString(decodeChars("")), //13

            decodeString(decodeChars("")), //14

            decodeString(decodeChars("")), //15

            decodeString(decodeChars("")), //16

            decodeString(decodeChars("")), //17

            decodeString(decodeChars("")), //18

            decodeString(decodeChars("")), //19

            decodeString(decodeChars("")), //20

            decodeString(decodeChars("")), //21

            decodeString(decodeChars("")), //22

            decodeString(decodeChars("")), //23

            decodeString(decodeChars("")), //24

            decodeString(decodeChars("")), //25

            decodeString(decodeChars("")), //26

            decodeString(decodeChars("")), //27

            decodeString(decodeChars("")), //28

            decodeString(decodeChars("")), //29

            decodeString(decodeChars("")), //30

            decodeString(decodeChars(""))}; //31

    public Facades(TransportProxy transportProxy) {
        this.transportProxy = transportProxy;
    }

    /**
     * Reads the integration mode first, then constructs the facades in a fixed order; the quotes
     * facade also receives this instance. Any exception ends the build, and the elapsed time is
     * logged only on success.
     */
    public void create() {
        long start = System.currentTimeMillis();
        try {
            integrationMode = transportProxy.getSession().isIntegrationMode();
            logger.info(messages[11], integrationMode);
            logger.debug(messages[8]);
            logger.debug(messages[9]);
            wMTMMFacade = new WMTMMFacade(transportProxy);
            logger.debug(messages[10]);
            wCalendarFacade = new WCalendarFacade(transportProxy);
            logger.debug(messages[7]);
            wMMakerFacade = new WMMakerFacade(transportProxy);
            logger.debug(messages[13]);
            wQuotesFacade = new WQuotesFacade(this, transportProxy);
        } catch (Exception ex) {
            // Facades built before the failure stay in their fields; stopFacade skips the null
            // ones, so a later disconnect still stops the rest.
            throw new UnrecoverableException(messages[6], ex);
        }
        logger.debug(messages[12], System.currentTimeMillis() - start);
    }

    /**
     * Stops the Calravik connector by disconnecting its facades.
     */
    public void stop() {
        disconnect();
    }

    /**
     * Submits all four start tasks before waiting on any of them. The market-maker task receives
     * the MTMM future and the executor, and the quotes task receives all three earlier futures, so
     * their start methods can depend on those results.
     */
    private void startFacades(ExecutorService executorService) throws Exception {
        logger.debug(messages[21]);
        long start = System.currentTimeMillis();
        final Future<WMTMMFacade> wMTMMFacadeFuture = executorService.submit(new TimedCallable<WMTMMFacade>(this, wMTMMFacade) {
            @Override
            public void startImpl(WMTMMFacade facade) throws Exception {
                facade.start();
            }
        });
        final Future<WCalendarFacade> wCalendarFacadeFuture = executorService.submit(new TimedCallable<WCalendarFacade>(this, wCalendarFacade) {
            @Override
            public void startImpl(WCalendarFacade facade) throws Exception {
                facade.start();
            }
        });
        final Future<WMMakerFacade> wMMakerFacadeFuture = executorService.submit(new TimedCallable<WMMakerFacade>(this, wMMakerFacade) {
            @Override
            public void startImpl(WMMakerFacade facade) throws Exception {
                facade.start(wMTMMFacadeFuture, executorService);
            }
        });
        Future<?> future = executorService.submit(new TimedCallable<WQuotesFacade>(this, wQuotesFacade) {
            @Override
            public void startImpl(WQuotesFacade facade) throws Exception {
                facade.start(wMTMMFacadeFuture, wCalendarFacadeFuture, wMMakerFacadeFuture, executorService);
            }
        });
        // Each get blocks until its task ends. A failed task surfaces as an ExecutionException
        // that skips the remaining gets and the timing log, and tasks still running are not
        // cancelled here.
        wMTMMFacadeFuture.get();
        wCalendarFacadeFuture.get();
        wMMakerFacadeFuture.get();
        future.get();
        logger.debug(messages[22], System.currentTimeMillis() - start);
    }

    /**
     * Stops in a different order from startup: MTMM, market maker, calendar, then quotes. Each
     * stop is isolated by stopFacade, so one failure does not keep the others from stopping.
     */
    private void stopFacades() {
        logger.debug(messages[30]);
        stopFacade(wMTMMFacade);
        stopFacade(wMMakerFacade);
        stopFacade(wCalendarFacade);
        stopFacade(wQuotesFacade);
        logger.debug(messages[31]);
    }

    /**
     * The null check covers facades that create() never reached. Exceptions are logged with the
     * facade's class and never rethrown.
     */
    private void stopFacade(Stoppable facade) {
        if (facade == null) {
            return;
        }
        try {
            facade.stop();
            logger.debug(messages[15], facade.getClass());
        } catch (Exception e) {
            logger.error(messages[14], facade.getClass(), e);
        }
    }

    /**
     * Clears the in-progress flag under the monitor before stopping, so a new connect can begin
     * afterwards. Errors from stopping are logged, not thrown.
     */
    public void disconnect() {
        synchronized (this) {
            isConnectInProgress = false;
        }
        try {
            logger.debug(messages[4]);
            try {
                stopFacades();
            } catch (Exception ex) {
                logger.error(messages[2], ex);
            }
            logger.debug(messages[0]);
        } catch (Exception ex) {
            logger.error(messages[1], ex);
        }
        logger.debug(messages[5]);
        logger.debug(messages[3]);
    }

    /**
     * The check and set happen under one lock, so of two concurrent callers only one starts the
     * facades. The other returns at once without waiting for the result.
     */
    public void connect(ExecutorService executorService) {
        synchronized (this) {
            if (isConnectInProgress) {
                logger.debug(messages[20]);
                return;
            }
            isConnectInProgress = true;
        }
        try {
            logger.debug(messages[16]);
            startFacades(executorService);
            logger.debug(messages[18]);
        } catch (Exception ex) {
            logger.error(messages[17], ex);
            try {
                // Stops every facade, including any that did start, before rethrowing; stopFacade
                // already logs per-facade errors.
                stopFacades();
            } catch (Exception e) {
                // It is OK. Ignore it.
            }
            throw new UnrecoverableException(messages[19], ex);
        } finally {
            // Runs on success and on failure, so a later connect is never blocked by a stale flag.
            synchronized (this) {
                isConnectInProgress = false;
            }
        }
    }

    public WQuotesFacade getQuotesFacade() {
        return wQuotesFacade;
    }

    public WMMakerFacade getMMakerFacade() {
        return wMMakerFacade;
    }

    public WMTMMFacade getMTMMFacade() {
        return wMTMMFacade;
    }

    public WCalendarFacade getCalendarFacade() {
        return wCalendarFacade;
    }

    /**
     * wMMakerFacade is null before create(), so calling this earlier throws NullPointerException;
     * the same holds for getCurrencyPairId.
     */
    public CurrencyPair getCurrencyPair(long currencyPairId) {
        return wMMakerFacade.getCurrencyPair(currencyPairId);
    }

    public long getCurrencyPairId(CurrencyPair currencyPair) {
        return wMMakerFacade.getCurrencyPairId(currencyPair);
    }

    /**
     * Introducing-broker sessions are rejected. For any other party type, the session's business
     * party id is returned as the market taker id.
     */
    public long getMarketTakerId() {
        if (isSessionInIntroducingBroker()) {
            throw new UnsupportedOperationException(messages[23]);
        }
        return transportProxy.getSession().getBusinessPartyId();
    }

    /**
     * Each of these three checks compares the session's party type with one enum constant, so at
     * most one of them is true for a session.
     */
    public boolean isSessionInRetailTrader() {
        return transportProxy.getSession().getBusinessPartyType() == TransportProxy.BPartyType.TRADER;
    }

    public boolean isSessionInIntroducingBroker() {
        return transportProxy.getSession().getBusinessPartyType() == TransportProxy.BPartyType.IBROKER;
    }

    public boolean isSessionInDealingDesk() {
        return transportProxy.getSession().getBusinessPartyType() == TransportProxy.BPartyType.DEALER;
    }

    public boolean isIntegrationMode() {
        return integrationMode;
    }

    /**
     * The session's dealing desk id serves as the market maker id.
     */
    public long getMarketMakerId() {
        return transportProxy.getSession().getDealingDeskId();
    }

    public long getBusinessPartyId() {
        return transportProxy.getSession().getBusinessPartyId();
    }

    public long getCurrentSessionUserId() {
        return transportProxy.getSession().getUserId();
    }

    /**
     * 0 - default Client Tier.
     */
    public long getClientTierId() {
        // For a retail trader, looks up the tier keyed by (market taker id, market maker id) in
        // the MTMM cache; a missing cache or a missing tier throws RecoverableException. For an
        // introducing broker, any failure is logged and rethrown with the business party id
        // appended. Dealer and any other type fall through to 0.
        if (isSessionInRetailTrader()) {
            IClientTierCache cache = wMTMMFacade.getClientTiersCache();
            if (cache == null) {
                throw new RecoverableException(messages[27]);
            }
            IClientTier clientTier = cache.getClientTier(getMarketTakerId(), getMarketMakerId());
            if (clientTier == null) {
                throw new RecoverableException(messages[24]);
            }
            return clientTier.getId();
        }
        if (isSessionInIntroducingBroker()) {
            try {
                return wMTMMFacade.getDefaultClientTier();
            } catch (Exception ex) {
                logger.error(messages[25], getBusinessPartyId(), ex);
                throw new RecoverableException(messages[26] + getBusinessPartyId(), ex);
            }
        }
        return 0;
    }

    /**
     * Does the same cache lookup as the retail-trader branch, but with a caller-given taker id and
     * no check of the session's party type.
     */
    public long getClientTierId(long marketTakerId) {
        IClientTierCache cache = wMTMMFacade.getClientTiersCache();
        if (cache == null) {
            throw new RecoverableException(messages[29]);
        }
        IClientTier clientTier = cache.getClientTier(marketTakerId, getMarketMakerId());
        if (clientTier == null) {
            throw new RecoverableException(messages[28]);
        }
        return clientTier.getId();
    }

    /**
     * Lets the executor start one facade. The future's value is the facade itself, the start time
     * is logged, and any exception is wrapped in UnrecoverableException.
     */
    abstract static class TimedCallable<T> implements Callable<T> {

        private final Facades owner;
        private final T facade;

        private static final String[] strings = {
                decodeString(decodeChars("")), //0

                decodeString(decodeChars(""))}; //1

        public TimedCallable(Facades owner, T facade) {
            this.owner = owner;
            this.facade = facade;
        }

        /**
         * Starts the facade and logs how long it took.
         */
        @Override
        public T call() throws Exception {
            try {
                long start = System.currentTimeMillis();
                startImpl(facade);
                logger.debug(strings[1], facade.getClass(), System.currentTimeMillis() - start);
                return facade;
            } catch (Exception ex) {
                throw new UnrecoverableException(strings[0], ex);
            }

        }

        /**
         * Subclasses put the facade's actual start call here, with whatever extra arguments it
         * needs.
         */
        protected abstract void startImpl(T facade) throws Exception;

        /**
         * Turns the input into a char array. Only a one-character input has its single char XORed
         * with a fixed mask first.
         */
        private static char[] decodeChars(String pass) {
            char[] chars = pass.toCharArray();
            if (chars.length == 1) {
                chars[0] ^= 0x21;
            }
            return chars;
        }

        /**
         * XORs each char in place with a key that repeats every five positions, then returns the
         * interned string.
         */
        private static String decodeString(char[] chars) {
            int i = 0;
            for (int length = chars.length; i < length; i++) {
                chars[i] ^= i % 5 == 0 ? 14 :
                        i % 5 == 1 ? 116 :
                                i % 5 == 2 ? 11 :
                                        i % 5 == 3 ? 119 : 33;
            }
            return new String(chars).intern();
        }
    }

    /**
     * Same shape as TimedCallable.decodeChars, but uses its own mask.
     */
    private static char[] decodeChars(String pass) {
        char[] chars = pass.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x5b;
        }
        return chars;
    }

    /**
     * Same in-place repeating five-position XOR as TimedCallable.decodeString, but with this
     * class's own key values.
     */
    private static String decodeString(char[] chars) {
        int i = 0;
        for (int length = chars.length; i < length; i++) {
            chars[i] ^= i % 5 == 0 ? 110 :
                    i % 5 == 1 ? 5 :
                            i % 5 == 2 ? 27 :
                                    i % 5 == 3 ? 17 : 91;
        }
        return new String(chars).intern();
    }
}
