package com.calravik.common.lang;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class to register objects as MBeans.
 */
public abstract class MBeanProvider {
    private static final Logger logger = LoggerFactory.getLogger(MBeanProvider.class);

    public static MBeanProvider create() {
        return new CompositeMBeanProvider();
    }

    /**
     * Return {@code true} if this provider support this platform, {@code false} otherwise.
     *
     * @return {@code true} if this {@link MBeanProvider} can be used, {@code false} otherwise
     */
    public boolean canWork() {
        // A provider counts as usable only if finding the server succeeds. Any exception during
        // the lookup means it is not usable.
        try {
            findMBeanServer();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Register a new MBean.
     *
     * @param object MBean instance
     * @param type mbean type e.g. property, view, log
     * @param name mbean name
     */
    public void register(Object object, String type, String name) {
        try {
            register(object, constructMBeanName(type, name));
            logger.debug("JMX {} {} registered with provider {}", type, name, getClass());

        } catch (MalformedObjectNameException e) {
            logger.warn("Can not register MBean", e);
        }
    }

    /**
     * Remove an an object from MBean registry by type and name.
     *
     * @param type mbean type e.g. property, view, log
     * @param name mbean name
     */
    public void unregister(String type, String name) {
        try {
            unregister(constructMBeanName(type, name));
        } catch (MalformedObjectNameException e) {
            logger.warn("Can not unregister MBean", e);
        }
    }

    /**
     * Register a new MBean.
     *
     * @param configMBean MBean instance
     * @param oName object name
     */
    private void register(Object configMBean, ObjectName oName) {
        try {
            if (!canWork()) {
                throw new IllegalStateException("Can not find workable MBeanProvider");
            }
            MBeanServer mbs = findMBeanServer();
            // An existing MBean with the same name is replaced, which makes re-registering a name
            // overwrite the old bean instead of failing.
            if (mbs.isRegistered(oName)) {
                mbs.unregisterMBean(oName);
            }
            mbs.registerMBean(configMBean, oName);
        } catch (Exception e) {
            logger.warn("Can not register MBean", e);
        }
    }

    /**
     * Remove an an object from MBean registry.
     *
     * @param oName object name
     */
    private void unregister(ObjectName oName) {
        try {
            MBeanServer mbs = findMBeanServer();
            if (mbs.isRegistered(oName)) {
                mbs.unregisterMBean(oName);
            }
        } catch (Exception e) {
            logger.warn("Can not unregister MBean", e);
        }
    }

    /**
     * Find appropriate {@link MBeanServer},
     *
     * @return instance of {@link MBeanServer}
     * @throws NamingException if operation failed
     */
    protected abstract MBeanServer findMBeanServer() throws NamingException;

    /**
     * Return descriptive object by type and name.
     *
     * @param type mbean type e.g. property, view, log
     * @param name mbean name
     * @return instance of {@link ObjectName}
     * @throws MalformedObjectNameException is constructed name is not acceptable.
     */
    protected abstract ObjectName constructMBeanName(String type, String name) throws MalformedObjectNameException;
}
