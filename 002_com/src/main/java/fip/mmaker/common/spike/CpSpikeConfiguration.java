/*
 * Immutable value holding one currency pair's spike settings: its id, whether spike reaction is on
 * for it, and a spike value, all fixed at construction.
 */
package fip.mmaker.common.spike;

public class CpSpikeConfiguration {
    private final long cpId;
    private final boolean spikeReactionEnabled;
    private final long spikeValue;

    public CpSpikeConfiguration(long cpId, boolean spikeReactionEnabled, long spikeValue) {
        this.cpId = cpId;
        this.spikeReactionEnabled = spikeReactionEnabled;
        this.spikeValue = spikeValue;
    }

    public long getCpId() {
        return cpId;
    }

    public boolean isSpikeReactionEnabled() {
        return spikeReactionEnabled;
    }

    public long getSpikeValue() {
        return spikeValue;
    }
}
