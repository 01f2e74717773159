/*
 * Immutable, serializable request for candles of one period between a start and an end date; it
 * only carries the three values and checks nothing, so null or reversed dates pass through
 * unchanged.
 */
package fip.qcharts.common;

import java.io.Serializable;
import java.util.Date;

public class CandlesByTimeIntervalRequest  implements Serializable {
    private static final long serialVersionUID = 6500128883080288929L;
    private final CandlePeriod candlePeriod;
    private final Date startTime;
    private final Date endTime;

    /**
     * The Date objects are stored as given, so later changes the caller makes to them show through
     * the getters.
     */
    public CandlesByTimeIntervalRequest(CandlePeriod candlePeriod, Date startTime, Date endTime) {
        this.candlePeriod = candlePeriod;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public CandlePeriod getCandlePeriod() {
        return candlePeriod;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        return "CandlesFromTimePointRequest (candlePeriod=" + candlePeriod + ", startTime=" + startTime + ", endTime=" + endTime + ")";
    }
}
