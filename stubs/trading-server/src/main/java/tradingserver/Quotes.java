/*
 * Part of the stand-in for the trading server (stubs/trading-server): the quote engine of the
 * server.
 */
package tradingserver;

import fip.calendar.common.TradingSession;
import fip.calendar.common.TradingSessionChange;
import fip.qcharts.common.Candlestick;
import fip.quotes.common.HighLowValues;
import fip.quotes.common.IQuote;
import fip.quotes.common.Quote;
import fip.quotes.common.quotecache.LastQuotesData;
import fip.quotes.common.quotecache.NewQuoteMessage;
import fip.quotes.common.transformation.Transformation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;

/**
 * Every tick moves the rates of each pair by a few pips, from the rates of the data file, and
 * publishes each dealing desk's quote on the quote topic; the last quotes of each desk and its
 * client tiers are kept for the quote cache bean.
 */
final class Quotes {

    static final String TOPIC = "weblogic.fip.jms.MMQuoteTopic";
    static final String FX_DAY_TOPIC = "weblogic.fip.jms.FXDayChangeTopic";
    static final long TICK_MS = 200;
    private static final double VOLUME = 10_000_000;

    private final TradingServer server;
    private final Random random = new Random();
    private final Map<Long, double[]> rates = new LinkedHashMap<>();
    private final Map<Long, LastQuotesData> lastQuotes = new LinkedHashMap<>();
    private final Map<Long, LastQuotesData> previousDayClose = new LinkedHashMap<>();
    private final Map<Long, LastQuotesData> currentDayOpen = new LinkedHashMap<>();
    /** The time and bid of each quote of a client tier in a pair, by "tier|pair", for the candles. */
    private final Map<String, List<double[]>> history = new HashMap<>();
    /** Quote ids grow across restarts, as the connector drops a quote older than the last. */
    private long quoteId = System.currentTimeMillis() * 1000;
    private ScheduledExecutorService ticker;
    /** The current forex day and when it opened. */
    volatile long fxSessionId = 1;
    volatile long dayStart;

    Quotes(TradingServer server) {
        this.server = server;
        for (Data.Pair pair : server.data.pairs.values()) {
            rates.put(pair.id, new double[]{pair.bid, pair.ask});
        }
        long transformationId = 0;
        for (Data.Party desk : server.data.dealingDesks()) {
            LastQuotesData data = new LastQuotesData(desk.id, server.data.mmCurrencyPairs(desk.id),
                    server.data.clientTiers(desk.id));
            for (Data.Tier tier : server.data.tiersOf(desk.id)) {
                for (Data.Pair pair : server.data.pairs.values()) {
                    data.updateTransformation(new Transformation(++transformationId, desk.id, pair.id, tier.id,
                            tier.transformationType, tier.bidShift, tier.askShift, tier.spread, pair.pipPrice));
                    data.setHighLow(new HighLowValues(tier.id, pair.id));
                }
            }
            lastQuotes.put(desk.id, data);
        }
    }

