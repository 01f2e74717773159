/*
 * Declares the remote EJB contract for reading subscriptions and for fetching and acknowledging a
 * market maker's unacknowledged messages. The message calls narrow step by step: by market maker
 * alone, then by subscription name, then also by a last message id. Acknowledgement works either
 * per message or in bulk, for one market maker or for one subscription of that market maker.
 */
package fip.message.etier.messagefacade;

import fip.message.common.IMessage;
import fip.message.common.Subscription;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface MessageFacadeRemote extends EJBObject {
	
	
	/**
	 * @deprecated Use {@link MessageFacadeRemote#getSubscriptions()} instead.
	 */
	@Deprecated
	Subscription getSubscription(String subscriptionName) throws RemoteException;	

	/**
	 * The replacement for the deprecated single-name lookup: it returns all subscriptions as an
	 * array.
	 */
	Subscription[] getSubscriptions() throws RemoteException;

	IMessage[] getNotAcknowledgedMessages(long marketMakerId) throws RemoteException;

	IMessage[] getNotAcknowledgedMessages(long marketMakerId, String subscriptionName) throws RemoteException;

	/**
	 * Adds a lastMessageId argument to the subscription-filtered query.
	 */
	IMessage[] getNotAcknowledgedMessages(long marketMakerId, String subscriptionName, long lastMessageId) throws RemoteException;

	@SuppressWarnings({"unused"})
	void acknowledge(long marketMakerId, long messageId) throws RemoteException;

	/**
	 * The bulk form takes no subscription name, unlike the overload below.
	 */
	void acknowledgeAll(long marketMakerId) throws RemoteException;

	void acknowledgeAll(long marketMakerId, String subscriptionName) throws RemoteException;
}
