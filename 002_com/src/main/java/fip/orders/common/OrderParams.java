/*
 * Carries the parameters of one trading order between components: the pair id, account, signed
 * amount, market, limit and stop rates, trailing distance, issuer and various routing ids, all in
 * a serializable form. Static factories feed one of two private constructors for each order kind,
 * and every rate slot a kind does not use is left at the zero sentinel. An order may link to a
 * contingent OrderParams, forming a chain that setAccountId, setOffline, setQuoteId,
 * copyOfOrderParams and derive all follow to its end. getOCOGroupParams splits an OCO into
 * separate limit and stop legs, and derive returns a deep copy with a markup added to every set
 * rate. Equality and hashing look only at the pair, account, external account and order type.
 */
package fip.orders.common;

import com.google.common.base.Preconditions;

import fip.quotes.common.IQuote;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Objects;

/**
 * Instances are mutable and nothing here synchronizes access, so an object shared across threads
 * needs coordination outside this class.
 */
public class OrderParams implements Serializable, IOrderConstants {

    /**
     * Zero is the sentinel for the system issuer and for an absent quote, master order, OCO group,
     * trailing distance or rate. The factories put NO_ORDER_RATE into every rate slot the order
     * kind does not use, and addIfNeeded treats any rate that is not positive as unset.
     */
    public static final long SYSTEM_ISSUER_ID = 0;
    public static final long NO_QUOTE_ID = 0;
    public static final long NO_MASTER_ORDER = 0;
    public static final long NO_OCO_GROUP = 0;
    public static final double NO_TRAILING_PIPS = 0;
    public static final double NO_ORDER_RATE = 0;
    /**
     * Unlike the zero sentinels, a missing order id is -1. Factories without an orderId argument
     * pass this value, while the public no-argument constructor leaves orderId at 0.
     */
    public static final long NO_ORDER_ID = -1;

    /**
     * Held fixed so that streams written before fields were added still read; readResolve fills in
     * the fields such a stream lacks.
     */
    private static final long serialVersionUID = 651339376629897880L;

    /**
     * Byte-sized pair id that is still serialized. readResolve copies it into cpId when a stream
     * leaves cpId at 0; nothing else in the class reads it.
     */
    @Deprecated
    private byte currencyPairId;
    /**
     * The pair id that getCurrencyPairId returns and that equals, hashCode and both string forms
     * use.
     */
    private long cpId;
    private long accountId;
    private String externalAccountId;
    private String externalTraderId;
    private OrderType orderType;
    /**
     * Starts at DEFAULT, which toString omits; isTrueMarket also checks this field.
     */
    private OrderType.OrderSubType orderSubType = OrderType.OrderSubType.DEFAULT;
    /**
     * Signed size: positive is a buy, negative a sell and zero neither. The quote-based
     * marketOrder factories take the ask for a positive amount and the bid otherwise.
     */
    private double amount;
    private double marketRate;
    private double limitRate;
    private double stopRate;
    /**
     * Non-zero on a STOP makes isTrailingStopOrder true, and when an OCO is split it travels only
     * to the stop leg.
     */
    private double trailingPips;
    private long issuerId;
    /**
     * Next order in the chain. The recursive setters, copyOfOrderParams and derive follow it until
     * they reach null, so the chain must end rather than loop back.
     */
    private OrderParams contingentParams;
    private String externalOrderId;
    private long orderId;
    private long ticketId = 0;
    /**
     * Group, limit-leg and stop-leg ids, written together by setLimitStopOrderIds.
     * getOCOGroupParams uses the last two as the legs' order ids and stamps the group id on both
     * legs.
     */
    private long orderIdOCOGroup;
    private long orderIdLimit;
    private long orderIdStop;
    /**
     * setOffline pushes this flag down the whole contingent chain, and setQuoteId does the same
     * for quoteId.
     */
    private boolean isOffline=false;
    private long quoteId=0L;
    private OrderCategory category;
    private String comment;
    private double sd;
    private int mt4AgentMarkup;
    private double mtPipPrice;
    private double requestedPrice;
    private String mtTicketId;
    private long leaderDealId;
    private long leaderTicketId;
    private long socialSessionId;
    private SignalType signalType;
    /**
     * Boxed, so a stream that lacks the field reads it as null, which readResolve turns into NaN.
     * NaN is the unset value that both string methods skip, and getPlDiffDelta unboxes the field,
     * so a null left here would throw NullPointerException.
     */
    private Double plDiffDelta = Double.NaN;

    /**
     * Transient fields are not written by serialization and come back as false, 0 or null after
     * reading. copyOfOrderParams carries closedByTicketIdPair, ticketCloseReason,
     * isClosingPosition and rateImprovementLimit, but not rateCheckSkipped.
     */
    private transient boolean rateCheckSkipped;
    private transient long closedByTicketIdPair;
    private transient TicketCloseReason ticketCloseReason;
    private transient boolean isClosingPosition;
    private transient double rateImprovementLimit;

    /**
     * Leaves every field at its default, with orderId 0 and orderType null; copyOfOrderParams
     * starts from this and assigns fields one by one.
     */
    public OrderParams() {
    }

