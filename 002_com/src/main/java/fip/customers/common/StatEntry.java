/*
 * Carries one statistics record: a user, a currency pair, a time, a type with extra text, and a
 * count. Values are set only by the constructors and there are no setters, so an entry does not
 * change after creation.
 */
package fip.customers.common;

import java.io.Serializable;

/**
 * Immutable POJO class representing a statistics entry.
 * No check on data nullability is done.
 */
public final class StatEntry implements Serializable {

    private static final long serialVersionUID = 8537058398325824964L;

    private long userId;
    private long currencyPairId;
    private long time;
    private String statType;
    private String statExtra;
    private int statCount;

    public StatEntry(final long userId, final long currencyPairId, final long time, final String statType, final String statExtra) {
        // Records a single occurrence by delegating with statCount 1. A caller counting five
        // events at once must use the six-argument form with 5.
        this(userId, currencyPairId, time, statType, statExtra, 1);
    }

    public StatEntry(final long userId, final long currencyPairId, final long time, final String statType, final String statExtra, final int statCount) {
        this.userId = userId;
        this.currencyPairId = currencyPairId;
        this.time = time;
        this.statType = statType;
        this.statExtra = statExtra;
        this.statCount = statCount;
    }

    public long getUserId() {
        return userId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public long getTime() {
        return time;
    }

    public String getStatType() {
        return statType;
    }

    public String getStatExtra() {
        return statExtra;
    }

    public int getStatCount() {
        return statCount;
    }
}
