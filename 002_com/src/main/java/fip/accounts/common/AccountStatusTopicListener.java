/*
 * Applies account updates that arrive as JMS object messages to the accounts cache, skipping any
 * update whose version the per-account counter rejects. onMessage either hands a message straight
 * to onMessageImpl or, while suspended, queues it; resume replays the queue in arrival order
 * before normal handling continues. For each applied update the cached account supplies most
 * values, while the message supplies COD in deposit currency and the status. COD in margin
 * currency is then recomputed through the converter. The suspended flag and the queue are changed
 * only while holding the queue's lock.
 */
package fip.accounts.common;

import com.google.common.base.Preconditions;

import fip.quotes.common.currencyconverter.CurrencyConversionException;
import fip.quotes.common.currencyconverter.IConverter2MarginCurrency;

import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listener общего топика изменения статусов счетов.
 */
public class AccountStatusTopicListener implements MessageListener {

    /**
     * Logger
     */
    private final static Logger logger = LoggerFactory.getLogger("Accounts_AccountStatusTopicListener");

    /**
     * Коллекция сообщений, полученных во время паузы
     */
    private final List<ObjectMessage> suspendedMessages = new ArrayList<>();

    /**
     * Конвертер сумм счета в валюту маржи
     */
    private final IConverter2MarginCurrency converter;
    /**
     * Кэш всех счетов
     */
    protected IAccountsCache accountsCache;
    /**
     * Признак паузы
     */
    private volatile boolean isSuspended = false;

    /**
     * Both arguments are required; a null argument makes Preconditions throw NullPointerException
     * with the given text.
     */
    public AccountStatusTopicListener(IAccountsCache accountsCache, IConverter2MarginCurrency converter) {
        Preconditions.checkNotNull(accountsCache, "AccountStatusTopicListener.AccountStatusTopicListener: param accountsCache must not be null");
        this.accountsCache = accountsCache;

        Preconditions.checkNotNull(converter, "AccountStatusTopicListener.AccountStatusTopicListener: param converter must not be null");
        this.converter = converter;
    }

    public void setAccountsCache(IAccountsCache accountsCache) {
        Preconditions.checkNotNull(accountsCache, "AccountStatusTopicListener.setAccountsCache: param accountsCache must not be null");
        this.accountsCache = accountsCache;
    }

    /**
     * Приостанавливает обработку поступающих сообщений действиями с аккаунтами.
     */
    public void suspend() {
        // The queue is cleared only on the transition into pause, so a second suspend() keeps the
        // messages already queued since the first one.
        synchronized (suspendedMessages) {
            if (!isSuspended) {
                isSuspended = true;
                suspendedMessages.clear();
            }
        }
    }

    /**
     * Возобновляет обработку поступающих сообщений действиями с аккаунтами.
     * Сначала обрабатываются все сообщения, пришедшие во время suspend().
     * В целом будут обработаны все сообщения, пришедшие, начиная с момента, когда был вызван метод suspend().
     */
    public void resume() {
        // Replay runs while holding the lock, so onMessage calls from other threads wait at their
        // synchronized block. They are handled only after the queue is drained and the flag is
        // reset, which keeps the queued messages ahead of them.
        synchronized (suspendedMessages) {
            if (isSuspended) {
                for (ObjectMessage msg : suspendedMessages) {
                    onMessageImpl(msg);
                }
                suspendedMessages.clear();
                isSuspended = false;
            }
        }
    }

    public boolean isSuspended() {
        return isSuspended;
    }

    /**
     * Обрабатывает пришедшие JMS сообщения со счетами. Во время паузы сообщения откладываются
     * до вызова resume().
     */
    @Override
    public void onMessage(Message msg) {
        // Messages of any other JMS type are dropped without logging.
        if (!(msg instanceof ObjectMessage)) {
            return;
        }
        synchronized (suspendedMessages) {
            if (isSuspended) {
                suspendedMessages.add((ObjectMessage) msg);
                return;
            }
        }
        onMessageImpl((ObjectMessage) msg);
    }

