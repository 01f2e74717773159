/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.message.etier.messagefacade.MessageFacadeRemote, only the methods the connector calls.
 */
package tradingserver;

import fip.message.common.IMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stored messages that a user has not acknowledged yet.
 */
public final class MessageFacadeBean {

    private final Book book;

    MessageFacadeBean(TradingServer server) {
        this.book = server.book;
    }

    public IMessage[] getNotAcknowledgedMessages(long userId, String subscriptionName) {
        List<IMessage> result = new ArrayList<>();
        synchronized (book) {
            for (IMessage message : book.unacknowledged.getOrDefault(userId, Map.of()).values()) {
                if (message.getSubscription().equals(subscriptionName)) {
                    result.add(message);
                }
            }
        }
        return result.toArray(new IMessage[0]);
    }

    /**
     * A message acknowledged again, or never stored for the user, stays acknowledged.
     */
    public void acknowledge(long userId, long messageId) {
        synchronized (book) {
            book.unacknowledged.getOrDefault(userId, Map.of()).remove(messageId);
        }
    }
}
