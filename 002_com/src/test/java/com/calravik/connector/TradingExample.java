/*
 * Runs one scripted trading session through the connector's services from the command line and
 * prints each result. main builds a connector from the three arguments, starts it, runs trade and
 * stops it in a finally block, so the connector is stopped even when a step throws. trade fetches
 * every service from the connector by its class. It registers an account listener and an order
 * listener before it places any order, so the events of every later order are printed. The steps
 * depend on each other in order: the position and UPL steps read the position the first market buy
 * opened, and the closing sell reverses that buy. Every order goes through place, which gives it a
 * fresh external id and blocks until the placement completes.
 */
package com.calravik.connector;

import com.calravik.connector.account.UplCalculatorService;
import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.account.common.PositionSnapshot;
import com.calravik.connector.account.view.AccountAdapter;
import com.calravik.connector.account.view.AccountMapper;
import com.calravik.connector.account.view.AccountViewer;
import com.calravik.connector.account.view.DealViewer;
import com.calravik.connector.account.view.TicketHistoryViewer;
import com.calravik.connector.charts.CandleProviderService;
import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.order.common.MarketOrder;
import com.calravik.connector.order.common.Order;
import com.calravik.connector.order.common.OrderErrorCode;
import com.calravik.connector.order.common.OrderType;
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
import com.calravik.connector.quote.view.LastQuoteCache;

import fip.reports.common.TicketHistoryReportData;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutionException;

/**
 * Does the host's part for the connector's trading services: {@code TradingExample url login password} logs in,
 * lists the accounts, buys 10000 EUR/USD at market on the first account, has an order on an unknown account
 * refused, places a buy limit order below the market, moves it and cancels it, shows the position, its unrealized
 * P/L at two quotes, the deals, the ticket history, the candles and the rates a limit and a stop order would get,
 * sells the 10000 back, prints the balance and logs out.
 */
public final class TradingExample {

    /**
     * args must hold the url, the login and the password in that order; with fewer than three, an
     * ArrayIndexOutOfBoundsException is thrown before anything connects.
     */
    public static void main(String[] args) throws Exception {
        Properties properties = new Properties();
        properties.setProperty("url", args[0]);
        properties.setProperty("login", args[1]);
        properties.setProperty("password", args[2]);
        Connector connector = new Connector(new PropertiesConfig(properties));
        connector.start();
        try {
            trade(connector);
        } finally {
            connector.stop();
        }
        // Reached only when trade returns normally; if a step throws, the exception leaves main
        // after the connector has been stopped.
        System.exit(0);
    }

