package com.calravik.connector.core.transport;

/**
 * JMX view of {@link LoadBalanceListener}: switches the load balance rule of the service provider.
 */
public interface LoadBalanceListenerMBean {

    void setUnloadNodeRule(String nodeID, int percent);

    void connectionFailure();

    void setRandomRule();

    String getLoadBalanceStrategyName();
}
