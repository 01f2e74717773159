/*
 * Bridges the client MAM group API to a remote backend group-management object and forwards
 * account status messages to registered listeners. Each group or membership method fetches a fresh
 * remote handle, calls it, copies any backend result into a private value class, and rethrows
 * caught exceptions as RuntimeException. Group types are translated through a client-to-backend
 * map built once in the constructor by matching type names. Start and resume subscribe a message
 * listener to the account status topic and create a new single-queue notifier seeded from the
 * stored listener list; stop and suspend tear both down.
 */
package com.calravik.connector.order.mam.impl;

import com.calravik.connector.account.view.impl.AccountViewerImpl;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Event;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.ShiftingMessageListener;
import com.calravik.connector.core.ShiftingMessageListenerAdapter;
import com.calravik.connector.core.SingleQueueEventNotifier;
import com.calravik.connector.core.Task;
import com.calravik.connector.order.mam.MAMAccountListener;
import com.calravik.connector.order.mam.MAMGroup;
import com.calravik.connector.order.mam.MAMGroupHistory;
import com.calravik.connector.order.mam.MAMGroupService;
import com.calravik.connector.order.mam.MAMGroupToAccount;
import com.calravik.connector.order.mam.MAMGroupType;
import com.calravik.mam.ejb.MAMGroupManagementHome;
import com.calravik.mam.ejb.MAMGroupManagementRemote;

import fip.accounts.common.IAccount;
import fip.utils.core.jms.property.selector.Selectors;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

public class MAMGroupServiceImpl extends AbstractService implements MAMGroupService {
    /**
     * Listeners kept across stop and start so each new notifier can be seeded with them;
     * copy-on-write lets startNotification iterate while other threads add or remove.
     */
    private final CopyOnWriteArrayList<MAMAccountListener> accountListeners
            = new CopyOnWriteArrayList<MAMAccountListener>();
    /**
     * Filled only in the constructor, so it holds only client types that have a backend
     * counterpart; toBackendMAMGroupType rejects any other type.
     */
    private Map<MAMGroupType, com.calravik.mam.ejb.MAMGroupType> mapOfGroupTypeC2B
            = new HashMap<MAMGroupType, com.calravik.mam.ejb.MAMGroupType>();
    /**
     * Replaced by a new instance on every start or resume; null only until the first start.
     */
    private SingleQueueEventNotifier eventNotifier;
    public static boolean flag = false;
    private ShiftingMessageListener accountMessageListener;
    /**
     * This adapter instance is what the transport registers, so stopNotification must remove this
     * same object.
     */
    private ShiftingMessageListenerAdapter accountMessageListenerAdapter;

