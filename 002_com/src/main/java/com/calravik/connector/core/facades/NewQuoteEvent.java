/*
 * Carries a dealing desk id and a currency pair id, both set once by the constructor and only read
 * afterwards.
 */
package com.calravik.connector.core.facades;

public class NewQuoteEvent {
    private long currencyPairId;
    private long dealingDeskId;

    /**
     * The argument order is desk id then pair id, the reverse of the field order.
     */
    public NewQuoteEvent(long dealingDeskId, long currencyPairId) {
        this.dealingDeskId = dealingDeskId;
        this.currencyPairId = currencyPairId;
    }

    public long getDealingDeskId() {
        return dealingDeskId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    @Override
    public String toString() {
        return "NewQuoteEvent, cpId:" + currencyPairId + " ddId:" + dealingDeskId;
    }
}
