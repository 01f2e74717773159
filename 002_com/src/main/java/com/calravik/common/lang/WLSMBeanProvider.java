/*
 * Registers objects as MBeans in the server runtime MBean server found through JNDI, and holds
 * registrations back until canWork reports true. Until then, register stores each bean by name in
 * a static map and starts a daemon thread that polls every 3 seconds. Once canWork holds, the
 * thread registers the stored beans and empties the map. unregister drops a pending entry instead
 * of calling the server. Object names carry the weblogic.Name system property as a suffix.
 */
package com.calravik.common.lang;

import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class WLSMBeanProvider extends MBeanProvider {
    /**
     * Keyed by name only, so a later deferred registration under the same name replaces the
     * earlier one, whatever its type. Every access holds the class lock.
     */
    private static final Map<String, DeferredBean> deferredRegistration = new HashMap<>();
    private static final Thread registerDeferredThread = new Thread(WLSMBeanProvider::registerDeferred);

    @Override
    public void register(final Object object, final String type, final String name) {
        if (canWork()) {
            super.register(object, type, name);
        } else {
            deferRegistration(name, type, object);
        }
    }

    private static void registerDeferred() {
        WLSMBeanProvider beanProvider = new WLSMBeanProvider();
        // Polls through its own provider instance. On interrupt it restores the flag and returns,
        // leaving stored entries in the map.
        while (!beanProvider.canWork()) {
            try {
                //noinspection MagicNumber
                Thread.sleep(3000L);
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }

        // The class lock keeps deferRegistration and unregister from changing the map while it is
        // drained; register checks canWork again before taking the direct path.
        synchronized (WLSMBeanProvider.class) {
            for (final Map.Entry<String, DeferredBean> deferred : deferredRegistration.entrySet()) {
                final String name = deferred.getKey();
                final DeferredBean deferredBean = deferred.getValue();
                beanProvider.register(deferredBean.bean, deferredBean.type, name);
            }
            deferredRegistration.clear();
        }
    }

    private static synchronized void deferRegistration(final String name, final String type, final Object mBean) {
        deferredRegistration.put(name, new DeferredBean(type, mBean));
        // Starts the poller when something is deferred and the thread is not running; as a daemon
        // it does not keep the JVM alive.
        if (!registerDeferredThread.isAlive()) {
            registerDeferredThread.setDaemon(true);
            registerDeferredThread.start();
        }
    }

    @Override
    public void unregister(final String type, final String name) {
        synchronized (WLSMBeanProvider.class) {
            // A name still in the map was never registered with the server, so removing it is
            // enough; only otherwise is the server asked to unregister.
            if (deferredRegistration.remove(name) == null) {
                super.unregister(type, name);
            }
        }
    }

    @Override
    protected MBeanServer findMBeanServer() throws NamingException {
        final InitialContext ctx = new InitialContext();
        // Looks the server up through a new InitialContext on each call; a result that is not an
        // MBeanServer makes cast throw ClassCastException.
        return MBeanServer.class.cast(ctx.lookup("java:comp/env/jmx/runtime"));
    }

    @Override
    protected ObjectName constructMBeanName(final String type, final String name) throws MalformedObjectNameException {
        // Example: type pool, name main and weblogic.Name node1 give
        // com.calravik.jmx:type=pool,name=main-node1; with the property unset the suffix is -null.
        return new ObjectName("com.calravik.jmx:type=" + type + ",name=" + name
                + '-' + System.getProperty("weblogic.Name"));
    }

    private static class DeferredBean {
        private final String type;
        private final Object bean;

        DeferredBean(final String type, final Object bean) {
            this.type = type;
            this.bean = bean;
        }
    }
}
