/*
 * An immutable order snapshot that result messages carry, built directly or converted from a
 * legacy RequestBase by from. Symbol and direction are required. An execRate of NaN marks a market
 * order, which isTrueMarket reports and which the six-argument constructor produces. from copies
 * the rate and client id of a DealRequest, but gives any other request type rate 0 and an empty
 * client id, so those never count as market orders.
 */
package fip.vendorapi.common.messages.requests;

import fip.vendorapi.common.Direction;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

public class Order implements Serializable {
    private static final long serialVersionUID = 3L;

    private final long bankTransactionId;
    private final long fipOrderId;
    private final String symbol;
    private final Direction direction;
    private final double volume;
    private final double execRate;
    @Nullable
    private final String clientUserID;

    public Order(long bankTransactionId, long fipOrderId, String symbol, Direction direction, double volume,
                 @Nullable String clientUserID) {
        // NaN is the market-order marker that isTrueMarket tests for.
        this(bankTransactionId, fipOrderId, symbol, direction, volume, Double.NaN, clientUserID);
    }

    public Order(long bankTransactionId, long fipOrderId, String symbol, Direction direction, double volume, double execRate,
                 @Nullable String clientUserID) {
        this.bankTransactionId = bankTransactionId;
        this.fipOrderId = fipOrderId;
        this.symbol = Objects.requireNonNull(symbol, "symbol should be specified!");
        this.direction = Objects.requireNonNull(direction, "direction should be specified!");
        this.volume = volume;
        this.execRate = execRate;
        this.clientUserID = clientUserID;
    }

    @Nullable
    public static Order from(@Nullable RequestBase requestBase) {
        // Null in gives null out, which is why result classes keep the Order as nullable.
        if (requestBase == null) {
            return null;
        }

        if (requestBase instanceof DealRequest) {
            final DealRequest dealRequest = (DealRequest) requestBase;

            // The volume read here is already rounded to two decimals by RequestBase.getVolume.
            return new Order(requestBase.getBankTransactionId(),
                    requestBase.getFipOrderId(),
                    requestBase.getSymbol(),
                    Direction.fromString(requestBase.getDirection()),
                    requestBase.getVolume(),
                    dealRequest.getExecRate(),
                    dealRequest.getClientUserID());
        } else {
            // Rate 0 rather than NaN, so isTrueMarket is false for these orders.
            return new Order(requestBase.getBankTransactionId(),
                    requestBase.getFipOrderId(),
                    requestBase.getSymbol(),
                    Direction.fromString(requestBase.getDirection()),
                    requestBase.getVolume(),
                    0,
                    "");
        }
    }

    public long getBankTransactionId() {
        return bankTransactionId;
    }

    public long getFipOrderId() {
        return fipOrderId;
    }

    public String getSymbol() {
        return symbol;
    }

    public Direction getDirection() {
        return direction;
    }

    public boolean isBuy() {
        return direction.equals(Direction.BUY);
    }

    public double getVolume() {
        return volume;
    }

    public double getExecRate() {
        return execRate;
    }

    public boolean isTrueMarket() {
        // NaN never equals itself, so Double.isNaN is needed instead of a comparison.
        return Double.isNaN(execRate);
    }

    @Nullable
    public String getClientUserID() {
        return clientUserID;
    }

    @Override
    public String toString() {
        return "Order O#" + getFipOrderId() + " S#" + getBankTransactionId()
                + " " + getDirection() + " " + getVolume() + " "
                + getSymbol() + "@" + getExecRate();
    }
}
