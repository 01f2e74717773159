/*
 * Static helpers that pick a markup set id, convert markups between pips and price units, and turn
 * a MarkupSet into CurrencyPairMarkup objects keyed by pair id.
 */
package fip.quotes.common.markup;

import com.google.common.base.Optional;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/** Various helper methods to deal with {@link Markup} and {@link CurrencyPairMarkup}. */
public class MarkupUtil implements Serializable {

    /**
     * The user's set id wins, then the rt set id, else null. Example: (null, 7) gives 7, and (3,
     * 7) gives 3.
     */
    @Nullable
    public static Long getMarkupSetId(@Nullable Long userMarkupSetId, @Nullable Long rtMarkupSetId) {
        return (userMarkupSetId == null) ? ((rtMarkupSetId == null) ? null : rtMarkupSetId) : userMarkupSetId;
    }

    /**
     * Example: 2 pips at pipPrice 0.0001 gives 0.0002, then rounded with the same rule
     * CurrencyPairMarkup uses.
     */
    public static double fromPips(double markup, double pipPrice) {
        return MathUtility.roundDouble(markup * pipPrice, pipPrice, 1);
    }

    /**
     * The inverse of fromPips, rounded by a different call. A pipPrice of zero yields Infinity or
     * NaN before rounding.
     */
    public static double toPips(double markup, double pipPrice) {
        return MathUtility.roundDouble((markup / pipPrice), 1);
    }

    /**
     * A null set, or a set with a null map, gives an immutable empty map. Otherwise each row is
     * divided by its own pipPrice to get pips, which the CurrencyPairMarkup getters later multiply
     * back. The returned HashMap is mutable.
     */
    @Deprecated
    public static Map<Long, CurrencyPairMarkup> convertToCurrencyPairMarkupMap(@Nullable MarkupSet markupSet) {
        if (markupSet == null) {
            return Collections.emptyMap();
        }
        Map<Long, Markup> markups = markupSet.getMarkups();
        if (markups == null) {
            return Collections.emptyMap();
        }
        Map<Long, CurrencyPairMarkup> map = new HashMap<>();
        for (Markup markup : markups.values()) {
            long cpId = markup.getCpId();
            double pipPrice = markup.getPipPrice();
            //@formatter:off
            CurrencyPairMarkup curMarkup = new CurrencyPairMarkup(
                    cpId,
                    markup.getAgentBuyMarkup() / pipPrice,
                    markup.getAgentSellMarkup() / pipPrice,
                    markup.getBrokerBuyMarkup() / pipPrice,
                    markup.getBrokerSellMarkup() / pipPrice,
                    pipPrice
                );
            //@formatter:on
            map.put(cpId, curMarkup);
        }
        return map;
    }

    /**
     * An absent Optional becomes null, which gives the empty map.
     */
    @Deprecated
    public static Map<Long, CurrencyPairMarkup> convertToCurrencyPairMarkupMap(Optional<MarkupSet> markupSet) {
        return convertToCurrencyPairMarkupMap(markupSet.orNull());
    }

}
