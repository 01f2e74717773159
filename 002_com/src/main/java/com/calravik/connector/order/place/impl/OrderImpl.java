/*
 * A mutable order value that implements the market, pending, trailing-stop and OCO interfaces at
 * once, with its kind chosen at run time by the type field. Setters fill the fields and put
 * UNDEFINED, CurrencyPair.DUMMY or an empty array in place of null. inviteVisitor dispatches on
 * the type to the matching visitor method, and toString reuses that dispatch through
 * OrderToStringVisitor. equals and hashCode rest on the order id alone, so an id of 0 marks an
 * order not yet identified.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.LimitOrder;
import com.calravik.connector.order.common.MarketOrder;
import com.calravik.connector.order.common.OcoGroup;
import com.calravik.connector.order.common.Order;
import com.calravik.connector.order.common.OrderToStringVisitor;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.common.OrderVisitor;
import com.calravik.connector.order.common.PendingOrder;
import com.calravik.connector.order.common.StopOrder;
import com.calravik.connector.order.common.TrailingStopOrder;
import com.calravik.connector.quote.common.CurrencyPair;

import javax.annotation.Nullable;

public final class OrderImpl implements MarketOrder, PendingOrder,
        TrailingStopOrder, OcoGroup {
    /**
     * A shared empty array used in place of a null id list, so that field is never null.
     */
    private static final long[] DUMMY = new long[0];

	/**
	 * Zero means unassigned, and equals then treats the order as equal only to itself.
	 */
	private long id = 0;

    private long ticketId;

	private OrderType type = OrderType.UNDEFINED;
	private long accountId = 0;
	private String externalAccountId = null;
	private CurrencyPair currencyPair = CurrencyPair.DUMMY;
	/**
	 * The numeric fields start as NaN, so a value never set can be told apart from 0.0 with
	 * Double.isNaN.
	 */
	private double size = Double.NaN;
	private double rate = Double.NaN;
	private double trailingRate = Double.NaN;
	private long masterOrderId = 0;
	private long ocoGroupId = 0;
	private long[] grouppedOrderIdList = DUMMY;

	@Override
	public long getId() {
		return this.id;
	}

	public void setId(final long orderId) {
		this.id = orderId;
	}

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public OrderType getType() {
		return type;
	}

	public void setType(final OrderType type) {
		this.type = (type != null) ? type : OrderType.UNDEFINED;
	}

	@Override
	public long getAccountId() {
		return accountId;
	}

	public void setAccountId(final long accountId) {
        this.accountId = accountId;
    }

    /**
     * Zero counts as not set, so an account id of 0 cannot be told apart from a missing one.
     */
    public boolean isAccountIdSet() {
        return this.accountId != 0;
    }

    @Nullable
	public String getExternalAccountId() {
		return externalAccountId;
	}

	public void setExternalAccountId(@Nullable final String externalAccountId) {
        this.externalAccountId = externalAccountId;
    }

    public boolean isExternalAccountIdSet() {
        return this.externalAccountId != null;
    }

	@Override
	public CurrencyPair getCurrencyPair() {
		return currencyPair;
	}

	public void setCurrencyPair(@Nullable final CurrencyPair currencyPair) {
        this.currencyPair = (currencyPair != null) ? currencyPair : CurrencyPair.DUMMY;
    }

	@Override
	public double getSize() {
		return this.size;
	}

	public void setSize(final double size) {
        this.size = size;
    }

	@Override
	public double getRate() {
		return rate;
	}

	public void setRate(final double rate) {
        this.rate = rate;
    }

	@Override
	public double getTrailingRate() {
		return trailingRate;
	}

	public void setTrailingRate(final double trailingRate) {
        this.trailingRate = trailingRate;
    }

    @Override
    public long getMasterOrderId() {
        return masterOrderId;
    }

    public void setMasterOrderId(long masterOrderId) {
        this.masterOrderId = masterOrderId;
    }

    @Override
    public long getOcoGroupId() {
        return ocoGroupId;
    }

    public void setOcoGroupId(long ocoGroupId) {
        this.ocoGroupId = ocoGroupId;
    }

    /**
     * Each of the three getters below returns null in every case, since this object holds no
     * separate limit, stop or contingent part.
     */
    @Override
    public LimitOrder getLimitOrder() {
        return null;
    }

    @Override
    public StopOrder getStopOrder() {
        return null;
    }

    @Override
    public Order getContingentPart() {
        return null;
    }

    @Deprecated
    public void setGrouppedOrderIdList(final long[] grouppedOrderIdList) {
        this.grouppedOrderIdList = (grouppedOrderIdList != null) ? grouppedOrderIdList : DUMMY;
    }

    /**
     * Any type whose isPending is false goes to visitMarketOrder. Pending types are then tested in
     * the order LIMIT, STOP, TRAILING_STOP, OCO, and a pending type matching none of them raises
     * IllegalStateException naming the type. For example, type STOP calls visitStopOrder and
     * returns.
     */
    @Override
    public void inviteVisitor(final OrderVisitor visitor) {
		if (!this.type.isPending()) {
			visitor.visitMarketOrder(this);
			return;
		}
		if (this.type == OrderType.LIMIT) {
			visitor.visitLimitOrder(this);
			return;
		}
		if (this.type == OrderType.STOP) {
			visitor.visitStopOrder(this);
			return;
		}
		if (this.type == OrderType.TRAILING_STOP) {
			visitor.visitTrailingStopOrder(this);
			return;
		}
		if (this.type == OrderType.OCO) {
			visitor.visitOcoGroup(this);
			return;
		}
		throw new IllegalStateException(unknownTypePrefix + this.type);
	}

	/**
	 * Identity is checked first. Then an id of 0 makes the order unequal to everything else, and
	 * after that any Order with the same id is equal. For example, two orders with id 42 are equal
	 * even if their types or sizes differ.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (this.id == 0) {
			return false;
		}
		if (!(o instanceof Order)) {
			return false;
		}
		Order lhs = (Order) o;
		return this.id == lhs.getId();
	}

	/**
	 * Only the id is hashed, matching equals, so changing the id while the order sits in a
	 * hash-based collection leaves it stored under the old hash.
	 */
	@Override
	public int hashCode() {
		return com.calravik.connector.core.HashCodes.hashCode(this.id);
	}

	@Override
	public String toString() {
		return new OrderToStringVisitor().orderToString(this);
	}

	/**
	 * The prefix for the IllegalStateException message in inviteVisitor, built once at class load
	 * by prepare then decode.
	 */
	private static final String unknownTypePrefix = decode(prepare(""));

	// Decodes the obfuscated string constant.
	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x48;
		}
		return chars;
	}

	/**
	 * Each character is XORed with a key picked by its index modulo 5, and the resulting string is
	 * interned.
	 */
	private static String decode(char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 118;
					break;
				case 1:
					key = 80;
					break;
				case 2:
					key = 72;
					break;
				case 3:
					key = 26;
					break;
				default:
					key = 72;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
