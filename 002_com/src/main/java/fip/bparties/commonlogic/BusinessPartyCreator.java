/*
 * Maps a business-party type code to the matching subclass through an exact string switch. The
 * wide overload recognises nine codes and the narrow one recognises IMM, RMM and DD. Any other
 * code falls back to a plain BusinessParty that carries only the id, names and type. Each case
 * passes on only the arguments its constructor needs and ignores the rest.
 */
package fip.bparties.commonlogic;

import com.google.common.base.Preconditions;

import fip.base.common.OrganizationUnit;
import fip.bparties.common.AccountHolderBP;
import fip.bparties.common.BusinessParty;
import fip.bparties.common.DealingDeskBP;
import fip.bparties.common.IBusinessParty;
import fip.bparties.common.IntegratedMarketMakerBP;
import fip.bparties.common.IntroducingBrokerBP;
import fip.bparties.common.IntroducingBrokerType;
import fip.bparties.common.RegistationMarketMakerBP;
import fip.bparties.common.RetailTrader;
import fip.bparties.common.SalesAssociateBP;
import fip.bparties.common.SalespersonBP;
import fip.bparties.common.SystemHolder;

import java.util.Date;

/**
 * Helper facility for BP creation.
 */
public final class BusinessPartyCreator
{

    /**
     * Private so the class cannot be instantiated; only the static factories are used.
     */
    private BusinessPartyCreator()
    {
    }

    /**
     * Tries to create BP instance based on provided arguments. Receives the most detailed BP info.
     */
    public static IBusinessParty getBusinessParty(long bpartyId, String bpShortName, String bpFullName, String bpType, Date creationDate,
            long ramDealingDeskId, long ibDealingDeskId, String ibCode, IntroducingBrokerType ibType, long rtIBrokerId,
            String immCode, String immParams, double rebatePercentage, OrganizationUnit organizationUnit, String defaultStpMode,
            boolean isAgbrEnabled, Date noticed, Date disabled, Date reactivated, Boolean isEnabled)
    {
        // A String switch throws NullPointerException when bpType is null, before any case runs.
        // Matching is case-sensitive, so "imm" takes the default branch.
        switch (bpType) {
        case "IMM":
            // checkNotNull throws NullPointerException with this message when isEnabled is null,
            // and otherwise returns the value to pass on. The other cases accept a null isEnabled.
            return new IntegratedMarketMakerBP(bpartyId, bpShortName, bpFullName, bpType, immCode, immParams,
                    Preconditions.checkNotNull(isEnabled, "Business party is IMM. isEnabled can't be null!"));
        case "RMM":
            // RMM reads ramDealingDeskId, while IB, SP and SA read ibDealingDeskId.
            return new RegistationMarketMakerBP(bpartyId, bpShortName, bpFullName, bpType, ramDealingDeskId);
        case "DD":
            // Unlike the other cases, DealingDeskBP receives no type argument.
            return new DealingDeskBP(bpartyId, bpShortName, bpFullName);
        case "IB":
            return new IntroducingBrokerBP(bpartyId, bpShortName, bpFullName, ibDealingDeskId, ibCode, ibType, organizationUnit,
                    defaultStpMode, isAgbrEnabled);
        case "RT":
            // organizationUnit must be non-null for RT, because its organization type is read
            // here. IB instead passes the unit itself, possibly null.
            return new RetailTrader(bpartyId, bpShortName, bpFullName, bpType, rtIBrokerId, organizationUnit.getOrganizationType(),
                    noticed, disabled, reactivated);
        case "SH":
            return new SystemHolder(bpartyId, bpShortName, bpFullName, bpType);
        case "AH":
            return new AccountHolderBP(bpartyId, bpShortName, bpFullName, bpType, creationDate);
        case "SP":
            // SP and SA both receive ibDealingDeskId and rtIBrokerId; for SA the second value
            // becomes the salesperson id.
            return new SalespersonBP(bpartyId, bpShortName, bpFullName, bpType, ibDealingDeskId, rtIBrokerId, rebatePercentage);
        case "SA":
            return new SalesAssociateBP(bpartyId, bpShortName, bpFullName, bpType, ibDealingDeskId, rtIBrokerId, rebatePercentage);
        default:
            /*
             * Used when there is no requirement to create object of concrete BP type.
             */
            return new BusinessParty(bpartyId, bpShortName, bpFullName, bpType);
        }
    }
    
    /**
     * Tries to create BP instance based on provided arguments. Receives the most general BP info.
     */
    public static IBusinessParty getBusinessParty(
            long bpartyId,
            String bpShortName,
            String bpFullName,
            String bpType,
            long rmmDealindDeskID,
            String immCode,
            String immParams,
            Boolean isEnabled)
    {
        // Same null and exact-match behaviour as the wide overload. Codes such as IB, RT, SH, AH,
        // SP and SA fall to the default branch here and yield a plain BusinessParty.
        switch (bpType)
        {
        case "IMM":
            return new IntegratedMarketMakerBP(bpartyId, bpShortName, bpFullName, bpType, immCode, immParams, 
                    Preconditions.checkNotNull(isEnabled, "Business party is IMM. isEnabled can't be null!"));
        case "RMM":
            return new RegistationMarketMakerBP(bpartyId, bpShortName, bpFullName, bpType, rmmDealindDeskID);
        case "DD":
            return new DealingDeskBP(bpartyId, bpShortName, bpFullName);
        default:
            /*
             * Used when there is no requirement to create object of concrete BP type.
             */
            return new BusinessParty(bpartyId, bpShortName, bpFullName, bpType);
        }
    }

}
