/*
 * Record of one listener registration used by TopicListeners: the owning TopicListeners, the
 * caller's listener, the factory that built its MessageListener, the topic and the selector.
 */
package com.calravik.connector.order.group.impl;

import javax.jms.MessageListener;

class ListenerTopicSelector {

    ListenerTopicSelector(TopicListeners topicListeners, MessageListener messageListener, Object listener, ListenerFactory messageListenerFactory, String topic, String selector) {
        super();
        this.topicListeners = topicListeners;
        this.messageListener = messageListener;
        this.listener = listener;
        this.messageListenerFactory = messageListenerFactory;
        this.topic = topic;
        this.selector = selector;

    }

    final TopicListeners topicListeners;
    final Object listener;
    final ListenerFactory messageListenerFactory;
    /**
     * Volatile because subscribe replaces it while cleanup or removeListener may read it on
     * another thread.
     */
    volatile MessageListener messageListener;
    final String topic;

    final String selector;
}
