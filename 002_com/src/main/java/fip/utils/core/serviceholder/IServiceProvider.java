package fip.utils.core.serviceholder;

import java.util.List;

/**
 * Knows the live servers of the cluster, in the order the load balance strategy prefers them,
 * and hears about their failures.
 */
public interface IServiceProvider {

    List<String> getAvailableServerNames();

    List<String> getAvailableServerIdList();

    void reportServerFailure(String serverId);

    void reportConnectionFailure();

    void addServerEventsListener(IServerEventsListener listener);

    void removeServerEventsListener(IServerEventsListener listener);

    void addLoadBalanceStrategyListener(LoadBalanceStrategyListener listener);

    void removeLoadBalanceStrategyListener(LoadBalanceStrategyListener listener);

    LoadBalanceStrategy getLoadBalanceStrategy();

    /**
     * Told when the preferred order of the servers changes.
     */
    interface LoadBalanceStrategyListener {
        void onChange();
    }

    interface LoadBalanceStrategy {
        void setRandomRule();

        void setUnloadNodeRule(String nodeId, int percent);
    }
}
