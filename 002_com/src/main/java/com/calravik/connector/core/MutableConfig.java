package com.calravik.connector.core;

import com.calravik.connector.Config;

/**
 * A {@link Config} whose url, login and password change with each start of the connector.
 */
public interface MutableConfig extends Config {

    void setUrl(String url);

    void setLogin(String login);

    void setPassword(char[] password);
}
