/*
 * A deprecated abstract base for client requests holding an emm code, bank transaction id, order
 * id, account id, symbol, direction string and volume. Several names share one field: sessionID
 * stores the bank transaction id, fxddOrderID the fip order id and fxddAccountId the fip account
 * id, and the deprecated accessors delegate to or read those same fields. Subclasses supply only
 * the event type.
 */
package fip.vendorapi.common.messages.requests;

import com.google.common.base.Preconditions;

import java.io.Serializable;

/**
 * Client request base
 */
@Deprecated
public abstract class RequestBase implements Serializable {
    private static final long serialVersionUID = 3L;

    private String emmCode;
    private long sessionID;

    private long fxddOrderID;
    @Deprecated
    private long fxddAccountId;

    private String symbol;
    private String direction;
    private double volume;

    protected RequestBase(String emmCode, long bankTransactionId, long fxddOrderID, long fxddAccountId, String symbol, String direction, double volume) {
        // A null emmCode fails at construction with Guava's NullPointerException.
        Preconditions.checkNotNull(emmCode, "emmCode coudn't be null");
        this.emmCode = emmCode;
        this.sessionID = bankTransactionId;
        this.fxddOrderID = fxddOrderID;
        this.fxddAccountId = fxddAccountId;
        this.symbol = symbol;
        this.direction = direction;
        // round to two decimal places
        this.volume = Math.floor(volume * 100 + 0.5) / 100;
    }

    public String getEmmCode() {
        return emmCode;
    }

    public void setEmmCode(String emmCode) {
        this.emmCode = emmCode;
    }

    @Deprecated
    public long getSessionID() {
        return getBankTransactionId();
    }

    public long getBankTransactionId() {
        return sessionID;
    }

    @Deprecated
    public void setSessionID(long bankTransactionId) {
        setBankTransactionId(bankTransactionId);
    }

    public void setBankTransactionId(long bankTransactionId) {
        this.sessionID = bankTransactionId;
    }

    @Deprecated
    public long getFxddOrderID() {
        return getFipOrderId();
    }

    @Deprecated
    public void setFxddOrderID(long fxddOrderID) {
        this.fxddOrderID = fxddOrderID;
    }

    public long getFipOrderId() {
        return fxddOrderID;
    }

    @Deprecated
    public long getFxddAccountId() {
        return fxddAccountId;
    }

    @Deprecated
    public long getFipAccountId() {
        return fxddAccountId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public double getVolume() {
        // Rounds again because setVolume stores its argument unrounded, so the getter always
        // yields at most two decimals.
        return Math.floor(volume * 100 + 0.5) / 100;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public abstract String getEventType();

    /**
     * Writes the same field as the deprecated setFxddOrderID.
     */
    public void setFipOrderID(long fipOrderID) {
        this.fxddOrderID = fipOrderID;
    }
}
