/*
 * Reads and writes the current user's key-value settings on a remote customer-configuration
 * service. The user id always comes from the transport session. Writes are checked locally against
 * the count and size limits before any remote call. A RemoteException is logged and rethrown as an
 * unchecked RecoverableException, so callers see no checked exception.
 */
package com.calravik.connector.user.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.user.CustomerConfiguration;
import com.calravik.core.RecoverableException;
import com.google.common.base.Preconditions;

import fip.customers.etier.config.CustomerConfigurationHome;
import fip.customers.etier.config.CustomerConfigurationRemote;

import java.rmi.RemoteException;
import java.util.Map;

public class CustomerConfigurationImpl extends AbstractService implements CustomerConfiguration {


    public CustomerConfigurationImpl(ServiceEnvironment env) {
        super(env);
    }

    /**
     * The three limits match the constraints documented on CustomerConfiguration.setUserConfig.
     */
    private static final int PARAMS_MAX_COUNT = 100;
    private static final int PARAM_NAME_MAX_LENGTH = 100;
    private static final int PARAM_VALUE_MAX_LENGTH = 4000;

    @Override
    public Map<String, String> getUserConfig() {
        // The user is the session owner, so one user cannot read another user's settings through
        // this method.
        long userId = getTransportProxy().getSession().getUserId();
        try {
            return getCustomerConfiguration().getUserConfig(userId);
        } catch (RemoteException ex) {
            // RecoverableException is usable as a RuntimeException here, so the interface needs no
            // throws clause.
            RuntimeException ex1 = new RecoverableException("Cannot get user config for userId=" + userId, ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        }
    }

    @Override
    public void setUserConfig(Map<String, String> userSettings) {
        // Validation runs first, so an invalid map never triggers a session lookup or a remote
        // call.
        checkUserConfig(userSettings);
        long userId = getTransportProxy().getSession().getUserId();
        try {
            getCustomerConfiguration().setUserConfig(userId, userSettings);
        } catch (RemoteException ex) {
            RuntimeException ex1 = new RecoverableException("Cannot set user config for userId=" + userId, ex);
            error(ex1.getMessage(), ex1);
            throw ex1;
        }
    }

    private CustomerConfigurationRemote getCustomerConfiguration() {
        // The remote object is requested from the transport proxy on every call rather than cached
        // in a field.
        return (CustomerConfigurationRemote) getTransportProxy().createRemoteObject(CustomerConfigurationHome.class);
    }

    private void checkUserConfig(Map<String, String> userSettings) {
        // Guava's checkArgument throws IllegalArgumentException: a map with 101 entries fails, and
        // one with exactly 100 passes. An empty map passes every check.
        Preconditions.checkArgument(userSettings.size() <= PARAMS_MAX_COUNT,
                "Can't store more than %s parameters in user config", PARAMS_MAX_COUNT);

        for (Map.Entry<String, String> entry : userSettings.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            // A null key fails with NullPointerException. A null value is allowed by the check
            // below.
            Preconditions.checkNotNull(name,
                    "Can't store parameter with name equals null");
            Preconditions.checkArgument(name.length() <= PARAM_NAME_MAX_LENGTH,
                    "Can't store parameter with name length more than %s,name=%s", PARAM_NAME_MAX_LENGTH, name);
            Preconditions.checkArgument((value == null) || value.length() <= PARAM_VALUE_MAX_LENGTH,
                    "Can't store parameter with value length more than %s,value=%s", PARAM_VALUE_MAX_LENGTH, value);
            // The key must equal its own upper-cased form: "THEME_1" passes, because digits and
            // underscores are unchanged, while "Theme" fails.
            Preconditions.checkArgument(name.equals(name.toUpperCase()),
                    "Property name=%s isn't in upper case", name);
        }
    }
}
