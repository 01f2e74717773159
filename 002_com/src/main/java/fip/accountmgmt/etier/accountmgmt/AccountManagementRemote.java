/*
 * Remote EJB contract for account lookups and changes, obtained through
 * AccountManagementHome.create(). Queries are keyed by an account id, market maker id, manager id,
 * introducing broker id, login or external id, and most return IAccount collections. Lookups of a
 * single account declare AccountNotFoundException. Every method declares RemoteException, so each
 * call can fail in transport as well as in logic.
 */
package fip.accountmgmt.etier.accountmgmt;

import fip.accountmgmt.common.NotUniqueExternalAccountIdException;
import fip.accountmgmt.commonlogic.ICoveringAccountsInfo;
import fip.accounts.common.AccountInfoForBO;
import fip.accounts.common.AccountsData;
import fip.accounts.common.AutoRateParams;
import fip.accounts.common.IAccount;
import fip.accounts.common.IAccountAdditionalInfo;
import fip.accounts.common.IFCAccount;
import fip.accounts.common.exceptions.AccountNotFoundException;
import fip.mtmm.common.FxDealCommission;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJBObject;

public interface AccountManagementRemote extends EJBObject {

    AutoRateParams getAutoRateParams() throws RemoteException;

    void addAccount(IAccount account) throws RemoteException;

    long addAccountToRT(long additionalRTId, long accountId) throws RemoteException;

    IAccount getAccount(long accountId) throws AccountNotFoundException, RemoteException;

    IAccountAdditionalInfo getAccountAdditionalInfo(long accountId) throws AccountNotFoundException, RemoteException;

    /**
     * Returns one IAccount and declares AccountNotFoundException, unlike getAllAccountsByIBID
     * below, which returns a collection and declares no such exception.
     */
    IAccount getAccountByIBID(long introducingBrokerId) throws AccountNotFoundException, RemoteException;

    Collection<IAccount> getAllAccountsByIBID(long introducingBrokerId) throws RemoteException;

    Collection<IAccount> getAccountsByMMId(long marketMakerId) throws RemoteException;

    /**
     * Because each value is a Set, the ids listed under one key carry no duplicates.
     */
    Map<Long, Set<Long>> getMarketTakersWithAccounts(long marketMakerId) throws RemoteException;

    Collection<IAccount> getAccountsByLogin(String login, long marketMakerId) throws RemoteException;

    Collection<IAccount> getMarketMakerAccounts(long marketMakerId) throws RemoteException;

    Collection<IAccount> getAccountsWithOpenPositions(long marketMakerId) throws RemoteException;

    /**
     * Three getAccounts overloads exist: by market maker alone, by market maker plus manager, and
     * by an explicit id array. Java picks the overload from the argument types, so passing two
     * longs selects the manager-filtered form.
     */
    Collection<IAccount> getAccounts(long marketMakerId) throws RemoteException;

    AccountsData getAccountsData(long marketMakerId) throws RemoteException;

    Collection<IAccount> getAccounts(long marketMakerId, long managerId) throws RemoteException;

    Collection<IAccount> getAccounts(final long[] accountIds) throws RemoteException;

    /**
     * Together with getAccountIdByExternalAccountId, this converts between internal long ids and
     * external string ids. Both directions declare AccountNotFoundException.
     */
    String getExternalAccountId(long accountId) throws AccountNotFoundException, RemoteException;

    long getAccountIdByExternalAccountId(String externalAccountId) throws AccountNotFoundException, RemoteException;

    void setAccountTradingParams(long accountId, Collection<FxDealCommission> defaultCommissionsForMarketMaker, long marketMakerId) throws RemoteException;

    /**
     * Assign and revoke take identical parameter lists, so a caller can undo an assignment by
     * passing the same values to revokeReportViewersByAccount.
     */
    void assignReportViewersByAccount(long viewerId, long[] data, long accountId, long idCliente)
            throws AccountNotFoundException, RemoteException;

    void revokeReportViewersByAccount(long viewerId, long[] data, long accountId, long idCliente)
            throws AccountNotFoundException, RemoteException;

    void assignAccountHolderByAccount(long holderId, long accountId, long marketMakerId)
            throws AccountNotFoundException, RemoteException;

    /**
     * Takes the contact fields and the account id, and returns the created IFCAccount. It declares
     * AccountNotFoundException for the account id.
     */
    IFCAccount createFCAccount(long accountManagerId, String accountPhone, String accountEmail, String cityPhone, String cellPhone, String skypeName, long countryId, long accountId)
            throws AccountNotFoundException, RemoteException;

    /**
     * Declares NotUniqueExternalAccountIdException as well as AccountNotFoundException, and
     * returns the resulting IAccount.
     */
    IAccount changeExternalAccountId(long accountId, String externalAccountId, long managerId) throws AccountNotFoundException, NotUniqueExternalAccountIdException, RemoteException;

    Collection<IAccount> getRecentAccounts(long managerId) throws RemoteException;

    long[] getAccountIds(long accountManagerId, long managerId) throws RemoteException;

    boolean isAccountFCAccount(long accountId) throws RemoteException;

    long getAccountIdByFCAccountsId(long fcAccountsId) throws RemoteException, AccountNotFoundException;

    /**
     * Array-based counterpart of isAccountFCAccount. The answers come back as a map keyed by
     * account id rather than in array order.
     */
    Map<Long, Boolean> getAccountIsFCByAccountId(long[] accountIds) throws RemoteException;

    IFCAccount getFCAccount(long id) throws AccountNotFoundException, RemoteException;

    /**
     * When the elements are CoveringAccountsInfo, they compare equal by their three ids only.
     */
    List<ICoveringAccountsInfo> getCoveringAccountsList(long accountId) throws RemoteException;

    Collection<IFCAccount> getFCAccountsByAccountId(long accountId) throws RemoteException;

    boolean isAccountsByIntroducingBrokerExist(long accountId) throws RemoteException;

    Collection<AccountInfoForBO> getAccountInfoForBO(long[] accountIds) throws RemoteException;

    Collection<IAccount> getAccountsWithOpenPositionsSimpleWay(long mmId) throws RemoteException;

}
