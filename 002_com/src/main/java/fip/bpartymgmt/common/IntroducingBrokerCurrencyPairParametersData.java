/*
 * Serializable value holder for one currency pair's commission parameters, optionally tied to an
 * introducing broker. The three constructors set progressively more state, and the getters report
 * defaults rather than nulls for fields left unset. The record id is the currency pair id as text,
 * and the commission type is fixed.
 */
package fip.bpartymgmt.common;

import fip.bparties.common.IIntroducingBrokerCurrencyPairParametersInfo;

import java.io.Serializable;
import java.util.NoSuchElementException;

public class IntroducingBrokerCurrencyPairParametersData implements IIntroducingBrokerCurrencyPairParametersInfo,
        Serializable {
    private static final long serialVersionUID = -7130554236123095814L;
    private final long currencyPairId;
    private final String defaultCommissionCurrencyId;
    private final String recordId;
    /**
     * Public and mutable, unlike the final fields; while it is null,
     * getCurrencyPairCommissionAmount reports 0.0.
     */
    public Double currencyPairCommissionAmount;
    public String currencyPairCommissionUnits;
    /**
     * Stays null after the two-argument constructor until setIntroducingBrokerId is called; while
     * it is null, getIntroducingBrokerId throws.
     */
    private Long introducingBrokerId = null;

    public IntroducingBrokerCurrencyPairParametersData(long id, String s) {
        currencyPairId = id;
        defaultCommissionCurrencyId = s;
        // The record id is the decimal string of the pair id, so id 42 gives "42".
        recordId = "" + id;
    }

    public IntroducingBrokerCurrencyPairParametersData(long ibId, long pairId, String s) {
        introducingBrokerId = new Long(ibId);
        currencyPairId = pairId;
        defaultCommissionCurrencyId = s;
        recordId = "" + pairId;
    }

    public IntroducingBrokerCurrencyPairParametersData(long ibId, long id,
            String currencyUserRate, double commissionVal,
            String currencyCommission) {
        introducingBrokerId = new Long(ibId);
        currencyPairId = id;
        defaultCommissionCurrencyId = currencyUserRate;
        currencyPairCommissionAmount = new Double(commissionVal);
        currencyPairCommissionUnits = currencyCommission;
        recordId = "" + id;
    }

    @Override
    public String getRecordId() {
        return recordId;
    }

    @Override
    public String getDefaultCommissionCurrencyId() {
        return defaultCommissionCurrencyId;
    }

    @Override
    public String getDefaultCommissionType() {
        // Constant for every instance, whatever constructor arguments were given.
        return "L";
    }

    @Override
    public long getIntroducingBrokerId() {
        // Throws NoSuchElementException on an instance built with the two-argument constructor
        // that was never given a broker id through the setter.
        if (introducingBrokerId == null) {
            throw new NoSuchElementException(
                    "Introducing broker ID is no available.");
        } else {
            return introducingBrokerId.longValue();
        }
    }

    @Override
    public void setIntroducingBrokerId(long ib) {
        introducingBrokerId = new Long(ib);
    }

    @Override
    public long getCurrencyPairId() {
        return currencyPairId;
    }

    @Override
    public double getCurrencyPairCommissionAmount() {
        return currencyPairCommissionAmount == null ? 0.0D
                : currencyPairCommissionAmount.doubleValue();
    }

    @Override
    public String getCurrencyPairCommissionUnits() {
        // The two- and three-argument constructors leave the units null, so this returns "USD" for
        // them.
        return currencyPairCommissionUnits == null ? "USD"
                : currencyPairCommissionUnits;
    }
}
