/*
 * Read-only view of an application's id, name, timeouts and type flags, implemented by
 * ApplicationInfo.
 */
package fip.customers.common;

public interface IApplicationInfo {
  long getApplicationId();

  String getApplicationName();

  long getPingTimeout();

  long getHungTimeout();

  boolean isFxCoIntegration();

  boolean isConnector();

  boolean isDealer();
}
