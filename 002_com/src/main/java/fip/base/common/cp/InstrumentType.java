/*
 * Lists the instrument kinds and decides whether an instrument follows the stock CFD rule.
 */
package fip.base.common.cp;

import javax.annotation.Nullable;

public enum InstrumentType {
    FOREX,
    CFD,
    METAL,
    CFD_STOCKS;

    public static boolean isCfdStockRule(@Nullable String alias, @Nullable InstrumentType type) {
        return type == CFD_STOCKS || alias != null && alias.startsWith("#");
    }
}
