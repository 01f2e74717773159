/*
 * Holds one liquidation record for an account: its id, the account and issuer ids, begin and
 * finish times and a one-letter status string. Only the status and finish time can change after
 * construction, and equality rests on the liquidation id alone.
 */
package fip.liquidation.common;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class AccountLiquidation implements Serializable {
  private static final long serialVersionUID = 5158047113978850555L;

  private long id;
  private long accountId;
  private long issuerId;
  private Timestamp beginTime;
  private Timestamp finishTime;
  private String status;

  public AccountLiquidation(long aLiquidationId, long anAccountId, long anIssuerId, Timestamp aBeginTime, String aStatus) {
    id = aLiquidationId;
    accountId = anAccountId;
    issuerId = anIssuerId;
    beginTime = aBeginTime;
    status = aStatus;
  }

  /**
   * Chains to the five-argument constructor, then sets the finish time, which otherwise stays
   * null.
   */
  public AccountLiquidation(long aLiquidationId, long anAccountId, long anIssuerId, Timestamp aBeginTime, Timestamp aFinishTime, String aStatus) {
    this(aLiquidationId, anAccountId, anIssuerId, aBeginTime, aStatus);
    finishTime = aFinishTime;
  }

  public long getId() {
    return id;
  }

  public long getAccountId() {
    return accountId;
  }

  public long getIssuerId() {
    return issuerId;
  }

  public String getLiquidationStatus() {
    return status;
  }

  public void setLiquidationStatus(String aStatus) {
    status = aStatus;
  }

  public Date getStartTime() {
    return beginTime;
  }

  public Date getFinishTime() {
    return finishTime;
  }

  public void setFinishTime(Timestamp aFinishTime) {
    finishTime = aFinishTime;
  }

  /**
   * Only the status strings A, B and S count as active; a null or any other status yields false.
   */
  public boolean isActive() {
    return "A".equals(status)
      || ("B".equals(status))
      || ("S".equals(status));
  }

  /**
   * Two records are equal when their ids match, whatever their status or times, and hashCode below
   * hashes that same id so hashed collections stay consistent.
   */
  public boolean equals(Object anObj) {
    if (anObj instanceof AccountLiquidation) {
      AccountLiquidation accountLiquidation = (AccountLiquidation)anObj;
      return accountLiquidation.id == this.id;
    } else return false;
  }

  public String toString(){
    return "id=" + id + ", status=" + status + ", accId=" + accountId + ", issuerId=" + issuerId;
  }

  @Override
  public int hashCode() {
    return Long.valueOf(id).hashCode();
  }
}
