package com.calravik.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calravik.connector.account.UplCalculatorService;
import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.account.common.PositionSnapshot;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.account.view.AccountAdapter;
import com.calravik.connector.account.view.AccountMapper;
import com.calravik.connector.account.view.AccountViewer;
import com.calravik.connector.account.view.DealViewer;
import com.calravik.connector.account.view.TicketHistoryViewer;
import com.calravik.connector.charts.CandleProviderService;
import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.charts.common.OrderingAlgorithm;
import com.calravik.connector.charts.view.impl.MonthPeriodCandlesticksPagedList;
import com.calravik.connector.core.ShiftingMessageListenerAdapter;
import com.calravik.connector.core.collections.ExpiringMap;
import com.calravik.connector.core.collections.LongExpiringCache;
import com.calravik.connector.core.collections.LongHashMap;
import com.calravik.connector.order.common.LimitOrder;
import com.calravik.connector.order.common.MarketOrder;
import com.calravik.connector.order.common.Order;
import com.calravik.connector.order.common.OrderErrorCode;
import com.calravik.connector.order.common.OrderRejectedException;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.place.AbstractOrderValue;
import com.calravik.connector.order.place.ExternalOrderPlacer;
import com.calravik.connector.order.place.LimitOrderValue;
import com.calravik.connector.order.place.MarketOrderValue;
import com.calravik.connector.order.place.OrderListenerAdapter;
import com.calravik.connector.order.place.OrderNotifier;
import com.calravik.connector.order.place.OrderRateService;
import com.calravik.connector.order.place.PendingRateCallback;
import com.calravik.connector.order.place.PendingRateChecker;
import com.calravik.connector.order.view.OrderMapper;
import com.calravik.connector.order.view.OrderViewer;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.Quote;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.LastQuoteCache;

import fip.reports.common.CloseTicketData;
import fip.reports.common.OpenTicketData;
import fip.reports.common.TicketHistoryReportData;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.jms.Message;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tradingserver.TradingServer;

/**
 * The trading services through the connector, logged in as demo against the stand-in trading server: account 3001
 * (USD) trades EUR/USD in client tier 10, whose limit orders keep 5 pips and stop orders 10 pips from the market.
 */
public class TradingTest {

    private static final long ACCOUNT = 3001;
    private static final CurrencyPair EUR_USD = CurrencyPair.getInstance("EUR/USD");
    /**
     * One pip of EUR/USD; the tier's distances and the order rates below are counted in it.
     */
    private static final double PIP = 0.0001;
    private static TradingServer server;
    private static Connector connector;

    @BeforeClass
    public static void connect() throws Exception {
        // The connector's t3 url points at this first free port; the server is given a second free
        // port as well.
        int port = StandIn.freePort();
        server = TradingServer.start(Paths.get(StandIn.DATA), port, StandIn.freePort());
        connector = StandIn.connector(port, "demo");
        connector.start();
    }

    @AfterClass
    public static void disconnect() {
        // The connector is stopped before the server it is connected to.
        connector.stop();
        server.stop();
    }

    private static <T extends Service> T service(Class<T> type) {
        return connector.getService(type);
    }

    private static Order place(AbstractOrderValue order) throws Exception {
        order.setExternalOrderId("T-" + System.nanoTime());
        // nanoTime keeps the external ids of successive orders apart. The 10 second limit turns a
        // reply that never comes into a TimeoutException instead of a hung test.
        return service(ExternalOrderPlacer.class).placeOrder(order).get(10, TimeUnit.SECONDS);
    }

    private static double marketRate(Order order) {
        // Valid only for the result of a market order; any other order type throws a
        // ClassCastException here.
        return ((MarketOrder) order).getRate();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Checks up to 100 times, 100 ms apart, which is about ten seconds. The final assertion
        // checks once more, so a condition that never holds fails the test with the given message.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static Quote quote() {
        try {
            return service(LastQuoteCache.class).getLastQuote(EUR_USD);
        } catch (UnknownCurrencyPairException e) {
            // The checked exception is wrapped so quote() can be called inside the BooleanSupplier
            // lambdas passed to await.
            throw new IllegalStateException(e);
        }
    }

    private static double ask() {
        return quote().getAskPrice();
    }

    private static double position() throws Exception {
        // The base size of account 3001's EUR/USD position, signed by side; the tests compare
        // against it before and after their trades.
        return service(AccountViewer.class).getPositionSnapshot(ACCOUNT, EUR_USD).getBaseSize();
    }

