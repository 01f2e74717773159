/*
 * Callbacks for changed copy-trading settings and closed social sessions.
 */
package com.calravik.connector.trader.social;

public interface SocialManagementListener {
    void onSocialSettingsChanged(SocialSettings settings);

    void onSocialSessionClose(SocialSessionCloseInfo sessionCloseInfo);
}
