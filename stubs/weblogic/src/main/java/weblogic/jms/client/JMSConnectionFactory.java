/*
 * Stand-in for the WebLogic client class of this name (WebLogic is proprietary and served by no
 * registry): the connection factory that the stand-in trading server (stubs/trading-server) binds,
 * connecting to its ActiveMQ broker.
 */
package weblogic.jms.client;

import java.io.Serializable;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSContext;
import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Connections to the server's broker at its url; like a WebLogic client, they take the server's
 * objects in ObjectMessages.
 */
public class JMSConnectionFactory implements ConnectionFactory, Serializable {

    private static final long serialVersionUID = 1L;

    private final String url;

    public JMSConnectionFactory(String url) {
        this.url = url;
    }

    private ActiveMQConnectionFactory broker() {
        ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(url);
        factory.setTrustAllPackages(true);
        return factory;
    }

    @Override
    public Connection createConnection() throws JMSException {
        return broker().createConnection();
    }

    @Override
    public Connection createConnection(String userName, String password) throws JMSException {
        return broker().createConnection(userName, password);
    }

    @Override
    public JMSContext createContext() {
        return broker().createContext();
    }

    @Override
    public JMSContext createContext(String userName, String password) {
        return broker().createContext(userName, password);
    }

    @Override
    public JMSContext createContext(String userName, String password, int sessionMode) {
        return broker().createContext(userName, password, sessionMode);
    }

    @Override
    public JMSContext createContext(int sessionMode) {
        return broker().createContext(sessionMode);
    }

    @Override
    public String toString() {
        return "JMSConnectionFactory{" + url + "}";
    }
}
