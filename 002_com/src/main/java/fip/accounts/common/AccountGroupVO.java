/*
 * Keeps, for one mtId and mmId, named account groups that map account ids to lot sizes, and named
 * combi groups that each hold a set of account group names. Groups are built up with the add,
 * create and attach methods. Removing an account group also drops its name from every combi group,
 * and the map constructor rejects combi groups that name unknown groups. The working maps live in
 * a transient field; custom writeObject and readObject convert them to and from the deprecated
 * LongMap form that goes into the serialized stream.
 */
package fip.accounts.common;

import com.carrotsearch.hppc.LongIntAssociativeContainer;
import com.carrotsearch.hppc.LongIntMap;
import com.carrotsearch.hppc.LongIntOpenHashMap;
import com.carrotsearch.hppc.procedures.LongIntProcedure;
import com.calravik.core.LongCollectionUtil;
import com.calravik.connector.core.collections.LongHashMap;
import com.calravik.connector.core.collections.LongMap;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.Iterators;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Group of account by name key. Just keeps account Id - lot size as Map. Combi group hold set of groupNames.
 */
public class AccountGroupVO implements Serializable {

    private static final long serialVersionUID = -4416462123794396966L;
    /**
     * Lot size the two-argument addAccount stores when the caller gives none.
     */
    public static final int DEFAULT_LOT_SIZE = 1;

    private final long mtId;
    private final long mmId;
    /**
     * combi group: set of account groups.
     */
    private final Map<String, Set<String>> combiGroups;

    /**
     * accounts groups: map with : account id, account lotSize.
     * @deprecated just for serialization and deserialization
     */
    @Deprecated
    private Map<String, LongMap<Integer>> accountGroups;

    /**
     * Working copy of the groups, keyed by group name with account id to lot size entries. Being
     * transient, Java serialization skips it, and since field initializers do not run on
     * deserialization it stays null until readObject rebuilds it.
     */
    private transient Map<String, LongIntMap> accountGroupsMap = new HashMap<String, LongIntMap>();

    /**
     * Starts with no account groups and no combi groups.
     */
    public AccountGroupVO(long mtId, long mmId) {
        this.mtId = mtId;
        this.mmId = mmId;
        accountGroupsMap = new HashMap<String, LongIntMap>();
        combiGroups = new HashMap<String, Set<String>>();
    }

    /**
     * Stores the given maps themselves, not copies, so later changes through the caller's
     * references show up here. Throws NullPointerException if either map is null, and
     * IllegalArgumentException if a combi group lists a name missing from accountGroup.
     */
    public AccountGroupVO(long mtId, long mmId, Map<String, LongIntMap> accountGroup, Map<String, Set<String>> combiGroup) {
        Preconditions.checkNotNull(accountGroup, "accountGroup can not be null here");
        Preconditions.checkNotNull(combiGroup, "combiGroup can not be null here");
        check(combiGroup, accountGroup);
        this.accountGroupsMap = accountGroup;
        this.combiGroups = combiGroup;
        this.mtId = mtId;
        this.mmId = mmId;
    }

    /**
     * Checking for consistence of accountGroup -and combiGroup.
     */
    private static void check(Map<String, Set<String>> combiGroup, Map<String, LongIntMap> accountGroup) {
        Set<Entry<String, Set<String>>> entries = combiGroup.entrySet();
        for (Entry<String, Set<String>> e : entries) {
            Set<String> groups = e.getValue();
            for (String groupName : groups) {
                // For example, a combi group {A, B} fails on B when only A is an account group; an
                // empty combi group always passes.
                Preconditions.checkArgument(accountGroup.containsKey(groupName), " combi group %s contain unknown account group :%s", e.getKey(),
                    e.getValue());
            }
        }
    }

    /**
     * Deep copy: each group's id-to-lot map and each combi group's name set is rebuilt, so edits
     * to the copy do not reach the source. A null source fails the precondition with
     * IllegalArgumentException.
     */
    public AccountGroupVO(AccountGroupVO accountGroupVO) {
        Preconditions.checkArgument(null != accountGroupVO,
            "AccountGroupVO.AccountGroupVO: param accountGroupVO must not be null");

        accountGroupsMap = new HashMap<String, LongIntMap>(accountGroupVO.accountGroupsMap.size());
        Set<Entry<String, LongIntMap>> accountEntries = accountGroupVO.accountGroupsMap.entrySet();
        for (Entry<String, LongIntMap> entry : accountEntries) {

            accountGroupsMap.put(entry.getKey(), LongIntOpenHashMap.from(entry.getValue()));
        }
        combiGroups = new HashMap<String, Set<String>>();
        Set<Entry<String, Set<String>>> groupEntries = accountGroupVO.combiGroups.entrySet();
        for (Entry<String, Set<String>> entry : groupEntries) {
            Set<String> accountGroups = new HashSet<String>(entry.getValue());
            combiGroups.put(entry.getKey(), accountGroups);
        }
        mmId = accountGroupVO.mmId;
        mtId = accountGroupVO.mtId;
    }

