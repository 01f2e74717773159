/*
 * Joins one user with one business party into a single account view. Identity calls go to the
 * user, party calls go to the party, and the role checks test which party interface the party
 * implements. The enabled flag, the expiration time and the context party id are set at
 * construction and have no setters. Two instances are equal when they share a user id and an equal
 * party, whatever their flags, so a collection holds one entry per user-party pair;
 * equalsBusinessPartyUserParams compares the flags on their own.
 */
package fip.customers.common.businesspartyuser;

import fip.bparties.common.IBusinessParty;
import fip.bparties.common.IDealingDeskBP;
import fip.bparties.common.IIntegratedMarketMakerBP;
import fip.bparties.common.IIntroducingBrokerBP;
import fip.bparties.common.IRegistationMarketMakerBP;
import fip.bparties.common.IRetailTrader;
import fip.bparties.common.ISalesAssociateBP;
import fip.bparties.common.ISalespersonBP;
import fip.bparties.common.ISystemHolder;
import fip.customers.common.IUser;

import java.io.Serializable;
import java.util.Objects;

public class BusinessPartyUser implements IBusinessPartyUser, Serializable {
    private static final long serialVersionUID = 7525541672961708051L;

    private IUser user;
    private IBusinessParty businessParty;
    /**
     * Stored and returned only: equals, hashCode and the role checks ignore it.
     */
    private long contextBpartyId;
    private boolean isUserEnabled;
    /**
     * Milliseconds since the epoch, compared with System.currentTimeMillis() in isUserExpired.
     */
    private long expirationDate;

    public BusinessPartyUser(IUser user, IBusinessParty businessParty, long contextBpartyId, boolean isUserEnabled,
                             long expirationDate) {
        // user and businessParty must be non-null, or NullPointerException is thrown with the
        // given message; the other three values are taken unchecked.
        this.user = Objects.requireNonNull(user, "user can't be null");
        this.businessParty = Objects.requireNonNull(businessParty, "businessParty can't be null");
        this.contextBpartyId = contextBpartyId;
        this.isUserEnabled = isUserEnabled;
        this.expirationDate = expirationDate;
    }

    @Override
    public long getId() {
        return user.getId();
    }

    @Override
    public String getLoginName() {
        return user.getLoginName();
    }

    @Override
    public String getPassword() {
        // Always throws, so any code that reads the password through the IUser contract fails for
        // this type.
        throw new UnsupportedOperationException("Can not return password because of security reasons");
    }

    @Override
    public IUser getUser() {
        return user;
    }

    @Override
    public IBusinessParty getBusinessParty() {
        return businessParty;
    }

    @Override
    public long getBpartyId() {
        return businessParty.getId();
    }

    @Override
    public String getBpartyType() {
        return businessParty.getType();
    }

    @Override
    public String getBpartyDecodedType() {
        // The first match wins, so the order of checks matters: a party implementing both
        // IDealingDeskBP and IRetailTrader returns "Dealing Desk". A party that matches none falls
        // back to its raw getType() value.
        if (businessParty instanceof IIntegratedMarketMakerBP) {
            return "Integrated Market Maker";
        } else if (businessParty instanceof IRegistationMarketMakerBP) {
            return "Registation Market Maker";
        } else if (businessParty instanceof IDealingDeskBP) {
            return "Dealing Desk";
        } else if (businessParty instanceof IIntroducingBrokerBP) {
            return "Introducing Broker";
        } else if (businessParty instanceof IRetailTrader) {
            return "Retail Trader";
        } else if (businessParty instanceof ISystemHolder) {
            return "System Holder";
        } else if (businessParty instanceof ISalespersonBP) {
            return "Salesperson";
        } else if (businessParty instanceof ISalesAssociateBP) {
            return "Sales Associate";
        } else {
            return businessParty.getType();
        }
    }

    @Override
    public String getBpartyFullName() {
        return businessParty.getFullName();
    }

    @Override
    public long getContextBpartyId() {
        return contextBpartyId;
    }

    @Override
    public boolean isUserEnabled() {
        return isUserEnabled;
    }

    @Override
    public long getExpirationDate() {
        return expirationDate;
    }

    @Override
    public boolean isUserExpired() {
        // The test is strictly earlier than now, so a date equal to the current millisecond is not
        // yet expired, and 0 always counts as expired.
        return (expirationDate < System.currentTimeMillis());
    }

    @Override
    public boolean isBpartyUser(long bpartyId) {
        return (businessParty.getId() == bpartyId);
    }

    @Override
    public boolean isDealingDeskUser() {
        return businessParty instanceof IDealingDeskBP;
    }

    @Override
    public boolean isSystemOperator() {
        return businessParty instanceof ISystemHolder;
    }

    @Override
    public boolean isRetailTrader() {
        return businessParty instanceof IRetailTrader;
    }

    @Override
    public boolean isIntroducingBrokerOperator() {
        return businessParty instanceof IIntroducingBrokerBP;
    }

    @Override
    public boolean isSalesPerson() {
        return businessParty instanceof ISalespersonBP;
    }

    @Override
    public boolean isSalesAssociate() {
        return businessParty instanceof ISalesAssociateBP;
    }

    @Override
    public boolean equalsBusinessPartyUserParams(IBusinessPartyUser businessPartyUser) {
        // Compares only the enabled flag and the expiration date, not the user, the party or the
        // context id; a null argument throws NullPointerException.
        return (isUserEnabled == businessPartyUser.isUserEnabled()) && (expirationDate == businessPartyUser.getExpirationDate());
    }

    /**
     * equals() & hashcode() is important for use this class in collection framework
     */
    @Override
    public boolean equals(Object obj) {
        // Accepts any IBusinessPartyUser implementation; users match by id alone, while parties
        // match through the party's own equals.
        return ((obj instanceof IBusinessPartyUser) && (user.getId() == ((IBusinessPartyUser) obj).getId()) && businessParty.equals(((IBusinessPartyUser) obj).getBusinessParty()));
    }

    /**
     * equals() & hashcode() is important for use this class in collection framework
     */
    @Override
    public int hashCode() {
        // Computes 29 * userHash + partyHash; the flags and the context id play no part.
        int result = user.hashCode();
        result = 29 * result + businessParty.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Embeds the user's and the party's own toString output.
        return "BusinessPartyUser(user=" + user + ", " +
                " businessParty=" + businessParty +
                " contextBpartyId=" + contextBpartyId +
                " isUserEnabled=" + isUserEnabled +
                " expirationDate=" + expirationDate + ')';
    }
}
