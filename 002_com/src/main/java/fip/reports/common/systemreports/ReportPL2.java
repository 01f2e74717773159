/*
 * Holds one row of a profit-and-loss report, placing a customer (or dealer) allocation, a dealer
 * allocation and a market-maker allocation of a deal side by side, plus an operational P&L figure.
 * The constructor stores every value once in final fields. Most getters turn values into display
 * text through SimpleFormat and give an empty string when a value is missing; the plain ID, name,
 * login and origin getters return the stored value as it is, so they can return null. Amounts are
 * shown without sign, and the buy or sell side is read from the sign of each BC amount. Dates are
 * formatted in whatever time zone the caller passes to each date getter.
 */
package fip.reports.common.systemreports;

import fip.base.common.cp.ICurrencyPair;
import fip.reports.common.util.SimpleFormat;

import java.util.Date;
import java.util.TimeZone;

/**
 * Every field is final and set only in the constructor, and no method changes it, so a row keeps
 * the values it was built with.
 */
public class ReportPL2 {

    /**
     * Dealing desk details
     */
    private final String dealingDeskName;
    private final Long dealingDeskId;

    /**
     * Customer details.
     */
    private final Long marketTakerId;
    private final String marketTakerFullName;
    private final String marketTakerShortName;
    private final Long customerAccountId;
    private final String externalAccountId;
    private final Long customerIBrokerId;
    private final String customerIBrokerShortName;
    private final String customerIBrokerFullName;
    private final Long customerDealId;

    /**
     * Customer or dealer allocation details.
     */
    private final Long ticketId;
    /**
     * May hold the market-maker deal date rather than a customer date, because the constructor
     * falls back to it when no customer date is given.
     */
    private final Date customerDealDate;
    private final String customerOrigin;
    private final ICurrencyPair customerCurrencyPair;
    /**
     * Besides being shown, this value decides isCustomerTrade: a null here marks the row as not
     * bound to a customer trade.
     */
    private final Double customerAmntUSD;
    /**
     * Its sign gives getCustomerDirection, and its absolute value is what getCustomerAmntBC shows.
     */
    private final Double customerAmntBC;
    private final Double customerRate;

    /**
     * Dealer allocation details.
     */
    private final String dealerLogin;
    private final Date dealerDealDate;
    private final String dealerOrigin;
    private final ICurrencyPair dealerCurrencyPair;
    private final Double dealerAmntUSD;
    private final Double dealerAmntBC;
    private final Double dealerRate;

    /**
     * Market maker allocation details.
     */
    private final String marketMakerName;
    private final Long marketMakerDealId;
    private final String marketMakerTransactionId;
    private final Date marketMakerDealDate;
    private final ICurrencyPair marketMakerCurrencyPair;
    private final Double marketMakerAmntUSD;
    private final Double marketMakerAmntBC;
    private final Double marketMakerRate;

    /**
     * Operational (P&L) balance.
     */
    private final Double operationalPL;

    /**
     * Constructor.
     */
    public ReportPL2(String dealingDeskName, Long dealingDeskId,
                     Long marketTakerId, String marketTakerFullName, String marketTakerShortName,
                     Long customerAccountId, String externalAccountId,
                     Long customerIBrokerId, String customerIBrokerShortName, String customerIBrokerFullName,
                     Long customerDealId,
                     Long ticketId, Date customerDealDate, String customerOrigin, ICurrencyPair customerCurrencyPair, Double customerAmntUSD, Double customerAmntBC, Double customerRate,
                     String dealerLogin, Date dealerDealDate, String dealerOrigin, ICurrencyPair dealerCurrencyPair, Double dealerAmntUSD, Double dealerAmntBC, Double dealerRate,
                     String marketMakerName, Long marketMakerDealId, String marketMakerTransactionId, Date marketMakerDealDate, ICurrencyPair marketMakerCurrencyPair, Double marketMakerAmntUSD, Double marketMakerAmntBC, Double marketMakerRate,
                     Double operationalPL) {
        this.dealingDeskName = dealingDeskName;
        this.dealingDeskId = dealingDeskId;
        this.marketTakerId = marketTakerId;
        this.marketTakerFullName = marketTakerFullName;
        this.marketTakerShortName = marketTakerShortName;
        this.customerAccountId = customerAccountId;
        this.customerIBrokerId = customerIBrokerId;
        this.customerIBrokerShortName = customerIBrokerShortName;
        this.customerIBrokerFullName = customerIBrokerFullName;
        this.customerDealId = customerDealId;
        this.ticketId = ticketId;
        // Fallback: a row built with a null customer date but a market-maker date shows that
        // market-maker date in the customer date column. It is null only when both dates are null,
        // and getCustomerDealDate then returns "".
        this.customerDealDate = customerDealDate != null ? customerDealDate : marketMakerDealDate;
        this.customerOrigin = customerOrigin;
        this.customerCurrencyPair = customerCurrencyPair;
        this.customerAmntUSD = customerAmntUSD;
        this.customerAmntBC = customerAmntBC;
        this.customerRate = customerRate;
        this.dealerLogin = dealerLogin;
        this.dealerDealDate = dealerDealDate;
        this.dealerOrigin = dealerOrigin;
        this.dealerCurrencyPair = dealerCurrencyPair;
        this.dealerAmntUSD = dealerAmntUSD;
        this.dealerAmntBC = dealerAmntBC;
        this.dealerRate = dealerRate;
        this.marketMakerName = marketMakerName;
        this.marketMakerDealId = marketMakerDealId;
        this.marketMakerTransactionId = marketMakerTransactionId;
        this.marketMakerDealDate = marketMakerDealDate;
        this.marketMakerCurrencyPair = marketMakerCurrencyPair;
        this.marketMakerAmntUSD = marketMakerAmntUSD;
        this.marketMakerAmntBC = marketMakerAmntBC;
        this.marketMakerRate = marketMakerRate;
        this.operationalPL = operationalPL;
        // Assignment order has no effect here; each field is written exactly once before the
        // constructor returns.
        this.externalAccountId = externalAccountId;
    }

