/*
 * Records the last executed and last rejected order ids with their times, and exposes them as a
 * platform MBean through aTMBean. The setters are called from elsewhere. The volatile fields make
 * each write visible to MBean readers, but an id and its time are set by separate calls. A reader
 * can therefore see the new id with the old time. Ids start at -1 and times at 0 until first set.
 * register and unregister delegate to the provider built around this instance.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.common.lang.PlatformMBeanProvider;

public class aT implements aTMBean {

    /**
     * Boolean.getBoolean is true only when the named system property equals "true", ignoring case;
     * the value is fixed once at class initialization.
     */
    public static final boolean ORDER_MONITOR_ENABLED = Boolean.getBoolean(decode(toChars("")));
    /**
     * A value of -1 means no executed order has been recorded yet; lastRejectedOrder uses the same
     * rule.
     */
    private volatile long lastExecutedOrder = -1;
    private volatile long lastRejectedOrder = -1;
    private volatile long lastExecutedTime;
    private volatile long lastRejectedTime;
    private final PlatformMBeanProvider mBeanProvider = new MBeanNameProvider(this);
    public static final String ORDER_MONITOR_OBJECT_NAME;
    private static final String[] strings = {decode(toChars("")), decode(toChars(""))};

    static {
        ORDER_MONITOR_OBJECT_NAME = decode(toChars(""));
    }

    public void register() {
        // Must run before unregister has anything to remove; the provider receives this instance
        // as the bean to register.
        mBeanProvider.register(this, "", strings[0]);
    }

    public void unregister() {
        mBeanProvider.unregister("", strings[1]);
    }

    @Override
    public long getLastExecutedOrder() {
        return lastExecutedOrder;
    }

    @Override
    public long getLastExecutedTime() {
        return lastExecutedTime;
    }

    public void setLastExecutedTime(long lastExecutedTime) {
        // Set separately from setLastExecutedOrder, so callers should update both to keep the pair
        // consistent.
        this.lastExecutedTime = lastExecutedTime;
    }

    public void setLastExecutedOrder(long lastExecutedOrder) {
        this.lastExecutedOrder = lastExecutedOrder;
    }

    @Override
    public long getLastRejectedOrder() {
        return lastRejectedOrder;
    }

    @Override
    public long getLastRejectedTime() {
        return lastRejectedTime;
    }

    public void setLastRejectedTime(long lastRejectedTime) {
        // Paired with setLastRejectedOrder, in the same way as the executed pair.
        this.lastRejectedTime = lastRejectedTime;
    }

    public void setLastRejectedOrder(long lastRejectedOrder) {
        this.lastRejectedOrder = lastRejectedOrder;
    }

    private static char [] toChars(String str) {
        final char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 35);
        }
        return chars;
    }

    private static String decode(char[] chars) {
        // Each char is XORed in place with one of five constants chosen by index modulo 5, then
        // the result is interned.
        for (int i = 0, length = chars.length; i < length; i++) {
            final char c = chars[i];
            switch(i % 5) {
                case 0: chars[i] = (char) (c ^ 29); break;
                case 1: chars[i] = (char) (c ^ 112); break;
                case 2: chars[i] = (char) (c ^ 53); break;
                case 3: chars[i] = (char) (c ^ 95); break;
                default: chars[i] = (char) (c ^ 35);
            }
        }
        return new String(chars).intern();
    }
}
