/*
 * Fronts two local caches, one of market-taker-in-market-maker records and one of client tiers,
 * and fills misses from the remote MTMM facade reached through the transport proxy. Reads go to
 * the local cache first under a lock on that cache object. On a miss the lock is released, the
 * server is queried, and any non-null result is written back under the same lock. Client tier
 * lookups by market taker and market maker chain through the market taker record to its tier id.
 */
package com.calravik.connector.core.facades;

import com.calravik.connector.core.TransportProxy;

import fip.bparties.common.IntroducingBrokerNotFoundException;
import fip.mtmm.common.ct.ClientTierCacheImpl;
import fip.mtmm.common.ct.ClientTierPK;
import fip.mtmm.common.ct.IClientTier;
import fip.mtmm.common.ct.IClientTierCache;
import fip.mtmm.common.mtmm.IMarketTakerInMM;
import fip.mtmm.common.mtmm.IMarketTakersInMMCache;
import fip.mtmm.etier.MTMMFacadeHome;
import fip.mtmm.etier.MTMMFacadeRemote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MTMMCache can
 * <ul>
 * <li>get {@link fip.mtmm.common.ct.IClientTierCache IClientTierCache}
 * <li>get/put {@link fip.mtmm.common.mtmm.IMarketTakersInMMCache IMarketTakersInMMCache}
 * </ul>
 * Provides read-local functionality for a some types of data.
 * If Can't find data locally tries read them from server
 *
 */
