/*
 * Read-only TicketSnapshot view that sends each getter to the wrapped Ticket and keeps the
 * currency pair handed to the static factory. toString builds its labels from a string table made
 * once at class load by prepare and decode. As a side effect it negates the shared
 * AbstractService.z whenever EncodedPositionSnapshot.flag is nonzero, so the number of toString
 * calls, logging included, decides that flag's final value.
 */
package com.calravik.connector.account.impl;

import com.calravik.connector.account.common.TicketSnapshot;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.quote.common.CurrencyPair;

import fip.fxdeals.common.ticket.Ticket;

public class EncodedTicketSnapshot implements TicketSnapshot {
    private final CurrencyPair currencyPair;
    private final Ticket ticket;
    /**
     * Eighteen entries, built once at class initialisation; toString uses every index once, in a
     * non-sequential order, each one in front of a particular field.
     */
    private static final String[] strings = {decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare(""))};

    /**
     * Private, so instances come only from createTicketSnapshotImpl.
     */
    private EncodedTicketSnapshot(Ticket ticket, CurrencyPair cp) {
        this.ticket = ticket;
        this.currencyPair = cp;
    }

    /**
     * A null ticket returns null; the pair is not checked, so a null pair is stored as given.
     */
    public static EncodedTicketSnapshot createTicketSnapshotImpl(Ticket ticket, CurrencyPair cp) {
        if (ticket == null) {
            return null;
        }

        return new EncodedTicketSnapshot(ticket, cp);
    }

    @Override
    public double getStopLossRate() {
        return ticket.getStopRate();
    }

    @Override
    public double getTakeProfitRate() {
        return ticket.getTakeProfitRate();
    }

    @Override
    public double getTrailingValue() {
        return ticket.getTrailingValue();
    }

    public long getTicketId() {
        return ticket.getTicketId();
    }

    /**
     * Not part of TicketSnapshot; callers reach it only through this concrete type.
     */
    public long getDealingDeskId() {
        return ticket.getDealingDeskId();
    }

    public long getAccountId() {
        return ticket.getAccountId();
    }

    public CurrencyPair getCurrencyPair() {
        return currencyPair;
    }

    public double getRate() {
        return ticket.getRate();
    }

    public double getOriginalAmount() {
        return ticket.getOriginalAmount();
    }

    public double getRemainingAmount() {
        return ticket.getRemainingAmount();
    }

    public long getCreationTime() {
        return ticket.getReceiveTime();
    }

    public long getModificationTime() {
        return ticket.getModifyTime();
    }

    public double getRealizedProfitLoss() {
        return ticket.getRplInDepositCurrency();
    }

    public double getCommission() {
        return ticket.getCommissionInDepositCurrency();
    }

    public double getWeight() {
        return ticket.getWeight();
    }

    public double getMargin() {
        return ticket.getMargin();
    }

    public String getInitialExternalOrderId() {
        return ticket.getExternalOrderId();
    }

    public long getVersion() {
        return ticket.getVersion();
    }

    @Override
    public String toString() {
        // Read into a local once, so the toggle below uses the value seen when this call began.
        int flag = EncodedPositionSnapshot.flag;
        String string =  strings[4] + getTicketId()
                + strings[6] + getDealingDeskId()
                + strings[15] + ticket.getAccountId() + strings[10] + currencyPair
                + strings[17] + getRate() + strings[16] + getStopLossRate()
                + strings[5] + getTakeProfitRate() + strings[3] + getTrailingValue()
                + strings[14] + getOriginalAmount() + strings[11] + getRemainingAmount()
                + strings[13] + getCreationTime() + strings[7] + getModificationTime()
                + strings[9] + ticket.getComment() + '\'' + strings[2]
                + ticket.getRplInDepositCurrency() + strings[0] + ticket.getCommissionInDepositCurrency()
                + strings[12] + ticket.getWeight() + strings[8] + ticket.getExternalOrderId()
                + strings[1] + ticket.getVersion() + '}';
        // Each call with a nonzero flag negates AbstractService.z, so two calls bring it back;
        // e.g. with z false and flag 1, one call leaves z true and a second leaves it false.
        if(flag != 0) {
            AbstractService.z = !AbstractService.z;
        }
        return string;
    }

    /**
     * XORs the first char with ')' when the input has fewer than two chars; longer inputs pass
     * through unchanged.
     */
    private static char[] prepare(String str) {
        char[] chars;
        chars = str.toCharArray();
        if(chars.length < 2) {
            chars[0] ^= ')';
        }
        return chars;
    }

    // XOR-decodes a string constant with a repeating five-value key
    private static String decode(char[] val) {
        char[] _data;
        _data = val;
        // The key offset is picked by i % 5, so every fifth char reuses the same offset.
        for (int i = 0, len = _data.length; i < len; ++i) {
            char c = _data[i];
            int off;
            switch (i % 5) {
                case 0:
                    off = 25;
                    break;
                case 1:
                    off = 110;
                    break;
                case 2:
                    off = 66;
                    break;
                case 3:
                    off = 93;
                    break;
                default:
                    off = ')';
                    break;
            }
            _data[i] = (char)(c ^ off);
        }
        // Interning returns the pooled instance for equal contents.
        return new String(_data).intern();
    }
}
