/*
 * Checks the connector's rollover, calendar, trader, statistics, user, configuration, messaging,
 * MAM and report services. All tests share one trading server and one logged-in connector, started
 * in @BeforeClass and stopped in @AfterClass. Server state lasts from test to test, so tests that
 * open deals, switch variants, change the password or create a group undo it in finally blocks.
 * Listeners are removed in finally so they cannot hear later tests' events. Changes on the server
 * side are started with server.command, and what the server received is read back from its fields,
 * such as supportMailbox.
 */
package com.calravik.connector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calravik.connector.calendar.CalendarService;
import com.calravik.connector.calendar.ForexDayChangeListener;
import com.calravik.connector.order.mam.MAMGroup;
import com.calravik.connector.order.mam.MAMGroupService;
import com.calravik.connector.order.mam.MAMGroupToAccount;
import com.calravik.connector.order.mam.MAMGroupType;
import com.calravik.connector.order.place.ExternalOrderPlacer;
import com.calravik.connector.order.place.MarketOrderValue;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.report.ReportViewer;
import com.calravik.connector.rollover.Rollover;
import com.calravik.connector.rollover.RolloverProvider;
import com.calravik.connector.rollover.RolloverRate;
import com.calravik.connector.rollover.RolloverRateChangeListener;
import com.calravik.connector.rollover.common.AccountCurrencyPairRollover;
import com.calravik.connector.trader.ProcessingMode;
import com.calravik.connector.trader.TradeVariant;
import com.calravik.connector.trader.TradeVariantListener;
import com.calravik.connector.trader.TraderManagement;
import com.calravik.connector.trader.common.AccountHolder;
import com.calravik.connector.trader.common.CannotChangeTradeVariantException;
import com.calravik.connector.trader.social.TraderStatisticManagement;
import com.calravik.connector.user.CustomerConfiguration;
import com.calravik.connector.user.Messaging;
import com.calravik.connector.user.UserManagement;
import com.calravik.connector.user.common.UnknownRetailTraderException;
import com.calravik.connector.user.common.UnknownUserException;
import com.calravik.core.RecoverableException;

import fip.accountmgmt.common.TradeStatisticPeriod;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tradingserver.TradingServer;
import tradingserver.UserBean;

/**
 * The connector's other services, logged in as demo (user 1001 of trader 200 in dealing desk 100, "DD1") against the
 * stand-in trading server and its data file.
 */
public class ServicesTest {

    /**
     * The retail trader of user 1001, used for the trade variants and the customer report.
     */
    private static final long TRADER = 200;
    private static final CurrencyPair EUR_USD = CurrencyPair.getInstance("EUR/USD");
    private static TradingServer server;
    /**
     * One connector for the whole class, so every test runs in the same session and sees whatever
     * earlier tests left on the server.
     */
    private static Connector connector;

    @BeforeClass
    public static void connect() throws Exception {
        int port = StandIn.freePort();
        server = TradingServer.start(Paths.get(StandIn.DATA), port, StandIn.freePort());
        connector = StandIn.connector(port, "demo");
        connector.start();
    }

    @AfterClass
    public static void disconnect() {
        connector.stop();
        server.stop();
    }

    private static <T extends Service> T service(Class<T> type) {
        return connector.getService(type);
    }

    /**
     * Places a market order on account 3001 for EUR/USD, positive to buy and negative to sell. It
     * waits up to 10 s for the placement, so a test can open and then close a position in order.
     * The nanoTime-based external id keeps successive orders apart.
     */
    private static void trade(double amount) throws Exception {
        MarketOrderValue order = new MarketOrderValue(3001, EUR_USD, amount);
        order.setExternalOrderId("S-" + System.nanoTime());
        service(ExternalOrderPlacer.class).placeOrder(order).get(10, TimeUnit.SECONDS);
    }

    /**
     * Scans for the pair's rate; when the pair is missing it throws AssertionError naming the
     * whole collection, so the failure shows the rates that came back.
     */
    private static RolloverRate rate(Collection<RolloverRate> rates, CurrencyPair pair) {
        for (RolloverRate rate : rates) {
            if (rate.getCurrencyPair().equals(pair)) {
                return rate;
            }
        }
        throw new AssertionError("no rollover rate of " + pair + " in " + rates);
    }

