/*
 * Manages account listeners, starting and stopping the message plumbing that feeds them when
 * notification is switched on or off. Start builds a SingleQueueEventNotifier, attaches the
 * current listeners and runs it as a Task. It then wraps an EnqueuingLiquidationListener and an
 * AccountChangeListener in ShiftingMessageListenerAdapter instances and registers both with the
 * transport. Stop undoes this through the same outer accessors. Listeners added or removed later
 * go straight to that notifier.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.view.AccountListener;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ManagedListenerList;
import com.calravik.connector.core.ShiftingMessageListenerAdapter;
import com.calravik.connector.core.SingleQueueEventNotifier;
import com.calravik.connector.core.Task;

import java.util.List;

@SuppressWarnings("all")
class AccountListenerList extends ManagedListenerList<AccountListener> {
    final C outer;
    /**
     * Built once at class load. Entry 1 names the event notifier, and entries 0 and 2 are the
     * first argument given to addMessageListener.
     */
    private static final String[] STRINGS = new String[]{
            unmask(toChars("")),
            unmask(toChars("")),
            unmask(toChars("")),
    };

    private AccountListenerList(C outer) {
        super();
        this.outer = outer;
    }

    AccountListenerList(C outer, IdLabelFunction unused) {
        this(outer);
    }

    protected void startNotificationImpl(List<AccountListener> listeners) {
        // The integration-mode flag picks the selector for both registrations. Outside integration
        // mode the outer object's own position listener is started first.
        boolean useBrokerId = C._access$6400(outer).isIntegrationMode();
        if (!useBrokerId) {
            outer.startOwnPositionMessageListenerIfNeed();
        }
        C._access$3502(outer, new SingleQueueEventNotifier(STRINGS[1]));
        for (AccountListener listener : listeners) {
            C._access$3500(outer).addListener(listener);
            if (C.z != 0) {
                AbstractService.z = !AbstractService.z;
                break;
            }
        }
        // The notifier is running, with every current listener attached, before either message
        // listener is registered.
        Task.runTask(C._access$3500(outer));
        // The liquidation listener's selector comes from _access$6500 and the account-change
        // listener's from computeMessageSelector, each given the same flag.
        String messageSelector = C._access$6500(outer, useBrokerId);
        C._access$702(outer, new EnqueuingLiquidationListener(outer));
        C._access$6702(outer, new ShiftingMessageListenerAdapter(C._access$700(outer)));
        C._access$6800(outer).addMessageListener(STRINGS[2], C._access$6700(outer), messageSelector);

        C._access$802(outer, new AccountChangeListener(outer));
        C._access$7002(outer, new ShiftingMessageListenerAdapter(C._access$800(outer)));
        C._access$7100(outer).addMessageListener(STRINGS[0], C._access$7000(outer),
                outer.computeMessageSelector(useBrokerId));

        // This step comes last, so both adapters are registered before it runs.
        if (C._access$7200(outer).isMessageRedeliveredOnStartup()) {
            outer.deliverAllNotAcknowledgedMessages();
        }
    }

    protected void stopNotificationImpl() {
        // The notifier check makes stop a no-op when start never ran.
        if (C._access$3500(outer) != null) {
            C._access$3500(outer).scheduleStop();

            // The account-change adapter is removed from the transport before it is stopped, then
            // cleared so the next start creates a new one.
            C._access$7300(outer).removeMessageListener(C._access$7000(outer));
            C._access$7000(outer).stopNotification();
            C._access$7002(outer, null);

            // The liquidation adapter is stopped first, then removed, then cleared.
            C._access$6700(outer).stopNotification();
            C._access$7400(outer).removeMessageListener(C._access$6700(outer));
            C._access$6702(outer, null);
            outer.stopOwnPositionMessageListener();
        }
    }

    /**
     * There is no null check, so this relies on the notifier from startNotificationImpl being in
     * place.
     */
    protected void onListenerAdding(AccountListener listener) {
        C._access$3500(outer).addListener(listener);
    }

    protected void onListenerRemoving(AccountListener listener) {
        C._access$3500(outer).removeListener(listener);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1e;
        }
        return chars;
    }

    // XORs each char with a key cycling over five values
    private static String unmask(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 53;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 30;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
