/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.reports.etier.supplier.ReportSupplierRemote, only the methods the connector calls.
 */
package tradingserver;

import com.calravik.core.UnknownEntityException;

import fip.fxdeals.common.FxSpotDeal;
import fip.reports.common.CloseTicketData;
import fip.reports.common.ModifiedTicketData;
import fip.reports.common.OpenTicketData;
import fip.reports.common.ReportCurrency;
import fip.reports.common.TicketHistoryReportData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The ticket history of accounts from the book: the tickets opened and the parts of tickets
 * closed in a time range. Tickets are never modified here, so that list stays empty. The reports
 * list the deals of accounts in a time range, one row a deal after a row of column names, in the
 * asked export format: 0 for CSV, 1 for an HTML table; the dealing desk code is the desk's short
 * name.
 */
public final class ReportSupplierBean {

    static final int CSV = 0;
    static final int HTML = 1;
    private static final String[] COLUMNS = {"Deal", "Account", "Pair", "Amount", "Rate", "Time", "Realized P/L"};

    private final TradingServer server;
    private final Book book;

    ReportSupplierBean(TradingServer server) {
        this.server = server;
        this.book = server.book;
    }

    /**
     * The deals of the customers' accounts.
     */
    public byte[] getDDeskReport(String dealingDeskCode, Date dateFrom, Date dateTo, long dealingDeskAccountId,
                                 long[] customerIds, boolean includeOvernightHistory, boolean includeActionsOnTheTicket,
                                 boolean includeTicketLog, boolean showSlippage, boolean showAccountCurrency,
                                 boolean showOpenPrice, boolean showOvernightInterestPayment, boolean showRealizedPL,
                                 int fileExtension) throws UnknownEntityException {
        return report(dealingDeskCode, customerIds, dateFrom, dateTo, fileExtension);
    }

    /**
     * The deals of the covering account since the logon.
     */
    public byte[] getCoveringDDAccountReport(String dealingDeskCode, long coveringAccountId, long defaultCurrencyId,
                                             Date logonTime, Date currentTime, int fileExtension, Locale userLang)
            throws UnknownEntityException {
        return report(dealingDeskCode, new long[]{coveringAccountId}, logonTime, currentTime, fileExtension);
    }

    public byte[] getCustomerReport(String dealingDeskCode, long customerId, long accountId, long tradingRequestId,
                                    Date dateFrom, Date dateTo, int fileExtension, boolean showTicket, Locale loc)
            throws UnknownEntityException {
        return report(dealingDeskCode, new long[]{accountId}, dateFrom, dateTo, fileExtension);
    }

    public byte[] getConsolidatedCustomerReport(String dealingDeskCode, long[] accountIds, long customerAccountId,
                                                long reportRequestId, Date dateFrom, Date dateTo, int outputFormat,
                                                boolean hasReportViewer, Locale locale, long forexDayId)
            throws UnknownEntityException {
        return report(dealingDeskCode, accountIds, dateFrom, dateTo, outputFormat);
    }

    private byte[] report(String dealingDeskCode, long[] accountIds, Date from, Date to, int format)
            throws UnknownEntityException {
        Data.Party desk = null;
        for (Data.Party party : server.data.dealingDesks()) {
            if (party.shortName.equals(dealingDeskCode)) {
                desk = party;
            }
        }
        if (desk == null) {
            throw new UnknownEntityException("Unknown dealing desk " + dealingDeskCode);
        }
        List<Long> accounts = new ArrayList<>();
        for (long accountId : accountIds) {
            if (server.data.party(book.account(accountId).partyId).dealingDeskId != desk.id) {
                throw new UnknownEntityException("Account " + accountId + " is not of dealing desk " + dealingDeskCode);
            }
            accounts.add(accountId);
        }
        List<String[]> rows = new ArrayList<>();
        rows.add(COLUMNS);
        synchronized (book) {
            for (FxSpotDeal deal : book.deals) {
                if (accounts.contains(deal.getAccountID()) && !deal.getExecDate().before(from)
                        && !deal.getExecDate().after(to)) {
                    Data.Pair pair = server.data.pairs.get(deal.getCurrencyPairId());
                    rows.add(new String[]{String.valueOf(deal.getDealID()), String.valueOf(deal.getAccountID()),
                            pair.base + "/" + pair.counter, String.valueOf(deal.getAmount()),
                            String.valueOf(deal.getRate()), deal.getExecDate().toInstant().toString(),
                            String.valueOf(deal.getRealizedPLInDepositCurrency())});
                }
            }
        }
        StringBuilder text = new StringBuilder();
        if (format == CSV) {
            for (String[] row : rows) {
                text.append(String.join(",", row)).append("\r\n");
            }
        } else if (format == HTML) {
            text.append("<table>\n");
            String cell = "th";
            for (String[] row : rows) {
                text.append("<tr><").append(cell).append('>')
                        .append(String.join("</" + cell + "><" + cell + ">", row))
                        .append("</").append(cell).append("></tr>\n");
                cell = "td";
            }
            text.append("</table>\n");
        } else {
            throw new IllegalArgumentException("Unknown export format " + format);
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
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
