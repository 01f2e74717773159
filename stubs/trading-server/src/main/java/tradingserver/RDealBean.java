/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.fxdeals.etier.rdeal.RDealRemote, only the methods the connector calls.
 */
package tradingserver;

import fip.fxdeals.common.FxSpotDeal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The deals of the book.
 */
public final class RDealBean {

    private final Book book;

    RDealBean(TradingServer server) {
        this.book = server.book;
    }

    public long getDealsCount(List<Long> accountIds, Date from, Date to) {
        return dealsOf(accountIds, from, to).size();
    }

    /**
     * Rows startRow to endRow (counted from 1, both included) of the accounts' deals in the time
     * range, ordered by id, time, currency pair or direction (order 0 to 3), as the connector
     * passes them.
     */
    public List<FxSpotDeal> getDealsInRange(List<Long> accountIds, Date from, Date to, int startRow, int endRow,
                                            int orderBy, boolean ascending) {
        List<FxSpotDeal> deals = dealsOf(accountIds, from, to);
        Comparator<FxSpotDeal> order;
        switch (orderBy) {
            case 1:
                order = Comparator.comparing(FxSpotDeal::getExecDate);
                break;
            case 2:
                order = Comparator.comparingLong(FxSpotDeal::getCurrencyPairId);
                break;
            case 3:
                order = Comparator.comparingDouble(deal -> Math.signum(deal.getAmount()));
                break;
            default:
                order = Comparator.comparingLong(FxSpotDeal::getDealID);
                break;
        }
        deals.sort(ascending ? order : order.reversed());
        return new ArrayList<>(deals.subList(Math.min(startRow - 1, deals.size()), Math.min(endRow, deals.size())));
    }

    /**
     * The deals that opened or closed part of the ticket.
     */
    public List<FxSpotDeal> getDealsByTicketId(long ticketId) {
        List<FxSpotDeal> result = new ArrayList<>();
        synchronized (book) {
            Book.Trade trade = book.trades.get(ticketId);
            for (FxSpotDeal deal : book.deals) {
                if (trade != null && trade.dealIds.contains(deal.getDealID())) {
                    result.add(deal);
                }
            }
        }
        return result;
    }

    private List<FxSpotDeal> dealsOf(List<Long> accountIds, Date from, Date to) {
        List<FxSpotDeal> result = new ArrayList<>();
        synchronized (book) {
            for (FxSpotDeal deal : book.deals) {
                if (accountIds.contains(deal.getAccountID()) && !deal.getExecDate().before(from)
                        && !deal.getExecDate().after(to)) {
                    result.add(deal);
                }
            }
        }
        return result;
    }
}
