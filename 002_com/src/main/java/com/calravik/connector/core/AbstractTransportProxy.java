package com.calravik.connector.core;

import com.calravik.connector.Config;
import com.calravik.connector.core.serviceprovider.RemoteCall;
import com.calravik.connector.core.transport.BackendPinger;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Login, logout and the session of a transport; the remote calls of a login run on the executor
 * of the login executor supplier and give up after {@link RemoteCall#TIMEOUT_MS}. A backend pinger
 * watches the session and tells the service listener when it is logged out or lost.
 */
public abstract class AbstractTransportProxy implements TransportProxy, LoginExecutorAware {

    private static final Logger logger = LoggerFactory.getLogger(AbstractTransportProxy.class);

    protected final Config config;
    private final ServiceListener serviceListener;
    private volatile LoginExecutorSupplier loginExecutorSupplier;
    private volatile Session session;
    private volatile BackendPinger backendPinger;

    protected AbstractTransportProxy(Config config, ServiceListener serviceListener) {
        this.config = config;
        this.serviceListener = serviceListener;
    }

    /**
     * Points the transport at the server before the session login.
     */
    protected abstract void connect(String url, String login, char[] password);

    /**
     * Opens the session on the server.
     */
    protected abstract Session openSession(String login, char[] password) throws Exception;

    /**
     * Closes the session on the server.
     */
    protected abstract void closeSession(Session session) throws Exception;

    /**
     * Drops what the transport holds for the server.
     */
    protected abstract void disconnect();

    @Override
    public String[][] getSystemProperties() {
        return new String[][]{
                {"bea.home", config.getBeaHome()},
                {"java.security.auth.login.config", config.getPolicy()},
                {"javax.net.ssl.trustStore", config.getCacerts()}};
    }

    @Override
    public void login(String url, String login, char[] password) {
        Preconditions.checkNotNull(url, "url is null");
        Preconditions.checkNotNull(login, "login is null");
        // a relogin after a lost connection replaces the pinger of the lost session
        BackendPinger previous = backendPinger;
        if (previous != null) {
            previous.stop();
        }
        connect(url, login, password);
        call(new AbstractTransportProxyClosure2(this, login, password), "login %s", login);
        logger.info("Logged in as {}: {}", login, session);
        BackendPinger pinger = new BackendPinger(this, serviceListener);
        try {
            pinger.start(session);
        } catch (Exception e) {
            pinger.stop();
            throw new IllegalStateException("Backend ping failed after login", e);
        }
        backendPinger = pinger;
    }

    void sessionLogin(String login, char[] password) throws Exception {
        session = openSession(login, password);
    }

    @Override
    public void logout() {
        BackendPinger pinger = backendPinger;
        backendPinger = null;
        if (pinger != null) {
            pinger.stop();
        }
        try {
            if (session != null) {
                call(new AbstractTransportProxyClosure(this), "logout %s", session);
            }
        } finally {
            session = null;
            disconnect();
        }
    }

    private void call(Callable<Void> call, String format, Object... args) {
        LoginExecutorSupplier supplier = loginExecutorSupplier;
        ExecutorService executor = supplier == null ? null : supplier.get();
        RemoteCall.call(executor == null ? null : MoreExecutors.listeningDecorator(executor), call, format, args);
    }

    @Override
    public LoginExecutorSupplier getAndSet(LoginExecutorSupplier loginExecutorSupplier) {
        LoginExecutorSupplier previous = this.loginExecutorSupplier;
        this.loginExecutorSupplier = loginExecutorSupplier;
        return previous;
    }

    @Override
    public Session getSession() {
        return Preconditions.checkNotNull(session, "Not logged in");
    }

    protected void onServiceAvailable() {
        serviceListener.onServiceAvailable();
    }

    protected void onConnectionLost() {
        serviceListener.onConnectionLost();
    }

    static void _access$000(AbstractTransportProxy proxy) throws Exception {
        proxy.closeSession(proxy.session);
    }
}
