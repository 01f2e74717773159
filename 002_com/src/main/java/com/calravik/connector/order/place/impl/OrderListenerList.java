/*
 * Starts and stops order message delivery for an OrderPlacementService. On start it sets up
 * messaging on the owner, wraps an OrderMessageListener in a ShiftingMessageListenerAdapter,
 * builds a message selector and registers the adapter. Stopping undoes these steps, and it also
 * runs when registration fails. The adapter lives in the owner's orderAdapter field, which both
 * paths share.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.ManagedListenerList;
import com.calravik.connector.core.ShiftingMessageListenerAdapter;
import com.calravik.connector.order.place.OrderListener;
import com.google.common.primitives.Longs;

import java.util.List;

class OrderListenerList extends ManagedListenerList<OrderListener> {


    /*package*/ final OrderPlacementService owner;
    /*package*/ OrderListenerList(OrderPlacementService owner) {
        this.owner = owner;
    }

    @Override
    protected void startNotificationImpl(final List<OrderListener> currentListeners) {
        // Messaging is initialised before the adapter is registered; stopNotificationImpl calls
        // cleanupOrderMessaging to match it.
        owner.initOrderMessaging();
        owner.orderAdapter = new ShiftingMessageListenerAdapter( new OrderMessageListener(owner, null));

        final long partyId = owner.accountData().getBusinessPartyId();
        String msgFilter;
        // Integration mode and dealing desk sessions get a selector based on the issuing session
        // users; every other session gets one based on the business party id.
        if( owner.accountData().isIntegrationMode()
            || owner.accountData().isSessionInDealingDesk() ) {
            final List<Long> sessionUserIds = Longs.asList(owner.getSessionUserIds());
            long userId = owner.accountData().getCurrentSessionUserId();
            // The not-pending variant applies only in integration mode when the named system
            // property is not true. Dealing desk sessions, and integration mode with the property
            // set, get the issuer-based selector.
            msgFilter = owner.accountData().isIntegrationMode() && !Boolean.getBoolean(STRINGS[13])
                ? OrderPlacementService.notPendingIssuerBasedSelector(sessionUserIds, userId)
                : OrderPlacementService.issuerBasedMessageSelector(sessionUserIds, userId);
            owner.logInfo(STRINGS[7] + msgFilter);
        }
        else {
            owner.logInfo(STRINGS[12] + partyId + ""
                                    + STRINGS[3]
                                    + STRINGS[10]);
            // The base selector embeds the party id twice. Two system properties may then wrap it
            // with the current session user id, and the first one wins if both are true.
            msgFilter = STRINGS[8] + partyId + STRINGS[5]
                                                    + STRINGS[4] + ""
                                                    + partyId;

            if ( Boolean.getBoolean(STRINGS[9]) ) {
                msgFilter = OrderPlacementService.masterRtOrIbMessageSelector(msgFilter, owner.accountData().getCurrentSessionUserId());
                owner.logInfo(STRINGS[11] + msgFilter);
            }
            else if ( Boolean.getBoolean(STRINGS[2]) ) {
                msgFilter = OrderPlacementService.slaveRtOrIbMessageSelector(msgFilter, owner.accountData().getCurrentSessionUserId());
                owner.logInfo(STRINGS[6] + msgFilter);
            }
        }
        try {
            owner.orderCoreListManager().addMessageListener(STRINGS[0],
                                                          owner.orderAdapter,
                                                          msgFilter);
        }
        catch (Exception e) {
            // Without a registered listener there is nothing to redeliver to: undo the set-up and report it.
            stopNotificationImpl();
            throw e;
        }

        // Configured redelivery runs only after registration has succeeded, because a failed
        // registration throws before reaching this point.
        if(owner.configuration().isMessageRedeliveredOnStartup()) {
            owner.deliverAllNotAcknowledgedMessages();
        }
    }

    @Override
    protected void onListenerAdding(final OrderListener listener) {
    }

    @Override
    protected void onListenerRemoving(final OrderListener listener) {
    }

    @Override
    protected void stopNotificationImpl() {
        // Stops the adapter before deregistering it, then clears the shared field and cleans up
        // messaging; orderAdapter must already be set by startNotificationImpl.
        owner.orderAdapter.stopNotification();
        owner.orderCoreListManager().removeMessageListener(owner.orderAdapter);
        owner.orderAdapter = null;
        owner.cleanupOrderMessaging();
    }

    /**
     * Holds the listener name, three system property names, and the log prefixes and selector
     * parts, all built once when the class loads.
     */
    private static final String[] STRINGS;
    static {
        STRINGS = new String[] {
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars(""))};
    }
    private static char[] xorChars(String stuff) {
        char[] chars = stuff.toCharArray();
        // A one-character input gets an extra XOR with 19 first.
        if( chars.length == 1 ) chars[0] ^= 19;
        return chars;
    }    private static String xorString(char[] str) {
        // The keys cycle by index modulo 5; the array is changed in place and the resulting string
        // is interned.
        for (int i = 0, len = str.length; i < len; i++) {
            str[i] ^= i % 5 == 0 ? 53 : i % 5 == 1 ? 92 : i % 5 == 2 ? 76 :
                    i % 5 == 3 ? 61 : 19;
        }

        return new String(str).intern();
    }
}