    public MAMGroupServiceImpl(ServiceEnvironment environment) {
        super(environment);
        // Runs a remote call during construction; any failure, including a backend type whose name
        // matches no client enum, aborts construction with a RuntimeException. If two backend
        // types have names equal ignoring case, the later one overwrites the earlier in the map.
        try {
            Collection<com.calravik.mam.ejb.MAMGroupType> bTypes = getMAMGroupRemote().getGroupTypes();
            for (com.calravik.mam.ejb.MAMGroupType bType : bTypes) {
                MAMGroupType cType = toClientsMAMGroupType(bType);
                this.mapOfGroupTypeC2B.put(cType, bType);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onStart() {
        // Base start runs first, then the topic subscription and notifier are set up.
        super.onStart();
        startNotification();
    }

    @Override
    protected void onStop() {
        // Stop and suspend share the same teardown, just as start and resume share the same setup.
        stopNotification();
    }

    @Override
    protected void onResume() {
        startNotification();
    }

    @Override
    protected void onSuspend() {
        stopNotification();
    }

    private void startNotification() {
        // The selector is computed once per start from the current market taker id.
        final String messageSelector = computeMessageSelector();
        accountMessageListener = new ShiftingMessageListener() {
            @Override
            public boolean onMessage(Message message) {
                // Returns true once the payload is read, even when it is not an IAccount and is
                // ignored; returns false only after logging a JMSException.
                ObjectMessage msg = (ObjectMessage) message;
                try {
                    Serializable msgObject = msg.getObject();
                    if (msgObject instanceof IAccount) {
                        final IAccount account = (IAccount) msgObject;
                        // The snapshot is built inside notifyListener, so conversion happens when
                        // the notifier delivers the event rather than when the message arrives.
                        eventNotifier.enqueueEvent(new Event<MAMAccountListener>() {
                            @Override
                            public void notifyListener(MAMAccountListener listener) {
                                listener.onNewAccount(AccountViewerImpl.toAccountSnapshot(account));
                            }
                        });
                    }
                    return true;
                } catch (JMSException e) {
                    error("Cannot process MSG: " + message, e);
                }
                return false;
            }
        };
        accountMessageListenerAdapter = new ShiftingMessageListenerAdapter(accountMessageListener);
        // Only messages matching the selector on this topic reach the listener above.
        getTransportProxy().addMessageListener(
                "weblogic.fip.jms.AccountStatusTopic",
                accountMessageListenerAdapter,
                messageSelector
        );

        // Each start builds a fresh notifier and hands it every listener registered so far,
        // including those added while the service was stopped.
        eventNotifier = new SingleQueueEventNotifier("MAMAccountEventNotifier");
        for (MAMAccountListener accountListener : accountListeners) {
            eventNotifier.addListener(accountListener);
        }

        // Starts the notifier so events queued by the message listener are delivered.
        Task.runTask(eventNotifier);
    }

    private void stopNotification() {
        // Skips teardown when the service was never started, since the adapter and notifier would
        // not exist.
        if (eventNotifier != null) {
            // The notifier stop is only scheduled, so events already queued may still be delivered
            // after this returns.
            eventNotifier.scheduleStop();
            getTransportProxy().removeMessageListener(accountMessageListenerAdapter);
            accountMessageListenerAdapter.stopNotification();
            accountMessageListenerAdapter = null;
        }
    }

    private String computeMessageSelector() {
        // Restricts delivery to messages carrying this connector's market taker id and message
        // type 25.
        return Selectors.mtid(getFacades().getMarketTakerId())
                .and().messageType(25).build();
    }

    private MAMGroupManagementRemote getMAMGroupRemote() {
        // Creates a new remote object on each call; no handle is cached between operations.
        return (MAMGroupManagementRemote) getTransportProxy().createRemoteObject(MAMGroupManagementHome.class);
    }

    @Override
    public MAMGroup addGroup(MAMGroupType type, String name, long ownerId) {
        // Called outside the try block, so an unsupported type surfaces as an unwrapped
        // IllegalArgumentException.
        com.calravik.mam.ejb.MAMGroupType t = toBackendMAMGroupType(type);
        try {
            // The backend takes the numeric type id, not the enum; the returned group is copied
            // into a MAMGroupImpl.
            return toClientsMAMGroup(getMAMGroupRemote().addGroup(t.getTypeId(), name, ownerId));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void removeGroup(long groupId) {
        try {
            getMAMGroupRemote().removeGroup(groupId);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Collection<MAMGroup> getGroupsOfOwner(long ownerId) {
        try {
            return toClientsMAMGroup(getMAMGroupRemote().getGroupsOfOwner(ownerId));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Collection<MAMGroupToAccount> getAccountsOfGroup(long groupId) {
        try {
            return toClientsMAMGroupToAccount(getMAMGroupRemote().getAccountsOfGroup(groupId));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public MAMGroupToAccount addAccountToGroup(long groupId, long accountId, boolean isActive, double amount) {
        try {
            return toClientsMAMGroupToAccount(getMAMGroupRemote().addAccountToGroup(groupId, accountId, isActive, amount));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void removeAccountFromGroup(long groupId, long accountId) {
        try {
            getMAMGroupRemote().removeAccountFromGroup(groupId, accountId);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setAccountActive(long groupId, long accountId, boolean isActive) {
        try {
            getMAMGroupRemote().setAccountActive(groupId, accountId, isActive);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setAccountAmount(long groupId, long accountId, double amount) {
        try {
            getMAMGroupRemote().setAccountAmount(groupId, accountId, amount);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Collection<MAMGroupHistory> getGroupHistory(long accountId) {
        try {
            return toClientsMAMGroupHistory(getMAMGroupRemote().getGroupHistory(accountId));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private com.calravik.mam.ejb.MAMGroupType toBackendMAMGroupType(MAMGroupType type) {
        // For example, if the backend reported only Equal and Percent types, asking for AMOUNT
        // finds no entry and throws.
        com.calravik.mam.ejb.MAMGroupType bType = this.mapOfGroupTypeC2B.get(type);
        if (bType != null) return bType;
        throw new IllegalArgumentException("MAM-group type: " + type.getTypeName()
                + " doesn't have implementation on backend side");
    }

    private MAMGroupType toClientsMAMGroupType(com.calravik.mam.ejb.MAMGroupType type) {
        // Linear scan of the enum comparing names ignoring case; a backend type named "percent"
        // matches PERCENT.
        for (MAMGroupType cType : MAMGroupType.values()) {
            if (cType.getTypeName().equalsIgnoreCase(type.getTypeName())) {
                return cType;
            }
        }
        throw new IllegalArgumentException("MAM-group type: " + type.toString()
                + " doesn't have implementation on client side");
    }

    private MAMGroup toClientsMAMGroup(com.calravik.mam.ejb.MAMGroup group) {
        return new MAMGroupImpl(group.getGroupId(), group.getTypeId(), group.getGroupName(), group.getOwnerId());
    }

    private MAMGroupToAccount toClientsMAMGroupToAccount(com.calravik.mam.ejb.MAMGroupToAccount g2a) {
        return new MAMGroupToAccountImpl(g2a.getGroupId(), g2a.getAccountId(), g2a.isActive(), g2a.getAmount());
    }

    /**
     * Copies into a new LinkedList preserving backend iteration order; an empty backend collection
     * yields an empty list.
     */
    private Collection<MAMGroupToAccount> toClientsMAMGroupToAccount(
            Collection<com.calravik.mam.ejb.MAMGroupToAccount> fromBackend) {
        Collection<MAMGroupToAccount> toClient = new LinkedList<MAMGroupToAccount>();
        for (com.calravik.mam.ejb.MAMGroupToAccount g2a : fromBackend) {
            toClient.add(toClientsMAMGroupToAccount(g2a));
        }
        return toClient;
    }

    /**
     * Same copy pattern as for memberships, one MAMGroupImpl per backend group.
     */
    private Collection<MAMGroup> toClientsMAMGroup(Collection<com.calravik.mam.ejb.MAMGroup> fromBackend) {
        Collection<MAMGroup> toClient = new LinkedList<MAMGroup>();
        for (com.calravik.mam.ejb.MAMGroup group : fromBackend) {
            toClient.add(toClientsMAMGroup(group));
        }
        return toClient;
    }

    private Collection<MAMGroupHistory> toClientsMAMGroupHistory(
            Collection<com.calravik.mam.ejb.MAMGroupHistory> fromBackend) {
        // Each history entry keeps the backend timestamp object as returned.
        Collection<MAMGroupHistory> toClient = new LinkedList<MAMGroupHistory>();
        for (com.calravik.mam.ejb.MAMGroupHistory hist : fromBackend) {
            toClient.add(new MAMGroupHistoryImpl(hist.getGroupId(), hist.getAccountId(), hist.getSince()));
        }
        return toClient;
    }

    @Override
    public void addMAMAccountListener(MAMAccountListener listener) {
        // The list accepts duplicates, and remove drops only the first matching entry; a live
        // notifier also receives the listener immediately.
        accountListeners.add(listener);
        if (eventNotifier != null) {
            eventNotifier.addListener(listener);
        }
    }

    @Override
    public void removeMAMAccountListener(MAMAccountListener listener) {
        // Removed from the stored list so later restarts no longer include it, and from the live
        // notifier if one exists.
        accountListeners.remove(listener);
        if (eventNotifier != null) {
            eventNotifier.removeListener(listener);
        }
    }

    // Package access for AccountMessageListener.
    /* package */ SingleQueueEventNotifier getEventNotifier() {
        // Returns null until the first start.
        return eventNotifier;
    }

    /* package */ void logError(String text, Throwable ex) {
        // Delegates to the inherited error logger so package classes can log through this service.
        error(text, ex);
    }

    /**
     * Value holder filled from the backend object at conversion time; fields are set only in the
     * constructor.
     */
    private static class MAMGroupToAccountImpl implements MAMGroupToAccount {
        private long groupId;
        private long accountId;
        private boolean isActive;
        private double amount;

        public MAMGroupToAccountImpl(long groupId, long accountId, boolean active, double amount) {
            this.groupId = groupId;
            this.accountId = accountId;
            this.isActive = active;
            this.amount = amount;
        }

        @Override
        public long getGroupId() {
            return groupId;
        }

        @Override
        public long getAccountId() {
            return accountId;
        }

        @Override
        public boolean isActive() {
            return isActive;
        }

        @Override
        public double getAmount() {
            return amount;
        }

        @Override
        public String toString() {
            return "MAMGroupToAccountImpl{" +
                    "groupId=" + groupId +
                    ", accountId=" + accountId +
                    ", isActive=" + isActive +
                    ", amount=" + amount +
                    '}';
        }
    }

    /**
     * Keeps the backend's raw type id rather than mapping it back to a MAMGroupType.
     */
    private static class MAMGroupImpl implements MAMGroup {
        private long groupId;
        private long typeId;
        private String groupName;
        private long ownerId;

        public MAMGroupImpl(long groupId, long typeId, String groupName, long ownerId) {
            this.groupId = groupId;
            this.typeId = typeId;
            this.groupName = groupName;
            this.ownerId = ownerId;
        }

        @Override
        public long getGroupId() {
            return groupId;
        }

        @Override
        public long getTypeId() {
            return typeId;
        }

        @Override
        public String getGroupName() {
            return groupName;
        }

        @Override
        public long getOwnerId() {
            return ownerId;
        }

        @Override
        public String toString() {
            return "MAMGroupImpl{" +
                    "groupId=" + groupId +
                    ", typeId=" + typeId +
                    ", groupName='" + groupName + '\'' +
                    ", ownerId=" + ownerId +
                    '}';
        }
    }

    /**
     * Holds the group, account and start time exactly as the backend supplied them.
     */
    private static class MAMGroupHistoryImpl implements MAMGroupHistory {
        private long groupId;
        private long accountId;
        private Timestamp since;

        public MAMGroupHistoryImpl(long groupId, long accountId, Timestamp since) {
            this.groupId = groupId;
            this.accountId = accountId;
            this.since = since;
        }

        @Override
        public long getGroupId() {
            return groupId;
        }

        @Override
        public long getAccountId() {
            return accountId;
        }

        @Override
        public Timestamp getSince() {
            return since;
        }

        @Override
        public String toString() {
            return "MAMGroupHistoryImpl{" +
                    "groupId=" + groupId +
                    ", accountId=" + accountId +
                    ", since=" + since +
                    '}';
        }
    }
}