    private void onMessageImpl(ObjectMessage msg) {
        try {
            // A payload that is not an Account fails the cast with a RuntimeException, which the
            // catch below logs.
            IAccount account = (Account) msg.getObject();
            if (account == null) {
                logger.error(" in onMessage(Message msg) got acc={} [Message={}]", account, msg);
                return;
            }
            long accountVersion = account.getVersion();
            logger.debug("AccountStatusTopicListener.onMessage()[getJMSTimestamp={}]: acc={} AOId={}"
                    , msg.getJMSTimestamp(), account, accountVersion);
            AccountOperationCounter accountOperationCounter =
                    AccountOperationCounterFactory.getAccountOperationCounter(account.getAccountId());
            // обновление применяется, только если версия счета новее уже обработанной
            if (accountOperationCounter.lockByAccountOperationId(accountVersion)) {
                // The counter value from before the update is read here, so that it and the new
                // version can both be handed back in the finally block. That block runs even when
                // updateAccount throws.
                long previousAOId = accountOperationCounter.getAccountOperationId();
                try {
                    updateAccount(account);
                } finally {
                    accountOperationCounter.setAccountOperationId(accountVersion, previousAOId);
                }
            } else {
                logger.debug("AccountStatusTopicListener.onMessage():"
                                + " updateAccount(acc) was missed: newAOId={} curAOId={}; accId:{} will not be processed."
                        , accountVersion, accountOperationCounter.getAccountOperationId(), account.getAccountId());
            }
        } catch (JMSException | RuntimeException e) {
            logger.error("onMessage(msg={})", msg, e);
        }
    }

    /**
     * Reads the cached account with the same id, merges it with the incoming one, and passes the
     * merged object back to the cache.
     */
    protected void updateAccount(IAccount newAccount) {
        logger.debug("AccountStatusTopicListener.onMessage->updateAccount(): accId={}", newAccount.getAccountId());
        accountsCache.updateAccount(getAccountWithUpdatedValues(newAccount,
                accountsCache.getAccountById(newAccount.getAccountId())));
    }

    /**
     * Возвращает счет с обновленными параметрами.
     *
     * @param newAccount - обновляемый счет.
     * @param oldAccount - старый счет.
     * @return обновленный счет.
     */
    protected IAccount getAccountWithUpdatedValues(IAccount newAccount, IAccount oldAccount) {
        // With no cached account, the incoming one is returned untouched, so the first update for
        // an id reaches the cache exactly as received.
        if (oldAccount != null) {
            double cod = newAccount.getCODInDepositCurrency();
            short accountStatus = newAccount.getAccountStatus();
            // replace copies the cached values into the incoming object, so the COD and status
            // read just above must be written back afterwards. Example: a message with COD 1000
            // and status 30, over a cached account with COD 900 and status 20, yields the cached
            // values plus COD 1000, status 30, and COD in margin currency converted from 1000.
            newAccount.replace(oldAccount);
            newAccount.setCODInDepositCurrency(cod);
            // This stays 0 when conversion fails, so a failed conversion stores a margin-currency
            // COD of zero.
            double codInMarginCurrency = 0;
            try {
                codInMarginCurrency =
                        converter.convertCurrency(
                                newAccount.getMMId(),
                                newAccount.getMTId(),
                                newAccount.getDepositCurrencyID(),
                                newAccount.getMarginCurrencyID(),
                                newAccount.getCODInDepositCurrency());
            } catch (CurrencyConversionException e) {
                logger.error("Conversion from {} to {} failed. Ex: {}", newAccount.getDepositCurrencyID(),
                        newAccount.getMarginCurrencyID(), e);
            }
            newAccount.setCODInMarginCurrency(codInMarginCurrency);
            newAccount.setAccountStatus(accountStatus);
        }
        return newAccount;
    }
}
