/*
 * User markup listener for one client tier. On each change it converts the new markup set to a
 * per-currency-pair map, stores it for that tier in WQuotesFacade's last MM quotes cache, then
 * calls access$800.
 */
package com.calravik.connector.core.facades;

import fip.quotes.common.markup.MarkupSet;
import fip.quotes.common.markup.MarkupUtil;
import fip.quotes.common.markup.message.UserMarkupJmsListener;

import java.util.Map;

import javax.annotation.Nullable;

class WQuotesFacadeClosure4 extends UserMarkupJmsListener {
    final long clientTierId;
    final WQuotesFacade quotesFacade;

    WQuotesFacadeClosure4(WQuotesFacade wQuotesFacade, Map map, Long userId, long clientTierId) {
        super(map, userId);
        quotesFacade = wQuotesFacade;
        this.clientTierId = clientTierId;
    }

    @Override
    protected void onMarkupChange(@Nullable MarkupSet markupSet) {
        // Same steps as the real-time listener, but the set arrives as an argument, so there is no
        // remote fetch and no RemoteException handling.
        Map map = MarkupUtil.convertToCurrencyPairMarkupMap(markupSet);
        WQuotesFacade.access$000(quotesFacade).getLastMMQuotesCache(WQuotesFacade.access$700(quotesFacade)).setMarkups(clientTierId, map);
        WQuotesFacade.access$800(quotesFacade);
    }
}
