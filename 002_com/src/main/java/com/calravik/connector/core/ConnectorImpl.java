/*
 * Drives the connector through login, connect, disconnect, logout and reconnect, keeping one
 * volatile lifecycle state. Services are created lazily, cached per interface, and then started,
 * resumed, suspended or stopped together as that state changes. Connection listeners are told
 * after each change. The static access$ methods expose private fields and methods to other classes
 * of this package; each is a direct read, write or call.
 */
package com.calravik.connector.core;

import com.calravik.common.concurrent.DaemonThreadFactory;
import com.calravik.connector.Config;
import com.calravik.connector.ConnectionEventListener;
import com.calravik.connector.ConnectionEventListener.LogoutReason;
import com.calravik.connector.ConnectorState;
import com.calravik.connector.FipConnector;
import com.calravik.connector.PropertiesConfig;
import com.calravik.connector.Service;
import com.google.common.base.Preconditions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The connector that {@link com.calravik.connector.Connector} loads: logs in over the transport,
 * starts the facades and thread pools, makes the services on demand and reconnects when the
 * connection is lost. Login, logout and reconnect run as its tasks.
 */
public class ConnectorImpl implements FipConnector {

    private static final Logger logger = LoggerFactory.getLogger(ConnectorImpl.class);

    private final MutableConfig config;
    private final ServiceResolver serviceResolver;
    private final ServiceEnvironment environment;
    private final TransportProxy transportProxy;
    /**
     * Keyed by the requested interface. getService fills it under the object monitor, while the
     * lifecycle methods iterate its values without that monitor, which ConcurrentHashMap permits.
     */
    private final Map<Class<?>, Service> services = new ConcurrentHashMap<>();
    /**
     * Copy-on-write lets listeners be added or removed while a notification loop runs, and
     * addIfAbsent keeps each listener at most once.
     */
    private final CopyOnWriteArrayList<ConnectionEventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A single daemon thread, so reconnect tasks run one at a time and never keep the JVM from
     * exiting.
     */
    private final ExecutorService taskExecutor = Executors.newSingleThreadExecutor(new DaemonThreadFactory("Connector"));
    /**
     * Guards reconnectTask and loginExecutorSupplier.
     */
    private final Object lock = new Object();
    private volatile ConnectorState state = ConnectorState.LOGOUT;
    /**
     * Set by start and stop; while it is true, onConnectionLost schedules nothing.
     */
    private volatile boolean stopped;
    private volatile Facades facades;
    private Future<?> reconnectTask;
    private LoginExecutorSupplier loginExecutorSupplier;

    public ConnectorImpl(Config config) {
        // The mutable form from DelegateConfig.mutate goes to the environment and transport, while
        // the resolver receives the config as passed in.
        this.config = DelegateConfig.mutate(config);
        this.serviceResolver = new DefaultServiceResolver(config);
        this.environment = new ServiceEnvironment(this.config, this);
        // Application type and version come from config properties when set; otherwise they come
        // from the resolver and from this package's manifest version.
        this.transportProxy = new WeblogicTransportProxy(this.config,
                config.getProperty(PropertiesConfig.PROP_APPLICATION_TYPE, serviceResolver.getApplicationType()),
                config.getProperty(PropertiesConfig.PROP_APPLICATION_VERSION, getVersion()),
                new ConnectorImplClosure(this));
    }

    @Override
    public void start(String connectionUrl, String loginName, char[] password) {
        stopped = false;
        // The login task runs on the calling thread, not on taskExecutor. Its last argument is
        // true unless the config is in standby.
        new ConnectorImpl$LoginTask(this, connectionUrl, loginName, password, !config.isStandby()).run();
    }

    @Override
    public void start() {
        start(config.getUrl(), config.getLogin(), config.getPassword());
    }

    @Override
    public void stop() {
        // Set before logout, so a connection loss reported while logging out does not schedule a
        // reconnect.
        stopped = true;
        new ConnectorImpl$LogoutTask(this).run();
    }

    @Override
    public ConnectorState getConnectorState() {
        return state;
    }

