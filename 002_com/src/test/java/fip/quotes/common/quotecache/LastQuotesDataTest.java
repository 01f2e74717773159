/*
 * Checks that a forex day change and a tier's markups skip a pair that has no quote yet, while the
 * quoted pair still gets its markup. Two pairs, EUR/USD and GBP/USD, both get a transformation for
 * client tier 10, but only pair 1 receives a market-maker quote. The last quotes for tier 10 are
 * then read back.
 */
package fip.quotes.common.quotecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import fip.base.common.cp.CurrencyPair;
import fip.base.common.cp.InstrumentType;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.cp.MMCurrencyPair;
import fip.mtmm.common.ct.ClientTier;
import fip.mtmm.common.ct.IClientTier;
import fip.quotes.common.Quote;
import fip.quotes.common.markup.CurrencyPairMarkup;
import fip.quotes.common.transformation.Transformation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class LastQuotesDataTest {

    @Test
    public void aPairWithoutQuoteYetIsLeftAloneByDayChangeAndMarkups() {
        // Pair ids 1 and 2 are the keys used by the transformations, the quote, the markup map and
        // the lookups below.
        List<IMMCurrencyPair> pairs = Arrays.<IMMCurrencyPair>asList(pair(1, "EUR"), pair(2, "GBP"));
        List<IClientTier> tiers = Collections.<IClientTier>singletonList(new ClientTier(10, 1, "tier"));
        LastQuotesData data = new LastQuotesData(1, pairs, tiers);
        for (long pairId : new long[]{1, 2}) {
            // The same transformation parameters are registered for both pairs, so the pairs
            // differ only in whether a quote arrives.
            data.updateTransformation(new Transformation(pairId, 1, pairId, 10, Transformation.FIXED_BID_TRANSFORMATION,
                    0, 0, 2, 0.0001));
        }
        // Only pair 1 is quoted, at bid 1.1000 and ask 1.1002.
        data.updateMMQuote(new Quote(1, 1, 1, 1.1000, 1.1002, 1e6, System.currentTimeMillis(), 1));

        // only EUR/USD has a quote when the forex day changes and the tier's markups arrive
        data.updateHighLowValues(2, 2);
        // The markup map has an entry only for pair 1, so pair 2 meets a markup update while still
        // unquoted.
        data.setMarkups(10, Collections.singletonMap(1L, new CurrencyPairMarkup(1, 3, 3, 0, 0, 0.0001)));

        // Pair 2 never had a quote, so its tier-10 last quote must still be null after both
        // updates.
        assertNull(data.getLastQuote(2, 10));
        // The expected bid 1.1003 is the quoted 1.1000 plus 3 × 0.0001, and the expected ask
        // 1.1005 is 1.1002 plus the same 0.0003.
        assertEquals(1.1003, data.getLastQuote(1, 10).getBid(), 1e-9);
        assertEquals(1.1005, data.getLastQuote(1, 10).getAsk(), 1e-9);
    }

    private static IMMCurrencyPair pair(long id, String base) {
        // The pair id is also passed, cast to int, as an argument of the market-maker pair, so the
        // two pairs differ there too.
        return new MMCurrencyPair(new CurrencyPair(id, base, "USD", 0.0001, 5, null, base + "/USD", InstrumentType.FOREX),
                1, (int) id, 2, 100000);
    }
}
