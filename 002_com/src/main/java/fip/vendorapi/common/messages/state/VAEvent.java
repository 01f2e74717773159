/*
 * Holds one immutable, serializable record of an order moving into a deal state, stamped with the
 * clock time when it was built. Three public constructors read the order id, symbol and side, plus
 * the rate and market code depending on the source, from deal parameters, a deal request or an
 * order. Each one then delegates to a single private constructor that assigns every field. The
 * getters only read the fields back, and toString renders them as one log line.
 */
package fip.vendorapi.common.messages.state;

import fip.vendorapi.common.DealParams;
import fip.vendorapi.common.messages.requests.DealRequest;
import fip.vendorapi.common.messages.requests.Order;

import java.io.Serializable;

@SuppressWarnings({"DeprecatedIsStillUsed"})
public class VAEvent implements Serializable {

    // Exposed for other code to use as a subscription name; nothing in this class reads it.
    public static final String SUBSCRIPTION = "emmEvent";

    private static final long serialVersionUID = 1L;

    private final long currencyPairId;    
    private final long orderId;
    private final String emmName;
    private final String symbol;
    private final boolean isBuy;

    private final double rate, amount;
    private final EmmDealState emmDealState;

    private final long eventTime;

    // Rate and amount both come from the deal parameters, and the event time is read from the
    // clock at construction.
    public VAEvent(long cpId, DealParams dealParams, String emmCode, EmmDealState emmDealState) {
        this(cpId, dealParams.getFipOrderId(), emmCode, dealParams.getSymbol(), dealParams.isBuyDirection(),
                dealParams.getExecutionRate(), dealParams.getAmount(), emmDealState,  System.currentTimeMillis());
    }

    // The caller supplies the amount, while the rate and market code still come from the request.
    @Deprecated
    public VAEvent(long cpId, DealRequest dealRequest, double amount, EmmDealState emmDealState) {
        this(cpId, dealRequest.getFipOrderId(), dealRequest.getEmmCode(), dealRequest.getSymbol(), dealRequest.isBuy(),
                dealRequest.getExecRate(), amount, emmDealState,  System.currentTimeMillis());
    }

    // Rate and market code are passed separately here, so only the id, symbol and side are read
    // from the order.
    public VAEvent(final long cpId, final Order dealRequest, final double amount, final String emmCode, double rate,
                   final EmmDealState emmDealState) {
        this(cpId, dealRequest.getFipOrderId(), emmCode, dealRequest.getSymbol(), dealRequest.isBuy(),
                rate, amount, emmDealState, System.currentTimeMillis());
    }

    private VAEvent(long currencyPairId, long orderId, String emmName, String symbol, boolean buy, double rate,
                    double amount, EmmDealState emmDealState, long eventTime) {
        this.currencyPairId = currencyPairId;
        this.orderId = orderId;
        this.emmName = emmName;
        this.symbol = symbol;
        isBuy = buy;
        this.rate = rate;
        this.amount = amount;
        this.emmDealState = emmDealState;
        this.eventTime = eventTime;
    }

    public long getOrderId() {
        return orderId;
    }

    public EmmDealState getEmmDealState() {
        return emmDealState;
    }

    public String getEmmName() {
        return emmName;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public double getRate() {
        return rate;
    }

    public double getAmount() {
        return amount;
    }

    public long getEventTime() {
        return eventTime;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    // Example: order 7 buying 1000.0 EURUSD on pair 3 at 1.25 in SENT gives "The order Id:7 BUY
    // 1000.0 EURUSD(3)  with rate:1.25 was moved into SENT state", with a double space before
    // "with".
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("The order Id:").append(orderId).append(' ')
                .append(isBuy ? "BUY" : "SELL").append(' ').append(amount).append(' ')
                .append(symbol).append("(").append(currencyPairId).append(")").append(' ')
                .append(" with rate:").append(rate).append(" was moved into ")
                .append(emmDealState);

        return sb.toString();
    }
}
