/*
 * Read view of a client tier, giving its id, market maker id and name, with a natural ordering.
 */
package fip.mtmm.common.ct;

public interface IClientTier extends Comparable<IClientTier> {
  long getId();

  long getMarketMakerId();

  String getName();
}
