/*
 * Carries a liquidation id and an FX deal as a serializable message, and reports the fixed name
 * "ClosePositionMessage" to the messaging layer.
 */
package fip.liquidation.common.messaging;

import fip.fxdeals.common.FxDeal;
import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

public class ClosePositionMessage implements IMessage, Serializable {
    /**
     * Returned by getMessageName, so every instance reports this one name whatever the id or deal.
     */
    public static final String MESSAGE_NAME = "ClosePositionMessage";

    private static final long serialVersionUID = 5254363434774567454L;
    private long liquidationId;
    private FxDeal fxDeal;

    public ClosePositionMessage(long liquidationId, FxDeal fxDeal) {
        this.liquidationId = liquidationId;
        this.fxDeal = fxDeal;
    }

    public long getLiquidationId() {
        return liquidationId;
    }

    public FxDeal getFxDeal() {
        return fxDeal;
    }

    @Override
    public String getMessageName() {
        return MESSAGE_NAME;
    }
}
