/*
 * Quote processor over a last-MM-quotes cache that hands each processed quote and matching
 * transformation back to WQuotesFacade.
 */
package com.calravik.connector.core.facades;

import fip.quotes.common.IQuote;
import fip.quotes.common.quotecache.LastMMQuotesCacheImpl;
import fip.quotes.common.transformation.Transformation;

class WQuotesFacadeClosure2 extends MMQuoteProcessor {
    final WQuotesFacade quotesFacade;

    WQuotesFacadeClosure2(WQuotesFacade wQuotesFacade, LastMMQuotesCacheImpl quotesCache) {
        super(quotesCache);
        quotesFacade = wQuotesFacade;
    }

    @Override
    public void fireQuoteEvent(IQuote quote) {
        // The update target from access$100 is optional and skipped when null; access$200 receives
        // every quote regardless.
        if (WQuotesFacade.access$100(quotesFacade) != null)
            WQuotesFacade.access$100(quotesFacade).update(quote);
        WQuotesFacade.access$200(quotesFacade, quote);
    }

    @Override
    public void fireTransformationEvent(long deskId, Transformation transformations[]) {
        // only transformations of this facade's dealing desk are forwarded
        if (deskId == dealingDeskId())
            WQuotesFacade.access$300(quotesFacade, transformations);
    }
}
