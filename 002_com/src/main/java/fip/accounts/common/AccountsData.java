/*
 * Serializable carrier that pairs a collection of accounts with a collection of counter core
 * objects, holding both references as given without copying them. Java serialization of an
 * instance succeeds only if both collections and their elements are serializable. toString prints
 * both collections in full.
 */
package fip.accounts.common;

import java.io.Serializable;
import java.util.Collection;

public class AccountsData implements Serializable {

    private static final long serialVersionUID = 7744086539905611451L;

    private final Collection<IAccount> accounts;

    private final Collection<AccountOperationCounterCore> counterObjects;

    public AccountsData(Collection<IAccount> accounts, Collection<AccountOperationCounterCore> counterObjects) {
        this.accounts = accounts;
        this.counterObjects = counterObjects;
    }

    public Collection<AccountOperationCounterCore> getCounterObjects() {
        return counterObjects;
    }

    public Collection<IAccount> getAccounts() {
        return accounts;
    }

    @Override
    public String toString() {
        return "AccountsData{"
                + "accounts=" + accounts
                + " counterObjects=" + counterObjects
                + '}';
    }
}
