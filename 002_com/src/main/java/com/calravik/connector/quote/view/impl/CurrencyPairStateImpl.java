/*
 * Holds the fixed attributes of one currency pair together with a trade mode that can change after
 * construction. The mode field is volatile, so a change made by one thread is visible to threads
 * reading it later. As an Event, the object passes its pair and current mode to a listener's
 * onTradeStatusChange.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.core.Event;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.CurrencyPairState;
import com.calravik.connector.quote.common.InstrumentType;
import com.calravik.connector.quote.common.TradeMode;
import com.calravik.connector.quote.view.CurrencyPairListener;

/**
 * Состояние валютной пары; служит и событием смены режима торговли для слушателей.
 */
final class CurrencyPairStateImpl implements CurrencyPairState, Event<CurrencyPairListener>, Cloneable {

    private final CurrencyPair cp;
    private final double pipPrice;
    private final int usefulDigits;
    private final String alias;
    private final String description;
    private final InstrumentType type;
    /**
     * This is the only mutable field. setTradeMode writes it, and getTradeMode, notifyListener and
     * toString read it.
     */
    private volatile TradeMode tm;
    private final double standardLotSize;

    public CurrencyPairStateImpl(final CurrencyPair cp, final double pipPrice, final int usefulDigits, boolean tradeMode,
                                 final String alias, final String description, final InstrumentType type,
                                 final double standardLotSize) {
        this.cp = cp;
        this.pipPrice = pipPrice;
        this.usefulDigits = usefulDigits;
        this.alias = alias;
        this.description = description;
        this.type = type;
        this.standardLotSize = standardLotSize;
        // The boolean maps to TRADE_ON or TRADE_OFF, so the mode is never null after construction.
        setTradeMode(tradeMode);
    }

    public CurrencyPair getCurrencyPair() {
        return this.cp;
    }

    public TradeMode getTradeMode() {
        return this.tm;
    }

    public void setTradeMode(boolean isOn) {
        this.tm = isOn ? TradeMode.TRADE_ON : TradeMode.TRADE_OFF;
    }

    public double getPipPrice() {
        return pipPrice;
    }

    public int getUsefulDigits() {
        return usefulDigits;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies field values, so the copy shares the pair and string references
            // but holds its own mode, which later setTradeMode calls on the original do not
            // change.
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            // класс реализует Cloneable
            throw new AssertionError();
        }
    }

    public String getAlias() {
        return alias;
    }

    public String getDescription() {
        return description;
    }

    public InstrumentType getType() {
        return type;
    }

    public double getStandardLotSize() {
        return standardLotSize;
    }

    public void notifyListener(CurrencyPairListener listener) {
        // The volatile mode is read when the listener is notified, so the listener sees the latest
        // value set before this call.
        listener.onTradeStatusChange(cp, tm);
    }

    @Override
    public String toString() {
        // Pair, mode and pip price are joined with nothing between them; the separator constant
        // comes only before the alias.
        return cp + "" + tm + "" + pipPrice + separator + alias;
    }

    private static final String separator = decode(prepareKey(""));

    private static char[] prepareKey(String raw) {
        char[] i = raw.toCharArray();
        if (i.length < 2) {
            i[0] ^= 0x65;
        }
        return i;
    }
    /**
     * XORs each character in place with a key that cycles through five values by index modulo 5,
     * then returns the interned string.
     */
    private static String decode(char[] raw) {
        int id = raw.length;
        char[] ptr = raw;
        for (int i = 0; i < id; ++i) {
            int mod = i % 5;
            int c;
            switch(mod) {
                case 0: c = 0x43; break;
                case 1: c = 0x3d; break;
                case 2: c = 0x6f; break;
                case 3: c = 0x52; break;
                default: c = 0x65;
            }
            int data = ptr[i] ^ c;
            ptr[i] = (char)data;
        }
        return new String(ptr).intern();
    } 
}
