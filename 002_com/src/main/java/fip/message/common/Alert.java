/*
 * Holds an alert for a business party: two subject ids, header and body text, the reactions
 * allowed, and a creation time. Every field is final, and the reaction set is copied into an
 * ImmutableSet, so an instance cannot change once built. Both constructors run through the same
 * checks: header, body and reactions must be non-null, and reactions must be non-empty with no
 * null element. Equality and hashing cover every field, the timestamp included.
 */
package fip.message.common;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableSet;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;
import java.util.Set;

import javax.annotation.concurrent.Immutable;

@Immutable
public class Alert implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum Reaction {
        READ,
        DO_NOW,
        DO_NOT_DO
    }

    private final long id;
    private final long bpartyId;
    private final long subjId1;
    private final long subjId2;
    private final String header;
    private final String body;
    private final ImmutableSet<Reaction> reactions;
    private final long timeStamp;

    public Alert(long id, long bpartyId, long subjId1, long subjId2, String header, String body, Set<Reaction> reactions) {
        // Stamps the alert with the current clock time, so two alerts built this way with equal
        // content but in different milliseconds are not equal.
        this(id, bpartyId, subjId1, subjId2, header, body, reactions, System.currentTimeMillis());
    }

    public Alert(long id, long bpartyId, long subjId1, long subjId2, String header, String body, Set<Reaction> reactions, long timeStamp) {
        this.id = id;
        this.bpartyId = bpartyId;
        this.subjId1 = subjId1;
        this.subjId2 = subjId2;
        this.header = Preconditions.checkNotNull(header, "header should not be null");
        this.body = Preconditions.checkNotNull(body, "body should not be null");
        // The null check runs first, so a null set fails with NullPointerException before
        // checkReactions sees it.
        this.reactions = checkReactions(Preconditions.checkNotNull(reactions, " Reactions should not be null!"));
        this.timeStamp = timeStamp;
    }

    /**
     * Rejects an empty collection or one holding null with IllegalArgumentException, then copies
     * the rest into an ImmutableSet, which drops duplicates: [READ, READ, DO_NOW] becomes {READ,
     * DO_NOW}.
     */
    private static ImmutableSet<Reaction> checkReactions(Collection<Reaction> theReactions) {
        Preconditions.checkArgument(!theReactions.isEmpty()
                && !Predicates.in(theReactions).apply(null), "There should be non-null reactions!");
        return ImmutableSet.copyOf(theReactions);
    }

    public long getId() {
        return id;
    }

    public long getBpartyId() {
        return bpartyId;
    }

    public long getSubjId1() {
        return subjId1;
    }

    public long getSubjId2() {
        return subjId2;
    }

    public String getHeader() {
        return header;
    }

    public String getBody() {
        return body;
    }

    public Set<Reaction> getReactions() {
        // Returns the immutable copy itself, so callers cannot change it.
        return reactions;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Alert alert = (Alert) o;
        // The timestamp takes part in equality, so copies of an alert match only when built with
        // the same explicit timestamp.
        return Objects.equals(id, alert.id) &&
                Objects.equals(bpartyId, alert.bpartyId) &&
                Objects.equals(subjId1, alert.subjId1) &&
                Objects.equals(subjId2, alert.subjId2) &&
                Objects.equals(header, alert.header) &&
                Objects.equals(body, alert.body) &&
                Objects.equals(reactions, alert.reactions) &&
                Objects.equals(timeStamp, alert.timeStamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, bpartyId, subjId1, subjId2, header, body, reactions, timeStamp);
    }

    @Override
    public String toString() {
        return "Alert{" +
                "id=" + id +
                ", bpartyId=" + bpartyId +
                ", subjId1=" + subjId1 +
                ", subjId2=" + subjId2 +
                ", header='" + header + '\'' +
                ", body='" + body + '\'' +
                ", reactions=" + reactions +
                ", timestamp=" + new Date(timeStamp) +
                '}';
    }

}
