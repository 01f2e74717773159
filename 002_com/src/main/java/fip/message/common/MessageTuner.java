/*
 * tuneUp takes and returns the same JMS message subtype, possibly throwing JMSException.
 */
package fip.message.common;

import javax.jms.JMSException;

public interface MessageTuner {
    <T extends javax.jms.Message> T tuneUp(T message) throws JMSException;
}
