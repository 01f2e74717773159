/*
 * Manages one queue connection for a server id and creates receivers and senders on it. start must
 * run first: it stores the exception listener, opens and starts the connection from a factory that
 * must be a QueueConnectionFactory, and only then marks the item open. Each create call opens a
 * new non-transacted session with the given acknowledge mode and attaches the stored listener when
 * the session is a WLSession. It then returns the receiver or sender wrapped with its session and
 * the server id. close marks the item closed, tears down the connection and drops the listener.
 */
package fip.utils.newjms.impl.factoryitem;

import fip.utils.newjms.impl.wrappers.ConsumerWrapper;
import fip.utils.newjms.impl.wrappers.ProducerWrapper;
import fip.utils.newjms.impl.wrappers.QueueSenderWrapper;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;

public class QueueFactoryItem extends AbstractFactoryItem{

	private ExceptionListener exceptionListener;
	private QueueConnection connection;
	/**
	 * Starts as true and turns false only after start succeeds; it is volatile so isClosed sees
	 * the latest write from any thread.
	 */
	private volatile boolean isClosed = true;	
	
	
	public QueueFactoryItem(String serverId){
		super(serverId);
	}
	
	
	@Override
	public void start(ConnectionFactory factory, ExceptionListener exceptionListener) throws JMSException {
		this.exceptionListener =  exceptionListener;
		try {
			// A factory that is not a QueueConnectionFactory fails here with ClassCastException,
			// which the catch below turns into a JMSException.
			connection = ((QueueConnectionFactory)factory).createQueueConnection();
			if (exceptionListener != null) 
				connection.setExceptionListener( exceptionListener);
			connection.start();
			isClosed = false;
		}
		catch (Exception ex) 
		{
			// Any failure, including the cast, tears down whatever was opened; connection may
			// still be null here, which cleanup tolerates. It then raises a JMSException built
			// from the original exception's class name and message.
			cleanup(connection);
			throw new JMSException("Can't create or start JMS topic connection: " + ex.getClass().getName()+", "+ex.getMessage());
		}
	}

	@Override
	public ConsumerWrapper createConsumer(Destination destination, int acknowledgeMode, MessageListener messageListener, String messageSelector) throws JMSException  {

		QueueSession qSession = null;
		MessageConsumer consumer = null;
		try {
			// false makes the session non-transacted, so acknowledgeMode governs acknowledgement.
			qSession = connection.createQueueSession(false, acknowledgeMode);
			registerSessionExceptionListener(qSession, exceptionListener);
			consumer = qSession.createReceiver((Queue) destination, messageSelector);
			if (messageListener != null) {
				consumer.setMessageListener(messageListener);
			}
		}
		catch (JMSException ex) {
			// A failure can happen before the session or the receiver exists; cleanup accepts
			// those nulls because each step catches its own exception.
			cleanup(consumer, qSession);
			throw ex;
		}
		
		return new ConsumerWrapper(consumer, qSession, serverId);

	}


	@Override
	public ProducerWrapper createProducer(Destination destination, int acknowledgeMode) throws JMSException  {
		
		QueueSession qSession = null;
		MessageProducer producer = null;
		try {
			qSession = connection.createQueueSession(false, acknowledgeMode);
			registerSessionExceptionListener(qSession, exceptionListener);
			producer = qSession.createSender((Queue) destination);
		}
		catch (JMSException ex){
			cleanup(producer, qSession);
			throw ex; 
		}
		// The sender and its session are handed to the wrapper together, so closing the wrapper is
		// what releases the session.
		return new QueueSenderWrapper(producer, qSession, serverId);
	}
	
	
	@Override
	public boolean isClosed(){
		return this.isClosed;
	}
	
	
	@Override
	public void close(){
		// The flag is set before teardown, so isClosed reports true while the close is still in
		// progress. After close the connection is null, so start must run again before any create
		// call.
		isClosed = true;
		cleanup(connection);
		connection = null;
		exceptionListener = null;
	}

}