    @Test(timeout = 60000)
    public void marketOrderIsFilledIntoThePositionAndMapped() throws Exception {
        double before = position();
        Order bought = place(new MarketOrderValue(ACCOUNT, EUR_USD, 10000));
        OrderMapper mapper = service(OrderMapper.class);
        String externalId = mapper.getExternalOrderId(bought.getId());
        assertTrue(externalId.startsWith("T-"));
        // The mapping runs both ways: the external id maps back to a list whose first entry is the
        // same order.
        assertEquals(bought.getId(), mapper.getOrderIdList(externalId)[0]);
        // The size is read after place has returned and compared with a tolerance, so the fill
        // must already show in the position.
        assertEquals(before + 10000, position(), 1e-6);
        place(new MarketOrderValue(ACCOUNT, EUR_USD, -10000));
        assertEquals(before, position(), 1e-6);
    }

    @Test(timeout = 60000)
    public void refusedOrdersComeBackAsTheConnectorsError() throws Exception {
        // The queue carries the listener's error code to the test, and poll waits up to ten
        // seconds for it to arrive.
        BlockingQueue<OrderErrorCode> failures = new LinkedBlockingQueue<>();
        OrderListenerAdapter listener = new OrderListenerAdapter() {
            @Override
            public void onPlaceFail(String externalOrderId, long orderId, String reason, OrderErrorCode errorCode) {
                failures.add(errorCode);
            }
        };
        service(OrderNotifier.class).addOrderListener(listener);
        try {
            // The same unknown-account code must come back both through the failed future and
            // through onPlaceFail.
            assertEquals(OrderErrorCode.UNKNOWN_ACCOUNT_ID, refusal(new MarketOrderValue(9999, EUR_USD, 10000)));
            assertEquals(OrderErrorCode.UNKNOWN_ACCOUNT_ID, failures.poll(10, TimeUnit.SECONDS));
            // a buy limit order at the ask is closer to the market than the tier's 5 pips
            assertEquals(OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON,
                    refusal(new LimitOrderValue(ACCOUNT, EUR_USD, 10000, ask())));
        } finally {
            // Removed in finally so the listener outlives neither this test nor a failed
            // assertion.
            service(OrderNotifier.class).removeOrderListener(listener);
        }
        try {
            // The check happens in the value's constructor, so no place call is needed.
            new MarketOrderValue(ACCOUNT, EUR_USD, 0);
            fail("an order of a zero amount");
        } catch (IllegalArgumentException expected) {
            // refused by the connector before it reaches the server
        }
    }

    private static OrderErrorCode refusal(AbstractOrderValue order) throws Exception {
        try {
            place(order);
            // An AssertionError is not an ExecutionException, so it passes through the catch and
            // fails the test when the order is accepted.
            throw new AssertionError("placed " + order);
        } catch (ExecutionException e) {
            // A cause of any other type throws a ClassCastException, which also fails the test.
            return ((OrderRejectedException) e.getCause()).getErrorCode();
        }
    }

    @Test(timeout = 60000)
    public void entryOrderIsListedModifiedAndCanceled() throws Exception {
        OrderViewer viewer = service(OrderViewer.class);
        // 50 pips under the ask, rounded to a whole pip: an ask of 1.10237 gives 10973.7 pips,
        // which rounds to 10974, that is 1.0974. Since Math.round returns a long scaled back by
        // PIP, the later rate comparisons use a 1e-9 tolerance.
        double rate = Math.round((ask() - 50 * PIP) / PIP) * PIP;
        Order entry = place(new LimitOrderValue(ACCOUNT, EUR_USD, 20000, rate));
        assertEquals(rate, limitRate(viewer, entry.getId()), 1e-9);

        // The modification keeps the order id, account, pair and amount and lowers the rate by 10
        // pips. The modify and cancel calls return before the working list changes, so both are
        // followed by await.
        service(ExternalOrderPlacer.class).modifyOrder(new LimitOrderValue(entry.getId(), ACCOUNT, EUR_USD, 20000,
                rate - 10 * PIP));
        await("the order moved", () -> Math.abs(limitRate(viewer, entry.getId()) - (rate - 10 * PIP)) < 1e-9);

        service(ExternalOrderPlacer.class).cancelOrder("CANCEL-" + entry.getId(), entry.getId());
        // NaN from limitRate means the order is no longer in the working list.
        await("the order is gone", () -> Double.isNaN(limitRate(viewer, entry.getId())));
    }

