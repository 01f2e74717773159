/*
 * Remote EJB interface that clients get from ReportSupplierHome.create() to build dealing desk,
 * covering account, customer and consolidated customer reports, each returned as a byte array. It
 * also returns email report data and account ticket history objects. Every method can throw
 * RemoteException, so callers must handle transport failure on each call. The two getDDeskReport
 * overloads differ only in how ticket history is selected. The map-based ticket history method and
 * getClosedTicket are deprecated.
 */
package fip.reports.etier.supplier;

import com.calravik.core.UnknownEntityException;
import com.calravik.core.func.Pair;

import fip.reports.common.CloseTicketData;
import fip.reports.common.EmailReportData;
import fip.reports.common.ReportCurrency;
import fip.reports.common.TicketHistoryReportData;

import java.util.Collection;
import java.util.Map;

import javax.ejb.EJBObject;

public interface ReportSupplierRemote extends EJBObject {

    /**
     * This overload takes three separate history flags (overnight history, actions on the ticket,
     * ticket log) where the next overload takes a single includeTicketHistory flag; the other
     * filters and show flags are the same.
     */
    byte[] getDDeskReport(
            String dealingDeskCode,
            java.util.Date dateFrom,
            java.util.Date dateTo,
            long dealingDeskAccountId,
            long[] customerIds,
            boolean includeOvernightHistory,
            boolean includeActionsOnTheTicket,
            boolean includeTicketLog,
            boolean showSlippage,
            boolean showAccountCurrency,
            boolean showOpenPrice,
            boolean showOvernightInterestPayment,
            boolean showRealizedPL, int fileExtension)
            throws java.rmi.RemoteException;

    /**
     * Same report as the overload above, but one includeTicketHistory flag stands for all ticket
     * history options.
     */
    byte[] getDDeskReport(
            String dealingDeskCode,
            java.util.Date dateFrom,
            java.util.Date dateTo,
            long dealingDeskAccountId,
            long[] customerIds,
            boolean includeTicketHistory,
            boolean showSlippage,
            boolean showAccountCurrency,
            boolean showOpenPrice,
            boolean showOvernightInterestPayment, boolean showRealizedPL,
            int fileExtension)
            throws java.rmi.RemoteException;

    byte[] getCoveringDDAccountReport(
            String dealingDeskCode,
            long coveringAccountId,
            long defaultCurrencyId,
            java.util.Date logonTime,
            java.util.Date currentTime,
            int fileExtension,
            java.util.Locale userLang)
            throws java.rmi.RemoteException;

    byte[] getCustomerReport(
            String dealingDeskCode,
            long customerId,
            long accountId,
            long tradingRequestId,
            java.util.Date dateFrom,
            java.util.Date dateTo,
            int fileExtension,
            boolean showTicket,
            java.util.Locale loc)
            throws java.rmi.RemoteException;

    /**
     * Unlike getCustomerReport, this takes an array of account ids plus a separate
     * customerAccountId, a hasReportViewer flag and a forexDayId, and names its format argument
     * outputFormat.
     */
    byte[] getConsolidatedCustomerReport(
            String dealingDeskCode,
            long[] accountIds,
            long customerAccountId,
            long reportRequestId,
            java.util.Date dateFrom,
            java.util.Date dateTo,
            int outputFormat,
            boolean hasReportViewer, java.util.Locale locale,
            long forexDayId) throws java.rmi.RemoteException;

    boolean isWebReportsSupported()
            throws java.rmi.RemoteException;

    /**
     * Returns the full EmailReportData entries, while getEmailReportIdsData below returns only a
     * Collection of Long ids.
     */
    java.util.List<EmailReportData> getEmailReportData()
            throws java.rmi.RemoteException;

    Collection<Long> getEmailReportIdsData()
            throws java.rmi.RemoteException;

    /**
     * Dates are passed as long values rather than Date objects. This is the only method here that
     * also declares the checked UnknownEntityException, so callers must catch or propagate it.
     */
    TicketHistoryReportData getAccountTicketHistory(
            final long[] accountIds,
            final long dateFrom,
            final long dateTo,
            final ReportCurrency baseCurrency)
            throws java.rmi.RemoteException, UnknownEntityException;

    /**
     * Deprecated form that takes a map from a Pair of two strings to a Long, and returns one
     * TicketHistoryReportData per String key rather than a single combined result.
     */
    @Deprecated
    Map<String, TicketHistoryReportData> getAccountTicketHistory(
            final Map<Pair<String, String>, Long> currencyPairsToPositionIdsMap,
            final long dateFrom, final long dateTo, final ReportCurrency baseCurrency)
            throws java.rmi.RemoteException;

    @Deprecated
    CloseTicketData getClosedTicket(
            final Pair<String, String> currencyPair,
            final long ticketId)
            throws java.rmi.RemoteException;

}
