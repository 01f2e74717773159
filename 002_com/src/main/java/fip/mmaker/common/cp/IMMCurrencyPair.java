package fip.mmaker.common.cp;

import fip.base.common.cp.ICurrencyPair;

/**
 * Natural ordering is by sort order, then by symbol.
 */
public interface IMMCurrencyPair extends ICurrencyPair, Comparable<IMMCurrencyPair> {
    long getDealingDeskId();

    int getSortOrder();

    int getDefaultValueDateShift();

    /**
     * it is money size of one lot
     * 1 million USD for example or 100K EUR.
     */
    double getStandardLotSize();
}
