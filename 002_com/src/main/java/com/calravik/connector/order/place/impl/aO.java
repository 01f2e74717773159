/*
 * Wraps a fetched Order and its currency pair as an OrderState snapshot whose fields are filled
 * once in the constructor according to the order's status. Place and activation times are always
 * copied. The trigger time is copied only for pending-type orders that are active or closed, the
 * close time only for closed orders, and the execution rate only for executed ones. Equality is by
 * identity, and toString assembles a short bracketed description from the decoded text fragments.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.OrderState;
import com.calravik.connector.order.common.OrderStatus;
import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.base.Preconditions;

import fip.orders.common.Order;

class aO extends OrderAdapter implements OrderState {

  private long acceptTime;
  private long modifyTime;
  /**
   * Stays 0 unless the constructor's status condition applies, so 0 tells readers of the getter
   * that the value was never set; closeTime follows the same rule.
   */
  private long triggerTime;
  private long closeTime;

  /**
   * NaN marks a rate that is not known; only an EXECUTED status replaces it.
   */
  private double execRate = Double.NaN;

  private static final String [] strings = { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };

  public aO( final Order order, final CurrencyPair pair ) {
    super(order, pair);

    acceptTime = order.getPlaceTime();
    // Activation time feeds modifyTime here and also triggerTime below, so both can hold the same
    // value.
    modifyTime = order.getActivationTime();

    final OrderStatus state = getStatus();

    // A null status fails with IllegalStateException, with the order and pair formatted into the
    // message, before any status-dependent field is read.
    Preconditions.checkState(state != null, strings[4], order, pair);

    // Example: a pending-type order in ACTIVE state gets triggerTime from the activation time,
    // while the same order in a state that is neither closed nor ACTIVE keeps 0.
    if (getType().isPending() && (state.isClosed() || state == OrderStatus.ACTIVE)) {
      triggerTime = order.getActivationTime();
    }
    if (state.isClosed()) {
      closeTime = order.getCloseTime();
    }
    if (state == OrderStatus.EXECUTED) {
      execRate = order.getExecRate();
    }
  }

  @Override
  public long getOrderId() {
    return getId();
  }

  @Override
  public long getModifyTime() {
    return modifyTime;
  }

  @Override
  public long getAcceptTime() {
    return acceptTime;
  }

  @Override
  public long getTriggerTime() {
    return triggerTime;
  }

  @Override
  public long getCloseTime() {
    return closeTime;
  }

  @Override
  public double getExecutionRate() {
    return execRate;
  }

  @Override
  public boolean equals( final Object obj ) {
    // Two adapters built from the same order are unequal, and hashCode matches this identity rule.
    return this == obj;
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(this);
  }

  @SuppressWarnings({"StringConcatenationMissingWhitespace", "HardCodedStringLiteral"})
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder(strings[0]);
    sb.append(strings[2]).append(getOrderId());
    // A group id of 0 means the order belongs to no OCO group, so the group part is appended only
    // for a nonzero id.
    if (getOcoGroupId() != 0) {
      sb.append(strings[1]).append(getOcoGroupId()).append(')');
    }
    sb.append(' ').append(getStatus());
    // The rate is shown only for executed orders, so the NaN default never reaches the output.
    if (getStatus() == OrderStatus.EXECUTED) {
      sb.append(strings[3]).append(getExecutionRate());
    }
    sb.append(']');
    return sb.toString();
  }

  private static char [] toChars(final String str) {
    final char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char) (chars[0] ^ 41);
    }
    return chars;
  }

  private static String decode(char[] chars) {
    // XORs each char in place with one of five constants picked by index modulo 5, then returns
    // the interned String.
    for (int i = 0, length = chars.length; i < length; i++) {
      final char c = chars[i];
      switch(i % 5) {
        case 0: chars[i] = (char) (c ^ 53); break;
        case 1: chars[i] = (char) (c ^ 125); break;
        case 2: chars[i] = (char) (c ^ 5); break;
        case 3: chars[i] = (char) (c ^ 26); break;
        default: chars[i] = (char) (c ^ 41);
      }
    }
    return new String(chars).intern();
  }
}
