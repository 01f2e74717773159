package fip.utils.core.jndi;

import com.calravik.core.RecoverableException;

import java.util.Hashtable;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Looks up JNDI objects and creates stateless session beans on the server named by a
 * {@link JNDIEnvironmentProps}. The initial context factory is the environment's own (the
 * application server's, or the {@code java.naming.factory.initial} property).
 */
public final class EJBServiceLocator {

    private static final EJBServiceLocator INSTANCE = new EJBServiceLocator();

    private EJBServiceLocator() {
    }

    public static EJBServiceLocator getInstance() {
        return INSTANCE;
    }

    public Object lookup(JNDIEnvironmentProps envProps, String jndiName) throws NamingException {
        Context context = createContext(envProps);
        try {
            return context.lookup(jndiName);
        } finally {
            context.close();
        }
    }

    /**
     * Creates a bean through the no-argument {@code create()} of its home, which is bound under
     * the home interface's class name.
     */
    public EJBObject createSlsb(JNDIEnvironmentProps envProps, Class<? extends EJBHome> homeClass) {
        try {
            EJBHome home = (EJBHome) PortableRemoteObject.narrow(lookup(envProps, homeClass.getName()), homeClass);
            return (EJBObject) homeClass.getMethod("create").invoke(home);
        } catch (Exception e) {
            throw new RecoverableException("Cannot create stateless session " + homeClass.getName(), e);
        }
    }

    private static Context createContext(JNDIEnvironmentProps envProps) throws NamingException {
        Hashtable<String, String> env = new Hashtable<>();
        if (envProps.getHost() != null) {
            env.put(Context.PROVIDER_URL, envProps.getHost());
        }
        if (envProps.getPrincipal() != null) {
            env.put(Context.SECURITY_PRINCIPAL, envProps.getPrincipal());
            env.put(Context.SECURITY_CREDENTIALS, envProps.getCredentials());
        }
        return new InitialContext(env);
    }
}
