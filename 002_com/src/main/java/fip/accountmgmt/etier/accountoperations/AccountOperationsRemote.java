/*
 * Remote EJB contract for money movements on accounts: fund transfers, currency adjustments,
 * pending deposits, and currency conversion. It is obtained through
 * AccountOperationsHome.create(). Most mutating calls declare WrongAccountException,
 * AccountNotFoundException and NotAllowedAccountOperationException. Every form that takes a
 * Collection of AccountOperation returns long[], while the TxNew forms take a single
 * AccountOperation and return void. Each method may also throw RemoteException.
 */
package fip.accountmgmt.etier.accountoperations;

import fip.accounts.common.AccountOperation;
import fip.accounts.common.exceptions.AccountNotFoundException;
import fip.accounts.common.exceptions.NotAllowedAccountOperationException;
import fip.accounts.common.exceptions.OpenPositionExistException;
import fip.accounts.common.exceptions.WrongAccountException;
import fip.quotes.common.currencyconverter.CurrencyConversionException;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface AccountOperationsRemote extends EJBObject {

    /**
     * The caller supplies the source and destination amounts separately, each with its own
     * currency and manager id, along with two comment strings.
     */
    long[] transferFund(
            long sourceAccountId, long destinationAccountId, String sourceAccountCurrency, double sourceAccountAmount,
            long sourceAccountManagerId, long destinationAccountManagerId, String destinationAccountCurrency,
            double destinationAccountAmount, String comment, long marketMakerId, String comment2)
            throws WrongAccountException, AccountNotFoundException, NotAllowedAccountOperationException, RemoteException;

    /**
     * Three single-account adjustCurrencyAccount overloads differ only by an extra marketMakerId,
     * or by an extra additionalComment. In each one exchangeRateTypeId is a boxed Long, unlike the
     * other ids, so the signature admits null.
     */
    long adjustCurrencyAccount(
            long accountId, long marketMakerId, String currency, double amount, Long exchangeRateTypeId,
            int transactionType, String transactionComment)
            throws WrongAccountException, AccountNotFoundException, NotAllowedAccountOperationException, RemoteException;

    long adjustCurrencyAccount(
            long accountId, String currency, double amount, Long exchangeRateTypeId, int transactionType, String transactionComment)
            throws WrongAccountException, AccountNotFoundException, NotAllowedAccountOperationException, RemoteException;

    long adjustCurrencyAccount(
            long accountId, String currency, double amount, Long exchangeRateTypeId, int transactionType, String transactionComment, String additionalComment)
            throws WrongAccountException, AccountNotFoundException, NotAllowedAccountOperationException, RemoteException;

    /**
     * This is the only method here that declares CurrencyConversionException.
     */
    double convertMTCurrencyByCommonRule(long accountId, String fromCurrency, String toCurrency, double amount)
            throws WrongAccountException, AccountNotFoundException, RemoteException, CurrencyConversionException;

    Collection<Long> getVirginAccounts(long[] accountIds) throws RemoteException;

    boolean isVirginAccount(long accountId) throws RemoteException;

    long[] adjustFCAccountPendingDeposit(long sourceAccountId, Collection<AccountOperation> operations)
            throws AccountNotFoundException, RemoteException;

    void adjustFCAccountPendingDepositTxNew(AccountOperation accountOperation)
            throws AccountNotFoundException, RemoteException;

    /**
     * Declares OpenPositionExistException in addition to the exceptions declared by
     * adjustFCAccountPendingDeposit.
     */
    long[] applyFCAccountPendingDeposit(long targetAccountId, Collection<AccountOperation> operations)
            throws WrongAccountException, AccountNotFoundException, OpenPositionExistException, NotAllowedAccountOperationException, RemoteException;

    void applyFCAccountPendingDepositTxNew(AccountOperation accountOperation) throws RemoteException;

    /**
     * Batch adjustment scoped to one account. The overload below takes only the operations
     * collection.
     */
    long[] adjustCurrencyAccount(long accountId, Collection<AccountOperation> operations)
            throws WrongAccountException, AccountNotFoundException, OpenPositionExistException, NotAllowedAccountOperationException, RemoteException;

    long[] adjustCurrencyAccount(Collection<AccountOperation> operations)
            throws WrongAccountException, AccountNotFoundException, OpenPositionExistException, NotAllowedAccountOperationException, RemoteException;
}
