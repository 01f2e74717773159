/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.qcharts.etier.ChartSupplierRemote, only the methods the connector calls.
 */
package tradingserver;

import fip.qcharts.common.Candlestick;
import fip.qcharts.common.CandlesByTimeIntervalRequest;
import fip.qcharts.common.CandlesFromTimePointRequest;
import fip.qcharts.common.CandlesTransformationRequest;
import fip.qcharts.common.SubsetCandlesByTimeIntervalRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Candles of a client tier's bids from the quotes the server has published (the algorithm
 * argument is not used). Candles in a time interval are numbered from the oldest; the last
 * candles up to a time point are numbered back from the newest. A subset is start included, end
 * excluded, and comes oldest first.
 */
public final class ChartSupplierBean {

    private final Quotes quotes;

    ChartSupplierBean(TradingServer server) {
        this.quotes = server.quotes;
    }

    public List<Candlestick> getCTContinuousCandlesList(SubsetCandlesByTimeIntervalRequest subset,
                                                        CandlesTransformationRequest transformation, int algorithm) {
        List<Candlestick> candles = candles(subset.getCandlesByTimeIntervalRequest(), transformation);
        return subset(candles, subset.getStartCandlestickNumber(), subset.getEndCandlestickNumber());
    }

    public int getSizeOfListContinuousCTCandles(CandlesByTimeIntervalRequest request,
                                                CandlesTransformationRequest transformation, int algorithm) {
        return candles(request, transformation).size();
    }

    public List<Candlestick> getLastCTCandlesList(CandlesFromTimePointRequest request,
                                                  CandlesTransformationRequest transformation, int algorithm) {
        List<Candlestick> candles = lastCandles(request, transformation);
        Collections.reverse(candles);
        List<Candlestick> result = subset(candles, request.getStartCandleIndex(), request.getEndCandleIndex());
        Collections.reverse(result);
        return result;
    }

    /**
     * How many of the requested last candles there are.
     */
    public int getSizeOfListLastCTCandles(CandlesFromTimePointRequest request,
                                          CandlesTransformationRequest transformation, int algorithm) {
        int count = lastCandles(request, transformation).size();
        return Math.max(0, Math.min(count, request.getEndCandleIndex()) - request.getStartCandleIndex());
    }

    private List<Candlestick> candles(CandlesByTimeIntervalRequest request, CandlesTransformationRequest transformation) {
        return quotes.candles(transformation.getClientTierId(), transformation.getCurrencyPairId(),
                request.getCandlePeriod().toMilliseconds(), request.getStartTime().getTime(),
                request.getEndTime().getTime());
    }

    private List<Candlestick> lastCandles(CandlesFromTimePointRequest request, CandlesTransformationRequest transformation) {
        return quotes.candles(transformation.getClientTierId(), transformation.getCurrencyPairId(),
                request.getCandlePeriod().toMilliseconds(), 0, request.getStartTime().getTime() + 1);
    }

    private static List<Candlestick> subset(List<Candlestick> candles, int start, int end) {
        int from = Math.max(0, Math.min(start, candles.size()));
        return new ArrayList<>(candles.subList(from, Math.max(from, Math.min(end, candles.size()))));
    }
}
