/*
 * Contract for updating an IMarketTakerInMM when an STP account mode or a processing mode changes.
 * Both methods return the resulting object.
 */
package com.calravik.connector.core.facades;

import fip.mtmm.common.ProcessingMode;
import fip.mtmm.common.mtmm.IMarketTakerInMM;

public interface MTMMUpdater {
    IMarketTakerInMM updateMTMMOnStpAccModeChange(long torOrDB, String stpAccMode);
    IMarketTakerInMM updateMTMMOnProcessingModeChanged(long mmId, ProcessingMode processingMode);
}
