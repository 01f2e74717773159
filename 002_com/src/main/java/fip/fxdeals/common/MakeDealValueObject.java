/*
 * Bundles the inputs of one deal operation into an immutable, serializable carrier. The account
 * and the new deal are required. The existing position, the ticket and the close-by info may each
 * be null. The constructor rejects a null account or new deal with a NullPointerException from
 * Guava's checkNotNull, so every instance a getter sees has both set. Callers must null-check the
 * other three getters.
 */
package fip.fxdeals.common;

import com.google.common.base.Preconditions;

import fip.accounts.common.IAccount;
import fip.fxdeals.common.ticket.Ticket;
import fip.fxdeals.common.ticket.TicketCloseByInfo;

import java.io.Serializable;

import javax.annotation.Nullable;

public class MakeDealValueObject implements Serializable {
    private static final long serialVersionUID = 42L;

    private final IAccount account;
    private final FxSpotDeal newDeal;
    @Nullable
    private final FxSpotDeal position;
    @Nullable
    private final Ticket ticket;
    @Nullable
    private final TicketCloseByInfo ticketCloseByInfo;

    public MakeDealValueObject(final IAccount account,
                               final FxSpotDeal newDeal,
                               @Nullable final Ticket ticket,
                               @Nullable final TicketCloseByInfo ticketCloseByInfo,
                               @Nullable final FxSpotDeal position) {
        // Fails fast here so that getAccount and getNewDeal never return null; the three optional
        // values are stored without any checks.
        this.account = Preconditions.checkNotNull(account, "Account should not be null");
        this.newDeal = Preconditions.checkNotNull(newDeal, "NewDeal should not be null");
        this.position = position;
        this.ticket = ticket;
        this.ticketCloseByInfo = ticketCloseByInfo;
    }

    public IAccount getAccount() {
        return account;
    }

    public FxSpotDeal getNewDeal() {
        return newDeal;
    }

    @Nullable
    public FxSpotDeal getPosition() {
        return position;
    }

    @Nullable
    public Ticket getTicket() {
        return ticket;
    }

    @Nullable
    public TicketCloseByInfo getTicketCloseByInfo() {
        return ticketCloseByInfo;
    }

    @Override
    public String toString() {
        return "MakeDealValueObject{" +
                "account=" + account +
                ", newDeal=" + newDeal +
                ", position=" + position +
                ", ticket=" + ticket +
                ", ticketCloseByInfo=" + ticketCloseByInfo +
                '}';
    }
}
