/*
 * Notification that a market maker's price is unprofitable for a currency pair. It stores the
 * maker's display name, its id and the pair id. getMessage fills a localized template with the
 * name and the pair's two currencies. The color comes from the "mm_price_unprofitable_color"
 * resource through ColorParser.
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

/**
 * Notification that a market maker's price is unprofitable.
 */
public class MMPriceIsUnprofitableMessage implements IOrderNotificationMessage, Serializable {

    private static final long serialVersionUID = -7130003958765461866L;

    private String marketMaker;
    private long marketMakerId;
    private long currencyPairId;

    public MMPriceIsUnprofitableMessage(String marketMaker, long marketMakerId, long currencyPairId) {
        this.marketMaker = marketMaker;
        this.marketMakerId = marketMakerId;
        this.currencyPairId = currencyPairId;
    }

    @Override
    public String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure) {
        // The market maker id is passed where the other notifications pass a dealing desk id, so
        // the pair is resolved in that maker's scope.
        ICurrencyPair cp = currencyPairCache.getCurrencyPair(marketMakerId, currencyPairId);
        Object[] objectMessage = {
                marketMaker,
                cp.getBaseCurrencyId(),
                cp.getCounterCurrencyId()};

        // The template "mm_price_unprofitable_message" from the default resource holder must refer
        // to argument 0 as the maker's name, 1 as the base currency and 2 as the counter currency.
        // The lot formatter and failure map are not used.
        return FIPMessageFormat.format
                (ResourceFactory.defaultHolder().getStringResource("mm_price_unprofitable_message"), objectMessage);
    }

    @Override
    public Color getColor() {
        return ColorParser.computeColor("mm_price_unprofitable_color");
    }

    @Override
    public String toString() {
        return "MMPriceIsUnprofitableMessage{" +
                "marketMaker='" + marketMaker + '\'' +
                ", marketMakerId=" + marketMakerId +
                ", currencyPairId=" + currencyPairId +
                '}';
    }

}
