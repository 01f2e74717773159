package fip.utils.core.jms;

import fip.message.common.IMessageProperties;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Reads the properties the server sets on its JMS messages.
 */
public final class Properties {

    private Properties() {
    }

    /**
     * @return the id of the market taker (business party) the message is about
     */
    public static long mtid(Message message) throws JMSException {
        return message.getLongProperty(IMessageProperties.BUSINESS_PARTY_ID_PROPERTY);
    }
}