public class MTMMCacheWrapper implements IMarketTakersInMMCache,
        IClientTierCache {
    private static final Logger logger = LoggerFactory.getLogger(WMTMMFacade.class);

    /**
     * Each cache object doubles as its own lock, and every access from this class synchronizes on
     * it.
     */
    private final IClientTierCache clientTierCache;
    private final IMarketTakersInMMCache marketTakersInMMCache;
    /**
     * Source of the remote facade, which is looked up again for each server call rather than held
     * in a field.
     */
    private final TransportProxy transportProxy;

    public MTMMCacheWrapper(IClientTierCache clientTierCache,
                            IMarketTakersInMMCache marketTakersInMMCache,
                            TransportProxy transportProxy) {
        this.clientTierCache = clientTierCache;
        this.marketTakersInMMCache = marketTakersInMMCache;
        this.transportProxy = transportProxy;
    }

    /**
     * Returns the cached record, or on a miss asks the server and caches a non-null answer. Server
     * errors are logged and give null, so callers cannot tell a failure from an absent record.
     */
    @Override
    public IMarketTakerInMM getMarketTakerInMM(long marketTakerId, long marketMakerId) {
        IMarketTakerInMM marketTakerInMM;
        // Only the local read is locked and the remote call below runs outside it, so two threads
        // missing the same key may both fetch and both put.
        synchronized (marketTakersInMMCache) {
            marketTakerInMM = marketTakersInMMCache.getMarketTakerInMM(marketTakerId, marketMakerId);
        }
        if (marketTakerInMM == null) {
            try {
                MTMMFacadeRemote mtmmRemote = getMTMMRemote();
                marketTakerInMM = mtmmRemote.getMarketTakerInMM(marketTakerId, marketMakerId);
                if (marketTakerInMM != null) {
                    putMarketTakerInMMImpl(marketTakerInMM);
                    logger.debug("add mt, mm from backend:({},{})", marketTakerInMM.getMarketTakerId(), marketTakerInMM.getMarketMakerId());
                }
            } catch (Exception e) {
                logger.error("Can't load MTinMM info", e);
            }
        }
        return marketTakerInMM;
    }

    @Override
    public List<IMarketTakerInMM> getMarketTakersInMM(long marketTakerId) {
        throw new UnsupportedOperationException("No need to implement yet");
    }


    @Override
    public boolean isExistMarketTakerInMM(long marketTakerId,
                                          long marketMakerId) {
        throw new UnsupportedOperationException("No need to implement yet");
    }

    /**
     * Always goes to the server, not the local cache, and caches every non-null record it returns.
     * If the remote call fails, the empty list created here is returned; if the server returns
     * null, the loop throws, the error is logged and null is returned.
     */
    @Override
    public List<IMarketTakerInMM> getMarketTakersInMM(
            String shortNamePrefix,
            long marketMakerId
    ) {
        List<IMarketTakerInMM> result = new ArrayList<>();
        try {
            MTMMFacadeRemote remoteMTMM = getMTMMRemote();
            result = remoteMTMM.getMarketTakersInMM(
                    shortNamePrefix,
                    marketMakerId
            );
            for (IMarketTakerInMM marketTakerInMM : result) {
                if (marketTakerInMM != null) {
                    putMarketTakerInMMImpl(marketTakerInMM);
                }
            }
        } catch (Exception e) {
            logger.error("Could not load MTMMInfo for mmId :{}; shortName:{}",
                    marketMakerId, shortNamePrefix, e);
        }
        return result;
    }

    @Override
    public void putMarketTakerInMM(IMarketTakerInMM marketTakerInMM) {
        throw new UnsupportedOperationException("Not need to implement yet");
    }

    /**
     * Single write path for server-loaded records, taking the same lock as the reads.
     */
    private void putMarketTakerInMMImpl(IMarketTakerInMM marketTakerInMM) {
        synchronized (marketTakersInMMCache) {
            marketTakersInMMCache.putMarketTakerInMM(marketTakerInMM);
        }
    }

    /**
     * A local lookup that throws is treated like a miss and the server is tried next; the result
     * is null when both fail.
     */
    @Override
    public IClientTier getClientTierById(long ctId) {
        IClientTier clientTierById = null;
        try {
            synchronized (clientTierCache) {
                clientTierById = clientTierCache.getClientTierById(ctId);
            }
        } catch (Exception e) {
            logger.debug("did not found locally:{} will try to find on server", ctId);
        }
        if (clientTierById == null) {
            clientTierById = getClientTierFromBackend(ctId);
        }
        return clientTierById;
    }

    /**
     * Fetches by id and caches the result through addClientTier; errors and null answers both give
     * null. updateCaches calls this only for its caching side effect.
     */
    private IClientTier getClientTierFromBackend(long ctId) {
        IClientTier clientTierById = null;
        try {
            MTMMFacadeRemote mtmmRemote = getMTMMRemote();
            clientTierById = mtmmRemote.getClientTier(ctId);
            if (clientTierById != null) {
                addClientTier(clientTierById);
                logger.debug("add from backend for ctId::{} ", ctId);
            } else {
                logger.warn(" null returned for ctId::{} ", ctId);
            }
        } catch (Exception e) {
            logger.error("Can't load ClientTier {}", ctId, e);
        }
        return clientTierById;
    }


    /**
     * On a local miss, resolves through the market taker record, which may itself hit the server.
     * For example, a miss for (mt 5, mm 9) loads the record for that pair, reads its ctier id,
     * then looks that id up locally and, failing that, remotely.
     */
    @Override
    public IClientTier getClientTier(long mtId, long mmId) {
        IClientTier clientTier = null;
        try {
            synchronized (clientTierCache) {
                clientTier = clientTierCache.getClientTier(mtId, mmId);
            }
        } catch (Exception e) {
            // not found locally, fall back to the indirect lookup below
        }
        if (clientTier == null) {
            clientTier = getClientTierIndirectly(mtId, mmId);
        }
        return clientTier;
    }


    /**
     * Local cache only: unlike the other lookups there is no server fallback, and exceptions
     * propagate to the caller.
     */
    @Override
    public long getClientTierId(long mtId, long mmId) {
        long clientTierId;
        synchronized (clientTierCache) {
            clientTierId = clientTierCache.getClientTierId(mtId, mmId);
        }
        return clientTierId;
    }

    /**
     * Resolves the client tier through the market taker in mm's client tier id
     *
     * @param mtId
     * @param mmId
     * @return client tier, or null if it can't be found
     */
    private IClientTier getClientTierIndirectly(long mtId, long mmId) {
        IClientTier clientTier = null;
        IMarketTakerInMM marketTakerInMM = getMarketTakerInMM(mtId, mmId);
        if (marketTakerInMM != null) {
            long ctierId = marketTakerInMM.getCtierId();
            clientTier = getClientTierById(ctierId);
        }
        return clientTier;
    }

    /**
     * Only a ClientTierCacheImpl exposes addClientTier. With any other cache the loaded tier is
     * still returned to the caller but never stored, so later lookups go back to the server.
     */
    private void addClientTier(IClientTier clientTier) {
        if (clientTierCache instanceof ClientTierCacheImpl) {
            synchronized (clientTierCache) {
                ((ClientTierCacheImpl) clientTierCache).addClientTier(clientTier);
            }
        } else {
            logger.warn("Can't add client tier in this cache.");
        }
    }

    @Override
    public IClientTier[] getClientTiersArray(long marketMakerId) {
        IClientTier[] clientTiersArray;
        synchronized (clientTierCache) {
            clientTiersArray = clientTierCache.getClientTiersArray(marketMakerId);
        }
        return clientTiersArray;
    }

    @Override
    public List<IClientTier> getClientTiersList(long marketMakerId) {
        List clientTiersList;
        synchronized (clientTierCache) {
            clientTiersList = clientTierCache.getClientTiersList(marketMakerId);
        }
        return clientTiersList;
    }

    /**
     * Records a market taker's new tier assignment by storing the record and loading its new
     * client tier into the tier cache.
     */
    public void assignNewCTier(IMarketTakerInMM marketTakerInMM) {
        updateCaches(marketTakerInMM);
    }

    /**
     * Update both caches for specified {@link fip.mtmm.common.mtmm.IMarketTakerInMM IMarketTakerInMM}
     *
     * @param marketTakerInMM target mt in mm
     */
    private void updateCaches(IMarketTakerInMM marketTakerInMM) {
        putMarketTakerInMMImpl(marketTakerInMM);
        // The return value is discarded; the call is made so the tier named by the new ctier id
        // gets cached. A failed load is only logged.
        getClientTierFromBackend(marketTakerInMM.getCtierId());
    }

    /**
     * Retrieve default client tier for specified introducing brokerId.
     * The id of the default client tier is loaded from server, the client tier itself
     * is taken from CT CACHE, or loaded from server when the cache does not hold it.
     *
     * @param introducingBrokerId target IB id
     * @return default for IB client tier
     * @throws fip.bparties.common.IntroducingBrokerNotFoundException
     *          if there is no such introducing broker or the default client tier can't be loaded
     */
    public IClientTier getDefaultClientTier(long introducingBrokerId)
            throws IntroducingBrokerNotFoundException {
        try {
            MTMMFacadeRemote mtmmRemote = getMTMMRemote();
            // The id always comes from the server; only the tier itself may be served locally.
            long clientTierId = mtmmRemote.getDefaultClientTierId(introducingBrokerId);
            // getClientTierById swallows its own errors, so an id that cannot be loaded returns
            // null here rather than reaching the catch blocks below.
            IClientTier defaultClientTier = getClientTierById(clientTierId);
            return defaultClientTier;
        } catch (IntroducingBrokerNotFoundException e) {
            logger.error("No introducing broker found with id {}", introducingBrokerId, e);
            throw e;
        } catch (Exception e) {
            logger.error("Can't load default Client Tier for IB {}", introducingBrokerId, e);
            throw new IntroducingBrokerNotFoundException("Can't load default Client Tier", e);
        }
    }

    /**
     * The cast expects the proxy to return the remote interface for this home class; a mismatch
     * raises ClassCastException, which every caller in this class catches.
     */
    private MTMMFacadeRemote getMTMMRemote() {
        return (MTMMFacadeRemote) transportProxy.createRemoteObject(MTMMFacadeHome.class);
    }

    @Override
    public void invalidate(ClientTierPK key) {
        // The local cache is invalidated under the same lock used elsewhere.
        synchronized (clientTierCache) {
            clientTierCache.invalidate(key);
        }
    }

    /**
     * Put specified mtmm to cache
     *
     * @param mtsInMm collection of
     *                {@link fip.mtmm.common.mtmm.IMarketTakerInMM mt in mm} data objects
     */
    public void putMarketTakers(Collection<IMarketTakerInMM> mtsInMm) {
        // Holds the lock for the whole batch, so readers see the cache either before or after all
        // of it. A null collection throws.
        synchronized (marketTakersInMMCache) {
            for (IMarketTakerInMM marketTakerInMM : mtsInMm) {
                marketTakersInMMCache.putMarketTakerInMM(marketTakerInMM);
            }
        }
    }
}
