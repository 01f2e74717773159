/*
 * Runs the connector's other services once from the command line. main builds a PropertiesConfig
 * from the url, login and password arguments, starts the connector and passes it to run. It stops
 * the connector in a finally block whatever run throws. run obtains each service through
 * getService on that one started connector. It registers rollover, forex day and trade variant
 * listeners that print events as they arrive, until the optional closing wait ends. The password
 * change and the MAM group are undone before run ends.
 */
package com.calravik.connector;

import com.calravik.connector.calendar.CalendarService;
import com.calravik.connector.order.mam.MAMGroup;
import com.calravik.connector.order.mam.MAMGroupService;
import com.calravik.connector.order.mam.MAMGroupType;
import com.calravik.connector.order.place.ExternalOrderPlacer;
import com.calravik.connector.order.place.MarketOrderValue;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.report.ReportViewer;
import com.calravik.connector.rollover.RolloverProvider;
import com.calravik.connector.rollover.RolloverRate;
import com.calravik.connector.trader.TradeVariant;
import com.calravik.connector.trader.TraderManagement;
import com.calravik.connector.trader.social.SocialManagement;
import com.calravik.connector.trader.social.TraderStatisticManagement;
import com.calravik.connector.user.CustomerConfiguration;
import com.calravik.connector.user.Messaging;
import com.calravik.connector.user.UserManagement;

import fip.accountmgmt.common.TradeStatisticPeriod;
import fip.mtmm.common.ProcessingMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Does the host's part for the connector's other services: {@code ServicesExample url login password [seconds]}
 * logs in as a trader and prints the rollover rates, the forex day, the account holder, trade variants and order
 * amounts, the trader rating, the user's ids and settings, sends feedback with an attachment (and once more past the
 * size limit), builds a MAM group, buys and sells 10000 EUR/USD and prints two reports of the deals; then it prints
 * the rollover rate and forex day changes that come in the given seconds, and logs out.
 */
public final class ServicesExample {

    /**
     * The first three arguments are required; with fewer, args[n] throws
     * ArrayIndexOutOfBoundsException before the connector is built. A fourth argument that is not
     * a number throws NumberFormatException.
     */
    public static void main(String[] args) throws Exception {
        Properties properties = new Properties();
        properties.setProperty("url", args[0]);
        properties.setProperty("login", args[1]);
        properties.setProperty("password", args[2]);
        // Seconds default to 0, which skips the closing wait in run.
        int seconds = args.length > 3 ? Integer.parseInt(args[3]) : 0;
        Connector connector = new Connector(new PropertiesConfig(properties));
        connector.start();
        try {
            run(connector, args[1], args[2].toCharArray(), seconds);
        } finally {
            // Stops the connector even when run throws, so the session ends before the exception
            // leaves main.
            connector.stop();
        }
        // Ends the JVM even if threads the connector started are still alive; when run throws,
        // this line is skipped and the exception leaves main instead.
        System.exit(0);
    }

