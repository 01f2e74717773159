/*
 * Answers market-taker-in-MM and client-tier lookups from two local caches first and, on a miss,
 * asks a remote MTMM facade obtained through TransportProxy, then stores what the backend returns.
 * Every cache access here is wrapped in synchronized on that cache object, so each cache is its
 * own lock and is shared with any other code that holds the same instance. A client tier for a
 * desk and currency pair is resolved indirectly: the market taker entry supplies a client tier id,
 * which is then looked up by id. Several interface methods throw UnsupportedOperationException, so
 * writes go only through the private helpers, assignNewCTier and putMarketTakers.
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
 * Caching decorator for MTMM Facade. Provides caching for caches
 */
public class CachingMTMMFacade implements IMarketTakersInMMCache, IClientTierCache {
    private static final Logger logger = LoggerFactory.getLogger(MTMMFacade.class);

    /**
     * Injected caches. Each one is also the monitor for every access this class makes to it.
     */
    private final IClientTierCache clientTierCache;
    private final IMarketTakersInMMCache marketTakersInMMCache;
    /**
     * Supplies the remote facade. getMTMMRemote asks it for a remote object on every backend call.
     */
    private final TransportProxy transportProxy;

    /**
     * Built once at class load by decode. Entries are used by index as log and exception messages.
     */
    private static final String[] STRINGS = {decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};

    //---------------------------------------------
    // Construction section
    //---------------------------------------------

    public CachingMTMMFacade(IClientTierCache clientTierCache, IMarketTakersInMMCache marketTakersInMMCache, TransportProxy transportProxy) {
        this.clientTierCache = clientTierCache;
        this.marketTakersInMMCache = marketTakersInMMCache;
        this.transportProxy = transportProxy;
    }

    //------------------------------------------------------
    // Implementation of IMarketTakersInMMCache section
    //------------------------------------------------------

    @Override
    public IMarketTakerInMM getMarketTakerInMM(long dealingDeskId, long currencyPairId) {
        IMarketTakerInMM mtmm;

        // Only the cache read holds the lock. It is released before the remote call, so a slow
        // backend does not block other users of the cache.
        synchronized(marketTakersInMMCache) {
            mtmm = marketTakersInMMCache.getMarketTakerInMM(dealingDeskId, currencyPairId);
        }
        if (mtmm == null) {
            // Any failure in the remote fetch or the caching step is logged, and the method
            // returns null, so callers see a miss rather than an exception.
            try {
                mtmm = getMTMMRemote().getMarketTakerInMM(dealingDeskId, currencyPairId);
                if (mtmm != null) {
                    // Storing the fetched entry lets the next call for the same desk and pair be
                    // answered from the cache.
                    putMarketTakerInMMImpl(mtmm);
                    logger.debug(STRINGS[11], mtmm.getMarketTakerId(), mtmm.getMarketMakerId());
                }
            } catch (Exception e) {
                logger.error(STRINGS[12], e);
            }
        }
        return mtmm;
    }

    @Override
    public List<IMarketTakerInMM> getMarketTakersInMM(long dealingDeskId) {
        // This class does not serve this query, nor isExistMarketTakerInMM or the public
        // putMarketTakerInMM. Callers get UnsupportedOperationException.
        throw new UnsupportedOperationException(STRINGS[2]);
    }

    @Override
    public boolean isExistMarketTakerInMM(long dealingDeskId, long currencyPairId) {
        throw new UnsupportedOperationException(STRINGS[1]);
    }

    //------------------------------------------------------
    // Common methods section
    //------------------------------------------------------

    @Override
    public List<IMarketTakerInMM> getMarketTakersInMM(String leId, long dealingDeskId) {
        // Unlike the single lookup, this always goes to the backend and never reads the cache
        // first. The empty list is returned only if the remote call fails. Otherwise the backend's
        // list is returned, and each non-null entry in it is cached.
        List<IMarketTakerInMM> mtmms = new ArrayList<IMarketTakerInMM>();

        try {
             mtmms = getMTMMRemote().getMarketTakersInMM(leId, dealingDeskId);
            for (IMarketTakerInMM mtmm : mtmms) {
                if (mtmm != null) {
                    putMarketTakerInMMImpl(mtmm);
                }
            }

        } catch (Exception e) {
            logger.error(STRINGS[13], dealingDeskId, leId, e);
        }

        return mtmms;
    }

    @Override
    public void putMarketTakerInMM(IMarketTakerInMM mtmm) {
        throw new UnsupportedOperationException(STRINGS[10]);
    }

    private void putMarketTakerInMMImpl(IMarketTakerInMM marketTaker) {
        synchronized(marketTakersInMMCache) {
            marketTakersInMMCache.putMarketTakerInMM(marketTaker);
        }
    }

    //------------------------------------------------------
    // Implementation of IClientTierCache section
    //------------------------------------------------------

    @Override
    public IClientTier getClientTierById(long clientTierId) {
        IClientTier ct = null;
        try {
            // An exception from the cache read is logged at debug level and treated as a miss, so
            // the backend is tried next.
            synchronized(clientTierCache) {
                ct = clientTierCache.getClientTierById(clientTierId);
            }
        } catch (Exception e) {
            logger.debug(STRINGS[0], clientTierId);
        }

        if (ct == null) {
            ct = getClientTierFromBackend(clientTierId);
        }
        return ct;
    }

