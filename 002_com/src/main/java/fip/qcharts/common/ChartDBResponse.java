package fip.qcharts.common;

import java.io.Serializable;
import java.util.List;

/**
 * Chart data together with the request it answers and a flag for whether the load limit was
 * exceeded.
 */
public class ChartDBResponse<T> implements Serializable {
    private static final long serialVersionUID = 6641036962686559604L;

    private final IChartRequestParams requestParams;
    private final boolean isLoadLimitExceeded;
    private final List<T> chartData;
    private final long lastQouteId;
    /**
     * Not final and not set by any constructor; it stays null until the setter is called.
     */
    private T lastCandlestickInPast;

    public ChartDBResponse(IChartRequestParams requestParams, boolean isLoadLimitExceeded, List<T> chartData, long lastQouteId) {
        this.requestParams = requestParams;
        this.isLoadLimitExceeded = isLoadLimitExceeded;
        this.chartData = chartData;
        this.lastQouteId = lastQouteId;
    }

    /**
     * This constructor is without {@link #isLoadLimitExceeded} and {@link #lastQouteId} for the cases when we haven't got any
     *
     * @param requestParams
     * @param chartData
     */
    public ChartDBResponse(IChartRequestParams requestParams, List<T> chartData) {
        // With no data, lastQouteId defaults to 0 and the limit flag to false.
        this.lastQouteId = 0;
        this.isLoadLimitExceeded = false;
        this.requestParams = requestParams;
        this.chartData = chartData;
    }

    /**
     * This constructor is without {@link #isLoadLimitExceeded} and {@link #lastQouteId} for the cases when we haven't got any
     *
     * @param chartData
     */
    public ChartDBResponse(List<T> chartData) {
        this.lastQouteId = 0;
        this.isLoadLimitExceeded = false;
        // requestParams is null here, so callers must check it before use.
        this.requestParams = null;
        this.chartData = chartData;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public IChartRequestParams getRequestParams() {
        return requestParams;
    }

    public boolean isLoadLimitExceeded() {
        return isLoadLimitExceeded;
    }

    public List<T> getChartData() {
        return chartData;
    }

    public long getLastQouteId() {
        return lastQouteId;
    }

    public T getLastCandlestickInPast() {
        return lastCandlestickInPast;
    }

    public void setLastCandlestickInPast(T lastCandlestickInPast) {
        this.lastCandlestickInPast = lastCandlestickInPast;
    }
}