    /**
     * One service per interface, made on first request; a service may ask for others while it is
     * made.
     */
    @Override
    public synchronized <T extends Service> T getService(String context, Class<T> serviceClass) {
        Preconditions.checkNotNull(serviceClass, "serviceClass is null");
        // Synchronized so two callers cannot both create a service. The monitor is reentrant, so a
        // service constructor that requests another interface does not deadlock.
        Service service = services.get(serviceClass);
        if (service == null) {
            service = createService(serviceClass);
            services.put(serviceClass, service);
        }
        // cast throws ClassCastException if the resolved implementation does not implement the
        // requested interface.
        return serviceClass.cast(service);
    }

    @Override
    public <T extends Service> T getService(Class<T> serviceClass) {
        return getService("", serviceClass);
    }

    private Service createService(Class<?> serviceClass) {
        // The implementation needs a public constructor taking ServiceEnvironment; reflection
        // failures become an IllegalStateException naming both classes.
        Class<?> impl = serviceResolver.resolveServiceImpl(serviceClass);
        try {
            Service service = (Service) impl.getConstructor(ServiceEnvironment.class).newInstance(environment);
            // Created in any other state, the service stays unstarted, and connect later only
            // calls resume on it.
            if (state == ConnectorState.RUNNING) {
                service.start();
            }
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + impl.getName() + " for " + serviceClass.getName(), e);
        }
    }

    @Override
    public String getVersion() {
        String version = ConnectorImpl.class.getPackage().getImplementationVersion();
        // getImplementationVersion is null when the package's manifest carries no such entry.
        return version == null ? "unknown" : version;
    }

    @Override
    public String getRemoteVersion() {
        return transportProxy.getSession().getRecentBuild();
    }

    @Override
    public void addConnectionEventsListener(ConnectionEventListener connectionListener) {
        listeners.addIfAbsent(connectionListener);
    }

    @Override
    public void removeConnectionEventsListener(ConnectionEventListener connectionListener) {
        listeners.remove(connectionListener);
    }

    /**
     * Starts the facades, fresh thread pools and the services made so far; the old pools stop on a
     * thread of their own.
     */
    private void connect(ExecutorService executor) {
        // In standby, only the state changes; facades, pools, services and listeners are left as
        // they are.
        if (config.isStandby()) {
            state = ConnectorState.STANDBY;
            return;
        }
        // facades is used without a null check, so it must be set through access$1102 before
        // connect runs.
        facades.connect(executor);
        ThreadPoolPair pools = new ThreadPoolPair(config.getInboundThreadPoolConfig(), config.getOutboundThreadPoolConfig());
        pools.start();
        // setPools returns the pair it replaced; stopping that pair on its own thread keeps
        // connect from waiting for it.
        ThreadPoolPair previous = environment.setPools(pools);
        if (previous != null) {
            new Thread(new ConnectorImplClosure2(this, previous), "StopPreviousPools").start();
        }
        // RUNNING is set before services resume and before listeners hear onConnected, so both
        // already see the connector running.
        state = ConnectorState.RUNNING;
        for (Service service : services.values()) {
            service.resume();
        }
        for (ConnectionEventListener listener : listeners) {
            listener.onConnected();
        }
    }

    /**
     * Suspends the services and stops the facades; the session stays.
     */
    private void disconnect() {
        // Only RUNNING drops to STANDBY; a connector already in LOGOUT or STANDBY keeps its state.
        if (state == ConnectorState.RUNNING) {
            state = ConnectorState.STANDBY;
        }
        for (Service service : services.values()) {
            service.suspend();
        }
        // facades can still be null if disconnect runs before any login has set it.
        if (facades != null) {
            facades.disconnect();
        }
    }

    /**
     * Stops the services and the pools and ends the session.
     */
    private void logout() {
        // Setting LOGOUT first means createService no longer starts services made from here on.
        state = ConnectorState.LOGOUT;
        for (Service service : services.values()) {
            service.stop();
        }
        // setPools(null) detaches and returns the current pair in one step, so it is stopped here
        // once and the next connect finds no previous pair.
        ThreadPoolPair pools = environment.setPools(null);
        if (pools != null) {
            pools.stop();
        }
        transportProxy.logout();
    }

    private void fireLoggedOut(LogoutReason reason, long sessionId) {
        for (ConnectionEventListener listener : listeners) {
            listener.onLoggedOut(reason, sessionId);
        }
    }

    private void onConnectionLost() {
        // A loss after stop() is ignored, so a deliberate shutdown is never followed by a
        // reconnect.
        if (stopped) {
            return;
        }
        state = ConnectorState.STANDBY;
        // Each listener hears onDisconnected and then onConnectingInProgress before the reconnect
        // is scheduled.
        for (ConnectionEventListener listener : listeners) {
            listener.onDisconnected();
            listener.onConnectingInProgress();
        }
        synchronized (lock) {
            // A new reconnect is submitted only when none is pending or running. For example,
            // three losses during one running attempt submit nothing more.
            if (reconnectTask == null || reconnectTask.isDone()) {
                reconnectTask = taskExecutor.submit(new ConnectorImpl$ReconnectTask(this));
            }
        }
    }

    /**
     * Hands the supplier to the transport for the login calls; the caller keeps the executor and
     * shuts it down.
     */
    private boolean setLoginExecutorSupplier(LoginExecutorSupplier supplier) {
        // The supplier is stored under lock and handed to the transport only if it is
        // LoginExecutorAware; the supplier that getAndSet returns is dropped.
        synchronized (lock) {
            loginExecutorSupplier = supplier;
        }
        if (transportProxy instanceof LoginExecutorAware) {
            ((LoginExecutorAware) transportProxy).getAndSet(supplier);
        }
        return false;
    }

    static Logger access$000() {
        return logger;
    }

    static void access$100(ConnectorImpl connector, LogoutReason reason, long sessionId) {
        connector.fireLoggedOut(reason, sessionId);
    }

    static void access$200(ConnectorImpl connector) {
        connector.onConnectionLost();
    }

    static String access$500(ConnectorImpl connector) {
        return connector.config.getUrl();
    }

    static String access$600(ConnectorImpl connector) {
        return connector.config.getLogin();
    }

    static String access$700(ConnectorImpl connector) {
        return connector.serviceResolver.getApplicationType();
    }

    static MutableConfig access$800(ConnectorImpl connector) {
        return connector.config;
    }

    static boolean access$900(ConnectorImpl connector, LoginExecutorSupplier supplier) {
        return connector.setLoginExecutorSupplier(supplier);
    }

    static TransportProxy access$1000(ConnectorImpl connector) {
        return connector.transportProxy;
    }

    static Facades access$1100(ConnectorImpl connector) {
        return connector.facades;
    }

    /**
     * Like an assignment expression, the writing accessors (access$1102, access$1802, access$1902)
     * return the value they store.
     */
    static Facades access$1102(ConnectorImpl connector, Facades facades) {
        connector.facades = facades;
        return facades;
    }

    static ServiceEnvironment access$1200(ConnectorImpl connector) {
        return connector.environment;
    }

    static void access$1300(ConnectorImpl connector, ExecutorService executor) {
        connector.connect(executor);
    }

    static void access$1400(ConnectorImpl connector) {
        connector.disconnect();
    }

    static boolean access$1500(ConnectorImpl connector) {
        return connector.stopped;
    }

    static char[] access$1600(ConnectorImpl connector) {
        return connector.config.getPassword();
    }

    static Object access$1700(ConnectorImpl connector) {
        return connector.lock;
    }

    static Future<?> access$1802(ConnectorImpl connector, Future<?> reconnectTask) {
        connector.reconnectTask = reconnectTask;
        return reconnectTask;
    }

    static LoginExecutorSupplier access$1902(ConnectorImpl connector, LoginExecutorSupplier supplier) {
        connector.loginExecutorSupplier = supplier;
        return supplier;
    }

    static void access$2000(ConnectorImpl connector) {
        connector.logout();
    }
}
