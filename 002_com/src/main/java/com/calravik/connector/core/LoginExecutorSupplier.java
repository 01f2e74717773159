package com.calravik.connector.core;

import com.calravik.common.concurrent.DaemonThreadFactory;
import com.google.common.base.Supplier;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads one login or reconnect runs its remote calls on; made on first use.
 */
public class LoginExecutorSupplier implements Supplier<ExecutorService> {

    private ExecutorService executor;

    @Override
    public synchronized ExecutorService get() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(new DaemonThreadFactory("LoginExecutor"));
        }
        return executor;
    }
}
