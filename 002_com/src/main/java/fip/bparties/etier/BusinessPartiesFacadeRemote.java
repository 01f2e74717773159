/*
 * Declares the remote contract of the business-parties facade, which clients get through the home
 * interface's create call. Clients look up business parties, retail traders, dealing desks,
 * introducing brokers and account holders by single id, by id array or by filter. They can also
 * read and assign risk profiles, and query and manage RT info list items for each broker. Every
 * method declares RemoteException, as EJB remote methods must, and results reach the caller as
 * serialized copies rather than shared objects.
 */
package fip.bparties.etier;

import fip.bparties.common.AccountHolderNotFoundException;
import fip.bparties.common.BusinessPartyNotFoundException;
import fip.bparties.common.DealingDeskNotFoundException;
import fip.bparties.common.IAccountHolder;
import fip.bparties.common.IAccountHolderInfo;
import fip.bparties.common.IBusinessParty;
import fip.bparties.common.IDealingDeskInfo;
import fip.bparties.common.IIntroducingBrokerBP;
import fip.bparties.common.IIntroducingBrokerCache;
import fip.bparties.common.IRetailTrader;
import fip.bparties.common.IRetailTraderInfo;
import fip.bparties.common.RetailTraderNotFoundException;
import fip.bparties.common.RiskProfile;
import fip.bparties.commonlogic.IRTInfoBrokerListItem;
import fip.bparties.commonlogic.IRTInfoListItem;
import fip.bparties.commonlogic.RTInfoListItemNotFoundException;
import fip.bparties.commonlogic.RTInfoListItemNotFoundForBrokerException;
import fip.bparties.commonlogic.RTInfoSertifiListItem;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJBObject;

public interface BusinessPartiesFacadeRemote extends EJBObject {

    public IBusinessParty getBusinessParty(long businessPartyId) throws RemoteException, BusinessPartyNotFoundException;

    /**
     * Returns a Collection, not a List, so callers should not rely on any ordering of the parties.
     */
    public Collection<IBusinessParty> getBusinessPartyWithOpenPositionsByContextBPId(long contextBPId)
            throws RemoteException;

    public IRetailTraderInfo getRetailTraderInfo(long retailTraderId) throws RemoteException, RetailTraderNotFoundException;

    /**
     * Same lookup as the single-argument overload with a context business-party id added; both
     * declare RetailTraderNotFoundException for an unknown trader.
     */
    public IRetailTraderInfo getRetailTraderInfo(long retailTraderId, long contextBPId) throws RemoteException,
            RetailTraderNotFoundException;

    public IDealingDeskInfo getDealingDeskInfo(long dealingDeskId) throws RemoteException, DealingDeskNotFoundException;

    public List<IRetailTraderInfo> getRetailTraderInfos(String filter) throws RemoteException;

    /**
     * Unlike the other broker lookups this returns an array, so a caller must handle whatever
     * length comes back, including zero.
     */
    public IIntroducingBrokerBP[] getBrokerNames(long businessPartyId) throws RemoteException;

    public IIntroducingBrokerBP getIntroducingBroker(long businessPartyId) throws RemoteException;

    public IIntroducingBrokerBP getIntroducingBrokerById(long introducingBrokerId) throws RemoteException;

    public IIntroducingBrokerCache getIntroducingBrokerCache(long businessPartyId) throws RemoteException;

    public List<IRetailTrader> getRetailTradersByBroker(long brokerId) throws RemoteException;

    /**
     * The batch lookups take a primitive id array and declare no not-found exception, unlike
     * getRetailTrader, so unknown ids must be handled by inspecting the returned list.
     */
    public List<IRetailTrader> getRetailTraderList(long[] retailTraderIds) throws RemoteException;

    public List<IRetailTraderInfo> getRetailTraderInfoList(long[] retailTraderIds) throws RemoteException;

    /**
     * The no-argument overload takes no id filter; the overload below narrows the result to the
     * given dealing desk ids.
     */
    public List<IDealingDeskInfo> getDealingDeskInfoList() throws RemoteException;

