/*
 * Immutable, serializable request for candles of one period counted by index from a start time,
 * holding the period, the start date and a start and end candle index.
 */
package fip.qcharts.common;

import java.io.Serializable;
import java.util.Date;

public class CandlesFromTimePointRequest  implements Serializable {
    private static final long serialVersionUID = 6500128883080288929L;
    private final CandlePeriod candlePeriod;
    private final Date startTime;
    private final int startCandlestickIndex;
    private final int endCandlestickIndex;

    /**
     * The indices and the date are stored unchanged; nothing checks that the start index is below
     * the end index or that either is non-negative.
     */
    public CandlesFromTimePointRequest(CandlePeriod candlePeriod, Date startTime, int startCandlestickIndex, int endCandlestickIndex) {
        this.candlePeriod = candlePeriod;
        this.startTime = startTime;
        this.startCandlestickIndex = startCandlestickIndex;
        this.endCandlestickIndex = endCandlestickIndex;
    }

    public CandlePeriod getCandlePeriod() {
        return candlePeriod;
    }

    public Date getStartTime() {
        return startTime;
    }

    public int getStartCandleIndex() {
        return startCandlestickIndex;
    }

    public int getEndCandleIndex() {
        return endCandlestickIndex;
    }

    @Override
    public String toString() {
        return "CandlesFromTimePointRequest (candlePeriod=" + candlePeriod + ", startTime=" + startTime + ", startCandlestickIndex=" + startCandlestickIndex + ", endCandlestickIndex="
                + endCandlestickIndex + ")";
    }
}
