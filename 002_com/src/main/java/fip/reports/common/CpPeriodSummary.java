/*
 * Serializable, immutable pairing of a currency pair with its PositionPeriod.
 * CpPeriodSummaryComparator orders lists of these by the pair's sort order.
 */
package fip.reports.common;

import fip.base.common.cp.ICurrencyPair;

import java.io.Serializable;

public final class CpPeriodSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ICurrencyPair currencyPair;

    /**
     * Holds a single PositionPeriod object, which getInfoMap returns as is.
     */
    private final PositionPeriod infoMap;
    
    public CpPeriodSummary(ICurrencyPair currencyPair, PositionPeriod infoMap) {
        this.currencyPair = currencyPair;
        this.infoMap = infoMap;
    }
    
    public ICurrencyPair getCurrencyPair() {
		return currencyPair;
	}

    public PositionPeriod getInfoMap() {
        return infoMap;
    }

}
