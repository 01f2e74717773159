package fip.utils.newjms.impl;

import fip.utils.core.jndi.EJBServiceLocator;
import fip.utils.core.jndi.JNDIEnvironmentProps;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.naming.NamingException;

/**
 * The JNDI objects (connection factories, destinations) of one application server, looked up once
 * and kept until {@link #cleanup()}.
 */
public class ServerContext {

    private final JNDIEnvironmentProps envProps;
    private final ConcurrentMap<String, Object> objects = new ConcurrentHashMap<>();

    public ServerContext(JNDIEnvironmentProps envProps) {
        this.envProps = envProps;
    }

    public Object getObject(String jndiName, String serverId) throws NamingException {
        Object object = objects.get(jndiName);
        if (object == null) {
            try {
                object = EJBServiceLocator.getInstance().lookup(envProps, jndiName);
            } catch (NamingException e) {
                NamingException ex = new NamingException("Can't find " + jndiName + " on server " + serverId);
                ex.setRootCause(e);
                throw ex;
            }
            objects.put(jndiName, object);
        }
        return object;
    }

    /**
     * Forgets the objects, so that the next lookups reach the server again.
     */
    public void cleanup() {
        objects.clear();
    }
}
