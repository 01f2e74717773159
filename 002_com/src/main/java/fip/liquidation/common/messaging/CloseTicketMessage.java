/*
 * Carries one liquidation id, the spot deal produced by the liquidation and the ticket it closes,
 * as an immutable serializable message. getMessageName always returns the class constant, the same
 * for every instance. Two instances are equal only when all three values match. hashCode folds the
 * same three values, so equal messages hash alike and the class works as a key in hash-based
 * collections.
 */
package fip.liquidation.common.messaging;

import fip.fxdeals.common.FxSpotDeal;
import fip.fxdeals.common.ticket.Ticket;
import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

public class CloseTicketMessage implements IMessage, Serializable {
    public static final String MESSAGE_NAME = "CloseTicketMessage";
    private static final long serialVersionUID = 1L;

    private final long liquidationId;
    private final FxSpotDeal liquidationDeal;
    private final Ticket ticket;

    public CloseTicketMessage(long liquidationId, FxSpotDeal liquidationDeal, Ticket ticket) {
        this.liquidationId = liquidationId;
        this.liquidationDeal = liquidationDeal;
        this.ticket = ticket;
    }

    @Override
    public String getMessageName() {
        return MESSAGE_NAME;
    }

    public long getLiquidationId() {
        return liquidationId;
    }

    public FxSpotDeal getLiquidationDeal() {
        return liquidationDeal;
    }

    public Ticket getTicket() {
        return ticket;
    }

    @Override
    public String toString() {
        return "CloseTicketMessage{" + "liquidationId=" + liquidationId + ", liquidationDeal=" + liquidationDeal + ", ticket=" + ticket + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than a class check, so an instance of a subclass can compare equal to
        // this one.
        if (!(o instanceof CloseTicketMessage)) return false;

        CloseTicketMessage that = (CloseTicketMessage) o;

        if (liquidationId != that.liquidationId) return false;
        if (!liquidationDeal.equals(that.liquidationDeal)) return false;
        if (!ticket.equals(that.ticket)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves: id 4294967297 (high
        // 1, low 1) gives 0.
        int result = (int) (liquidationId ^ (liquidationId >>> 32));
        // The usual multiply-by-31 chain mixes each field into the running result in the order
        // equals compares them.
        result = 31 * result + liquidationDeal.hashCode();
        result = 31 * result + ticket.hashCode();
        return result;
    }
}
