/*
 * Records that a reaction was taken on an alert: the alert, the id of the issuer, and the reaction
 * chosen. The alert and the reaction must be non-null, and the constructor throws
 * NullPointerException otherwise. All fields are final, so a built instance does not change.
 * Equality and hashing cover all three fields, so the same issuer and reaction on alerts that
 * differ in any field, including the timestamp, do not match.
 */
package fip.message.common;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.concurrent.Immutable;

@Immutable
public class AlertDone implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Alert alert;
    private final long issuerId;
    private final Alert.Reaction resultReaction;

    public AlertDone(Alert alert, long issuerId, Alert.Reaction resultReaction) {
        // checkNotNull returns its argument, so the check and the assignment happen in one step.
        this.alert = Preconditions.checkNotNull(alert, " alert can not be null here");
        this.issuerId = issuerId;
        // The reaction chosen is stored as given.
        this.resultReaction = Preconditions.checkNotNull(resultReaction, " resultReaction can not be null here");
    }

    public Alert getAlert() {
        return alert;
    }

    public long getIssuerId() {
        return issuerId;
    }

    public Alert.Reaction getResultReaction() {
        return resultReaction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlertDone alertDone = (AlertDone) o;
        return Objects.equals(issuerId, alertDone.issuerId) &&
                Objects.equals(alert, alertDone.alert) &&
                Objects.equals(resultReaction, alertDone.resultReaction);
    }

    @Override
    public int hashCode() {
        return Objects.hash(alert, issuerId, resultReaction);
    }

    @Override
    public String toString() {
        return "AlertDone{" +
                "alert=" + alert +
                ", issuerId=" + issuerId +
                ", resultReaction=" + resultReaction +
                '}';
    }
}
