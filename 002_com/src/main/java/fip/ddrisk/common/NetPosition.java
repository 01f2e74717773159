/*
 * Immutable, serializable record of one currency pair's net position: BC buy and sell amounts,
 * amountCC, RPL and stpPL, daily and day-begin values, an RmGroup and an organization unit. Only
 * the RmGroup is null-checked when an instance is built. equals and hashCode use just the currency
 * pair, deposit currency, RmGroup and organization unit, so positions that differ only in amounts
 * compare equal and hash alike.
 */
package fip.ddrisk.common;

import com.google.common.base.Preconditions;

import fip.base.common.OrganizationUnit;

import java.io.Serializable;

public class NetPosition
    implements Serializable {
    private static final long serialVersionUID = -4835435257798731194L;
    private final long currencyPairId;
    private final double buyAmountBC;
    private final double sellAmountBC;
    private final double amountCC;
    private final double stpPL;
    private final String depositCurrencyId;
    private final double RPL;

    private final double dailyAmountCC;
    private final double fxdayBeginUpl;
    private final double fxdayBeginUplUsd;

    private final RmGroup type;
    private final OrganizationUnit organizationUnit;

    public NetPosition(long currencyPairId,
                       double buyAmount, double sellAmount, double amountCC,
                       double RPL, double stpPL, double dailyAmount, double fxdayBeginUpl, double fxdayBeginUplUsd,
                       RmGroup type, OrganizationUnit organizationUnit, String depositCurrencyId) {
        // Throws NullPointerException through Guava Preconditions when type is null; other
        // references, including organizationUnit and depositCurrencyId, may be null.
        Preconditions.checkNotNull(type, "Risk type can't be null");

        this.currencyPairId = currencyPairId;

        this.type = type;
        this.organizationUnit = organizationUnit;

        // Several doubles sit side by side in the parameter list (RPL, stpPL, dailyAmount,
        // fxdayBeginUpl and so on), so callers must match positions exactly; nothing checks their
        // values.
        this.buyAmountBC = buyAmount;
        this.sellAmountBC = sellAmount;
        this.amountCC = amountCC;
        this.RPL = RPL;
        this.dailyAmountCC = dailyAmount;
        this.fxdayBeginUpl = fxdayBeginUpl;
        this.fxdayBeginUplUsd = fxdayBeginUplUsd;
        this.stpPL = stpPL;
        this.depositCurrencyId = depositCurrencyId;
    }

    public double getBuyAmountBC() {
        return buyAmountBC;
    }

    public double getSellAmountBC() {
        return sellAmountBC;
    }

    /**
     * Adds the two BC amounts as stored, with no sign flip: buy 1000 and sell -400 give 600, while
     * buy 1000 and sell 400 give 1400.
     */
    public double getAmountBC() {
        return buyAmountBC + sellAmountBC;
    }

    public double getAmountCC() {
        return amountCC;
    }

    public double getRPL() {
        return RPL;
    }

    public double getStpPL() {
        return stpPL;
    }

    public RmGroup getType() {
        return type;
    }

    public double getDailyAmountCC() {
        return dailyAmountCC;
    }

    public double getFxdayBeginUpl() {
        return fxdayBeginUpl;
    }

    public double getFxdayBeginUplUsd() {
        return fxdayBeginUplUsd;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public OrganizationUnit getOrganizationUnit() {
        return organizationUnit;
    }

    public String getDepositCurrencyId() {
        return depositCurrencyId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NetPosition that = (NetPosition) o;

        // Amount and P/L fields take no part here; only these four key fields decide equality,
        // matching hashCode.
        if (currencyPairId != that.currencyPairId) return false;
        if (depositCurrencyId != null ? !depositCurrencyId.equals(that.depositCurrencyId) : that.depositCurrencyId != null)
            return false;
        // organizationUnit and type are compared with != by reference; for the RmGroup enum this
        // is the same as value equality.
        if (organizationUnit != that.organizationUnit) return false;
        if (type != that.type) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of the long id together with XOR, then mixes in the other
        // three key fields using the multiplier 31; null fields contribute 0.
        int result = (int) (currencyPairId ^ (currencyPairId >>> 32));
        result = 31 * result + (depositCurrencyId != null ? depositCurrencyId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (organizationUnit != null ? organizationUnit.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NetPosition{" +
                "currencyPairId=" + currencyPairId +
                ", buyAmountBC=" + buyAmountBC +
                ", sellAmountBC=" + sellAmountBC +
                ", amountCC=" + amountCC +
                ", stpPL=" + stpPL +
                ", depositCurrencyId='" + depositCurrencyId + '\'' +
                ", RPL=" + RPL +
                ", dailyAmountCC=" + dailyAmountCC +
                ", fxdayBeginUpl=" + fxdayBeginUpl +
                ", fxdayBeginUplUsd=" + fxdayBeginUplUsd +
                ", type=" + type +
                ", organizationUnit=" + organizationUnit +
                '}';
    }
}
