/*
 * Manages one topic connection for a server id and creates subscribers and publishers on it. start
 * must run first: it stores the exception listener, opens and starts the connection from a
 * TopicConnectionFactory, and only then marks the item open. Each create call opens a new
 * non-transacted session with the given acknowledge mode and attaches the stored listener when the
 * session is a WLSession. It then returns the subscriber or publisher wrapped with its session and
 * the server id. close marks the item closed, tears down the connection and drops the listener.
 */
package fip.utils.newjms.impl.factoryitem;

import fip.utils.newjms.impl.wrappers.ConsumerWrapper;
import fip.utils.newjms.impl.wrappers.ProducerWrapper;
import fip.utils.newjms.impl.wrappers.TopicPublisherWrapper;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;

public class TopicFactoryItem extends AbstractFactoryItem{

	private ExceptionListener exceptionListener;
	private TopicConnection connection;
	/**
	 * Starts as true and turns false only after start succeeds; it is volatile so readers on other
	 * threads see the current value.
	 */
	private volatile boolean isClosed = true;	
	
	
	public TopicFactoryItem(String serverId){
		super(serverId);
	}
	
	
	@Override
	public void start(ConnectionFactory factory, ExceptionListener exceptionListener) throws JMSException {
		
		this.exceptionListener =  exceptionListener;
		try 
		{
			// Only JMSException is caught below, so a ClassCastException from a wrong factory type
			// propagates unchanged.
			connection = ((TopicConnectionFactory)factory).createTopicConnection();
			if (exceptionListener != null) 
				connection.setExceptionListener(exceptionListener);
			connection.start();
			isClosed = false;
		}
		catch(JMSException ex){
			cleanup(connection);
			// The original JMSException is rethrown as is, after the partly opened connection is
			// torn down.
			throw ex;
		}
	}

	@Override
	public ConsumerWrapper createConsumer(Destination destination, int acknowledgeMode, MessageListener messageListener, String messageSelector) throws JMSException  {
		
		TopicSession tSession = null;
		MessageConsumer consumer = null;
		try {
			// false makes the session non-transacted, so acknowledgeMode governs acknowledgement.
			tSession = connection.createTopicSession(false, acknowledgeMode);
			registerSessionExceptionListener(tSession, exceptionListener);
			// The third argument false is noLocal, so the subscriber also receives messages
			// published over this same connection.
			consumer = tSession.createSubscriber((Topic) destination, messageSelector, false);
			if (messageListener != null) {
				consumer.setMessageListener(messageListener);
			}
		}catch(JMSException ex) {
			// Either argument may still be null; each cleanup step catches its own failure.
			cleanup(consumer, tSession);
			throw ex;
		}
		
		return new ConsumerWrapper(consumer, tSession, serverId);

	}


	@Override
	public ProducerWrapper createProducer(Destination destination, int acknowledgeMode) throws JMSException  {

		TopicSession tSession = null;
		MessageProducer producer = null;

		try {
			tSession = connection.createTopicSession(false, acknowledgeMode);
			registerSessionExceptionListener(tSession, exceptionListener);
			// The publisher and its session go to the wrapper together, which then owns both.
			producer = tSession.createPublisher((Topic) destination);
		}
		catch(JMSException ex) {
			cleanup(producer, tSession);
			throw ex; 
		}
		
		return new TopicPublisherWrapper(producer, tSession, serverId);
	}
	
	
	@Override
	public boolean isClosed(){
		return this.isClosed;
	}
	
	
	@Override
	public void close(){
		// The flag is set before teardown; the nulled connection means start must run again before
		// creating anything.
		isClosed = true;
		cleanup(connection);
		connection = null;
		exceptionListener = null;
	}

	
}
