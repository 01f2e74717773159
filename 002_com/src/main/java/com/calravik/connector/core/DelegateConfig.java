/*
 * Wraps a Config so that the URL, login and password can be changed, while every other setting is
 * read from the wrapped Config. The three values are copied from the delegate once at construction
 * and kept in volatile fields. Setter calls are therefore visible to other threads but never reach
 * the delegate. mutate returns an existing MutableConfig unchanged and wraps anything else.
 */
package com.calravik.connector.core;

import com.calravik.connector.Config;
import com.calravik.connector.RecoverableCommandExecutorConfig;
import com.calravik.connector.ThreadPoolConfig;

import java.util.Arrays;

public final class DelegateConfig implements MutableConfig {

    private final Config delegate;

    /**
     * volatile makes a newly assigned reference visible to other threads, not later writes into
     * the same char array.
     */
    private volatile char[] password;
    private volatile String login;
    private volatile String url;

    private DelegateConfig(Config delegate) {
        this.delegate = delegate;
        this.password = delegate.getPassword();
        this.login = delegate.getLogin();
        this.url = delegate.getUrl();
    }

    /**
     * Passing in a MutableConfig returns that same object, so repeated mutate calls never stack
     * wrappers.
     */
    public static MutableConfig mutate(Config config) {
        return config instanceof MutableConfig ? (MutableConfig) config : new DelegateConfig(config);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getLogin() {
        return login;
    }

    @Override
    public void setLogin(String login) {
        this.login = login;
    }

    @Override
    public char[] getPassword() {
        return password;
    }

    @Override
    public void setPassword(char[] password) {
        // The caller's array is stored as given, and later changes to it show through getPassword.
        this.password = password;
    }

    @Override
    public void clearPassword() {
        delegate.clearPassword();
        // The delegate is cleared first, then whatever array this wrapper holds now, which after
        // setPassword is the replacement; a null password makes Arrays.fill throw
        // NullPointerException.
        Arrays.fill(password, (char) 0);
    }

    @Override
    public boolean isStandby() {
        // Unlike the three copied values, forwarded settings always reflect the delegate's current
        // state.
        return delegate.isStandby();
    }

    @Override
    public boolean isMessageAcknowledgementRequired() {
        return delegate.isMessageAcknowledgementRequired();
    }

    @Override
    public boolean isMessageRedeliveredOnStartup() {
        return delegate.isMessageRedeliveredOnStartup();
    }

    @Override
    public String getQuoteLogger() {
        return delegate.getQuoteLogger();
    }

    @Override
    public ThreadPoolConfig getInboundThreadPoolConfig() {
        return delegate.getInboundThreadPoolConfig();
    }

    @Override
    public ThreadPoolConfig getOutboundThreadPoolConfig() {
        return delegate.getOutboundThreadPoolConfig();
    }

    @Override
    public RecoverableCommandExecutorConfig getRecoverableExecutorConfig() {
        return delegate.getRecoverableExecutorConfig();
    }

    @Override
    public String getBeaHome() {
        return delegate.getBeaHome();
    }

    @Override
    public String getPolicy() {
        return delegate.getPolicy();
    }

    @Override
    public String getCacerts() {
        return delegate.getCacerts();
    }

    @Override
    public String getProperty(String propName, String systemPropKey) {
        return delegate.getProperty(propName, systemPropKey);
    }
}
