/*
 * Remote EJB interface that clients get from WebReportSupplierHome.create() to build web reports
 * as byte arrays. The account, account viewer, covering account, user, system and introducing
 * broker reports all take the same leading arguments: dealingDeskCode, reportEngineName,
 * includeDetails, param and a RequestReportForm. They differ in which user, broker, account or
 * time zone data they add. getCombinedCustomerStatementsReport returns a RequestUserInfo instead
 * of report bytes. getIntroducingBrokerReport is the only method that also declares
 * CannotFindConvertPriceSqlException.
 */
package fip.reports.etier.supplier;

import fip.bparties.common.IDealingDeskInfo;
import fip.customers.common.IUserInfo;
import fip.reports.common.CannotFindConvertPriceSqlException;
import fip.reports.common.RequestReportForm;
import fip.reports.common.RequestUserInfo;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.TimeZone;

import javax.ejb.EJBObject;

public interface WebReportSupplierRemote extends EJBObject {
    /**
     * Besides the shared arguments, this takes the caller's IUserInfo and a TimeZone.
     */
    byte[] getAccountReport(
            String dealingDeskCode,
            String reportEngineName,
            boolean includeDetails,
            String param,
            Locale loc,
            TimeZone timeZone,
            RequestReportForm reportRequestForm,
            IUserInfo userData)
            throws RemoteException;

    /**
     * Adds a customerAccountId to the user and time zone data that getAccountReport takes, and
     * names its time zone triggerTimeZone.
     */
    byte[] getAccountViewerReport(
            String dealingDeskCode,
            String reportEngineName,
            boolean includeDetails,
            String param,
            IUserInfo userAndBrokerParties,
            long customerAccountId,
            Locale loc,
            TimeZone triggerTimeZone,
            RequestReportForm reportRequestForm)
            throws RemoteException;

    /**
     * Takes no user, broker or time zone data, only the shared arguments and a locale.
     */
    byte[] getCoveringAccountReport(
            String dealingDeskCode,
            String reportEngineName,
            boolean includeDetails,
            String param,
            Locale loc,
            RequestReportForm reportRequestForm)
            throws RemoteException;

    /**
     * Takes both the user (IUserInfo) and the broker party (IDealingDeskInfo), but no time zone.
     */
    byte[] getUserReport(
            String dealingDeskCode,
            String reportEngineName,
            boolean includeDetails,
            String param,
            IUserInfo userData,
            IDealingDeskInfo brokerParty,
            Locale loc,
            RequestReportForm reportRequestForm)
            throws RemoteException;

    byte[] getSystemReport(
            String dealingDeskCode,
            String reportEngineName,
            boolean includeDetails,
            String param,
            Locale locale,
            RequestReportForm reportRequestForm)
            throws RemoteException;

    /**
     * Callers must handle the checked CannotFindConvertPriceSqlException in addition to
     * RemoteException.
     */
    byte[] getIntroducingBrokerReport(
            String dealingDeskCode,
            String reportEngineName,
            boolean includeDetails,
            String param,
            IDealingDeskInfo broker,
            Locale locale,
            RequestReportForm reportRequestForm)
            throws RemoteException, CannotFindConvertPriceSqlException;

    /**
     * Skips the shared engine, details and param arguments and instead takes an output file prefix
     * and the dealing desk object.
     */
    RequestUserInfo getCombinedCustomerStatementsReport(
            final String reportOutputFilePrefix,
            final IDealingDeskInfo dealingDesk,
            final RequestReportForm reportRequestForm,
            final Locale locale)
            throws RemoteException;

}
