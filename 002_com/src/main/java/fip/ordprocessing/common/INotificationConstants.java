/*
 * Deprecated set of AWT colors, one for each notification outcome of market orders, pending orders
 * and liquidations.
 */
package fip.ordprocessing.common;

import java.awt.Color;

@Deprecated
public interface INotificationConstants {

    /**
     * Several entries share RGB values: both executed states are (0,128,0), both rejections are
     * (200,0,0), and liquidation start and close position are both (128,0,0). A color alone
     * therefore does not identify the event.
     */
    public interface Colors {
        public static final Color MARKET_EXECUTED = new Color(0, 128, 0);
        public static final Color MARKET_REJECTED = new Color(200, 0, 0);
        public static final Color MARKET_ACCEPTED = new Color(0, 0, 255);
        public static final Color PENDING_ACCEPTED = new Color(0, 0, 200);
        public static final Color PENDING_REJECTED = new Color(200, 0, 0);
        public static final Color PENDING_EXECUTED = new Color(0, 128, 0);
        public static final Color PENDING_CANCELLED = new Color(192, 192, 192);
        public static final Color PENDING_DEACTIVATED = new Color(144, 144, 255);
        public static final Color LIQUIDATION_STARTED = new Color(128, 0, 0);
        public static final Color LIQUIDATION_EXECUTED = new Color(200, 100, 100);
        public static final Color LIQUIDATION_CLOSE_POSITION = new Color(128, 0, 0);
    }
}
