/*
 * An abstract base for order outcomes, holding the bank transaction id and the Order it answers,
 * which is null when the source carried no request; subclasses build their own execution parameter
 * object.
 */
package fip.vendorapi.common.messages.results;

import fip.vendorapi.common.DealExecutionParam;
import fip.vendorapi.common.messages.requests.Order;

import java.io.Serializable;

import javax.annotation.Nullable;

public abstract class OrderResult implements Serializable {
    private static final long serialVersionUID = 2L;

    private final long bankTransactionId;
    @Nullable
    private final Order order;

    protected OrderResult(long bankTransactionId, @Nullable Order order) {
        this.bankTransactionId = bankTransactionId;
        this.order = order;
    }

    public long getBankTransactionId() {
        return bankTransactionId;
    }

    @Nullable
    public Order getOrder() {
        return order;
    }

    public abstract DealExecutionParam getExecutionParam();
}
