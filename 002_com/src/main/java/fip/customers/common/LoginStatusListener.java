/*
 * Receives login and logout events for sessions, with a logout form that takes many session ids at
 * once.
 */
package fip.customers.common;

import java.util.EventListener;

public interface LoginStatusListener extends EventListener {
    public void onLogin(Session session);

    public void onLogout(Session session);

    public void onLogout(long[] sessionIds);
}
