package com.calravik.connector.account.view.impl;

import com.calravik.connector.Issuer;
import com.calravik.connector.account.common.TicketSnapshot;

class u extends t {
    final C owner;

    private u(C owner) {
        super(owner, null);
        this.owner = owner;
    }

    @Override
    protected void notifyTicketRateChange(final TicketSnapshot snapshot, final Issuer issuer) {
        C._access$3400(owner).enqueueEvent(new TicketRateChangeEvent(this, snapshot, issuer));
    }

    u(C owner, IdLabelFunction unused) {
        this(owner);
    }
}
