/*
 * Immutable, serializable pair of a client tier id and a currency pair id, with a toString that
 * prints both; neither id is checked, so zero or negative values are carried as given.
 */
package fip.qcharts.common;

import java.io.Serializable;

public class CandlesTransformationRequest implements Serializable {
    private static final long serialVersionUID = 2128456932304908600L;
    private final long clientTierId;
    private final long currencyPairId;

    public CandlesTransformationRequest(long clientTierId, long currencyPairId) {
        this.clientTierId = clientTierId;
        this.currencyPairId = currencyPairId;
    }

    public long getClientTierId() {
        return clientTierId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    @Override
    public String toString() {
        return "CandlesTransformationRequest (clientTierId=" + clientTierId + ", currencyPairId=" + currencyPairId + ")";
    }
}
