/*
 * Immutable value holding the attributes of one logged-in session as reported at login. Equality
 * and hash code depend on the session id alone, so two instances with the same id are
 * interchangeable as map keys even if other fields differ.
 */
package com.calravik.connector.core.transport;

import com.calravik.connector.core.Permissions;
import com.calravik.connector.core.TransportProxy;

import java.util.Date;
import java.util.Objects;

public final class TransportSession implements TransportProxy.Session {

  private final long id;
  private final long userId;
  private final long businessPartyId;
  private final long dealingDeskId;
  private final TransportProxy.BPartyType businessPartyType;
  private final long pingTimeout;
  private final String bpartyFullName;
  private final boolean isIntegrationMode;
  private final Permissions permissions;
  private final String recentBuild;
  private final String loginName;
  private final long loginTime;

  /**
   * Values are stored as given without checks; SessionWatcher uses pingTimeout as a period in
   * milliseconds and needs it positive.
   */
  public TransportSession(long id, long userId, long businessPartyId, long dealingDeskId, TransportProxy.BPartyType businessPartyType, long pingTimeout, String bpartyFullName,
                          boolean isIntegrationMode,
                          Permissions permissions, String recentBuild, String loginName, long loginTime) {
    this.id = id;
    this.userId = userId;
    this.businessPartyId = businessPartyId;
    this.dealingDeskId = dealingDeskId;
    this.businessPartyType = businessPartyType;
    this.pingTimeout = pingTimeout;
    this.bpartyFullName = bpartyFullName;
    this.isIntegrationMode = isIntegrationMode;
    this.permissions = permissions;
    this.recentBuild = recentBuild;
    this.loginName = loginName;
    this.loginTime = loginTime;
  }

  @Override
  public boolean isIntegrationMode() {
    return isIntegrationMode;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public long getUserId() {
    return userId;
  }

  @Override
  public long getBusinessPartyId() {
    return businessPartyId;
  }

  @Override
  public long getDealingDeskId() {
    return dealingDeskId;
  }

  @Override
  public TransportProxy.BPartyType getBusinessPartyType() {
    return businessPartyType;
  }

  @Override
  public long getPingTimeout() {
    return pingTimeout;
  }

  @Override
  public String getBpartyFullName() {
    return bpartyFullName;
  }

  @Override
  public Permissions getPermissions() {
    return permissions;
  }

  @Override
  public String getRecentBuild() {
    return recentBuild;
  }

  @Override
  public String getLoginName() {
    return loginName;
  }

  @Override
  public long getLoginTime() {
    return loginTime;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact-class check means a session is never equal to another TransportProxy.Session
    // implementation with the same id.
    if (o == null || getClass() != o.getClass()) return false;
    TransportSession that = (TransportSession) o;
    return id == that.id;
  }

  @Override
  public int hashCode() {
    // Hashes only id, which keeps it consistent with equals.
    return Objects.hash(id);
  }

  @Override
  public String toString() {
    // loginTime is read as epoch milliseconds and printed through Date in the default time zone;
    // string fields are quoted, and permissions uses its own toString.
    return "TransportSession{" +
        "id=" + id +
        ", userId=" + userId +
        ", businessPartyId=" + businessPartyId +
        ", dealingDeskId=" + dealingDeskId +
        ", businessPartyType=" + businessPartyType +
        ", pingTimeout=" + pingTimeout +
        ", bpartyFullName='" + bpartyFullName + '\'' +
        ", isIntegrationMode=" + isIntegrationMode +
        ", permissions=" + permissions +
        ", recentBuild='" + recentBuild + '\'' +
        ", loginName='" + loginName + '\'' +
        ", loginTime=" + new Date(loginTime) +
        '}';
  }
}
