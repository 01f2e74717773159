/*
 * Ticket listener that, instead of firing rate changes at once, queues each one as a
 * TicketRateChangeEvent via enqueueEvent on what C._access$3400 returns for the owner.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.Issuer;
import com.calravik.connector.account.common.TicketSnapshot;

class EnqueuingTicketListener extends TicketMessageListener {
    final C owner;

    private EnqueuingTicketListener(C owner) {
        super(owner, null);
        this.owner = owner;
    }

    @Override
    protected void notifyTicketRateChange(final TicketSnapshot snapshot, final Issuer issuer) {
        C._access$3400(owner).enqueueEvent(new TicketRateChangeEvent(this, snapshot, issuer));
    }

    EnqueuingTicketListener(C owner, IdLabelFunction unused) {
        this(owner);
    }
}
