/*
 * Contract for one getAndSet call taking and returning a LoginExecutorSupplier.
 */
package com.calravik.connector.core;

public interface LoginExecutorAware {
    public LoginExecutorSupplier getAndSet(LoginExecutorSupplier loginExecutorSupplier);
}
