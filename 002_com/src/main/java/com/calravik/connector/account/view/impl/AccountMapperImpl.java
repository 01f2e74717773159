/*
 * Maps internal numeric account ids to external string ids and back, keeping one lazily filled
 * cache for each direction, each wrapped in an expiring cache built with CACHE_TIMEOUT. A lookup
 * first reads the cached entry's value. On a miss it checks that the service is available and
 * calls the entry's synchronized load, which asks the AccountGetterTask started in onStart.
 * getUnitType skips the caches and asks the remote AccountManagement directly, then converts its
 * organization type into the view's enum. onStart must run before any miss is loaded, because both
 * load methods read accountGetterTask.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.account.ejb.AccountManagement;
import com.calravik.account.ejb.AccountManagementHome;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.account.view.AccountMapper;
import com.calravik.connector.account.view.OrganizationType;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.Task;
import com.calravik.connector.core.collections.ExpiringCache;
import com.calravik.connector.core.collections.LazyCache;
import com.calravik.connector.core.collections.LongExpiringCache;
import com.calravik.connector.core.collections.LongHashMap;
import com.calravik.connector.core.collections.LongLazyCache;
import com.calravik.connector.core.collections.SyncLazyCache;
import com.calravik.connector.core.collections.SyncLongLazyCache;
import com.calravik.core.RecoverableException;
import com.calravik.core.UnknownEntityException;

import java.rmi.RemoteException;
import java.util.HashMap;

public class AccountMapperImpl extends AbstractService implements AccountMapper {
    /*****************************************************************************************************************
     *  Construction
     ****************************************************************************************************************/
    public AccountMapperImpl(ServiceEnvironment environment) {
        super(environment);
    }

    @Override
    protected void onStart() {
        // The task is handed getAccountManagement as a method reference, not a ready remote
        // object, and is run at once with Task.runTask.
        accountGetterTask = new AccountGetterTask(this::getAccountManagement);
        Task.runTask(accountGetterTask);
    }

    @Override
    protected void onStop() {
        // The null check covers onStop being called when onStart never ran and accountGetterTask
        // was never set.
        if (accountGetterTask != null)
            accountGetterTask.scheduleStop();
    }
    /*****************************************************************************************************************
     *  AccountMapper
     ****************************************************************************************************************/
    public String getExternalAccountId(long accountId) throws UnknownAccountException {
        // The code calls getValue without a null check, so it relies on get handing back an entry
        // even on a miss; the cache's createEntry override builds it.
        LongEntry entry = int2ext.get(accountId);
        String value = entry.getValue();

        // A null value means the entry is not loaded yet. The cached path skips both the
        // availability check and the entry lock.
        if (value == null) {
            checkIsAvailable();
            // load checks the value again under the entry lock, so threads that miss the same id
            // at once call the task only once.
            value = entry.load(accountId);
        }
        return value;
    }

    public long getAccountId(String externalAccountId) throws UnknownAccountException {
        // The cast is needed because ext2int is typed as LazyCache<String, Long>, whose get
        // returns the base entry type; its createEntry override builds a LazyEntry.
        LazyEntry entry = (LazyEntry) ext2int.get(externalAccountId);
        Long value = entry.getValue();

        if (value == null) {
            checkIsAvailable();
            value = entry.load(externalAccountId);
        }
        // The Long from the entry or from load is unboxed to long on return.
        return value;
    }

    public OrganizationType getUnitType(long accountId) throws UnknownAccountException  {
        // There is no caching on this path, so each call checks availability and makes a remote
        // call.
        checkIsAvailable();
        try {
            fip.base.common.OrganizationType type = getAccountManagement().getOrganizationType(accountId);
            switch (type)  {
                case MAIN_ORGANIZATION_TYPE: return OrganizationType.MAIN_ORGANIZATION_TYPE;
                case SUB_ORGANIZATION_TYPE: return OrganizationType.SUB_ORGANIZATION_TYPE;
            }
            // Reached only when the remote type matches neither case.
            throw new IllegalStateException("Unexpected organization type " + type);
        }
        catch (RemoteException e) {
            // A transport failure becomes a RecoverableException that names the account and keeps
            // the remote exception as its cause.
            throw new RecoverableException("Can't get Organization type for A#" + accountId, e);
        }
        catch (UnknownEntityException e) {
            UnknownAccountException uae = new UnknownAccountException("Unknown acccount A#" + accountId);
            // The exception is built from a message alone, so the remote UnknownEntityException is
            // attached afterwards with initCause.
            uae.initCause(e);
            throw uae;
        }
    }
    /*****************************************************************************************************************
     *  Other
     ****************************************************************************************************************/
    private AccountManagement getAccountManagement() {
        return (AccountManagement) getTransportProxy().createRemoteObject(AccountManagementHome.class);
    }
    /*****************************************************************************************************************
     *  Reverse Cache Entry
     ****************************************************************************************************************/
    private final class LongEntry extends LongLazyCache.Entry<String> {
        /**
         * Entry for the id-to-external direction; its value stays null until load stores one.
         */
        LongEntry(LongLazyCache<LongLazyCache.Entry<String>> cache) {
            super(cache);
        }

        /**
         * Synchronized on the entry, so a second thread that missed the same id waits here, then
         * sees the value set by the first thread and returns it without asking the task.
         */
        synchronized String load(long id) throws UnknownAccountException {
            checkIsAvailable();

            String extId = getValue();
            if (extId != null)
                return extId;
            try  {
                extId = accountGetterTask.getExternalAccountId(id);
                setValue(extId);
                return extId;
            }
            finally {
                // verify runs in finally, so it happens whether the task returns a value or throws
                // UnknownAccountException.
                verify(id);
            }
        }
    }
    /*****************************************************************************************************************
     *  Straight Cache Entry
     ****************************************************************************************************************/
    private final class LazyEntry extends LazyCache.Entry<String, Long> {
        LazyEntry(LazyCache<String, Long> cache) {
            super(cache);
        }

        /**
         * Same locking and double check as LongEntry.load, keyed by the external string id.
         */
        synchronized Long load(String extId) throws UnknownAccountException {
            checkIsAvailable();

            Long id = getValue();
            if (id != null)
                return id;
            try {
                id = accountGetterTask.getAccountId(extId);
                setValue(id);
            }
            finally {
                // As in LongEntry, verify runs on both success and failure.
                verify(extId);
            }
            return id;
        }
    }
    /*****************************************************************************************************************
     *  Other
     ****************************************************************************************************************/
    private static final long CACHE_TIMEOUT = 3600000;

    /**
     * Set only in onStart and null before it. Both load methods and onStop read it.
     */
    private AccountGetterTask accountGetterTask;

    /**
     * Id-to-external cache: a LongHashMap inside LongExpiringCache with CACHE_TIMEOUT (3600000,
     * one hour when read as milliseconds), inside SyncLongLazyCache. The createEntry override
     * makes every new entry a LongEntry bound to this mapper.
     */
    private final LongLazyCache<LongEntry> int2ext = new SyncLongLazyCache(new LongExpiringCache<LongEntry>(new LongHashMap<>(), CACHE_TIMEOUT)) {
        protected LongLazyCache.Entry<String> createEntry() {
            return new LongEntry(this);
        }
    };

    /**
     * External-to-id cache, built the same way from a HashMap, ExpiringCache and SyncLazyCache.
     * Its new entries are LazyEntry instances.
     */
    private final LazyCache<String, Long> ext2int = new SyncLazyCache<String, Long>(new ExpiringCache<>(new HashMap<>(), CACHE_TIMEOUT)) {
        protected LazyCache.Entry<String, Long> createEntry() {
            return new LazyEntry(this);
        }
    };
}