    /**
     * The data file's rates closed the previous forex day; the first tick opens the current one.
     */
    void start() throws JMSException {
        publish(0);
        snapshot(previousDayClose);
        dayStart = System.currentTimeMillis();
        tick();
        snapshot(currentDayOpen);
        ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "Quotes");
            thread.setDaemon(true);
            return thread;
        });
        ticker.scheduleAtFixedRate(() -> {
            try {
                tick();
            } catch (JMSException | RuntimeException e) {
                System.err.println("Quote tick failed: " + e);
            }
        }, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * Ends the forex day: its last quotes close it and open the next one, which each dealing desk's
     * clients are told of.
     */
    synchronized void newForexDay() throws JMSException {
        snapshot(previousDayClose);
        long previousStart = dayStart;
        dayStart = System.currentTimeMillis();
        fxSessionId++;
        snapshot(currentDayOpen);
        for (long desk : lastQuotes.keySet()) {
            server.jms.publish(FX_DAY_TOPIC, new TradingSessionChange(desk,
                    session(fxSessionId - 1, desk, previousStart), session(fxSessionId, desk, dayStart)),
                    Map.of("DDID", desk));
        }
    }

    /**
     * A forex day of a dealing desk: it lasts a day from its start.
     */
    static TradingSession session(long id, long dealingDeskId, long start) {
        return new TradingSession(id, dealingDeskId, new Date(start), new Date(start + TimeUnit.DAYS.toMillis(1)));
    }

    /**
     * Stops ticking once the tick under way has been published.
     */
    void stop() {
        if (ticker != null) {
            ticker.shutdown();
            try {
                ticker.awaitTermination(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Moves each pair's mid by up to two pips either way, keeps its spread, publishes, and fills
     * the pending orders that the new quotes reach.
     */
    void tick() throws JMSException {
        publish(2);
        server.book.fillPendingOrders();
    }

    private synchronized void publish(int maxPips) throws JMSException {
        long now = System.currentTimeMillis();
        for (Data.Pair pair : server.data.pairs.values()) {
            double[] bidAsk = rates.get(pair.id);
            double move = (random.nextInt(2 * maxPips + 1) - maxPips) * pair.pipPrice;
            bidAsk[0] = round(bidAsk[0] + move, pair.digits);
            bidAsk[1] = round(bidAsk[1] + move, pair.digits);
            for (Map.Entry<Long, LastQuotesData> desk : lastQuotes.entrySet()) {
                Quote quote = new Quote(++quoteId, desk.getKey(), pair.id, bidAsk[0], bidAsk[1], VOLUME, now,
                        fxSessionId);
                desk.getValue().updateMMQuote(quote);
                for (Data.Tier tier : server.data.tiersOf(desk.getKey())) {
                    history.computeIfAbsent(tier.id + "|" + pair.id, key -> new ArrayList<>())
                            .add(new double[]{now, desk.getValue().getLastQuote(pair.id, tier.id).getBid()});
                }
                server.jms.publish(TOPIC, new NewQuoteMessage(quote),
                        Map.of("DDID", desk.getKey(), NewQuoteMessage.MESSAGE_NAME_PROP, NewQuoteMessage.MESSAGE_NAME));
            }
        }
    }

    /**
     * The current quote of a client tier of the dealing desk.
     */
    synchronized IQuote tierQuote(long dealingDeskId, long clientTierId, long pairId) {
        return lastQuotes.get(dealingDeskId).getLastQuote(pairId, clientTierId);
    }

    /**
     * The candles of the client tier's bids in the pair, oldest first: one for each period whose
     * start lies in [from, to) and in which the server quoted; the volume is the number of quotes.
     */
    synchronized List<Candlestick> candles(long clientTierId, long pairId, long periodMs, long from, long to) {
        List<Candlestick> candles = new ArrayList<>();
        Candlestick candle = null;
        for (double[] tick : history.getOrDefault(clientTierId + "|" + pairId, List.of())) {
            long start = (long) tick[0] - Math.floorMod((long) tick[0], periodMs);
            if (start < from || start >= to) {
                continue;
            }
            double bid = tick[1];
            if (candle == null || candle.getLongTime() != start) {
                candle = Candlestick.getCandlestick(start, bid, 0);
                candles.add(candle);
            }
            candle.setHigh(Math.max(candle.getHigh(), bid));
            candle.setLow(Math.min(candle.getLow(), bid));
            candle.setClose(bid);
            candle.increaseVolume(1);
        }
        return candles;
    }

    private static double round(double value, int digits) {
        double scale = Math.pow(10, digits);
        return Math.round(value * scale) / scale;
    }

    private synchronized void snapshot(Map<Long, LastQuotesData> into) {
        for (long desk : lastQuotes.keySet()) {
            into.put(desk, copy(lastQuotes, desk));
        }
    }

    /**
     * A copy of the last quotes of the dealing desk, or null for a desk the server does not have.
     */
    synchronized LastQuotesData lastQuotesOf(long dealingDeskId) {
        return copy(lastQuotes, dealingDeskId);
    }

    /**
     * The quotes the dealing desk's forex day opened with.
     */
    synchronized LastQuotesData currentDayOpenOf(long dealingDeskId) {
        return copy(currentDayOpen, dealingDeskId);
    }

    /**
     * The quotes the dealing desk's previous forex day closed with.
     */
    synchronized LastQuotesData previousDayCloseOf(long dealingDeskId) {
        return copy(previousDayClose, dealingDeskId);
    }

    private LastQuotesData copy(Map<Long, LastQuotesData> from, long dealingDeskId) {
        LastQuotesData data = from.get(dealingDeskId);
        if (data == null) {
            return null;
        }
        LastQuotesData copy = new LastQuotesData(dealingDeskId, server.data.mmCurrencyPairs(dealingDeskId),
                server.data.clientTiers(dealingDeskId));
        for (long pairId : data.getCurrencyPairIds()) {
            data.cloneCurrencyPairData(pairId, copy);
        }
        return copy;
    }
}
