/*
 * Business party for a registration market maker. It only adds the id of the dealing desk it
 * belongs to, exposes that id, and includes it in its toString output along with the common party
 * fields.
 */
package fip.bparties.common;

import java.io.Serializable;

public class RegistationMarketMakerBP extends BusinessParty implements IRegistationMarketMakerBP, Serializable {
    private static final long serialVersionUID = -5503130538890641078L;
    private long dealingDeskId;

    public RegistationMarketMakerBP(long id, String shortName, String fullName, String type, long dealingDeskId) {
        super(id, shortName, fullName, type);
        this.dealingDeskId = dealingDeskId;
    }

    @Override
    public long getDealingDeskId() {
        return this.dealingDeskId;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("RegistationMarketMakerBP(id => ").append(this.getId()).append(", ").append("shortName => ")
                .append(this.getShortName()).append(", ").append("fullName => ").append(this.getFullName()).append(", ").append("type => ")
                .append(this.getType()).append(", ").append("dealingDeskId => ").append(this.dealingDeskId).append(")").toString();
    }
}
