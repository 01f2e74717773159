package com.calravik.connector.quote.view.impl;

import fip.calendar.common.ITradingSession;

class ForexDayListener implements com.calravik.connector.core.facades.b {
    final b owner;

    ForexDayListener(b owner) {
        this.owner = owner;
    }

    // Reloads the open/close caches of the owning view when a new forex day starts
    @Override
    public void onChangeForexDay(ITradingSession forexDay) {
        synchronized ( b._access$000(owner) ) {
            if ( b._access$100(owner) != null )
                b._access$102(owner, b._access$200(owner).getQuotesFacade().getCurrentDayOpenCache());
        }
        synchronized ( b._access$300(owner) ) {
            if ( b._access$400(owner) != null )
                b._access$402(owner, b._access$500(owner).getQuotesFacade().getPreviousDayCloseCache());
        }
    }
}
