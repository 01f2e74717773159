/*
 * Holds the state of a client order as a mutable serializable bean: identifiers, an amount whose
 * sign gives the direction, a one-character status code, rates, times and an array of contingent
 * child orders. The full constructor checks the type and status and trims the external and request
 * ids, while most setters store values unchecked. The status and type predicates read these fields
 * to classify the order, and toString and getOrderIdString render them as text. Equality and
 * hashing read orderId alone, so changing orderId on an order held in a hash set or map loses it
 * there.
 */
package fip.orders.common;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Arrays;

/** Client order base abstraction.  */
public class Order implements Serializable {

    private static final long serialVersionUID = -8598376225705328023L;

    private long ticketId = 0;
    private long orderId;
    private long accountId;
    private long currencyPairId;
    private double amount;
    private OrderType orderType = OrderType.UNDEFINED;
    private String status;
    private double orderRate;
    private long ocoGroupId;
    private long masterOrderId;
    private long issuerId;
    private long placeTime;
    private double trailingPips;
    private boolean isOffline;
    private long activationTime;
    private double execRate;
    /**
     * Starts as NaN so that "not yet set" differs from a zero fill; only setExecutedAmount changes
     * it.
     */
    private double executedAmount = Double.NaN;
    private long quoteId;
    private long respUserId;
    private long rdoId;
    private long closeTime;
    /**
     * Starts as an empty array rather than null, so toStringContingent and callers of
     * getContingentPart can iterate at once; addContingentPart replaces it with a longer copy on
     * each add.
     */
    private Order[] contingentPart = new Order[0];
    private String externalOrderId;
    private String externalTraderId;
    private String requestId;
    private boolean isOpenTicketOrder;
    private long ticketIdPair;
    private TicketCloseReason ticketCloseReason;
    private long rdealId;
    private double sd;
    private double mtPipPrice;
    private double requestedPrice;
    private String mtTicketId;
    private int mt4AgentMarkup;
    private String comments;
    private long leaderDealId;
    private long leaderTicketId;
    private long socialSessionId;
    private SignalType signalType;

    /**
     * toString prints this value unless it is NaN; its default is 0.0, so a fresh order prints
     * plDiffDelta= 0.0.
     */
    protected double plDiffDelta;

    /**
     * Transient, so it is not serialized and reads back as 0.0; canRateBeImproved is then false
     * and applyRateImprovement does nothing.
     */
    private transient double rateImprovementLimit;

    /**
     * Transient like the two fields around it; after deserialization the initializer does not run,
     * so this field is null and isSplit is false.
     */
    private transient OrderType.OrderSubType orderSubType = OrderType.OrderSubType.DEFAULT;
    private transient boolean isSplit = false;

    public Order() {
    }

    /**
     * Delegates to the full constructor with zero activationTime, execRate, quoteId, respUserId,
     * rdoId and closeTime, so the same type and status checks apply.
     */
    public Order(long orderId, long accountId, long currencyPairId, double amount,
            OrderType orderType, String status, double orderRate, long ocoGroupId, long issuerId,
            long placeTime, double trailingPips, boolean offline, String externalOrderId,
            String requestId, boolean isOpenTicketOrder) {
        this(orderId, accountId, currencyPairId, amount, orderType, status, orderRate, ocoGroupId,
                issuerId, placeTime, trailingPips, offline, 0, 0, 0, 0, 0, 0, externalOrderId, requestId,
                isOpenTicketOrder);
    }

