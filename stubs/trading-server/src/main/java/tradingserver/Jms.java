/*
 * Part of the stand-in for the trading server (stubs/trading-server): WebLogic JMS is proprietary
 * and served by no registry; an embedded ActiveMQ broker carries the topics.
 */
package tradingserver;

import java.io.Serializable;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;

import weblogic.jms.client.JMSConnectionFactory;
import org.apache.activemq.command.ActiveMQTopic;

/**
 * The broker on loopback and the server's publisher: a JNDI topic name "weblogic.fip.jms.X" is the
 * broker's topic "X".
 */
final class Jms {

    private final BrokerService broker = new BrokerService();
    private final String url;
    private Connection connection;
    private Session session;
    private MessageProducer producer;

    Jms(String host, int port) {
        this.url = "tcp://" + host + ":" + port;
    }

    void start() throws Exception {
        broker.setBrokerName("trading-server");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.setUseShutdownHook(false);
        broker.addConnector(url);
        broker.start();
        connection = new ActiveMQConnectionFactory("vm://trading-server?create=false").createConnection();
        connection.start();
        session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        producer = session.createProducer(null);
    }

    void stop() throws Exception {
        if (connection != null) {
            connection.close();
        }
        broker.stop();
        broker.waitUntilStopped();
    }

    /**
     * The connection factory that clients look up: it connects to the broker over tcp.
     */
    JMSConnectionFactory clientConnectionFactory() {
        return new JMSConnectionFactory(url);
    }

    static ActiveMQTopic topic(String jndiName) {
        return new ActiveMQTopic(jndiName.substring(jndiName.lastIndexOf('.') + 1));
    }

    /**
     * Publishes an object with the given message properties on the topic of the JNDI name.
     */
    synchronized void publish(String jndiName, Serializable object, Map<String, ?> properties) throws JMSException {
        ObjectMessage message = session.createObjectMessage(object);
        for (Map.Entry<String, ?> property : properties.entrySet()) {
            message.setObjectProperty(property.getKey(), property.getValue());
        }
        producer.send(topic(jndiName), message);
    }
}
