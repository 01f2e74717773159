/*
 * Dispatches incoming JMS messages to processors registered by message name. The listener callback
 * unwraps an ObjectMessage, reads the name from its IMessage body, looks up the processor in a
 * concurrent map and calls process with the body and the JMS timestamp. Processors may be added or
 * removed while messages arrive. A message that is not an ObjectMessage, whose body is not an
 * IMessage, or that has no registered processor is logged and dropped. Anything thrown during
 * lookup or processing is logged and not rethrown to the provider.
 */
package fip.utils.newjms.processing;

import com.google.common.base.Preconditions;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageProcessorsFactory implements MessageListener {

    private final static Logger logger = LoggerFactory.getLogger("com.calravik.utils.jms");

    private final ConcurrentMap<String, IMessageProcessor> messageProcessors = new ConcurrentHashMap<String, IMessageProcessor>();

    public MessageProcessorsFactory() {
    }

    public void addMessageProcessor(String messageName, IMessageProcessor messageProcessor) {
        Preconditions.checkNotNull(messageName, "messageName can not be null here");
        Preconditions.checkNotNull(messageProcessor, "messageProcessor can not be null here");
        // Registering a name that already exists replaces its processor.
        messageProcessors.put(messageName, messageProcessor);
    }

    public IMessageProcessor removeMessageProcessor(String messageName) {
        // Returns the processor that was removed, or null if none was registered under that name.
        return messageProcessors.remove(messageName);
    }

    /**
     * This method invokes messageProcessor.process(message, timestamp)
     */
    @Override
    public void onMessage(final Message jmsMessage) {

    	// Declared outside the try so the catch can log them; either is still null if the failure
    	// came before it was assigned.
    	IMessage message = null;
    	IMessageProcessor messageProcessor = null;
        try {
        	
            // 1. Get message:
            if (!(jmsMessage instanceof ObjectMessage)) {
                // Logged only at debug level, so unsupported messages are dropped quietly.
                logger.debug("Message skipped: unsupported message type (javax.jms.ObjectMessage required): {}", jmsMessage.getClass().getName());
                return;
            }
            else if (!(((ObjectMessage) jmsMessage).getObject() instanceof IMessage)) {
            	logger.debug("Message skipped: unknown message body (doesn't implement fip.utils.newjms.processing.IMessage interface): {}", ((ObjectMessage) jmsMessage).getObject().getClass().getName());
                return;
            }
            message = (IMessage) ((ObjectMessage) jmsMessage).getObject();
            
            // 2. Get processor:
            messageProcessor = messageProcessors.get(message.getMessageName());
            if (messageProcessor == null) {
                // Logged at error level, unlike the type checks above; the message is consumed
                // without processing.
                logger.error("Received unknown message: there is no registered MessageProcessor for message type {}", message.getMessageName());
                return;
            }
            
            // getJMSTimestamp is the send time in milliseconds since the epoch, as set by the
            // provider.
            messageProcessor.process(message, jmsMessage.getJMSTimestamp());

        } catch (Throwable ex) {
            // The throwable is passed as the last argument, so SLF4J logs its stack trace after
            // filling the two placeholders.
            logger.error("Can't process message by messageProcessor={}, message={}", messageProcessor, message, ex);
        }

    }
}