    /**
     * Dealing desk.
     */
    public String getDealingDeskName() {
        return dealingDeskName;
    }

    /**
     * Dealing desk ID.
     */
    public Long getDealingDeskId() {
        return dealingDeskId;
    }

    /**
     * Customer's ID.
     */
    public Long getMarketTakerId() {
        return marketTakerId;
    }

    /**
     * Customer's short name.
     */
    public String getMarketTakerShortName() {
        return marketTakerShortName;
    }

    /**
     * Customer's account ID.
     */
    public Long getCustomerAccountId() {
        return customerAccountId;
    }

    /**
     * External Account ID.
     */
    public String getExternalAccountId() {
        return externalAccountId;
    }

    /**
     * CustomerIBroker's ID.
     */
    public Long getCustomerIBrokerId() {
        return customerIBrokerId;
    }

    /**
     * CustomerIBroker's short name.
     */
    public String getCustomerIBrokerShortName() {
        return customerIBrokerShortName;
    }

    /**
     * Customer's deal ID.
     */
    public Long getCustomerDealId() {
        return customerDealId;
    }

    /**
     * Ticket ID.
     */
    public Long getTicketId() {
        return ticketId;
    }

    /**
     * Customer deal date.
     */
    public String getCustomerDealDate(TimeZone timezone) {
        // The pattern uses a 24-hour hour with no leading zero and milliseconds, so nine o'clock
        // shows as "9:…" and not "09:…". The same row can be rendered in different zones by
        // passing another TimeZone.
        return customerDealDate != null ? SimpleFormat.date(customerDealDate, "MM/dd/yyyy, H:mm:ss.SSS", timezone) : "";
    }

    /**
     * Customer deal origin.
     */
    public String getCustomerOrigin() {
        // Unlike the formatted getters, this returns the stored value, so a missing origin comes
        // back as null rather than "".
        return customerOrigin;
    }

    /**
     * Customer deal currency pair.
     */
    public String getCustomerCurrencuPairAlias() {
        // A missing pair gives an empty column instead of a NullPointerException.
        return customerCurrencyPair != null ? customerCurrencyPair.getAlias() : "";
    }

    /**
     * Customer direction, "BUY" or "SELL".
     */
    public String getCustomerDirection() {
        // The sign of the BC amount gives the direction: positive is BUY, while zero or negative
        // is SELL. The amount is compared without truncation, so an amount such as 0.4 shows as
        // BUY.
        return customerAmntBC != null ? customerAmntBC > 0 ? "BUY" : "SELL" : "";
    }

    /**
     * Customer amount (USD).
     */
    public double getCustomerAmntUSD() {
        // Numeric and signed, unlike the string getter below. A missing amount reads as 0, so
        // callers cannot tell "no amount" from zero here and should use isCustomerTrade for that.
        return customerAmntUSD != null ? customerAmntUSD : 0;
    }

    /**
     * Customer amount (USD).
     */
    public String getCustomerAmntUSDInString() {
        // Math.abs drops the sign: -1500.0 and 1500.0 both show as the same amount, and the side
        // is left to the direction column.
        return customerAmntUSD != null ? SimpleFormat.amount(Math.abs(customerAmntUSD)) : "";
    }

    /**
     * Customer amount BC.
     */
    public String getCustomerAmntBC() {
        // Shown unsigned. For -2000.0 this shows the amount 2000 while getCustomerDirection gives
        // "SELL".
        return customerAmntBC != null ? SimpleFormat.amount(Math.abs(customerAmntBC)) : "";
    }

    /**
     * Customer rate.
     */
    public String getCustomerRate() {
        // Rate formatting is given the customer currency pair, so the display can depend on the
        // pair as well as on the rate.
        return customerRate != null ? SimpleFormat.rate(customerRate, customerCurrencyPair) : "";
    }

