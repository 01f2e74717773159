/*
 * Part of the stand-in for the trading server (stubs/trading-server): WebLogic's EJB container
 * is proprietary and served by no registry.
 */
package tradingserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;

/**
 * A stateless session bean served over RMI: the home and the remote interface are proxies that
 * the server exports, the remote one calls the method of the same name and parameters on a plain
 * bean object. A method the bean does not have is refused.
 */
final class Ejb {

    private final Remote home;
    private final Remote remote;

    Ejb(Class<? extends EJBHome> homeClass, Object bean, int port, RMIServerSocketFactory socketFactory)
            throws RemoteException {
        Class<?> remoteClass;
        try {
            remoteClass = homeClass.getMethod("create").getReturnType();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(homeClass + " has no create()", e);
        }
        remote = export(remoteClass, new Handler(bean), port, socketFactory);
        home = export(homeClass, new Handler(new Home()), port, socketFactory);
    }

    Remote getHome() {
        return home;
    }

    void unexport() {
        for (Remote object : new Remote[]{home, remote}) {
            try {
                UnicastRemoteObject.unexportObject(object, true);
            } catch (RemoteException ignored) {
                // not exported any more
            }
        }
    }

    private static Remote export(Class<?> type, InvocationHandler handler, int port,
                                 RMIServerSocketFactory socketFactory) throws RemoteException {
        Remote object = (Remote) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
        UnicastRemoteObject.exportObject(object, port, null, socketFactory);
        return object;
    }

    /**
     * What the home does: create() hands out the bean's remote object.
     */
    final class Home {
        public Remote create() {
            return remote;
        }
    }

    private final class Handler implements InvocationHandler {
        private final Object target;

        Handler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            switch (method.getName()) {
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return target.getClass().getSimpleName();
                case "getEJBHome":
                    return home;
                case "isIdentical":
                    return args[0] != null && args[0].equals(proxy);
                case "remove":
                    if (method.getParameterCount() == 0) {
                        return null;
                    }
                    break;
                default:
                    break;
            }
            Method implementation;
            try {
                implementation = target.getClass().getMethod(method.getName(), method.getParameterTypes());
            } catch (NoSuchMethodException e) {
                throw new RemoteException(method.getDeclaringClass().getSimpleName() + "." + method.getName()
                        + " is not served by the stand-in trading server");
            }
            try {
                return implementation.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof EJBException) {
                    throw new SystemException((EJBException) cause);
                }
                if (cause instanceof RuntimeException || cause instanceof Error) {
                    throw cause;
                }
                for (Class<?> declared : method.getExceptionTypes()) {
                    if (declared.isInstance(cause)) {
                        throw cause;
                    }
                }
                // a failure the remote interface does not declare, such as the broker's
                throw new RemoteException(method.getName() + " failed", cause);
            }
        }
    }

    /**
     * A bean's system exception as the EJB container hands it to a remote client: a RemoteException
     * with the bean's exception as its detail. Java RMI wraps a RemoteException thrown by a remote
     * object in a ServerException, so this is thrown instead and sent as that RemoteException.
     */
    private static final class SystemException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        SystemException(EJBException cause) {
            super(cause.getMessage(), cause);
        }

        private Object writeReplace() {
            return new RemoteException(getMessage(), getCause());
        }
    }
}
