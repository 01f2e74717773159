/*
 * Keeps market-taker-to-market-maker relations in a table keyed by taker id as the row and maker
 * id as the column, so each pair holds at most one entry. The constructor and putMarketTakerInMM
 * write with the same key, so a later entry for a pair replaces the earlier one. Lookups read a
 * row to get a taker's relations and a column to get a maker's relations.
 */
package fip.mtmm.common.mtmm;

import com.google.common.base.Predicate;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.List;

public class MTMMCacheImpl implements IMarketTakersInMMCache {
  
  private final Table<Long, Long, IMarketTakerInMM> mtmmTable = HashBasedTable.create();
  
  public MTMMCacheImpl(List<IMarketTakerInMM> marketTakersInfo) {
    for (IMarketTakerInMM marketTakerInfo : marketTakersInfo) {
      mtmmTable.put(marketTakerInfo.getMarketTakerId(), marketTakerInfo.getMarketMakerId(), marketTakerInfo);
    }
  }
  
  @Override
  public IMarketTakerInMM getMarketTakerInMM(long marketTakerId, long marketMakerId) {
    return mtmmTable.get(marketTakerId, marketMakerId);
  }

  @Override
  public boolean isExistMarketTakerInMM(long marketTakerId, long marketMakerId) {
    return mtmmTable.contains(marketTakerId, marketMakerId);
  }

  @Override
  public List<IMarketTakerInMM> getMarketTakersInMM(long marketTakerId) {
    // Copies the taker's row into a new list, so later puts do not change a list already returned;
    // an unknown taker gives an empty list.
    return new ArrayList<IMarketTakerInMM>(mtmmTable.row(marketTakerId).values());
  }

  /**
   * Returns list of market takers whose short name starts with the passed name.
   */
  @Override
  public List<IMarketTakerInMM> getMarketTakersInMM(final String shortName, long marketMakerId) {
    return Lists.newArrayList(Iterables.filter(mtmmTable.column(marketMakerId).values(), new Predicate<IMarketTakerInMM>() {
      @Override
      public boolean apply(IMarketTakerInMM marketTakerInMM) {
        return marketTakerInMM.getShortName().startsWith(shortName);
      }
    }));
  }

  @Override
  public void putMarketTakerInMM(IMarketTakerInMM marketTakerInMM) {
    // A null argument is ignored rather than stored.
    if (marketTakerInMM != null) {
      mtmmTable.put(marketTakerInMM.getMarketTakerId(), marketTakerInMM.getMarketMakerId(), marketTakerInMM);
    }
  }
}
