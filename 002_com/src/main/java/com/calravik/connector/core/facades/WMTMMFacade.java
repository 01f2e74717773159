/*
 * Loads the client tiers of the session's dealing desk and the market-taker links of the session's
 * business party, and exposes them together as one client tier cache. start builds that cache,
 * checks that a trader has a client tier, and records an IBROKER party's default tier. stop drops
 * the cache, after which getClientTiersCache returns null.
 */
package com.calravik.connector.core.facades;

import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.TransportProxy.BPartyType;

import fip.mtmm.common.ct.ClientTierCacheImpl;
import fip.mtmm.common.ct.IClientTier;
import fip.mtmm.common.ct.IClientTierCache;
import fip.mtmm.common.mtmm.IMarketTakerInMM;
import fip.mtmm.common.mtmm.IMarketTakersInMMCache;
import fip.mtmm.common.mtmm.MTMMCacheImpl;
import fip.mtmm.etier.MTMMFacadeHome;
import fip.mtmm.etier.MTMMFacadeRemote;
import fip.utils.core.Stoppable;

import java.text.MessageFormat;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WMTMMFacade implements Stoppable {
  private static final Logger logger = LoggerFactory.getLogger(WMTMMFacade.class);
  private final TransportProxy transportProxy;
  private volatile MTMMCacheWrapper mtmmCacheWrapper;
  /**
   * Stays -1 unless start runs for an IBROKER party.
   */
  private volatile long defaultClientTierId = -1L;

  public WMTMMFacade(final TransportProxy transportProxy) {
    this.transportProxy = transportProxy;
  }

  /**
   * getClientTier(mtBusinessPartyId, mmBusinessPartyId)
   */
  public IClientTierCache getClientTiersCache() {
    return mtmmCacheWrapper;
  }

  public final void start() throws Exception {
    final long marketMakerId = transportProxy.getSession().getDealingDeskId();
    final long marketTakerId = transportProxy.getSession().getBusinessPartyId();
    final MTMMFacadeRemote remoteMTMM = (MTMMFacadeRemote) transportProxy.createRemoteObject(MTMMFacadeHome.class);
    final List<IMarketTakerInMM> marketTakersInMM = remoteMTMM.getMarketTakersInMM(marketTakerId);
    // The same instance is shared by the client tier cache and the wrapper, so both see the same
    // market-taker links.
    IMarketTakersInMMCache marketTakersInMMCache = new MTMMCacheImpl(marketTakersInMM);
    final List<IClientTier> clientTiers = remoteMTMM.getAllClientTiers(marketMakerId);
    mtmmCacheWrapper = new MTMMCacheWrapper(new ClientTierCacheImpl(clientTiers, marketTakersInMMCache), marketTakersInMMCache, transportProxy);
    final BPartyType bPartyType = transportProxy.getSession().getBusinessPartyType();
    // Thrown explicitly rather than through assert, so it fails start whatever the JVM assertion
    // setting. Only TRADER parties are checked.
    if (bPartyType == BPartyType.TRADER && mtmmCacheWrapper.getClientTier(marketTakerId, marketMakerId) == null) {
      throw new AssertionError(MessageFormat.format("The current client tier can not be found.Please, make sure the trader was created properly. If yes, restart the interface.Conditions: mmId={0}, mtId={1}, ctList={2}", marketMakerId, marketTakerId, clientTiers));
    }
    if (bPartyType == BPartyType.IBROKER) {
      defaultClientTierId = mtmmCacheWrapper.getDefaultClientTier(marketTakerId).getId();
    }
  }

  @Override
  public void stop() {
    this.mtmmCacheWrapper = null;
  }

  /**
   * The party type is read from the session at call time, so an IBROKER caller gets -1 if start
   * has not yet run.
   */
  public long getDefaultClientTier() {
    if (transportProxy.getSession().getBusinessPartyType() == BPartyType.IBROKER) {
      return defaultClientTierId;
    } else {
      throw new UnsupportedOperationException("The operation not supported for the bparty");
    }
  }

}
