/*
 * Pairs a PresetInfo with its PresetSettings, and the constructor enforces that settings are
 * present exactly when the info reports the preset as set.
 */
package fip.quotesmgmt.common;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import java.io.Serializable;

public final class Preset implements Serializable {
    private static final long serialVersionUID = 42;
    private final PresetInfo info;
    private final PresetSettings settings;

    public Preset(PresetInfo info, PresetSettings settings) {
        this.info = checkNotNull(info, "info can not be null here");
        // Info with isSet false plus non-null settings fails with IllegalArgumentException; isSet
        // true with null settings fails with NullPointerException.
        if (info.isSet()) {
            checkNotNull(settings, "settings can not be null here");
        } else {
            checkArgument(settings == null, "preset marked as unset");
        }
        this.settings = settings;
    }

    public PresetInfo getInfo() {
        return info;
    }

    public PresetSettings getSettings() {
        return settings;
    }
}
