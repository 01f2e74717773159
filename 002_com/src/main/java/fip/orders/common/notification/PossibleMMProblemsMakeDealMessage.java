/*
 * Warns that a market maker may have had problems making a deal, with its display color. It works
 * from OrderParams rather than an Order. It is the only notice in this set that reads the failure
 * map passed to getMessage, using it to turn the stored failure reason into text. The result fills
 * the "possible_mm_problems_make_deal" template with eleven values.
 */
package fip.orders.common.notification;

import fip.base.common.FIPMessageFormat;
import fip.base.common.cp.CPRateFormat;
import fip.fxdeals.common.ILotFormatter;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.orders.common.OrderParams;
import fip.utils.i18n.ResourceFactory;
import fip.utils.i18n.ResourceHolder;
import fip.utils.i18n.StringFormatter;

import java.awt.Color;
import java.io.Serializable;
import java.util.Map;

public class PossibleMMProblemsMakeDealMessage implements IOrderNotificationMessage, Serializable {

    private static final long serialVersionUID = -7130003958765461806L;

    /**
     * This is the display name of the market maker, placed as given in the first template slot.
     */
    private String marketMaker;
    private OrderParams params;
    private long dealingDeskId;
    private int failureReason;
    private int errorCode;

    public PossibleMMProblemsMakeDealMessage(String marketMaker, OrderParams params, long dealingDeskId,
                                             int failureReason, int errorCode) {
        this.marketMaker = marketMaker;
        this.params = params;
        this.dealingDeskId = dealingDeskId;
        this.failureReason = failureReason;
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage(ICurrencyPairsCache currencyPairCache, ILotFormatter lotFormatter, Map failure) {

        IMMCurrencyPair cp = currencyPairCache.getCurrencyPair(dealingDeskId, params.getCurrencyPairId());

        ResourceHolder resourceHolder = ResourceFactory.defaultHolder();

        // Slot 2 is always an empty string, and here the account id comes before the rate, unlike
        // the Order-based notices. The failure text is looked up with the reason boxed as an
        // Integer and then cast to String. A missing key puts null in that slot, a non-String
        // value throws ClassCastException, and a null map throws NullPointerException.
        Object[] objectMessage = new Object[]{
                marketMaker,
                resourceHolder.getStringResource(params.getOrderType().getId()),
                "",
                StringFormatter.getDirectionString(params.getAmount()),
                lotFormatter.getFirstAmountStr(params.getAccountId(), (short) params.getCurrencyPairId(), params.getAmount()),
                cp.getBaseCurrencyId(),
                cp.getCounterCurrencyId(),
                String.valueOf(params.getAccountId()),
                CPRateFormat.fractionalPipsFormat(cp, params.getOrderRate()),
                (String) failure.get(failureReason),
                String.valueOf(errorCode)
        };

        return FIPMessageFormat.format(resourceHolder.getStringResource("possible_mm_problems_make_deal"), objectMessage);
    }

    @Override
    public Color getColor() {
        return ColorParser.computeColor("possible_mm_problems_make_deal_color");
    }

    @Override
    public String toString() {
        return "PossibleMMProblemsMakeDealMessage{" +
                "marketMaker='" + marketMaker + '\'' +
                ", params=" + params +
                ", dealingDeskId=" + dealingDeskId +
                ", failureReason=" + failureReason +
                ", errorCode=" + errorCode +
                '}';
    }
}
