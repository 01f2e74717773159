/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * com.calravik.mam.ejb.MAMGroupManagementRemote, only the methods the connector calls.
 */
package tradingserver;

import com.calravik.core.UnknownEntityException;
import com.calravik.mam.ejb.MAMGroup;
import com.calravik.mam.ejb.MAMGroupHistory;
import com.calravik.mam.ejb.MAMGroupToAccount;
import com.calravik.mam.ejb.MAMGroupType;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * MAM groups: an account owns groups of the data file's kinds, and each group allocates its
 * owner's trades to its member accounts, each with an active flag and an amount. Adding an account
 * to a group is kept in the account's history.
 */
public final class MAMGroupManagementBean {

    private final TradingServer server;
    private final Map<Long, MAMGroup> groups = new LinkedHashMap<>();
    /** The members of each group by account id. */
    private final Map<Long, Map<Long, MAMGroupToAccount>> members = new LinkedHashMap<>();
    private final List<MAMGroupHistory> history = new ArrayList<>();

    MAMGroupManagementBean(TradingServer server) {
        this.server = server;
    }

    public Collection<MAMGroupType> getGroupTypes() {
        List<MAMGroupType> types = new ArrayList<>();
        for (Map.Entry<Long, String> type : server.data.mamGroupTypes.entrySet()) {
            types.add(new MAMGroupType(type.getKey(), type.getValue()));
        }
        return types;
    }

    public synchronized MAMGroup addGroup(long typeId, String groupName, long ownerId) throws UnknownEntityException {
        if (!server.data.mamGroupTypes.containsKey(typeId)) {
            throw new IllegalArgumentException("Unknown MAM group type " + typeId);
        }
        server.book.account(ownerId);
        MAMGroup group = new MAMGroup(server.ids.incrementAndGet(), typeId, groupName, ownerId);
        groups.put(group.getGroupId(), group);
        members.put(group.getGroupId(), new LinkedHashMap<>());
        return group;
    }

    public synchronized void removeGroup(long groupId) {
        group(groupId);
        groups.remove(groupId);
        members.remove(groupId);
    }

    public synchronized Collection<MAMGroup> getGroupsOfOwner(long ownerId) {
        List<MAMGroup> result = new ArrayList<>();
        for (MAMGroup group : groups.values()) {
            if (group.getOwnerId() == ownerId) {
                result.add(group);
            }
        }
        return result;
    }

    public synchronized Collection<MAMGroupToAccount> getAccountsOfGroup(long groupId) {
        return new ArrayList<>(group(groupId).values());
    }

    public synchronized MAMGroupToAccount addAccountToGroup(long groupId, long accountId, boolean isActive,
                                                            double amount) throws UnknownEntityException {
        Map<Long, MAMGroupToAccount> group = group(groupId);
        server.book.account(accountId);
        if (group.containsKey(accountId)) {
            throw new IllegalArgumentException("Account " + accountId + " is in group " + groupId + " already");
        }
        MAMGroupToAccount member = new MAMGroupToAccount(groupId, accountId, isActive, amount);
        group.put(accountId, member);
        history.add(new MAMGroupHistory(groupId, accountId, new Timestamp(System.currentTimeMillis())));
        return member;
    }

    public synchronized void removeAccountFromGroup(long groupId, long accountId) {
        member(groupId, accountId);
        group(groupId).remove(accountId);
    }

    public synchronized void setAccountActive(long groupId, long accountId, boolean isActive) {
        MAMGroupToAccount member = member(groupId, accountId);
        group(groupId).put(accountId, new MAMGroupToAccount(groupId, accountId, isActive, member.getAmount()));
    }

    public synchronized void setAccountAmount(long groupId, long accountId, double amount) {
        MAMGroupToAccount member = member(groupId, accountId);
        group(groupId).put(accountId, new MAMGroupToAccount(groupId, accountId, member.isActive(), amount));
    }

    /**
     * The groups an account was added to, oldest first (the connector passes the account's id).
     */
    public synchronized Collection<MAMGroupHistory> getGroupHistory(long accountId) {
        List<MAMGroupHistory> result = new ArrayList<>();
        for (MAMGroupHistory entry : history) {
            if (entry.getAccountId() == accountId) {
                result.add(entry);
            }
        }
        return result;
    }

    private Map<Long, MAMGroupToAccount> group(long groupId) {
        Map<Long, MAMGroupToAccount> group = members.get(groupId);
        if (group == null) {
            throw new IllegalArgumentException("Unknown MAM group " + groupId);
        }
        return group;
    }

    private MAMGroupToAccount member(long groupId, long accountId) {
        MAMGroupToAccount member = group(groupId).get(accountId);
        if (member == null) {
            throw new IllegalArgumentException("Account " + accountId + " is not in group " + groupId);
        }
        return member;
    }
}
