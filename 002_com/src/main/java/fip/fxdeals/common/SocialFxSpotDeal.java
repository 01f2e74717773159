/*
 * Immutable, serializable pairing of a deal with a leader nickname. The constructor rejects null
 * for either with a NullPointerException, so both getters always return non-null values.
 */
package fip.fxdeals.common;

import java.io.Serializable;
import java.util.Objects;

public class SocialFxSpotDeal implements Serializable {
    private static final long serialVersionUID = -567774053141087501L;
    private final FxSpotDeal fxSpotDeal;
    private final String leaderNickname;

    public SocialFxSpotDeal(final FxSpotDeal fxSpotDeal, final String leaderNickname) {
        this.fxSpotDeal = Objects.requireNonNull(fxSpotDeal, "fxSpotDeal can't be null here");
        this.leaderNickname = Objects.requireNonNull(leaderNickname, "leaderNickname can't be null here");
    }

    public FxSpotDeal getFxSpotDeal() {
        return fxSpotDeal;
    }

    public String getLeaderNickname() {
        return leaderNickname;
    }

    @Override
    public String toString() {
        // Quotes the nickname so that empty or space-padded names stay visible in logs.
        return "SocialFxSpotDeal{" +
                "fxSpotDeal=" + fxSpotDeal +
                ", leaderNickname='" + leaderNickname + '\'' +
                '}';
    }
}
