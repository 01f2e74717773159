package fip.qcharts.common;

import java.io.Serializable;

/**
 * Candle by candle request for the chart
 * for example  we have  candlestickQuantity=500 but also we need  to take only
 * 100 candlesticks  to make  animation on the chart
 */
public class SubsetCandlesByTimeIntervalRequest
        implements
        Serializable {

    /**
     * Bumping this id makes instances serialized by older builds unreadable.
     */
    private static final long serialVersionUID = 8657656946418872102L;

    private final CandlesByTimeIntervalRequest candlesByTimeIntervalRequest;

    private final int startCandlestickNumber;

    private final int endCandlestickNumber;

    /**
     *
     * @param candlesByTimeIntervalRequest main request for the chart
     * @param startCandlestickNumber  The first candlestick to consider in the chart
     * @param endCandlestickNumber  The last candlestick to consider in the chart
     */
    public SubsetCandlesByTimeIntervalRequest(final CandlesByTimeIntervalRequest candlesByTimeIntervalRequest,
                                              final int startCandlestickNumber,
                                              final int endCandlestickNumber) {

        // Nothing is checked here; start and end may be in any order, negative, or out of range.
        this.candlesByTimeIntervalRequest = candlesByTimeIntervalRequest;
        this.startCandlestickNumber = startCandlestickNumber;
        this.endCandlestickNumber = endCandlestickNumber;
    }

    /**
     * Main candle by candle request
     */
    public CandlesByTimeIntervalRequest getCandlesByTimeIntervalRequest() {

        return this.candlesByTimeIntervalRequest;
    }

    /**
     * the  first  visible candle on the chart
     * for example if we need  to display 10 candles from this set of 20 offset should be 10
     */
    public int getStartCandlestickNumber() {

        return this.startCandlestickNumber;
    }

    /**
     * the  last  visible candle on the chart
     * for example if we need  to display 10 candles from this set of 20 endCandlestickNumber should be 9
     */
    public int getEndCandlestickNumber() {

        return this.endCandlestickNumber;
    }

    @Override
    public String toString() {

        // The label and the "candleQuantity" key are kept as they are; that key prints the end
        // time of the main request.
        return "CandlesFromTimePointRequest "
               + "(candlePeriod="
               + this.candlesByTimeIntervalRequest.getCandlePeriod()
               + ", startTime="
               + this.candlesByTimeIntervalRequest.getStartTime()
               + ", candleQuantity="
               + this.candlesByTimeIntervalRequest.getEndTime()
               + ", startCandlestickNumber="
               + this.startCandlestickNumber
               + ", endCandlestickNumber="
               + this.endCandlestickNumber
               + ")";
    }

}
