/*
 * Picks the target servers for a WebLogic clustered EJB call. getServerList checks three sources
 * in order: first a system property that hands every call back to WebLogic's default routing, then
 * a server name pinned to the current thread by setCustomServer, and last an IServiceProvider
 * registered through overrideCallRouter for the class loader of the method's declaring class. A
 * null return at any step leaves the routing to WebLogic. Provider registrations are static and
 * shared by every instance, while the pinned server belongs to one thread and stays until
 * clearCustomServerMapping is called.
 */
package fip.utils.core;

import fip.utils.core.serviceholder.IServiceProvider;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import weblogic.rmi.cluster.CallRouter;

public class EjbCallRouter implements CallRouter, Serializable {

    private static final long serialVersionUID = 6420598619931630847L;

    private static final Logger logger = LoggerFactory.getLogger("EjbCallRouter");

    /**
     * Read once when the class loads; when true, every getServerList call returns null.
     */
    private static final boolean useDefaultRouter = Boolean.getBoolean("ejbrouting.useDefaultRouter");
    /**
     * Also read once at class load; when false, both debug helpers return without logging, and
     * when true they log at info level.
     */
    private static final boolean useDebugOutput = Boolean.getBoolean("ejbrouting.debug");

    /**
     * Per-thread server override, checked before any provider; the value stays on the thread until
     * it is cleared.
     */
    private static final ThreadLocal<String> serverForThread = new ThreadLocal<>();
    /**
     * Providers keyed by the class loader of the invoked method's declaring class. Putting a null
     * provider for a non-null loader throws NullPointerException, because ConcurrentHashMap
     * rejects null values.
     */
    private static final Map<ClassLoader, IServiceProvider> classLoader2CallRouter = new ConcurrentHashMap<>();
    /**
     * Used only when the declaring class has a null class loader; volatile, so routing threads see
     * a replacement at once.
     */
    private static volatile IServiceProvider defaultServiceProvider;

    /**
     * If specify classLoader - overrides call router for this classLoader,
     * if not specify - override default call router.
     * @param classLoader
     * @param serviceProvider
     */
    public static void overrideCallRouter(ClassLoader classLoader, IServiceProvider serviceProvider) {
        // A null loader replaces the default provider; otherwise the entry for that loader is
        // added or replaced, so the last registration wins.
        if (classLoader == null) {
            logger.debug("overrideCallRouter: defaultServiceProvider={}", serviceProvider);
            defaultServiceProvider = serviceProvider;
        } else {
            logger.debug("overrideCallRouter: classLoader={}, serviceProvider={}", classLoader, serviceProvider);
            classLoader2CallRouter.put(classLoader, serviceProvider);
        }
    }

    public static void setCustomServer(String serverName) {
        debug("setCustomServer: serverName={}", serverName);
        serverForThread.set(serverName);
    }

    /**
     * Stores null rather than removing the value; getServerList then moves on to the provider
     * lookup.
     */
    public static void clearCustomServerMapping() {
        debug("clearCustomServerMapping");
        serverForThread.set(null);
    }

    @SuppressWarnings("UnusedParameters")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Only default field reading is done; all routing state is in static fields, so a
        // deserialized router shares the registrations already in this JVM.
        in.defaultReadObject();
    }


    @Override
    public String[] getServerList(Method method, Object[] parameters) {

        //if NULL is return, injected call will be handled by WLS default
        if (useDefaultRouter) {
            debug(method,"Call was routed by default algorithm. Custom routing is disabled.");
            return null;
        }

        // A thread-pinned server wins over any provider; for example, after setCustomServer("s2")
        // the result is {"s2"}.
        String customServerName = serverForThread.get();
        if (customServerName != null) {
            debug("Use custom server: {}", customServerName);
            return new String[]{customServerName};
        }

        IServiceProvider serviceProvider;
        // For a non-null loader that has no registration this gives null and so default routing;
        // the default provider is not used as a fallback.
        ClassLoader classLoader = method.getDeclaringClass().getClassLoader();
        if (classLoader != null) {
            serviceProvider = classLoader2CallRouter.get(classLoader);
            debug("getServerList: use serviceProvider={} for classLoader={}", serviceProvider, classLoader);
        } else {
            serviceProvider = defaultServiceProvider;
            debug("getServerList: use defaultServiceProvider={} for null classLoader", serviceProvider);
        }

        return (serviceProvider != null) ? getServers(method, serviceProvider) : null;
    }


    private String[] getServers(Method method, IServiceProvider serviceProvider) {
        List<String> serverList = getAvailableServerList(serviceProvider);
        // An empty list becomes null, whether the provider returned it or it replaced a failure,
        // so WebLogic routes the call itself instead of receiving zero servers.
        if (serverList.isEmpty()) {
            debug(method, " null, serviceProvider={}", serviceProvider);
            return null;
        } else {
            debug(method, " serverList = {}, serviceProvider={}", serverList, serviceProvider);
            return serverList.toArray(new String[serverList.size()]);
        }
    }

    private List<String> getAvailableServerList(IServiceProvider serviceProvider) {
        // Starts as an empty list, so a null provider or an exception from the provider gives an
        // empty result instead of propagating.
        List<String> result = Collections.emptyList();
        try {
            if (serviceProvider != null) {
                result = serviceProvider.getAvailableServerNames();
            }
        } catch (Exception ex) {
            // The exception is the last argument and has no placeholder, so SLF4J logs it with its
            // stack trace; when debug output is off, nothing is logged.
            debug("Can't getAvailableServerList", ex);
        }
        return result;
    }

    @SuppressWarnings("StringConcatenationMissingWhitespace")
    private static void debug(Method method, String s, Object... args) {
        if (!useDebugOutput) {
            return;
        }
        // Puts the method name, or fixed text for a null method, in front of the message and keeps
        // the SLF4J placeholders for the arguments.
        if (method != null) {
            logger.info(method.getName() + "; " + s, args);
        } else {
            logger.info("null method; " + s, args);
        }
    }

    private static void debug(String s, Object... args) {
        if (!useDebugOutput) {
            return;
        }
        logger.info(s, args);
    }

}
