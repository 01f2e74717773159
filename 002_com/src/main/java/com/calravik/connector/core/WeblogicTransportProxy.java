/*
 * Connects over JNDI, logs in through the authentication bean, then builds the per-session
 * machinery: a service provider over the locator and a consumer factory over that provider,
 * through which topic listeners are subscribed. connect must run before openSession, since the
 * locator it creates or updates serves every bean lookup. openSession must run before any
 * addMessageListener, since consumerFactory is null until then and again after disconnect.
 * disconnect stops the factory and the provider and forgets all consumers, but keeps the locator
 * for the next connect.
 */
package com.calravik.connector.core;

import com.calravik.connector.Config;
import com.calravik.connector.core.jms.JmsContext;
import com.calravik.connector.core.serviceprovider.RemoteServiceProvider;
import com.calravik.connector.core.transport.LoadBalanceListener;
import com.calravik.connector.core.transport.RemoteServiceLocator;
import com.calravik.connector.core.transport.TransportSession;
import com.calravik.core.RecoverableException;
import com.google.common.collect.ImmutableSet;

import fip.bparties.common.IBusinessPartiesConstants;
import fip.customers.etier.authentification.AuthentificationHome;
import fip.customers.etier.authentification.AuthentificationRemote;
import fip.utils.core.jndi.JNDIEnvironmentProps;
import fip.utils.newjms.IMessageConsumer;
import fip.utils.newjms.impl.factory.RemoteConsumerFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.jms.JMSException;
import javax.jms.MessageListener;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Transport to the trading server over JNDI at the connection url: stateless session beans are
 * looked up and narrowed by the remote service locator, topics are followed through a consumer
 * factory over the servers the service provider finds.
 */
public class WeblogicTransportProxy extends AbstractTransportProxy {

    private static final Logger logger = LoggerFactory.getLogger(WeblogicTransportProxy.class);

    private final String applicationName;
    private final String applicationVersion;
    /**
     * Holds every consumer made for a listener, across all destinations it was added for, so
     * removeMessageListener can close them together.
     */
    private final Map<MessageListener, List<IMessageConsumer>> consumers = new ConcurrentHashMap<>();
    /**
     * These are volatile because login and disconnect set and clear them while other threads read
     * them without a lock.
     */
    private volatile RemoteServiceLocator locator;
    private volatile RemoteServiceProvider serviceProvider;
    private volatile RemoteConsumerFactory consumerFactory;
    private volatile fip.customers.common.Session serverSession;

    public WeblogicTransportProxy(Config config, String applicationName, String applicationVersion,
                                  ServiceListener serviceListener) {
        super(config, serviceListener);
        this.applicationName = applicationName;
        this.applicationVersion = applicationVersion;
    }

    @Override
    protected void connect(String url, String login, char[] password) {
        // a relogin after a lost connection drops the servers and topics of the lost session
        disconnect();
        JNDIEnvironmentProps environmentProps = new JNDIEnvironmentProps(url, login, new String(password));
        // The locator is made once and afterwards only given new credentials, so it survives
        // reconnects.
        if (locator == null) {
            locator = new RemoteServiceLocator(environmentProps);
        } else {
            locator.changeEnvironmentProps(environmentProps);
        }
    }

    @Override
    protected Session openSession(String login, char[] password) throws Exception {
        AuthentificationRemote authentification = createRemoteObject(AuthentificationHome.class);
        fip.customers.common.Session session = authentification.login(login, new String(password), clientIp(),
                applicationName, applicationVersion);
        // The session is stored as soon as login succeeds, so closeSession has it to log out even
        // if a later step here throws.
        serverSession = session;
        serviceProvider = new RemoteServiceProvider(locator, new WeblogicTransportProxyClosure(this));
        serviceProvider.addServerEventsListener(new WeblogicTransportProxyClosure2(this));
        serviceProvider.start();
        // The factory takes the provider started just above, and is itself started before the
        // load-balance subscription, which goes through it.
        consumerFactory = new RemoteConsumerFactory(new JmsContext(locator.getContext()), serviceProvider);
        consumerFactory.start();
        addMessageListener(LoadBalanceListener.DEF_TOPIC, LoadBalanceListener.createNoJmx(serviceProvider),
                LoadBalanceListener.DEF_SELECTOR);
        return toTransportSession(session, login);
    }

