/*
 * Declares cache operations for business party users: invalidating entries by user-party key,
 * applying enabled and expiration settings from forms within a context party, and lookup by user
 * id, key, party, login name or a set of user ids. Two lookups declare SQLException.
 */
package fip.customers.common.businesspartyuser;

import fip.customers.commonlogic.IBusinessPartyUserForm;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public interface IBusinessPartyUserCache {
    void invalidate(Collection<BusinessPartyUserPK> keys);

    void setBusinessPartyUserParameters(List<IBusinessPartyUserForm> businessPartyUserFormList, long contextBpartyId) throws BusinessPartyUserNotFoundException;

    List<IBusinessPartyUser> getBusinessPartyUserList(long userId);

    IBusinessPartyUser getBusinessPartyUser(long userId);

    IBusinessPartyUser getBusinessPartyUser(long userId, long bpartyId) throws SQLException;

    Collection<IBusinessPartyUser> getBusinessPartyUserCollection(Collection<BusinessPartyUserPK> keys) throws SQLException;

    Collection<IBusinessPartyUser> getBusinessPartyUserCollection(long bpartyId, long contextBpartyId);

    Collection<IBusinessPartyUser> getBusinessPartyUserCollection(String loginName, long bpartyId);

    Collection<IBusinessPartyUser> getBusinessPartyUserCollection(long bpartyId, Collection<Long> userIds);

    /**
     * Takes the same parameter types as the two-long overload above, so it needs its own name to
     * sit beside it.
     */
    Collection<IBusinessPartyUser> getBusinessPartyUserCollectionByBusinessPartyId(long bpartyId, long contextBpartyId);
}
