/*
 * Fetches rendered reports as byte arrays from the remote report supplier bean, with one method
 * for each report kind. Each method checks that the service is available, obtains a
 * ReportSupplierRemote through the transport proxy, and forwards the caller's arguments plus
 * values taken from the facades. A RemoteException, or a missing FX session for the consolidated
 * report, becomes a RecoverableException that is logged and then thrown.
 */
package com.calravik.connector.report.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.report.ReportViewer;
import com.calravik.core.RecoverableException;

import fip.calendar.common.SessionNotFoundException;
import fip.reports.etier.supplier.ReportSupplierHome;
import fip.reports.etier.supplier.ReportSupplierRemote;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Locale;

/**
 * Reports rendered by the server's report supplier in the asked export format.
 */
public class ReportViewerImpl extends AbstractService implements ReportViewer {

    public ReportViewerImpl(ServiceEnvironment environment) {
        super(environment);
    }

    private ReportSupplierRemote getReportSupplier() {
        // Called once per report request and only after checkIsAvailable, so no supplier is
        // requested while the service is unavailable.
        return (ReportSupplierRemote) getTransportProxy().createRemoteObject(ReportSupplierHome.class);
    }

    @Override
    public byte[] getDDeskReport(String account, Date from, Date to, long[] accounts, boolean spreads, boolean swaps,
                                 boolean comm, boolean rollovers, boolean profit, boolean margin, boolean trading,
                                 boolean closed, int exportFormat) {
        try {
            // This check runs inside the try, but only RemoteException is caught, so any other
            // exception it throws passes through unchanged and is not logged here.
            checkIsAvailable();
            // The market maker id comes from the facades rather than from the caller, so this
            // report always covers the connected market maker.
            return getReportSupplier().getDDeskReport(account, from, to, getFacades().getMarketMakerId(), accounts,
                    spreads, swaps, comm, rollovers, profit, margin, trading, closed, exportFormat);
        } catch (RemoteException ex) {
            throw failed("Cannot get dealing desk report. DD=" + account, ex);
        }
    }

    @Override
    public byte[] getCoveringDDAccountReport(String account, long customerId, long def, Date from, Date to,
                                             int exportFormat, Locale locale) {
        try {
            checkIsAvailable();
            return getReportSupplier().getCoveringDDAccountReport(account, customerId, def, from, to, exportFormat,
                    locale);
        } catch (RemoteException ex) {
            throw failed("Cannot get covering account report. A#" + customerId, ex);
        }
    }

    @Override
    public byte[] getCustomerReport(String account, long customerId, long accountId, long managerId, Date from,
                                    Date to, int exportFormat, Locale locale) {
        try {
            checkIsAvailable();
            // The true argument is fixed for customer reports and callers of this method cannot
            // change it.
            return getReportSupplier().getCustomerReport(account, customerId, accountId, managerId, from, to,
                    exportFormat, true, locale);
        } catch (RemoteException ex) {
            throw failed("Cannot get customer report. A#" + accountId, ex);
        }
    }

    @Override
    public byte[] getConsolidatedCustomerReport(String account, long[] customerIds, long accountId, long managerId,
                                                Date from, Date to, int exportFormat, Locale locale) {
        try {
            checkIsAvailable();
            // The current FX session of this market maker is looked up before the remote call. If
            // there is none, SessionNotFoundException ends the call with the same kind of
            // RecoverableException as a remote failure.
            long forexDayId = getFacades().getCalendarFacade().getCurrentFXSession(getFacades().getMarketMakerId())
                    .getSessionId();
            return getReportSupplier().getConsolidatedCustomerReport(account, customerIds, accountId, managerId, from,
                    to, exportFormat, true, locale, forexDayId);
        } catch (RemoteException | SessionNotFoundException ex) {
            throw failed("Cannot get consolidated customer report. A#" + accountId, ex);
        }
    }

    /**
     * Returns the exception instead of throwing it, so that callers can write throw failed(...)
     * and the compiler sees every method end. The error is logged with its message before it is
     * returned.
     */
    private RuntimeException failed(String message, Exception cause) {
        RuntimeException ex = new RecoverableException(message, cause);
        error(ex.getMessage(), ex);
        return ex;
    }
}
