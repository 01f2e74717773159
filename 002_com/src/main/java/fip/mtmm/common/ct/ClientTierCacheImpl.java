/*
 * In-memory lookup of client tiers, indexed both by tier id and by market maker id and then tier
 * id. Tiers enter through the constructor, update or addClientTier, and each one is written to
 * both indexes. To find a market taker's tier, the code asks the market-takers-in-MM cache for
 * that taker's entry under the maker and resolves its tier id in the id index. The per-maker lists
 * are returned as fresh copies sorted by name.
 */
package fip.mtmm.common.ct;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import fip.mtmm.common.mtmm.IMarketTakerInMM;
import fip.mtmm.common.mtmm.IMarketTakersInMMCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientTierCacheImpl implements IClientTierCache
{
  /**
   * Sorts by name only and, unlike ClientTier.compareTo, does not break ties by id;
   * Collections.sort is stable, so tiers with equal names keep the map's iteration order.
   */
  private static final Comparator<IClientTier> SORT_BY_NAME_COMPARATOR = Ordering.<String>natural().onResultOf(
      new Function<IClientTier, String>()
      {
        @Override
        public String apply(IClientTier from)
        {
          return from.getName();
        }
      } );

  /**
   * market taker by market maker cache
   */
  private final IMarketTakersInMMCache marketTakersInMMCache;

  /** mmid x tier id */
  private final Map<Long, Map<Long, IClientTier>> mmClientTiers = new HashMap<>();

  /** tier id x tier */
  private final Map<Long, IClientTier> clientTiers = new HashMap<>();

  public ClientTierCacheImpl(List<IClientTier> clientTiers, IMarketTakersInMMCache marketTakersInMMCache) {
    this.marketTakersInMMCache = marketTakersInMMCache;
    update(clientTiers);
  }

  public void update(List<IClientTier> clientTiers) {
    for (IClientTier ct : clientTiers) {
      addClientTier(ct);
    }
  }

  /**
   * Adding a tier whose id is already present replaces the earlier entry under that id.
   */
  public void addClientTier(IClientTier ct) {
    long ctId = ct.getId();
    getMMClientTiersMap(ct.getMarketMakerId()).put(ctId, ct);
    this.clientTiers.put(ctId, ct);
  }

  public IClientTier getClientTier( long marketTakerId, long marketMakerId )
  {
    // A taker with no entry gives id -1, which finds no tier unless some tier has that id, so the
    // result is then null.
    long ctId = getClientTierId( marketTakerId, marketMakerId );
    return getClientTierById( ctId );
  }

  public long getClientTierId( long marketTakerId, long marketMakerId)
  {
    IMarketTakerInMM marketTakerInMM = marketTakersInMMCache.getMarketTakerInMM( marketTakerId, marketMakerId );
    return marketTakerInMM != null ? marketTakerInMM.getCtierId() : -1;
  }

  @Override
  public IClientTier[] getClientTiersArray(long marketMakerId){
    List<IClientTier> list = getClientTiersList(marketMakerId);
    return list.toArray(new IClientTier[list.size()]);
  }

  @Override
  public List<IClientTier> getClientTiersList( long marketMakerId )
  {
    // Copies the values so callers can sort or change the list without touching the cache.
    List<IClientTier> cts = new ArrayList<>(getMMClientTiersMap(marketMakerId).values());
    Collections.sort(cts, SORT_BY_NAME_COMPARATOR);
    return cts;
  }

  public IClientTier getClientTierById( long ctId ) {
    return clientTiers.get(ctId);
  }

  private Map<Long, IClientTier> getMMClientTiersMap( long marketMakerId ) {
    Map<Long, IClientTier> result = mmClientTiers.get( marketMakerId);
    // Creates and stores the per-maker map on first use, so even a read for an unknown maker id
    // leaves an empty entry behind.
    if (result == null) {
      result = new HashMap<>();
      mmClientTiers.put(marketMakerId, result);
    }
    return result;
  }


  @Override
  public void invalidate(ClientTierPK key) {
    throw new UnsupportedOperationException("invalidate on client side is not supported yet");
  }

}
