package com.calravik.connector.order.place.impl;

import com.calravik.common.lang.JmxSystemProperty;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class MaxOrderInBatchSupplier implements Supplier<Integer> {
    private static final String BATCH_SIZE_PROPERTY_NAME;
    private static final int DEFAULT_MAX_ORDER_IN_BATCH = 5;
    private final JmxSystemProperty<Integer> jmxSystemProperty;
    private final ExecutorService executorService;
    private final long timeout;
    private volatile boolean shouldRequestInNextTime;
    final d outer;
    private static final String[] strings;

    static {
        BATCH_SIZE_PROPERTY_NAME = toText(toChars(""));
        strings = new String[] {
                toText(toChars("")),
                toText(toChars("")),
                toText(toChars("")),
                toText(toChars("")),
                toText(toChars("")),
                toText(toChars(""))};
    }

    MaxOrderInBatchSupplier(final d outer, final ExecutorService executorService) {
        this.outer = outer;
        this.jmxSystemProperty = JmxSystemProperty.get(MaxOrderInBatchSupplier.strings[0], -1);
        this.timeout = Long.getLong(MaxOrderInBatchSupplier.strings[1], 300L);
        this.shouldRequestInNextTime = true;
        this.executorService = Preconditions.checkNotNull(executorService, MaxOrderInBatchSupplier.strings[2]);
    }

    MaxOrderInBatchSupplier(final d outer, final ExecutorService executorService, final ClosePositionCallback accessMarker) {
        this(outer, executorService);
    }

    private int computeFromSystemProperty() {
        int maxSize = this.jmxSystemProperty.getValue();
        // A negative property value means the batch size is asked from the server.
        if (maxSize < 0) {
            maxSize = this.computeFromEjb(DEFAULT_MAX_ORDER_IN_BATCH);
        }
        return maxSize;
    }

    public Integer get() {
        return this.computeFromSystemProperty();
    }

    private Integer computeFromEjb(final int defaultValue) {
        if (this.shouldRequestInNextTime) {
            Future<Integer> future = null;
            try {
                future = this.executorService.submit(new MaxOrderInBatchCall(this));
                return future.get(this.timeout, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException ex) {
                d._access$4100(this.outer).warn(MaxOrderInBatchSupplier.strings[4], defaultValue, ex);
                Thread.currentThread().interrupt();
            }
            catch (ExecutionException ex) {
                this.shouldRequestInNextTime = false;
                d._access$4200(this.outer).warn(MaxOrderInBatchSupplier.strings[5], defaultValue, ex);
            }
            catch (TimeoutException ex) {
                future.cancel(true);
                this.shouldRequestInNextTime = false;
                d._access$4300(this.outer).warn(MaxOrderInBatchSupplier.strings[3], this.timeout, defaultValue);
            }
        }
        return defaultValue;
    }

    // First step of decoding an obfuscated string literal.
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '\u0012';
        }
        return charArray;
    }

    // Second step: XORs each character with a repeating five-character key.
    private static String toText(final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final char ch = chars[i];
            final char key;
            switch (i % 5) {
                case 0: {
                    key = '\u0006';
                    break;
                }
                case 1: {
                    key = 'J';
                    break;
                }
                case 2: {
                    key = '3';
                    break;
                }
                case 3: {
                    key = '[';
                    break;
                }
                default: {
                    key = '\u0012';
                    break;
                }
            }
            chars[i] = (char)(ch ^ key);
        }
        return new String(chars).intern();
    }
}
