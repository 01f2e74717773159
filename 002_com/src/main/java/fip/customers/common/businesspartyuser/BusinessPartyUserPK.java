/*
 * Value key naming one user-to-party link by user id and party id, as passed to the cache's
 * invalidate and key-based lookup. Two keys are equal when both ids match.
 */
package fip.customers.common.businesspartyuser;

import java.io.Serializable;

public class BusinessPartyUserPK implements Serializable {
    private static final long serialVersionUID = -3750637721138641611L;

    private long userId;
    private long businessPartyId;

    public BusinessPartyUserPK(long userId, long businessPartyId) {
        this.userId = userId;
        this.businessPartyId = businessPartyId;
    }

    public long getUserId() {
        return userId;
    }

    public long getBusinessPartyId() {
        return businessPartyId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BusinessPartyUserPK)) {
            return false;
        }

        BusinessPartyUserPK businessPartyUserPK = (BusinessPartyUserPK) o;

        if (businessPartyId != businessPartyUserPK.businessPartyId) {
            return false;
        }
        if (userId != businessPartyUserPK.userId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        // Each long is folded to an int by XORing its high and low halves, then combined as 29 *
        // userPart + partyPart; userId 1 and businessPartyId 2 give 31.
        result = (int) (userId ^ (userId >>> 32));
        result = 29 * result + (int) (businessPartyId ^ (businessPartyId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "businessPartyPK(userId => " + userId + ", businessPartyId => " + businessPartyId + ")";
    }
}