    @Test(timeout = 60000)
    public void rolloverRatesComeFromTheServerAndTheirChangeIsAnnounced() throws Exception {
        RolloverProvider provider = service(RolloverProvider.class);
        Collection<RolloverRate> rates = provider.getRolloverRates(100);
        // Dealing desk 100 has three rates in the data file, while an unknown desk such as 999
        // gives an empty collection rather than an error.
        assertEquals(3, rates.size());
        assertEquals(-6.20, rate(rates, EUR_USD).getBuyProceeds(), 1e-9);
        assertEquals(2.15, rate(rates, EUR_USD).getSellProceeds(), 1e-9);
        assertTrue(provider.getRolloverRates(999).isEmpty());
        // a rollover of the account and pair with a charged amount and one without: a set agrees with equals
        Rollover charged = new AccountCurrencyPairRollover(3001, EUR_USD, 2.15);
        Rollover uncharged = new AccountCurrencyPairRollover(3001, EUR_USD, (Double) null);
        // Holds whichever way equals goes. If the charged and uncharged rollovers are equal, the
        // set must find the uncharged one; if they are not, it must not. So hashCode must agree
        // with equals even when the charged amount is null.
        assertEquals(charged.equals(uncharged), new HashSet<>(List.of(charged)).contains(uncharged));

        BlockingQueue<Collection<RolloverRate>> changes = new LinkedBlockingQueue<>();
        RolloverRateChangeListener listener = changes::add;
        // Removed in finally, so a rollover change from another test cannot land in this queue.
        provider.addRolloverRateObserver(listener);
        try {
            // The listener's first collection after the command must hold four rates, with
            // EUR/GBP's buy proceeds now at -1.25.
            server.command("rollover 100 4 -1.25 0.50");
            Collection<RolloverRate> changed = changes.poll(10, TimeUnit.SECONDS);
            assertEquals(4, changed.size());
            assertEquals(-1.25, rate(changed, CurrencyPair.getInstance("EUR/GBP")).getBuyProceeds(), 1e-9);
        } finally {
            provider.removeRolloverRateObserver(listener);
        }
    }

    @Test(timeout = 60000)
    public void forexDayAndServerTimeComeFromTheServerAndTheNextDayIsAnnounced() throws Exception {
        CalendarService calendar = service(CalendarService.class);
        long begin = calendar.getForexDayBeginTime();
        long now = calendar.getServerTime();
        // A forex day spans exactly 86,400,000 ms, and the server time must lie inside it, begin
        // inclusive and end exclusive.
        assertEquals(TimeUnit.DAYS.toMillis(1), calendar.getForexDayEndTime() - begin);
        assertTrue(begin <= now && now < calendar.getForexDayEndTime());

        BlockingQueue<Long> days = new LinkedBlockingQueue<>();
        ForexDayChangeListener listener = event -> days.add(event.getChangeTime());
        calendar.addForexDayChangeListener(listener);
        try {
            // The change time of the new day cannot be earlier than the server time read before
            // it, and the calendar's begin time must already equal it once the event has arrived.
            server.command("forexday");
            long next = days.poll(10, TimeUnit.SECONDS);
            assertTrue(next >= now);
            assertEquals(next, calendar.getForexDayBeginTime());
        } finally {
            calendar.removeForexDayChangeListener(listener);
        }
    }

