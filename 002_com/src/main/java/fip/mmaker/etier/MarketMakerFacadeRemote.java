/*
 * Remote EJB interface for market maker administration. It groups updates to restricted market
 * maker info, rate control, quote generation strategies, trade mode and auto shift settings, most
 * of which take the id of the party making the change. Read methods return whole caches or lists
 * per market maker, including the trade mode cache, currency pair caches and client tiers. Spike
 * reaction and bank circuit breaker operations work per currency pair or bank id. Every method can
 * fail with RemoteException, and several lookups also declare DataNotFoundException.
 */
package fip.mmaker.etier;

import fip.bparties.common.IIntegratedMarketMakerBP;
import fip.mmaker.common.autoshift.AutoShiftParam;
import fip.mmaker.common.autoshift.IAutoShiftCache;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.cp.IMMCurrencyPairsCache;
import fip.mmaker.common.mm.AvailableMMInfo;
import fip.mmaker.common.mm.AvailableMMInfoChangeMessage;
import fip.mmaker.common.mm.IAvailableMMInfoCache;
import fip.mmaker.common.mm.IMMakerCache;
import fip.mmaker.common.mm.IMarketMaker;
import fip.mmaker.common.mm.QuoteGenerationStrategy;
import fip.mmaker.common.op.IRateControlCache;
import fip.mmaker.common.op.RateControlParams;
import fip.mmaker.common.trademode.ITradeModeCache;
import fip.mmaker.common.trademode.TradeModeParam;
import fip.mtmm.common.ct.IClientTier;
import fip.utils.core.exception.DataNotFoundException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

import javax.ejb.EJBObject;

public interface MarketMakerFacadeRemote extends EJBObject {

    // market makers restricted info

    void updateAvailableMMInfo(long marketMakerId, Collection<AvailableMMInfo> info, long notifierId) throws RemoteException;

    /**
     * Overload of the previous method that also carries a reason from the message's enum and a
     * free-text comment with the change.
     */
    void updateAvailableMMInfo(long marketMakerId, Collection<AvailableMMInfo> info,
                               long notifierId, AvailableMMInfoChangeMessage.Reason reason, String comment) throws RemoteException;

    // operational paramaters

    void updateRateControlParams(long marketMakerId, Collection<RateControlParams> params, long notifierId) throws RemoteException;

    List<QuoteGenerationStrategy> getQuoteGenerationStrategies(long marketMakerId) throws RemoteException;

    void updateQuoteGenerationStrategies(List<QuoteGenerationStrategy> params, long notifierId) throws RemoteException;

    List<RateControlParams> getRateControlParams(long marketMakerId) throws RemoteException;

    // trade mode configuration

    void updateTradeModeParams(long marketMakerId, Collection<TradeModeParam> params, long notifierId) throws RemoteException;

    void updateAutoShiftParams(long marketMakerId, Collection<AutoShiftParam> params, long notifierId) throws RemoteException;

    void updateAutoShiftEnabledInfo(long marketMakerId, boolean enabled, long notifierId) throws RemoteException;

    /**
     * Sets the trade mode for one currency pair, named by a string rather than a numeric id.
     */
    void setTradeMode(long marketMakerId, String ccyPair, boolean isActive) throws RemoteException;

    /**
     * Overload without a currency pair, taking only the market maker and a trading on or off flag.
     */
    void setTradeMode(long marketMakerId, boolean isTradingON) throws RemoteException;

    // MM, CP and MMCP caches and list of CPs and MMCPs supported by MM

    List<IMMCurrencyPairsCache> getMMSuperCPCacheList(long marketMakerId) throws RemoteException;

    List<IMMCurrencyPair> getMMCPList(long marketMakerId) throws RemoteException;

    IMMCurrencyPair getMMCurrencyPair(long marketMakerId, long ccyPairId) throws RemoteException;

    IMMCurrencyPairsCache getMMCurrencyPairsCache(long marketMakerId) throws RemoteException;

    ICurrencyPairsCache getCurrencyPairsCache() throws RemoteException;

    IAvailableMMInfoCache getAvailableMMInfoCache(long marketMakerId) throws RemoteException;

    IMMakerCache getMMakerCache(long marketMakerId) throws RemoteException;

    IMarketMaker getMarketMaker(long marketMakerId) throws RemoteException;

    List<IClientTier> getClientTiersList(long marketMakerId) throws RemoteException;

    // RateControlParamsCache for given marketMakerId

    IRateControlCache getRateControlParamsCache(long marketMakerId) throws RemoteException;

    // get ITradeModeCache for given marketMakerId

    ITradeModeCache getTradeModeCache(long marketMakerId) throws RemoteException;

    // get IAutoShiftCache for given marketMakerId

    IAutoShiftCache getAutoShiftCache(long marketMakerId) throws RemoteException;

    List<IMMCurrencyPair> getCurrencyPairsList(long marketMakerId) throws RemoteException;

    List<IIntegratedMarketMakerBP> getIntegratedMMList() throws RemoteException;

    /**
     * Spike reaction is switched by currency pair id alone, with no market maker or change party
     * given.
     */
    void setSpikeReactionStatus(long currencyPairId, boolean spikeReactionEnabled) throws RemoteException;

    /**
     * Declares DataNotFoundException in addition to RemoteException, so callers must handle a
     * lookup that finds no data.
     */
    boolean isSpikeReactionEnabled(long currencyPairId) throws DataNotFoundException, RemoteException;

    /**
     * Enabling, disabling and querying the circuit breaker are each keyed by bank id, and each
     * declares DataNotFoundException.
     */
    void enableBankCircuitBreaker(long bankId) throws DataNotFoundException, RemoteException;

    void disableBankCircuitBreaker(long bankId) throws DataNotFoundException, RemoteException;

    boolean isBankCircuitBreakerEnabled(long bankId) throws DataNotFoundException, RemoteException;
}
