package fip.quotes.common;

/**
 * Client Tier (CT) Quote here is quote aggregated for Client Tier
 */
public interface ICTQuote
        extends
        IQuote {

    /**
     * Identifies the client tier this quote was aggregated for.
     */
    long getClientTierId();

}