    /**
     * Add account with DEFAULT_LOT_SIZE.
     */
    public void addAccount(String accountGroupName, long accountId) {
        addAccount(accountGroupName, accountId, DEFAULT_LOT_SIZE);
    }

    /**
     * Add account with specified lot size.
     */
    public void addAccount(String accountGroupName, long accountId, int lotSize) {
        // Creates the group on first use. An account already in the group has its lot size
        // replaced: adding id 7 with lot 1 and then with lot 5 leaves 7 -> 5.
        getGroup(accountGroupName).put(accountId, lotSize);
    }

    /**
     * Get-or-create: inserts an empty map under the name when absent. Both addAccount and
     * createAccountGroup rely on this.
     */
    private LongIntMap getGroup(String accountGroupName) {
        LongIntMap accointId2lot = accountGroupsMap.get(accountGroupName);
        if (accointId2lot == null) {
            accointId2lot = new LongIntOpenHashMap();
            accountGroupsMap.put(accountGroupName, accointId2lot);
        }
        return accointId2lot;
    }

    /**
     * Remove account from group.
     */
    public void removeAccount(String accountGroupName, long accountId) {
        LongIntMap accointId2lot = accountGroupsMap.get(accountGroupName);
        // Unlike addAccount, this does not create the group, so an unknown name throws
        // NullPointerException.
        Preconditions.checkNotNull(accointId2lot, " No such group : " + accountGroupName);
        accointId2lot.remove(accountId);
    }

    /**
     * Create empty group.
     */
    public void createAccountGroup(String accountGroupName) {
        // Called only for getGroup's side effect; an existing group and its accounts are left
        // untouched.
        getGroup(accountGroupName);
    }

    /**
     * Remove group entirely.
     */
    public void removeAccountGroup(String accountGroupName) {
        accountGroupsMap.remove(accountGroupName);
        // Strips the name from every combi group so none keeps pointing at the removed group.
        // Combi groups left empty stay in the map.
        Collection<Set<String>> values = combiGroups.values();
        for (Set<String> set : values) {
            set.remove(accountGroupName);
        }
    }

    /**
     * Create combi group.
     */
    public void createCombiGroup(String combiGroupName) {
        // Replaces any combi group of the same name with an empty set, dropping its attached group
        // names.
        combiGroups.put(combiGroupName, new HashSet<String>());
    }

    public void removeCombiGroup(String combiGroupName) {
        // Removes the name from the map entirely.
        combiGroups.remove(combiGroupName);
    }

    /**
     * Returns the live map, so caller changes alter this object and bypass the combi group check.
     */
    public Map<String, LongIntMap> getAccountGroups() {
        return accountGroupsMap;
    }

    /**
     * Copies the deprecated accountGroups field, not accountGroupsMap, into a new HashMap,
     * wrapping each LongMap as a Map<Long, Integer> through LongCollectionUtil.wrap. The
     * AbstractMap view exists only to feed that copy constructor, which walks entrySet once.
     * writeObject calls this only while accountGroups is non-null.
     */
    private Map<String, Map<Long, Integer>> getPrimitiveMap() {

        return new HashMap<String, Map<Long, Integer>>(new AbstractMap<String, Map<Long, Integer>>() {
            @Override
            public Set<Entry<String, Map<Long, Integer>>> entrySet() {
                return new AbstractSet<Map.Entry<String, Map<Long, Integer>>>() {

                    @Override
                    public Iterator<Entry<String, Map<Long, Integer>>> iterator() {
                        Function<Entry<String, LongMap<Integer>>, Entry<String, Map<Long, Integer>>> transformation = new Function<Entry<String, LongMap<Integer>>, Entry<String, Map<Long, Integer>>>() {
                            @Override
                            @Nullable
                            public Entry<String, Map<Long, Integer>> apply(@Nullable Entry<String, LongMap<Integer>> input) {
                                Map<Long, Integer> wrapMap = LongCollectionUtil.wrap(input.getValue());
                                return new AbstractMap.SimpleImmutableEntry<String, Map<Long, Integer>>(input.getKey(), wrapMap);
                            }
                        };

                        // Entries are converted lazily, one by one, as the HashMap copy iterates.
                        return Iterators.transform(accountGroups.entrySet().iterator(), transformation);

                    }

                    @Override
                    public int size() {
                        return accountGroups.size();
                    }
                };
            }
        });
    }