    public Order(long orderId, long accountId, long currencyPairId, double amount,
            OrderType orderType, String status, double orderRate, long ocoGroupId, long issuerId,
            long placeTime, double trailingPips, boolean offline, long activationTime,
            double execRate, long quoteId, long respUserId, long rdoId, long closeTime,
            String externalOrderId, String requestId, boolean isOpenTicketOrder) {
        this.orderId = orderId;
        this.accountId = accountId;
        this.currencyPairId = currencyPairId;
        this.amount = amount;
        Preconditions.checkNotNull(orderType, "OrderType is null");
        this.orderType = orderType;
        // Status must be exactly one character, such as "A"; null, "" or "AB" throw
        // IllegalArgumentException, which keeps the single-letter comparisons in the status
        // predicates meaningful.
        Preconditions.checkArgument(status != null && status.length() == 1,
                "Invalid status symbol %s", status);
        this.status = status;
        this.orderRate = orderRate;
        this.ocoGroupId = ocoGroupId;
        this.issuerId = issuerId;
        this.trailingPips = trailingPips;
        this.placeTime = placeTime;
        this.isOffline = offline;
        this.activationTime = activationTime;
        this.execRate = execRate;
        this.quoteId = quoteId;
        this.respUserId = respUserId;
        this.rdoId = rdoId;
        this.closeTime = closeTime;
        // Null or blank ids become "", and other ids are trimmed, so "  X1 " is stored as "X1";
        // getOrderIdString then omits the suffix for "".
        this.externalOrderId = externalOrderId != null && !externalOrderId.trim().isEmpty() ?
                externalOrderId.trim() : "";
        this.requestId = requestId != null && !requestId.trim().isEmpty() ? requestId.trim() : "";
        this.isOpenTicketOrder = isOpenTicketOrder;
    }

