/*
 * Generic, serializable page of results: a list of Serializable items plus three ints, shift,
 * count and whole, all stored as given.
 */
package com.calravik.report.data.ecp;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class EcpPage<T extends Serializable> implements Serializable {
  private static final long serialVersionUID = 1L;

  private final int shift;
  private final int count;
  private final int whole;
  private final List<T> list;

  /**
   * Only the list is null-checked; the ints are not compared with the list size or with each
   * other.
   */
  public EcpPage(int shift, int count, int whole, List<T> list) {
    this.shift = shift;
    this.count = count;
    this.whole = whole;
    this.list = Objects.requireNonNull(list, "list");
  }

  public int getShift() {
    return shift;
  }

  public int getCount() {
    return count;
  }

  public int getWhole() {
    return whole;
  }

  public List<T> getList() {
    return list;
  }
}
