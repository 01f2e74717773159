/*
 * Groups the results of reactions made by one user under one request UUID. The results list is
 * copied on the way in and again on the way out. A caller that changes its own list, or the list
 * it gets back, therefore leaves the instance unchanged. Equality compares the user id, the
 * request id and the results in list order.
 */
package fip.message.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.concurrent.Immutable;

@Immutable
public class MultipleAlertDone implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long userId;
    private final UUID requestUid;
    private final List<AlertDoneResult> reactResults;

    public MultipleAlertDone(long userId, UUID requestUid, List<AlertDoneResult> reactResults) {
        this.userId = userId;
        this.requestUid = requestUid;
        // A fresh ArrayList copy, so later changes to the caller's list do not reach this object;
        // a null list throws NullPointerException here.
        this.reactResults = new ArrayList<>(reactResults);
    }

    public long getUserId() {
        return userId;
    }

    public UUID getRequestUid() {
        return requestUid;
    }

    public List<AlertDoneResult> getReactResults() {
        // Returns a new copy on each call, so adding to or removing from the returned list does
        // not change the stored results.
        return new ArrayList<>(reactResults);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MultipleAlertDone that = (MultipleAlertDone) o;
        return userId == that.userId &&
                Objects.equals(requestUid, that.requestUid) &&
                Objects.equals(reactResults, that.reactResults);
    }

    @Override
    public int hashCode() {

        return Objects.hash(userId, requestUid, reactResults);
    }

    @Override
    public String toString() {
        return "MultipleAlertDone{" +
                "userId=" + userId +
                ", requestUid=" + requestUid +
                ", reactResults=" + reactResults +
                '}';
    }
}
