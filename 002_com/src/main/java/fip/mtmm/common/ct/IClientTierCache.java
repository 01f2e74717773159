/*
 * Lookup contract for client tiers by tier id, by market taker and maker pair, or as all tiers of
 * one maker, plus invalidation by key.
 */
package fip.mtmm.common.ct;

import java.util.List;

public interface IClientTierCache {
  IClientTier getClientTierById( long ctId );

  IClientTier getClientTier( long marketTakerId, long marketMakerId );

  long getClientTierId( long marketTakerId, long marketMakerId );

  IClientTier[] getClientTiersArray(long marketMakerId);
  List<IClientTier> getClientTiersList(long marketMakerId);

  public void invalidate(ClientTierPK key);
}