    /**
     * Used by the factories that take no category; category and comment stay null, and unlisted
     * fields keep their defaults, for example ticketId 0 and quoteId 0.
     */
    private OrderParams(long orderId, long currencyPairId, long accountId, OrderType orderType,
                        double amount, double marketRate, double limitRate, double stopRate,
                        double trailingPips, long issuerId, String externalOrderId) {
        this.orderId = orderId;
        this.cpId = currencyPairId;
        this.accountId = accountId;
        this.orderType = orderType;
        this.amount = amount;
        this.marketRate = marketRate;
        this.limitRate = limitRate;
        this.stopRate = stopRate;
        this.trailingPips = trailingPips;
        this.issuerId = issuerId;
        this.externalOrderId = externalOrderId;
    }

    /**
     * Same as the shorter constructor but also sets category and comment; getOCOGroupParams uses
     * it so that both legs keep the parent's category and comment.
     */
    private OrderParams(long orderId, long currencyPairId, long accountId, OrderType orderType,
                        double amount, double marketRate, double limitRate, double stopRate,
                        double trailingPips, long issuerId, String externalOrderId,
                        OrderCategory category, String comment) {
        this.orderId = orderId;
        this.cpId = currencyPairId;
        this.accountId = accountId;
        this.orderType = orderType;
        this.amount = amount;
        this.marketRate = marketRate;
        this.limitRate = limitRate;
        this.stopRate = stopRate;
        this.trailingPips = trailingPips;
        this.issuerId = issuerId;
        this.externalOrderId = externalOrderId;
        this.category = category;
        this.comment = comment;
    }

