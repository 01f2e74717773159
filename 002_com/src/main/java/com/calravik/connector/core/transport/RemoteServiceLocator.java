/*
 * Hands out remote stateless session bean stubs and runs JNDI lookups over a per-thread naming
 * context built from the current environment properties. getContext keeps one context per thread
 * in CONTEXTS and replaces it when the properties change or when cleanup has raised the shared
 * version, so password or environment changes reach each thread on its next call. Bean creation
 * runs createSlsb(Class), then the optional per-thread remote cache, then getEjbHome (homes cached
 * by JNDI name), then a reflective create(). Connection failures clear all caches, close this
 * thread's context and try again. After onExternalPasswordChange, context use, bean creation and
 * server-id listing fail until changeEnvironmentProps is called.
 */
package com.calravik.connector.core.transport;

import com.calravik.connector.core.UnrecoverableException;
import com.calravik.connector.core.serviceprovider.RemoteCall;
import com.calravik.core.RecoverableException;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.UncheckedTimeoutException;

import fip.utils.core.jndi.JNDIEnvironmentProps;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.ConnectException;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.RemoveException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RemoteServiceLocator {

  private static final Logger logger = LoggerFactory.getLogger(RemoteServiceLocator.class);

  /**
   * Each thread gets its own entry and keeps its context across calls until getContext finds it
   * stale or retry discards it.
   */
  private static final ThreadLocal<ContextEntry> CONTEXTS = new ThreadLocal<>();

  /**
   * getAvailableServerIds splits this name at its last dot into the folder to list and the prefix
   * that server entries carry.
   */
  private static final String CONTROL_JNDI_ENTRY = "weblogic.fip.jms.MMQuoteTopic";

  /**
   * Read once at class load from a system property; true only when it is set to "true" (ignoring
   * case), otherwise createSlsb(Class) creates a fresh remote on every call.
   */
  private static final boolean REMOTES_CACHE_ENABLED = Boolean.getBoolean("fip.connector.remotes.cache.enabled");

  /**
   * Keyed by home class; each value gives every thread its own remote, created on that thread's
   * first request. Cleared by cleanup, clearRemotesCache and retry, after which new ThreadLocals
   * are made.
   */
  private final ConcurrentMap<Class<? extends EJBHome>, ThreadLocal<? extends EJBObject>> remotesCache = new ConcurrentHashMap<>();

  /**
   * Homes by JNDI name, shared by all threads; cleared together with the remotes cache whenever
   * contexts are invalidated.
   */
  private final Map<String, EJBHome> homes;

  /**
   * Set on the first failed server-id listing and reset by a successful one, so a run of failures
   * is logged once.
   */
  private final AtomicBoolean firstUnsuccessful;

  /**
   * While set, checkPasswordNotChanged throws IllegalStateException; only changeEnvironmentProps
   * clears it.
   */
  private final AtomicBoolean externalPasswordChange = new AtomicBoolean();

  /**
   * Raised by cleanup; a thread's context made under an older version is closed on that thread's
   * next getContext.
   */
  private volatile long version = 0;

  private volatile JNDIEnvironmentProps environmentProps;

  private volatile ListeningExecutorService executor;

  public RemoteServiceLocator(JNDIEnvironmentProps environmentProps) {
    this.homes = new ConcurrentHashMap<>();
    this.firstUnsuccessful = new AtomicBoolean();
    this.environmentProps = environmentProps;
  }

  public Context getContext() throws NamingException {
    checkPasswordNotChanged();
    ContextEntry entry = CONTEXTS.get();
    // A cached context is stale when the props it was built with are not equal to the current ones
    // or when it predates the last cleanup; it is closed before a replacement is made so the old
    // connection is released.
    if (entry != null && (!entry.getEnvProps().equals(environmentProps) || entry.getVersion() < version)) {
      long start = System.currentTimeMillis();
      entry.close();
      entry = null;
      CONTEXTS.set(null);
      logger.debug("Previous context closed for thread {} delta= {} ms", Thread.currentThread().getName(), Long.valueOf(System.currentTimeMillis() - start));
    }

    if (entry == null) {
      long start = System.currentTimeMillis();
      entry = new ContextEntry(environmentProps, createContext(), version);
      CONTEXTS.set(entry);
      logger.debug("A new context created for thread {} delta= {} ms", Thread.currentThread().getName(), Long.valueOf(System.currentTimeMillis() - start));
    }
    return entry.getContext();
  }

  /**
   * Blocks this locator and drops cached homes and remotes; per-thread contexts are only replaced
   * on a later getContext, after the flag has been cleared.
   */
  public void onExternalPasswordChange() {
    this.externalPasswordChange.set(true);
    cleanup();
  }

  private void checkPasswordNotChanged() {
    Preconditions.checkState(!externalPasswordChange.get(), "Password changed in another application instance.");
  }

  private Context createContext() throws NamingException {
    Hashtable<String, String> jndi = new Hashtable<>();
    jndi.put(Context.PROVIDER_URL, environmentProps.getHost());
    jndi.put(Context.SECURITY_PRINCIPAL, environmentProps.getPrincipal());
    jndi.put(Context.SECURITY_CREDENTIALS, environmentProps.getCredentials());
    jndi.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
    // The context class loader is switched to this class's loader while the InitialContext is
    // built, so the factory class named above is resolved from it rather than from the caller's
    // loader; the caller's loader is restored even if creation throws.
    ClassLoader old = Thread.currentThread().getContextClassLoader();
    ClassLoader local = getClass().getClassLoader();
    try {
      Thread.currentThread().setContextClassLoader(local);
      return new InitialContext(jndi);
    }
    finally {
      Thread.currentThread().setContextClassLoader(old);
    }
  }

  private EJBHome getEjbHome(String jndiName, Class<? extends EJBHome> homeClass) {
    try {
      // getContext runs before the home cache is consulted, so the password check and the
      // staleness check happen even on a cache hit.
      Context context = getContext();
      EJBHome ejbHome = homes.get(jndiName);
      if (ejbHome != null) {
        return ejbHome;
      }
      // Two threads missing at once may both look up the name; the later put replaces the earlier
      // home.
      Object obj = context.lookup(jndiName);
      EJBHome home = (EJBHome) PortableRemoteObject.narrow(obj, homeClass);
      logger.debug("A new EJB home {} created in thread {}", homeClass, Thread.currentThread().getName());
      homes.put(jndiName, home);
      return home;
    }
    catch (NamingException ex) {
      logger.error(ex.getMessage(), ex);
      // createSlsbImpl logs this RecoverableException and rethrows it unchanged.
      throw new RecoverableException("Cannot lookup EJBHome: " + jndiName, ex);
    }
  }

  public <R extends EJBObject> R createSlsb(String homeJndiName, Class<? extends EJBHome> homeClass) {
    return createSlsbImpl(homeJndiName, homeClass, 0);
  }

  private <R extends EJBObject> R createSlsbImpl(String homeJndiName, Class<? extends EJBHome> homeClass, int attemptNumber) {
    checkPasswordNotChanged();
    try {
      // Only failures inside the reflective create() arrive as InvocationTargetException;
      // connection-level causes are retried, others are classified below.
      return createSlsb(getEjbHome(homeJndiName, homeClass));
    }
    catch (InvocationTargetException ex) {
      Throwable target = ex.getCause();
      // RMI ConnectException, socket ConnectException and naming CommunicationException are all
      // treated as a dropped connection and retried with a fresh context and empty caches.
      if (target instanceof ConnectException) {
        return retry(ex, homeJndiName, homeClass, attemptNumber);
      }
      if (target instanceof java.net.ConnectException) {
        return retry(ex, homeJndiName, homeClass, attemptNumber);
      }
      if (target instanceof CommunicationException) {
        return retry(ex, homeJndiName, homeClass, attemptNumber);
      }
      // An unchecked cause keeps its kind: RecoverableException passes through, any other becomes
      // UnrecoverableException. Remaining checked causes are reported as recoverable.
      if (target instanceof RuntimeException) {
        RuntimeException rt = (RuntimeException) target;
        if (rt instanceof RecoverableException) {
          logger.warn("Cannot create stateless session", rt);
          throw rt;
        }
        else {
          logger.error(target.getMessage(), target);
          throw new UnrecoverableException("Cannot create stateless session. Ex:" + ex, ex);
        }
      }
      Throwable targetException = ex.getTargetException();
      logger.error("InvocationTargetException={}", ex.getMessage(), ex);
      throw new RecoverableException("Cannot create stateless session. targetException=" + targetException, ex.getTargetException());
    }
    catch (RecoverableException ex) {
      logger.warn("Cannot create stateless session", ex);
      throw ex;
    }
    catch (Exception ex) {
      logger.error(ex.getMessage(), ex);
      throw new UnrecoverableException("Cannot create stateless session. Ex:" + ex, ex);
    }
  }

  public <R extends EJBObject> R createSlsb(Class<? extends EJBHome> homeClass) {
    // With caching on, a thread asking twice for the same home class gets the same remote until
    // the cache is cleared; the unchecked cast leaves type agreement to the caller.
    if (REMOTES_CACHE_ENABLED) {
      return (R) remotesCache.computeIfAbsent(homeClass, clazz -> new ThreadLocal<EJBObject>() {
        @Override
        protected EJBObject initialValue() {
          return createNonCachedSlsb(clazz);
        }
      }).get();
    }
    return createNonCachedSlsb(homeClass);
  }

  private <R extends EJBObject> R createNonCachedSlsb(Class<? extends EJBHome> homeClass) {
    ClassLoader current = Thread.currentThread().getContextClassLoader();
    ClassLoader classLoader = getClass().getClassLoader();
    try {
      Thread.currentThread().setContextClassLoader(classLoader);
      // The home is looked up under its class's fully qualified name, e.g. a home class
      // com.x.FooHome is looked up as "com.x.FooHome". The whole lookup, narrow and create path
      // runs under this class's loader.
      return createSlsb(homeClass.getName(), homeClass);
    }
    finally {
      Thread.currentThread().setContextClassLoader(current);
    }
  }

  /**
   * Runs only after getEjbHome has set up this thread's context, so the entry read below is
   * present. attemptNumber goes from 0 to 5, so create is tried up to six times before a
   * RecoverableException ends the retries.
   */
  private <R extends EJBObject> R retry(Exception e, String homeJndiName, Class<? extends EJBHome> homeClass, int attemptNumber) {
    logger.error(e.getMessage(), e);
    homes.clear();
    remotesCache.clear();
    ContextEntry entry = CONTEXTS.get();
    entry.close();
    CONTEXTS.set(null);
    if (attemptNumber < 5) {
      logger.debug("Cannot create stateless session try again ({})", attemptNumber);
      return createSlsbImpl(homeJndiName, homeClass, attemptNumber + 1);
    }
    throw new RecoverableException("Cannot create stateless session retries does not help", e);
  }

  /**
   * Exceptions thrown by create() arrive wrapped in InvocationTargetException, which
   * createSlsbImpl unwraps.
   */
  private static <R extends EJBObject> R createSlsb(EJBHome home) throws InvocationTargetException, NoSuchMethodException, IllegalAccessException {
    // invoke the home's no-arg create() reflectively
    Method create = home.getClass().getMethod("create");
    return (R) create.invoke(home);
  }

  public void removeSlsb(EJBObject obj) {
    // null is ignored and removal failures are only logged, so this can be used on cleanup paths
    // without a try block.
    if (obj != null) {
      try {
        obj.remove();
      }
      catch (RemoveException | RemoteException e) {
        logger.error("Error while removing SLSB: {}", obj.getClass(), e);
      }
    }
  }

  public void changePassword(char[] newPassword) {
    // Keeps host and principal and replaces only the credentials; cleanup then raises the version,
    // so each thread rebuilds its context on next use.
    this.environmentProps = new JNDIEnvironmentProps(
        environmentProps.getHost(), environmentProps.getPrincipal(), new String(newPassword));

    cleanup();
  }

  public void changeEnvironmentProps(JNDIEnvironmentProps environmentProps) {
    // The only place that clears the external password-change flag, re-enabling the locator.
    this.environmentProps = environmentProps;
    this.externalPasswordChange.set(false);

    cleanup();
  }

  public JNDIEnvironmentProps getEnvironmentProps() {
    return environmentProps;
  }

  /**
   * Returns set of available servers ids, never {@code null}.
   * In case of exception, returns the ids collected so far and logs the exception
   * only on the first failure after a success.
   */
  public Set<String> getAvailableServerIds() {
    checkPasswordNotChanged();

    Set<String> result = new HashSet<>();

    // For example, an entry named MMQuoteTopic3 in the listed folder yields id "3"; an entry named
    // exactly MMQuoteTopic is skipped.
    String startFolder = CONTROL_JNDI_ENTRY.substring(0, CONTROL_JNDI_ENTRY.lastIndexOf("."));
    String entryName = CONTROL_JNDI_ENTRY.substring(CONTROL_JNDI_ENTRY.lastIndexOf(".") + 1);

    try {
      NamingEnumeration<NameClassPair> list = getControlJndiList(startFolder);
      while (list.hasMore()) {
        String entry = list.next().getName();
        if (entry.startsWith(entryName) && !entry.equals(entryName)) {
          result.add(entry.substring(entryName.length()));
        }
      }

      firstUnsuccessful.set(false);
    }
    catch (NamingException | RuntimeException e) {
      if (firstUnsuccessful.compareAndSet(false, true)) {
        logger.error("Can't getAvailableServerIds", e);
      }
    }
    return result;
  }

  private NamingEnumeration<NameClassPair> getControlJndiList(String startFolder) {
    try {
      // Runs through RemoteCall with the configured executor; on a timeout the listing is repeated
      // once through RemoteCall without an executor. A timeout in that second call reaches
      // getAvailableServerIds as a RuntimeException.
      return RemoteCall.call(executor, () -> {
        Context context = getContext();
        return context.list(startFolder);
      }, "getControlJndiList %s", startFolder);
    }
    catch (UncheckedTimeoutException e) {
      return RemoteCall.call(null, () -> {
        Context context = getContext();
        return context.list(startFolder);
      }, "getControlJndiList2 %s", startFolder);
    }
  }

  /**
   * Lookup for object by jndi name.
   */
  public <T> T lookup(String jndiName) throws NamingException {
    // With the unchecked cast, a wrong T shows up as ClassCastException where the caller assigns
    // the result.
    return (T) getContext().lookup(jndiName);
  }

  public void cleanup() {
    // Contexts are not closed here: each thread closes its own on its next getContext because its
    // recorded version is now older.
    version++;
    homes.clear();
    remotesCache.clear();
  }

  public void clearRemotesCache() {
    // Drops cached remotes only; homes and contexts stay.
    remotesCache.clear();
  }

  public void setExecutor(ListeningExecutorService executor) {
    this.executor = executor;
  }

  /**
   * Pairs a thread's context with the props and version it was built from, which getContext
   * compares to decide staleness.
   */
  private static class ContextEntry {
    private final JNDIEnvironmentProps envProps;
    private final long version;
    private Context context;

    private ContextEntry(JNDIEnvironmentProps envProps, Context context, long version) {
      this.envProps = envProps;
      this.context = context;
      this.version = version;
    }

    public JNDIEnvironmentProps getEnvProps() {
      return envProps;
    }

    public Context getContext() {
      return context;
    }

    public long getVersion() {
      return version;
    }

    public void close() {
      // Close failures are logged and swallowed so a stale entry can still be dropped; the context
      // is nulled so the entry is not reused.
      try {
        context.close();
      }
      catch (NamingException | RuntimeException e) {
        Logger log = LoggerFactory.getLogger(getClass());
        log.warn("can not close context ", e);
      }
      context = null;
    }
  }
}
