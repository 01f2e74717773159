/*
 * Per-dealing-desk cache of introducing brokers, with a retail-trader-to-broker index and a
 * broker-to-traders reverse index. The constructor fills the caches from the given maps, keeping
 * only brokers of its own desk and only traders whose broker survived that filter. On a miss,
 * lookups fall back to an IntroducingBrokerProvider, so setIntroducingBrokerProvider must be
 * called before the first miss. Brokers the provider reports for another desk are logged and never
 * cached. The maps are concurrent, but the id sets inside them are plain HashSets. Those sets are
 * created with double-checked locking on the owning map and read or written only while holding the
 * set's own monitor.
 */
package fip.bparties.common;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntroducingBrokerCacheImpl implements IIntroducingBrokerCache, Serializable {
    private static final long serialVersionUID = 4205578214434496363L;
    private static final Logger logger = LoggerFactory.getLogger(IntroducingBrokerCacheImpl.class);
    /**
     * Broker id to broker, restricted to brokers whose dealing desk equals dealingDeskId.
     */
    private final ConcurrentMap<Long, IIntroducingBrokerBP> introducingBrokers;
    /**
     * Holds a single key, this cache's dealing desk, mapped to the ids of cached brokers.
     */
    private final ConcurrentMap<Long, Set<Long>> dealingDesk2IBrokersMap;
    private final ConcurrentMap<Long, Long> retailTrader2IBrokerMap;
    /**
     * Reverse of retailTrader2IBrokerMap. Each set is guarded by synchronizing on the set itself.
     */
    private final ConcurrentMap<Long, Set<Long>> ibrokerToRetailTradersMap;
    private final long dealingDeskId;
    private IntroducingBrokerProvider provider = null;

    public IntroducingBrokerCacheImpl(long dealingDeskId, Map<Long, IIntroducingBrokerBP> ibrokersMap, Map<Long, Long> retailTraderToIBMap) {
        this.dealingDeskId = dealingDeskId;
        // Order matters: the trader map helper reads introducingBrokers, and the reverse index is
        // built from the trader map.
        this.introducingBrokers = getIntroducingBrokersMap(ibrokersMap);
        this.dealingDesk2IBrokersMap = getDealingDesk2IBrokersMap();
        this.retailTrader2IBrokerMap = getRetailTrader2IBrokerMap(retailTraderToIBMap);
        this.ibrokerToRetailTradersMap = getIbrokerToRetailTradersMap();
    }

    @Override
    public void setIntroducingBrokerProvider(IntroducingBrokerProvider provider) {
        Preconditions.checkNotNull(provider, "Provider can't be null");
        this.provider = provider;
    }

    @Override
    public IIntroducingBrokerBP getIntroducingBroker(long introducingBrokerId) {
        IIntroducingBrokerBP result = introducingBrokers.get(introducingBrokerId);
        if (result == null) {
            // Only reached on a cache miss, so a cache fully filled at construction works without
            // a provider.
            Preconditions.checkNotNull(provider, "IntroducingBrokerProvider can not be null here");
            try {
                result = provider.getIntroducingBroker(introducingBrokerId);
                if (result == null) {
                    return result;
                }
                // Example: with a cache for desk 7 and a provider returning a broker of desk 9,
                // the broker is logged and null is returned. Nothing is stored, so the next call
                // asks the provider again.
                if (dealingDeskId == result.getDealingDeskId()) {
                    introducingBrokers.put(introducingBrokerId, result);
                    if (dealingDesk2IBrokersMap.get(dealingDeskId) == null) {
                        synchronized (dealingDesk2IBrokersMap) {
                            if (dealingDesk2IBrokersMap.get(dealingDeskId) == null) {
                                dealingDesk2IBrokersMap.put(dealingDeskId, new HashSet<Long>());
                            }
                        }
                    }
                    // Locks the per-desk set, not the map, so readers copying the set in
                    // findAllIBsByDealingDeskId see a consistent snapshot.
                    synchronized (dealingDesk2IBrokersMap.get(dealingDeskId)) {
                        dealingDesk2IBrokersMap.get(dealingDeskId).add(result.getId());
                    }
                } else {
                    logger.error("Broker with id={} from dd={} but expected to be from {}", introducingBrokerId,
                            result.getDealingDeskId(), dealingDeskId, new Exception("trace"));
                    return null;
                }

            } catch (Exception e) {
                IntroducingBrokerCacheRuntimeException error = new IntroducingBrokerCacheRuntimeException(
                        "Can't get IntroducingBroker by introducingBrokerId=" + introducingBrokerId, e);
                logger.error(e.getMessage(), e);
                throw error;
            }
        }
        return result;
    }

    @Override
    public IIntroducingBrokerBP findIBByRetailTraderId(long retailTraderId) {
        Long ibId = retailTrader2IBrokerMap.get(retailTraderId);
        if (ibId == null) {
            Preconditions.checkNotNull(provider, "IntroducingBrokerProvider can not be null here");
            try {
                ibId = provider.getIntroducingBrokerIdByRTId(retailTraderId);
                // May go to the provider a second time for the broker itself. If that broker is
                // not found or belongs to another desk, the trader mapping is not recorded.
                IIntroducingBrokerBP introducingBrokerBP = getIntroducingBroker(ibId);
                if (introducingBrokerBP != null) {
                    retailTrader2IBrokerMap.put(retailTraderId, ibId);
                    if (ibrokerToRetailTradersMap.get(ibId) == null) {
                        synchronized (ibrokerToRetailTradersMap) {
                            if (ibrokerToRetailTradersMap.get(ibId) == null) {
                                ibrokerToRetailTradersMap.put(ibId, new HashSet<Long>());
                            }
                        }
                    }
                    synchronized (ibrokerToRetailTradersMap.get(ibId)) {
                        ibrokerToRetailTradersMap.get(ibId).add(retailTraderId);
                    }
                } else {
                    logger.error("Can not find broker with id={}", ibId, new Exception("trace"));
                    return null;
                }

            } catch (Exception e) {
                IntroducingBrokerCacheRuntimeException error = new IntroducingBrokerCacheRuntimeException(
                        "Can't get IntroducingBroker by retailTraderId=" + retailTraderId, e);
                logger.error(e.getMessage(), e);
                throw error;
            }
        }
        // Looks the broker up again even after a miss. This normally hits the entry cached just
        // above.
        return getIntroducingBroker(ibId);
    }

    @Override
    public IIntroducingBrokerBP[] findAllIBsByDealingDeskId(long dealingDeskId) {
        // Returns null for any other desk, and an empty array when this desk has no cached
        // brokers.
        if (this.dealingDeskId != dealingDeskId) {
            return null;
        }
        if (dealingDesk2IBrokersMap.get(dealingDeskId) == null) {
            synchronized (dealingDesk2IBrokersMap) {
                if (dealingDesk2IBrokersMap.get(dealingDeskId) == null) {
                    dealingDesk2IBrokersMap.put(dealingDeskId, new HashSet<Long>());
                }
            }
        }
        Set<Long> ibIds;
        synchronized (dealingDesk2IBrokersMap.get(dealingDeskId)) {
            ibIds = new HashSet<Long>(dealingDesk2IBrokersMap.get(dealingDeskId));
        }
        IIntroducingBrokerBP[] result = new IIntroducingBrokerBP[ibIds.size()];
        int i = 0;
        // Iterates a copy taken under the set's lock. Each id goes through
        // getIntroducingBroker, so it may reach the provider.
        for (Long ibId : ibIds) {
            result[i++] = getIntroducingBroker(ibId);
        }
        return result;
    }

    @Override
    public long[] getRetailTraderIds(long ibrokerId) {
        // Also resolves the broker through the provider when needed. An unknown broker or one from
        // another desk yields null instead of an empty array.
        IIntroducingBrokerBP introducingBrokerBP = getIntroducingBroker(ibrokerId);
        if (introducingBrokerBP == null) {
            return null;
        }
        if (ibrokerToRetailTradersMap.get(ibrokerId) == null) {
            synchronized (ibrokerToRetailTradersMap) {
                if (ibrokerToRetailTradersMap.get(ibrokerId) == null) {
                    ibrokerToRetailTradersMap.put(ibrokerId, new HashSet<Long>());
                }
            }
        }
        Set<Long> retailTradersIds;
        synchronized (ibrokerToRetailTradersMap.get(ibrokerId)) {
            // Only traders this cache has seen are returned: those from the constructor map, from
            // findIBByRetailTraderId, or from trader invalidation. The provider is not asked.
            retailTradersIds = new HashSet<Long>(ibrokerToRetailTradersMap.get(ibrokerId));
        }
        long[] result = new long[retailTradersIds.size()];
        int i = 0;
        for (Long rtId : retailTradersIds) {
            result[i++] = rtId;
        }

        return result;
    }

    @Override
    public void invalidate(IIntroducingBrokerBP introducingBroker) {
        Preconditions.checkNotNull(introducingBroker, "introducingBroker can't be null.");
        if (introducingBroker.getDealingDeskId() != this.dealingDeskId) {
            return;
        }
        // Replaces any cached copy with the given instance and adds its id to the desk set.
        // Existing trader links are kept. It also makes sure an empty trader set exists so later
        // lookups find one.
        introducingBrokers.put(introducingBroker.getId(), introducingBroker);
        if (dealingDesk2IBrokersMap.get(introducingBroker.getDealingDeskId()) == null) {
            synchronized (dealingDesk2IBrokersMap) {
                if (dealingDesk2IBrokersMap.get(introducingBroker.getDealingDeskId()) == null) {
                    dealingDesk2IBrokersMap.put(introducingBroker.getDealingDeskId(), new HashSet<Long>());
                }
            }
        }
        synchronized (dealingDesk2IBrokersMap.get(introducingBroker.getDealingDeskId())) {
            dealingDesk2IBrokersMap.get(introducingBroker.getDealingDeskId()).add(introducingBroker.getId());
        }
        if (ibrokerToRetailTradersMap.get(introducingBroker.getId()) == null) {
            synchronized (ibrokerToRetailTradersMap) {
                if (ibrokerToRetailTradersMap.get(introducingBroker.getId()) == null) {
                    ibrokerToRetailTradersMap.put(introducingBroker.getId(), new HashSet<Long>());
                }
            }
        }
    }

    @Override
    public void invalidate(IRetailTrader retailTrader) {
        Preconditions.checkNotNull(retailTrader, "retailTrader can't be null");
        long ibId = retailTrader.getIntroducingBrokerId();
        // Resolving the new broker may call the provider. A trader whose broker is unknown or on
        // another desk is ignored.
        if (getIntroducingBroker(ibId) == null) {
            return;
        }
        Long oldIbId = retailTrader2IBrokerMap.put(retailTrader.getId(), ibId);
        // oldIbId is unboxed here, so this compares values. Example: trader 5 moving from broker
        // 10 to 12 is removed from 10's set and then added to 12's set below.
        if (oldIbId != null && oldIbId != ibId) {
            Set<Long> oldTraders = ibrokerToRetailTradersMap.get(oldIbId);
            if (oldTraders != null) {
                synchronized (oldTraders) {
                    oldTraders.remove(retailTrader.getId());
                }
            }
        }

        if (ibrokerToRetailTradersMap.get(ibId) == null) {
            synchronized (ibrokerToRetailTradersMap) {
                if (ibrokerToRetailTradersMap.get(ibId) == null) {
                    ibrokerToRetailTradersMap.put(ibId, new HashSet<Long>());
                }
            }
        }
        synchronized (ibrokerToRetailTradersMap.get(ibId)) {
            ibrokerToRetailTradersMap.get(ibId).add(retailTrader.getId());
        }
    }

    @Override
    public long findIbIdByRetailTraderId(long retailTraderId) {
        try {
            // Always asks the provider and never reads or fills the cache maps. Only
            // RetailTraderNotFoundException is wrapped, and any other unchecked failure passes
            // through unchanged.
            return provider.getIntroducingBrokerIdByRTId(retailTraderId);
        } catch (RetailTraderNotFoundException e) {
            IntroducingBrokerCacheRuntimeException error = new IntroducingBrokerCacheRuntimeException(
                    "Can't get IntroducingBroker by retailTraderId=" + retailTraderId, e);
            logger.error(e.getMessage(), e);
            throw error;
        }
    }

    private ConcurrentMap<Long, IIntroducingBrokerBP> getIntroducingBrokersMap(Map<Long, IIntroducingBrokerBP> ibrokersMap) {
        ConcurrentMap<Long, IIntroducingBrokerBP> result = new ConcurrentHashMap<>();
        // Brokers of other dealing desks in the input are silently dropped.
        for (IIntroducingBrokerBP introducingBrokerBP : ibrokersMap.values()) {
            if (introducingBrokerBP.getDealingDeskId() == dealingDeskId) {
                result.put(introducingBrokerBP.getId(), introducingBrokerBP);
            }
        }
        return result;
    }

    private ConcurrentMap<Long, Long> getRetailTrader2IBrokerMap(Map<Long, Long> retailTraderToIBMap) {
        ConcurrentMap<Long, Long> result = new ConcurrentHashMap<>(retailTraderToIBMap.size());
        for (Map.Entry<Long, Long> entry : retailTraderToIBMap.entrySet()) {
            // A null key or value makes construction fail with NullPointerException. Entries
            // pointing to a broker that was not kept are dropped without error.
            Preconditions.checkNotNull(entry.getKey(), "retailTraderToIBMap has wrong content.Key can not be null.entry=%s", entry);
            Long value = entry.getValue();
            Preconditions.checkNotNull(value, "retailTraderToIBMap has wrong content.Value can not be null.entry=%s", entry);
            if (introducingBrokers.get(value) != null) {
                result.put(entry.getKey(), value);
            }
        }
        return result;
    }

    private ConcurrentMap<Long, Set<Long>> getIbrokerToRetailTradersMap() {
        ConcurrentMap<Long, Set<Long>> result = new ConcurrentHashMap<>(introducingBrokers.size());
        // Runs inside the constructor before the object is shared, so plain get-then-put with no
        // locking is enough here.
        for (Map.Entry<Long, Long> rtIdToIbIdEntry : retailTrader2IBrokerMap.entrySet()) {
            Long value = rtIdToIbIdEntry.getValue();
            if (result.get(value) == null) {
                result.put(value, new HashSet<Long>());
            }
            result.get(value).add(rtIdToIbIdEntry.getKey());
        }
        return result;
    }

    private ConcurrentMap<Long, Set<Long>> getDealingDesk2IBrokersMap() {
        ConcurrentMap<Long, Set<Long>> result = new ConcurrentHashMap<>(introducingBrokers.size());
        Set<Long> brokers = new HashSet<>();
        for (IIntroducingBrokerBP introducingBrokerBP : introducingBrokers.values()) {
            brokers.add(introducingBrokerBP.getId());
        }
        // Always stores an entry for this desk, even an empty one, so the desk key exists from the
        // start.
        result.put(dealingDeskId, brokers);
        return result;
    }
}
