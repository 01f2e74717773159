/*
 * Forwards a forex day change to the object returned by WQuotesFacade.access$000, asking it to
 * update high/low values for the session's dealing desk id and session id.
 */
package com.calravik.connector.core.facades;

import fip.calendar.common.ITradingSession;

class WQuotesFacadeClosure implements ForexDayListener {
    final WQuotesFacade quotesFacade;

    WQuotesFacadeClosure(WQuotesFacade wQuotesFacade) {
        super();
        quotesFacade = wQuotesFacade;
    }

    @Override
    public void onChangeForexDay(ITradingSession tradingSession) {
        WQuotesFacade.access$000(quotesFacade).updateHighLowValues(tradingSession.getDealingDeskId(), tradingSession.getSessionId());
    }
}
