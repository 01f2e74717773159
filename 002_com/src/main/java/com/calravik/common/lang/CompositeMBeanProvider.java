/*
 * Picks one MBean provider at construction and forwards every operation to it. It picks
 * WLSMBeanProvider when the system property checked in the constructor is set, and
 * PlatformMBeanProvider otherwise.
 */
package com.calravik.common.lang;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.naming.NamingException;

public class CompositeMBeanProvider extends MBeanProvider {
    private final MBeanProvider delegate;

    public CompositeMBeanProvider() {
        // The choice is made once, so changing the property later does not switch the delegate.
        if (System.getProperty("weblogic.Name") != null) {
            delegate = new WLSMBeanProvider();
        } else {
            delegate = new PlatformMBeanProvider();
        }
    }

    @Override
    public boolean canWork() {
        return delegate.canWork();
    }

    @Override
    public void register(final Object object, final String objectFamily, final String objectName) {
        delegate.register(object, objectFamily, objectName);
    }

    @Override
    public void unregister(final String objectFamily, final String objectName) {
        delegate.unregister(objectFamily, objectName);
    }

    @Override
    protected MBeanServer findMBeanServer() throws NamingException {
        // Even the protected lookup and naming methods go to the delegate, so the server and
        // object names always come from the chosen provider.
        return delegate.findMBeanServer();
    }

    @Override
    protected ObjectName constructMBeanName(String objectFamily, String objectName) throws MalformedObjectNameException {
        return delegate.constructMBeanName(objectFamily, objectName);
    }
}