    /**
     * The rate of the working order, NaN when it is not working.
     */
    private static double limitRate(OrderViewer viewer, long orderId) {
        // The checked exception is wrapped so limitRate can be called inside the await lambdas.
        try {
            for (Order order : viewer.getWorkingOrderList(ACCOUNT)) {
                if (order.getId() == orderId) {
                    return ((LimitOrder) order).getRate();
                }
            }
            return Double.NaN;
        } catch (UnknownAccountException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test(timeout = 60000)
    public void accountsShowBalancesPositionsAndChanges() throws Exception {
        AccountViewer viewer = service(AccountViewer.class);
        List<Long> ids = new ArrayList<>();
        for (AccountSnapshot account : viewer.getAccountsList()) {
            ids.add(account.getId());
        }
        // Exactly accounts 3001 and 3002 must be listed, in that order.
        assertEquals(List.of(3001L, 3002L), ids);
        assertEquals("EUR", viewer.getAccountSnapshot(3002).getDepositCurrency());

        BlockingQueue<PositionSnapshot> positions = new LinkedBlockingQueue<>();
        BlockingQueue<Double> balances = new LinkedBlockingQueue<>();
        AccountAdapter listener = new AccountAdapter() {
            @Override
            public void onPositionChange(AccountSnapshot account, PositionSnapshot position, List<Deal> deals) {
                positions.add(position);
            }

            @Override
            public void onCodChange(long accountId, double cod, double change, long changeId) {
                balances.add(cod);
            }
        };
        viewer.addAccountListener(listener);
        try {
            // The balance is read before the trade, and both cod events are compared with it.
            double balance = viewer.getAccountSnapshot(ACCOUNT).getCod();
            double before = position();
            double bought = marketRate(place(new MarketOrderValue(ACCOUNT, EUR_USD, 10000)));
            PositionSnapshot open = positions.poll(10, TimeUnit.SECONDS);
            assertEquals(before + 10000, open.getBaseSize(), 1e-9);
            // get(0) relies on EUR/USD being the account's first open position.
            assertEquals(before + 10000, viewer.getOpenPositionSnapshotList(ACCOUNT).get(0).getBaseSize(), 1e-9);
            assertEquals(bought, viewer.getOpenTickets(ACCOUNT).get(0).getRate(), 1e-9);
            // The opening buy must not change the balance, so its cod event still carries the old
            // value.
            assertEquals(balance, balances.poll(10, TimeUnit.SECONDS), 1e-9);

            double sold = marketRate(place(new MarketOrderValue(ACCOUNT, EUR_USD, -10000)));
            assertEquals(before, positions.poll(10, TimeUnit.SECONDS).getBaseSize(), 1e-9);
            // The realized P/L of 10000 units, rounded to cents: bought at 1.10000 and sold at
            // 1.09980 gives -0.0002 times 10000, which is -2.00.
            double realized = Math.round((sold - bought) * 10000 * 100) / 100.0;
            assertEquals(balance + realized, balances.poll(10, TimeUnit.SECONDS), 1e-6);
            assertEquals(balance + realized, viewer.getAccountSnapshot(ACCOUNT).getCod(), 1e-6);
        } finally {
            viewer.removeAccountListener(listener);
        }
    }

    @Test(timeout = 60000)
    public void accountMapperMapsExternalIds() throws Exception {
        AccountMapper mapper = service(AccountMapper.class);
        assertEquals("DEMO-USD", mapper.getExternalAccountId(3001));
        assertEquals(3002, mapper.getAccountId("DEMO-EUR"));
        try {
            mapper.getAccountId("NONE");
            fail("mapped an unknown account");
        } catch (UnknownAccountException expected) {
            // the server does not know it
        }
    }

    /** The id maps behind the mappers forget an entry once its timeout has passed, whichever call asks first. */
    @Test
    public void expiredIdsAreNoLongerHeld() throws Exception {
        // Both collections get a timeout of 1, and the 20 ms sleep outlasts it. containsKey alone
        // must then report the entry gone, with no other call made first.
        ExpiringMap<String> ids = new ExpiringMap<>(new LongHashMap<>(), 1);
        LongExpiringCache<String> cached = new LongExpiringCache<>(new LongHashMap<>(), 1);
        ids.put(3001, "DEMO-USD");
        cached.put(3001, "DEMO-USD");
        Thread.sleep(20);
        assertFalse(ids.containsKey(3001));
        assertFalse(cached.containsKey(3001));
    }

    /** A message that is not yet deliverable and then fails on redelivery does not hold back the ones after it. */
    @Test(timeout = 60000)
    public void aFailingRedeliveryDoesNotBlockTheMessagesBehindIt() throws Exception {
        Message failing = new ActiveMQTextMessage();
        Message later = new ActiveMQTextMessage();
        Set<Message> offered = ConcurrentHashMap.newKeySet();
        BlockingQueue<Message> delivered = new LinkedBlockingQueue<>();
        // Returning false marks a message as not yet deliverable, and each message gets that
        // answer the first time it is offered. The sequence: failing is refused, later is refused,
        // failing's redelivery throws, and later's redelivery is queued, which the poll below must
        // see.
        ShiftingMessageListenerAdapter adapter = new ShiftingMessageListenerAdapter(message -> {
            if (offered.add(message)) {
                return false;
            }
            if (message == failing) {
                throw new IllegalStateException("cannot handle " + message);
            }
            return delivered.add(message);
        });
        try {
            adapter.onMessage(failing);
            adapter.onMessage(later);
            assertSame(later, delivered.poll(10, TimeUnit.SECONDS));
        } finally {
            // stopNotification runs in finally so the adapter stops even when the assertion fails.
            adapter.stopNotification();
        }
    }

    @Test(timeout = 60000)
    public void uplOfTheOpenPositionMovesWithTheQuotes() throws Exception {
        // The buy opens the position that the finally block sells back.
        place(new MarketOrderValue(ACCOUNT, EUR_USD, 10000));
        try {
            PositionSnapshot position = service(AccountViewer.class).getPositionSnapshot(ACCOUNT, EUR_USD);
            UplCalculatorService calculator = service(UplCalculatorService.class);
            Quote first = quote();
            // Waits for the bid to change so that the two quotes checked below differ.
            await("the bid moved", () -> quote().getBidPrice() != first.getBidPrice());
            for (Quote quote : new Quote[]{first, quote()}) {
                double upl = calculator.calculateUpl(position.getBaseSize(),
                        position.getBaseSize() * position.getAverageRate(), position.getSide(), quote.getBidPrice(),
                        quote.getAskPrice(), EUR_USD);
                // For the long position opened above, the UPL must equal size times bid minus
                // average rate: 10000 times (1.1010 minus 1.1000) is 10.
                assertEquals(position.getBaseSize() * (quote.getBidPrice() - position.getAverageRate()), upl, 1e-6);
            }
        } finally {
            place(new MarketOrderValue(ACCOUNT, EUR_USD, -10000));
        }
    }

    @Test(timeout = 60000)
    public void dealsOfTheOrdersAreListedAndAnnounced() throws Exception {
        DealViewer viewer = service(DealViewer.class);
        BlockingQueue<Deal> announced = new LinkedBlockingQueue<>();
        viewer.addDealListener((deal, position) -> announced.add(deal));
        // The start time is taken before the two orders, so the listed range begins before their
        // deals.
        Date from = new Date();
        double bought = marketRate(place(new MarketOrderValue(ACCOUNT, EUR_USD, 10000)));
        place(new MarketOrderValue(ACCOUNT, EUR_USD, -10000));
        // The first announced deal must be the buy, with its size and its fill rate.
        Deal deal = announced.poll(10, TimeUnit.SECONDS);
        assertEquals(10000, deal.getSize(), 1e-9);
        assertEquals(bought, deal.getRate(), 1e-9);

        List<Deal> listed = viewer.getDeals(ACCOUNT, from, new Date(), 10).getPage(0).getList();
        // Exactly the two deals in the range, listed with the buy first and the sell of -10000
        // second.
        assertEquals(2, listed.size());
        assertEquals(deal.getId(), listed.get(0).getId());
        assertEquals(-10000, listed.get(1).getSize(), 1e-9);
        // two deals fill one page of two, with no empty page after it
        assertEquals(1, viewer.getDeals(ACCOUNT, from, new Date(), 2).pageCount());
        // At least two, since other tests also trade on the same day.
        assertTrue(viewer.getDealsDoneToday(ACCOUNT, 10).size() >= 2);
    }

    @Test(timeout = 60000)
    public void ticketHistoryShowsTheOpenedAndClosedTicket() throws Exception {
        long from = System.currentTimeMillis();
        double bought = marketRate(place(new MarketOrderValue(ACCOUNT, EUR_USD, 10000)));
        double sold = marketRate(place(new MarketOrderValue(ACCOUNT, EUR_USD, -10000)));
        TicketHistoryReportData history = service(TicketHistoryViewer.class)
                .getAccountTicketHistory(Collections.singletonList(ACCOUNT), from, System.currentTimeMillis());
        OpenTicketData opened = history.getOpen().get(0);
        CloseTicketData closed = history.getClose().get(0);
        // Both get(0) calls above already fail when the history is empty. The size check then
        // allows exactly one ticket in the range.
        assertEquals(1, history.getOpen().size());
        assertEquals(bought, opened.getOpenRate(), 1e-9);
        // Nothing remains, because the sell closed all 10000.
        assertEquals(0, opened.getRemainingAmount(), 1e-9);
        assertEquals(opened.getTicketId(), closed.getTicketId());
        assertEquals(sold, closed.getCloseRate(), 1e-9);
        // The realized P/L is rounded to cents in the same way as in the account test.
        assertEquals(Math.round((sold - bought) * 10000 * 100) / 100.0, closed.getRpl(), 1e-6);
    }

    @Test(timeout = 60000)
    public void candlesComeFromTheQuotesTheServerSent() throws Exception {
        CandleProviderService candles = service(CandleProviderService.class);
        Date now = new Date();
        // The last 3 one-minute candles up to now are compared with all the continuous candles
        // from the last hour, up to 1 ms past now.
        List<CandlestickValue> last = candles.getLastCandles(EUR_USD, CandlePeriod.ONE_MIN, now, 3, 10).getPage(0)
                .getList();
        List<CandlestickValue> interval = candles.getContinuousCandlesByTimeInterval(EUR_USD, CandlePeriod.ONE_MIN,
                new Date(now.getTime() - 3_600_000), new Date(now.getTime() + 1), 600).getPage(0).getList();
        assertFalse(last.isEmpty());
        // The latest candles must be the tail of the interval list, with as many of them as it
        // holds, up to 3.
        assertEquals(Math.min(3, interval.size()), last.size());
        for (int i = 0; i < last.size(); i++) {
            CandlestickValue candle = last.get(i);
            assertEquals(interval.get(interval.size() - last.size() + i).getStartTime(), candle.getStartTime());
            // Every one-minute candle starts on a whole minute.
            assertEquals(0, candle.getStartTime().getTime() % 60_000);
            assertTrue(candle.getLow() <= Math.min(candle.getOpen(), candle.getClose()));
            assertTrue(candle.getHigh() >= Math.max(candle.getOpen(), candle.getClose()));
        }
        // The newest candle must have started within the minute before now.
        assertTrue(last.get(last.size() - 1).getStartTime().getTime() > now.getTime() - 60_000);
    }

    @Test
    public void monthPagesBeforeTheLatestHoldAWholePageOfMonths() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every field, so each date set below is midnight in the default time zone.
        calendar.clear();
        calendar.set(2020, Calendar.JUNE, 15);
        Date end = calendar.getTime();
        calendar.set(2019, Calendar.JANUARY, 1);
        MonthPeriodCandlesticksPagedList months = new MonthPeriodCandlesticksPagedList(null, OrderingAlgorithm.REVERSE,
                calendar.getTime(), end, 6);
        // page 0 holds January to mid-June 2020, page 1 the six months before it
        calendar.set(2019, Calendar.JULY, 1);
        // The expected start is July 1, 2019 at midnight; after clear, the later set calls leave
        // the time fields at zero.
        assertEquals(calendar.getTimeInMillis(), months.initPageForReverse(end, 1, 3, 6, 6).getStartTime());
    }

    @Test(timeout = 60000)
    public void orderRatesKeepTheTiersDistanceFromTheMarket() throws Exception {
        PendingRateChecker checker = service(OrderRateService.class).getPendingRateChecker(ACCOUNT, EUR_USD);
        double ask = ask();
        List<Double> bounds = new ArrayList<>();
        // Bounds from lessOrEqual are stored negated, so the sign of each entry shows which
        // callback reported it.
        PendingRateCallback callback = new PendingRateCallback() {
            @Override
            public void lessOrEqual(double rate) {
                bounds.add(-rate);
            }

            @Override
            public void greaterOrEqual(double rate) {
                bounds.add(rate);
            }
        };
        checker.computePendingRateInterval(OrderType.LIMIT, PositionSide.BUY, ask, callback);
        checker.computePendingRateInterval(OrderType.STOP, PositionSide.BUY, ask, callback);
        // With an ask of 1.1000, a buy limit must take a rate of 1.0995 or less and a buy stop a
        // rate of 1.1010 or more.
        assertEquals(-(ask - 5 * PIP), bounds.get(0), 1e-9);
        assertEquals(ask + 10 * PIP, bounds.get(1), 1e-9);
        // Exactly 5 pips under the ask is accepted; 4 pips is too close and is refused.
        assertTrue(checker.acceptPending(OrderType.LIMIT, PositionSide.BUY, ask - 5 * PIP, ask));
        assertFalse(checker.acceptPending(OrderType.LIMIT, PositionSide.BUY, ask - 4 * PIP, ask));
    }
}
