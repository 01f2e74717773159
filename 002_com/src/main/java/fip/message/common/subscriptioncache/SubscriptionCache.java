/*
 * Indexes a fixed collection of subscriptions by name once, in the constructor, and answers both
 * queries from that map. Nothing changes the map after construction.
 */
package fip.message.common.subscriptioncache;

import fip.message.common.Subscription;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SubscriptionCache implements ISubscriptionCache {

    private final Map<String, Subscription> subscriptions = new HashMap<String, Subscription>();

    public SubscriptionCache(Collection<Subscription> messageSubscriptions) {
        for (Subscription subscription : messageSubscriptions) {
            // The key comes from getName(). If two subscriptions share a name, the later one in
            // iteration order replaces the earlier.
            this.subscriptions.put(subscription.getName(), subscription);
        }
    }

    @Override
    public Subscription getSubscription(String subscriptionName) {
        // Returns null when no subscription was registered under the given name.
        return subscriptions.get(subscriptionName);
    }

    @Override
    public Collection<Subscription> getAllSubscriptions() {
        // This is the HashMap's live values view, not a copy, and its order is unspecified.
        return subscriptions.values();
    }

}
