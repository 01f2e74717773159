package com.calravik.connector.order.mam;

import com.calravik.connector.Service;

import java.util.Collection;

/**
 * Client-side management of MAM groups and their member accounts, plus notification of new
 * accounts.
 */
public interface MAMGroupService extends Service {

    /**
     * Fails with IllegalArgumentException if the type has no backend counterpart.
     */
    MAMGroup addGroup(MAMGroupType type, String groupName, long ownerId);

    void removeGroup(long groupId);

    Collection<MAMGroup> getGroupsOfOwner(long ownerId);

    Collection<MAMGroupToAccount> getAccountsOfGroup(long groupId);

    /**
     * Adds an account to the specified group
     *
     * @param groupId id of the group to which account will be added
     * @param accountId id of the account to add
     * @param isActive is this account active in the group
     * @param amount amount used for specified MAMGroupType
     * @return account that was added to group
     */
    MAMGroupToAccount addAccountToGroup(long groupId, long accountId, boolean isActive, double amount);

    void removeAccountFromGroup(long groupId, long accountId);

    void setAccountActive(long groupId, long accountId, boolean isActive);

    void setAccountAmount(long groupId, long accountId, double amount);

    /**
     * Lists the group membership history of one account.
     */
    Collection<MAMGroupHistory> getGroupHistory(long accountId);

    /**
     * Listeners added before start are still notified once notification starts.
     */
    void addMAMAccountListener(MAMAccountListener listener);

    void removeMAMAccountListener(MAMAccountListener listener);
}
