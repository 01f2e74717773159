/*
 * Keeps a set of live server ids in step with the locator. `refresh` compares the locator's
 * current ids with the stored set under the lock. Outside the lock it then tells server listeners
 * of lost ids before new ones, and tells the reconnector when the set became empty or stopped
 * being empty. `start` runs one refresh in the caller's thread, then one on a daemon thread
 * POLL_PERIOD_MS after each previous run ends. A connection failure forces an immediate refresh,
 * while a server failure drops that one id at once. Readers get a copy of the set, reordered by
 * the current load balance rule.
 */
package com.calravik.connector.core.serviceprovider;

import com.calravik.common.concurrent.DaemonThreadFactory;
import com.calravik.connector.core.transport.RemoteServiceLocator;

import fip.utils.core.serviceholder.IReconnector;
import fip.utils.core.serviceholder.IServerEventsListener;
import fip.utils.core.serviceholder.IServiceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

/**
 * The servers of the cluster, as the JNDI tree of the locator lists them. A poll finds new and lost
 * servers; the reconnector hears when the last server is gone and when one is back.
 */
public class RemoteServiceProvider implements IServiceProvider {

    /**
     * Delay between the end of one poll and the start of the next: 5000 ms.
     */
    private static final long POLL_PERIOD_MS = 5000L;

    private final RemoteServiceLocator locator;
    private final IReconnector reconnector;
    /**
     * Guarded by this; it is read and changed only inside synchronized blocks or methods.
     */
    private final Set<String> servers = new LinkedHashSet<>();
    /**
     * Copy-on-write lists let listeners be called outside the lock, and be added or removed while
     * a notification loop runs.
     */
    private final List<IServerEventsListener> serverListeners = new CopyOnWriteArrayList<>();
    private final List<LoadBalanceStrategyListener> strategyListeners = new CopyOnWriteArrayList<>();
    private final Strategy strategy = new Strategy();
    private ScheduledExecutorService poller;

    public RemoteServiceProvider(RemoteServiceLocator locator, IReconnector reconnector) {
        this.locator = locator;
        this.reconnector = reconnector;
    }

    /**
     * Reads the server list once, then keeps polling it.
     */
    public synchronized void start() {
        // A locator exception here reaches the caller and no poller is created; on success the set
        // is filled before start returns.
        refresh();
        poller = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory("ServiceProvider"));
        poller.scheduleWithFixedDelay(this::refresh, POLL_PERIOD_MS, POLL_PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (poller != null) {
            // shutdownNow interrupts a refresh in progress. Clearing the set afterwards notifies
            // neither listeners nor the reconnector.
            poller.shutdownNow();
            poller = null;
        }
        servers.clear();
    }

    void refresh() {
        // The locator is queried outside the lock, so a slow lookup does not block readers of the
        // set.
        Set<String> found = locator.getAvailableServerIds();
        List<String> added = new ArrayList<>();
        List<String> lost = new ArrayList<>();
        boolean wasEmpty;
        boolean nowEmpty;
        synchronized (this) {
            wasEmpty = servers.isEmpty();
            for (String id : found) {
                if (servers.add(id)) {
                    added.add(id);
                }
            }
            // Iterating a copy avoids a ConcurrentModificationException while ids are removed from
            // the set.
            for (String id : new ArrayList<>(servers)) {
                if (!found.contains(id)) {
                    servers.remove(id);
                    lost.add(id);
                }
            }
            nowEmpty = servers.isEmpty();
        }
        // Example: stored {a,b}, found {b,c}. lost=[a], added=[c], and both flags are false, so
        // listeners hear onServerLost(a) then onNewServerFound(c) and the reconnector hears
        // nothing. With stored {a} and found {}, onServiceNotAvailable also fires.
        for (String id : lost) {
            for (IServerEventsListener listener : serverListeners) {
                listener.onServerLost(id);
            }
        }
        if (!lost.isEmpty() && nowEmpty) {
            reconnector.onServiceNotAvailable();
        }
        for (String id : added) {
            for (IServerEventsListener listener : serverListeners) {
                listener.onNewServerFound(id);
            }
        }
        // If the set was empty, every found id was just added, so onServiceAvailable follows the
        // new-server events.
        if (wasEmpty && !found.isEmpty()) {
            reconnector.onServiceAvailable();
        }
    }

    /**
     * The caller has already removed the id, so the emptiness check here includes that removal.
     */
    private void serverLost(String serverId) {
        for (IServerEventsListener listener : serverListeners) {
            listener.onServerLost(serverId);
        }
        boolean empty;
        synchronized (this) {
            empty = servers.isEmpty();
        }
        if (empty) {
            reconnector.onServiceNotAvailable();
        }
    }

    @Override
    public List<String> getAvailableServerNames() {
        return getAvailableServerIdList();
    }

    /**
     * The servers in the order connections should prefer them.
     */
    @Override
    public List<String> getAvailableServerIdList() {
        List<String> ids;
        synchronized (this) {
            // Copying under the lock gives the strategy a private list it can shuffle freely.
            ids = new ArrayList<>(servers);
        }
        return strategy.order(ids);
    }

    @Override
    public void reportServerFailure(String serverId) {
        boolean removed;
        synchronized (this) {
            // remove returns false for an unknown or already dropped id, so repeated reports
            // notify once. A later refresh that still finds the server adds it back as new.
            removed = servers.remove(serverId);
        }
        if (removed) {
            serverLost(serverId);
        }
    }

    @Override
    public void reportConnectionFailure() {
        refresh();
    }

    @Override
    public void addServerEventsListener(IServerEventsListener listener) {
        serverListeners.add(listener);
    }

    @Override
    public void removeServerEventsListener(IServerEventsListener listener) {
        serverListeners.remove(listener);
    }

    @Override
    public void addLoadBalanceStrategyListener(LoadBalanceStrategyListener listener) {
        strategyListeners.add(listener);
    }

    @Override
    public void removeLoadBalanceStrategyListener(LoadBalanceStrategyListener listener) {
        strategyListeners.remove(listener);
    }

    @Override
    public LoadBalanceStrategy getLoadBalanceStrategy() {
        return strategy;
    }

    /**
     * Random order, or a node unloaded by a percentage: that share of the orderings put it last.
     */
    private final class Strategy implements LoadBalanceStrategy {
        private volatile String unloadedNode;
        private volatile int unloadPercent;

        /**
         * Shuffles and returns the given list itself. Example: with unloadPercent 30, nextInt(100)
         * gives 0..99, so values 0..29 move the node to the end. A percent of 0 never moves it,
         * 100 or more always does, and a node not in the list is left out.
         */
        List<String> order(List<String> ids) {
            Collections.shuffle(ids);
            String node = unloadedNode;
            if (node != null && ThreadLocalRandom.current().nextInt(100) < unloadPercent && ids.remove(node)) {
                ids.add(node);
            }
            return ids;
        }

        @Override
        public void setRandomRule() {
            // Only the node is cleared; the old percent stays but is ignored while the node is
            // null.
            unloadedNode = null;
            changed();
        }

        @Override
        public void setUnloadNodeRule(String nodeId, int percent) {
            // The percent is written before the node, and order reads the node first, so a reader
            // that sees the new node also sees its percent.
            unloadPercent = percent;
            unloadedNode = nodeId;
            changed();
        }

        private void changed() {
            for (LoadBalanceStrategyListener listener : strategyListeners) {
                listener.onChange();
            }
        }

        @Override
        public String toString() {
            String node = unloadedNode;
            return node == null ? "random" : "unload " + unloadPercent + "% from " + node;
        }
    }
}
