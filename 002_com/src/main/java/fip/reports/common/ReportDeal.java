/*
 * Holds one executed deal as raw values and exposes most of them as display strings built by
 * SimpleFormat. The sign of the base-currency amount carries the direction: getDirection reads the
 * sign, while the amount getters drop it. Dates stay as Date objects and are formatted in whatever
 * time zone the caller passes. summary builds a new deal that copies this deal's descriptive
 * fields and replaces the amount and realized P/L with totals over a list of deals.
 */
package fip.reports.common;

import com.google.common.base.MoreObjects;

import fip.base.common.cp.ICurrencyPair;
import fip.reports.common.util.SimpleFormat;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ReportDeal implements Serializable {
   private static final long serialVersionUID = 1L;
   private final Long dealId;
   private final Date dateExecuted;
   private final Date originDate;
   private final ICurrencyPair currencyPair;
   /**
    * Signed: a value above zero means a buy and any other value a sell. It is unboxed by several
    * getters, so those getters need it to be non-null.
    */
   private final Double amntBC;
   private final Long lotSize;
   private final Double rate;
   private final Double commissions;
   private final Date valueDate;
   private final String origin;
   private final Long originId;
   private final Long ocoId;
   private final String originPlaced;
   private final Long ibrokerId;
   private final String ibrokerName;
   private final Long marketTakerId;
   private final String marketTakerShortName;
   private final Long accountId;
   private final String rmGroup;
   private final String externalAccountId;
   private final Double rpl;
   private final String externalOrderId;
   private final String source;
   private final String comments;
   private final Long ticketId;
   private final String tradingMode;
   /**
    * A primitive, so it cannot be null. Only getAmountCC reads it.
    */
   private final double cfdMultiplier;

   /**
    * Parameter order differs from field order: rpl through tradingMode come before the broker and
    * account block. cfdMultiplier comes last.
    */
   public ReportDeal(Long dealId, Date dateExecuted, Date originDate, ICurrencyPair currencyPair,
               Double amntBC, Long lotSize, Double rate, Double commissions,
               Date valueDate, String origin, Long originId, Long ocoId, String originPlaced,
               Double rpl, String externalOrderId, String source, String comments, Long ticketId, String tradingMode,
               Long ibrokerId, String ibrokerName, Long marketTakerId, String marketTakerShortName, Long accountId, String rmGroup,
               String externalAccountId, double cfdMultiplier) {
      this.dealId = dealId;
      this.dateExecuted = dateExecuted;
      this.originDate = originDate;
      this.currencyPair = currencyPair;
      this.amntBC = amntBC;
      this.lotSize = lotSize;
      this.rate = rate;
      this.commissions = commissions;
      this.valueDate = valueDate;
      this.origin = origin;
      this.originId = originId;
      this.ocoId = ocoId;
      this.originPlaced = originPlaced;
      this.rpl = rpl;
      this.externalOrderId = externalOrderId;
      this.source = source;
      this.comments = comments;
      this.ticketId = ticketId;
      this.ibrokerId = ibrokerId;
      this.ibrokerName = ibrokerName;
      this.marketTakerId = marketTakerId;
      this.marketTakerShortName = marketTakerShortName;
      this.accountId = accountId;
      this.rmGroup = rmGroup;
      this.externalAccountId = externalAccountId;
      this.tradingMode = tradingMode;
      this.cfdMultiplier = cfdMultiplier;
   }


   public Long getDealId(){
      return dealId;
   }

   /**
    * The same stored instant gives different strings for different zones, so the caller picks the
    * zone for each report.
    */
   public String getDateExecuted(TimeZone timezone) {
      return SimpleFormat.date(dateExecuted, "MM/dd/yyyy, H:mm:ss", timezone);
   }

   /**
    * Dereferences currencyPair directly, so the pair must be set for this getter to work.
    */
   public String getCurrencuPairAlias() {
      return currencyPair.getAlias();
   }

   /**
    * Only a strictly positive amount is reported as BUY; zero and negative amounts both give SELL.
    */
   public String getDirection(){
      return amntBC.doubleValue() > 0 ? "BUY" : "SELL";
   }

   public String getAmntBC() {
      // The sign is dropped because getDirection reports it separately. For example, -25000 is
      // formatted as 25000.
      return SimpleFormat.amount(Math.abs(amntBC));
   }

   public String getAmountInLot() {
      // Passes the signed amount together with the lot size narrowed to int. Both fields must be
      // non-null.
      return SimpleFormat.amount(amntBC, lotSize.intValue());
   }

   public String getRate() {
      return SimpleFormat.rate(rate, currencyPair);
   }

   public String getAmountCC() {
      // Computes |multiplier × amount × rate|. For example, a multiplier of 1, an amount of -10000
      // and a rate of 1.25 give 12500, formatted with amount8.
      return SimpleFormat.amount8(Math.abs(cfdMultiplier * amntBC * rate));
   }

   public String getCommission() {
      // A null commission is shown as 0.0; otherwise only its absolute value is shown.
      return SimpleFormat.amount((commissions == null ? 0.0 : Math.abs(commissions)));
   }

   public String getValueDate(TimeZone timezone) {
      return SimpleFormat.date(valueDate, "MM/dd/yyyy", timezone);
   }

   public String getOrigin() {
      return origin;
   }

   public String getOriginId() {
      // There are three outcomes. With no origin id the result is an empty string. With no OCO id
      // it is just the id, e.g. "5". With both it is, e.g., "5 (OCO ID: 7)".
      if (originId == null) {
         return "";
      }

      if (ocoId == null) {
         return String.valueOf(originId);
      }

      return originId + " (OCO ID: " + ocoId.toString() + ")";
   }

   public String getOriginPlaced() {
      return originPlaced;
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

   public String getMarketTarerShortName() {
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

   public String getRpl() {
      // A null P/L is shown as 0.0. Unlike the commission, the sign is kept.
      return SimpleFormat.amount((rpl == null ? 0.0 : rpl));
   }

   public String getTradingMode(){
      return tradingMode;
   }

   public String getExternalOrderId() {
      return externalOrderId;
   }

   public String getSource() {
      return source;
   }

   public String getComments() {
      return comments;
   }

   public Long getTicketId() {
      return ticketId;
   }

   /**
    * Iterates the list passed in, and the receiver contributes only if it is in that list. An
    * empty list yields a zero amount and zero P/L.
    */
   public ReportDeal summary(List<ReportDeal> deals) {
      double amntBC = 0;
      double rpl = 0;

      for (ReportDeal deal : deals) {
         // firstNonNull falls back to 0.0 for a null value, so a deal without an amount or P/L
         // adds nothing. For example, amounts 1000, -400 and null sum to 600.
         amntBC += MoreObjects.firstNonNull(deal.amntBC, 0.0);
         rpl += MoreObjects.firstNonNull(deal.rpl, 0.0);
      }

      // Every field other than the two totals is copied from this deal, including rate and
      // cfdMultiplier. So getAmountCC on the result multiplies this deal's rate by the summed
      // amount.
      return new ReportDeal(dealId, dateExecuted, originDate, currencyPair, amntBC,
            lotSize, rate, commissions, valueDate, origin, originId, ocoId, originPlaced, rpl,
            externalOrderId, source, comments, ticketId, tradingMode, ibrokerId, ibrokerName,
            marketTakerId, marketTakerShortName, accountId, rmGroup, externalAccountId, cfdMultiplier);
   }
}
