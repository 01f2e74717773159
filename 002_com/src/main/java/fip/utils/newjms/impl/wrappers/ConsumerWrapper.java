package fip.utils.newjms.impl.wrappers;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Session;

public class ConsumerWrapper {
	private final MessageConsumer consumer;
	private final Session session;
	private final String serverId;
	
	public ConsumerWrapper(MessageConsumer consumer, Session session, String serverId) {
		this.consumer = consumer;
		this.session = session;
		this.serverId = serverId;
	}
	
	public MessageConsumer getConsumer() {
		return consumer;
	}
	
	public String getServerId() {
		return serverId;
	}
	
	public void close(){
		
		// JMS Spec:
		// A JMS provider should attempt to close a message consumer's resources when the consumer is closed.
		// (but not all providers seem to do that)
		try { consumer.setMessageListener(null); } catch (Exception e){/*nothing*/}
		try { consumer.close();	} catch (Exception e2) {/*nothing*/}
		try { session.close(); } catch (JMSException ignore) { /*nothing*/ }

	}
	
}
