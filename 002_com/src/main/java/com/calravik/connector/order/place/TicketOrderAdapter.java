/*
 * Empty implementation of TicketOrderListener: all five failure callbacks, including both
 * onCloseAllTicketsFail overloads, do nothing. A subclass overrides only the ones it needs.
 */
package com.calravik.connector.order.place;

import com.calravik.connector.quote.common.CurrencyPair;

public class TicketOrderAdapter implements TicketOrderListener {

    @Override
    public void onCloseTicketByAnotherFail(long accountId, long ticketIdTarget, long ticketIdBy, String reason) {

    }

    @Override
    public void onCloseAllTicketsFail(long accountId, CurrencyPair currencyPair, String reason) {

    }

    @Override
    public void onCloseAllTicketsFail(long accountId, String reason) {

    }

    @Override
    public void onCloseTicketFail(long ticketId, String reason) {

    }

    @Override
    public void onCloseTicketsFail(long[] ticketIds, String reason) {

    }
}
