/*
 * Named preset that holds a Transformation and DDWideSettings for each client tier and currency
 * pair. The four-argument constructor requires both nested maps. The two-argument one leaves them
 * null, which isPresetSet reports as the default, no-preset case. The package-private lookups read
 * the outer map by client tier id and the inner map by currency pair id, and they rely on the maps
 * being present.
 */
package fip.quotes.common;

import com.google.common.base.Preconditions;

import fip.ddwidesettings.common.DDWideSettings;
import fip.quotes.common.transformation.Transformation;

import java.util.Map;

public class Preset {

    private final long id;

    private final String title;

    /**
     * Outer key is client tier id, inner key is currency pair id, as the lookups below use them.
     */
    private final Map<Long, Map<Long, Transformation>> transformations;

    private final Map<Long, Map<Long, DDWideSettings>> wideSettings;

    public Preset(long id,
                  String title,
                  Map<Long, Map<Long, Transformation>> transformations,
                  Map<Long, Map<Long, DDWideSettings>> wideSettings) {

        this.id = id;
        this.title = title;
        // Guava's checkNotNull throws a NullPointerException with this message; the inner maps and
        // their values are not checked.
        this.transformations = Preconditions.checkNotNull(transformations,
                                                          "transformations can not be null here");
        this.wideSettings = Preconditions.checkNotNull(wideSettings,
                                                       "wideSettings can not be null here");
    }

    public Preset(long id,
                  String title) {

        this.id = id;
        this.title = title;
        this.transformations = null;
        this.wideSettings = null;
    }

    public long getId() {

        return id;
    }

    public String getTitle() {

        return title;
    }

    /**
     * to determine "default" case - when no presets were applied to this tier.
     */
    public boolean isPresetSet() {

        // Returns false when either map is null, which is the two-argument constructor's case.
        return transformations != null && wideSettings != null;
    }

    Transformation getTransformation(long clientTierId,
                                     long currencyPairId) {

        // Throws NullPointerException when the preset has no maps or the tier is absent; an absent
        // currency pair returns null. Callers need isPresetSet to be true first.
        return transformations.get(clientTierId).get(currencyPairId);
    }

    DDWideSettings getWideSettings(long clientTierId,
                                   long currencyPairId) {

        // Same lookup order and failure cases as getTransformation.
        return wideSettings.get(clientTierId).get(currencyPairId);
    }

    @Override
    public String toString() {

        return new StringBuilder().append("Preset{")
                                  .append("title='")
                                  .append(title)
                                  .append('\'')
                                  .append(", id=")
                                  .append(id)
                                  .append('}')
                                  .toString();
    }
}
