/*
 * Holds a serializable snapshot of one logged-in user for an online-users report: login time,
 * account count, aggregate margin figures and broker and user identity. Unlike ReportCustomerInfo,
 * the money getters return formatted strings, and a null value becomes an empty string instead of
 * zero. The login time is formatted in the time zone the caller supplies.
 */
package fip.reports.common;

import fip.reports.common.util.SimpleFormat;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;

public class ReportOnlineUser implements Serializable {

   private static final long serialVersionUID = -6342376117319841879L;

   private final Date loginDate;
   /**
    * Boxed, so it may be null. It is returned unchanged.
    */
   private final Integer numberOfAccounts;
   private final Double cod;
   private final Double upl;
   private final Double trdMargED;
   private final Double mntMargED;
   private final Double liqMargED;

   private final Long ibrokerId;
   private final String ibrokerName;
   private final Long userId;
   private final String userType;
   private final String loginName;
   private final String tradingMode;

   public ReportOnlineUser(Date loginDate, Integer numberOfAccounts, Double cod, Double upl,
                       Double trdMargED, Double mntMargED, Double liqMargED,
                       Long ibrokerId, String ibrokerName, Long userId, String userType,
                       String loginName, String tradingMode) {
      this.loginDate = loginDate;
      this.numberOfAccounts = numberOfAccounts;
      this.cod = cod;
      this.upl = upl;
      this.trdMargED = trdMargED;
      this.mntMargED = mntMargED;
      this.liqMargED = liqMargED;
      this.ibrokerId = ibrokerId;
      this.ibrokerName = ibrokerName;
      this.userId = userId;
      this.userType = userType;
      this.loginName = loginName;
      this.tradingMode = tradingMode;
   }

   /**
    * Formatted at read time in the caller's zone; the Date itself is unchanged.
    */
   public String getLoginDate(TimeZone timezone) {
      return SimpleFormat.date(loginDate, "MM/dd/yyyy, H:mm:ss", timezone);
   }

   public Integer getNumberOfAccounts() {
      return numberOfAccounts;
   }

   public String getCod() {
      // The null check comes before formatting, so an absent value gives "" and a real 0.0 still
      // goes through SimpleFormat.amount. The four getters below use the same pattern.
      return cod == null ? "" : SimpleFormat.amount(cod);
   }

   public String getUpl() {
      return upl == null ? "" : SimpleFormat.amount(upl);
   }

   public String getTrdMargED() {
      return trdMargED == null ? "" : SimpleFormat.amount(trdMargED);
   }

   public String getMntMargED() {
      return mntMargED == null ? "" : SimpleFormat.amount(mntMargED);
   }

   public String getLiqMargED() {
      return liqMargED == null ? "" : SimpleFormat.amount(liqMargED);
   }

   public Long getIBrokerId() {
      return ibrokerId;
   }

   public String getIBrokerName() {
      return ibrokerName;
   }

   public Long getUserId() {
      return userId;
   }

   public String getUserType() {
      return userType;
   }

   public String getLoginName() {
      return loginName;
   }

   /**
    * Returned raw; ReportCustomerInfo, by contrast, passes its trading mode through
    * SimpleFormat.tradingMode.
    */
   public String getTradingMode(){
      return tradingMode;
   }
}
