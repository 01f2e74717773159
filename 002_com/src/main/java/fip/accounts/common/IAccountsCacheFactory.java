package fip.accounts.common;

/**
 * Factory interface for getting parameters related to account cache mechanism
 */
public interface IAccountsCacheFactory {

    /**
     * Returns cache implemented as singleton
     */
    IAccountsCache getAccountsCache();

    /**
     * Looks up cache by unique String name for cache implemented as collection of cache instances
     */
    IAccountsCache getAccountsCache(String cacheName);
}
