/*
 * Holds one currency pair's agent and broker buy and sell markups in pips, together with the pip
 * price. Each markup getter converts pips to price units by multiplying by pipPrice and rounding
 * through value(). The direction methods pick the buy or sell figure from the sign of an amount.
 * MarkupUtil builds instances by dividing Markup values by their pip price.
 */
package fip.quotes.common.markup;

import com.google.common.base.MoreObjects;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;

/**
 * CP markup for one MTUser at specific MM.
 * 
 * 
 * @deprecated Use special utility or fields, depending on what you need. All, brocker and rteom markup can now be
 *             accessed.
 * @see MarkupUtil
 *  */
@Deprecated
public class CurrencyPairMarkup implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long currencyPairId;
    private final double agentBuyMarkup;
    private final double agentSellMarkup;
    private final double brokerBuyMarkup;
    private final double brokerSellMarkup;
    /**
     * Price of one pip; it is both the multiplier for every markup getter and the rounding
     * argument.
     */
    private final double pipPrice;

    public CurrencyPairMarkup(long currencyPairId, double agentBuyMarkup, double agentSellMarkup, double brokerBuyMarkup,
            double brokerSellMarkup, double pipPrice) {
        this.currencyPairId = currencyPairId;
        this.agentBuyMarkup = agentBuyMarkup;
        this.agentSellMarkup = agentSellMarkup;
        this.brokerBuyMarkup = brokerBuyMarkup;
        this.brokerSellMarkup = brokerSellMarkup;
        this.pipPrice = pipPrice;
    }

    /**
     * Only a strictly positive amount selects the buy value, so zero and negative amounts both get
     * the sell value. Example: amount -5 or 0 selects sell, and 5 selects buy.
     */
    private static double valueForDirection(double amount, double buyValue, double sellValue) {
        return amount > 0 ? buyValue : sellValue;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public double getPipPrice() {
        return pipPrice;
    }

    /**
     * Example: agentSellMarkup 2 pips with pipPrice 0.0001 gives 0.0002 before rounding.
     */
    public double getAgentSellMarkup() {
        return value(agentSellMarkup * pipPrice);
    }

    public double getAgentBuyMarkup() {
        return value(agentBuyMarkup * pipPrice);
    }

    public double getBrokerSellMarkup() {
        return value(brokerSellMarkup * pipPrice);
    }

    public double getBrokerBuyMarkup() {
        return value(brokerBuyMarkup * pipPrice);
    }

    /**
     * The pips are summed before the single multiply and round, so the result can differ slightly
     * from adding the two rounded getter results.
     */
    public double getAllBuyMarkups() {
        return value((brokerBuyMarkup + agentBuyMarkup) * pipPrice);
    }

    public double getAllSellMarkups() {
        return value((brokerSellMarkup + agentSellMarkup) * pipPrice);
    }

    public double getAllMarkupsForDirection(double amount) {
        return valueForDirection(amount, getAllBuyMarkups(), getAllSellMarkups());
    }

    public double getAgentMarkupForDirection(double amount) {
        return valueForDirection(amount, getAgentBuyMarkup(), getAgentSellMarkup());
    }

    public double getBrokerMarkupForDirection(double amount) {
        return valueForDirection(amount, getBrokerBuyMarkup(), getBrokerSellMarkup());
    }

    @Override
    public String toString() {
        // @formatter:off
        return MoreObjects.toStringHelper(this)
                .add("currencyPairId", currencyPairId)
                .add("agentBuyMarkup", agentBuyMarkup)
                .add("agentSellMarkup", agentSellMarkup)
                .add("brokerBuyMarkup", brokerBuyMarkup)
                .add("brokerSellMarkup", brokerSellMarkup)
                .add("pipPrice", pipPrice)
            .toString();
        // @formatter:on
    }

    /**
     * Every markup getter passes through here, so all of them share one rounding rule based on
     * pipPrice.
     */
    private double value(double markup) {
        return MathUtility.roundDouble(markup, pipPrice, 1);
    }
}
