package com.calravik.connector.core;

import javax.jms.Message;

public interface ShiftingMessageListener {
    /**
     * Notifies listener on message
     * @param message message
     * @return true if message was processed. Using false value
     * underlying adapter will redeliver message later
     */
    boolean onMessage(Message message);
}
