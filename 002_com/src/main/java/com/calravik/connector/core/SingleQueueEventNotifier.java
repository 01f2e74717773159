/*
 * An event source for AbstractEventNotifier backed by one FIFO queue. enqueueEvent and
 * getNextEvent both synchronize on this object and hand off events through wait and notify.
 * getNextEvent blocks until an event arrives or keepRunning turns false, and returns null in that
 * second case. QuoteEventWithDebug events get a timestamped debug entry with the queue size when
 * enqueued and again when dequeued.
 */
package com.calravik.connector.core;

import com.calravik.connector.core.collections.CyclicArrayList;
import com.calravik.connector.quote.view.impl.QuoteEventWithDebug;
import com.calravik.core.func.Pair;
import com.google.common.base.Preconditions;

public class SingleQueueEventNotifier extends AbstractEventNotifier {
    private final CyclicArrayList eventQueue = new CyclicArrayList();
    private final String name;

    public SingleQueueEventNotifier(String name){
        // A null name throws a NullPointerException, and a blank name throws an
        // IllegalArgumentException.
        Preconditions.checkNotNull(name, strings[3]);
        Preconditions.checkArgument(!name.trim().isEmpty(), strings[2]);
        this.name = name;
    }

    @Override
    protected String getName() {
        return name;
    }

    public synchronized void enqueueEvent(Event event){
        eventQueue.add(event);
        if (event instanceof QuoteEventWithDebug) {
            QuoteEventWithDebug quote = (QuoteEventWithDebug) event;
            // Records the size after adding, e.g. 1 when the queue was empty.
            quote.addDebugObject(Pair.of(System.currentTimeMillis(), strings[1] + eventQueue.size()));
        }
        // Wakes one thread waiting in getNextEvent; each enqueue adds exactly one event for it.
        notify();
    }

    @Override
    protected synchronized Event getNextEvent() throws InterruptedException{
        // The loop re-checks after each wakeup, which guards against spurious wakeups and lets a
        // stop end the wait.
        while (eventQueue.isEmpty() && keepRunning()){
            wait();
        }
        // Once stopped, null is returned even if events remain queued, so those events are not
        // delivered.
        if(!keepRunning()){
            return null;
        }
        // removeFirst gives FIFO order. The cast is needed because CyclicArrayList is used as a
        // raw type.
        Event result = (Event) eventQueue.removeFirst();
        if (result instanceof QuoteEventWithDebug) {
            QuoteEventWithDebug quote = (QuoteEventWithDebug) result;
            // Records the size after removal, e.g. 2 when three events were queued.
            quote.addDebugObject(Pair.of(System.currentTimeMillis(), strings[0] + eventQueue.size()));
        }
        return result;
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
            // XOR with this class's five-value key, which repeats by index modulo 5.
            chars[i] ^= (char) ((i%5)==0? 0x6C: (i%5)==1? 0x16: (i%5)==2? 0x30: (i%5)==3? 0x5D: 0xD);
        }
        return new String(chars).intern();
    }
    private static char[] toChars(String str){
        char[] ret = str.toCharArray();
        if(ret.length == 1){
            ret[0] = (char)(ret[0] ^ 0xD);
        }
        return ret;
    }
}