    public List<IDealingDeskInfo> getDealingDeskInfoList(long[] dealingDeskIds) throws RemoteException;

    public IRetailTrader getRetailTrader(long retailTraderId) throws RemoteException, RetailTraderNotFoundException;

    public Map<Long, RTInfoSertifiListItem> getRTInfoSertifiMapItems() throws RemoteException;

    public IRTInfoListItem getRTInfoListItem(long itemId)
            throws RTInfoListItemNotFoundException, RemoteException;

    /**
     * Returns a Set, so duplicate risk profiles are collapsed according to RiskProfile's equality.
     */
    public Set<RiskProfile> getRiskProfile() throws RemoteException;

    /**
     * Two overloads assign a profile, one from full objects and one from raw ids; neither declares
     * a not-found exception for a bad id.
     */
    public void setRiskProfile(IRetailTraderInfo retailTraderInfo, RiskProfile riskProfile)
            throws RemoteException;

    public void setRiskProfile(long retailTraderId, long riskProfileId) throws RemoteException;

    /**
     * The three getRTInfoListItemList overloads narrow the same query step by step: list name
     * only, then locale, then broker id.
     */
    public List<IRTInfoListItem> getRTInfoListItemList(String listName, Locale locale, long brokerId)
            throws RemoteException;

    public Map<Long, IRTInfoListItem> getRTInfoListItemMap(Locale locale) throws RemoteException;

    /**
     * Map overloads keyed by Long, one resolved for a given locale and this one without a locale.
     */
    public Map<Long, IRTInfoListItem> getRTInfoListItemMap() throws RemoteException;

    public List<IRTInfoListItem> getRTInfoListItemList(String listName, Locale locale)
            throws RemoteException;

    public List<IRTInfoListItem> getRTInfoListItemList(String listName) throws RemoteException;

    public List<IRTInfoBrokerListItem> getRTInfoBrokerListItems(long brokerId) throws RemoteException;

    /**
     * Both keys and values of the list-names map are strings.
     */
    public Map<String, String> getRTInfoItemListNamesMap() throws RemoteException;

    /**
     * The assign and revoke calls for default and usage flags each take a broker id and an array
     * of item ids, and they declare RTInfoListItemNotFoundForBrokerException for items not linked
     * to that broker.
     */
    public void assignDefaultORItem(long brokerId, long[] itemIds)
            throws RemoteException, RTInfoListItemNotFoundForBrokerException;

    public void revokeDefaultORItem(long brokerId, long[] itemIds)
            throws RemoteException, RTInfoListItemNotFoundForBrokerException;

    public void assignUsageORItem(long brokerId, long[] itemIds)
            throws RTInfoListItemNotFoundForBrokerException, RemoteException;

    public void revokeUsageORItem(long brokerId, long[] itemIds)
            throws RTInfoListItemNotFoundForBrokerException, RemoteException;

    public IAccountHolder getAccountHolder(long accountHolderId) throws RemoteException, AccountHolderNotFoundException;

    public Collection<IAccountHolderInfo> getAllAccountHoldersInfo() throws RemoteException;

    /**
     * The account-holder lookups differ only by the key used: holder id, FC account id or account
     * id; each declares AccountHolderNotFoundException.
     */
    public IAccountHolder getAccountHolderByFCAccountId(long fcAccountId) throws AccountHolderNotFoundException,
            RemoteException;

    public IAccountHolder getAccountHolderByAccountId(long accountId) throws AccountHolderNotFoundException,
            RemoteException;

    public IAccountHolderInfo getAccountHolderInfoByAccountHolderId(long accountHolderId)
            throws AccountHolderNotFoundException, RemoteException;

    /**
     * Overload of the id-based getRTInfoListItem that selects the item by name and type strings
     * instead.
     */
    public IRTInfoListItem getRTInfoListItem(String name, String type)
            throws RTInfoListItemNotFoundException, RemoteException;

}
