package fip.fxtrader.common.social;

import java.io.Serializable;

/**
 * Marker interface for social trading related messages.
 */
public interface SocialMessage extends Serializable {
}