    /**
     * Builds a MARKET order with no rate in any slot and orderId NO_ORDER_ID, so getOrderRate on
     * it returns 0.
     */
    public static OrderParams getRateParams(long currencyPairId, long accountId, double amount, long issuerId) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.MARKET, amount, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, null);
    }

    /**
     * The same, but with the caller's order id instead of NO_ORDER_ID.
     */
    public static OrderParams getRateParams(long orderId, long currencyPairId, long accountId, double amount, long issuerId) {
        return new OrderParams(orderId, currencyPairId, accountId, OrderType.MARKET, amount, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, null);
    }

    /**
     * The factories come in variants: those without orderId use NO_ORDER_ID, and those without
     * externalOrderId leave it null. The order kind decides which rate slot is filled, and every
     * other slot stays at NO_ORDER_RATE.
     */
    public static OrderParams marketOrder(long currencyPairId, long accountId, double amount, double marketRate, long issuerId) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.MARKET, amount, marketRate, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, null);
    }

    public static OrderParams marketOrder(long orderId, long currencyPairId, long accountId, double amount, double marketRate, long issuerId) {
        return new OrderParams(orderId, currencyPairId, accountId, OrderType.MARKET, amount, marketRate, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, null);
    }

    public static OrderParams marketOrder(long currencyPairId, long accountId, double amount, double marketRate, long issuerId, String externalOrderId) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.MARKET, amount, marketRate, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, externalOrderId);
    }

    public static OrderParams marketOrder(long orderId, long currencyPairId, long accountId, double amount, double marketRate, long issuerId, String externalOrderId) {
        return new OrderParams(orderId, currencyPairId, accountId, OrderType.MARKET, amount, marketRate, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, externalOrderId);
    }

    /**
     * Delegates with NO_ORDER_ID so that the ask/bid choice lives in one place.
     */
    public static OrderParams marketOrder(IQuote quote, long accountId, double amount, long issuerId) {
        return marketOrder(NO_ORDER_ID, quote, accountId, amount, issuerId);
    }

    /**
     * The sign of the amount picks the side of the quote: 1000 takes getAsk, while -1000 and 0
     * both take getBid. The pair id comes from the quote, so quote must not be null.
     */
    public static OrderParams marketOrder(long orderId, IQuote quote, long accountId, double amount, long issuerId) {
        double rate = amount > 0 ? quote.getAsk() : quote.getBid();
        return new OrderParams(orderId, quote.getCurrencyPairId(), accountId, OrderType.MARKET, amount, rate, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, null);
    }

    /**
     * LIMIT orders fill only limitRate; marketRate, stopRate and trailingPips stay at 0.
     */
    public static OrderParams limitOrder(long currencyPairId, long accountId, double amount, double limitRate, long issuerId) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.LIMIT, amount, NO_ORDER_RATE, limitRate, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, null);
    }

    public static OrderParams limitOrder(long orderId, long currencyPairId, long accountId, double amount, double limitRate, long issuerId) {
        return new OrderParams(orderId, currencyPairId, accountId, OrderType.LIMIT, amount, NO_ORDER_RATE, limitRate, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, null);
    }

    public static OrderParams limitOrder(long currencyPairId, long accountId, double amount, double limitRate, long issuerId, String externalOrderId) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.LIMIT, amount, NO_ORDER_RATE, limitRate, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, externalOrderId);
    }

    public static OrderParams limitOrder(long orderId, long currencyPairId, long accountId, double amount, double limitRate, long issuerId, String externalOrderId) {
        return new OrderParams(orderId, currencyPairId, accountId, OrderType.LIMIT, amount, NO_ORDER_RATE, limitRate, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, externalOrderId);
    }

    /**
     * STOP orders fill only stopRate.
     */
    public static OrderParams stopOrder(long currencyPairId, long accountId, double amount, double stopRate, long issuerId) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, NO_ORDER_RATE, NO_ORDER_RATE, stopRate, NO_ORDER_RATE, issuerId, null);
    }

    public static OrderParams stopOrder(long orderId, long currencyPairId, long accountId, double amount, double stopRate, long issuerId) {
        return new OrderParams(orderId, currencyPairId, accountId, OrderType.STOP, amount, NO_ORDER_RATE, NO_ORDER_RATE, stopRate, NO_ORDER_RATE, issuerId, null);
    }

    public static OrderParams stopOrder(long currencyPairId, long accountId, double amount, double stopRate, long issuerId, String externalOrderId) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, NO_ORDER_RATE, NO_ORDER_RATE, stopRate, NO_ORDER_RATE, issuerId, externalOrderId);
    }

    public static OrderParams stopOrder(long orderId, long currencyPairId, long accountId, double amount, double stopRate, long issuerId, String externalOrderId) {
        return new OrderParams(orderId, currencyPairId, accountId, OrderType.STOP, amount, NO_ORDER_RATE, NO_ORDER_RATE, stopRate, NO_ORDER_RATE, issuerId, externalOrderId);
    }

    /**
     * A trailing stop is a STOP with trailingPips set, and nothing else marks it, so passing
     * trailingPips 0 gives an ordinary stop.
     */
    public static OrderParams trailingStopOrder(long currencyPairId, long accountId, double amount, double stopRate, double trailingPips, long issuerId) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, NO_ORDER_RATE, NO_ORDER_RATE, stopRate, trailingPips, issuerId, null);
    }

    public static OrderParams trailingStopOrder(long orderId, long currencyPairId, long accountId, double amount, double stopRate, double trailingPips, long issuerId) {
        return new OrderParams(orderId, currencyPairId, accountId, OrderType.STOP, amount, NO_ORDER_RATE, NO_ORDER_RATE, stopRate, trailingPips, issuerId, null);
    }

    public static OrderParams trailingStopOrder(long currencyPairId, long accountId, double amount, double stopRate, double trailingPips, long issuerId, String externalOrderId) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, NO_ORDER_RATE, NO_ORDER_RATE, stopRate, trailingPips, issuerId, externalOrderId);
    }

    public static OrderParams trailingStopOrder(long orderId, long currencyPairId, long accountId, double amount, double stopRate, double trailingPips, long issuerId, String externalOrderId) {
        return new OrderParams(orderId, currencyPairId, accountId, OrderType.STOP, amount, NO_ORDER_RATE, NO_ORDER_RATE, stopRate, trailingPips, issuerId, externalOrderId);
    }

    /**
     * OCO orders carry limitRate and stopRate on one object until getOCOGroupParams splits them
     * into two legs.
     */
    public static OrderParams ocoOrder(long currencyPairId, long accountId, double amount, double limitRate, double stopRate, long issuerId) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, NO_ORDER_RATE, limitRate, stopRate, NO_ORDER_RATE, issuerId, null);
    }

    /**
     * trailingValue is stored as trailingPips, so the result matches trailingOcoOrder without an
     * order id.
     */
    public static OrderParams ocoOrder(long currencyPairId, long accountId, double amount, double limitRate, double stopRate, double trailingValue, long issuerId) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, NO_ORDER_RATE, limitRate, stopRate, trailingValue, issuerId, null);
    }

    public static OrderParams ocoOrder(long orderId, long currencyPairId, long accountId, double amount, double limitRate, double stopRate, long issuerId) {
        return new OrderParams(orderId, currencyPairId, accountId, OrderType.OCO, amount, NO_ORDER_RATE, limitRate, stopRate, NO_ORDER_RATE, issuerId, null);
    }

    public static OrderParams ocoOrder(long currencyPairId, long accountId, double amount, double limitRate, double stopRate, long issuerId, String externalOrderId) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, NO_ORDER_RATE, limitRate, stopRate, NO_ORDER_RATE, issuerId, externalOrderId);
    }

    public static OrderParams ocoOrder(long orderId, long currencyPairId, long accountId, double amount, double limitRate, double stopRate, long issuerId, String externalOrderId) {
        return new OrderParams(orderId, currencyPairId, accountId, OrderType.OCO, amount, NO_ORDER_RATE, limitRate, stopRate, NO_ORDER_RATE, issuerId, externalOrderId);
    }

    /**
     * The trailing distance ends up only on the stop leg once the order is split.
     */
    public static OrderParams trailingOcoOrder(long currencyPairId, long accountId, double amount, double limitRate, double stopRate, double trailingPips, long issuerId) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, NO_ORDER_RATE, limitRate, stopRate, trailingPips, issuerId, null);
    }

    public static OrderParams trailingOcoOrder(long orderId, long currencyPairId, long accountId, double amount, double limitRate, double stopRate, double trailingPips, long issuerId) {
        return new OrderParams(orderId, currencyPairId, accountId, OrderType.OCO, amount, NO_ORDER_RATE, limitRate, stopRate, trailingPips, issuerId, null);
    }

    public static OrderParams trailingOcoOrder(long currencyPairId, long accountId, double amount, double limitRate, double stopRate, double trailingPips, long issuerId, String externalOrderId) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, NO_ORDER_RATE, limitRate, stopRate, trailingPips, issuerId, externalOrderId);
    }

    public static OrderParams trailingOcoOrder(long orderId, long currencyPairId, long accountId, double amount, double limitRate, double stopRate, double trailingPips, long issuerId, String externalOrderId) {
        return new OrderParams(orderId, currencyPairId, accountId, OrderType.OCO, amount, NO_ORDER_RATE, limitRate, stopRate, trailingPips, issuerId, externalOrderId);
    }

    /**
     * Builds an UNDEFINED order with amount 0, so both isBuyDirection and isSellDirection are
     * false. UNDEFINED is not a pending type, so isMarketOrder is true and getOrderRate returns
     * marketRate, which is 0 here.
     */
    public static OrderParams undefinedOrder(long currencyPairId, long accountId, long issuerId, String externalOrderId) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.UNDEFINED, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, externalOrderId);
    }

    /**
     * The given rate is stored as the limit rate.
     */
    public static OrderParams undefinedOrder(long currencyPairId, long accountId, long issuerId, String externalOrderId, double rate) {
        // Because UNDEFINED counts as a market order, getOrderRate returns marketRate (0) rather
        // than this rate, which is reachable only through getLimitRate.
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.UNDEFINED, NO_ORDER_RATE, NO_ORDER_RATE, rate, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, externalOrderId);
    }

    /**
     * Every factory from here on also sets category and comment and always uses NO_ORDER_ID.
     */
    public static OrderParams getRateParams(long currencyPairId, long accountId, double amount, long issuerId, OrderCategory category, String comment) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.MARKET, amount, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, null, category, comment);
    }

    public static OrderParams marketOrder(long currencyPairId, long accountId, double amount, double marketRate, long issuerId, OrderCategory category, String comment) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.MARKET, amount, marketRate, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, null, category, comment);
    }

    public static OrderParams marketOrder(long currencyPairId, long accountId, double amount, double marketRate, long issuerId, String externalOrderId, OrderCategory category, String comment) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.MARKET, amount, marketRate, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, externalOrderId, category, comment);
    }

    /**
     * Picks the ask for a positive amount and the bid otherwise, the same rule as the quote-based
     * factory without a category.
     */
    public static OrderParams marketOrder(IQuote quote, long accountId, double amount, long issuerId, OrderCategory category, String comment) {
        double rate = amount > 0 ? quote.getAsk() : quote.getBid();
        return new OrderParams(NO_ORDER_ID, quote.getCurrencyPairId(), accountId, OrderType.MARKET, amount, rate, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, null, category, comment);
    }

    public static OrderParams limitOrder(long currencyPairId, long accountId, double amount, double limitRate, long issuerId, OrderCategory category, String comment) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.LIMIT, amount, NO_ORDER_RATE, limitRate, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, null, category, comment);
    }

    public static OrderParams limitOrder(long currencyPairId, long accountId, double amount, double limitRate, long issuerId, String externalOrderId, OrderCategory category, String comment) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.LIMIT, amount, NO_ORDER_RATE, limitRate, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, externalOrderId, category, comment);
    }

    public static OrderParams stopOrder(long currencyPairId, long accountId, double amount, double stopRate, long issuerId, OrderCategory category, String comment) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, NO_ORDER_RATE, NO_ORDER_RATE, stopRate, NO_ORDER_RATE, issuerId, null, category, comment);
    }

    public static OrderParams stopOrder(long currencyPairId, long accountId, double amount, double stopRate, long issuerId, String externalOrderId, OrderCategory category, String comment) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, NO_ORDER_RATE, NO_ORDER_RATE, stopRate, NO_ORDER_RATE, issuerId, externalOrderId, category, comment);
    }

    public static OrderParams trailingStopOrder(long currencyPairId, long accountId, double amount, double stopRate, double trailingPips, long issuerId, OrderCategory category, String comment) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, NO_ORDER_RATE, NO_ORDER_RATE, stopRate, trailingPips, issuerId, null, category, comment);
    }

    public static OrderParams trailingStopOrder(long currencyPairId, long accountId, double amount, double stopRate, double trailingPips, long issuerId, String externalOrderId, OrderCategory category, String comment) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.STOP, amount, NO_ORDER_RATE, NO_ORDER_RATE, stopRate, trailingPips, issuerId, externalOrderId, category, comment);
    }

    public static OrderParams ocoOrder(long currencyPairId, long accountId, double amount, double limitRate, double stopRate, long issuerId, OrderCategory category, String comment) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, NO_ORDER_RATE, limitRate, stopRate, NO_ORDER_RATE, issuerId, null, category, comment);
    }

    public static OrderParams ocoOrder(long currencyPairId, long accountId, double amount, double limitRate, double stopRate, long issuerId, String externalOrderId, OrderCategory category, String comment) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, NO_ORDER_RATE, limitRate, stopRate, NO_ORDER_RATE, issuerId, externalOrderId, category, comment);
    }

    public static OrderParams trailingOcoOrder(long currencyPairId, long accountId, double amount, double limitRate, double stopRate, double trailingPips, long issuerId, OrderCategory category, String comment) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, NO_ORDER_RATE, limitRate, stopRate, trailingPips, issuerId, null, category, comment);
    }

    public static OrderParams trailingOcoOrder(long currencyPairId, long accountId, double amount, double limitRate, double stopRate, double trailingPips, long issuerId, String externalOrderId, OrderCategory category, String comment) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.OCO, amount, NO_ORDER_RATE, limitRate, stopRate, trailingPips, issuerId, externalOrderId, category, comment);
    }

    public static OrderParams undefinedOrder(long currencyPairId, long accountId, long issuerId, String externalOrderId, OrderCategory category, String comment) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.UNDEFINED, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, externalOrderId, category, comment);
    }

    /**
     * As in the shorter form, the rate goes into the limit slot of an UNDEFINED order.
     */
    public static OrderParams undefinedOrder(long currencyPairId, long accountId, long issuerId, String externalOrderId, double rate, OrderCategory category, String comment) {
        return new OrderParams(NO_ORDER_ID, currencyPairId, accountId, OrderType.UNDEFINED, NO_ORDER_RATE, NO_ORDER_RATE, rate, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, externalOrderId, category, comment);
    }

    /**
     * Note: method has side effect, orderParams is changed.
     *
     * @return orderParams
     */
    public static OrderParams setAccountId(OrderParams orderParams, long accountId) {
        // Recurses down the contingent chain so that every linked order gets the same account.
        // With a chain A -> B -> null, both A and B change and A is returned. The instance
        // setAccountId changes only one object.
        orderParams.accountId = accountId;
        if (orderParams.hasContingentPart()) {
            setAccountId(orderParams.getContingentParams(), accountId);
        }
        return orderParams;
    }

    public static OrderParams copyOfOrderParams(OrderParams orderParams) {
        // Throws NullPointerException at once on a null argument instead of failing partway
        // through the copy.
        Preconditions.checkNotNull(orderParams, "orderParams can not be null here");
        // Fields not assigned below (externalTraderId, leaderDealId, leaderTicketId,
        // socialSessionId, signalType and rateCheckSkipped) keep their defaults in the copy.
        OrderParams result = new OrderParams();
        result.cpId = orderParams.getCurrencyPairId();
        result.accountId = orderParams.accountId;
        result.externalAccountId = orderParams.externalAccountId;
        result.orderType = orderParams.orderType;
        result.amount = orderParams.amount;
        result.ticketId = orderParams.ticketId;
        result.marketRate = orderParams.marketRate;
        result.limitRate = orderParams.limitRate;
        result.stopRate = orderParams.stopRate;
        result.trailingPips = orderParams.trailingPips;
        result.category = orderParams.category;
        result.comment = orderParams.comment;
        result.issuerId = orderParams.issuerId;
        // The chain is copied deeply, one new object per link, so derive can change the copy's
        // rates without touching the original chain.
        if (orderParams.contingentParams == null) {
            result.contingentParams = null;
        } else {
            result.contingentParams = copyOfOrderParams(orderParams.contingentParams);
        }
        result.externalOrderId = orderParams.externalOrderId;
        result.orderId = orderParams.orderId;
        result.orderIdOCOGroup = orderParams.orderIdOCOGroup;
        result.orderIdLimit = orderParams.orderIdLimit;
        result.orderIdStop = orderParams.orderIdStop;
        result.isOffline = orderParams.isOffline;
        result.quoteId = orderParams.quoteId;

        result.sd = orderParams.sd;
        result.ticketCloseReason = orderParams.ticketCloseReason;
        result.closedByTicketIdPair = orderParams.closedByTicketIdPair;
        result.isClosingPosition = orderParams.isClosingPosition;
        result.orderSubType = orderParams.getOrderSubType();
        result.sd = orderParams.getSd();
        result.mt4AgentMarkup = orderParams.getMt4AgentMarkup();
        result.mtPipPrice = orderParams.getMtPipPrice();
        result.requestedPrice = orderParams.getRequestedPrice();
        result.mtTicketId = orderParams.getMtTicketId();
        result.plDiffDelta = orderParams.getPlDiffDelta();
        result.rateImprovementLimit = orderParams.getRateImprovementLimit();
        return result;
    }

    public String getExternalTraderId() {
        return externalTraderId;
    }

    public void setExternalTraderId(String externalTraderId) {
        this.externalTraderId = externalTraderId;
    }

    /**
     * Call this on an OCO before getOCOGroupParams if the legs need real ids; otherwise both legs
     * get orderId 0 and group 0 from the field defaults.
     */
    public void setLimitStopOrderIds(long orderIdOCOGroup, long orderIdLimit, long orderIdStop) {
        this.orderIdOCOGroup = orderIdOCOGroup;
        this.orderIdLimit = orderIdLimit;
        this.orderIdStop = orderIdStop;
    }

    public long getOCOGroupId() {
        return orderIdOCOGroup;
    }

    /**
     * Private because it is set only on the legs built by getOCOGroupParams; callers set the group
     * through setLimitStopOrderIds.
     */
    private void setOCOGroupId(long orderIdOCOGroup) {
        this.orderIdOCOGroup = orderIdOCOGroup;
    }

    /**
     * Splits an OCO order into its limit and stop parts; any other order is returned as the only element.
     */
    public OrderParams[] getOCOGroupParams() {
        OrderParams[] result;
        if (isOCOOrder()) {
            result = new OrderParams[2];
            // Limit leg: its id comes from orderIdLimit and only limitRate is kept, with no
            // trailing distance. The parent's ticketId, contingent part, sub type and other extra
            // fields are not carried over.
            result[0] = new OrderParams(orderIdLimit, this.getCurrencyPairId(), accountId, OrderType.LIMIT, amount, NO_ORDER_RATE, limitRate, NO_ORDER_RATE, NO_ORDER_RATE, issuerId, externalOrderId, category, comment);
            result[0].setExternalOrderId(externalOrderId);
            // The offline flag and quote id are copied explicitly because the constructor does not
            // take them; the leg has no contingent part, so nothing propagates further.
            result[0].setOffline(this.isOffline());
            result[0].setQuoteId(this.getQuoteId());
            result[0].setOCOGroupId(orderIdOCOGroup);

            // Stop leg: its id comes from orderIdStop, and stopRate and trailingPips are kept, so
            // a trailing OCO yields a trailing stop leg.
            result[1] = new OrderParams(orderIdStop, this.getCurrencyPairId(), accountId, OrderType.STOP, amount, NO_ORDER_RATE, NO_ORDER_RATE, stopRate, trailingPips, issuerId, externalOrderId, category, comment);
            result[1].setExternalOrderId(externalOrderId);
            result[1].setOffline(this.isOffline());
            result[1].setQuoteId(this.getQuoteId());
            result[1].setOCOGroupId(orderIdOCOGroup);
        } else {
            result = new OrderParams[1];
            // Returns this object itself rather than a copy, so a change made through the array
            // element changes the order.
            result[0] = this;
        }
        return result;
    }

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public long getCurrencyPairId() {
        return cpId;
    }

    public long getAccountId() {
        return accountId;
    }

    /**
     * Changes only this object; the static setAccountId also updates the contingent chain.
     */
    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getExternalAccountId() {
        return externalAccountId;
    }

    public void setExternalAccountId(String externalAccountId) {
        this.externalAccountId = externalAccountId;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    /**
     * The type drives isMarketOrder, getOrderRate, equals and hashCode, so changing it while the
     * object is a key in a hash-based collection leaves it unreachable there.
     */
    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * The sign decides direction, so setting 0 makes the order neither buy nor sell.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getMarketRate() {
        return marketRate;
    }

    public double getLimitRate() {
        return limitRate;
    }

    public double getStopRate() {
        return stopRate;
    }

    public double getTrailingPips() {
        return trailingPips;
    }

    public long getIssuerId() {
        return issuerId;
    }

    public void setIssuerId(long issuerId) {
        this.issuerId = issuerId;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;

        // Each contingent part calls setOffline on its own contingent part, so the flag reaches
        // the end of the chain.
        if (hasContingentPart()) {
            this.contingentParams.setOffline(isOffline);
        }
    }

    public long getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(long quoteId) {
        this.quoteId = quoteId;

        // Propagates down the whole chain in the same way as setOffline.
        if (hasContingentPart()) {
            this.contingentParams.setQuoteId(quoteId);
        }
    }

    /**
     * Returns the one rate that matches the type. Any type other than LIMIT, STOP or OCO counts as
     * market and gets marketRate. An OCO is pending but matches neither later branch, so it gets
     * NO_ORDER_RATE. For example, a limitOrder at 1.25 returns 1.25 and an ocoOrder returns 0.
     */
    public double getOrderRate() {
        double result = NO_ORDER_RATE;
        if (isMarketOrder()) {
            result = getMarketRate();
        } else if (isLimitOrder()) {
            result = getLimitRate();
        } else if (isStopOrder()) {
            result = getStopRate();
        }
        return result;
    }

    public OrderParams getContingentParams() {
        return contingentParams;
    }

    /**
     * Stores the reference without copying it. This order's offline flag and quote id are not
     * pushed onto the new part until setOffline or setQuoteId is called again.
     */
    public void setContingentParams(OrderParams orderParams) {
        this.contingentParams = orderParams;
    }

    public boolean hasContingentPart() {
        return contingentParams != null;
    }

    public String getExternalOrderId() {
        return externalOrderId;
    }

    public void setExternalOrderId(String externalOrderId) {
        this.externalOrderId = externalOrderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
    }

    /**
     * True for every type other than LIMIT, STOP and OCO, including UNDEFINED, TRUE_MARKET,
     * LIMIT_FOK and a null orderType.
     */
    public boolean isMarketOrder() {
        return !isPendingOrder();
    }

    public boolean isPendingOrder() {
        return isLimitOrder() || isStopOrder() || isOCOOrder();
    }

    /**
     * The type is compared by reference.
     */
    public boolean isOCOOrder() {
        return orderType == OrderType.OCO;
    }

    public boolean isLimitOrder() {
        return orderType == OrderType.LIMIT;
    }

    public boolean isStopOrder() {
        return orderType == OrderType.STOP;
    }

    /**
     * Needs both the STOP type and a non-zero trailingPips, so an OCO that carries trailingPips
     * returns false until it is split.
     */
    public boolean isTrailingStopOrder() {
        return orderType == OrderType.STOP && trailingPips != 0;
    }

    /**
     * Zero amount is neither a buy nor a sell.
     */
    public boolean isBuyDirection() {
        return getAmount() > 0;
    }

    public boolean isSellDirection() {
        return getAmount() < 0;
    }

    public OrderCategory getCategory() {
        return category;
    }

    public void setCategory(OrderCategory category) {
        this.category = category;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public String toString() {
        // Optional parts are appended only when set: accountId when non-zero, trailingPips when
        // positive, the sd/mt group when mtPipPrice is positive, and plDiffDelta when it is not
        // NaN.
        StringBuilder sb = new StringBuilder();
        sb.append("OrderParams: currencyPairId=").append(getCurrencyPairId());
        if (accountId != 0) {
            sb.append(", accountId=").append(accountId);
        }
        if (externalAccountId != null) {
            sb.append(", externalAccountId=").append(externalAccountId);
        }
        sb.append(", orderType=").append(orderType).append(", amount=").append(amount);
        sb.append(" ticketId:").append(ticketId);
        sb.append(" orderId:").append(orderId);
        // Pending orders print their limit and stop rates; market-like orders print only
        // marketRate.
        if (!isMarketOrder()) {
            sb.append(", limitRate=").append(limitRate)
                    .append(", stopRate=").append(stopRate);
        } else {
            sb.append(", marketRate=").append(marketRate);
        }
        if (trailingPips > 0) {
            sb.append(", trailingPips=").append(trailingPips);
        }
        sb.append(", issuerId=").append(issuerId);
        if (externalOrderId != null) {
            sb.append(", externalOrderId=").append(externalOrderId);
        }
        if (externalTraderId != null) {
            sb.append(", externalTraderId=").append(externalTraderId);
        }
        if (contingentParams != null) {
            // Appends the contingent part's own toString, so a chain nests as contParams={...
            // contParams={...}}.
            sb.append(", contParams={").append(contingentParams).append("}");
        }
        sb.append(", qId=").append(quoteId);
        if (closedByTicketIdPair != 0) {
            sb.append(", closedByTicketIdPair=").append(closedByTicketIdPair).append(", isMasterTicketId=").append(ticketCloseReason);
        }
        if (this.isClosingPosition) {
            sb.append(", isClosingPosition=true");
        }
        if (!OrderType.OrderSubType.DEFAULT.equals(orderSubType)) {
            sb.append(" orderSubType:").append(orderSubType);
        }
        if (mtPipPrice > 0) {
            sb.append(", sd=").append(sd);
            sb.append(", mtPipPrice=").append(mtPipPrice);
            sb.append(", mt4AgentMarkup=").append(mt4AgentMarkup);
        }
        if (requestedPrice > 0) {
            sb.append(", requestedPrice=").append(requestedPrice);
        }
        if (leaderDealId > 0) {
            sb.append(", leaderDealId=").append(leaderDealId);
        }
        if (leaderTicketId > 0) {
            sb.append(", leaderTicketId=").append(leaderTicketId);
        }
        if (socialSessionId > 0) {
            sb.append(", socialSessionId=").append(socialSessionId);
        }
        if (signalType != null) {
            sb.append(", signalType=").append(signalType);
        }
        if (!Double.isNaN(plDiffDelta)) {
            sb.append(" plDiffDelta=").append(plDiffDelta);
        }
        if(rateImprovementLimit > 0) {
            sb.append(" rateImprovementLimit=").append(rateImprovementLimit);
        }
        // The hash depends only on pair, account, external account and type, so two orders that
        // differ in amount or rates show the same hash.
        sb.append(", hash=").append(hashCode());

        return sb.toString();
    }

    /**
     * Shorter than toString: it omits orderId, ticketId, quoteId, the contingent part and the mt,
     * leader and social fields.
     */
    public String getShortString() {
        StringBuffer sb = new StringBuffer("OP{");
        if (externalOrderId != null) {
            sb.append(" eo=").append(externalOrderId);
        }
        sb.append(" ot=").append(orderType)
                .append(" cp=").append(this.getCurrencyPairId())
                .append(" a=").append(amount);
        if (accountId != 0) {
            sb.append(" acc=").append(accountId);
        }
        if (externalAccountId != null) {
            sb.append(" extAcc=").append(externalAccountId);
        }
        if (!isMarketOrder()) {
            sb.append(", lr=").append(limitRate)
                    .append(", sr=").append(stopRate);
        }
        if (trailingPips > 0) {
            sb.append(" tp=").append(trailingPips);
        }
        sb.append(" i=").append(issuerId);
        if (!Double.isNaN(plDiffDelta)) {
            sb.append(" plDiffDelta=").append(plDiffDelta);
        }
        sb.append("}");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o instanceof OrderParams) {
            OrderParams orderParams = (OrderParams) o;
            result = accountId == orderParams.getAccountId() &&
                    Objects.equals(externalAccountId, orderParams.externalAccountId) &&
                    getCurrencyPairId() == orderParams.getCurrencyPairId() &&
                    orderType == orderParams.orderType;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by xoring its halves and combines the parts with factor 29.
        // With pair 5, account 7 and a null external account: 5, then 29*5+7=152, then
        // 29*152+0=4408, then 29*4408 plus the type's hash.
        int result = (int) (getCurrencyPairId() ^ (getCurrencyPairId() >>> 32));
        result = 29 * result + (int) (accountId ^ (accountId >>> 32));
        result = 29 * result + Objects.hashCode(externalAccountId);
        result = 29 * result + Objects.hashCode(orderType);
        return result;
    }

    public boolean isRateCheckSkipped() {
        return rateCheckSkipped;
    }

    public void setRateCheckSkipped(boolean rateCheckSkipped) {
        this.rateCheckSkipped = rateCheckSkipped;
    }

    public OrderType.OrderSubType getOrderSubType() {
        return orderSubType;
    }

    public void setOrderSubType(OrderType.OrderSubType orderSubType) {
        this.orderSubType = orderSubType;
    }

    public double getSd() {
        return sd;
    }

    public void setSd(double sd) {
        this.sd = sd;
    }

    public double getMtPipPrice() {
        return mtPipPrice;
    }

    public void setMtPipPrice(double mtPipPrice) {
        this.mtPipPrice = mtPipPrice;
    }

    public long getClosedByTicketIdPair() {
        return closedByTicketIdPair;
    }

    public void setClosedByTicketIdPair(long closedByTicketIdPair) {
        this.closedByTicketIdPair = closedByTicketIdPair;
    }

    public TicketCloseReason getTicketCloseReason() {
        return ticketCloseReason;
    }

    public void setTicketCloseReason(TicketCloseReason ticketCloseReason) {
        this.ticketCloseReason = ticketCloseReason;
    }

    public boolean isClosingPosition() {
        return isClosingPosition;
    }

    public void setClosingPosition(boolean closingPosition) {
        isClosingPosition = closingPosition;
    }

    /**
     * Returns a copy whose positive rates, including those of the contingent part, are shifted by the markup.
     */
    public OrderParams derive(double markup) {
        // Takes a deep copy first so that the markup lands only on the copy.
        OrderParams copyOfOrderParams = copyOfOrderParams(this);
        update(this, copyOfOrderParams, markup);
        OrderParams original = this.contingentParams;
        // Walks the original and copied chains in step; copyOfOrderParams made them the same
        // length, so original is never null while copy is not. With markup 0.0002, a limit of
        // 1.1000 becomes 1.1002 and an unset stop of 0 stays 0.
        for (OrderParams copy = copyOfOrderParams.contingentParams; copy != null; copy = copy.contingentParams) {
            update(original, copy, markup);
            original = original.contingentParams;
        }
        return copyOfOrderParams;
    }

    /**
     * Reads rates from the original and writes them to the copy. The copy already holds the same
     * values, so the markup is applied exactly once per slot.
     */
    private void update(OrderParams original, OrderParams copyOforderParams, double markup) {
        copyOforderParams.marketRate = addIfNeeded(original.marketRate, markup);
        copyOforderParams.limitRate = addIfNeeded(original.limitRate, markup);
        copyOforderParams.stopRate = addIfNeeded(original.stopRate, markup);
    }

    private double addIfNeeded(double rate, double markup) {
        // Only strictly positive rates move. NO_ORDER_RATE and negative values pass through
        // unchanged, so unused slots stay unset; a negative markup lowers every set rate.
        return rate > 0 ? rate + markup : rate;
    }

    public double getRequestedPrice() {
        return requestedPrice;
    }

    public void setRequestedPrice(double requestedPrice) {
        this.requestedPrice = requestedPrice;
    }

    public String getMtTicketId() {
        return mtTicketId;
    }

    public void setMtTicketId(String mtTicketId) {
        this.mtTicketId = mtTicketId;
    }

    public int getMt4AgentMarkup() {
        return mt4AgentMarkup;
    }

    public void setMt4AgentMarkup(int mt4AgentMarkup) {
        this.mt4AgentMarkup = mt4AgentMarkup;
    }

    public long getLeaderDealId() {
        return leaderDealId;
    }

    public void setLeaderDealId(long leaderDealId) {
        this.leaderDealId = leaderDealId;
    }

    public long getLeaderTicketId() {
        return leaderTicketId;
    }

    public void setLeaderTicketId(long leaderTicketId) {
        this.leaderTicketId = leaderTicketId;
    }

    public long getSocialSessionId() {
        return socialSessionId;
    }

    public void setSocialSessionId(long socialSessionId) {
        this.socialSessionId = socialSessionId;
    }

    public SignalType getSignalType() {
        return signalType;
    }

    public void setSignalType(SignalType signalType) {
        this.signalType = signalType;
    }

    public boolean isTrueMarket() {
        // True when either the type or the sub type is TRUE_MARKET. Calling equals on the
        // constants means a null type or sub type gives false instead of an exception.
        return OrderType.TRUE_MARKET.equals(orderType) || OrderType.OrderSubType.TRUE_MARKET.equals(orderSubType);
    }

    public boolean isLimitFok() {
        return OrderType.LIMIT_FOK.equals(orderType);
    }

    public boolean isLimitFokWithAgbr() {
        return OrderType.LIMIT_FOK_WITH_AGBR.equals(orderType);
    }

    // Fills fields that are missing when older serialized forms are read.
    private Object readResolve() throws ObjectStreamException {
        // A cpId still 0 after reading means the stream had none, so the byte field is widened
        // into it.
        if (cpId == 0) {
            cpId = currencyPairId;
        }
        // Field initializers do not run when a Serializable class is deserialized, so a stream
        // without plDiffDelta leaves it null; NaN restores the unset value.
        if (plDiffDelta == null) {
            plDiffDelta = Double.NaN;
        }
        // Returning this keeps the deserialized instance itself.
        return this;
    }

    public double getPlDiffDelta() {
        return plDiffDelta;
    }

    public void setPlDiffDelta(double plDiffDelta) {
        // Boxes the value into the field; passing NaN marks the value unset again.
        this.plDiffDelta = plDiffDelta;
    }

    public void setRateImprovementLimit(double rateImprovementLimit) {
        // Transient: lost on serialization but kept by copyOfOrderParams. toString prints it only
        // when it is positive.
        this.rateImprovementLimit = rateImprovementLimit;
    }

    public double getRateImprovementLimit() {
        return rateImprovementLimit;
    }
}
