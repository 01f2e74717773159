/*
 * Holds one order row for a pending-orders report, covering orders that are still open and orders
 * that have completed with a deal. The contingent flag, read only through isContingent, changes
 * what getOrderId, getPositionType and getOrderType return. Master and OCO ids are worked into the
 * id text. Trailing data extends the placement text only when all three of its values are present.
 * Amounts and rates are kept raw and formatted on read, with dates rendered in the caller's time
 * zone.
 */
package fip.reports.common;

import fip.base.common.cp.ICurrencyPair;
import fip.reports.common.util.SimpleFormat;

import java.util.Date;
import java.util.TimeZone;

public class ReportPendingOrder implements ReportConstants {
    private final Long orderId;
    private final Long ocoId;
    private final Date dateReceived;
    private final String placed;
    private final ICurrencyPair currencyPair;
    private final String orderType;
    private final Double amntBC;
    private final Long lotSize;
    private final Double rate;
    private final String orderState;
    /**
     * Boxed and possibly null. isContingent treats null as false.
     */
    private final Boolean isContingentType;
    private final Long masterOrderId;
    private final Date dateCompleted;
    private final Long dealId;
    private final Double executedRate;
    /**
     * initialOrderRate, trailingPips and pipPrice are used together in getPlaced; the extended
     * text appears only when all three are non-null.
     */
    private final Double initialOrderRate;
    private final Double trailingPips;
    private final Double pipPrice;
    private final Long ibrokerId;
    private final String ibrokerName;
    private final Long marketTakerId;
    private final String marketTakerShortName;
    private final Long accountId;
    private final String rmGroup;
    private final String externalAccountId;
    private final Boolean isEntryOrder;
    private final Long ticketId;
    /**
     * A primitive multiplier used only in getAmountCC and exposed as-is by getCfdMultiplier.
     */
    private final double cfdMultiplier;

    public ReportPendingOrder(Long orderId, Long ocoId, Date dateReceived, String placed,
                              ICurrencyPair currencyPair, String orderType, Double amntBC,
                              Long lotSize, Double rate, String orderState,
                              Boolean isContingentType, Long masterOrderId, Date dateCompleted,
                              Long dealId, Double executedRate, Double initialOrderRate,
                              Double trailingPips, Double pipPrice,
                              Long ibrokerId, String ibrokerName, Long marketTakerId,
                              String marketTakerShortName, Long accountId, String rmGroup,
                              String externalAccountId, Boolean isEntryOrder, Long ticketId,
                              double cfdMultiplier) {

        this.orderId = orderId;
        this.ocoId = ocoId;
        this.dateReceived = dateReceived;
        this.placed = placed;
        this.currencyPair = currencyPair;
        this.orderType = orderType;
        this.amntBC = amntBC;
        this.lotSize = lotSize;
        this.rate = rate;
        this.orderState = orderState;
        this.isContingentType = isContingentType;
        this.masterOrderId = masterOrderId;
        this.dateCompleted = dateCompleted;
        this.dealId = dealId;
        this.executedRate = executedRate;
        this.initialOrderRate = initialOrderRate;
        this.trailingPips = trailingPips;
        this.pipPrice = pipPrice;
        this.ibrokerId = ibrokerId;
        this.ibrokerName = ibrokerName;
        this.marketTakerId = marketTakerId;
        this.marketTakerShortName = marketTakerShortName;
        this.accountId = accountId;
        this.rmGroup = rmGroup;
        this.externalAccountId = externalAccountId;
        this.isEntryOrder = isEntryOrder;
        this.ticketId = ticketId;
        this.cfdMultiplier = cfdMultiplier;
    }

    /**
     * Builds the text by appending. For example, a non-contingent order 12 with OCO 4 gives "12
     * (OCO ID: 4)", and with master 9 as well gives "12 (Master Order ID: 9, OCO ID: 4)".
     */
    public String getOrderId() {
        String stringOrderId = "";

        // Contingent orders show their master and OCO ids instead of their own orderId. For
        // example, master 9 and OCO 4 give "Master Order ID: 9, OCO ID: 4".
        if (isContingent()) {
            if (masterOrderId != null) {
                stringOrderId = "Master Order ID: " + masterOrderId.toString();
            }
            if (ocoId != null) {
                stringOrderId += ", OCO ID: " + ocoId.toString();
            }
        } else {
            if (orderId != null) {
                stringOrderId = orderId.toString();
            }
            if (ocoId != null || masterOrderId != null) {
                stringOrderId += " (";

                if (masterOrderId != null) {
                    stringOrderId += "Master Order ID: " + masterOrderId.toString();
                }
                // The separator is added only when both ids will be printed, so a single id has no
                // stray comma.
                if (masterOrderId != null && ocoId != null) {
                    stringOrderId += ", ";
                }
                if (ocoId != null) {
                    stringOrderId += "OCO ID: " + ocoId.toString();
                }
                stringOrderId += ")";
            }
        }

        return stringOrderId;
    }

