package fip.accounts.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Реализация хранилища торговых счетов.
 */
public class AccountsCache implements IAccountsCache {

    /**
     * Logger
     */
    protected final static Logger logger = LoggerFactory.getLogger("Accounts_AccountsCache");

    /**
     * Внутренняя коллекция хранения аккаунтов.
     */
    protected final ConcurrentMap<Long, IAccount> accountsCache = new ConcurrentHashMap<>();

    /**
     * Обновить данные о счете.
     */
    @Override
    public void updateAccount(IAccount account) {
        // Null accounts are ignored with a warning instead of throwing.
        if (account == null) {
            logger.warn("updateAccount(acc=null)");
            return;
        }
        // An existing entry keeps its object identity and is updated in place through replace, so
        // references held elsewhere see the new values.
        synchronized (accountsCache) {
            IAccount oldAccount = accountsCache.putIfAbsent(account.getAccountId(), account);
            if ((oldAccount != null) && (oldAccount != account)) {
                logger.debug("updateAccount():replacing acc={}| old acc={}", account, oldAccount);
                oldAccount.replace(account);
            }
        }
    }

    /**
     * Не поддерживается локальным хранилищем.
     *
     * @param ibId  id of an {@link fip.accounts.common.IAccount}'s introducing broker (not a parent).
     * @throws UnsupportedOperationException всегда
     */
    @Override
    public Optional<IAccount> getCollateralAccount(final long ibId) {
        // Always throws; callers needing collateral accounts must use another IAccountsCache
        // implementation.
        throw new UnsupportedOperationException("Local account cache do not support this");
    }

    @Override
    public void addAccount(IAccount account) {
        if (account == null) {
            logger.warn("addAccount(acc=null)");
            return;
        }
        updateAccount(account);
        logger.debug("addAccount(acc={})", account);
    }

    /**
     * Получить Объект IAccount по ключу
     *
     * @param accountId основной ключ
     * @return Объект IAccount
     */
    @Override
    public IAccount getAccountById(long accountId) {
        return getAccountByIdImp(accountId);
    }

    /**
     * Получить отсортированный список всех IAccount
     *
     * @return список всех IAccount
     */
    @Override
    public final Collection<IAccount> getAllAccounts() {
        // Returns a sorted snapshot copy; later cache changes are not reflected in it.
        final Collection<IAccount> accounts = accountsCache.values();
        final List<IAccount> arrayList = new ArrayList<>(accounts);
        Collections.sort(arrayList);
        return arrayList;
    }

    /**
     * Получить количество IAccount
     *
     * @return количество IAccount
     */
    @Override
    public final int size() {
        return accountsCache.size();
    }

    /**
     * Удалить iAccount из collection
     *
     * @param accountId – id of iAccount to remove
     */
    @Override
    public void removeAccount(long accountId) {
        accountsCache.remove(accountId);
        logger.debug("removeAccount(accId={})", accountId);
    }

    /**
     * Получить список измененных на текущий момент данных по всем клиентам
     *
     * @param accountsToUpdate Коллекция {@link fip.accounts.common.IAccount} с последними данными по счетам
     */
    @Override
    public final void getLastChanges(final Collection<IAccount> accountsToUpdate) {
        // Each incoming account gets its margin strategy reset to the BASE check type. Known
        // accounts only take the cached UPL; unknown ones are added to the cache.
        for (IAccount accountToUpdate : accountsToUpdate) {
            if (accountToUpdate != null) {
                IMarginCheckStrategy strategy = accountToUpdate.getMarginCheckStrategy();
                accountToUpdate.setMarginCheckStrategy(strategy.withAccountCheckType(AccountCheckType.BASE, accountToUpdate));
                Long accountIdLong = accountToUpdate.getAccountId();
                IAccount internalAccount = getAccountByIdImp(accountIdLong);
                if (internalAccount != null) {
                    accountToUpdate.setUPLInMarginCurrency(internalAccount.getUPLInMarginCurrency());
                    logger.debug("getLastChanges(): acc={}", accountToUpdate);
                } else {
                    addAccount(accountToUpdate);
                }
            }
        }
    }

    /**
     * Получить Счет для определенной позиции хранилища
     *
     * @param numberInList - расположение счета в хранилище
     * @return - объект {@link fip.accounts.common.IAccount}
     */
    @Override
    public final IAccount getAccountByNumberInList(int numberInList) {
        IAccount account = null;
        // The list is rebuilt and sorted on every call, so a position is only meaningful against
        // the same cache contents; a negative index is caught, logged and yields null.
        List<IAccount> accounts = new ArrayList<>(accountsCache.values());
        Collections.sort(accounts);
        try {
            if (numberInList < accounts.size()) {
                account = (IAccount) accounts.toArray()[numberInList];

            } else {
                logger.warn("getAccountByNumberInList(numberInList={}) returns null due to accounts.size()={}",
                        numberInList, accounts.size());
            }
        } catch (Exception e) {
            logger.error("getAccountByNumberInList(numberInList={})", numberInList, e);
            return account;
        } finally {
            if (account == null) {
                logger.warn("getAccountByNumberInList(numberInList={}) returns null", numberInList);
            }
        }
        return account;
    }

    /**
     * Получить коллекцию счетов для определённого ДЦ
     *
     * @param dealingDeskID - ID ДЦ
     * @return коллекция счетов
     */
    @Override
    public final Collection<IAccount> getAllAccounts(long dealingDeskID) {
        // Filters by getMMId, so dealingDeskID means the dealing centre id; an empty cache yields
        // an empty list, never null.
        Collection<IAccount> collection = accountsCache.values();
        int size = collection.size();
        Collection<IAccount> returnAccountList = new ArrayList<>(size);
        if (size != 0) {
            for (IAccount account : collection) {
                if (account.getMMId() == dealingDeskID) {
                    returnAccountList.add(account);
                }
            }
        }
        return returnAccountList;
    }

    @Override
    public void clear() {
        accountsCache.clear();
    }

    @Override
    public Optional<IAccount> getAccountByMtId(long mtId, long mmId) {
        // Returns an arbitrary match if several accounts share the same MT and MM ids.
        return accountsCache.values().parallelStream()
                .filter((a) -> (a.getMTId() == mtId) && (a.getMMId() == mmId)).findFirst();
    }

    protected IAccount getAccountByIdImp(Long accountIdLong) {
        return accountsCache.get(accountIdLong);
    }
}
