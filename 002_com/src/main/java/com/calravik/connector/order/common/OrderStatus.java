package com.calravik.connector.order.common;

/**
 * The order statuses list.
 * 
 * Each state is represent by two flags:
 * 
 * <table border='1' cellpadding='3'>
 * <tr>
 * <th>State</th>
 * <th>Working</th>
 * <th>Closed</th>
 * <th>Comments</th>
 * </tr>
 * <tr align=center>
 * <td>{@code ACTIVE}</td>
 * <td>true</td>
 * <td>false</td>
 * <td>An order is accepted by the system and awaits for execution.</td>
 * </tr>
 * <tr align=center>
 * <td>{@code EXECUTED}</td>
 * <td>false</td>
 * <td>true</td>
 * <td>An order completed its lifecycle</td>
 * </tr>
 * <tr align=center>
 * <td>{@code CANCELED}</td>
 * <td>false</td>
 * <td>true</td>
 * <td>An order is closed by various reasons. For example it was cancelled by the user.</td>
 * </tr>
 * <tr align=center>
 * <td>{@code REJECTED}</td>
 * <td>false</td>
 * <td>true</td>
 * <td>An order was rejected by the system. It will be not processed.</td>
 * </tr>
 * </table>
 */
public enum OrderStatus {
	/**
	 * Working and closed are never both true; WAITING is the only status with both false, so "not
	 * closed" alone does not mean the order is being processed.
	 */
	ACTIVE(true, false),
	/**
	 * PENDING counts as working like ACTIVE, though the table above lists only four states.
	 */
	PENDING(true, false),
	EXECUTED(false, true),
	CANCELED(false, true),
	REJECTED(false, true),
	WAITING(false, false),
	/**
	 * Closed without ever being working, like REJECTED.
	 */
	NOT_ACCEPTED(false, true);

	private final boolean working;
	private final boolean closed;

	private OrderStatus(boolean working, boolean closed) {
		this.working = working;
		this.closed = closed;
	}

	/**
	 * Flag showing that an order is currently processed by the system.
	 */
	public boolean isWorking() {
		return working;
	}

	/**
	 * Flag showing that an order is closed.
	 */
	public boolean isClosed() {
		return closed;
	}
}
