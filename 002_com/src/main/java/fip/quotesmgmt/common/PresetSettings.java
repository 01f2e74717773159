/*
 * Holds two nested maps, one of Transformation and one of DDWideSettings, each keyed first by
 * client tier id and then by currency pair id. The constructor rejects a null map, and the
 * single-entry getters look a value up in two steps.
 */
package fip.quotesmgmt.common;

import static com.google.common.base.Preconditions.checkNotNull;

import fip.ddwidesettings.common.DDWideSettings;
import fip.quotes.common.transformation.Transformation;

import java.io.Serializable;
import java.util.Map;

public final class PresetSettings implements Serializable {
    private static final long serialVersionUID = 42;

    private final Map<Long, Map<Long, Transformation>> transformations;
    private final Map<Long, Map<Long, DDWideSettings>> wideSettings;

    public PresetSettings(Map<Long, Map<Long, Transformation>> transformations,
                          Map<Long, Map<Long, DDWideSettings>> wideSettings) {
        this.transformations = checkNotNull(transformations, "transformations can not be null here");
        this.wideSettings = checkNotNull(wideSettings, "wideSettings can not be null here");
    }

    /**
     * The inner get runs on whatever the outer lookup returns, so callers must only ask for a
     * client tier that the outer map holds.
     */
    public Transformation getTransformation(long clientTierId, long currencyPairId) {
        return transformations.get(clientTierId).get(currencyPairId);
    }

    /**
     * Same two-step lookup and client tier precondition as getTransformation.
     */
    public DDWideSettings getWideSettings(long clientTierId, long currencyPairId) {
        return wideSettings.get(clientTierId).get(currencyPairId);
    }

    public Map<Long, Map<Long, Transformation>> getTransformations() {
        return transformations;
    }

    public Map<Long, Map<Long, DDWideSettings>> getWideSettings() {
        return wideSettings;
    }
}
