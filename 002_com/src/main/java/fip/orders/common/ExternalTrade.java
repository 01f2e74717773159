/*
 * Serializable external-trade view of an Order. The static create methods copy the given order's
 * fields into a new instance through the Order constructor and setters. They then add the original
 * execution date, source, comments and commissions. The IExternalTrade getters map onto inherited
 * order fields: the trade id is the external order id, the rate is the execution rate, and the
 * execution date is the close time. Commissions stay settable after creation, while the other
 * added fields are final.
 */
package fip.orders.common;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * This class represents an external trade built from an order.
 */
public final class ExternalTrade extends Order implements IExternalTrade, Serializable {

    private static final long serialVersionUID = 3977445076566815862L;

    private final long originalTradeExecutionDate;
    private final String source;
    private final String comments;

    private double commissions;

    /**
     * Without a commissions value, NaN is stored, so getCommissions returns NaN until
     * setCommissions is called. Since NaN never equals itself, callers should test it with
     * Double.isNaN.
     */
    public static ExternalTrade create(final Order order, long originalTradeExecutionDate, @Nullable String sourse, @Nullable String comments) {
        return create(order, originalTradeExecutionDate, sourse, comments, Double.NaN);
    }

    public static ExternalTrade create(final Order order, long time, @Nullable String externalTradeSource, @Nullable String externalTradePlaceComments, double commissions) {
        return new ExternalTrade(order, time, externalTradeSource, externalTradePlaceComments, commissions);
    }

    /**
     * Private so that instances come only from create. The order must be non-null, because every
     * copied value is read from it.
     */
    private ExternalTrade(final Order order,
            long originalTradeExecutionDate,
            String externalTradeSource,
            String externalTradePlaceComments,
            double commissions)
    {
        // Passes the order's core fields in the super constructor's parameter order; the remaining
        // order data is copied by the setters and the assignment below.
        super(order.getOrderId(), order.getAccountId(), order.getCurrencyPairId(), order.getAmount(), order
				.getOrderType(), order.getStatus(), order.getOrderRate(), order.getOcoGroupId(), order.getIssuerId(), order.getPlaceTime(),
                order.getTrailingPips(), order.isOffline(), order.getActivationTime(), order.getExecRate(), order.getQuoteId(), order.getRespUserId(), order
                .getRdoId(), order.getCloseTime(), order.getExternalOrderId(), order.getRequestId(), order.isOpenTicketOrder());
        setSd(order.getSd());
        setMt4AgentMarkup(order.getMt4AgentMarkup());
        setMtPipPrice(order.getMtPipPrice());
        setMtTicketId(order.getMtTicketId());
        setRequestedPrice(order.getRequestedPrice());
        setMasterOrderId(order.getMasterOrderId());
        setSplit(order.isSplit());
        this.plDiffDelta = order.getPlDiffDelta();
        this.originalTradeExecutionDate = originalTradeExecutionDate;
        source = externalTradeSource;
        comments = externalTradePlaceComments;
        this.commissions = commissions;
    }

    public String getExternalTradeId() {
        return super.getExternalOrderId();
    }

    public double getRate() {
        return super.getExecRate();
    }

    public long getTradeExecutionDate() {
        return super.getCloseTime();
    }

    public long getOriginalTradeExecutionDate(){
        return originalTradeExecutionDate;
    }

    public String getSource() {
        return source;
    }

    public String getComments() {
        return comments;
    }

    /**
     * The output includes plDiffDelta but not commissions.
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder("");
        sb.append("fip.orders.common.ExternalTrade{");
        sb.append(super.toString()).append(", ");
        sb.append("originalTradeExecutionDate=").append(originalTradeExecutionDate).append(", ");
        sb.append("source=").append(source).append(", ");
        sb.append("comments=").append(comments).append(", ");
        // A separator precedes this entry, so the comments and plDiffDelta values stay apart in
        // the output.
        sb.append("plDiffDelta=").append(getPlDiffDelta());
        sb.append("}");
        return sb.toString();
    }

    /**
     * Requires the exact same class, so an Order never equals an ExternalTrade. On top of
     * Order.equals it compares the original execution date, comments and source; commissions are
     * not compared here.
     */
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final ExternalTrade that = (ExternalTrade)o;

        if (originalTradeExecutionDate != that.originalTradeExecutionDate) return false;
        if (comments != null ? !comments.equals(that.comments) : that.comments != null) return false;
        //noinspection RedundantIfStatement
        if (source != null ? !source.equals(that.source) : that.source != null) return false;
        return true;
    }

    /**
     * Mixes the same three added fields into super.hashCode with multiplier 29, folding the long
     * date's high and low halves together by XOR. The hash therefore follows the fields that
     * equals compares.
     */
    public int hashCode() {
        int result;
        result = super.hashCode();
        result = 29 * result + (int) (originalTradeExecutionDate ^ (originalTradeExecutionDate >>> 32));
        result = 29 * result + (source != null ? source.hashCode() : 0);
        result = 29 * result + (comments != null ? comments.hashCode() : 0);
        return result;
    }

    public double getCommissions() {
        return commissions;
    }

    /**
     * Commissions take no part in equals or hashCode, so changing them leaves both results
     * unchanged.
     */
    public void setCommissions(double commissions) {
        this.commissions = commissions;
    }
}