    /**
     * Returns null both when the backend has no tier (logged as a warning) and when the call fails
     * (logged as an error). Only a non-null result is offered to the cache.
     */
    private IClientTier getClientTierFromBackend(long clientTierId) {
        IClientTier ct = null;

        try {
            ct = getMTMMRemote().getClientTier(clientTierId);
            if (ct != null) {
                addClientTier(ct);
                logger.debug(STRINGS[9], clientTierId);
            } else {
                logger.warn(STRINGS[7], clientTierId);
            }
        } catch (Exception e) {
            logger.error(STRINGS[8], new Object[]{clientTierId, e});
        }
        return ct;
    }

    @Override
    public IClientTier getClientTier(long dealingDeskId, long currencyPairId) {
        IClientTier ct = null;
        // Cache exceptions are dropped silently here. The lookup then falls through to the
        // indirect route as if nothing were cached.
        try {
            synchronized(clientTierCache) {
                ct = clientTierCache.getClientTier(dealingDeskId, currencyPairId);
            }
        } catch (Exception e) {/*ignore*/ }

        if (ct == null) {
            ct = getClientTierIndirectly(dealingDeskId, currencyPairId);
        }
        return ct;
    }

    @Override
    public long getClientTierId(long dealingDeskId, long currencyPairId) {
        // No backend fallback: the result is whatever the cache returns.
        synchronized(clientTierCache) {
            return clientTierCache.getClientTierId(dealingDeskId, currencyPairId);
        }
    }

    private IClientTier getClientTierIndirectly(long dealingDeskId, long currencyPairId) {
        IClientTier ct = null;
        // On a full miss this can make two remote calls. For example, desk 5 and pair 12 are
        // absent from both caches: getMarketTakerInMM fetches and caches the market taker, then
        // its ctier id goes to getClientTierById, which fetches and caches the tier.
        IMarketTakerInMM mtmm = getMarketTakerInMM(dealingDeskId, currencyPairId);
        if (mtmm != null) {
            ct = getClientTierById(mtmm.getCtierId());
        }
        return ct;
    }

    private void addClientTier(IClientTier ct) {
        // Only ClientTierCacheImpl can accept new tiers. With any other cache the fetched tier is
        // not stored, so repeated lookups for it reach the backend each time.
        if (clientTierCache instanceof ClientTierCacheImpl) {
            synchronized (clientTierCache) {
                ((ClientTierCacheImpl)clientTierCache).addClientTier(ct);
            }
        } else {
            logger.warn(STRINGS[6]);
        }
    }

    @Override
    public IClientTier[] getClientTiersArray(long dealingDeskId) {
        // Pass-through under the cache lock, with no backend fallback. The same holds for
        // getClientTiersList.
        synchronized (clientTierCache) {
            return clientTierCache.getClientTiersArray(dealingDeskId);
        }
    }

    @Override
    public List<IClientTier> getClientTiersList(long dealingDeskId) {
        synchronized (clientTierCache) {
            return clientTierCache.getClientTiersList(dealingDeskId);
        }
    }

    //------------------------------------------------------
    // Additional methods section
    //------------------------------------------------------

    public void assignNewCTier(IMarketTakerInMM marketTakerInMM) {
        // Stores the market taker, then reloads its client tier from the backend, skipping the
        // cache, so the tier named by the new ctier id is fetched fresh even if an entry is
        // already cached.
        updateCaches(marketTakerInMM);
    }

    private void updateCaches(IMarketTakerInMM marketTakerInMM) {
        putMarketTakerInMMImpl(marketTakerInMM);
        getClientTierFromBackend(marketTakerInMM.getCtierId());
    }

    public IClientTier getDefaultClientTier(long dealingDeskId) throws IntroducingBrokerNotFoundException {
        // IntroducingBrokerNotFoundException is rethrown as is, and any other failure is wrapped
        // in it, so callers handle a single checked type. getClientTierById can still return null
        // without throwing.
        try {
            final long clientTierId = getMTMMRemote().getDefaultClientTierId(dealingDeskId);
            return getClientTierById(clientTierId);
        } catch (IntroducingBrokerNotFoundException e) {
            logger.error(STRINGS[4], dealingDeskId, e);
            throw e;
        } catch (Exception e) {
            logger.error(STRINGS[5], dealingDeskId, e);
            throw new IntroducingBrokerNotFoundException(STRINGS[3], e);
        }
    }

    private MTMMFacadeRemote getMTMMRemote() {
        // If the object created by the proxy is not an MTMMFacadeRemote, the cast fails. Every
        // caller here catches Exception around it.
        return (MTMMFacadeRemote) transportProxy.createRemoteObject(MTMMFacadeHome.class);
    }

    @Override
    public void invalidate(ClientTierPK ctierPK) {
        clientTierCache.invalidate(ctierPK);
    }

    public void putMarketTakers(Collection<IMarketTakerInMM> markTakers) {
        // The whole batch is written under one lock, so readers in this class never observe it
        // half applied.
        synchronized (marketTakersInMMCache) {
            for (IMarketTakerInMM mtmm : markTakers) {
                marketTakersInMMCache.putMarketTakerInMM(mtmm);
            }
        }
    }

    //------------------------------------------------------
    // String table decoding
    //------------------------------------------------------

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // Only a one-character string is altered here, by XOR with 2, before decode applies its
        // key.
        if (chars.length == 1) {
            chars[0] ^= 2;
        }
        return chars;
    }

    /** XORs each character with a key repeating every five positions. */
    private static String decode(char[] chars) {
        // The key cycles through five values by index modulo 5. For example, character 7 gives 7 %
        // 5 = 2 and is XORed with 58, and character 9 falls to the default and uses 2.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 95;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 53;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning lets equal decoded strings share one instance.
        return new String(chars).intern();
    }
}
