/*
 * Stand-in for the WebLogic client's JNDI context (WebLogic is proprietary and served by no
 * registry): looks names up in the stand-in trading server's directory; only lookup, list and
 * close are used, the other operations are refused.
 */
package weblogic.jndi.internal;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.naming.Binding;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

/**
 * A context over the server's directory.
 */
public class DirectoryContext implements Context {

    private final RemoteDirectory directory;
    private final Hashtable<Object, Object> environment;

    public DirectoryContext(RemoteDirectory directory, Hashtable<?, ?> environment) {
        this.directory = directory;
        this.environment = new Hashtable<>(environment);
    }

    @Override
    public Object lookup(String name) throws NamingException {
        try {
            return directory.lookup(name);
        } catch (RemoteException e) {
            throw communication(name, e);
        }
    }

    @Override
    public Object lookup(Name name) throws NamingException {
        return lookup(name.toString());
    }

    @Override
    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        List<NameClassPair> pairs = new ArrayList<>();
        try {
            for (String entry : directory.list(name)) {
                pairs.add(new NameClassPair(entry, null));
            }
        } catch (RemoteException e) {
            throw communication(name, e);
        }
        return new Enumeration<>(pairs.iterator());
    }

    @Override
    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
        return list(name.toString());
    }

    @Override
    public void close() {
    }

    @Override
    public Hashtable<?, ?> getEnvironment() {
        return environment;
    }

    private static CommunicationException communication(String name, RemoteException e) {
        CommunicationException ex = new CommunicationException("Cannot reach the server for " + name);
        ex.setRootCause(e);
        return ex;
    }

    private static final class Enumeration<T> implements NamingEnumeration<T> {
        private final Iterator<T> iterator;

        Enumeration(Iterator<T> iterator) {
            this.iterator = iterator;
        }

        @Override
        public boolean hasMore() {
            return iterator.hasNext();
        }

        @Override
        public T next() throws NoSuchElementException {
            return iterator.next();
        }

        @Override
        public boolean hasMoreElements() {
            return iterator.hasNext();
        }

        @Override
        public T nextElement() {
            return iterator.next();
        }

        @Override
        public void close() {
        }
    }

    /**
     * Binding and the other operations from here to the end of the class throw
     * OperationNotSupportedException in this stub, unlike the WebLogic client's context, which can
     * bind, rebind and unbind objects in the server's JNDI tree.
     */
    @Override
    public void bind(Name name, Object obj) throws NamingException {
        throw new OperationNotSupportedException("bind");
    }

    @Override
    public void bind(String name, Object obj) throws NamingException {
        throw new OperationNotSupportedException("bind");
    }

    @Override
    public void rebind(Name name, Object obj) throws NamingException {
        throw new OperationNotSupportedException("rebind");
    }

    @Override
    public void rebind(String name, Object obj) throws NamingException {
        throw new OperationNotSupportedException("rebind");
    }

    @Override
    public void unbind(Name name) throws NamingException {
        throw new OperationNotSupportedException("unbind");
    }

    @Override
    public void unbind(String name) throws NamingException {
        throw new OperationNotSupportedException("unbind");
    }

    @Override
    public void rename(Name oldName, Name newName) throws NamingException {
        throw new OperationNotSupportedException("rename");
    }

    @Override
    public void rename(String oldName, String newName) throws NamingException {
        throw new OperationNotSupportedException("rename");
    }

    @Override
    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
        throw new OperationNotSupportedException("listBindings");
    }

    @Override
    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        throw new OperationNotSupportedException("listBindings");
    }

    @Override
    public void destroySubcontext(Name name) throws NamingException {
        throw new OperationNotSupportedException("destroySubcontext");
    }

    @Override
    public void destroySubcontext(String name) throws NamingException {
        throw new OperationNotSupportedException("destroySubcontext");
    }

    @Override
    public Context createSubcontext(Name name) throws NamingException {
        throw new OperationNotSupportedException("createSubcontext");
    }

    @Override
    public Context createSubcontext(String name) throws NamingException {
        throw new OperationNotSupportedException("createSubcontext");
    }

    @Override
    public Object lookupLink(Name name) throws NamingException {
        throw new OperationNotSupportedException("lookupLink");
    }

    @Override
    public Object lookupLink(String name) throws NamingException {
        throw new OperationNotSupportedException("lookupLink");
    }

    @Override
    public NameParser getNameParser(Name name) throws NamingException {
        throw new OperationNotSupportedException("getNameParser");
    }

    @Override
    public NameParser getNameParser(String name) throws NamingException {
        throw new OperationNotSupportedException("getNameParser");
    }

    @Override
    public Name composeName(Name name, Name prefix) throws NamingException {
        throw new OperationNotSupportedException("composeName");
    }

    @Override
    public String composeName(String name, String prefix) throws NamingException {
        throw new OperationNotSupportedException("composeName");
    }

    @Override
    public Object addToEnvironment(String propName, Object propVal) throws NamingException {
        throw new OperationNotSupportedException("addToEnvironment");
    }

    @Override
    public Object removeFromEnvironment(String propName) throws NamingException {
        throw new OperationNotSupportedException("removeFromEnvironment");
    }

    @Override
    public String getNameInNamespace() throws NamingException {
        throw new OperationNotSupportedException("getNameInNamespace");
    }
}
