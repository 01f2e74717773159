package fip.mtmm.etier;

import com.calravik.core.UnknownEntityException;

import fip.bparties.common.BusinessPartyNotFoundException;
import fip.bparties.common.IIntroducingBrokerInfo;
import fip.bparties.common.ISalesAssociateBP;
import fip.bparties.common.ISalespersonBP;
import fip.bparties.common.IntroducingBrokerNotFoundException;
import fip.mtmm.common.ITradeset;
import fip.mtmm.common.MarketTakerInMmChange;
import fip.mtmm.common.TradesetNotFoundException;
import fip.mtmm.common.ct.IClientTier;
import fip.mtmm.common.mtmm.IMarketTakerInMM;
import fip.mtmm.common.mtmm.MarketTakerInMMInfo;
import fip.utils.core.exception.FIPException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBObject;

/**
 * Remote EJB interface; every argument and result is serialized, so callers get copies, and
 * changes to returned objects are not written back.
 */
public interface MTMMFacadeRemote extends EJBObject {

    List<IClientTier> getAllClientTiers(long pssId) throws RemoteException;

    List<IClientTier> getClientTiersList(long pssId) throws RemoteException;

    /**
     * Returns client tier by ID.
     *
     * @param id Client tier ID.
     * @return Client tier.
     * @throws RemoteException .
     */
    IClientTier getClientTierById(long id) throws RemoteException;

    IMarketTakerInMM getMarketTakerInMM(long marketTakerId, long marketMakerId) throws RemoteException;

    List<IMarketTakerInMM> getMarketTakersInMM(long marketMakerId) throws RemoteException;

    List<IMarketTakerInMM> getMarketTakersInMM(String filter, long marketMakerId) throws RemoteException;

    /**
     * Applies a change to one market taker-market maker relation within the given etier. Throws
     * UnknownEntityException if the relation cannot be resolved.
     */
    void setMarketTakerParameters(long marketTakerId, long marketMakerId, MarketTakerInMmChange change, long etierId) throws UnknownEntityException, RemoteException;

    /**
     * Takes the legacy IS_* parameter map understood by ProcessingStrategy.
     */
    @Deprecated
    void setMarketTakerParameters(long marketTakerId, long marketMakerId, Map<String, ?> params, long currentEtierId) throws RemoteException, FIPException;

    IClientTier getClientTier(long clientTierId) throws RemoteException, FIPException;

    /**
     * @param pssId          Id of platform solution system
     * @param clientTierName a unique name of the client tier
     */
    long createClientTier(long pssId, String clientTierName) throws RemoteException;

    /**
     * Modifies given client tier.
     *
     * @param clientTier Client tier to be modified.
     * @throws RemoteException .
     */
    void modifyClientTier(IClientTier clientTier) throws RemoteException;

    /**
     * Throws IntroducingBrokerNotFoundException when the market maker has no resolvable default
     * tier.
     */
    long getDefaultClientTierId(long marketMakerId) throws IntroducingBrokerNotFoundException, RemoteException;

    /**
     * Returns concrete MarketTakerInMMInfo objects, so the client needs that class on its
     * classpath.
     */
    Collection<MarketTakerInMMInfo> getRecentMtInMm(long mmId) throws RemoteException;

    /**
     * Returns introducing broker info by short name.
     *
     * @param byShortName Introducing broker short name.
     * @return Introducing broker info.
     * @throws IntroducingBrokerNotFoundException If introducing broker with given short name cannot be found.
     * @throws RemoteException                    .
     */
    IIntroducingBrokerInfo getIntroducingBrokerInfo(String byShortName) throws IntroducingBrokerNotFoundException, RemoteException;

    /**
     * Returns introducing broker info by introducing broker ID.
     *
     * @param introducingBrokerId Introducing broker id.
     * @return Introducing broker info.
     * @throws IntroducingBrokerNotFoundException If introducing broker with given ID cannot be found.
     * @throws RemoteException                    .
     */
    IIntroducingBrokerInfo getIntroducingBrokerInfo(long introducingBrokerId) throws IntroducingBrokerNotFoundException, RemoteException;

    List<IIntroducingBrokerInfo> getIntroducingBrokerInfoList() throws RemoteException;

    List<IIntroducingBrokerInfo> getIntroducingBrokerInfoList(long introducingBrokerId) throws RemoteException;

    List<IIntroducingBrokerInfo> getIntroducingBrokerInfoList(long[] clientTierIDs) throws RemoteException;

    List<ISalespersonBP> getSalespersonBPList(long clientId) throws RemoteException;

    List<ISalesAssociateBP> getSalesAssociateBPList(long salespersonId) throws RemoteException;

    /**
     * Keys are client ids.
     */
    Map<Long /* clientId */, Collection<ISalespersonBP>> getSalespersonBPByIBIdMap(long clientId) throws RemoteException;

    /**
     * Keys are salesperson ids.
     */
    Map<Long /* salespersonId */, Collection<ISalespersonBP>> getSalesAssociateBPByIBIdMap(long salespersonId) throws RemoteException;

    List<ITradeset> getTradesetList(long mmId) throws RemoteException;

    List<ISalespersonBP> getSalespersonBPListForIB(long clientId) throws RemoteException;

    List<ISalesAssociateBP> getSalesAssociateBPListForSP(long salespersonId) throws RemoteException;

    ISalesAssociateBP getSalesAssociateBP(long salesAssociateId) throws BusinessPartyNotFoundException, RemoteException;

    ISalespersonBP getSalespersonBP(long salespersonId) throws BusinessPartyNotFoundException, RemoteException;

    ITradeset getTradeset(long tradesetId) throws TradesetNotFoundException, RemoteException;

}
