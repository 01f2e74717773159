/*
 * Adapts a ShiftingMessageListener, which returns false when it cannot handle a message yet, to a
 * JMS MessageListener. A message the listener refuses goes into an unbounded queue. A daemon
 * NotifyingThread drains that queue from the head, retrying in order, and sleeps RETRY_DELAY ms
 * between passes. keepNotifying gates both paths: while it is false, incoming messages are dropped
 * without being queued. startNotification and stopNotification flip that flag and create or
 * interrupt the thread. The listener can be called at the same time from the JMS thread and from
 * the retry thread.
 */
package com.calravik.connector.core;

import com.google.common.base.Preconditions;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.jms.Message;
import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShiftingMessageListenerAdapter implements MessageListener{
    private static final Logger logger = LoggerFactory.getLogger(ShiftingMessageListenerAdapter.class);
    /**
     * Milliseconds the retry thread sleeps after each pass, so a refused message is retried
     * roughly every 500 ms.
     */
    public static final int RETRY_DELAY = 500;
    private final ShiftingMessageListener listener;
    /**
     * LinkedBlockingQueue is thread-safe and unbounded here, so the JMS thread can add while the
     * retry thread peeks and removes.
     */
    private final BlockingQueue<Message> undeliveredMessages = new LinkedBlockingQueue<Message>();
    /**
     * Starts false and is true only between a successful start and the following stop.
     */
    private final AtomicBoolean keepNotifying = new AtomicBoolean();
    private final boolean clearMessagesOnStop;
    /**
     * Replaced by a fresh thread on each successful startNotification.
     */
    private volatile NotifyingThread notifyingThread;

    /**
     * Would start notification immediately and clear messages on stop
     */
    public ShiftingMessageListenerAdapter(ShiftingMessageListener listener) {
        this(listener, true, true);
    }

    public ShiftingMessageListenerAdapter(ShiftingMessageListener listener, boolean startNow, boolean clearMessagesOnStop) {
        Preconditions.checkNotNull(listener, strings[1]);
        this.clearMessagesOnStop = clearMessagesOnStop;
        this.listener = listener;
        // With startNow false, nothing is delivered until startNotification is called, and
        // messages that arrive before then are dropped.
        if (startNow) {
            startNotification();
        }
    }

    public boolean isActive(){
        return keepNotifying.get();
    }

    @Override
    public void onMessage(Message message) {
        if(keepNotifying.get()) {
            try{
                // New messages go straight to the listener even while older ones wait in the
                // queue, so the order is kept only among the retried messages.
                boolean done = listener.onMessage(message);
                if(!done){
                    undeliveredMessages.add(message);
                }
            }catch (RuntimeException ex){
                // A message whose handling threw is logged and is not queued, so it is never
                // retried.
                logger.warn(strings[0],
                        message, listener, ex);
            }
        }
    }

    static class NotifyingThread extends Thread{
        final ShiftingMessageListenerAdapter owner;

        private NotifyingThread(ShiftingMessageListenerAdapter owner) {
            this.owner = owner;
            setName(strings[3] + owner.listener.toString());
            // A daemon thread, so it does not keep the JVM running.
            setDaemon(true);
        }

        @Override
        public void run() {
            // The loop ends when stopNotification clears the flag or interrupts the thread.
            while(owner.keepNotifying.get() && !Thread.currentThread().isInterrupted()){
                Message message = null;
                try{
                    // Stops at the first refusal, so later messages wait behind the head and their
                    // order is kept.
                    while(!owner.undeliveredMessages.isEmpty() && !Thread.currentThread().isInterrupted()){
                        // peek rather than poll, so a refused message or one that throws stays
                        // queued until it is dealt with.
                        message = owner.undeliveredMessages.peek();

                        if(owner.listener.onMessage(message)){
                            // remove drops the first element equal to the message just peeked,
                            // which is the head.
                            owner.undeliveredMessages.remove(message);
                        }else {
                            break;
                        }
                    }
                }catch(RuntimeException ex){
                    LoggerFactory.getLogger(ShiftingMessageListenerAdapter.class)
                            .warn(strings[1],
                            message, owner.listener, ex);
                    // The message that threw is discarded so it cannot block the queue forever.
                    owner.undeliveredMessages.remove(message);
                }

                // The thread sleeps after every pass, including one that emptied the queue.
                if(!Thread.currentThread().isInterrupted()){
                    try{
                        Thread.sleep(RETRY_DELAY);
                    }catch (InterruptedException e){
                        // restore the interrupt flag
                        Thread.currentThread().interrupt();
                        // The interrupt flag was restored just above, so the loop condition sees
                        // it and the thread exits.
                        logger.debug(strings[2], getName());
                    }
                }
            }
            logger.debug(strings[0]);
        }

        // encoded message strings
        private static final String[] strings = new String[]{
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars("")),
                fromChars(toChars(""))};
        private static String fromChars(char[] chars){
            int count = chars.length;
            for(int i = 0; i< count; i++){
                // XOR with this class's own five-value key, which repeats by index modulo 5.
                chars[i] ^= (char) ((i%5)==0? 0x45: (i%5)==1? 0x22: (i%5)==2? 0x35: (i%5)==3? 0x41: 0x41);
            }
            return new String(chars).intern();
        }
        private static char[] toChars(String str){
            char[] ret = str.toCharArray();
            if(ret.length == 1){
                ret[0] = (char)(ret[0] ^ 0x41);
            }
            return ret;
        }}

    /**
     * Stops notification. If this is first call returns true, subsequent calls will
     * return false
     */
    public synchronized final boolean stopNotification(){
        // compareAndSet makes sure only the first stop does the work, and synchronized keeps it
        // from interleaving with start. When clearMessagesOnStop is false, queued messages are
        // kept and retried after the next start.
        if(keepNotifying.compareAndSet(true, false)){
            if(clearMessagesOnStop) {
                undeliveredMessages.clear();
            }
            // The interrupt wakes the thread from its sleep so it exits promptly.
            notifyingThread.interrupt();
            return true;
        }
        return false;
    }

    public synchronized final boolean startNotification(){
        // Only a transition from false to true creates a thread, so a second start while active
        // returns false and starts nothing.
        if(keepNotifying.compareAndSet(false, true)){
            notifyingThread = new NotifyingThread(this);
            notifyingThread.start();
            return true;
        }
        return false;
    }
    // encoded message strings
    private static final String[] strings = new String[]{
            fromChars(toChars("")),
            fromChars(toChars(""))
    };
    private static String fromChars(char[] chars){
        int count = chars.length;
        for(int i = 0; i< count; i++){
            // Same XOR scheme, with this class's five-value key.
            chars[i] ^= (char) ((i%5)==0? 0x7E: (i%5)==1? 0x7C: (i%5)==2? 0x36: (i%5)==3? 0x3D: 0x56);
        }
        return new String(chars).intern();
    }
    private static char[] toChars(String str){
        char[] ret = str.toCharArray();
        if(ret.length == 1){
            ret[0] = (char)(ret[0] ^ 0x56);
        }
        return ret;
    }
}
