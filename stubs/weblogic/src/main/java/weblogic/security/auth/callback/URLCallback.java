/*
 * Stand-in for the WebLogic client class of this name (WebLogic is proprietary and served by no
 * registry): only the members that 002_com calls.
 */
package weblogic.security.auth.callback;

import javax.security.auth.callback.Callback;

/**
 * Asks the login's callback handler for the URL of the server to log in to.
 */
public class URLCallback implements Callback {

    private String url;

    public void setURL(String url) {
        this.url = url;
    }
}
