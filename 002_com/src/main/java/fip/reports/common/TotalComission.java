/*
 * Immutable serializable row pairing an alias, a lot size and an id with a commission total. All
 * four values are boxed, stored without checks and returned as given, so any of them may be null.
 */
package fip.reports.common;

import java.io.Serializable;

public final class TotalComission implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String alias;
    private final Integer lotSize;
    private final Long ibrokerId;
    private final Double commissions;

    public TotalComission(String alias, Integer lotSize, Long ibrokerId, Double commissions) {
        this.alias = alias;
        this.lotSize = lotSize;
        this.ibrokerId = ibrokerId;
        this.commissions = commissions;
    }

    public Double getCommissions() {
        return commissions;
    }

    public Long getIbrokerId() {
        return ibrokerId;
    }

    public Integer getLotSize() {
        return lotSize;
    }

    public String getAlias() {
        return alias;
    }
}
