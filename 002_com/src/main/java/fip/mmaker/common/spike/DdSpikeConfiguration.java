/*
 * Immutable grouping of spike settings under one id, with its own reaction flag plus the
 * per-currency-pair settings (CpSpikeConfiguration) that belong to it.
 */
package fip.mmaker.common.spike;

import java.util.Collection;
import java.util.Collections;

public class DdSpikeConfiguration {
    private final long ddId;
    private final boolean spikeReactionEnabled;
    private final Collection<CpSpikeConfiguration> cps;

    public DdSpikeConfiguration(long ddId, boolean spikeReactionEnabled, Collection<CpSpikeConfiguration> cps) {
        this.ddId = ddId;
        this.spikeReactionEnabled = spikeReactionEnabled;
        this.cps = cps;
    }

    public long getDdId() {
        return ddId;
    }

    public boolean isSpikeReactionEnabled() {
        return spikeReactionEnabled;
    }

    /**
     * Wraps the collection given to the constructor in a read-only view, so callers cannot add or
     * remove entries, but later changes made through the original reference still show through.
     */
    public Collection<CpSpikeConfiguration> getCps() {
        return Collections.unmodifiableCollection(cps);
    }
}