    private static void run(Connector connector, String login, char[] password, int seconds) throws Exception {
        CurrencyPair eurUsd = CurrencyPair.getInstance("EUR/USD");
        RolloverProvider rollover = connector.getService(RolloverProvider.class);
        for (RolloverRate rate : rollover.getRolloverRates(100)) {
            System.out.println("Rollover " + rate.getCurrencyPair() + " buy " + rate.getBuyProceeds() + " sell "
                    + rate.getSellProceeds());
        }
        // The observer prints how many rates arrived and EUR/USD's buy/sell proceeds, or none when
        // the new set lacks EUR/USD. It is never removed here, so it can still fire during the
        // closing wait.
        rollover.addRolloverRateObserver(rates -> System.out.println("event: rollover rates " + rates.size()
                + ", EUR/USD " + rates.stream().filter(rate -> rate.getCurrencyPair().equals(eurUsd))
                .map(rate -> rate.getBuyProceeds() + "/" + rate.getSellProceeds()).findFirst().orElse("none")));

        CalendarService calendar = connector.getService(CalendarService.class);
        // The calendar values are epoch milliseconds, made into Dates only for printing.
        System.out.println("Forex day " + new Date(calendar.getForexDayBeginTime()) + " to "
                + new Date(calendar.getForexDayEndTime()) + ", server time " + new Date(calendar.getServerTime()));
        calendar.addForexDayChangeListener(event -> System.out.println("event: forex day from "
                + new Date(event.getChangeTime())));

        UserManagement users = connector.getService(UserManagement.class);
        // The trader id found from the user id is used below for the trade variants and the
        // customer report.
        long userId = users.getUserId(login, password);
        long traderId = users.getRetailTraderId(userId);
        System.out.println("User " + userId + ", retail trader " + traderId);
        // The temporary password is the login with -changed added, so demo becomes demo-changed.
        // The lookup with it shows the change took, and the second change puts the given password
        // back.
        char[] changed = (login + "-changed").toCharArray();
        users.changePassword(login, password, changed);
        System.out.println("Password changed: user " + users.getUserId(login, changed) + " with the new one");
        users.changePassword(login, changed, password);

        TraderManagement trader = connector.getService(TraderManagement.class);
        // The holder of account 3001 is fetched twice, once for each name part; the lookup for
        // 3001 and 3002 is printed only by its size.
        System.out.println("Holder of account 3001: " + trader.getAccountHolderInfoByAccountId(3001).getFirstName()
                + " " + trader.getAccountHolderInfoByAccountId(3001).getLastName() + ", holders of 3001 and 3002 "
                + trader.getAccountHolderInfoByAccountIds(List.of(3001L, 3002L)).size() + ", mode "
                + trader.getProcessingMode());
        List<TradeVariant> variants = trader.getTradeVariantList(traderId);
        TradeVariant current = trader.getCurrentTradeVariant(traderId);
        System.out.println("Trade variants " + variants + ", current " + current.getName() + " (lot "
                + current.getLotSize(eurUsd) + ", leverage " + current.getLeverage(eurUsd) + ")");
        trader.addTradeVariantListener((accountId, variant) -> System.out.println("event: account " + accountId
                + " trades " + variant.getName()));
        // Picks index 1 when the first variant is the current one and index 0 otherwise, so the
        // variant set next differs from the current one. For example, [Standard, Micro] with
        // Standard current gives Micro.
        TradeVariant other = variants.get(variants.get(0).equals(current) ? 1 : 0);
        trader.setCurrentTradeVariant(traderId, other);
        System.out.println("Current trade variant " + trader.getCurrentTradeVariant(traderId).getName());
        System.out.println("EUR/USD order amounts " + trader.minOrderAmount(eurUsd) + " to "
                + trader.maxOrderAmount(eurUsd) + ", divisible " + trader.isOrderAmountDivisible(eurUsd)
                + ", 1500 valid " + trader.isOrderAmountValid(eurUsd, 1500) + ", 2000 valid "
                + trader.isOrderAmountValid(eurUsd, 2000));
        // getService is expected to fail for SocialManagement; the RuntimeException is printed so
        // the run goes on to the next services.
        try {
            connector.getService(SocialManagement.class);
        } catch (RuntimeException e) {
            System.out.println("SocialManagement does not start: " + e);
        }
        TraderStatisticManagement statistics = connector.getService(TraderStatisticManagement.class);
        // Both ratings use a default TradeStatisticPeriod and a limit of 10, and differ only in
        // the processing mode.
        System.out.println("Trader rating: " + statistics.getTradersRating(new TradeStatisticPeriod(), 10,
                ProcessingMode.POSITION_MODE).size() + " position traders, " + statistics.getTradersRating(
                new TradeStatisticPeriod(), 10, ProcessingMode.TICKET_MODE).size() + " ticket traders");

        CustomerConfiguration configuration = connector.getService(CustomerConfiguration.class);
        System.out.println("Settings " + configuration.getUserConfig());
        // Keys are given in upper case; stored keys that are not in this map are expected to
        // remain.
        configuration.setUserConfig(Map.of("THEME", "DARK", "CHART_PERIOD", "H1"));
        System.out.println("Settings " + configuration.getUserConfig());

        Messaging messaging = connector.getService(Messaging.class);
        // deleteOnExit also takes effect on the System.exit at the end of main, since that is a
        // normal JVM exit.
        File attachment = File.createTempFile("feedback", ".txt");
        attachment.deleteOnExit();
        Files.write(attachment.toPath(), "The chart froze at 10:15.".getBytes(StandardCharsets.UTF_8));
        messaging.sendFeedback("Chart", "See the attached log.", "john.smith@example.com", attachment);
        System.out.println("Feedback sent with " + attachment.getName() + " (" + attachment.length() + " bytes)");
        // Sets the size limit one byte below the file's length, so the same attachment is now too
        // large and the send is expected to throw IllegalArgumentException. The finally clears the
        // property so the lowered limit does not outlast this send.
        System.setProperty("fip.fxco.file.length", String.valueOf(attachment.length() - 1));
        try {
            messaging.sendFeedback("Chart", "Once more.", null, attachment);
        } catch (IllegalArgumentException e) {
            System.out.println("Refused: " + e.getMessage());
        } finally {
            System.clearProperty("fip.fxco.file.length");
        }

        MAMGroupService mam = connector.getService(MAMGroupService.class);
        // The group is owned by account 3001; 3002 joins it, its amount is then set to 3, and the
        // group is removed again once printed.
        MAMGroup group = mam.addGroup(MAMGroupType.PROPORTIONAL, "Demo group", 3001);
        mam.addAccountToGroup(group.getGroupId(), 3002, true, 2);
        mam.setAccountAmount(group.getGroupId(), 3002, 3);
        System.out.println("Groups of 3001 " + mam.getGroupsOfOwner(3001) + ", accounts "
                + mam.getAccountsOfGroup(group.getGroupId()) + ", history of 3002 " + mam.getGroupHistory(3002));
        try {
            // A PERCENT group is expected to be refused with IllegalArgumentException; the message
            // is printed and the run continues.
            mam.addGroup(MAMGroupType.PERCENT, "Percent group", 3001);
        } catch (IllegalArgumentException e) {
            System.out.println("Refused: " + e.getMessage());
        }
        mam.removeGroup(group.getGroupId());
        System.out.println("Groups of 3001 after removal " + mam.getGroupsOfOwner(3001));

        // from is taken before the orders and to after them, so both deals fall inside the report
        // window.
        Date from = new Date();
        ExternalOrderPlacer placer = connector.getService(ExternalOrderPlacer.class);
        // 10000 buys and -10000 sells the same amount back, so the two orders leave no net amount
        // on account 3001.
        for (int amount : new int[]{10000, -10000}) {
            MarketOrderValue order = new MarketOrderValue(3001, eurUsd, amount);
            // Each order gets its own external id from System.nanoTime. get blocks until the
            // placement completes, so the sell is placed only after the buy.
            order.setExternalOrderId("REPORT-" + System.nanoTime());
            placer.placeOrder(order).get();
        }
        // The pause comes before to is taken, so the report window ends at least 500 ms after the
        // last placement returned.
        Thread.sleep(500);
        ReportViewer reports = connector.getService(ReportViewer.class);
        Date to = new Date();
        // The last int argument picks the format, 0 here for CSV and 1 below for HTML, as the
        // printed labels say; the report bytes are read as UTF-8.
        System.out.print("Customer report (CSV):\n" + new String(reports.getCustomerReport("DD1", traderId, 3001, 0,
                from, to, 0, Locale.UK), StandardCharsets.UTF_8));
        System.out.print("Dealing desk report (HTML):\n" + new String(reports.getDDeskReport("DD1", from, to,
                new long[]{3001, 3002}, true, true, true, true, true, true, true, true, 1), StandardCharsets.UTF_8));

        // seconds * 1000L is computed in long, so a large count such as 3,000,000 seconds does not
        // overflow int before the sleep.
        if (seconds > 0) {
            System.out.println("Waiting " + seconds + " s for rollover rate and forex day changes");
            Thread.sleep(seconds * 1000L);
        }
    }
}
