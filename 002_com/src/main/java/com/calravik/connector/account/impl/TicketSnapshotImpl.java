/*
 * Read-only TicketSnapshot view over a Ticket. Each getter reads the wrapped ticket on every call,
 * while the currency pair is fixed when the snapshot is built. Instances come only from the static
 * factory because the constructor is private. Several getters map to differently named ticket
 * fields: creation time reads the receive time, modification time the modify time, and realized
 * profit/loss the rpl in deposit currency.
 */
package com.calravik.connector.account.impl;

import com.calravik.connector.account.common.TicketSnapshot;
import com.calravik.connector.quote.common.CurrencyPair;

import fip.fxdeals.common.ticket.Ticket;

public class TicketSnapshotImpl implements TicketSnapshot
{
    private final CurrencyPair currencyPair;
    /**
     * Getters call this reference on every call instead of storing values at construction.
     */
    private final Ticket       ticket;

    private TicketSnapshotImpl(Ticket ticket, CurrencyPair cp)
    {
        this.ticket = ticket;
        this.currencyPair = cp;
    }

    /**
     * Returns null for a null ticket, so callers must check for null; the pair comes from the
     * caller, not from the ticket.
     */
    public static TicketSnapshotImpl createTicketSnapshotImpl(Ticket ticket, CurrencyPair cp)
    {
        if (ticket == null)
        {
            return null;
        }

        return new TicketSnapshotImpl(ticket, cp);
    }

    @Override
    public double getStopLossRate()
    {
        return ticket.getStopRate();
    }

    @Override
    public double getTakeProfitRate()
    {
        return ticket.getTakeProfitRate();
    }

    @Override
    public double getTrailingValue()
    {
        return ticket.getTrailingValue();
    }

    public long getTicketId()
    {
        return ticket.getTicketId();
    }

    /**
     * Not part of TicketSnapshot; callers reach it only through this concrete type.
     */
    public long getDealingDeskId()
    {
        return ticket.getDealingDeskId();
    }

    public long getAccountId()
    {
        return ticket.getAccountId();
    }

    public CurrencyPair getCurrencyPair()
    {
        return currencyPair;
    }

    public double getRate()
    {
        return ticket.getRate();
    }

    public double getOriginalAmount()
    {
        return ticket.getOriginalAmount();
    }

    public double getRemainingAmount()
    {
        return ticket.getRemainingAmount();
    }

    public long getCreationTime()
    {
        return ticket.getReceiveTime();
    }

    public long getModificationTime()
    {
        return ticket.getModifyTime();
    }

    public double getRealizedProfitLoss()
    {
        return ticket.getRplInDepositCurrency();
    }

    public double getCommission()
    {
        return ticket.getCommissionInDepositCurrency();
    }

    public double getWeight()
    {
        return ticket.getWeight();
    }

    public double getMargin()
    {
        return ticket.getMargin();
    }

    public String getInitialExternalOrderId()
    {
        return ticket.getExternalOrderId();
    }

    public long getVersion()
    {
        return ticket.getVersion();
    }

    @Override
    public String toString()
    {
        // Also prints the ticket comment and dealing desk id, which have no TicketSnapshot getter;
        // the labels use the ticket's own field names such as receiveTime and modifyTime.
        return "TicketSnapshotImpl{" +
                "ticketId=" + getTicketId() +
                ", dealingDeskId=" + getDealingDeskId() +
                ", accountId=" + ticket.getAccountId() +
                ", currencyPair=" + currencyPair +
                ", rate=" + getRate() +
                ", stopLossRate=" + getStopLossRate() +
                ", takeProfitRate=" + getTakeProfitRate() +
                ", trailingValue=" + getTrailingValue() +
                ", originalAmount=" + getOriginalAmount() +
                ", remainingAmount=" + getRemainingAmount() +
                ", receiveTime=" + getCreationTime() +
                ", modifyTime=" + getModificationTime() +
                ", comment='" + ticket.getComment() + '\'' +
                ", rplInDepositCurrency=" + ticket.getRplInDepositCurrency() +
                ", commission=" + ticket.getCommissionInDepositCurrency() +
                ", weight=" + ticket.getWeight() +
                ", externalOrderId=" + ticket.getExternalOrderId() +
                ", version=" + ticket.getVersion() +
                '}';
    }
}
