package com.calravik.connector.core;

import java.util.concurrent.Callable;

/**
 * Holds a login and the given password array (stored by reference, not copied) and passes both to
 * proxy.sessionLogin when call runs. Exceptions propagate, and the result is always null.
 */
class AbstractTransportProxyClosure2 implements Callable<Void>
{
    final String login;
    final char password[];
    final AbstractTransportProxy proxy;

    AbstractTransportProxyClosure2(AbstractTransportProxy proxy, String s, char ac[])
    {
        this.proxy = proxy;
        login = s;
        password = ac;
    }

    @Override
    public Void call() throws Exception
    {
        proxy.sessionLogin(login, password);
        return null;
    }
}
