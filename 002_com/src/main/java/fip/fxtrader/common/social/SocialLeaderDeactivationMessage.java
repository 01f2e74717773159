/*
 * Leader message that also carries the follower sessions closed when the leader was deactivated.
 * The constructor hands ids, mode and leader to SocialLeaderMessage, then stores the follower
 * collection by reference without copying it.
 */
package fip.fxtrader.common.social;

import com.google.common.base.MoreObjects;

import fip.mtmm.common.ProcessingMode;

import java.util.Collection;
import java.util.Objects;

public class SocialLeaderDeactivationMessage extends SocialLeaderMessage {
  private static final long serialVersionUID = 2L;
  private final Collection<SocialSessionCloseInfo> deactivatedFollowers;

  public SocialLeaderDeactivationMessage(long ibId, long ddId, ProcessingMode processingMode, SocialLeader leader, Collection<SocialSessionCloseInfo> deactivatedFollowers) {
    super(ibId, ddId, processingMode, leader);
    // A null collection throws NullPointerException with the message "deactivatedFollowers", while
    // an empty collection is accepted.
    this.deactivatedFollowers = Objects.requireNonNull(deactivatedFollowers, "deactivatedFollowers");
  }

  public Collection<SocialSessionCloseInfo> getDeactivatedFollowers() {
    return deactivatedFollowers;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("super", super.toString())
        .add("deactivatedFollowers", deactivatedFollowers)
        .toString();
  }
}
