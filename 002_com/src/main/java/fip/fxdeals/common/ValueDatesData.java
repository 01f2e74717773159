/*
 * Holds the value date of each currency pair, keyed by pair id, for one trading session.
 * setValueDate fills the map, and it drops null or epoch-zero dates after a warning, so a lookup
 * returns either a usable date or null for an absent pair. Equality and hash code combine the
 * session id with the map contents, so two instances for the same session holding the same dates
 * compare equal.
 */
package fip.fxdeals.common;

import fip.calendar.common.ITradingSession;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Value dates per currency pair for one trading session.
 */
public final class ValueDatesData implements Serializable {

    private static final long serialVersionUID = -413399979238298696L;
    private static final Logger logger = LoggerFactory.getLogger(ValueDatesData.class);
    private static final int DEFAULT_NUMBER_OF_CPS = 10;

    /**
     * Initial capacity is sized for about ten pairs, and the map grows as more are added.
     */
    private final Map<Long, Date> allValueDates = new HashMap<>(DEFAULT_NUMBER_OF_CPS);
    private final ITradingSession fxSession;

    public ValueDatesData(final ITradingSession session) {
        this.fxSession = session;
    }

    public int getCountOfCPs() {
        return allValueDates.size();
    }

    /**
     * Returns null when no date was stored for cpId.
     */
    public Date getValueDate(final long cpId) {
        return allValueDates.get(cpId);
    }

    public void setValueDate(final long cpId, final Date valueDate) {
        if (valueDate == null || valueDate.getTime() == 0) {
            logger.warn("setParameters(cpId={} VD={}) resieved bad parameters.", cpId, valueDate);
        } else {
            allValueDates.put(cpId, valueDate);
        }
    }

    public ITradingSession getFxSession() {
        return fxSession;
    }

    /**
     * Returns the map's live key view, so removing a key through it also removes that pair's date.
     */
    public Set<Long> getCPKeysSet() {
        return allValueDates.keySet();
    }

    @Override
    public String toString() {
        return "{" +
                "fxSession=" + fxSession +
                ", allValueDates=" + allValueDates +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ValueDatesData))
            return false;

        final ValueDatesData that = (ValueDatesData) o;

        if (fxSession.getSessionId() != that.fxSession.getSessionId())
            return false;
        if (allValueDates != null ? !allValueDates.equals(that.allValueDates) : that.allValueDates != null)
            return false;

        return true;

    }

    @Override
    public int hashCode() {
        int result = 17;
        // Folds the 64-bit session id into an int the same way as Long.hashCode, keeping hashCode
        // consistent with equals, which compares session ids.
        result = (int) (31 * result + (fxSession.getSessionId() ^ (fxSession.getSessionId() >>> 32)));
        result = 31 * result + (allValueDates != null ? allValueDates.hashCode() : 0);
        return result;
    }


}
