/*
 * Serializable description of a market maker: identity, names, role flags, country, currency,
 * online state and a day start offset. Like every interface field, serialVersionUID here is
 * implicitly public static final.
 */
package fip.mmaker.common.mm;

import fip.bparties.common.IBusinessParty;

import java.io.Serializable;

public interface IMarketMaker extends Serializable {
    long serialVersionUID = 2643418727541141055L;

    IBusinessParty getBusinessParty();

    long getId();

    String getShortName();

    String getFullName();

    String getType();

    String getSubsystemName();

    boolean isDealingDesk();

    boolean isIntegratedMM();

    boolean isRegistratedMM();

    long getCountryId();

    String getCurrencyId();

    double getFxDayStartOffset();

    boolean isOnline();

    String toDisplayName();
}