    /**
     * Sets only orderId, so status stays null and every status predicate returns false; orderType
     * stays UNDEFINED, and externalOrderId and requestId stay null.
     */
    public Order(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Example: ordId 42, ocoGroupId 7, dealId 9 and externalOrderId " E1 " give "42 (OCO 7) / 9
     * (extOrdId#  E1 )". Zero or negative group and deal ids are left out, and the external id is
     * checked trimmed but appended as given.
     */
    public static String getOrderIdString(long ordId, long ocoGroupId, long dealId,
            String externalOrderId) {
        StringBuilder result = new StringBuilder();

        result.append(ordId);

        if (ocoGroupId > 0) {
            result.append(" (OCO ").append(ocoGroupId).append(")");
        }

        if (dealId > 0) {
            result.append(" / ").append(dealId);
        }

        if (externalOrderId != null && !externalOrderId.trim().isEmpty()) {
            result.append(" (extOrdId# ").append(externalOrderId).append(")");
        }

        return result.toString();
    }

    public String getExternalTraderId() {
        return externalTraderId;
    }

    public void setExternalTraderId(String externalTraderId) {
        this.externalTraderId = externalTraderId;
    }

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        // Unlike the constructors, which accept any id, this setter rejects zero and negative
        // values with IllegalArgumentException.
        Preconditions.checkArgument(orderId > 0, "Impossible orderId=%s", orderId);
        this.orderId = orderId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        Preconditions.checkArgument(accountId > 0, "Impossible accountId=%s", accountId);
        this.accountId = accountId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public void setCurrencyPairId(long aCurrencyPairId) {
        this.currencyPairId = aCurrencyPairId;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        Preconditions.checkNotNull(orderType, "OrderType is null");
        this.orderType = orderType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        // Applies the same one-character rule as the full constructor, with a different message.
        Preconditions.checkArgument(status != null && status.length() == 1,
                "Impossible status=%s", status);
        this.status = status;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double aAmount) {
        this.amount = aAmount;
    }

    public double getExecRate() {
        return execRate;
    }

    public void setExecRate(double aExecRate) {
        this.execRate = aExecRate;
    }

    public double getExecutedAmount() {
        return executedAmount;
    }

    public void setExecutedAmount(double executedAmount) {
        this.executedAmount = executedAmount;
    }

    public long getOcoGroupId() {
        return ocoGroupId;
    }

    public void setOcoGroupId(long ocoGroupId) {
        this.ocoGroupId = ocoGroupId;
    }

    public long getMasterOrderId() {
        return masterOrderId;
    }

    public void setMasterOrderId(long masterOrderId) {
        this.masterOrderId = masterOrderId;
    }

    public double getTrailingPips() {
        return trailingPips;
    }

    public void setTrailingPips(double trailingPips) {
        this.trailingPips = trailingPips;
    }

    public long getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(long aQuoteId) {
        this.quoteId = aQuoteId;
    }

    public double getOrderRate() {
        return orderRate;
    }

    public void setOrderRate(double aOrderRate) {
        this.orderRate = aOrderRate;
    }

    /**
     * A positive execRate wins over orderRate; with execRate 0 (as the short constructor leaves
     * it) and orderRate 1.1, the result is 1.1.
     */
    public double getActualRate() {
        return execRate > 0 ? execRate : orderRate;
    }

    public long getPlaceTime() {
        return placeTime;
    }

    public void setPlaceTime(long aPlaceTime) {
        this.placeTime = aPlaceTime;
    }

    public long getActivationTime() {
        return activationTime;
    }

    public void setActivationTime(long aActivationTime) {
        this.activationTime = aActivationTime;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long aCloseTime) {
        this.closeTime = aCloseTime;
    }

    public long getRdoId() {
        return rdoId;
    }

    public void setRdoId(long aRdoId) {
        this.rdoId = aRdoId;
    }

    public long getRespUserId() {
        return respUserId;
    }

    public void setRespUserId(long aRespUserId) {
        this.respUserId = aRespUserId;
    }

    public long getIssuerId() {
        return issuerId;
    }

    public void setIssuerId(long issuerId) {
        this.issuerId = issuerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof means that an instance of a subclass
        // never equals a plain Order with the same orderId.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Order order = (Order) o;

        return orderId == order.orderId;
    }

    @Override
    public int hashCode() {
        // Reads only orderId, which keeps it consistent with equals; the cast keeps the low 32
        // bits of the id.
        return (int) orderId;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        this.isOffline = offline;
    }

    public boolean isClosed() {
        // Closed means status E or S (executed), C, R or N; W, A, L and a null status all count as
        // not closed.
        return isExecuted() || isCanceled() || isRejected() || isNotAccepted();
    }

    public boolean isCanceled() {
        return "C".equals(status);
    }

    public boolean isRejected() {
        return "R".equals(status);
    }

    public boolean isNotAccepted() {
        return "N".equals(status);
    }

    public boolean isWaiting() {
        return "W".equals(status);
    }

    public boolean isBuyDirection() {
        // Direction comes from the sign of amount, so a zero amount is neither buy nor sell.
        return amount > 0;
    }

    public boolean isSellDirection() {
        return amount < 0;
    }

    public boolean isActive() {
        return "A".equals(status);
    }

    public boolean isExecuted() {
        return "E".equals(status) || "S".equals(status);
    }

    public boolean isLocked() {
        return "L".equals(status);
    }

    public boolean isStopOrder() {
        return this.orderType.isStop();
    }

    public boolean isLimitOrder() {
        return this.orderType.isLimit();
    }

    public boolean isMarketOrder() {
        return this.orderType.isMarket();
    }

    public boolean isPendingOrder() {
        // Only the LIMIT, STOP and OCO constants count as pending, because each type check
        // compares with a single constant; LIMIT_FOK, for example, is not pending.
        return isLimitOrder() || isStopOrder() || this.orderType.isOCO();
    }

    public boolean isOCOOrder() {
        return this.orderType.isOCO();
    }

    public boolean isOCOPart() {
        // Checks membership of an OCO group by a positive group id, independently of whether the
        // type itself is OCO.
        return ocoGroupId > 0;
    }

    public boolean isTrailingStopOrder() {
        // Requires the STOP type and positive trailingPips; a stop order with 0 pips is a plain
        // stop.
        return isStopOrder() && (trailingPips > 0);
    }

    public boolean isContingentPart() {
        return masterOrderId > 0;
    }

    public boolean isOpenTicketOrder() {
        // A contingent part (masterOrderId > 0) never reports itself as an open-ticket order,
        // whatever the stored flag says; toString still prints the raw flag.
        if (isContingentPart()) {
            return false;
        }
        return isOpenTicketOrder;
    }

    public void setOpenTicketOrder(boolean openTicketOrder) {
        isOpenTicketOrder = openTicketOrder;
    }

    public Order[] getContingentPart() {
        return contingentPart;
    }

    /**
     * A null array is ignored, and each element goes through the single-order add, which skips
     * null elements.
     */
    public void addContingentPart(Order[] orders) {
        if (orders != null) {
            for (Order order : orders) {
                addContingentPart(order);
            }
        }
    }

    public double getSd() {
        return sd;
    }

    public void setSd(double sd) {
        this.sd = sd;
    }

    public double getMtPipPrice() {
        return mtPipPrice;
    }

    public void setMtPipPrice(double mtPipPrice) {
        this.mtPipPrice = mtPipPrice;
    }

    public double getRequestedPrice() {
        return requestedPrice;
    }

    public void setRequestedPrice(double requestedPrice) {
        this.requestedPrice = requestedPrice;
    }

    /**
     * Copies into an array one element longer and appends the order, so insertion order is kept
     * and each add costs one full copy.
     */
    public void addContingentPart(Order order) {
        if (order != null) {
            Order[] newContingentPart = new Order[contingentPart.length + 1];
            System.arraycopy(contingentPart, 0, newContingentPart, 0, contingentPart.length);
            newContingentPart[newContingentPart.length - 1] = order;
            contingentPart = newContingentPart;
        }
    }

    public boolean hasContingentPart() {
        return (contingentPart != null) && (contingentPart.length > 0);
    }

    public String getExternalOrderId() {
        return externalOrderId;
    }

    public void setExternalOrderId(String externalOrderId) {
        // Unlike the constructor, a null value throws NullPointerException here instead of
        // becoming ""; a blank value is stored as "".
        Preconditions.checkNotNull(externalOrderId, "externalOrderId must not be null");
        this.externalOrderId = externalOrderId.trim();
    }

    public String getOrderIdString() {
        // rdoId fills the deal slot of the label, so it appears after " / " only when it is
        // positive.
        return getOrderIdString(orderId, ocoGroupId, rdoId, externalOrderId);
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        Preconditions.checkNotNull(requestId, "requestId must not be null");
        // Unlike the constructor, this setter does not trim the value.
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        // Optional sections appear only when set: execRate when positive, masterOrderId when
        // positive, and either mtPrice with sd when mtPipPrice is positive or mt4agentMarkup
        // otherwise. Contingent parts are rendered through their own toString at the end.
        return "fip.orders.common.Order{" + "orderId=" + this.orderId + ", cpId=" +
                this.currencyPairId + ", accId=" + this.accountId + ", type= " + this.orderType +
                ", amount=" + this.amount + ", orderRate=" + this.orderRate +
                (this.execRate > 0d ? ", execRate=" + this.execRate : "") +
                ", rdoId=" + this.rdoId + ", status=" + this.status + ", externalOrderId=" +
                this.externalOrderId + (this.masterOrderId > 0 ? ", masterOrderId=" +
                this.masterOrderId : "") + ", isOpenTicketOrder=" + this.isOpenTicketOrder +
                ", ticketId=" + this.ticketId + ", quoteId=" + this.quoteId +
                (ticketCloseReason == null ? "" : ", ticketCloseReason=" + ticketCloseReason) +
                (ticketIdPair == 0 ? "" : ", ticketIdPair=" + ticketIdPair) + ", positionId=" +
                rdealId +
                (mtPipPrice > 0 ? ", mtPrice=" + mtPipPrice + ", sd=" + sd :
                        ", mt4agentMarkup=" + mt4AgentMarkup) +
                (mtTicketId != null ? " mtTicketId = " + mtTicketId : "") +
                (requestedPrice > 0 ? " requestedPrice= " + requestedPrice : "") +
                (!OrderType.OrderSubType.DEFAULT.equals(orderSubType) ? ", subType=" + orderSubType : " ") +
                (comments != null ? " comments= " + comments : "") +
                (leaderDealId > 0 ? ", leaderDealId= " + this.leaderDealId : "") +
                (leaderTicketId > 0 ? ", leaderTicketId= " + this.leaderTicketId : "") +
                (Double.isNaN(plDiffDelta) ? "" : ", plDiffDelta= " + this.plDiffDelta) +
                (canRateBeImproved() ? ", rateImprovementLimit= " + this.rateImprovementLimit : "") +
                toStringContingent() + "}";
    }

    private String toStringContingent() {
        if (this.getContingentPart() == null || this.getContingentPart().length == 0) {
            return "";
        }
        return " contingent=[" + Arrays.toString(this.getContingentPart()) + "]";
    }

    public OrderType.OrderSubType getOrderSubType() {
        return orderSubType;
    }

    public void setOrderSubType(OrderType.OrderSubType orderSubType) {
        this.orderSubType = orderSubType;
    }

    public long getTicketIdPair() {
        return ticketIdPair;
    }

    public void setTicketIdPair(long ticketIdPair) {
        this.ticketIdPair = ticketIdPair;
    }

    public long getLeaderDealId() {
        return leaderDealId;
    }

    public void setLeaderDealId(long leaderDealId) {
        this.leaderDealId = leaderDealId;
    }

    public void setLeaderTicketId(long leaderTicketId) {
        this.leaderTicketId = leaderTicketId;
    }

    public long getLeaderTicketId() {
        return this.leaderTicketId;
    }

    public long getSocialSessionId() {
        return socialSessionId;
    }

    public void setSocialSessionId(long socialSessionId) {
        this.socialSessionId = socialSessionId;
    }

    public SignalType getSignalType() {
        return signalType;
    }

    public void setSignalType(SignalType signalType) {
        this.signalType = signalType;
    }

    public TicketCloseReason getTicketCloseReason() {
        return ticketCloseReason;
    }

    public void setTicketCloseReason(TicketCloseReason masterTicketInClosingBy) {
        this.ticketCloseReason = masterTicketInClosingBy;
    }

    public long getRdealId() {
        return rdealId;
    }

    public void setRdealId(long rdealId) {
        this.rdealId = rdealId;
    }

    public String getMtTicketId() {
        return mtTicketId;
    }

    public void setMtTicketId(String mtTicketId) {
        this.mtTicketId = mtTicketId;
    }

    public int getMt4AgentMarkup() {
        return mt4AgentMarkup;
    }

    public void setMt4AgentMarkup(int mt4AgentMarkup) {
        this.mt4AgentMarkup = mt4AgentMarkup;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public boolean isTrueMarket() {
        return OrderType.TRUE_MARKET.equals(orderType);
    }

    public double getPlDiffDelta() {
        return plDiffDelta;
    }

    public void setPlDiffDelta(double plDiffDelta) {
        this.plDiffDelta = plDiffDelta;
    }

    public boolean isSplit() {
        return isSplit;
    }

    public void setSplit(boolean split) {
        isSplit = split;
    }

    public void setRateImprovementLimit(double rateImprovementLimit) {
        this.rateImprovementLimit = rateImprovementLimit;
    }

    public double getRateImprovementLimit() {
        return rateImprovementLimit;
    }

    /**
     * Overwrites execRate with the limit only when the limit is positive, after which
     * getActualRate returns that limit.
     */
    public void applyRateImprovement() {
        if (canRateBeImproved()) {
            setExecRate(rateImprovementLimit);
        }
    }

    public boolean canRateBeImproved() {
        return rateImprovementLimit > 0.0;
    }
}
