/*
 * Adds a dealing desk id, sort order, default value date shift and standard lot size to a base
 * currency pair, whose fields the constructor copies into the superclass. Ordering uses sort order
 * and then symbol, while equality and hashing use only pair id and dealing desk id.
 */
package fip.mmaker.common.cp;

import fip.base.common.cp.CurrencyPair;
import fip.base.common.cp.ICurrencyPair;

import java.io.Serializable;

public class MMCurrencyPair extends CurrencyPair implements Serializable, Comparable<IMMCurrencyPair>, IMMCurrencyPair {
    private static final long serialVersionUID = 5254363464565648800L;
    private final long dealingDeskId;
    private final int sortOrder;

    private final int defaultValueDateShift;
    private final double standardLotSize;

    public MMCurrencyPair(ICurrencyPair currencyPair, long dealingDeskId, int sortOrder,
                          int defaultValueDateShift, double standardLotSize) {
        super(currencyPair.getId(), currencyPair.getBaseCurrencyId(), currencyPair.getCounterCurrencyId(),
                currencyPair.getPipPrice(), currencyPair.getUsefulDigits(), currencyPair.getAlias(),
                currencyPair.getDescription(), currencyPair.getType());
        this.dealingDeskId = dealingDeskId;
        this.sortOrder = sortOrder;
        this.defaultValueDateShift = defaultValueDateShift;
        this.standardLotSize = standardLotSize;
    }

    public long getDealingDeskId() {
        return dealingDeskId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getDefaultValueDateShift() {
        return defaultValueDateShift;
    }

    public double getStandardLotSize() {
        return standardLotSize;
    }

    /**
     * Sorts ascending by sort order. On a tie it compares the other symbol against this one, so
     * symbols come in reverse order: with equal sort orders "USD/JPY" sorts before "EUR/USD". A
     * null argument gives 0.
     */
    public int compareTo(IMMCurrencyPair o) {
        int result = 0;
        if (o != null) {
            if (o.getSortOrder() != this.sortOrder) {
                result = o.getSortOrder() < this.sortOrder ? 1 : -1;
            } else {
                result = o.getSymbol().compareTo(getSymbol());
            }
        }
        return result;
    }

    public String toString() {
        return getSymbol();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit desk id into 32 bits by XORing its high and low halves, the same scheme
        // Long.hashCode uses.
        result = 29 * result + (int) (dealingDeskId ^ (dealingDeskId >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Accepts any IMMCurrencyPair implementation, not only this class, and compares only the
        // id and the dealing desk id.
        return obj instanceof IMMCurrencyPair
                && ((IMMCurrencyPair) obj).getId() == getId()
                && ((IMMCurrencyPair) obj).getDealingDeskId() == getDealingDeskId();
    }
}
