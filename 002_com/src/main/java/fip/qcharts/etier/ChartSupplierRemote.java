/*
 * Remote EJB business interface, reached through ChartSupplierHome.create, that serves client-tier
 * candlesticks for charts. Queries come in two shapes: flat ids with a candle period, request
 * params and a quantity, or request objects for a time interval subset, a time point and a
 * transformation. Most list queries have a getSizeOf counterpart with matching arguments. The
 * continuous size query instead takes the whole CandlesByTimeIntervalRequest rather than the
 * subset. Every call declares RemoteException, so callers must handle transport failure.
 */
package fip.qcharts.etier;

import fip.qcharts.common.CandlesByTimeIntervalRequest;
import fip.qcharts.common.CandlesFromTimePointRequest;
import fip.qcharts.common.CandlesTransformationRequest;
import fip.qcharts.common.Candlestick;
import fip.qcharts.common.ChartDBResponse;
import fip.qcharts.common.IChartRequestParams;
import fip.qcharts.common.SubsetCandlesByTimeIntervalRequest;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

public interface ChartSupplierRemote extends EJBObject {

    /**
     * Returns a plain list for the flat-id form, with no matching size query in this interface.
     */
    List<Candlestick> getCTCandles(long ccyPairId,
                                   long clientTierId,
                                   long transformationSetId,
                                   double candlePeriod,
                                   IChartRequestParams requestParams,
                                   int candleQuantity) throws RemoteException;

    /**
     * Same arguments as getSizeOfListTimeIntervalCTCandles, but the result comes wrapped in a
     * ChartDBResponse rather than a bare list.
     */
    ChartDBResponse<Candlestick> getCTTimeIntervalCandlesList(long ccyPairId,
                                                              long clientTierId,
                                                              long transformationSetId,
                                                              double candlePeriod,
                                                              IChartRequestParams requestParams,
                                                              int candleQuantity) throws RemoteException;

    /**
     * The subset request carries a CandlesByTimeIntervalRequest plus start and end candle numbers,
     * so the visible window travels together with its time interval.
     */
    List<Candlestick> getCTContinuousCandlesList(SubsetCandlesByTimeIntervalRequest subsetCandlesByTimeIntervalRequest,
                                                 CandlesTransformationRequest candlesTransformationRequest,
                                                 int candleQuantity) throws RemoteException;

    /**
     * Pairs with getSizeOfListLastCTCandles, which takes the same three arguments.
     */
    List<Candlestick> getLastCTCandlesList(CandlesFromTimePointRequest candlesFromTimePointRequest,
                                           CandlesTransformationRequest candlesTransformationRequest,
                                           int candleQuantity) throws RemoteException;

    int getSizeOfListTimeIntervalCTCandles(long ccyPairId,
                                           long clientTierId,
                                           long transformationSetId,
                                           double candlePeriod,
                                           IChartRequestParams requestParams,
                                           int candleQuantity) throws RemoteException;

    int getSizeOfListLastCTCandles(CandlesFromTimePointRequest candlesFromTimePointRequest,
                                   CandlesTransformationRequest candlesTransformationRequest,
                                   int candleQuantity) throws RemoteException;

    /**
     * Takes the inner request that a SubsetCandlesByTimeIntervalRequest wraps, so a caller holding
     * a subset passes subset.getCandlesByTimeIntervalRequest() here.
     */
    int getSizeOfListContinuousCTCandles(CandlesByTimeIntervalRequest candlesByTimeIntervalRequest,
                                         CandlesTransformationRequest candlesTransformationRequest,
                                         int candleQuantity) throws RemoteException;
}
