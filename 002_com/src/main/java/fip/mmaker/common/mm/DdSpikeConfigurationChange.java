/*
 * Immutable value holding a ddId and whether spike reaction is enabled for it. NAME holds
 * "DDSpikeConfigurationChange", with "DD" in capitals unlike the class name, so matching on the
 * name must use the constant.
 */
package fip.mmaker.common.mm;

import java.io.Serializable;

/**
 * Notification about spike reaction configuration change
 */
public class DdSpikeConfigurationChange implements Serializable {
    public static final String NAME = "DDSpikeConfigurationChange";
    private static final long serialVersionUID = 1L;

    private final long ddId;
    private final boolean spikeReactionEnabled;


    public DdSpikeConfigurationChange(long ddId, boolean spikeReactionEnabled) {
        this.ddId = ddId;
        this.spikeReactionEnabled = spikeReactionEnabled;
    }

    public long getDdId() {
        return ddId;
    }

    public boolean isSpikeReactionEnabled() {
        return spikeReactionEnabled;
    }
}
