/*
 * One immutable row of markups for a single currency pair. It holds agent and broker buy and sell
 * values plus a pip price, and returns them exactly as stored, with no pip conversion or rounding.
 * MarkupUtil divides these values by pipPrice to get pips, so here they are treated as price
 * units.
 */
package fip.quotes.common.markup;

import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * Table dictionary row<br>
 * NAME: MARKUP
 */
public class Markup implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Currency pair id; MarkupSet uses it as the map key.
     */
    private final long cpId;
    private final double agentBuyMarkup;
    private final double agentSellMarkup;
    private final double brokerBuyMarkup;
    private final double brokerSellMarkup;
    private final double pipPrice;

    public Markup(long cpId, double agentBuyMarkup, double agentSellMarkup, double brokerBuyMarkup,
            double brokerSellMarkup, double pipPrice) {
        this.cpId = cpId;
        this.agentBuyMarkup = agentBuyMarkup;
        this.agentSellMarkup = agentSellMarkup;
        this.brokerBuyMarkup = brokerBuyMarkup;
        this.brokerSellMarkup = brokerSellMarkup;
        this.pipPrice = pipPrice;
    }

    public long getCpId() {
        return cpId;
    }

    public double getAgentBuyMarkup() {
        return agentBuyMarkup;
    }

    public double getAgentSellMarkup() {
        return agentSellMarkup;
    }

    public double getBrokerBuyMarkup() {
        return brokerBuyMarkup;
    }

    public double getBrokerSellMarkup() {
        return brokerSellMarkup;
    }

    public double getPipPrice() {
        return pipPrice;
    }

    /**
     * Plain sum with no rounding. Example: broker 0.0001 plus agent 0.0002 gives 0.0003.
     */
    public double getFullBuyMarkup() {
        return brokerBuyMarkup + agentBuyMarkup;
    }

    public double getFullSellMarkup() {
        return brokerSellMarkup + agentSellMarkup;
    }

    @Override
    public String toString() {
        // @formatter:off
        return MoreObjects.toStringHelper(this)
                .add("cpId", cpId)
                .add("agentBuyMarkup", agentBuyMarkup)
                .add("agentSellMarkup", agentSellMarkup)
                .add("brokerBuyMarkup", brokerBuyMarkup)
                .add("brokerSellMarkup", brokerSellMarkup)
                .add("pipPrice", pipPrice)
            .toString();
        // @formatter:on
    }
}
