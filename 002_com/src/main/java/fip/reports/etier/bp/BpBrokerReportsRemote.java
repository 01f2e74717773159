package fip.reports.etier.bp;

import com.calravik.report.data.AccountStatementReport;
import com.calravik.report.data.Page;
import com.calravik.report.data.basic.AccountOperation;
import com.calravik.report.data.basic.Deal;

import fip.reports.common.bp.CustomerAccountSummaryReport;
import fip.reports.common.bp.CustomerMonthSummaryReport;
import fip.reports.common.bp.RebateReport;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Set;

import javax.ejb.EJBObject;

public interface BpBrokerReportsRemote extends EJBObject {

    /**
     * The report covers accounts in accountIDs under parentID for the period from..to, in the
     * currency given by currencySign.
     */
    public RebateReport getRebateReport (Set<Long> accountIDs, long parentID, Date from, Date to, String currencySign)
    throws RemoteException;

    /**
     * Сгенерировать История операций по счету (история начислений)
     * @param accountIDs ИД счетов
     * @return Операции по счету
     */
    public Page<AccountOperation> getAccountHistoryReport(Set<Long> accountIDs, Date from, Date to)
    throws RemoteException;

    /**
     * Сгенерировать отчет История торговли
     * @param accountIDs ИД счетов
     * @return Операции по счету
     */
    public Page<Deal> getTradingHistoryReport(Set<Long> accountIDs, Date from, Date to, String currencyCode)
    throws RemoteException;

    /**
     * Unlike the other reports here, this takes no period or currency.
     */
    public CustomerMonthSummaryReport getCustomerMonthSummaryReport(Set<Long> accountIDs) throws RemoteException;

    /**
     * Сгенерировать отчет Выписка со счета
     * @param accountIDs ИД счетов
     * @param from начало периода
     * @param to окончание периода
     * @param currencySign заданная валюта
     * @return отчет
     */
    public AccountStatementReport getAccountStatementReport(Set<Long> accountIDs, Date from, Date to
            , String currencySign) throws RemoteException;
    
    /**
     * Сгенерировать отчет history summary (monthly customer statement)
     * @param accountIDs логины
     * @param from начало периода
     * @param to окончание периода
     * @param currencySign заданная валюта
     * @return отчет
     */
    CustomerAccountSummaryReport getCustomerAccountSummaryReport(Set<Long> accountIDs, Date from, Date to, String currencySign) throws RemoteException;
}
