/*
 * Tracks listeners and a started flag, and runs one server subscription through four abstract
 * hooks. startNotificationImpl receives a copy of the listeners once the list is both started and
 * non-empty. stopNotificationImpl runs on stop or when the last listener is removed. While the
 * subscription runs, each add or remove goes to onListenerAdding or onListenerRemoving instead.
 * All mutators lock the instance, so the hooks run under that lock.
 */
package com.calravik.connector.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of a service that hear a server subscription: the subscription runs while the list
 * is started and holds at least one listener.
 */
public abstract class ManagedListenerList<L> {

    private final List<L> listeners = new CopyOnWriteArrayList<>();
    private boolean started;
    private boolean notifying;

    public synchronized void start() {
        started = true;
        startNotificationIfNeeded();
    }

    public synchronized void resume() {
        start();
    }

    public synchronized void stop() {
        started = false;
        stopNotification();
    }

    /**
     * The same listener may be added twice; each remove call takes out one occurrence.
     */
    public synchronized void add(L listener) {
        listeners.add(listener);
        if (notifying) {
            onListenerAdding(listener);
        } else {
            startNotificationIfNeeded();
        }
    }

    public synchronized void remove(L listener) {
        if (listeners.remove(listener) && notifying) {
            onListenerRemoving(listener);
            if (listeners.isEmpty()) {
                stopNotification();
            }
        }
    }

    /**
     * A copy of the listeners, in the order they were added.
     */
    public List<L> getListeners() {
        return new ArrayList<>(listeners);
    }

    private void startNotificationIfNeeded() {
        if (started && !notifying && !listeners.isEmpty()) {
            // The flag is set before the hook and reset if the hook throws, so a later start or
            // add tries again.
            notifying = true;
            try {
                startNotificationImpl(getListeners());
            } catch (RuntimeException e) {
                notifying = false;
                throw e;
            }
        }
    }

    private void stopNotification() {
        if (notifying) {
            notifying = false;
            stopNotificationImpl();
        }
    }

    protected abstract void startNotificationImpl(List<L> listeners);

    protected abstract void stopNotificationImpl();

    protected abstract void onListenerAdding(L listener);

    protected abstract void onListenerRemoving(L listener);
}
