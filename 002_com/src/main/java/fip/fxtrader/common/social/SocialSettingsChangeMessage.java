/*
 * Serializable social message announcing changed social settings together with the sessions closed
 * as a result. Both constructors end in the two-argument form, which rejects null settings or a
 * null session collection.
 */
package fip.fxtrader.common.social;

import com.google.common.base.MoreObjects;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

public class SocialSettingsChangeMessage implements SocialMessage {
  private static final long serialVersionUID = -1343334634651159824L;
  private final SocialSettings socialSettings;
  private final Collection<SocialSessionCloseInfo> closedSessions;

  /**
   * Supplies Collections.emptyList(), which is immutable, so getClosedSessions on such a message
   * throws UnsupportedOperationException if a caller tries to add to it.
   */
  public SocialSettingsChangeMessage(SocialSettings socialSettings) {
    this(socialSettings, Collections.emptyList());
  }

  public SocialSettingsChangeMessage(SocialSettings socialSettings, Collection<SocialSessionCloseInfo> closedSessions) {
    this.socialSettings = Objects.requireNonNull(socialSettings, "socialSettings should not be null");
    // The collection is stored by reference without copying, so a caller that later changes its
    // collection changes this message too.
    this.closedSessions = Objects.requireNonNull(closedSessions, "closed sessions info should not be null");
  }

  public SocialSettings getSocialSettings() {
    return socialSettings;
  }

  public Collection<SocialSessionCloseInfo> getClosedSessions() {
    return closedSessions;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("socialSettings", socialSettings)
        .add("closedSessions", closedSessions)
        .toString();
  }
}
