/*
 * Holder for one bank price snapshot of a currency pair within a session: ladders of bid and ask
 * PriceBands plus a flag saying whether trading is on. All fields are final and set only by the
 * constructors. The deprecated five-argument constructor forwards to the six-argument one with
 * tradeOn set to true.
 */
package fip.quotes.common;

import java.io.Serializable;
import java.util.Collection;

/**
 * Object - holder for bank bid & ask prices.
 *
 */
public class BankPrices
        implements
        Serializable {

    private static final long serialVersionUID = 2L;

    private final long sessionId;

    private final long id;

    private final long currencyPairId;

    /**
     * Each band pairs a price with an amount; the order of bands is whatever the caller's
     * collection gives.
     */
    private final Collection<PriceBand> bidPrices;

    private final Collection<PriceBand> askPrices;

    private final boolean tradeOn;

    /**
     * Creates prices with trading switched on.
     */
    @Deprecated
    public BankPrices(long sessionId,
                      long id,
                      long currencyPairId,
                      Collection<PriceBand> bidPrices,
                      Collection<PriceBand> askPrices) {

        // Fixes tradeOn to true, so callers needing prices with trading off must use the
        // six-argument form.
        this(sessionId,
             id,
             currencyPairId,
             bidPrices,
             askPrices,
             true);
    }

    public BankPrices(long sessionId,
                      long id,
                      long currencyPairId,
                      Collection<PriceBand> bidPrices,
                      Collection<PriceBand> askPrices,
                      boolean tradeOn) {

        this.sessionId = sessionId;
        this.id = id;
        this.currencyPairId = currencyPairId;
        // Both collections are stored by reference without copying, so later changes by the caller
        // show through here, and the getters hand out these same instances.
        this.bidPrices = bidPrices;
        this.askPrices = askPrices;
        this.tradeOn = tradeOn;
    }

    public long getSessionId() {

        return sessionId;
    }

    public long getId() {

        return id;
    }

    public long getCurrencyPairId() {

        return currencyPairId;
    }

    public Collection<PriceBand> getBidPrices() {

        return bidPrices;
    }

    public Collection<PriceBand> getAskPrices() {

        return askPrices;
    }

    public boolean isTradeOn() {

        return tradeOn;
    }

    @Override
    public String toString() {

        return "BankPrices"
               + "{"
               + "sessionId="
               + sessionId
               + ", id="
               + id
               + ", currencyPairId="
               + currencyPairId
               + ", bidPrices="
               + bidPrices
               + ", askPrices="
               + askPrices
               + ", tradeOn="
               + tradeOn
               + '}';
    }

}
