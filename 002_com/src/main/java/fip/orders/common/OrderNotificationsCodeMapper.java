/*
 * Turns numeric failure reasons from order notifications into localized messages. The static block
 * loads the messages once from the ResourceHolder into a map keyed by reason code when the class
 * initializes. getReasonString looks up a reason, but for reason 9 it returns the message for 11
 * or for 3, depending on whether the error code is CODE1 or CODE2, with the error code appended.
 * getReasonForCoveringMO skips the map and reads resource keys directly.
 */
package fip.orders.common;

import fip.utils.i18n.ResourceFactory;
import fip.utils.i18n.ResourceHolder;

import java.util.HashMap;
import java.util.Map;

/** Maps error codes from order notifications to friendly error messages. */
public final class OrderNotificationsCodeMapper {
    public static final int CODE1 = 5001;
    public static final int CODE2 = 1002;

    private static final ResourceHolder resourceHolder = ResourceFactory.getResourceHolder();
    private static final Map<Integer, String> failures = new HashMap<>();

    static {
        failures.put(1, resourceHolder.getStringResource("price_too_far_reason"));
        failures.put(2, resourceHolder.getStringResource("price_too_close_reason"));
        failures.put(3, resourceHolder.getStringResource("technical_or_market_reason"));
        failures.put(4, resourceHolder.getStringResource("liquidation_reason"));
        // Margin limit exceeded.
        failures.put(5, resourceHolder.getStringResource("margin_exeeded_reason"));
        failures.put(6, resourceHolder.getStringResource("market_trade_off_reason"));
        failures.put(8, resourceHolder.getStringResource("order_already_closed_reason"));
        failures.put(9, resourceHolder.getStringResource("real_covering_failure_reason"));
        // Price has already changed.
        failures.put(11, resourceHolder.getStringResource("price_alreday_changed_reason"));
        // Too many concurrent orders.
        failures.put(10, resourceHolder.getStringResource("too_many_concurrent_orders_reason"));
    }

    private OrderNotificationsCodeMapper() {
        // do nothing
    }

    /**
     * Same rules, applied to a map supplied by the caller, which must use the same integer keys.
     * Example: reason 9 with error code 5001 returns that map's entry for 11 followed by ",
     * [ID=5001]".
     */
    public static Object getReasonString(Map failures, int failureReason, int errorCode) {
        String codeIDStr = ", [ID=" + errorCode + "]";

        if (failureReason == 9) {
            if (errorCode == CODE1 || errorCode == CODE2) {
                return failures.get(11) + codeIDStr;
            } else {
                return failures.get(3) + codeIDStr;
            }
        }
        // Reasons other than 9 get no ID suffix, and a code with no entry, such as 7, returns
        // null.
        return failures.get(failureReason);
    }

    public static Object getReasonString(int failureReason, int errorCode) {
        String codeIDStr = ", [ID=" + errorCode + "]";

        if (failureReason == 9) {
            if (errorCode == CODE1 || errorCode == CODE2) {
                return failures.get(11) + codeIDStr;
            } else {
                return failures.get(3) + codeIDStr;
            }
        }
        return failures.get(failureReason);
    }

    /**
     * Reads the resource on every call rather than from the map, returning the price-changed text
     * for CODE1 or CODE2 and the technical text for any other code.
     */
    public static Object getReasonForCoveringMO(int errorCode) {
        if (errorCode == CODE1 || errorCode == CODE2) {
            return resourceHolder.getStringResource("price_alreday_changed_reason");
        }
        return resourceHolder.getStringResource("technical_reason");
    }
}
