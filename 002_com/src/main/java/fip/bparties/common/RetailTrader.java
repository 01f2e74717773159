/*
 * Business party for a retail trader. It records the id of its introducing broker, an organization
 * type, and three optional dates for notice, disablement and reactivation. The introducing broker
 * cache uses the broker id when a trader is invalidated to move the trader between brokers' trader
 * sets. None of the constructor arguments are checked for null here, and the dates are stored and
 * returned as the same Date objects.
 */
package fip.bparties.common;

import fip.base.common.OrganizationType;

import java.util.Date;

import javax.annotation.Nullable;

public class RetailTrader extends BusinessParty implements IRetailTrader {
    private static final long serialVersionUID = 6936914077277114320L;
    private final long iBrokerId;
    private final OrganizationType organizationType;
    @Nullable
    private final Date noticedDate;
    @Nullable
    private final Date disabledDate;
    @Nullable
    private final Date reactivatedDate;

    public RetailTrader(long id, String shortNamers, String fullName, String type, long ibrokerId, OrganizationType organizationType,
            @Nullable Date noticedDate,
            @Nullable Date disabledDate,
            @Nullable Date reactivatedDate) {
        // The short name goes to the parent class as given. This class does not validate it or any
        // other argument.
        super(id, shortNamers, fullName, type);
        this.iBrokerId = ibrokerId;
        this.organizationType = organizationType;
        this.noticedDate = noticedDate;
        this.disabledDate = disabledDate;
        this.reactivatedDate = reactivatedDate;
    }

    @Override
    public long getIntroducingBrokerId() {
        return iBrokerId;
    }

    @Override
    public OrganizationType getOrganizationType() {
        return organizationType;
    }

    @Nullable
    @Override
    public Date getNoticedDate() {
        return noticedDate;
    }

    @Nullable
    @Override
    public Date getDisabledDate() {
        return disabledDate;
    }

    @Nullable
    @Override
    public Date getReactivatedDate() {
        return reactivatedDate;
    }


    /**
     * Prints only this class's own fields. The id and names held by the parent class are left out.
     */
    @Override
    public String toString() {
        return "RetailTrader{" +
                "iBrokerId=" + iBrokerId +
                ", organizationType=" + organizationType +
                ", noticedDate=" + noticedDate +
                ", disabledDate=" + disabledDate +
                ", reactivatedDate=" + reactivatedDate +
                '}';
    }
}
