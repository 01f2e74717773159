/*
 * Tracks, for a single topic, the JMS MessageListeners registered on a TransportProxy for each
 * caller-side listener, storing each as a ListenerTopicSelector in a ConcurrentMultimap.
 * addListener creates, records and registers a listener. removeListener drops all records for one
 * listener and unregisters them. cleanup unregisters every record but keeps it, and subscribe
 * rebuilds each one from its factory and registers it again. Each method reads
 * ListenerFactory.loopGuard once at entry; when it is set, the loops handle at most one record,
 * and addListener flips AbstractService.z.
 */
package com.calravik.connector.order.group.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.TransportProxy;

import java.util.Iterator;

import javax.jms.MessageListener;

public class TopicListeners<L> {
    private final ConcurrentMultimap<L, ListenerTopicSelector> listener2messageListener = ConcurrentMultimap.create();
    private final String            topic;

    /*
	 * Create subscription infrastructure to subscribe multiple listeners on same topic
	 */
    public TopicListeners(String topic) {
        this.topic = topic;
    }

    public static <T> TopicListeners<T> create(String trestType) {
        return new TopicListeners<T>(trestType);
    }

    public void cleanup(TransportProxy transportProxy) {
        boolean guard = ListenerFactory.loopGuard;
        Iterator iterator = listener2messageListener.values().iterator();
        ListenerTopicSelector listenerTopicSelector;
        // The do-while stops after one pass when guard was set at entry; otherwise it runs until
        // the iterator is exhausted.
        do {
            if (!iterator.hasNext())
                break;
            listenerTopicSelector = (ListenerTopicSelector) iterator.next();
            transportProxy.removeMessageListener(listenerTopicSelector.messageListener);
        } while (!guard);
    }

    public void subscribe(TransportProxy transportProxy) {
        boolean guard = ListenerFactory.loopGuard;
        Iterator iterator = listener2messageListener.values().iterator();
        ListenerTopicSelector lts;
        do {
            if (!iterator.hasNext())
                break;
            lts = (ListenerTopicSelector) iterator.next();
            // A new MessageListener is made and stored on the record, so a later removal
            // unregisters the listener that was actually added.
            MessageListener messageListener = lts.messageListenerFactory.create(lts.listener, lts.topic);
            lts.messageListener = messageListener;
            transportProxy.addMessageListener(lts.topic, messageListener, lts.selector);
        } while (!guard);
    }

    /**
     * Removes only message listeners which registered by 'listener' object
     * 
     * @param listener
     */
    public void removeListener(L listener, TransportProxy transportProxy) {
        boolean guard = ListenerFactory.loopGuard;
        // removeAll takes every record for the listener out of the map first. With guard set, only
        // the first of them is then unregistered from the transport.
        Iterator iterator = listener2messageListener.removeAll(listener).iterator();
        ListenerTopicSelector lts;
        do {
            if (!iterator.hasNext())
                break;
            lts = (ListenerTopicSelector) iterator.next();
            MessageListener messageListener = lts.messageListener;
            transportProxy.removeMessageListener(messageListener);
        } while (!guard);
    }

    /**
     * Adds 'listener' object as valid target for given messages ('topic')
     * 
     * @param listener
     * @param createMessageListener
     */
    public void addListener(L listener, ListenerFactory<L> createMessageListener, String selector, TransportProxy transportProxy) {
        boolean guard = ListenerFactory.loopGuard;
        MessageListener messageListener = createMessageListener.create(listener, topic);
        // The record is stored before the transport registration, so a concurrent cleanup or
        // subscribe can already see it.
        listener2messageListener.put(listener, new ListenerTopicSelector(this, messageListener, listener, createMessageListener, topic, selector));
        transportProxy.addMessageListener(topic, messageListener, selector);
        
        if (guard)
            AbstractService.z = !AbstractService.z;
    }
}
