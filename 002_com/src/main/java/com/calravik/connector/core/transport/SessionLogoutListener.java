/*
 * Watches logout messages for one client session and calls the handler once its own session id
 * appears. Each ObjectMessage holds a list whose first element is a Session. A numeric string
 * property selects the password-change case, and a boolean property with a two-element list marks
 * a force logout whose second element lists session ids. Anything else is treated as a session
 * timeout. A match, or finish, clears isActive so later messages are dropped. Any exception while
 * reading a message is logged and not rethrown.
 */
package com.calravik.connector.core.transport;

import com.calravik.connector.ConnectionEventListener;
import com.calravik.connector.core.TransportProxy;

import fip.customers.common.IUserConstants;
import fip.customers.common.Session;

import java.util.ArrayList;
import java.util.List;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SessionLogoutListener implements MessageListener {

    private static final Logger logger = LoggerFactory.getLogger(SessionLogoutListener.class);

    private final TransportProxy.Session session;
    private final SessionEvents logoutHandler;

    /**
     * Volatile because onMessage runs on the JMS delivery thread, while finish may be called from
     * another thread.
     */
    private volatile boolean isActive = true;

    private static final String[] STRINGS = {decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars(""))};

    private SessionLogoutListener(TransportProxy.Session session, SessionEvents logoutHandler) {
        this.session = session;
        this.logoutHandler = logoutHandler;
    }

    // Package-level entry to the private constructor; the last argument is ignored.
    SessionLogoutListener(TransportProxy.Session session, SessionEvents logoutHandler, Void ignored) {
        this(session, logoutHandler);
    }

    @Override
    public void onMessage(Message message) {
        try {
            // Messages of other types, and any message after deactivation, are ignored without
            // logging.
            if (message instanceof ObjectMessage && isActive) {
                ObjectMessage objectMessage = (ObjectMessage) message;
                List result = (ArrayList) objectMessage.getObject();
                IUserConstants.LogoutReason logoutReason = getLogoutReason(objectMessage.getStringProperty(STRINGS[5]));

                /// Logout due to password change
                if (logoutReason == IUserConstants.LogoutReason.PASSWORD_CHANGED) {
                    // In this case only the first element's session id is compared.
                    Long sessionId = ((Session) result.get(0)).getSessionId();
                    if (onLogout(sessionId, ConnectionEventListener.LogoutReason.PASSWORD_CHANGED)) {
                        logger.info(STRINGS[0]);
                    }
                    return;
                }

                /// Handle force logout
                boolean isReleated = objectMessage.getBooleanProperty(STRINGS[4]);
                // The flag alone is not enough: a flagged message whose list does not have exactly
                // two elements falls through to the timeout path.
                if (isReleated && result.size() == 2) {
                    List<Long> deleteResult = (List<Long>) result.get(1);
                    // Stops at the first matching id; a list without this session's id ends
                    // handling with no timeout check.
                    for (Long sessionId : deleteResult) {
                        if (onLogout(sessionId, ConnectionEventListener.LogoutReason.FORCE_LOGOUT)) {
                            logger.info(STRINGS[2]);
                            return;
                        }
                    }
                    return;
                }

                /// Handle logout due to session timeout
                long sessionId = ((Session) result.get(0)).getSessionId();
                if (onLogout(sessionId, ConnectionEventListener.LogoutReason.SESSION_TIMEOUT)) {
                    logger.info(STRINGS[3]);
                }
            }
        } catch (Exception e) {
            logger.error(STRINGS[1], e);
        }
    }

    private boolean onLogout(long sessionId, ConnectionEventListener.LogoutReason reason) {
        // isActive is cleared before the handler runs, so messages delivered afterwards are
        // ignored.
        if (session.getId() == sessionId) {
            isActive = false;
            logoutHandler.onLogout(reason, sessionId);
            return true;
        }
        return false;
    }

    private IUserConstants.LogoutReason getLogoutReason(String reason) {
        IUserConstants.LogoutReason result = IUserConstants.LogoutReason.UNKNOWN;

        if (reason != null) {
            // Non-numeric text makes Short.valueOf throw NumberFormatException, which onMessage
            // logs. Any code other than the password-change id stays UNKNOWN.
            short code = Short.valueOf(reason);
            if (code == IUserConstants.LogoutReason.PASSWORD_CHANGED.getId()) {
                result = IUserConstants.LogoutReason.PASSWORD_CHANGED;
            }
        }
        return result;
    }

    public void finish() {
        isActive = false;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x11;
        }
        return chars;
    }

    // Decodes an entry of the string table.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 12;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
