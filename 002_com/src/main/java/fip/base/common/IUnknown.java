/*
 * Sentinel values that stand for unknown string, long and boolean data.
 */
package fip.base.common;

public interface IUnknown {
  String UNKNOWN_STRING = "N/A";
  long UNKNOWN_LONG = Long.MIN_VALUE;
  boolean UNKNOWN_BOOLEAN = false;
}
