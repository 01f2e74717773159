/*
 * Snapshot of copy-trading settings for one retail trader, delivered through
 * SocialManagement.getSocialSettings and SocialManagementListener.onSocialSettingsChanged. It maps
 * Long keys to collections of nested CpAmountMultiplier pairs, each a currency pair with its
 * amount multiplier.
 */
package com.calravik.connector.trader.social;

import com.calravik.connector.quote.common.CurrencyPair;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Информация по настройкам copy trading.<br>
 */
public class SocialSettings {
    private final long retailTraderId;
    private final Map<Long, Collection<CpAmountMultiplier>> settings;

    public SocialSettings(long retailTraderId, Map<Long, Collection<CpAmountMultiplier>> settings) {
        this.retailTraderId = retailTraderId;
        // The map is stored by reference, not copied, so later changes the creator makes to it
        // remain visible through getSettings.
        this.settings = settings;
    }

    public long getRetailTraderId() {
        return retailTraderId;
    }

    /**
     * Настройки
     */
    public Map<Long, Collection<CpAmountMultiplier>> getSettings() {
        // The wrapper blocks put and remove on the map itself, but the inner collections are
        // handed out as stored.
        return Collections.unmodifiableMap(settings);
    }

    @Override
    public String toString() {
        // Only the trader id is printed, so logs do not show the map contents.
        return String.format("SocialSettings rt=%s", retailTraderId);
    }

    public static class CpAmountMultiplier {
        private final CurrencyPair cp;
        private final double amountMultiplier;

        public CpAmountMultiplier(CurrencyPair cp, double amountMultiplier) {
            // A null pair fails here with NullPointerException carrying this message. The
            // multiplier has no range check.
            this.cp = Objects.requireNonNull(cp, "CurrencyPair argument should not be null");
            this.amountMultiplier = amountMultiplier;
        }

        public CurrencyPair getCp() {
            return cp;
        }

        public double getAmountMultiplier() {
            return amountMultiplier;
        }

        @Override
        public String toString() {
            return String.format("CpAmountMultiplier cp=%s, multiplier=%s", cp, amountMultiplier);
        }
    }
}
