/*
 * Wraps a legacy order, or a two-order pair forming an OCO group, in the connector's order model,
 * with one class standing in for market, limit, trailing-stop and OCO-group views. Static maps
 * translate order types in both directions and statuses from the legacy side, and failed lookups
 * throw IllegalStateException. A single-order instance reads its data from the wrapped legacy
 * order and wraps any contingent part recursively. An OCO instance holds a limit leg and a stop
 * leg and answers shared queries from the limit leg. Accessors guard by type: per-order queries
 * refuse OCO groups, and the leg getters accept only them.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.LimitOrder;
import com.calravik.connector.order.common.MarketOrder;
import com.calravik.connector.order.common.OcoGroup;
import com.calravik.connector.order.common.Order;
import com.calravik.connector.order.common.OrderStatus;
import com.calravik.connector.order.common.OrderToStringVisitor;
import com.calravik.connector.order.common.OrderVisitor;
import com.calravik.connector.order.common.StopOrder;
import com.calravik.connector.order.common.TrailingStopOrder;
import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.base.Preconditions;

import fip.orders.common.OrderType;

import java.util.HashMap;
import java.util.Map;

public class LegacyOrder implements Order, OcoGroup, LimitOrder, TrailingStopOrder, MarketOrder {

  /**
   * Legacy-to-connector type map. It is many-to-one: legacy FILL_OR_KILL and
   * MARKET_WITH_FIXED_PRICE both become MARKET, and both legacy LIMIT_FOK kinds become LIMIT_FOK.
   */
  private static final Map<OrderType, com.calravik.connector.order.common.OrderType> BY_LEGACY_TYPE = new HashMap<>();

  /**
   * Connector-to-legacy type map. It is not the inverse of the map above: legacy MARKET reads in
   * as FILL_OR_KILL, which maps back to legacy MARKET unless the system property checked below is
   * set.
   */
  private static final Map<com.calravik.connector.order.common.OrderType, OrderType> TO_LEGACY_TYPE = new HashMap<>();

  /**
   * Legacy status string to connector status; a string with no entry gives a null status in the
   * constructor.
   */
  private static final Map<String, com.calravik.connector.order.common.OrderStatus> BY_LEGACY_STATUS = new HashMap<>();

  /**
   * Decoded message templates used by the Preconditions checks and the visitor error; each check
   * picks its entry by index.
   */
  private static final String[] MESSAGES = {decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")), decode(toChars("")),
      decode(toChars(""))};

  static {
    BY_LEGACY_TYPE.put(OrderType.MARKET, com.calravik.connector.order.common.OrderType.FILL_OR_KILL);
    BY_LEGACY_TYPE.put(OrderType.LIMIT, com.calravik.connector.order.common.OrderType.LIMIT);
    BY_LEGACY_TYPE.put(OrderType.STOP, com.calravik.connector.order.common.OrderType.STOP);
    BY_LEGACY_TYPE.put(OrderType.OCO, com.calravik.connector.order.common.OrderType.OCO);
    BY_LEGACY_TYPE.put(OrderType.TRUE_MARKET, com.calravik.connector.order.common.OrderType.TRUE_MARKET);
    BY_LEGACY_TYPE.put(OrderType.LIMIT_FOK, com.calravik.connector.order.common.OrderType.LIMIT_FOK);
    BY_LEGACY_TYPE.put(OrderType.LIMIT_FOK_WITH_AGBR, com.calravik.connector.order.common.OrderType.LIMIT_FOK);
    BY_LEGACY_TYPE.put(OrderType.MARKET_WITH_FIXED_PRICE, com.calravik.connector.order.common.OrderType.MARKET);
    BY_LEGACY_TYPE.put(OrderType.FILL_OR_KILL, com.calravik.connector.order.common.OrderType.MARKET);

    TO_LEGACY_TYPE.put(com.calravik.connector.order.common.OrderType.MARKET, OrderType.MARKET);
    TO_LEGACY_TYPE.put(com.calravik.connector.order.common.OrderType.LIMIT, OrderType.LIMIT);
    TO_LEGACY_TYPE.put(com.calravik.connector.order.common.OrderType.STOP, OrderType.STOP);
    TO_LEGACY_TYPE.put(com.calravik.connector.order.common.OrderType.TRAILING_STOP, OrderType.STOP);
    TO_LEGACY_TYPE.put(com.calravik.connector.order.common.OrderType.OCO, OrderType.OCO);
    TO_LEGACY_TYPE.put(com.calravik.connector.order.common.OrderType.TRUE_MARKET, OrderType.TRUE_MARKET);
    // Boolean.getBoolean reads a JVM system property and is true only when it equals "true",
    // ignoring case. If it is set, FILL_OR_KILL keeps its own legacy type; otherwise it is sent as
    // legacy MARKET.
    if (Boolean.getBoolean(decode(toChars("")))) {
      TO_LEGACY_TYPE.put(com.calravik.connector.order.common.OrderType.FILL_OR_KILL, OrderType.FILL_OR_KILL);
    } else {
      TO_LEGACY_TYPE.put(com.calravik.connector.order.common.OrderType.FILL_OR_KILL, OrderType.MARKET);
    }

    BY_LEGACY_STATUS.put("", OrderStatus.NOT_ACCEPTED);
    BY_LEGACY_STATUS.put("", OrderStatus.WAITING);
    BY_LEGACY_STATUS.put("", OrderStatus.PENDING);
    BY_LEGACY_STATUS.put("", OrderStatus.ACTIVE);
    BY_LEGACY_STATUS.put("", OrderStatus.EXECUTED);
    BY_LEGACY_STATUS.put("", OrderStatus.EXECUTED);
    BY_LEGACY_STATUS.put("", OrderStatus.CANCELED);
    BY_LEGACY_STATUS.put("", OrderStatus.REJECTED);
  }

  /**
   * Throws IllegalStateException when the legacy type has no entry, with the type substituted into
   * the message, so callers never get null.
   */
  public static com.calravik.connector.order.common.OrderType findByLegacyType(OrderType type) {
    com.calravik.connector.order.common.OrderType dtOrderType = BY_LEGACY_TYPE.get(type);
    Preconditions.checkState(dtOrderType != null, MESSAGES[7], type);
    return dtOrderType;
  }

  /**
   * Same guard in the other direction; for example a connector LIMIT_FOK has no entry here and
   * throws.
   */
  public static OrderType findLegacyType(com.calravik.connector.order.common.OrderType orderType) {
    OrderType type = TO_LEGACY_TYPE.get(orderType);
    Preconditions.checkState(type != null, MESSAGES[0], orderType);
    return type;
  }

  /**
   * For single orders this is the mapped type, possibly upgraded to TRAILING_STOP; for pairs it is
   * always OCO.
   */
  private final com.calravik.connector.order.common.OrderType type;

  private final CurrencyPair cp;

  /**
   * Null when this instance is an OCO group, so only code paths that have ruled out OCO may read
   * it.
   */
  protected final fip.orders.common.Order legacy;

  /**
   * Wrapped contingent order, or null when there is none or this is an OCO group.
   */
  private final Order contingent;

  /**
   * Set only for OCO groups; the leg whose legacy order reported isLimitOrder.
   */
  private final LimitOrder ocoLimit;

  /**
   * Null for OCO groups and for statuses missing from the status map.
   */
  private final OrderStatus status;

  /**
   * Set only for OCO groups; whichever leg was not picked as the limit one.
   */
  private final StopOrder ocoStop;

  public LegacyOrder(fip.orders.common.Order order, CurrencyPair cp) {
    com.calravik.connector.order.common.OrderType type = findByLegacyType(order.getOrderType());
    // Legacy orders have no separate trailing-stop type, so a STOP with nonzero trailing pips, for
    // example 15, is read as TRAILING_STOP.
    if (type == com.calravik.connector.order.common.OrderType.STOP && order.getTrailingPips() != 0) {
      type = com.calravik.connector.order.common.OrderType.TRAILING_STOP;
    }
    this.legacy = order;
    ocoLimit = null;
    ocoStop = null;
    this.type = type;
    this.cp = cp;
    this.status = BY_LEGACY_STATUS.get(order.getStatus());
    if (order.hasContingentPart()) {
      // A contingent part of more than one order goes through the pair constructor, which accepts
      // exactly two and throws IllegalArgumentException for three or more.
      if (order.getContingentPart().length > 1) {
        contingent = new LegacyOrder(order.getContingentPart(), cp);
      } else {
        contingent = new LegacyOrder(order.getContingentPart()[0], cp);
      }
    } else {
      contingent = null;
    }
  }

  public LegacyOrder(fip.orders.common.Order[] pair, CurrencyPair cp) {
    // Throws IllegalArgumentException with the actual length substituted into the message unless
    // there are exactly two orders.
    Preconditions.checkArgument(pair.length == 2, MESSAGES[2], pair.length);
    this.legacy = null;
    // Only the first order is tested: if it is not a limit order, the second is taken as the limit
    // leg without being checked.
    if (pair[0].isLimitOrder()) {
      ocoLimit = new LegacyOrder(pair[0], cp);

      ocoStop = new LegacyOrder(pair[1], cp);
    } else {
      ocoLimit = new LegacyOrder(pair[1], cp);

      ocoStop = new LegacyOrder(pair[0], cp);
    }
    this.type = com.calravik.connector.order.common.OrderType.OCO;
    this.cp = cp;
    contingent = null;
    status = null;
  }

  public long getTicketId() {
    return legacy.getTicketId();
  }

  @Override
  public long getId() {
    // An OCO group's id is the limit leg's OCO group id rather than an order id, so group and legs
    // share the equality key used by equals.
    if (type == com.calravik.connector.order.common.OrderType.OCO) {
      return ocoLimit.getOcoGroupId();
    }
    return legacy.getOrderId();
  }

  @Override
  public com.calravik.connector.order.common.OrderType getType() {
    return type;
  }

  @Override
  public long getMasterOrderId() {
    // Shared group queries such as this one, the account, size and group id are answered from the
    // limit leg.
    if (type == com.calravik.connector.order.common.OrderType.OCO) {
      return ocoLimit.getMasterOrderId();
    }
    return legacy.getMasterOrderId();
  }

  @Override
  public LimitOrder getLimitOrder() {
    // Leg getters work only on OCO groups and throw IllegalStateException on any other type.
    Preconditions.checkState(type == com.calravik.connector.order.common.OrderType.OCO,
        MESSAGES[9]);
    return ocoLimit;
  }

  @Override
  public StopOrder getStopOrder() {
    Preconditions.checkState(type == com.calravik.connector.order.common.OrderType.OCO,
        MESSAGES[4]);
    return ocoStop;
  }

  @Override
  public Order getContingentPart() {
    // Only OCO groups are rejected; a non-OCO order without a contingent part returns null.
    Preconditions.checkState(type != com.calravik.connector.order.common.OrderType.OCO, MESSAGES[1]);
    return contingent;
  }

  @Override
  public long getAccountId() {
    if (type == com.calravik.connector.order.common.OrderType.OCO) {
      return ocoLimit.getAccountId();
    }
    return legacy.getAccountId();
  }

  @Override
  public CurrencyPair getCurrencyPair() {
    return cp;
  }

  @Override
  public double getSize() {
    if (type == com.calravik.connector.order.common.OrderType.OCO) {
      return ocoLimit.getSize();
    }
    return legacy.getAmount();
  }

  @Override
  public long getOcoGroupId() {
    if (type == com.calravik.connector.order.common.OrderType.OCO) {
      return ocoLimit.getOcoGroupId();
    }
    return legacy.getOcoGroupId();
  }

  @Override
  public double getRate() {
    Preconditions.checkState(type != com.calravik.connector.order.common.OrderType.OCO, MESSAGES[6]);
    // Executed market-type orders report the fill rate; every other case, including an unfilled
    // market order, reports the requested order rate.
    if (getType().isMarket() && getStatus() == OrderStatus.EXECUTED)
      return legacy.getExecRate();
    return legacy.getOrderRate();
  }

  @Override
  public double getTrailingRate() {
    Preconditions.checkState(type != com.calravik.connector.order.common.OrderType.OCO, MESSAGES[5]);
    // Returns the legacy trailing distance in pips, widened to double, not a price.
    return legacy.getTrailingPips();
  }

  public OrderStatus getStatus() {
    Preconditions.checkState(type != com.calravik.connector.order.common.OrderType.OCO, MESSAGES[3]);
    return status;
  }

  @Override
  public void inviteVisitor(OrderVisitor visitor) {
    // Pending types are matched exactly, and a pending type outside these four throws
    // IllegalStateException; every non-pending type is visited as a market order.
    if (type.isPending()) {
      if (type == com.calravik.connector.order.common.OrderType.LIMIT) {
        visitor.visitLimitOrder(this);
      } else if (type == com.calravik.connector.order.common.OrderType.STOP) {
        visitor.visitStopOrder(this);
      } else if (type == com.calravik.connector.order.common.OrderType.TRAILING_STOP) {
        visitor.visitTrailingStopOrder(this);
      } else if (type == com.calravik.connector.order.common.OrderType.OCO) {
        visitor.visitOcoGroup(this);
      } else {
        throw new IllegalStateException(MESSAGES[8] + type);
      }
    } else {
      visitor.visitMarketOrder(this);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    // An id of 0 makes the order equal only to itself. Any other id makes it equal to any Order
    // with the same id, whatever that order's class.
    if (getId() == 0)
      return false;
    if (!(obj instanceof Order))
      return false;
    Order other = (Order) obj;
    return getId() == other.getId();
  }

  @Override
  public int hashCode() {
    // Hash is derived from getId alone, matching the id-based equality above.
    return com.calravik.connector.core.HashCodes.hashCode(getId());
  }

  @Override
  public String toString() {
    // Formatting goes through the visitor, so it follows the same type dispatch as inviteVisitor.
    return new OrderToStringVisitor().orderToString(this);
  }

  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    // Inputs of two or more characters pass through unchanged; a one-character input has that
    // character XORed with 0x2c first.
    if (chars.length < 2) {
      chars[0] ^= 0x2c;
    }
    return chars;
  }

  // Decodes an encoded message by XOR with a repeating five-value key.
  private static String decode(char[] chars) {
    // The array is changed in place; for example the character at index 7 uses key 6, because 7 %
    // 5 is 2.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 45;
          break;
        case 1:
          key = 40;
          break;
        case 2:
          key = 6;
          break;
        case 3:
          key = 88;
          break;
        default:
          key = 44;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // The decoded text is interned, so equal messages share one String instance.
    return new String(chars).intern();
  }

}
