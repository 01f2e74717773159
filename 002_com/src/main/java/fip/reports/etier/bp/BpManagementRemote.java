package fip.reports.etier.bp;

import com.calravik.report.data.bp.BpWhitelabeling;

import fip.reports.common.bp.BpAccountCod;
import fip.reports.common.bp.BpFundTransferSummary;
import fip.reports.common.bp.BpTransferParametersKit;
import fip.reports.common.bp.BpTransferProcessType;
import fip.reports.common.bp.BrokerPortalUser;
import fip.reports.common.bp.exception.BpDepositException;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface BpManagementRemote extends EJBObject {

    /**
     * Возвращает информацию для текущего (зарегистрированного)
     * брокера для использования в ИИ на зарегистрированной
     * странице находящейся во фрейме.
     */
    BpWhitelabeling getWhitelabeling() throws RemoteException;

    /**
     * @return разнообразная информация для целей ИИ портала, можно рассматривать
     * как ИИ API
     */
    BrokerPortalUser getBpUser() throws RemoteException;

    /**
     * @return дополнительные параметры трансфера, определенные администратором
     */
    BpTransferParametersKit getTransferParameters() throws RemoteException;

    /**
     * @return сводка для Daily Transfer Limit
     */
    BpFundTransferSummary getDailyFundTransferSummary(long accountId) throws RemoteException;

    /**
     * Совершает строгий трансфер
     * @param sourceAccountId счет ИД (cs ИД)
     * @param targetAccountId счет ИД (cs ИД)
     * @param sourceAmount Size&Currency
     * @param password пароль для SOURCE аккаунта
     * @param processType тип процессинга
     */
    void performFundTransfer(long sourceAccountId, long targetAccountId, double sourceAmount
            , String password, BpTransferProcessType processType) throws RemoteException;

    /**
     * @return список счетов для Account CoD
     */
    Collection<BpAccountCod> getAccountCod() throws RemoteException;

    /**
     * Начислить на N-ый счет CoD
     * @param accountId - ИД счета
     * @param cod Size(Amount)
     * @param password - пароль для аккаунта accountId
     * @param assurance "code of assurance"
     * @throws BpDepositException
     */
    void deposit(long accountId, double cod, String password, String assurance) throws BpDepositException, RemoteException;

}