    /**
     * Dealer login.
     */
    public String getDealerLogin() {
        // Returned as stored; a row without a dealer allocation can give null here.
        return dealerLogin;
    }


    /**
     * Dealer deal ID.
     */
    public String getDealerDealId() {
        // Built from the customer deal ID and customer account ID, not from dealer fields, with a
        // " D" suffix. For deal 42 and account 7 this gives "42 7 D". If either value is null, the
        // result is "".
        return customerDealId != null && customerAccountId != null ? customerDealId + " " + customerAccountId + " D" : "";
    }

    /**
     * Dealer deal date.
     */
    public String getDealerDealDate(TimeZone timezone) {
        // Same pattern and per-call time zone as the customer date, but this one has no fallback,
        // so a missing dealer date gives "".
        return dealerDealDate != null ? SimpleFormat.date(dealerDealDate, "MM/dd/yyyy, H:mm:ss.SSS", timezone) : "";
    }

    /**
     * Dealer deal origin.
     */
    public String getDealerOrigin() {
        return dealerOrigin;
    }

    /**
     * Dealer deal currency pair.
     */
    public String getDealerCurrencuPairAlias() {
        // Empty text when no dealer pair was given.
        return dealerCurrencyPair != null ? dealerCurrencyPair.getAlias() : "";
    }

    /**
     * Dealer direction, "BUY" or "SELL".
     */
    public String getDealerDirection() {
        // Same sign rule as the customer direction: only a value above zero gives BUY.
        return dealerAmntBC != null ? dealerAmntBC > 0 ? "BUY" : "SELL" : "";
    }

    /**
     * Dealer amount (USD).
     */
    public String getDealerAmntUSD() {
        // Unsigned like the customer amounts; the side comes from getDealerDirection.
        return dealerAmntUSD != null ? SimpleFormat.amount(Math.abs(dealerAmntUSD)) : "";
    }

    /**
     * Dealer amount BC.
     */
    public String getDealerAmntBC() {
        return dealerAmntBC != null ? SimpleFormat.amount(Math.abs(dealerAmntBC)) : "";
    }

    /**
     * Dealer rate.
     */
    public String getDealerRate() {
        // Formatted against the dealer pair, which can differ from the customer pair on the same
        // row.
        return dealerRate != null ? SimpleFormat.rate(dealerRate, dealerCurrencyPair) : "";
    }

    /**
     * Market maker name.
     */
    public String getMarketMakerName() {
        return marketMakerName;
    }

    /**
     * Market maker deal ID.
     */
    public Long getMarketMakerDealId() {
        // Returned as stored and may be null.
        return marketMakerDealId;
    }

    /**
     * Market maker transaction ID.
     */
    public String getMarketMakerTransactionId() {
        return marketMakerTransactionId;
    }

    /**
     * Market maker deal date.
     */
    public String getMarketMakerDealDate(TimeZone timezone) {
        // This date also fills the customer date column when no customer date was given.
        return marketMakerDealDate != null ? SimpleFormat.date(marketMakerDealDate, "MM/dd/yyyy, H:mm:ss.SSS", timezone) : "";
    }

    /**
     * Market maker currency pair.
     */
    public String getMarketMakerCurrencuPairAlias() {
        return marketMakerCurrencyPair != null ? marketMakerCurrencyPair.getAlias() : "";
    }

    /**
     * Market maker direction, "BUY" or "SELL".
     */
    public String getMarketMakerDirection() {
        // A zero BC amount gives "SELL"; only a missing amount gives "".
        return marketMakerAmntBC != null ? marketMakerAmntBC > 0 ? "BUY" : "SELL" : "";
    }

    /**
     * Market maker amount (USD).
     */
    public String getMarketMakerAmntUSD() {
        // The sign is dropped here as well, so the three USD columns always show magnitudes.
        return marketMakerAmntUSD != null ? SimpleFormat.amount(Math.abs(marketMakerAmntUSD)) : "";
    }

    /**
     * Market maker amount BC.
     */
    public String getMarketMakerAmntBC() {
        return marketMakerAmntBC != null ? SimpleFormat.amount(Math.abs(marketMakerAmntBC)) : "";
    }

    /**
     * Market maker amount rate.
     */
    public String getMarketMakerRate() {
        // Uses the market-maker pair for formatting.
        return marketMakerRate != null ? SimpleFormat.rate(marketMakerRate, marketMakerCurrencyPair) : "";
    }


    /**
     * Operational P&L, formatted with its sign.
     */
    public String getOperationalPL() {
        // No Math.abs here, so this is the only amount column that keeps its sign: a loss of
        // -250.0 stays negative, while a customer amount of -250.0 would show unsigned.
        return operationalPL != null ? SimpleFormat.amount(operationalPL) : "";
    }

    /**
     * Indicates that this report line is bound to a customer trade.
     */
    public boolean isCustomerTrade() {
        // Only the USD amount is checked. A row with a customer deal ID or BC amount but no USD
        // amount still counts as not a customer trade.
        return customerAmntUSD != null;
    }

}
