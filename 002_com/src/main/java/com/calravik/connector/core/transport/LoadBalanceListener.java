/*
 * Applies load-balancing rules to the service provider's strategy from two sources: balanceLoad
 * JMS messages and JMX operations. create registers the instance as a platform MBean under a fixed
 * object name, while createNoJmx skips registration. Both paths fetch the strategy from the
 * provider on every call and set either the random rule or an unload-node rule on it.
 */
package com.calravik.connector.core.transport;

import com.calravik.common.lang.PlatformMBeanProvider;

import fip.utils.core.serviceholder.IServiceProvider;

import java.util.Objects;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of LoadBalanceListenerMBean interface
 */
public final class LoadBalanceListener implements LoadBalanceListenerMBean, MessageListener {

    public static final String DEF_TOPIC = "weblogic.fip.jms.CacheSynchronizationTopic";
    /**
     * A subscriber can use this selector so that only balanceLoad commands reach onMessage; this
     * class does not subscribe to anything itself.
     */
    public static final String DEF_SELECTOR = "CMD='balanceLoad'";

    private static final String BALANCE_NODE_ARG = "NODE";
    private static final String BALANCE_PERCENT_ARG = "PERCENT";
    private static final Logger logger = LoggerFactory.getLogger("LoadBalanceListener");
    private static final String LOAD_BALANCE_LISTENER__OBJECT_NAME = "com.calravik.fip.loadbalance:type=LoadBalanceListener";

    private final IServiceProvider serviceProvider;
    /**
     * Overrides name construction so the name string is used verbatim as the ObjectName and type
     * is ignored; register is called with an empty type.
     */
    private final PlatformMBeanProvider mBeanProvider = new PlatformMBeanProvider() {
        @Override
        protected ObjectName constructMBeanName(String type, String name) throws MalformedObjectNameException {
            return new ObjectName(name);
        }
    };

    private LoadBalanceListener(IServiceProvider serviceProvider) {
        this.serviceProvider = Objects.requireNonNull(serviceProvider, "serviceProvider should not be null");
    }


    public static LoadBalanceListener create(IServiceProvider serviceProvider) {
        LoadBalanceListener loadBalanceListener = new LoadBalanceListener(serviceProvider);
        return loadBalanceListener.registerLoadBalanceListener(LOAD_BALANCE_LISTENER__OBJECT_NAME);
    }

    public static LoadBalanceListener createNoJmx(IServiceProvider serviceProvider) {
        return new LoadBalanceListener(serviceProvider);
    }

    private LoadBalanceListener registerLoadBalanceListener(String objectName) {
        mBeanProvider.register(this, "", objectName);
        return this;
    }

    @Override
    public void onMessage(Message message) {
        try {
            // A NODE of -1 restores the random rule; any other value is taken as the node id
            // together with PERCENT, e.g. NODE 3 and PERCENT 40 unloads 40 % from node "3".
            if (message.getIntProperty(BALANCE_NODE_ARG) == -1) {
                logger.info("Load balancing command arrived: default");
                serviceProvider.getLoadBalanceStrategy().setRandomRule();

            } else {
                // The integer property is turned into text because setUnloadNodeRule takes the
                // node id as a String.
                String nodeID = String.valueOf(message.getIntProperty(BALANCE_NODE_ARG));
                int percent = message.getIntProperty(BALANCE_PERCENT_ARG);

                logger.info("Load balancing command arrived: Unload {} % from node {}", percent, nodeID);
                serviceProvider.getLoadBalanceStrategy().setUnloadNodeRule(nodeID, percent);
            }
        } catch (Exception e) {
            // Failures, including a missing or non-integer property, are only logged by message
            // text, without a stack trace.
            logger.error("Error execute load balancing command. {}", e.getMessage());
        }
    }

    @Override
    public void setUnloadNodeRule(String nodeID, int percent) {
        logger.debug("jmx: Load balancing command arrived: Unload {}% from node {}", percent, nodeID);
        serviceProvider.getLoadBalanceStrategy().setUnloadNodeRule(nodeID, percent);
    }

    @Override
    public void connectionFailure() {
        // Delegates straight to the provider; no load-balancing rule is changed here.
        serviceProvider.reportConnectionFailure();
    }

    @Override
    public void setRandomRule() {
        logger.debug("jmx set random rule");
        serviceProvider.getLoadBalanceStrategy().setRandomRule();
    }

    @Override
    public String getLoadBalanceStrategyName() {
        // String.valueOf gives the strategy's toString, or "null" when the provider returns no
        // strategy.
        return String.valueOf(serviceProvider.getLoadBalanceStrategy());
    }
}
