package fip.utils.newjms.processing;

/**
 * Handles the messages of one name, as registered in {@link MessageProcessorsFactory}.
 */
public interface IMessageProcessor {

    /**
     * @param timestamp the JMS timestamp of the message
     */
    void process(IMessage message, long timestamp);
}
