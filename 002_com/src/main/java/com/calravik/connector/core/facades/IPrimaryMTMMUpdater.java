/*
 * Two operations that return an updated IMarketTakerInMM for a client id: one after a
 * processing-mode change, one after an STP helper account change.
 */
package com.calravik.connector.core.facades;

import fip.mtmm.common.ProcessingMode;
import fip.mtmm.common.mtmm.IMarketTakerInMM;

public interface IPrimaryMTMMUpdater {
    public IMarketTakerInMM updateMTMMOnProcessingModeChanged(long clientId, ProcessingMode newProcessingMode);

    public IMarketTakerInMM updateMTMMOnStpAccModeChange(long clientId, String STPHelperAccountId);
}
