/*
 * The receiving side's view of a notification, adding a receive timestamp, two read flags and a
 * read() call.
 */
package fip.notifications.common;

public interface IIncomingNotification extends INotification {

    long getDateTimeReceived();

    boolean getIsRead();

    boolean isJustRead();

    void read();

    @Override
    Participiant getSender();
}
