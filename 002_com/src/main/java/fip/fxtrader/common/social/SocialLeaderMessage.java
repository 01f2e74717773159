/*
 * Serializable social message that pairs a leader with two numeric ids and a processing mode, and
 * is the base for the deactivation message. The constructor rejects a null mode or leader, so
 * getLeader and isActive never hit null.
 */
package fip.fxtrader.common.social;

import com.google.common.base.MoreObjects;

import fip.mtmm.common.ProcessingMode;

import java.util.Objects;

public class SocialLeaderMessage implements SocialMessage {
  private static final long serialVersionUID = 2L;
  private final long ibId;
  private final long ddId;
  private final ProcessingMode processingMode;

  private final SocialLeader leader;

  public SocialLeaderMessage(long ibId, long ddId, ProcessingMode processingMode, SocialLeader leader) {
    this.ibId = ibId;
    this.ddId = ddId;
    // Null checks run in field order, so if both arguments are null the exception names
    // processingMode.
    this.processingMode = Objects.requireNonNull(processingMode, "processingMode");
    this.leader = Objects.requireNonNull(leader, "leader");
  }

  public long getIbId() {
    return ibId;
  }

  public long getDdId() {
    return ddId;
  }

  public ProcessingMode getProcessingMode() {
    return processingMode;
  }

  public SocialLeader getLeader() {
    return leader;
  }

  /**
   * Reads the flag from the leader rather than storing its own, so it reflects whatever the
   * wrapped SocialLeader holds.
   */
  public boolean isActive() {
    return leader.isActive();
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("ibId", ibId)
        .add("ddId", ddId)
        .add("processingMode", processingMode)
        .add("leader", leader)
        .toString();
  }
}
