/*
 * Holds, unchanged after construction, the pair ID, pip price, market maker ID, client tier ID and
 * the chart supplier remote. The paged lists and data providers pass this bundle along and read it
 * when calling the backend.
 */
package com.calravik.connector.charts.view.impl;

import fip.qcharts.etier.ChartSupplierRemote;

public class DataProviderFactory {

    private final long currencyPairId;
    private final double cpPipPrice;
    private final long marketMakerId;
    private final long clientTierId;
    private final ChartSupplierRemote chartSupplierRemote;

    public DataProviderFactory(long currencyPairId, double cpPipPrice, long marketMakerId, long clientTierId, ChartSupplierRemote chartSupplierRemote) {
        this.currencyPairId = currencyPairId;
        this.cpPipPrice = cpPipPrice;
        this.marketMakerId = marketMakerId;
        this.clientTierId = clientTierId;
        this.chartSupplierRemote = chartSupplierRemote;
    }

    /**
     * Constant 0, passed as the algorithm argument to each chart supplier remote call shown here.
     */
    public int getAlgorithm() {
        return 0;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public double getCpPipPrice() {
        return cpPipPrice;
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    public long getClientTierId() {
        return clientTierId;
    }

    public ChartSupplierRemote getChartSupplierRemote() {
        return chartSupplierRemote;
    }
}
