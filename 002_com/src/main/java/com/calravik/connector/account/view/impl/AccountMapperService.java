/*
 * Maps internal numeric account ids to external string ids and back through two caches built with
 * CACHE_TIMEOUT, ExternalAccountIdMap and AccountIdMap, both given this service. A lookup reads
 * the cached entry's value first. On a miss it checks availability and calls the entry's load with
 * the key. getUnitType asks the remote AccountManagement directly and converts the result into the
 * view's OrganizationType. The static _access methods let other classes in the package run
 * checkIsAvailable, read the task and create the remote object. The exception messages come from
 * the strings array, built once by toChars and decode.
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
import com.calravik.connector.core.collections.LazyEntryCache;
import com.calravik.connector.core.collections.ExpiringMap;
import com.calravik.connector.core.collections.LongHashMap;
import com.calravik.connector.core.collections.AbstractCache;
import com.calravik.core.RecoverableException;
import com.calravik.core.UnknownEntityException;

import java.rmi.RemoteException;
import java.util.HashMap;

public class AccountMapperService extends AbstractService implements AccountMapper {
    /*****************************************************************************************************************
     *  Construction
     ****************************************************************************************************************/
    public AccountMapperService(ServiceEnvironment environment) {
        super(environment);
    }

    @Override
    protected void onStart() {
        // The task gets getAccountManagement as a method reference and is started at once. Both
        // cache entry paths reach it through _access$200.
        accountGetterTask = new AccountGetterTask(this::getAccountManagement);
        Task.runTask(accountGetterTask);
    }

    @Override
    protected void onStop() {
        // Guards against stop without a prior start, when the task field is still null.
        if (accountGetterTask != null)
            accountGetterTask.scheduleStop();
    }
    /*****************************************************************************************************************
     *  AccountMapper
     ****************************************************************************************************************/
    public String getExternalAccountId(long accountId) throws UnknownAccountException {
        // int2ext is typed with ExternalAccountIdEntry, so get needs no cast here, unlike the
        // reverse direction.
        ExternalAccountIdEntry entry = int2ext.get(accountId);
        String value = entry.getValue();

        // The cached path avoids the availability check; only a miss pays for it and for load.
        if (value == null) {
            checkIsAvailable();
            value = entry.load(accountId);
        }
        return value;
    }

    public long getAccountId(String externalAccountId) throws UnknownAccountException {
        // ext2int is a LazyEntryCache<String, Long>, so its entry must be cast to AccountIdEntry
        // to reach load.
        AccountIdEntry entry = (AccountIdEntry) ext2int.get(externalAccountId);
        Long value = entry.getValue();

        if (value == null) {
            checkIsAvailable();
            value = entry.load(externalAccountId);
        }
        return value;
    }

    public OrganizationType getUnitType(long accountId) throws UnknownAccountException  {
        // Each call is remote and uncached, so availability is checked before anything else.
        checkIsAvailable();
        try {
            fip.base.common.OrganizationType type = getAccountManagement().getOrganizationType(accountId);
            switch (type)  {
                case MAIN_ORGANIZATION_TYPE: return OrganizationType.MAIN_ORGANIZATION_TYPE;
                case SUB_ORGANIZATION_TYPE: return OrganizationType.SUB_ORGANIZATION_TYPE;
            }
            // Only a type matching neither case gets here; the message is strings[2] followed by
            // the type.
            throw new IllegalStateException(strings[2] + type);
        }
        catch (RemoteException e) {
            // Remote failures become RecoverableException with strings[0] plus the account id,
            // keeping the cause.
            throw new RecoverableException(strings[0] + accountId, e);
        }
        catch (UnknownEntityException e) {
            UnknownAccountException uae = new UnknownAccountException(strings[1] + accountId);
            // The cause is attached after construction because only a message is passed to the
            // constructor.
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

    // Package-level accessors to the service's private state
    static void _access$100(AccountMapperService service) {
        // _access$100 and _access$300 have the same body, and each throws whatever
        // checkIsAvailable throws.
        service.checkIsAvailable();
    }

    static AccountGetterTask _access$200(AccountMapperService service) {
        // Returns null until onStart has run.
        return service.accountGetterTask;
    }

    static void _access$300(AccountMapperService service) {
        service.checkIsAvailable();
    }

    static AccountManagement _access$400(AccountMapperService service) {
        // Each call asks the transport proxy for a new remote object.
        return service.getAccountManagement();
    }
    /*****************************************************************************************************************
     *  Other
     ****************************************************************************************************************/
    private static final long CACHE_TIMEOUT = 3600000;

    private AccountGetterTask accountGetterTask;

    /**
     * Id-to-external cache: entries sit in a LongHashMap wrapped by ExpiringMap with CACHE_TIMEOUT
     * (3600000, one hour if the unit is milliseconds), and ExternalAccountIdMap also receives this
     * service.
     */
    private final AbstractCache<ExternalAccountIdEntry> int2ext = new ExternalAccountIdMap(this, new ExpiringMap<ExternalAccountIdEntry>(new LongHashMap<>(), CACHE_TIMEOUT));
    /**
     * External-to-id cache, built from a HashMap and ExpiringCache with the same timeout, with
     * AccountIdMap holding this service.
     */
    private final LazyEntryCache<String, Long> ext2int = new AccountIdMap(this, new ExpiringCache<>(new HashMap<>(), CACHE_TIMEOUT));
 /*****************************************************************************************************************
 *  Other
 ****************************************************************************************************************/
 private static final String[] strings = {decode(toChars("")),
         decode(toChars("")),
         decode(toChars(""))};

 private static char[] toChars(String string) {
 // toCharArray returns a new array, which decode then changes in place.
 char[] result = string.toCharArray();
 if (result.length < 2)
 result[0] = (char)(result[0] ^ 33);
 return result;
 }

 /**
  * XORs each char in place with a key picked by its index mod 5: 17, 89, 38, 116, then 33. For
  * example, index 7 gives 7 % 5 = 2, so key 38.
  */
 private static String decode(char[] output) {
 for (int i = 0; i < output.length; i++) {
 char c = output[i];
 switch (i % 5) {
 case 0 : c = (char)(c ^ 17); break;
 case 1 : c = (char)(c ^ 89); break;
 case 2 : c = (char)(c ^ 38); break;
 case 3 : c = (char)(c ^ 116); break;
 default: c = (char)(c ^ 33);
 }
 output[i] = c;
 }
 // intern makes equal results share one String instance.
 return new String(output).intern();
 }

}
