/*
 * Reports that covering options could not be defined for an account and currency pair, with a
 * matching display color. Only three ids are stored. getMessage resolves the pair through the
 * market maker id and fills the "can_not_define_covering_options" template with the account id and
 * the pair symbol.
 */
package fip.orders.common.notification;

import fip.base.common.FIPMessageFormat;
import fip.base.common.cp.ICurrencyPair;
import fip.fxdeals.common.ILotFormatter;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.utils.i18n.ResourceFactory;

import java.awt.Color;
import java.io.Serializable;
import java.util.Map;

public class NoCoveringOptionsMessage implements IOrderNotificationMessage, Serializable {

    private static final long serialVersionUID = -1124705142762159213L;
    private long accountId;
    private long currencyPairId;
    private long marketMakerId;

    public NoCoveringOptionsMessage(long accountId, long currencyPairId, long marketMakerId) {
        this.accountId = accountId;
        this.currencyPairId = currencyPairId;
        this.marketMakerId = marketMakerId;
    }

    @Override
    public String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure) {
        // The pair is looked up by market maker id here, not by a dealing desk id as in the order
        // notices. A null pair fails on the symbol call.
        ICurrencyPair cp = currencyPairCache.getCurrencyPair(marketMakerId, currencyPairId);
        cp.getSymbol();
        // There are two slots, in this order: the account id and the pair symbol, both as text.
        Object[] objectMessage = new Object[]{
                String.valueOf(accountId),
                String.valueOf(cp.getSymbol())
        };

        return FIPMessageFormat.format(ResourceFactory.defaultHolder().getStringResource("can_not_define_covering_options"),
                objectMessage
        );
    }

    @Override
    public Color getColor() {
        return ColorParser.computeColor("can_not_define_covering_options_color");
    }

    @Override
    public String toString() {
        return "NoCoveringOptionsMessage{" +
                "accountId=" + accountId +
                ", currencyPairId=" + currencyPairId +
                ", marketMakerId=" + marketMakerId +
                '}';
    }
}
