package fip.mmaker.common.mm;

/**
 * Market maker lookup and rank relations between market makers.
 */
public interface IMMakerCache {
    boolean isMarketMaker(long mmId);

    IMarketMaker getMarketMaker(long mmId);

    /**
     * Returns all MMs that have higher rank.
     *
     * @param mmId - id of the MM, higher MMs of which should be returned
     * @return array of LinkedMMInfo objects with information of higher MMs
     */
    LinkedMMInfo[] getHigherMMs(long mmId);

    /**
     * Returns all MMs that have higher rank, excluding RMMs
     *
     * @param mmId - id of the MM, higher MM should be returned
     * @return array of LinkedMMInfo objects with information of higher MMs
     */
    LinkedMMInfo[] getHigherMMsWithoutRMMs(long mmId);

    /**
     * Returns the market makers ranked under the given one.
     */
    LinkedMMInfo[] getSubordinatedMMs(long mmId);

    boolean isIntegratedMm(long mmId);
}
