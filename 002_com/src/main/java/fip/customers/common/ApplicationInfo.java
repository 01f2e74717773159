/*
 * Serializable description of a client application: id, name, ping and hung timeouts, and an
 * integration flag, with checks that classify the application by its name.
 */
package fip.customers.common;

import fip.base.common.IApplicationConstants;

import java.io.Serializable;

public class ApplicationInfo implements Serializable, IApplicationInfo {

  private static final long serialVersionUID = 581310733799414983L;

  private long applicationId;
  private String applicationName;
  private long pingTimeout;
  private long hungTimeout;
  private boolean fxCoIntegration;

  /**
   * Leaves the numbers at zero, the name null and the flag false until the setters run;
   * fxCoIntegration has no setter.
   */
  public ApplicationInfo() {
  }

  /**
   * The sessionValidateTimeout argument is stored as pingTimeout and is what getPingTimeout
   * returns.
   */
  public ApplicationInfo(long applicationId, String applicationName, long sessionValidateTimeout, long hungTimeout, boolean fxCoIntegration) {
    this.applicationId = applicationId;
    this.applicationName = applicationName;
    this.pingTimeout = sessionValidateTimeout;
    this.hungTimeout = hungTimeout;
    this.fxCoIntegration = fxCoIntegration;
  }

  public long getApplicationId() {
    return applicationId;
  }

  public void setApplicationId(long applicationId) {
    this.applicationId = applicationId;
  }

  public String getApplicationName() {
    return applicationName;
  }

  public void setApplicationName(String applicationName) {
    this.applicationName = applicationName;
  }

  public long getPingTimeout() {
    return pingTimeout;
  }

  public void setPingTimeout(long pingTimeout) {
    this.pingTimeout = pingTimeout;
  }

  public long getHungTimeout() {
    return this.hungTimeout;
  }

  public void setHungTimeout(long hungTimeout) {
    this.hungTimeout = hungTimeout;
  }

  public boolean isFxCoIntegration() {
    return fxCoIntegration;
  }

  /**
   * Leaves out fxCoIntegration; e.g. appId=3 name=X pingTimeout=500 hungTimeout=900.
   */
  public String toString() {
    return "appId=" + applicationId + " name=" + applicationName +
           " pingTimeout=" + pingTimeout + " hungTimeout=" + hungTimeout;
  }

  /**
   * Matches the name ignoring case; a null applicationName gives false rather than an error.
   */
  public boolean isConnector() {
    return IApplicationConstants.CONNECTOR_APP_NAME.equalsIgnoreCase(applicationName);
  }

  public boolean isDealer() {
    return IApplicationConstants.DEALER_APP_NAME.equalsIgnoreCase(applicationName);
  }

}