    private static Session toTransportSession(fip.customers.common.Session session, String login) {
        String type = session.getBusinessPartyUser().getBpartyType();
        BPartyType bPartyType = IBusinessPartiesConstants.DEALING_DESK_BPARTY_TYPE.equals(type) ? BPartyType.DEALER
                : IBusinessPartiesConstants.INTRODUCING_BROKER_BPARTY_TYPE.equals(type) ? BPartyType.IBROKER
                : BPartyType.TRADER;
        // A dealer is its own dealing desk, so it uses its business party id; others use the
        // context party id, e.g. a trader whose context party is 12 gets dealingDeskId 12.
        long dealingDeskId = bPartyType == BPartyType.DEALER ? session.getBusinessPartyId()
                : session.getContextBusinessPartyId();
        return new TransportSession(session.getSessionId(), session.getUserId(), session.getBusinessPartyId(),
                dealingDeskId, bPartyType, session.getApplicationInfo().getPingTimeout(),
                session.getBusinessPartyUser().getBpartyFullName(), session.getApplicationInfo().isFxCoIntegration(),
                new Permissions(ImmutableSet.copyOf(session.getPermissions())), session.getRecentBuild(), login,
                session.getLoginTime().getTime());
    }

    @Override
    protected void closeSession(Session session) throws Exception {
        // Taking and clearing the field first means a repeated close finds null and makes no
        // second logout call.
        fip.customers.common.Session toClose = serverSession;
        serverSession = null;
        if (toClose != null) {
            AuthentificationRemote authentification = createRemoteObject(AuthentificationHome.class);
            authentification.logout(toClose, clientIp());
        }
    }

    @Override
    protected void disconnect() {
        // Each field is read into a local and nulled before stopping, so a second disconnect skips
        // it; the factory stops before the provider it was built on.
        RemoteConsumerFactory factory = consumerFactory;
        consumerFactory = null;
        if (factory != null) {
            factory.stop();
        }
        RemoteServiceProvider provider = serviceProvider;
        serviceProvider = null;
        if (provider != null) {
            provider.stop();
        }
        consumers.clear();
        // The locator is cleaned up but kept, so connect can reuse it.
        if (locator != null) {
            locator.cleanup();
        }
    }

    /**
     * Falls back to the loopback address when the local host name cannot be resolved.
     */
    private static String clientIp() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            return InetAddress.getLoopbackAddress().getHostAddress();
        }
    }

    @Override
    public void changePassword(String newPassword) {
        // Needs a prior connect, since locator is null until then.
        locator.changePassword(newPassword.toCharArray());
    }

    @Override
    public <T extends EJBObject> T createRemoteObject(Class<? extends EJBHome> type) {
        return locator.createSlsb(type);
    }

    @Override
    public <T extends MessageListener> void addMessageListener(String destination, T listener) {
        addMessageListener(destination, listener, null);
    }

    /**
     * Where message acknowledgement is required the listener hears the topic of every server,
     * each message once; else it hears one server at a time.
     */
    @Override
    public <T extends MessageListener> void addMessageListener(String destination, T listener, String selector) {
        try {
            IMessageConsumer consumer = config.isMessageAcknowledgementRequired()
                    ? consumerFactory.getReliableTopicSubscriber(destination, listener, selector)
                    : consumerFactory.getTopicSubscriber(destination, listener, selector);
            // Repeated subscriptions of one listener add to its list rather than replace it.
            consumers.computeIfAbsent(listener, l -> new CopyOnWriteArrayList<>()).add(consumer);
        } catch (JMSException | NamingException e) {
            // JMS and naming failures are rethrown unchecked as RecoverableException, with the
            // destination in the message.
            throw new RecoverableException("Cannot subscribe to " + destination, e);
        }
    }

    @Override
    public <T extends MessageListener> void removeMessageListener(T listener) {
        // The map entry is removed before closing, so an unknown listener or a second call does
        // nothing.
        List<IMessageConsumer> removed = consumers.remove(listener);
        if (removed != null) {
            for (IMessageConsumer consumer : removed) {
                consumer.close();
            }
        }
    }

    /**
     * Package-level accessors give same-package code the logger and the current locator, which is
     * null before the first connect.
     */
    static Logger access$000() {
        return logger;
    }

    static RemoteServiceLocator access$100(WeblogicTransportProxy proxy) {
        return proxy.locator;
    }
}
