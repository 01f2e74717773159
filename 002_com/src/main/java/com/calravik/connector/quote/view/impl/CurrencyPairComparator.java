/*
 * Orders currency pairs by looking up each pair's getEbsSymbol() value in the mmCurrencyPairCache
 * of the given CurrencyPairCache and using the ordering of the market-maker pairs it finds.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.quote.common.CurrencyPair;

import fip.mmaker.common.cp.IMMCurrencyPair;

import java.util.Comparator;

/**
 * Упорядочивает валютные пары по порядку пар маркет-мейкера; неизвестные пары идут первыми.
 */
class CurrencyPairComparator implements Comparator<CurrencyPair> {

    private final CurrencyPairCache cache;

    CurrencyPairComparator(final CurrencyPairCache cache) {
        this.cache = cache;
    }

    public int compare(CurrencyPair cp1, CurrencyPair cp2) {
        // A null lookup result marks the pair as unknown to the market-maker cache.
        final IMMCurrencyPair lcp1 = cache.mmCurrencyPairCache.getCurrencyPair(cp1.getEbsSymbol());
        final IMMCurrencyPair lcp2 = cache.mmCurrencyPairCache.getCurrencyPair(cp2.getEbsSymbol());

        if (lcp1 != null && lcp2 != null) {
            return lcp1.compareTo(lcp2);
        }
        // обе пары неизвестны - считаются равными
        if ((lcp1 == null) && (lcp2 == null)) {
            return 0;
        }
        // Exactly one pair is known here. A known first pair gives 1, so known pairs sort after
        // unknown ones; for example (unknown, known) gives -1.
        return (lcp1 != null) ? 1 : -1;
    }
}
