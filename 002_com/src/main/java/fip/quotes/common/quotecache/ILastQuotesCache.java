package fip.quotes.common.quotecache;

import fip.quotes.common.ICTQuote;
import fip.quotes.common.IQuote;

/**
 * Latest quotes per dealing desk, by market maker, market taker or client tier.
 */
public interface ILastQuotesCache {

    /**
     *
     * @param dealingDeskId
     * @param currencyPairId
     * @return <code>null</code> if no quote is available
     */
    public IQuote getLastMMQuote( long dealingDeskId, long currencyPairId );

    /**
     *
     * @param dealingDeskId
     * @param marketTakerId
     * @param currencyPairId
     * @return <code>null</code> if no quote is available
     */
    public IQuote getLastMTQuote( long dealingDeskId, long marketTakerId, long currencyPairId );

    /**
     *
     * @param dealingDeskId
     * @param clientTierId
     * @param currencyPairId
     * @return <code>null</code> if no quote is available
     */
    public ICTQuote getLastCTQuote( long dealingDeskId, long clientTierId, long currencyPairId );

}
