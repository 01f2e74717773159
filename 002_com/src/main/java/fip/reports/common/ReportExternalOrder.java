/*
 * Holds one order row for an external-order report. Direction and counter-currency amount arrive
 * already computed and are kept as given; the getters only format them. Amounts are shown without
 * sign, while P/L keeps its sign. Place and close times are formatted in the time zone the caller
 * passes.
 */
package fip.reports.common;

import fip.base.common.cp.ICurrencyPair;
import fip.reports.common.util.SimpleFormat;

import java.util.Date;
import java.util.TimeZone;

public class ReportExternalOrder {
    private final Long orderId;
    private final Long ticketId;
    private final String orderType;
    private final String orderStatus;
    private final String externalOrderId;
    private final String issuerLogin;
    private final String source;
    private final String comments;
    private final Date placeTime;
    private final Date closeTime;
    private final ICurrencyPair currencyPair;
    private final String direction;
    private final Double amntBC;
    private final Long lotSize;
    private final Double rate;
    private final Double amntCC;
    private final Double pl;
    private final Double commissions;

    public ReportExternalOrder(Long orderId, Long ticketId, String orderType, String orderStatus,
                               String externalOrderId, String issuerLogin, String source, String comments, Date placeTime,
                               Date closeTime, ICurrencyPair currencyPair, String direction,
                               Double amntBC, Long lotSize, Double rate, Double amntCC, Double pl,
                               Double commissions) {

        this.orderId = orderId;
        this.ticketId = ticketId;
        this.orderType = orderType;
        this.orderStatus = orderStatus;
        this.externalOrderId = externalOrderId;
        this.issuerLogin = issuerLogin;
        this.source = source;
        this.comments = comments;
        this.placeTime = placeTime;
        this.closeTime = closeTime;
        this.currencyPair = currencyPair;
        this.direction = direction;
        this.amntBC = amntBC;
        this.lotSize = lotSize;
        this.rate = rate;
        this.amntCC = amntCC;
        this.pl = pl;
        this.commissions = commissions;
    }

    /**
     * String.valueOf on a Long returns the text "null" when orderId is null, rather than an empty
     * string.
     */
    public String getOrderId() {
        return String.valueOf(orderId);
    }

    public Long getTicketId() {
        return ticketId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getExternalOrderId() {
        return externalOrderId;
    }

    public String getIssuerLogin() {
        return issuerLogin;
    }

    public String getSource() {
        return source;
    }

    public String getComments() {
        return comments;
    }

    /**
     * Formatted for the zone given, so the same order shows different clock times in different
     * zones.
     */
    public String getPlaceTime(TimeZone timezone) {
        return SimpleFormat.date(placeTime, "MM/dd/yyyy, H:mm:ss", timezone);
    }

    public String getCloseTime(TimeZone timezone) {
        return SimpleFormat.date(closeTime, "MM/dd/yyyy, H:mm:ss", timezone);
    }

    /**
     * Dereferences currencyPair directly, so it must be non-null.
     */
    public String getAlias() {
        return currencyPair.getAlias();
    }

    public String getDirection() {
        return direction;
    }

    /**
     * The sign is dropped here; the direction comes from the separate direction field rather than
     * from the amount's sign.
     */
    public String getAmntBC() {
        return SimpleFormat.amount(Math.abs(amntBC));
    }

    /**
     * Despite its name, this returns the signed amount formatted against the lot size, the same
     * call ReportDeal.getAmountInLot makes, not the lot size itself. amntBC and lotSize must be
     * non-null.
     */
    public String getLotSize() {
        return SimpleFormat.amount(amntBC, lotSize.intValue());
    }

    public String getRate() {
        return SimpleFormat.rate(rate, currencyPair);
    }

    /**
     * amntCC is supplied by the caller and is not derived from amount and rate as in ReportDeal;
     * only its absolute value is formatted.
     */
    public String getAmntCC() {
        return SimpleFormat.amount8(Math.abs(amntCC));
    }

    /**
     * A null P/L is shown as 0.0, and a loss keeps its minus sign.
     */
    public String getPl() {
        return SimpleFormat.amount(pl == null ? 0.0 : pl);
    }

    /**
     * A null commission is shown as 0.0; otherwise the absolute value is shown.
     */
    public String getCommissions() {
        return SimpleFormat.amount(commissions == null ? 0.0 : Math.abs(commissions));
    }
}
