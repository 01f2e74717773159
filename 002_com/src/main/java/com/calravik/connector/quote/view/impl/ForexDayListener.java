/*
 * When a new forex day begins, refreshes the owning LastQuoteCacheImpl's current-day open cache
 * and previous-day close cache with fresh ones from its quotes facade. Each cache is swapped while
 * holding that owner's own lock for that cache.
 */
package com.calravik.connector.quote.view.impl;

import fip.calendar.common.ITradingSession;

class ForexDayListener implements com.calravik.connector.core.facades.ForexDayListener {
    final LastQuoteCacheImpl owner;

    ForexDayListener(LastQuoteCacheImpl owner) {
        this.owner = owner;
    }

    // Reloads the open/close caches of the owning view when a new forex day starts
    @Override
    public void onChangeForexDay(ITradingSession forexDay) {
        synchronized ( LastQuoteCacheImpl.currentDayOpenCacheLockOf(owner) ) {
            // A null cache stays null, so only caches already present are replaced.
            if ( LastQuoteCacheImpl.currentDayOpenCacheOf(owner) != null )
                LastQuoteCacheImpl.setCurrentDayOpenCache(owner, LastQuoteCacheImpl.facadesForCurrentDayOpen(owner).getQuotesFacade().getCurrentDayOpenCache());
        }
        synchronized ( LastQuoteCacheImpl.previousDayCloseCacheLockOf(owner) ) {
            if ( LastQuoteCacheImpl.previousDayCloseCacheOf(owner) != null )
                LastQuoteCacheImpl.setPreviousDayCloseCache(owner, LastQuoteCacheImpl.facadesForPreviousDayClose(owner).getQuotesFacade().getPreviousDayCloseCache());
        }
    }
}
