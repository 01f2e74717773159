package fip.utils.core.serviceholder;

/**
 * Told when the service as a whole becomes reachable or unreachable.
 */
public interface IReconnector {

    void onServiceAvailable();

    void onServiceNotAvailable();
}
