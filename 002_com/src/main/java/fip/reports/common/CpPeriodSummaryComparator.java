/*
 * Orders CpPeriodSummary entries by the sort order of their currency pairs, but only when both
 * pairs are IMMCurrencyPair. Every other combination compares as equal, so a stable sort leaves
 * such entries in their input order.
 */
package fip.reports.common;

import fip.base.common.cp.ICurrencyPair;
import fip.mmaker.common.cp.IMMCurrencyPair;

import java.util.Comparator;

public class CpPeriodSummaryComparator implements Comparator<CpPeriodSummary> {

    public int compare(CpPeriodSummary cpPeriodSummary1, CpPeriodSummary cpPeriodSummary2) {
        ICurrencyPair currencyPair1 = cpPeriodSummary1.getCurrencyPair();
        ICurrencyPair currencyPair2 = cpPeriodSummary2.getCurrencyPair();

        // Boxes the first sort order so Integer.compareTo can be used. Example: sort orders 3 and
        // 5 give a negative result, putting the first summary ahead.
        if (currencyPair1 instanceof IMMCurrencyPair && currencyPair2 instanceof IMMCurrencyPair) {
            return ((Integer)(((IMMCurrencyPair)currencyPair1).getSortOrder())).compareTo(
                    ((IMMCurrencyPair)currencyPair2).getSortOrder());
        }

        // This branch also covers a null pair, because instanceof is false for null, so null pairs
        // compare equal rather than throw.
        return 0;
    }

}
