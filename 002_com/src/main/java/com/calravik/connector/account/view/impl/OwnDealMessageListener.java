/*
 * Turns deal notifications into events fired on the owner. Position changes go out as
 * PositionChangeEvent through C._access$3500, and ticket amount changes go out as
 * TicketAmountChangeEvent through C._access$3400. In dealer mode, position changes for accounts of
 * another market maker go to owner.notifyDealer instead.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.common.PositionSnapshot;
import com.calravik.connector.account.common.TicketSnapshot;
import com.calravik.connector.account.view.AccountListener;
import com.calravik.connector.core.Event;

import java.util.Collections;
import java.util.List;

class OwnDealMessageListener extends DealMessageListener {
    /**
     * Volatile, so values written by the setters are seen by whichever thread later calls
     * notifyPositionChange, without locking.
     */
    private volatile long marketMakerId;
    private volatile boolean isDealer;
    final C owner;

    private OwnDealMessageListener(C owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    protected void notifyPositionChange(AccountSnapshot accountSnapshot, Deal deal, PositionSnapshot positionSnapshot) {
        // Example: with isDealer true and marketMakerId 7, a snapshot whose MM id is 7 fires the
        // event, and one with MM id 8 goes to notifyDealer. With isDealer false, every change
        // fires.
        if (isDealer) {
            if (marketMakerId == accountSnapshot.getMMId()) {
                owner.fire(C._access$3500(owner), createEvent(accountSnapshot, Collections.singletonList(deal), positionSnapshot));
                return;
            }
            owner.notifyDealer(accountSnapshot, Collections.singletonList(deal), positionSnapshot);
            return;
        }
        owner.fire(C._access$3500(owner), createEvent(accountSnapshot, Collections.singletonList(deal), positionSnapshot));

    }

    private Event<AccountListener> createEvent(final AccountSnapshot accountSnapshot, final List<Deal> deal, final PositionSnapshot position) {
        return new PositionChangeEvent(this, accountSnapshot, position, deal);
    }

    @Override
    protected void notifyTicketAmountChange(AccountSnapshot accountSnapshot, TicketSnapshot ticketSnapshot, Deal deal) {
        owner.fire(C._access$3400(owner), new TicketAmountChangeEvent(this, accountSnapshot, ticketSnapshot, deal));
    }

    public void setMarketMakerId(long marketMakerId) {
        this.marketMakerId = marketMakerId;
    }

    public void setDealer(boolean dealer) {
        isDealer = dealer;
    }

    OwnDealMessageListener(C owner, IdLabelFunction unused) {
        this(owner);
    }
}
