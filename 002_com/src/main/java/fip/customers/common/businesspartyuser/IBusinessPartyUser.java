/*
 * Describes a user as seen through one business party. As an IUser it can stand in for a plain
 * user, and it adds the party's identity and type, the link's enabled flag, expiration and context
 * party, and predicates for the party's role.
 */
package fip.customers.common.businesspartyuser;

import fip.bparties.common.IBusinessPartiesConstants;
import fip.bparties.common.IBusinessParty;
import fip.customers.common.IUser;

public interface IBusinessPartyUser extends IBusinessPartiesConstants, IUser {
    IUser getUser();

    IBusinessParty getBusinessParty();

    long getBpartyId();

    String getBpartyType();

    String getBpartyDecodedType();

    String getBpartyFullName();

    long getContextBpartyId();

    boolean isUserEnabled();

    long getExpirationDate();

    boolean isUserExpired();

    boolean isBpartyUser(long bpartyId);

    boolean isDealingDeskUser();

    boolean isSystemOperator();

    boolean isRetailTrader();

    boolean isSalesPerson();

    boolean isSalesAssociate();

    boolean isIntroducingBrokerOperator();

    boolean equalsBusinessPartyUserParams(IBusinessPartyUser businessPartyUser);
}
