/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.quotes.etier.markup.MarkupManagementRemote, only the methods the connector calls.
 */
package tradingserver;

import fip.quotes.common.markup.MarkupSet;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Markup sets: the data file sets up none, so no user has one.
 */
public final class MarkupManagementBean {

    public SortedMap<Long, MarkupSet> getMarkupSets() {
        return new TreeMap<>();
    }

    public MarkupSet getUserMarkupSet(long userId) {
        return null;
    }

    public MarkupSet getUserRtMarkupSet(long dealingDeskId, long userId) {
        return null;
    }
}
