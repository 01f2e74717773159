/*
 * Serializable price snapshot for one symbol that holds bid, ask and optional volume and expiry
 * limits. The getters replace a missing limit with a large default, and getRate picks the side of
 * the book from the sign of a trade amount. The currency pair and dealing desk ids are not
 * constructor arguments; they stay 0 until their setters are called.
 */
package fip.vendorapi.common.messages;

import java.io.Serializable;

public class Quote implements Serializable {

    /**
     * Returned by getAvailableVolume when no volume was supplied.
     */
    public static final double AVAILABLE_VOLUME_DEFAULT_VALUE = 1e15;
    /**
     * Returned by getExpirationTimeout when no timeout was supplied.
     */
    public static final long EXPIRATION_TIMEOUT_DEFAULT_VALUE = 1_000_000_000_000_000L;
    private static final long serialVersionUID = 8670582334926218401L;

    String symbol;
    double bid;
    double ask;
    /**
     * Boxed so that null can mean not supplied; the getters below fall back to the defaults above.
     */
    Double availableVolume;
    Long expirationTimeout;
    long currencyPairId;
    long timestamp;
    long dealingDeskId;

    public Quote(String symbol, double bid, double ask, Double availableVolume, Long expirationTimeout, long timestamp) {
        this.symbol = symbol;
        this.bid = bid;
        this.ask = ask;
        this.availableVolume = availableVolume;
        this.expirationTimeout = expirationTimeout;
        this.timestamp = timestamp;
    }

    public String getSymbol() {
        return symbol;
    }

    public long getId() {
        return 0;
    }

    public long getDealingDeskId() {
        return dealingDeskId;
    }

    public void setDealingDeskId(long dealingDeskId) {
        this.dealingDeskId = dealingDeskId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public void setCurrencyPairId(long currencyPairId) {
        this.currencyPairId = currencyPairId;
    }

    public double getAsk() {
        return ask;
    }

    public double getBid() {
        return bid;
    }

    public double getAvailableVolume() {
        if (availableVolume != null) {
            return availableVolume;
        }
        return AVAILABLE_VOLUME_DEFAULT_VALUE;
    }

    public long getExpirationTimeout() {
        if (expirationTimeout != null) {
            return expirationTimeout;
        }
        return EXPIRATION_TIMEOUT_DEFAULT_VALUE;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getRate(double amount) {
        // Positive amounts use ask, negative amounts use bid, and zero gives 0. So getRate(1000)
        // returns the ask and getRate(-1000) returns the bid.
        return amount > 0 ? getAsk() : amount < 0 ? getBid() : 0;
    }

    public boolean isExpired() {
        return false;
    }

}
