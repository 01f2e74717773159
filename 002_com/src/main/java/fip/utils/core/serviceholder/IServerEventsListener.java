package fip.utils.core.serviceholder;

/**
 * Told when a server of the cluster appears or disappears.
 */
public interface IServerEventsListener {

    void onNewServerFound(String serverId);

    void onServerLost(String serverId);
}
