/*
 * Declares lookup of a subscription by name and retrieval of every known subscription.
 */
package fip.message.common.subscriptioncache;

import fip.message.common.Subscription;

import java.util.Collection;

public interface ISubscriptionCache {
    Subscription getSubscription(String subscriptionName);

    Collection<Subscription> getAllSubscriptions();
}
