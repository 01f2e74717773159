package com.calravik.mam.ejb;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * Remote operations for groups and their member accounts; each call may fail with RemoteException.
 */
public interface MAMGroupManagementRemote extends EJBObject {
        /**
         * Returns a list of available group types for grouping creating.
         *
         * @return collection of MAMGroupType
         * @throws RemoteException on EJB call
         */
        Collection<MAMGroupType> getGroupTypes() throws RemoteException;

        /**
         * Creates and returns a group by input parameters.
         *
         * @param typeId    a type of group
         * @param groupName a label of group
         * @param ownerId   the account that creates the group
         * @return created and stored object of group.
         * @throws RemoteException on EJB call
         */
        MAMGroup addGroup(long typeId, String groupName, long ownerId) throws RemoteException;

        /**
         * Removes a group from storage by groupId
         *
         * @param groupId a group ID
         * @throws RemoteException on EJB call
         */
        void removeGroup(long groupId) throws RemoteException;

        /**
         * Searches groups for stored ones with ownerId.
         *
         * @param ownerId assumed to be a  trader account id
         * @return collection of MAMGroup
         * @throws RemoteException on EJB call
         */
        Collection<MAMGroup> getGroupsOfOwner(long ownerId) throws RemoteException;

        /**
         * Searches and returns accounts of requested group.
         *
         * @param groupId a group ID where accounts belong to.
         * @return collection of MAMGroupToAccount as groups list.
         * @throws RemoteException on EJB call
         */
        Collection<MAMGroupToAccount> getAccountsOfGroup(long groupId) throws RemoteException;

        /**
         * Adds and returns new account to group.
         *
         * @param groupId   an existed group ID
         * @param accountId an account to add.
         * @param isActive  indicates whether the account is deactivated or not.
         * @param amount    trade for X lots on group account.
         * @return added and stored object of MAMGroupToAccount
         * @throws RemoteException on EJB call
         */
        MAMGroupToAccount addAccountToGroup(long groupId, long accountId, boolean isActive, double amount) throws RemoteException;

        /**
         * Removes the account from group.
         *
         * @param groupId   an existed group ID
         * @param accountId an account ID
         * @throws RemoteException on EJB call
         */
        void removeAccountFromGroup(long groupId, long accountId) throws RemoteException;

        /**
         * Set the status of the member. Changing the status will influence trading on it.
         *
         * @param groupId   a group ID of user
         * @param accountId a subordinated account to group of owner.
         * @param isActive  a status to set
         * @throws RemoteException on EJB call
         */
        void setAccountActive(long groupId, long accountId, boolean isActive) throws RemoteException;

        /**
         * Sets the amount for given accountId of group.
         *
         * @param groupId   a group ID
         * @param accountId an account ID
         * @param amount    trading lots amount on account
         * @throws RemoteException on EJB call
         */
        void setAccountAmount(long groupId, long accountId, double amount) throws RemoteException;

        /**
         * Searches the history of the given groupID.
         *
         * @param groupId an existed group id
         * @return history of group and corresponding accounts.
         * @throws RemoteException on EJB call
         */
        Collection<MAMGroupHistory> getGroupHistory(long groupId) throws RemoteException;
}
