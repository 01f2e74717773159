package com.calravik.common.lang;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.naming.NamingException;

public class PlatformMBeanProvider extends MBeanProvider {

    @Override
    protected MBeanServer findMBeanServer() throws NamingException {
        return ManagementFactory.getPlatformMBeanServer();
    }

    @Override
    protected ObjectName constructMBeanName(String type, String name) throws MalformedObjectNameException {
        // Uses the com.calravik.jmx domain. type and name are inserted unquoted, so characters
        // such as ',', '=' or ':' in them break the name.
        return new ObjectName("com.calravik.jmx:type=" + type + ",name=" + name);
    }
}
