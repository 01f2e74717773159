package fip.orders.common.notification;

/**
 * Notification that has a sound clip.
 */
public interface ISoundNotification {
    /**
     * Notification sound clip name
     *
     * @return sound clip name
     */
    String getSoundClipName();
}
