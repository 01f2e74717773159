package fip.mtmm.common.mtmm;

import fip.mtmm.common.ProcessingMode;

import java.io.Serializable;

/**
 * Serializable so that instances can cross the remote facade boundary.
 */
public interface IMarketTakerInMM extends Serializable {
    /**
     * Identifier of a market taker, the entity that actively
     * requests liquidity.
     * @return a long value uniquely identifying the market taker.
     */
    long getMarketTakerId();

    /**
     * Also declared on the mutable subinterface, so even read-only holders of this type can change
     * the market taker id.
     */
    void setMarketTakerId(long mtId);

    /**
     * Identifier of a market maker, the entity that provides liquidity.
     * @return a long value uniquely identifying the market maker.
     */
    long getMarketMakerId();

    /**
     * The trade set this market taker-market maker pair belongs to.
     */
    long getTradeSetId();

    /**
     * Client tier within which this market taker lies
     * @return a long value uniquely identifying the client tier
     */
    long getCtierId();

    String getShortName();

    @Deprecated // use getCoveringMode().isStp()
    boolean isStp();

    String getType();

    ProcessingMode getProcessingMode();

    @Deprecated // use getCoveringMode().isAtp()
    boolean isAtp();

    /**
     * Kept only for ProcessingStrategy.resolve.
     */
    @Deprecated
    boolean isBrk();

    /**
     * Defines whether orders for a market taker-market maker pair are covered in an interbank market
     * or accepted. For covered deals, flag defines a model of covering
     * @return @CoveringMode
     */
    CoveringMode getCoveringMode();
}
