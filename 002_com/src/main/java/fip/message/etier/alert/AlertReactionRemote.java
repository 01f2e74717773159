/*
 * Declares the remote EJB contract for reacting to alerts singly or in bulk and for raising new
 * alerts, along with the exceptions those calls throw. Clients get an instance from
 * AlertReactionHome.create(), and every method can throw RemoteException. The bulk form takes a
 * set of alert ids plus a request UUID and may throw TooManyAlertsException. getMaxAlertsAtOnce
 * exposes a bulk limit to callers. The nested exceptions keep the offending alert id, reaction or
 * limit as fields, so a caller can read them without parsing the message.
 */
package fip.message.etier.alert;

import com.calravik.core.UnknownEntityException;

import fip.message.common.Alert;

import java.rmi.RemoteException;
import java.util.Set;
import java.util.UUID;

import javax.ejb.EJBObject;

@SuppressWarnings({"RedundantThrows"})
public interface AlertReactionRemote extends EJBObject {
    // The JNDI name of the JMS topic associated with alerts, shared as a constant through this
    // interface.
    String ALERT_JMS_TOPIC = "weblogic.fip.jms.AlertsTopic";

    @SuppressWarnings({"MagicNumber"})
    /**
     * reaction processing
     * @param alertId alert Identifier
     * @param reaction Alert.Reaction
     * @throws ReactionUnknownException throw if reaction is not in the list of available ones
     * @throws AlertUnknownException throw if alert does not exist for alertId
     */
    void react(long alertId, Alert.Reaction reaction) throws ReactionUnknownException, AlertUnknownException, RemoteException;

    // bulk processing
    int getMaxAlertsAtOnce() throws RemoteException;

    // Set semantics mean a duplicate alert id is passed only once.
    void react(Set<Long> alertIds, Alert.Reaction reaction, UUID requestId) throws RemoteException, TooManyAlertsException;

    // Raises an alert for the given market maker, dealing desk, currency pair and alert type, with
    // a title, text and the reactions a recipient may choose from.
    Alert alert(long marketMakerId, long dealingDeskId, long currencyPairId, long alertTypeId, String title, String text, Set<Alert.Reaction> allowedReactions) throws RemoteException;

    class TooManyAlertsException extends Exception {
        private static final long serialVersionUID = 1;
        private final int maxAlertAtOnce;

        public TooManyAlertsException(int currentAlertSize, int maxAlertAtOnce) {
            // Both sizes go into the message, for example 120 and 100 give
            // "TooManyAlertsException{currentAlertSize=120, maxAlertAtOnce=100}", but only the
            // limit is kept as a field.
            super("TooManyAlertsException{" +
                    "currentAlertSize=" + currentAlertSize +
                    ", maxAlertAtOnce=" + maxAlertAtOnce +
                    '}');
            this.maxAlertAtOnce = maxAlertAtOnce;
        }

        public int getMaxAlertAtOnce() {
            return maxAlertAtOnce;
        }
    }

    class AlertUnknownException extends UnknownEntityException {
        private static final long serialVersionUID = 1;
        private final long id;

        public AlertUnknownException(long id) {
            // The id is appended in decimal, so id 42 yields "unknown alert N 42".
            super("unknown alert N " + id);
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }

    class ReactionUnknownException extends UnknownEntityException {
        private static final long serialVersionUID = 1;
        private final Alert.Reaction reaction;

        public ReactionUnknownException(Alert.Reaction reaction) {
            // The reaction is rendered with string concatenation, so a null reaction gives
            // "unknown reaction N null" rather than an exception.
            super("unknown reaction N " + reaction);
            this.reaction = reaction;
        }

        public Alert.Reaction getReaction() {
            return reaction;
        }
    }
}
