/*
 * Serializable value holding the bid and ask that one client tier sees for one source quote after
 * transformation. The constructor sets the fields once, and afterwards they are only read.
 */
package fip.quotes.common;

import java.io.Serializable;

public class TransformatedQuoteBidAsk implements Serializable {
    /**
     * Fixed value, so serialized instances stay readable as long as the fields are unchanged.
     */
    private static final long serialVersionUID = -8003813613730169623L;
    private long quoteId;
    private long clientTierId;
    private double newBid;
    private double newAsk;

    public TransformatedQuoteBidAsk(long quoteId, long clientTierId, double newBid, double newAsk) {
        this.quoteId = quoteId;
        this.clientTierId = clientTierId;
        this.newBid = newBid;
        this.newAsk = newAsk;
    }

    /**
     * Returns the source quote's id.
     */
    public long getId() {
        return quoteId;
    }

    public long getClientTierId() {
        return clientTierId;
    }

    public double getNewBid() {
        return newBid;
    }

    public double getNewAsk() {
        return newAsk;
    }
    
    @Override
    public String toString() {
    	return getClass().getName() + 
    			"[quoteId=" + quoteId + 
    			",clientTierId=" + clientTierId + 
    			",newBid=" + newBid + 
    			",newAsk=" + newAsk + "]";
    }
}
