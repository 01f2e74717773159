/*
 * A two-valued deal side. fromString matches "buy" or "SELL" in any case, throws
 * IllegalArgumentException for other text, and throws NullPointerException for null.
 */
package fip.vendorapi.common;

public enum Direction {
    BUY, SELL;

    public static Direction fromString(String direction) {
        if (direction.equalsIgnoreCase("BUY")) return BUY;
        else if (direction.equalsIgnoreCase("SELL")) return SELL;
        else throw new IllegalArgumentException("Unknown direction: " + direction);
    }
}
