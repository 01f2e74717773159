/*
 * Keeps, for one topic, the JMS message listeners that each caller-side listener object has
 * registered, and mirrors them on a TransportProxy. addListener builds a MessageListener through
 * the given factory, records it with its factory and selector, and registers it. removeListener
 * unregisters everything recorded for one listener object. subscribe rebuilds each recorded
 * MessageListener from its factory and registers it again, while cleanup unregisters each one but
 * keeps the records, so the two can tear down and restore subscriptions on a transport.
 */
package com.calravik.connector.order.group.impl;

import com.calravik.connector.core.TransportProxy;

import java.util.List;

import javax.jms.MessageListener;

public class DynamicListenerList<L> {
	private final ConcurrentListMultimap<L, ListenerTopicSelector> listener2messageListener = ConcurrentListMultimap.create();
	private final String topic;
	
	/*
	 * Create subscription infrastructure to subscribe multiple listeners on same topic
	 */
	public DynamicListenerList(String topic) {
		this.topic = topic;
	}
	
	public static <T> DynamicListenerList<T> create(String trestType) {
		return new DynamicListenerList<T>(trestType);
	}
	
	public void cleanup(TransportProxy transportProxy) {
		// Iterates the multimap's live values view, so records added or removed at the same time
		// may or may not be seen.
		for (ListenerTopicSelector listenerTopicSelector: listener2messageListener.values()) {
			transportProxy.removeMessageListener(listenerTopicSelector.messageListener);
		}
	}
	
	public void subscribe(TransportProxy transportProxy) {
		for (ListenerTopicSelector lts: listener2messageListener.values()) {
			// The fresh MessageListener replaces the stored one, so a later cleanup or
			// removeListener unregisters the listener that is now on the transport.
			MessageListener messageListener = lts.messageListenerFactory.create(lts.listener, lts.topic);
			lts.messageListener = messageListener;
			transportProxy.addMessageListener(lts.topic, messageListener, lts.selector);
		}
	}
	
	/**
	 * Removes only message listeners which registered by 'listener' object
	 * 
	 * @param listener
	 */
	public void removeListener(L listener, TransportProxy transportProxy) {
		// Records are taken out of the multimap before being unregistered, so a repeated call for
		// the same listener finds nothing to remove.
		List<ListenerTopicSelector> messageListeners = listener2messageListener.removeAll(listener);
		for (ListenerTopicSelector lts: messageListeners) {
			MessageListener messageListener = lts.messageListener;
			transportProxy.removeMessageListener(messageListener);
		}
	}
	
	/**
	 * Adds 'listener' object as valid target for given messages ('topic')
	 * 
	 * @param listener
	 * @param createMessageListener
	 */
	public void addListener(L listener, MessageListenerFactory<L> createMessageListener, String selector, TransportProxy transportProxy) {
		MessageListener messageListener = createMessageListener.create(listener, topic);
		// The record is stored before registration with the transport, so a concurrent cleanup or
		// subscribe can already see it.
		listener2messageListener.put(listener, new ListenerTopicSelector(messageListener, listener, createMessageListener, topic, selector));
		transportProxy.addMessageListener(topic, messageListener, selector);
	}
	
	/**
	 * Record of one registration. messageListener is volatile because subscribe replaces it while
	 * cleanup or removeListener may read it on other threads.
	 */
	private class ListenerTopicSelector {
		private final L listener;

		private final MessageListenerFactory<L> messageListenerFactory;
		private volatile MessageListener messageListener;
		private final String topic;
		private final String selector;
		
		private ListenerTopicSelector(MessageListener messageListener, L listener, MessageListenerFactory<L> messageListenerFactory, String topic, String selector) {
			this.messageListener = messageListener;
			this.listener = listener;
			this.messageListenerFactory = messageListenerFactory;
			this.topic = topic;
			this.selector = selector;
		}
	}
}
