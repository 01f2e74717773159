/*
 * Remote call that fetches messages not yet acknowledged for the current session user.
 * getHomeClass names MessageFacadeHome, and doCall casts the bean to MessageFacadeRemote and
 * stores the returned array. getResult hands that array back and gives null until doCall has
 * completed.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.TransportProxy;

import fip.message.common.IMessage;
import fip.message.etier.messagefacade.MessageFacadeHome;
import fip.message.etier.messagefacade.MessageFacadeRemote;

import javax.ejb.EJBObject;

final class NotAcknowledgedMessagesCall extends com.calravik.connector.core.concurrent.SlsbCallCommand {
    private IMessage[] result;


    /*package*/ final OrderPlacementService owner;
    /*package*/ NotAcknowledgedMessagesCall(OrderPlacementService owner, TransportProxy proxy,
                                        com.calravik.connector.core.concurrent.CommandListener listReference) {
        super(proxy, listReference);
        this.owner = owner;
    }

        @Override
    protected Class getHomeClass() {
        return MessageFacadeHome.class;
    }

    @Override
    protected void doCall(final EJBObject ejb) throws Throwable {
        // The user id is read from the owner's account data at call time, while FILTER is a fixed
        // string built once when the class loads.
        result = ((MessageFacadeRemote) ejb)
            .getNotAcknowledgedMessages(owner.accountData().getCurrentSessionUserId(), FILTER);
    }

    public IMessage[] getResult() {
        return result;
    }

    private static final String FILTER;
    static {
        FILTER = xorString(xorChars(""));
    }private static char[] xorChars(String stuff) {
        char[] chars = stuff.toCharArray();
        // A one-character input gets an extra XOR with 71 before xorString runs.
        if( chars.length < 2 ) chars[0] ^= 71;
        return chars;
    }    private static String xorString(char[] str) {
        // The keys cycle by index modulo 5; the array is changed in place and the resulting string
        // is interned.
        for (int i = 0, len = str.length; i < len; i++) {
            str[i] ^= i % 5 == 0 ? 120 : i % 5 == 1 ? 21 : i % 5 == 2 ? 1 :
                    i % 5 == 3 ? 4 : 71;
        }

        return new String(str).intern();
    }
}
