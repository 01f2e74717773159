/*
 * Fallback factory whose create logs an error for any listener and topic. It returns one shared
 * listener per factory, and that listener only logs each received message as a warning.
 */
package com.calravik.connector.order.group.impl;

import javax.jms.Message;
import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageListenerFactory<T> {
	private static final Logger logger = LoggerFactory.getLogger(MessageListenerFactory.class);
	/**
	 * Built once per factory, so every create call on the same factory returns this same instance.
	 */
	private final MessageListener dumbListener = new MessageListener() {
		@Override
		public void onMessage(Message message) {
			logger.warn("Nobody knows what to do with this message {}", message);
		}
	};
	
	public MessageListener create(T listener, String topic) {
		logger.error("Listener {} want to subscribe to unexpected topic {} ", listener, topic);
		return dumbListener;
	}
}
