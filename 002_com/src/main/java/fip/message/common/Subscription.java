/*
 * Pairs a subscription name with the name of a JMS destination, both final, in a serializable
 * value.
 */
package fip.message.common;

import java.io.Serializable;

public class Subscription implements Serializable {
    private static final long serialVersionUID = 1874875873466489655L;
    private final String name;
    private final String jmsDestination;

    /**
     * Both strings are stored as given, with no null check.
     */
    public Subscription(String name, String jmsDestination) {
        this.name = name;
        this.jmsDestination = jmsDestination;
    }

    public String getName() {
        return name;
    }

    public String getJmsDestination() {
        return jmsDestination;
    }
}
