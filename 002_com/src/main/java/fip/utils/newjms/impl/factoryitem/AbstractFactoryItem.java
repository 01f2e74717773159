/*
 * Shared base for JMS factory items tied to one server id. It provides best-effort teardown of a
 * connection, or of a consumer or producer together with its session. Each teardown step runs in
 * its own try block and discards failures, so a null argument or one failing call does not stop
 * the later steps. Session exception listeners are set or cleared only when the session is a
 * WebLogic WLSession.
 */
package fip.utils.newjms.impl.factoryitem;

import javax.jms.Connection;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;

import weblogic.jms.extensions.WLSession;

public abstract class AbstractFactoryItem implements IFactoryItem{

	/**
	 * Returned by getServerId and passed by the subclasses to every wrapper they create.
	 */
	protected String serverId;

	protected AbstractFactoryItem(String serverId) {
		this.serverId = serverId;
	}
	
	/** Registers onException() on a WebLogic session.
	 * @param session
	 * @param exceptionListener
	 * @throws JMSException
	 */
	protected void registerSessionExceptionListener(Session session, ExceptionListener exceptionListener) throws JMSException {
		try {
			// A null listener or a non-WebLogic session is skipped without error. A JMSException
			// from the provider is rethrown to the caller, and any other throwable is discarded.
			if( exceptionListener != null && session instanceof WLSession)
				((WLSession)session).setExceptionListener(exceptionListener);				
				
		}
		catch( JMSException ex) 
		{
			throw ex;
		}
		catch(Throwable ex) // we can call it only with WLSession instance
		{
		}
	}

	/**
	 * The order is: stop delivery, detach the connection's exception listener, then close.
	 */
	protected void cleanup(Connection conn) {
		try {conn.stop();} catch( Exception t ) { /*nothing*/ }
		try {conn.setExceptionListener(null);} catch( Exception t ) { /*nothing*/ }
		try {conn.close();} catch( Exception t ) { /*nothing*/ }
	}
	
	protected void cleanup(MessageConsumer consumer, Session session) {

		// first, explicitly remove all callbacks to the listener
		try { consumer.setMessageListener(null); } catch (Exception ex) {}
		// Both message listeners are cleared before anything is closed, so no callback is still
		// attached when the consumer and session shut down.
		try { session.setMessageListener(null); } catch (Exception ex) {}

	    // The exception listener is cleared only on WebLogic sessions, matching
	    // registerSessionExceptionListener.
	    try {if( session instanceof WLSession) ((WLSession)session).setExceptionListener(null);}
	    catch( Throwable t ) {}
		
		// The consumer is closed before the session that created it.
		try {consumer.close();}
		catch (Exception ignore) {}

		try {session.close();} catch (Exception ignore) {}
		
	}	
	
	protected void cleanup(MessageProducer producer, Session session) {

	    try {session.setMessageListener(null);} catch( Exception ex ) { /*nothing*/ }

	    try {if( session instanceof WLSession) ((WLSession)session).setExceptionListener(null);}
	    catch( Throwable t ) {}
	    
	    // The producer is closed before its session, as with the consumer variant.
	    try {producer.close();} catch( Exception ex ) { /*nothing*/ }
		try {session.close();} catch( Exception ex ) { /*nothing*/ }
	}

	@Override
	public String getServerId() {
		return serverId;
	}	
	
}