    private static void trade(Connector connector) throws Exception {
        CurrencyPair eurUsd = CurrencyPair.getInstance("EUR/USD");
        AccountViewer accounts = connector.getService(AccountViewer.class);
        AccountMapper accountMapper = connector.getService(AccountMapper.class);
        // Each account is printed with its internal id and, in parentheses, the external id the
        // account mapper returns for it.
        for (AccountSnapshot account : accounts.getAccountsList()) {
            System.out.println("Account " + account.getId() + " (" + accountMapper.getExternalAccountId(account.getId())
                    + ") " + account.getCod() + " " + account.getDepositCurrency());
        }
        // The first listed account is the one traded from here on; an empty account list ends the
        // session with an IndexOutOfBoundsException.
        long accountId = accounts.getAccountsList().get(0).getId();
        accounts.addAccountListener(new AccountAdapter() {
            @Override
            public void onPositionChange(AccountSnapshot account, PositionSnapshot position, List<Deal> deals) {
                // The first deal of the list is the one named, so every position change is
                // expected to carry at least one deal.
                System.out.println("event: position " + position.getCurrencyPair() + " " + position.getBaseSize()
                        + " of account " + account.getId() + " after deal " + deals.get(0).getId());
            }

            @Override
            public void onCodChange(long id, double cod, double adjustment, long version) {
                // cod is printed as the account's balance; the adjustment and version arguments
                // are not used.
                System.out.println("event: account " + id + " balance " + cod);
            }
        });
        connector.getService(OrderNotifier.class).addOrderListener(new OrderListenerAdapter() {
            @Override
            public void onPlaceFail(String externalOrderId, long orderId, String reason, OrderErrorCode errorCode) {
                System.out.println("event: order " + externalOrderId + " refused, " + errorCode);
            }
        });

        ExternalOrderPlacer placer = connector.getService(ExternalOrderPlacer.class);
        OrderMapper orderMapper = connector.getService(OrderMapper.class);
        // A positive amount buys. place blocks until the fill, so the cast to MarketOrder on the
        // next line relies on a filled market order coming back as that type.
        Order bought = place(placer, new MarketOrderValue(accountId, eurUsd, 10000), "BUY");
        System.out.println("Bought: order " + bought.getId() + " (" + orderMapper.getExternalOrderId(bought.getId())
                + ") at " + ((MarketOrder) bought).getRate());
        try {
            // Account 9999 is expected to be unknown. The refusal arrives as an ExecutionException
            // from the future, and onPlaceFail above prints it as well.
            place(placer, new MarketOrderValue(9999, eurUsd, 10000), "UNKNOWN");
        } catch (ExecutionException e) {
            System.out.println("Refused: " + e.getCause());
        }

        OrderViewer viewer = connector.getService(OrderViewer.class);
        LastQuoteCache quotes = connector.getService(LastQuoteCache.class);
        double ask = quotes.getLastQuote(eurUsd).getAskPrice();
        // The buy limit of 20000 sits 50 pips under the ask, rounded to four decimals: an ask of
        // 1.10237 gives 1.09737, which rounds to 1.0974.
        Order entry = place(placer, new LimitOrderValue(accountId, eurUsd, 20000, round(ask - 0.0050)), "ENTRY");
        System.out.println("Working: " + viewer.getWorkingOrderList(accountId));
        // The same order id with a rate 60 pips under the ask moves the order. modifyOrder and
        // cancelOrder are not waited on, so each is followed by a pause before the working list is
        // read again.
        placer.modifyOrder(new LimitOrderValue(entry.getId(), accountId, eurUsd, 20000, round(ask - 0.0060)));
        Thread.sleep(500);
        System.out.println("Modified: " + viewer.getWorkingOrderList(accountId));
        // The cancel request carries its own external id, built from the order id.
        placer.cancelOrder("CANCEL-" + entry.getId(), entry.getId());
        Thread.sleep(500);
        System.out.println("Canceled: " + viewer.getWorkingOrderList(accountId));

        UplCalculatorService upl = connector.getService(UplCalculatorService.class);
        // The snapshot is read once, so both UPL lines use the same size and average rate, and
        // only the quote between them differs.
        PositionSnapshot position = accounts.getPositionSnapshot(accountId, eurUsd);
        System.out.println("Positions " + accounts.getOpenPositionSnapshotList(accountId) + ", tickets "
                + accounts.getOpenTickets(accountId).size());
        for (int i = 0; i < 2; i++) {
            Quote quote = quotes.getLastQuote(eurUsd);
            // The second argument is the position's cost, base size times average rate: 10000 at
            // 1.1000 gives 11000.
            System.out.println("UPL at " + quote.getBidPrice() + ": " + upl.calculateUpl(position.getBaseSize(),
                    position.getBaseSize() * position.getAverageRate(), position.getSide(), quote.getBidPrice(),
                    quote.getAskPrice(), eurUsd));
            Thread.sleep(1000);
        }

        // Deals from the epoch up to now, in pages of up to 10 each; only the first page is
        // printed.
        System.out.println("Deals " + connector.getService(DealViewer.class).getDeals(accountId, new Date(0), new Date(), 10)
                .getPage(0).getList());
        TicketHistoryReportData history = connector.getService(TicketHistoryViewer.class)
                .getAccountTicketHistory(Collections.singletonList(accountId), 0, System.currentTimeMillis());
        System.out.println("Tickets opened " + history.getOpen().size() + ", parts closed " + history.getClose().size());
        System.out.println("Candles " + connector.getService(CandleProviderService.class)
                .getLastCandles(eurUsd, CandlePeriod.ONE_MIN, new Date(), 3, 10).getPage(0).getList());

        // The checker belongs to this account and pair. For each order type,
        // computePendingRateInterval reports the bound of the allowed rates through one of the two
        // callbacks, and each callback prints which side of the bound applies.
        PendingRateChecker checker = connector.getService(OrderRateService.class).getPendingRateChecker(accountId, eurUsd);
        double marketAsk = quotes.getLastQuote(eurUsd).getAskPrice();
        for (OrderType type : new OrderType[]{OrderType.LIMIT, OrderType.STOP}) {
            checker.computePendingRateInterval(type, PositionSide.BUY, marketAsk, new PendingRateCallback() {
                @Override
                public void lessOrEqual(double rate) {
                    System.out.println("A buy " + type + " order at ask " + marketAsk + " takes a rate <= " + rate);
                }

                @Override
                public void greaterOrEqual(double rate) {
                    System.out.println("A buy " + type + " order at ask " + marketAsk + " takes a rate >= " + rate);
                }
            });
        }

        // A negative amount sells, which closes the 10000 bought at the start.
        Order sold = place(placer, new MarketOrderValue(accountId, eurUsd, -10000), "SELL");
        System.out.println("Sold: order " + sold.getId() + " at " + ((MarketOrder) sold).getRate());
        // The pause gives the account time to take the closing deal into the balance before it is
        // read.
        Thread.sleep(500);
        System.out.println("Balance " + accounts.getAccountSnapshot(accountId).getCod());
    }

    private static Order place(ExternalOrderPlacer placer, com.calravik.connector.order.place.AbstractOrderValue order,
                               String prefix) throws Exception {
        order.setExternalOrderId(prefix + "-" + System.currentTimeMillis());
        // get() has no timeout, so the session waits as long as the server takes to answer. A
        // refused order surfaces as an ExecutionException that the caller handles or passes on.
        return placer.placeOrder(order).get();
    }

    private static double round(double rate) {
        // Rounds to four decimals, that is, to whole pips: 1.09737 times 10000 is 10973.7, which
        // rounds to 10974, giving 1.0974.
        return Math.round(rate * 10000) / 10000.0;
    }
}
