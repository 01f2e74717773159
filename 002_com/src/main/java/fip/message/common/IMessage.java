/*
 * Read-only view of a message: ids, subscription, timestamp and payload.
 */
package fip.message.common;

public interface IMessage {
    long getId();

    long getSenderId();

    String getSubscription();

    long getTimestamp();

    Object getData();

}
