package fip.orders.common;

/**
 * Common interface for JMS order messages
 */
public interface IOrderMessage {

	/**
	 * Gets type of action this message transfers for the order.
	 */
	int getAction();

	/**
	 * @return the failure reason, or {@link IOrderConstants#NO_FAILURE} if no error has occurred during order processing at source.
	 */
	int getFailureReason();

	/**
	 * Error code, or NO_ERROR_CODE when there is none.
	 */
	int getErrorCode();

	/**
	 * @return orders which this message transfers an action for.
	 */

	Order[] getOcoGroup();

	/**
	 * The three type checks classify the message action as close, change or create.
	 */
	boolean isCloseOrderMessage();

	boolean isChangeOrderMessage();

	boolean isCreateOrderMessage();
}
