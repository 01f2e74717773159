/*
 * Manages ticket listeners and the message plumbing behind them. Outside integration mode, start
 * registers an EnqueuingTicketListener adapter with the transport using the selector
 * computeMessageSelector(false), then builds a SingleQueueEventNotifier, attaches the current
 * listeners and runs it as a Task. In integration mode start registers nothing. Stop schedules the
 * notifier to stop, unregisters the adapter and clears it.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.view.TicketListener;
import com.calravik.connector.core.ManagedListenerList;
import com.calravik.connector.core.ShiftingMessageListenerAdapter;
import com.calravik.connector.core.SingleQueueEventNotifier;
import com.calravik.connector.core.Task;

import java.util.List;

@SuppressWarnings("all")
class TicketListenerList extends ManagedListenerList<TicketListener> {
    final C outer;
    /**
     * Built once at class load. Entry 0 names the event notifier, and entry 1 is the first
     * argument given to addMessageListener.
     */
    private static final String[] STRINGS = new String[]{
            unmask(toChars("")),
            unmask(toChars("")),
    };

    private TicketListenerList(C outer) {
        super();
        this.outer = outer;
    }

    TicketListenerList(C outer, IdLabelFunction unused) {
        this(outer);
    }

    protected void onListenerAdding(TicketListener listener) {
        // Unlike the account list, the null check lets a listener be added or removed before
        // notification starts without touching a notifier.
        if (C._access$3400(outer) != null)
            C._access$3400(outer).addListener(listener);
    }

    protected void onListenerRemoving(TicketListener listener) {
        if (C._access$3400(outer) != null)
            C._access$3400(outer).removeListener(listener);
    }

    protected void stopNotificationImpl() {
        // The notifier check makes stop a no-op if start never created one.
        if (C._access$3400(outer) != null) {
            C._access$3400(outer).scheduleStop();

            C._access$6000(outer).removeMessageListener(C._access$5900(outer));
            // The adapter is cleared after removal, so the next start builds a new one.
            C._access$5902(outer, null);
            outer.stopOwnPositionMessageListener();
        }
    }

    protected void startNotificationImpl(List<TicketListener> listeners) {
        if (!C._access$6100(outer).isIntegrationMode()) {
            outer.startOwnPositionMessageListenerIfNeed();
            // The message adapter is registered before the notifier is created and filled with the
            // current listeners.
            C._access$5902(outer, new ShiftingMessageListenerAdapter(new EnqueuingTicketListener(outer, null)));
            C._access$6300(outer).addMessageListener(STRINGS[1], C._access$5900(outer), outer.computeMessageSelector(
                    false));

            C._access$3402(outer, new SingleQueueEventNotifier(STRINGS[0]));
            for (TicketListener listener : listeners) {
                C._access$3400(outer).addListener(listener);
                if (C.z != 0)
                    break;
            }
            Task.runTask(C._access$3400(outer));
        }
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1a;
        }
        return chars;
    }

    // XORs each char with a key cycling over five values
    private static String unmask(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 103;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
