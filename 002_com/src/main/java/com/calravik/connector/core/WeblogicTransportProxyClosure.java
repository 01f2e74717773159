/*
 * Receives IReconnector availability callbacks, logs a fixed message through
 * WeblogicTransportProxy.access$000() and forwards the event to the owning proxy. Availability
 * goes to onServiceAvailable and loss goes to onConnectionLost.
 */
package com.calravik.connector.core;

import fip.utils.core.serviceholder.IReconnector;

class WeblogicTransportProxyClosure
    implements IReconnector
{
    /** Backlink (parent) reference */
    final WeblogicTransportProxy proxy;
    /**
     * Both messages are built once at class load by toChars and then applyMask. Index 0 is logged
     * when the service becomes available and index 1 when it is lost.
     */
    private static final String[] MESSAGES = { applyMask(toChars("")), applyMask(toChars("")) };

    WeblogicTransportProxyClosure (WeblogicTransportProxy proxy)
    {
        this.proxy = proxy;
    }

    @Override
    public void onServiceAvailable ()
    {
        WeblogicTransportProxy.access$000().info(MESSAGES[0]);

        this.proxy.onServiceAvailable();
    }

    @Override
    public void onServiceNotAvailable ()
    {
        WeblogicTransportProxy.access$000().info(MESSAGES[1]);

        this.proxy.onConnectionLost();
    }

    private static char[] toChars (String msg) { char[] r = msg.toCharArray(); if (r.length == 1) r[0] ^= '/'; return r; }
    /**
     * XORs each character in place with a key that repeats every five positions, then returns the
     * interned string.
     */
    private static String applyMask (char[] chars) { for (int i = 0, ll = chars.length; ll > i; i++) { chars[i] ^= i % 5 == 0 ? 'B' : i % 5 == 1 ? 'e' : i % 5 == 2 ? 'k' : i % 5 == 3 ? '&' : '/'; } return new String(chars).intern(); }
}