    /**
     * Returns the live combi group map; caller edits are not checked against the account groups.
     */
    public Map<String, Set<String>> getCombiGroups() {
        return combiGroups;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AccountGroup");
        sb.append(" mtId=").append(mtId).append(" mmId=").append(mmId).append(" combi=").append(getCombiGroups()).append(" groups=").append(getAccountGroups());
        return sb.toString();
    }

    /**
     * Add one more accounts group for combi group.
     */
    public boolean attachGroup(String combiGroup, String accountGroup) {
        // Returns false with no change when either name is unknown. Attaching a group already in
        // the set changes nothing but still returns true.
        if (accountGroupsMap.containsKey(accountGroup)) {
            if (combiGroups.containsKey(combiGroup)) {
                Set<String> groupNames = combiGroups.get(combiGroup);
                assert groupNames != null : "if combigroup contain key, there must be not null set inside";
                groupNames.add(accountGroup);
                return true;
            }
        }
        return false;
    }

    public long getMtId() {
        return mtId;
    }

    public long getMmId() {
        return mmId;
    }

    /**
     * Chooses the stream layout by whether the deprecated accountGroups field is set; readObject
     * makes the same test after defaultReadObject.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        if (null == accountGroups) {
            accountGroups = new HashMap<String, LongMap<Integer>>(accountGroupsMap.size());
            // Each LongIntMap is copied entry by entry into a LongHashMap, so that
            // defaultWriteObject can write the deprecated field.
            for (Entry<String, LongIntMap> entry : accountGroupsMap.entrySet()) {
                final LongIntAssociativeContainer map = entry.getValue();
                final LongHashMap<Integer> oldMap = new LongHashMap<Integer>(map.size());
                map.forEach(new LongIntProcedure() {

                    @Override
                    public void apply(long key, int value) {
                        oldMap.put(key, value);

                    }
                });
                accountGroups.put(entry.getKey(), oldMap);
            }

            out.defaultWriteObject();
            // Clearing after the write leaves accountGroupsMap as the only in-memory form.
            this.accountGroups = null;
        } else {
            out.defaultWriteObject();
            // Here the default fields are followed by one extra object, the map built by
            // getPrimitiveMap.
            out.writeObject(getPrimitiveMap());
        }
    }

    /**
     * Rebuilds the transient accountGroupsMap. If the stream carried the deprecated accountGroups,
     * each LongMap becomes a LongIntOpenHashMap; otherwise one more object is read and converted
     * the same way.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (null != accountGroups) {

            Function<LongMap<Integer>, LongIntMap> toNewMap = new Function<LongMap<Integer>, LongIntMap>() {

                @Override
                @Nullable
                public LongIntMap apply(@Nullable LongMap<Integer> input) {
                    LongIntOpenHashMap newMap = new LongIntOpenHashMap(input.size());
                    for (LongMap.Entry<Integer> entry : input.entrySet()) {
                        newMap.put(entry.getKey(), entry.getValue());
                    }
                    return newMap;
                }
            };

            // Maps.transformValues is a lazy view, so copying it into a HashMap runs the
            // conversion once per group and detaches the result before accountGroups is cleared.
            accountGroupsMap = new HashMap<String, LongIntMap>(Maps.transformValues(accountGroups, toNewMap));
            this.accountGroups = null;
        } else {

            // Unchecked cast: only the outer Map type is verified here, and wrong inner types fail
            // later when entries are read.
            Map<String, Map<Long, Integer>> primitiveMap = (Map<String, Map<Long, Integer>>) in.readObject();

            Function<Map<Long, Integer>, LongIntMap> toNewMap = new Function<Map<Long, Integer>, LongIntMap>() {

                @Override
                @Nullable
                public LongIntMap apply(@Nullable Map<Long, Integer> input) {
                    LongIntOpenHashMap newMap = new LongIntOpenHashMap(input.size());
                    for (Entry<Long, Integer> entry : input.entrySet()) {
                        newMap.put(entry.getKey(), entry.getValue());
                    }
                    return newMap;
                }
            };

            accountGroupsMap = new HashMap<String, LongIntMap>(Maps.transformValues(primitiveMap, toNewMap));
        }

    }
}
