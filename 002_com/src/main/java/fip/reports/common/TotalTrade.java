/*
 * Immutable serializable row pairing an alias, a lot size and an id with a trade count. It is laid
 * out like TotalComission, but holds a Long count instead of a Double commission total, and its
 * values are stored unchecked and may be null.
 */
package fip.reports.common;

import java.io.Serializable;

public final class TotalTrade implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String alias;
    private final Integer lotSize;
    private final Long ibrokerId;
    private final Long trades;

    public TotalTrade(String alias, Integer lotSize, Long ibrokerId, Long trades) {
        this.alias = alias;
        this.lotSize = lotSize;
        this.ibrokerId = ibrokerId;
        this.trades = trades;
    }

    public Long getTrades() {
        return trades;
    }

    public String getAlias() {
        return alias;
    }

    public Integer getLotSize() {
        return lotSize;
    }

    public Long getIbrokerId() {
        return ibrokerId;
    }
}
