/*
 * JMS payload wrapping one TradeVariantDTO; TradeVariantMessageListener recognises it by type
 * inside an ObjectMessage and converts the wrapped variant.
 */
package fip.accountmgmt.common;

import java.io.Serializable;

/**
 * Published when a trader's current trade variant changes.
 */
public class TradeVariantMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final TradeVariantDTO tradeVariant;

    public TradeVariantMessage(TradeVariantDTO tradeVariant) {
        this.tradeVariant = tradeVariant;
    }

    public TradeVariantDTO getTradeVariant() {
        return tradeVariant;
    }
}
