/*
 * Defines a fixed set of order types as Enumerable constants, each with a mnemonic id, two letters
 * except UNDEFINED's, and an int serial id. findById resolves a mnemonic through Enumerable's
 * lookup, and getDbId maps longer ids to MARKET's. Each predicate compares with exactly one
 * constant, so related types stay separate: LIMIT_FOK is not isLimit, and TRUE_MARKET is not
 * isMarket.
 */
package fip.orders.common;

import fip.base.common.Enumerable;

/**
 * Valid session order types enumerable. Each type has a serial id and a mnemonic id.
 */
public final class OrderType extends Enumerable {
    private static final long serialVersionUID = 1L;

    private static final int UN_SERIAL_ID = 0;
    public static final OrderType UNDEFINED = new OrderType(UN_SERIAL_ID, "UNDEFINED");

    private static final int MA_SERIAL_ID = 1;
    public static final OrderType MARKET = new OrderType(MA_SERIAL_ID, "MA");

    private static final int LI_SERIAL_ID = 2;
    public static final OrderType LIMIT = new OrderType(LI_SERIAL_ID, "LI");

    private static final int ST_SERIAL_ID = 3;
    public static final OrderType STOP = new OrderType(ST_SERIAL_ID, "ST");

    private static final int OO_SERIAL_ID = 4;
    public static final OrderType OCO = new OrderType(OO_SERIAL_ID, "OO");

    private static final int TRUE_MARKET_SERIAL_ID = 5;
    public static final OrderType TRUE_MARKET = new OrderType(TRUE_MARKET_SERIAL_ID, "TM");

    private static final int LIMIT_FOK_SERIAL_ID = 6;
    public static final OrderType LIMIT_FOK = new OrderType(LIMIT_FOK_SERIAL_ID, "LF");

    private static final int MARKET_WITH_FIXED_PRICE_SERIAL_ID = 7;
    public static final OrderType MARKET_WITH_FIXED_PRICE =
            new OrderType(MARKET_WITH_FIXED_PRICE_SERIAL_ID, "FP");

    private static final int FILL_OR_KILL_SERIAL_ID = 8;
    public static final OrderType FILL_OR_KILL = new OrderType(FILL_OR_KILL_SERIAL_ID, "FK");

    private static final int LIMIT_FOK_WITH_AGBR_SERIAL_ID = 9;
    public static final OrderType LIMIT_FOK_WITH_AGBR =
            new OrderType(LIMIT_FOK_WITH_AGBR_SERIAL_ID, "LA");

    private final int serialId;

    /**
     * The private constructor means the constants declared here are the only instances.
     */
    private OrderType(int serialId, String id) {
        super(id);
        this.serialId = serialId;
    }

    public static OrderType findById(String id) {
        return (OrderType) Enumerable.findEnumerable(OrderType.class, id);
    }

    /**
     * Example: UNDEFINED has the nine-character id "UNDEFINED", so its stored id is "MA"; "LI" is
     * returned unchanged.
     */
    public String getDbId() {
        String id = getId();

        // ids longer than two characters are stored as MARKET
        if (id.length() > 2) {
            id = MARKET.getId();
        }

        return id;
    }

    public int getSerialId() {
        return serialId;
    }

    public boolean isLimit() {
        return equals(OrderType.LIMIT);
    }

    public boolean isFok() {
        return equals(OrderType.FILL_OR_KILL);
    }

    public boolean isLa() {
        return equals(OrderType.LIMIT_FOK_WITH_AGBR);
    }

    public boolean isStop() {
        return equals(OrderType.STOP);
    }

    public boolean isMarket() {
        return equals(OrderType.MARKET);
    }

    public boolean isOCO() {
        return equals(OrderType.OCO);
    }

    /**
     * Order still keeps a transient subtype of this enum, and its toString prints the subtype
     * whenever it is not DEFAULT.
     */
    @Deprecated
    public enum OrderSubType {
        DEFAULT,
        @Deprecated
        MARKET_WITH_FIXED_PRICE,
        @Deprecated
        TRIGGERED_STOP_LOSS,
        @Deprecated
        TRUE_MARKET,
        @Deprecated
        LIQUIDATION_ORDER
    }
}
