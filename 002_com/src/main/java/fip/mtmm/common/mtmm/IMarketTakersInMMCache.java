package fip.mtmm.common.mtmm;

import java.util.List;

/**
 * Lookup of market taker-market maker relations keyed by the pair of ids.
 */
public interface IMarketTakersInMMCache {
    IMarketTakerInMM getMarketTakerInMM(long marketTakerId, long marketMakerId);

    boolean isExistMarketTakerInMM(long marketTakerId, long marketMakerId);

    List<IMarketTakerInMM> getMarketTakersInMM(long marketTakerId);

    /**
     * Search for market takers that have <b>name part</b>, starting with {@code byName} index
     */
    List<IMarketTakerInMM> getMarketTakersInMM(String byName, long marketMakerId);

    /**
     * Replaces any relation already stored for the same pair.
     */
    void putMarketTakerInMM(IMarketTakerInMM marketTakerInMM);
}