    @Test(timeout = 60000)
    public void traderSwitchesItsTradeVariantOnlyWhileFlat() throws Exception {
        TraderManagement management = service(TraderManagement.class);
        AccountHolder holder = management.getAccountHolderInfoByAccountId(3001);
        assertEquals("Smith", holder.getLastName());
        assertEquals("GB", holder.getCountry().get().getCode());
        // The holders come back keyed by account id, one entry for each id asked for.
        assertEquals(Set.of(3001L, 3002L), management.getAccountHolderInfoByAccountIds(List.of(3001L, 3002L)).keySet());
        assertEquals(ProcessingMode.POSITION_BASED, management.getProcessingMode());

        List<TradeVariant> variants = management.getTradeVariantList(TRADER);
        assertEquals(2, variants.size());
        assertEquals("Standard", management.getCurrentTradeVariant(TRADER).getName());
        // The second variant, with EUR/USD lots of 1000, is the one switched to below.
        TradeVariant micro = variants.get(1);
        assertEquals(1000, micro.getLotSize(EUR_USD), 1e-9);

        BlockingQueue<String> changes = new LinkedBlockingQueue<>();
        TradeVariantListener listener = (accountId, variant) -> changes.add(accountId + " " + variant.getName());
        management.addTradeVariantListener(listener);
        // Opens a 10000 EUR/USD position so the trader is not flat and the switch must be refused;
        // the finally sells it back whether or not the refusal came.
        trade(10000);
        try {
            management.setCurrentTradeVariant(TRADER, micro);
            fail("changed the trade variant of a trader with an open ticket");
        } catch (CannotChangeTradeVariantException expected) {
            // the server refuses while the trader has open tickets
        } finally {
            trade(-10000);
        }
        try {
            // Once flat, the switch succeeds and the listener hears it as account 3001 with the
            // new variant's name. The first variant is then set back for later tests.
            management.setCurrentTradeVariant(TRADER, micro);
            assertEquals("Micro", management.getCurrentTradeVariant(TRADER).getName());
            assertEquals("3001 Micro", changes.poll(10, TimeUnit.SECONDS));
            management.setCurrentTradeVariant(TRADER, variants.get(0));
        } finally {
            management.removeTradeVariantListener(listener);
        }
        try {
            management.getTradeVariantList(999);
            fail("listed the trade variants of an unknown trader");
        } catch (UnknownRetailTraderException expected) {
            // the server does not know it
        }
    }

    @Test(timeout = 60000)
    public void orderAmountsFollowThePairsLimits() throws Exception {
        TraderManagement management = service(TraderManagement.class);
        CurrencyPair usdJpy = CurrencyPair.getInstance("USD/JPY");
        assertEquals(1000, management.minOrderAmount(EUR_USD), 1e-9);
        assertEquals(5000000, management.getCpToMaxOrderAmountMap().get(usdJpy), 1e-9);
        assertTrue(management.isOrderAmountDivisible(EUR_USD));
        assertFalse(management.getCpToIsOrderAmountDivisibleMap().get(usdJpy));
        // -2000 passes, so a sell amount can be valid. 1500 fails on EUR/USD, whose amounts must
        // be divisible. USD/JPY is not divisible, yet it accepts 15000 and still refuses 5000.
        assertTrue(management.isOrderAmountValid(EUR_USD, -2000));
        assertFalse(management.isOrderAmountValid(EUR_USD, 1500));
        assertTrue(management.isOrderAmountValid(usdJpy, 15000));
        assertFalse(management.isOrderAmountValid(usdJpy, 5000));
        assertFalse(management.isOrderAmountValid(EUR_USD, 6000000));
    }

    @Test(timeout = 60000)
    public void traderRatingHoldsTheTradersOfTheModeUpToTheLimit() {
        TraderStatisticManagement statistics = service(TraderStatisticManagement.class);
        TradeStatisticPeriod period = new TradeStatisticPeriod();
        // The limit caps the list: 10 leaves the one position-mode trader, and 0 leaves none.
        assertEquals(1, statistics.getTradersRating(period, 10, fip.mtmm.common.ProcessingMode.POSITION_MODE).size());
        assertEquals(0, statistics.getTradersRating(period, 0, fip.mtmm.common.ProcessingMode.POSITION_MODE).size());
        assertEquals(0, statistics.getSocialTradingTraderSummary(period, 10, fip.mtmm.common.ProcessingMode.TICKET_MODE)
                .size());
    }

