/*
 * Event kinds, each tied to a short code returned by getDbId.
 */
package fip.base.common;

public enum EventType {
  ALERT("ALT"),
  ALERT_DONE("ALD");


  public String getDbId() {
    return dbId;
  }

  final String dbId;

  EventType(String dbId) {
    this.dbId = dbId;
  }
}
