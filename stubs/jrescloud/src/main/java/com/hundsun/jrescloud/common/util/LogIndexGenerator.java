// Stand-in for JRESCloud's com.hundsun.jrescloud.common.util.LogIndexGenerator (not served by any
// registry): one process-wide counter that numbers the log records.
package com.hundsun.jrescloud.common.util;

import java.util.concurrent.atomic.AtomicInteger;

public final class LogIndexGenerator {

    private static final LogIndexGenerator INSTANCE = new LogIndexGenerator();

    private final AtomicInteger index = new AtomicInteger();

    private LogIndexGenerator() {
    }

    public static LogIndexGenerator get() {
        return INSTANCE;
    }

    public int nextIdx() {
        return index.incrementAndGet();
    }
}