    @Test(timeout = 60000)
    public void userIdsComeFromTheLoginAndThePasswordChanges() throws Exception {
        UserManagement users = service(UserManagement.class);
        assertEquals(1001, users.getUserId("demo", "demo".toCharArray()));
        assertEquals(TRADER, users.getRetailTraderId(1001));
        // Both refusals run through one loop. The helpers below wrap UnknownUserException in
        // IllegalStateException so the lambdas fit Runnable, and the loop checks the cause of
        // each.
        for (Runnable refused : new Runnable[]{() -> userId(users, "demo", "wrong"),
                () -> retailTraderId(users, 1002)}) {
            try {
                refused.run();
                fail("no error");
            } catch (IllegalStateException expected) {
                assertTrue(expected.getCause() instanceof UnknownUserException);
            }
        }
        // The old password is put back in finally, so the data file's password holds again after
        // this test even when the lookup fails.
        users.changePassword("demo", "demo".toCharArray(), "secret".toCharArray());
        try {
            assertEquals(1001, users.getUserId("demo", "secret".toCharArray()));
        } finally {
            users.changePassword("demo", "secret".toCharArray(), "demo".toCharArray());
        }
    }

    /**
     * Turns a refused login into an unchecked IllegalStateException with the original as its
     * cause, so the call fits in a Runnable.
     */
    private static long userId(UserManagement users, String login, String password) {
        try {
            return users.getUserId(login, password.toCharArray());
        } catch (UnknownUserException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The same wrapping for the retail trader lookup; user 1002 is expected to be refused.
     */
    private static long retailTraderId(UserManagement users, long userId) {
        try {
            return users.getRetailTraderId(userId);
        } catch (UnknownUserException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test(timeout = 60000)
    public void settingsAreAddedToTheStoredOnesInUpperCase() {
        CustomerConfiguration configuration = service(CustomerConfiguration.class);
        assertEquals("M5", configuration.getUserConfig().get("CHART_PERIOD"));
        // The new map is merged into the stored settings: CHART_PERIOD is replaced, THEME is
        // added, and DEFAULT_AMOUNT, which the map lacks, stays.
        configuration.setUserConfig(Map.of("CHART_PERIOD", "H1", "THEME", "DARK"));
        assertEquals(Map.of("CHART_PERIOD", "H1", "THEME", "DARK", "DEFAULT_AMOUNT", "10000"),
                configuration.getUserConfig());
        try {
            // A lower-case key makes the whole call fail, and THEME still reading DARK shows
            // nothing was stored; THEME=DARK stays on the server after this test.
            configuration.setUserConfig(Map.of("theme", "LIGHT"));
            fail("stored a setting in lower case");
        } catch (IllegalArgumentException expected) {
            assertEquals("DARK", configuration.getUserConfig().get("THEME"));
        }
    }

    @Test(timeout = 60000)
    public void feedbackReachesSupportWithItsAttachmentUpToTheSizeLimit() throws Exception {
        File attachment = File.createTempFile("feedback", ".log");
        attachment.deleteOnExit();
        byte[] content = "12:00 chart froze".getBytes(StandardCharsets.UTF_8);
        Files.write(attachment.toPath(), content);
        Messaging messaging = service(Messaging.class);
        messaging.sendFeedback("Chart", "It froze.", "demo@example.com", attachment);
        // The newest mailbox entry is the feedback just sent; its user id 1001 must come from the
        // session, since the call passes no user.
        UserBean.Feedback received = server.supportMailbox.get(server.supportMailbox.size() - 1);
        assertEquals(1001, received.userId);
        assertEquals("Chart", received.subject);
        assertEquals(attachment.getName(), received.attachmentName);
        assertArrayEquals(content, received.attachment);

        // The content is 17 bytes, so the limit becomes 16 and the same file is one byte too
        // large. The mailbox's last entry must still be the first feedback, so nothing was sent.
        // The property is cleared in finally.
        System.setProperty("fip.fxco.file.length", String.valueOf(content.length - 1));
        try {
            messaging.sendFeedback("Chart", "Again.", null, attachment);
            fail("sent an attachment past the size limit");
        } catch (IllegalArgumentException expected) {
            assertEquals(received, server.supportMailbox.get(server.supportMailbox.size() - 1));
        } finally {
            System.clearProperty("fip.fxco.file.length");
        }
    }

    @Test(timeout = 60000)
    public void mamGroupsAllocateToTheirAccounts() {
        MAMGroupService mam = service(MAMGroupService.class);
        // The group is removed in finally, so the check after the block finds owner 3001 with no
        // groups even when an assertion fails.
        MAMGroup group = mam.addGroup(MAMGroupType.AMOUNT, "Desk group", 3001);
        try {
            assertEquals(3, group.getTypeId());
            // Account 3002 joins, then its amount is set to 5 and it is made inactive; the member
            // read back must show both.
            mam.addAccountToGroup(group.getGroupId(), 3002, true, 2);
            mam.setAccountAmount(group.getGroupId(), 3002, 5);
            mam.setAccountActive(group.getGroupId(), 3002, false);
            MAMGroupToAccount member = mam.getAccountsOfGroup(group.getGroupId()).iterator().next();
            assertEquals(5, member.getAmount(), 1e-9);
            assertFalse(member.isActive());
            assertEquals(group.getGroupId(), mam.getGroupHistory(3002).iterator().next().getGroupId());
            try {
                // Adding 3002 a second time must fail with a RuntimeException caused by
                // IllegalArgumentException, and the group must still have one member.
                mam.addAccountToGroup(group.getGroupId(), 3002, true, 1);
                fail("added an account twice");
            } catch (RuntimeException expected) {
                assertTrue(expected.getCause() instanceof IllegalArgumentException);
                assertEquals(1, mam.getAccountsOfGroup(group.getGroupId()).size());
            }
            mam.removeAccountFromGroup(group.getGroupId(), 3002);
            assertTrue(mam.getAccountsOfGroup(group.getGroupId()).isEmpty());
        } finally {
            mam.removeGroup(group.getGroupId());
        }
        assertTrue(mam.getGroupsOfOwner(3001).isEmpty());
        try {
            mam.addGroup(MAMGroupType.PERCENT, "Percent group", 3001);
            fail("made a group of a kind the server does not have");
        } catch (IllegalArgumentException expected) {
            // refused by the connector before it reaches the server
        }
    }

    @Test(timeout = 60000)
    public void reportsListTheDealsInTheAskedFormat() throws Exception {
        // from and to bracket the buy and the sell, so the reports below list those two deals.
        Date from = new Date();
        trade(10000);
        trade(-10000);
        ReportViewer reports = service(ReportViewer.class);
        Date to = new Date();
        // Format 0 gives CSV lines ending in CRLF: a header and one line per deal, three lines in
        // all, with the sell listed as -10000.0.
        String[] csv = new String(reports.getCustomerReport("DD1", TRADER, 3001, 0, from, to, 0, Locale.UK),
                StandardCharsets.UTF_8).split("\r\n");
        assertEquals(3, csv.length);
        assertTrue(csv[0].startsWith("Deal,Account,Pair,Amount"));
        assertTrue(csv[2].contains(",3001,EUR/USD,-10000.0,"));
        // split drops the empty string after the last CRLF, so joining the lines and adding one
        // CRLF rebuilds the full text. The covering account report must match that text exactly.
        assertEquals(String.join("\r\n", csv) + "\r\n", new String(reports.getCoveringDDAccountReport("DD1", 3001, 0,
                from, to, 0, Locale.UK), StandardCharsets.UTF_8));
        String html = new String(reports.getConsolidatedCustomerReport("DD1", new long[]{3001, 3002}, 3001, 0, from,
                to, 1, Locale.UK), StandardCharsets.UTF_8);
        // Format 1 gives HTML; splitting on <tr> yields one more part than there are rows, so
        // three rows give four parts.
        assertEquals(3, html.split("<tr>").length - 1);
        assertTrue(html.contains("<td>EUR/USD</td><td>10000.0</td>"));
        // Account 3002 made no deal in the window, so its desk report is a single CSV line.
        assertEquals(1, new String(reports.getDDeskReport("DD1", from, to, new long[]{3002}, true, true, true, true,
                true, true, true, true, 0), StandardCharsets.UTF_8).split("\r\n").length);
        try {
            // An unknown desk code must raise RecoverableException with a cause attached.
            reports.getCustomerReport("XX", TRADER, 3001, 0, from, to, 0, Locale.UK);
            fail("reported on an unknown dealing desk");
        } catch (RecoverableException expected) {
            assertNotNull(expected.getCause());
        }
    }
}
