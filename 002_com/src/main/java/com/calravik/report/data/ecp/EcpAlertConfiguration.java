/*
 * Immutable, serializable set of email alert settings for one account: recipient, optional CC,
 * sender, reply-to, a scheduling cron string, and a subject and template for each of the 24 hour
 * and 48 hour cases. Every field except the CC address must be non-null, and the constructor
 * enforces this.
 */
package com.calravik.report.data.ecp;

import com.google.common.base.Preconditions;

import java.io.Serializable;

import javax.annotation.Nullable;

public class EcpAlertConfiguration implements Serializable {
  private static final long serialVersionUID = 1L;

  private final long ecpAccountId;
  private final String emailTo;
  @Nullable
  private final String emailCc;
  private final String emailFrom;
  private final String emailReplyTo;
  /**
   * The cron expression is kept as an opaque string; its syntax is not parsed or checked here.
   */
  private final String schedulingCron;
  private final String subject24h;
  private final String subject48h;
  private final String template24h;
  private final String template48h;

  /**
   * Each required argument goes through Guava's Preconditions.checkNotNull, which throws a
   * NullPointerException carrying the parameter name, so a null template48h fails with the message
   * "template48h". emailCc is the only argument left unchecked, and empty strings are accepted.
   */
  public EcpAlertConfiguration(long ecpAccountId, String emailTo, @Nullable String emailCc, String emailFrom,
      String emailReplyTo, String schedulingCron, String subject24h, String subject48h, String template24h,
      String template48h) {
    this.ecpAccountId = ecpAccountId;
    this.emailTo = Preconditions.checkNotNull(emailTo, "emailTo");
    this.emailCc = emailCc;
    this.emailFrom = Preconditions.checkNotNull(emailFrom, "emailFrom");
    this.emailReplyTo = Preconditions.checkNotNull(emailReplyTo, "emailReplyTo");
    this.schedulingCron = Preconditions.checkNotNull(schedulingCron, "schedulingCron");
    this.subject24h = Preconditions.checkNotNull(subject24h, "subject24h");
    this.subject48h = Preconditions.checkNotNull(subject48h, "subject48h");
    this.template24h = Preconditions.checkNotNull(template24h, "template24h");
    this.template48h = Preconditions.checkNotNull(template48h, "template48h");
  }

  public long getEcpAccountId() {
    return ecpAccountId;
  }

  public String getEmailTo() {
    return emailTo;
  }

  @Nullable
  public String getEmailCc() {
    return emailCc;
  }

  public String getEmailFrom() {
    return emailFrom;
  }

  public String getEmailReplyTo() {
    return emailReplyTo;
  }

  public String getSchedulingCron() {
    return schedulingCron;
  }

  public String getSubject24h() {
    return subject24h;
  }

  public String getSubject48h() {
    return subject48h;
  }

  public String getTemplate24h() {
    return template24h;
  }

  public String getTemplate48h() {
    return template48h;
  }
}
