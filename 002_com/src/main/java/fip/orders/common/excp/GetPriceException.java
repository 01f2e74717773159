/*
 * Unexpected failure while obtaining a price, tagged with the market maker involved and an error
 * code held by the parent.
 */
package fip.orders.common.excp;

import fip.utils.core.exception.UnexpectedException;

public class GetPriceException extends UnexpectedException {

    private static final long serialVersionUID = -1652092223947263461L;

    private long marketMakerId;

    public GetPriceException(String message, long marketMakerId, int errorCode) {
        super(errorCode, message);
        this.marketMakerId = marketMakerId;
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    /**
     * Appends the error code and market maker to the base message, e.g. "no quote [errorCode=5]
     * marketMakerId=7".
     */
    @Override
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.getMessage()).append(" [errorCode=").append(getErrorCode()).append("]");
        sb.append(" marketMakerId=").append(marketMakerId);
        return sb.toString();
    }

}
