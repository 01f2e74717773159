/*
 * Wraps a single account liquidation as a serializable message and reports the fixed name
 * "LiquidationMessage" to the messaging layer. The wrapped object is stored and returned as it was
 * given.
 */
package fip.liquidation.common.messaging;

import fip.liquidation.common.AccountLiquidation;
import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

public class LiquidationMessage implements IMessage, Serializable {
    /**
     * Name that getMessageName returns, the same for every instance.
     */
    public static final String MESSAGE_NAME = "LiquidationMessage";

    private static final long serialVersionUID = -2063428976949436304L;
    private AccountLiquidation accountLiquidation;

    public LiquidationMessage(AccountLiquidation accountLiquidation) {
        this.accountLiquidation = accountLiquidation;
    }

    public AccountLiquidation getAccountLiquidation() {
        return accountLiquidation;
    }

    @Override
    public String getMessageName() {
        return MESSAGE_NAME;
    }
}