    public String getPositionType() {
        // For a contingent order, the conditional never evaluates amntBC, so a null amount is
        // allowed there. Otherwise the amount is unboxed and must be non-null.
        return isContingent() ? "CONTINGENT" : (amntBC > 0 ? "BUY" : "SELL");
    }

    public String getDirection() {
        // Unlike getPositionType, this ignores the contingent flag and looks only at the amount's
        // sign. A zero amount gives SELL.
        return amntBC > 0 ? "BUY" : "SELL";
    }

    public String getPlaced() {
        if (placed == null) {
            return "";
        } else if (initialOrderRate != null && trailingPips != null && pipPrice != null) {
            return placed + ", " + SimpleFormat.rate(initialOrderRate, currencyPair) + ", "
                    + SimpleFormat.pips(trailingPips);
        } else {
            return placed;
        }
    }

    public String getCurrencuPairAlias() {
        return currencyPair.getAlias();
    }

    public String getDateReceived(TimeZone timezone) {
        return SimpleFormat.date(dateReceived, "MM/dd/yyyy, H:mm:ss", timezone);
    }

    public String getOrderType() {
        // Adds the suffix to the stored type only for contingent orders; the field itself is
        // unchanged.
        return isContingent() ? orderType + ", Contingent" : orderType;
    }

    /**
     * Three-valued output: null gives "", true gives "Yes" and false gives "No".
     */
    public String isEntryOrder() {
        return (isEntryOrder == null) ? "" : isEntryOrder ? "Yes" : "No";
    }

    public String getTicketId() {
        return (ticketId == null) ? "" : ticketId.toString();
    }

    /**
     * Unboxes amntBC with no null check, unlike getAmountInLot, which returns "N/A" for a missing
     * amount or lot size.
     */
    public String getAmntBC() {
        return SimpleFormat.amount(Math.abs(amntBC));
    }

    public String getAmountInLot() {
        return (amntBC == null || lotSize == null) ? "N/A" : SimpleFormat.amount(amntBC, lotSize.intValue());
    }

    public String getRate() {
        return SimpleFormat.rate(rate, currencyPair);
    }

    /**
     * Computes |multiplier × amount × rate|. For example, a multiplier of 10, an amount of -3 and
     * a rate of 2000 give 60000. amntBC and rate must be non-null.
     */
    public String getAmountCC() {
        return SimpleFormat.amount8(Math.abs(cfdMultiplier * amntBC * rate));
    }

    public String getOrderState() {
        return orderState;
    }

    /**
     * Formats the completion time in the caller's zone. dateCompleted belongs to orders that have
     * finished.
     */
    public String detDateCompleted(TimeZone timezone) {
        return SimpleFormat.date(dateCompleted, "MM/dd/yyyy, H:mm:ss", timezone);
    }

    public Long getDealId() {
        return dealId;
    }

    /**
     * An order without an executed rate returns an empty string instead of a formatted rate.
     */
    public String getExecutedRate() {
        return executedRate == null ? "" : SimpleFormat.rate(executedRate, currencyPair);
    }

    public Long getIBrokerId() {
        return ibrokerId;
    }

    public String getIBrokerName() {
        return ibrokerName;
    }

    public Long getMarketTakerId() {
        return marketTakerId;
    }

    public String getMarketTakerShortName() {
        return marketTakerShortName;
    }

    public Long getAccountId() {
        return accountId;
    }

    public String getRMGroup() {
        return rmGroup;
    }

    public String getExternalAccountId() {
        return externalAccountId;
    }

    /**
     * Null-safe unboxing: only an explicit TRUE counts as contingent.
     */
    private boolean isContingent() {
        return (isContingentType != null && isContingentType);
    }

    public double getCfdMultiplier() {
        return cfdMultiplier;
    }
}
