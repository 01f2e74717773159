/*
 * Defines a fixed set of deal states as shared constants, built through a private constructor so
 * that code outside the class cannot make new ones. Equality and hashing use only the name string,
 * so a deserialized copy still equals its matching constant.
 */
package fip.vendorapi.common.messages.state;

import java.io.Serializable;

public class EmmDealState implements Serializable {
    public static final EmmDealState WAITING = new EmmDealState("WAITING");
    public static final EmmDealState SENT = new EmmDealState("SENT");
    public static final EmmDealState EXECUTED = new EmmDealState("EXECUTED");
    public static final EmmDealState REJECTED = new EmmDealState("REJECTED");
    public static final EmmDealState TIMED_OUT = new EmmDealState("TIMED_OUT");

    private static final long serialVersionUID = 1;

    private final String myName;

    private EmmDealState(String name) {
        myName = name;
    }

    /**
     * Appends a suffix, so SENT prints as "SENT state" rather than the bare name.
     */
    public String toString() {
        return myName + " state";
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof EmmDealState) {
            result = myName.equals(((EmmDealState) obj).myName);
        }
        return result;
    }

    public int hashCode() {
        return myName.hashCode();
    }
}
