/*
 * Delivers events one at a time to a set of registered listeners, as the repeated work step of a
 * Task. Each doTask call takes one event from getNextEvent, runs preNotify, hands the event to
 * every listener through event.notifyListener, then runs postNotify. Listener changes lock
 * listenerList and clear a cached snapshot, and the delivery loop reads that snapshot without
 * locking, rebuilding it only after a change. Failures in the hooks or in a listener are logged
 * through error and never stop delivery of the current event.
 */
package com.calravik.connector.core;

import com.calravik.connector.core.collections.CyclicArrayList;
import com.google.common.base.Preconditions;

public abstract class AbstractEventNotifier extends Task {
    /**
     * Registered listeners. Its own monitor guards every add, remove and snapshot rebuild.
     */
    private final CyclicArrayList listenerList = new CyclicArrayList();

    /**
     * Cached listener list read by doTask without a lock. Null means it must be rebuilt, and any
     * add or remove sets it to null.
     */
    private volatile CyclicArrayList listenerListSnapshot = null;


    /**
     * Message texts for the precondition and error calls, looked up by index and built once at
     * class load.
     */
    private static final String[] STRINGS;

    static
    {
        STRINGS = (new String[] {
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")) 
        });
    }

    public void addListener(Object listener) {
        // Guava checkNotNull throws NullPointerException for a null listener.
        Preconditions.checkNotNull(listener, STRINGS[0]);
        synchronized (listenerList) {
            listenerList.add(listener);
            listenerListSnapshot = null;
        }
    }

    public void removeListener(Object listener) {
        // A null listener is ignored silently, unlike in addListener.
        if (listener == null)
            return;
        synchronized (listenerList) {
            listenerList.remove(listener);
            listenerListSnapshot = null;
        }
    }

    public CyclicArrayList getListenerList() {
        return listenerList;
    }

    protected abstract Event getNextEvent() throws InterruptedException;

    protected void preNotify(Event event) {
    }

    protected void postNotify(Event event) {
    }

    @Override
	protected void doTask() throws Throwable
    {
        // Facades.z is read once per event. When it is true, the loop below stops after the first
        // listener.
        boolean inlined = Facades.z;
        Event event = getNextEvent();
        // A null event or a stop request skips the hooks and all notification.
        if(keepRunning() && event != null)
        {
            try
            {
                preNotify(event);
            }
            catch(Throwable e)
            {
                error((new StringBuilder(STRINGS[2])).append(event).toString(), e);
            }
            // The volatile field is read once into a local, so the loop keeps using one list even
            // if a concurrent add or remove clears the field.
            CyclicArrayList snapshot = listenerListSnapshot;
            if(snapshot == null)
            {
                synchronized(listenerList)
                {
                    // With no listeners the method returns before postNotify, and the snapshot
                    // stays null, so each later event checks again under the lock.
                    if(listenerList.size() > 0)
                        listenerListSnapshot = snapshot = new CyclicArrayList(listenerList);
                    else
                        return;
                }
            }
            int i = 0;
            for(int size = snapshot.size(); i < size; i++)
            {
                Object listener = snapshot.get(i);
                // One listener's failure is logged with that listener and the event, and the
                // remaining listeners are still notified.
                try
                {
                    event.notifyListener(listener);
                }
                catch(Throwable e)
                {
                    error((new StringBuilder(STRINGS[1])).append(listener).append(STRINGS[3]).append(event).toString(), e);
                }
                if(inlined)
                    break;
            }

            // postNotify runs after the loop only when at least one listener was present.
            try
            {
                postNotify(event);
            }
            catch(Throwable e)
            {
                error((new StringBuilder(STRINGS[4])).append(event).toString(), e);
            }
        }
    }

    private static char[] unscrambleChars(String s)
    {
        char a[] = s.toCharArray();
        // A one-character input is first XORed with 0x77. The array is then changed in place by
        // unscrambleString.
        if(a.length == 1)
            a[0] ^= 0x77;
        return a;
    }

    private static String unscrambleString(char a[])
    {
        char ac[];
        int j = (ac = a).length;
        // Each character is XORed with a key that cycles every five positions. For example, index
        // 7 gives 7 % 5 = 2, so key 60.
        for(int i = 0; j > i; i++)
        {
            int k;
            switch(i % 5)
            {
            case 0:
                k = 69;
                break;

            case 1:
                k = 9;
                break;

            case 2:
                k = 60;
                break;

            case 3:
                k = 41;
                break;

            default:
                k = 119;
                break;
            }
            ac[i] = (char)(ac[i] ^ k);
        }

        // The result is interned, so equal texts share one String instance.
        return (new String(a)).intern();
    }

}
