/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind both
 * com.calravik.account.ejb.AccountManagement and
 * fip.accountmgmt.etier.accountmgmt.AccountManagementRemote, only the methods the connector calls.
 */
package tradingserver;

import com.calravik.core.UnknownEntityException;

import fip.accounts.common.IAccount;
import fip.bparties.common.IAccountHolderInfo;
import fip.fxdeals.common.FxSpotDeal;
import fip.fxdeals.common.ticket.Ticket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The accounts of the data file with their balances, positions and open tickets from the book.
 */
public final class AccountManagementBean {

    private final TradingServer server;
    private final Book book;

    AccountManagementBean(TradingServer server) {
        this.server = server;
        this.book = server.book;
    }

    /**
     * The accounts of a business party, or of the traders of a dealing desk.
     */
    public Collection<IAccount> getAccounts(long businessPartyId) {
        List<IAccount> result = new ArrayList<>();
        for (Data.Account account : server.data.accounts.values()) {
            if (account.partyId == businessPartyId
                    || server.data.party(account.partyId).dealingDeskId == businessPartyId) {
                result.add(book.snapshot(account));
            }
        }
        return result;
    }

    public IAccount getAccountSnapshot(long accountId) throws UnknownEntityException {
        return book.snapshot(book.account(accountId));
    }

    public long getAccountId(String externalAccountId) throws UnknownEntityException {
        for (Data.Account account : server.data.accounts.values()) {
            if (account.externalId.equals(externalAccountId)) {
                return account.id;
            }
        }
        throw new UnknownEntityException("Unknown external account " + externalAccountId);
    }

    public String getExternalAccountId(long accountId) throws UnknownEntityException {
        return book.account(accountId).externalId;
    }

    public Collection<FxSpotDeal> getOpenPositionList(List<Long> accountIds) throws UnknownEntityException {
        List<FxSpotDeal> result = new ArrayList<>();
        for (long accountId : accountIds) {
            book.account(accountId);
            for (Data.Pair pair : server.data.pairs.values()) {
                FxSpotDeal position = book.position(accountId, pair.id);
                if (position.getAmount() != 0) {
                    result.add(position);
                }
            }
        }
        return result;
    }

    /**
     * The position of the account in the currency pair (the connector passes the pair's id).
     */
    public FxSpotDeal getOpenPosition(long accountId, long currencyPairId) throws UnknownEntityException {
        book.account(accountId);
        if (!server.data.pairs.containsKey(currencyPairId)) {
            throw new UnknownEntityException("Unknown currency pair " + currencyPairId);
        }
        return book.position(accountId, currencyPairId);
    }

    public Collection<Ticket> getOpenTicketList(long accountId) throws UnknownEntityException {
        book.account(accountId);
        List<Ticket> result = new ArrayList<>();
        for (Book.Trade trade : book.openTrades(accountId, 0)) {
            result.add(book.ticket(trade));
        }
        return result;
    }

    /**
     * An open ticket by its id (the connector's getTicketSnapshot passes the ticket's id).
     */
    public Ticket getOpenTicket(long ticketId) throws UnknownEntityException {
        synchronized (book) {
            Book.Trade trade = book.trade(ticketId);
            if (trade.remaining == 0) {
                throw new UnknownEntityException("Ticket " + ticketId + " is closed");
            }
            return book.ticket(trade);
        }
    }

    public Ticket getTicketByDealId(long dealId) throws UnknownEntityException {
        synchronized (book) {
            for (Book.Trade trade : book.trades.values()) {
                if (trade.dealIds.contains(dealId)) {
                    return book.ticket(trade);
                }
            }
        }
        throw new UnknownEntityException("No ticket of deal " + dealId);
    }

    /**
     * The holder of each account that has one.
     */
    public Map<Long, IAccountHolderInfo> getAccountHolderInfoByAccountIds(List<Long> accountIds)
            throws UnknownEntityException {
        Map<Long, IAccountHolderInfo> result = new HashMap<>();
        for (long accountId : accountIds) {
            IAccountHolderInfo holder = BusinessPartiesFacadeBean.holderInfo(server.data, book.account(accountId).partyId);
            if (holder != null) {
                result.put(accountId, holder);
            }
        }
        return result;
    }
}
