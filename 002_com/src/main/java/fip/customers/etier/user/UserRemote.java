package fip.customers.etier.user;

import fip.customers.common.SupportMailBox;
import fip.customers.common.UserNotFoundException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface UserRemote extends EJBObject
{
    /**
     * This returns a boxed Long, while the password overload returns a primitive long and throws
     * UserNotFoundException.
     */
    Long getUserId(String login) throws RemoteException;

    long getUserId(String login, char[] password)
        throws RemoteException, UserNotFoundException;

    /**
     * Throws UserNotFoundException when no retail trader is found for the fund account.
     */
    long getRetailTraderId(long fundAccountId) throws RemoteException, UserNotFoundException;

    /**
     * Пересылает письмо пользователя в техническую поддержку.
     */
    void sendFeedbackToSupport(long senderId, String senderName, String title, String subject,
                               byte[] content, String platform) throws RemoteException;

    /**
     * Пересылает письмо пользователя в указанный почтовый ящик техподдержки
     */
    void sendFeedbackToSupport(long senderId, String senderName, String title, String subject,
                               byte[] content, String platform, SupportMailBox mailBox) throws RemoteException;

    /**
     * Пересылает письмо пользователя в указанный почтовый ящик техподдержки
     * и если нужно (опция sendUserCopy == true) отправляет копию пользователю
     */
    void sendFeedbackToSupport(long senderId, String senderName, String title, String subject,
                               byte[] content, String platform, SupportMailBox mailBox, boolean sendUserCopy)
        throws RemoteException;
}
