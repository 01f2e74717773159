/*
 * Reports the outcome of reacting to one alert: the alert id, the alert itself when known, and a
 * result code. A public constructor takes only an id and leaves the alert null. The other takes an
 * alert and reads its id from it, so that alert must be non-null. Both delegate to a private
 * constructor.
 */
package fip.message.common;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

@Immutable
public class AlertDoneResult implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Result codes for one reaction attempt; only DONE requires an alert to be present.
     */
    public enum ReactResult {
        UKNOWN_REACTION,
        TECHNICAL_REASON,
        NO_ALERT,
        WRONG_BPARTY,
        DONE
    }

    private final long alertId;
    @Nullable
    private final Alert alert;

    private final ReactResult reactResult;

    public AlertDoneResult(Long alertId, ReactResult reactResult) {
        this(alertId, null, reactResult);
    }

    /**
     * The id comes from the alert itself, so the id and the alert can never disagree.
     */
    public AlertDoneResult(Alert alert, ReactResult reactResult) {
        this(alert.getId(), alert, reactResult);
    }

    private AlertDoneResult(Long alertId, Alert alert, ReactResult reactResult) {
        // Enforces that DONE always comes with an alert: (5L, NO_ALERT) is accepted, (5L, DONE)
        // with no alert throws IllegalArgumentException.
        Preconditions.checkArgument(alert != null || reactResult != ReactResult.DONE, "Invariant: if all is ok, alert must be provided");
        this.alertId = alertId;
        this.alert = alert;
        this.reactResult = reactResult;
    }

    public long getAlertId() {
        return alertId;
    }

    @Nullable
    public Alert getAlert() {
        return alert;
    }

    public ReactResult getReactResult() {
        return reactResult;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlertDoneResult that = (AlertDoneResult) o;
        // Enum values are singletons, so == is enough to compare result codes.
        return alertId == that.alertId &&
                Objects.equals(alert, that.alert) &&
                reactResult == that.reactResult;
    }

    @Override
    public int hashCode() {

        return Objects.hash(alertId, alert, reactResult);
    }

    @Override
    public String toString() {
        return "AlertDoneResult{" +
                "alertId=" + alertId +
                ", alert=" + alert +
                ", reactResult=" + reactResult +
                '}';
    }
}
