/*
 * Carries one order command as an OCO group of orders, along with an external order id, an action
 * code, a timestamp and a failure reason with an error code. The is*Message checks compare the
 * stored action with the four action constants. toString renders every order in the group through
 * orderToString, which recurses into contingent orders to give a one-line trace per message.
 * Instances are filled only through the constructors and have no setters.
 */
package fip.orders.common.messaging;

import fip.orders.common.IOrderMessage;
import fip.orders.common.Order;

import java.io.Serializable;

public final class OrderMessage implements IOrderMessage, Serializable {

    public static final int CREATE_ACTION = 0;
    public static final int CHANGE_ACTION = 1;
    public static final int CLOSE_ACTION = 2;
    public static final int MODIFY_ACTION = 3;

    private static final long serialVersionUID = 5254363434774567454L;

    private Order[] ocoGroup;
    private String externalOrderId;
    /**
     * Starts at -1 so that an instance built by the no-arg constructor matches none of the four
     * action constants, and every is*Message check returns false.
     */
    private int action = -1;
    private int failureReason;
    private int errorCode;
    private long timestamp;

    public OrderMessage() {
    }

    /**
     * Creates (one) order message.
     *
     * @param aOcoGroup        oco group
     * @param aExternalOrderId external id of order
     * @param anAction         action to perform: CREATE, CHANGE, CLOSE, MODIFY
     * @param timestampParam   timestamp of the message
     * @param failureReason    reason of failure (if it failed)
     * @param errorCode        error code for such a rejection
     */
    public OrderMessage(Order[] aOcoGroup, String aExternalOrderId, int anAction, long timestampParam, int failureReason,
            int errorCode) {
        // The array is stored by reference, and getOcoGroup returns that same array, so changes
        // made by a caller show up here.
        ocoGroup = aOcoGroup;
        externalOrderId = aExternalOrderId;
        action = anAction;
        timestamp = timestampParam;
        this.failureReason = failureReason;
        this.errorCode = errorCode;
    }


    /*----- Getters -------------------------------------------*/


    public String getExternalOrderId() {
        return externalOrderId;
    }

    public int getAction() {
        return action;
    }

    public int getFailureReason() {
        return failureReason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /*----- Set of resolution methods ------------------------------------------------*/

    public boolean isCreateOrderMessage() {
        return CREATE_ACTION == action;
    }

    public boolean isModifyOrderMessage() {
        return MODIFY_ACTION == action;
    }

    public boolean isChangeOrderMessage() {
        return CHANGE_ACTION == action;
    }

    public boolean isCloseOrderMessage() {
        return CLOSE_ACTION == action;
    }

    public Order[] getOcoGroup() {
        return ocoGroup;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // A null group gives an empty string; otherwise the pieces for each order are joined with
        // nothing between them, since each piece already ends in "); ".
        StringBuilder sb = new StringBuilder();
        if (ocoGroup != null) {
            for (Order order: ocoGroup) {
                sb.append(orderToString(order));
            }
        }
        return sb.toString();
    }

    private StringBuilder orderToString(Order order) {
        // Null entries, whether in the group or among contingent orders, add nothing to the output
        // instead of failing.
        if (order == null) return new StringBuilder();

        StringBuilder sb = new StringBuilder();

        // The prefix is the numeric action code, not a name; for example, a close of order 5 with
        // external id X starts "2(O#5 EO#X".
        sb.append(action).append('(').append("O#").append(order.getOrderId());
        sb.append(" EO#").append(order.getExternalOrderId());

        if (order.getOcoGroupId() != 0) {
            sb.append(" (OCO#").append(order.getOcoGroupId()).append(')');
        }

        // A negative amount gets "SELL " and keeps its own minus sign, while zero or a positive
        // amount gets "BUY +", so the sign shows in both cases.
        sb.append(' ').append(order.getAmount() >= 0 ? "BUY +" : "SELL ").append(order.getAmount());

        sb.append(' ').append(order.getOrderType()).append('@').append(order.getOrderRate());
        // The trail is printed only for positive trailing pips, and the execution rate only when
        // the order reports itself executed.
        if (order.getTrailingPips() > 0.0) {
            sb.append(" TRAIL").append(order.getTrailingPips());
        }
        sb.append(' ').append(order.getStatus());
        if (order.isExecuted()) {
            sb.append('@').append(order.getExecRate());
        }

        // Contingent orders are rendered by the same method inside " contingent[ ... ]", so nested
        // contingents appear nested to any depth.
        if (order.getContingentPart() != null && order.getContingentPart().length != 0) {
            sb.append(" contingent[ ");
            for (Order contingentOrder: order.getContingentPart()) {
                sb.append(orderToString(contingentOrder));
            }
            sb.append(" ]");
        }

        sb.append("); ");

        return sb;
    }

}
