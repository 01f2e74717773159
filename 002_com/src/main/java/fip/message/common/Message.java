/*
 * Implements IMessage as an immutable serializable holder of an id, a sender id, a subscription
 * name, a timestamp and a data payload. The payload is set once in the constructor and returned as
 * an Object.
 */
package fip.message.common;

import java.io.Serializable;
import java.util.Date;

public class Message implements Serializable, IMessage {
    private static final long serialVersionUID = 5335874234234299955L;

    private final long id;
    private final long senderId;
    private final String subscription;
    private final long timestamp;
    private final Object data;

    /**
     * The data parameter is declared Serializable, which keeps the whole message serializable even
     * though the field and the getter use Object.
     */
    public Message(long id, long senderId, String subscription, long timestamp, Serializable data) {
        this.id = id;
        this.senderId = senderId;
        this.subscription = subscription;
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getSenderId() {
        return senderId;
    }

    @Override
    public String getSubscription() {
        return subscription;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Get custom data associated with the message.
     */
    @Override
    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The text holds the id, the subscription, the timestamp as a Date and the payload's
        // toString; senderId is left out.
        sb.append("id=").append(id)
                .append(", subscription=").append(subscription)
                .append(", timestamp=").append(new Date(timestamp))
                .append(", data=").append(data.toString());
        return sb.toString();
    }
}
