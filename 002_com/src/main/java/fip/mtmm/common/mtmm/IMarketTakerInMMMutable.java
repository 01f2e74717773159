package fip.mtmm.common.mtmm;

import fip.mtmm.common.ProcessingMode;

/**
 * Writable view used by ProcessingStrategy.apply to push a strategy onto a relation.
 */
public interface IMarketTakerInMMMutable extends IMarketTakerInMM {
    void setMarketTakerId(long mtId);

    void setMarketMakerId(long mmId);

    void setCtierId(long ctierId);

    /**
     * Changes order processing mode for this market taker
     */
    @Deprecated // use setCoveringMode
    void setStp(boolean stp);

    /**
     * Changes order processing mode for this market taker
     */
    @Deprecated // use setCoveringMode
    void setAtp(boolean atp);

    @Deprecated // use setCoveringMode
    void setProcessingMode(ProcessingMode processingMode);

    void setCoveringMode(CoveringMode coveringMode);
}
