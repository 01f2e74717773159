package fip.reports.etier.bp;

import fip.reports.common.bp.AccountStatementCurrentReport;
import fip.reports.common.bp.AccountStatus;
import fip.reports.common.bp.CurrencyExposureReportLine;
import fip.reports.common.bp.DailySwapChargesLine;
import fip.reports.common.bp.DepositWithdrawalLine;
import fip.reports.common.bp.ExecutedTradesLine;
import fip.reports.common.bp.HistoricalSwapRatesLine;
import fip.reports.common.bp.HistorySummary;
import fip.reports.common.bp.IbRtAccount;
import fip.reports.common.bp.OpenPositionReportLine;
import fip.reports.common.bp.SwapChargesOverTimeLine;
import fip.reports.common.bp.VolumeReportGroups;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJBObject;

public interface BpReportsRemote extends EJBObject {

    List<IbRtAccount> getIbRtAccounts() throws RemoteException;

    Set<Long> getMarkupSetIds() throws RemoteException;

    /**
     * Сгенерировать отчет Text Info. Sheet I: по одному счету
     * @param accountId - ИД счета
     * @param date - дата и время для отчета
     * @return AccountStatus
     */
    AccountStatus getAccountStatus(long accountId, Date date) throws RemoteException;

    List<AccountStatus> getAccountStatuses(Collection<Long> accountIds, Date date, String currencySign) throws RemoteException;

    /**
     * The result maps to leverage values for the given markup set.
     */
    Map<Long, Double> getLeverages(long markupSetId) throws RemoteException;

    /**
     * Сгенерировать отчет Text Info. Sheet II: Open Position Report
     * @param accountIds - ИД счетов
     * @param date - дата и время для отчета
     * @param currencySign - currencySign
     * @return список OpenPositionReportLine
     */
    List<OpenPositionReportLine> getOpenPositionsReport(Collection<Long> accountIds
            , Date date, String currencySign) throws RemoteException;

    /**
     * Сгенерировать отчет Text Info. Sheet III: Currency Exposure Report
     * @param accountIds - ИД счетов
     * @param date - дата и время для отчета
     * @param currencySign - currencySign
     * @return список CurrencyExposureReportLine
     */
    List<CurrencyExposureReportLine> getCurrencyExposureReport(Collection<Long> accountIds
            , Date date, String currencySign) throws RemoteException;

    /**
     * Сгенерировать  отчет Text Info. Sheet IV: Volume Report
     * @param accountIds - ИД счетов
     * @param date1 - дата и время начала для отчета
     * @param date2 - дата и время конца отчета
     * @param currencySign - currencySign
     * @return VolumeReportGroups
     */
    VolumeReportGroups getVolumeReportGroupedByType(Collection<Long> accountIds
            , Date date1, Date date2, String currencySign) throws RemoteException;

    /**
     * Сгенерировать отчет Text Info. Sheet V: Daily Swap Charges
     * @param accountIds - ИД счетов
     * @param date - дата и время начала для отчета
     * @param currencySign - currencySign
     * @return список DailySwapChargesLine
     */
    List<DailySwapChargesLine> getDailySwapChargesReport(Collection<Long> accountIds
            , Date date, String currencySign) throws RemoteException;

    /**
     * Сгенерировать отчет Text Info. Sheet VI: Historical Swap Rates
     * @param date - дата и время начала для отчета
     * @return список HistoricalSwapRatesLine
     */
    List<HistoricalSwapRatesLine> getHistoricalSwapRatesReport(Date date)
            throws RemoteException;

    /**
     * Сгенерировать отчет Text Info. Sheet VII: Swap Charges Over Time
     * @param date1 - дата и время начала для отчета
     * @return список SwapChargesOverTimeLine
     */
    List<SwapChargesOverTimeLine> getSwapChargesOverTimeReport(Collection<Long> accountIds, Date date1
            , Date date2, String currencySign) throws RemoteException;

    /**
     * Сгенерировать отчет Text Info. Sheet VIII: Deposit and withdrawal
     * @param date1 - дата и время начала для отчета
     * @param date2 - дата и время конца отчета
     * @param currencySign - currencySign
     * @return список DepositWithdrawalLine
     */
    List<DepositWithdrawalLine> getDepositAndWithdrawalReport(Date date1, Date date2, String currencySign)
            throws RemoteException;
    
    /**
     * Сгенерировать отчет Text Info. Sheet VIII: Deposit and withdrawal для одного счета
     * @param accountId - ИД счета
     * @return список DepositWithdrawalLine
     */
    List<DepositWithdrawalLine> getAccountDepositAndWithdrawalReport(long accountId)
            throws RemoteException;

    /**
     * Сгенерировать отчет Text Info. Sheet IX: History Summary
     * @param accountIds - аккаунты
     * @param date1 - дата и время начала для отчета
     * @param date2 - дата и время конца отчета
     * @param currencySign - currencySign
     * @return список HistorySummary
     */
    HistorySummary getHistorySummaryReport(Collection<Long> accountIds, Date date1, Date date2, String currencySign)
            throws RemoteException;

    /**
     * Сгенерить SWFT отчет Text Info. Sheet X: EXECUTED TRADES TODAY
     * @param accountIds - список аккаунтов
     * @param date1 - дата и время начала для отчета
     * @param date2 - дата и время конца отчета
     * @param currencySign - currencySign
     * @return отчет
     */
    List<ExecutedTradesLine> getExecutedTradesReport(Collection<Long> accountIds, Date date1, Date date2, String currencySign)
            throws RemoteException;

    /**
     * Сгенерировать отчет Выписка со счета
     * @param accountIds аккаунты
     * @param dateFrom начало периода
     * @param dateTo окончание периода
     * @param currencySign заданная валюта
     * @return отчет
     */
    AccountStatementCurrentReport getAccountStatementReport(Collection<Long> accountIds, Date dateFrom, Date dateTo
            , String currencySign) throws RemoteException;

}
