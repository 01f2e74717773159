/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.reports.etier.supplier.ReportSupplierRemote, only the methods the connector calls.
 */
package tradingserver;

import com.calravik.core.UnknownEntityException;

import fip.reports.common.CloseTicketData;
import fip.reports.common.ModifiedTicketData;
import fip.reports.common.OpenTicketData;
import fip.reports.common.ReportCurrency;
import fip.reports.common.TicketHistoryReportData;

import java.util.ArrayList;
import java.util.List;

/**
 * The ticket history of accounts from the book: the tickets opened and the parts of tickets
 * closed in a time range. Tickets are never modified here, so that list stays empty.
 */
public final class ReportSupplierBean {

    private final Book book;

    ReportSupplierBean(TradingServer server) {
        this.book = server.book;
    }

    /**
     * P/L in the trader's deposit currency, or in USD for the dealing desk.
     */
    public TicketHistoryReportData getAccountTicketHistory(long[] accountIds, long dateFrom, long dateTo,
                                                           ReportCurrency baseCurrency) throws UnknownEntityException {
        List<OpenTicketData> open = new ArrayList<>();
        List<CloseTicketData> close = new ArrayList<>();
        for (long accountId : accountIds) {
            Data.Account account = book.account(accountId);
            synchronized (book) {
                for (Book.Trade trade : book.trades.values()) {
                    if (trade.account != account) {
                        continue;
                    }
                    String pair = trade.pair.base + "/" + trade.pair.counter;
                    if (trade.openTime >= dateFrom && trade.openTime <= dateTo) {
                        double upl = inReportCurrency(book.upl(account, trade.pair, trade.remaining, trade.rate),
                                account, baseCurrency);
                        open.add(new OpenTicketData(trade.id, accountId, trade.openTime, trade.amount, trade.remaining,
                                pair, pair, trade.rate, 0.0, 0.0, 0.0, null, 0.0, 0.0, upl,
                                inReportCurrency(trade.realized(), account, baseCurrency), trade.externalOrderId));
                    }
                    for (double[] part : trade.closes) {
                        if (part[0] >= dateFrom && part[0] <= dateTo) {
                            close.add(new CloseTicketData(trade.id, accountId, trade.openTime, trade.amount, pair, pair,
                                    trade.rate, 0.0, 0.0, (long) part[0], part[1], part[2], 0.0, 0.0,
                                    inReportCurrency(part[3], account, baseCurrency), trade.externalOrderId));
                        }
                    }
                }
            }
        }
        return new TicketHistoryReportData(close, open, new ArrayList<ModifiedTicketData>());
    }

    private double inReportCurrency(double amount, Data.Account account, ReportCurrency currency) {
        return currency == ReportCurrency.TRADER_DEPOSIT ? amount
                : Book.round(book.convert(amount, account.currency, "USD", account), 2);
    }
}
