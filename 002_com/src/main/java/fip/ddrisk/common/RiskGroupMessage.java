/*
 * Serializable IMessage holding a sequence number, an mt id and an array of risky account ids,
 * with a compact one-line toString.
 */
package fip.ddrisk.common;

import com.google.common.base.Joiner;
import com.google.common.primitives.Longs;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

public class RiskGroupMessage implements IMessage, Serializable {
  public final static String MESSAGE_NAME = "RiskGroupMessage";
  private static final long serialVersionUID = 3192936314759602060L;
  private long seqNum;
  private long mtId;
  private long[] riskyAccountsArray;

  public RiskGroupMessage(long seqNum, long mtId, long[] riskyAccountsArray) {
    this.seqNum = seqNum;
    this.mtId = mtId;
    this.riskyAccountsArray = riskyAccountsArray;
  }

  @Override
  public String getMessageName() {
    return MESSAGE_NAME;
  }

  public long getMtId() {
    return mtId;
  }

  /**
   * Returns the stored array itself, so writes by a caller change this message's contents.
   */
  public long[] getRiskyAccountsArray() {
    return riskyAccountsArray;
  }

  public long getSeqNum() {
    return seqNum;
  }

  @Override
  public String toString() {
    // For mtId 7, seqNum 3 and accounts {10, 11} this builds "RGMessage MT#7 sn=3 A# 10,11"; an
    // empty array leaves nothing after "A# ".
    StringBuilder sb = new StringBuilder("RGMessage MT#")
      .append(mtId).append(" sn=")
      .append(seqNum).append(" A# ");
    Joiner.on(',').appendTo(sb, Longs.asList(riskyAccountsArray));
    return sb.toString();
  }
}
