/*
 * Received notification, filled once by the full constructor from stored values and then read as a
 * value object. read() sets a per-instance isJustRead flag, and getIsRead() returns false whatever
 * that flag holds.
 */
package fip.notifications.common;

public class IncomingNotification extends Notification implements IIncomingNotification {
    private static final long serialVersionUID = 5321363198886431455L;
    long dateTimeReceived;
    boolean isJustRead;

    /**
     * Leaves every field at its Java default: zero id and times, null strings, sender, priority
     * and category, and isJustRead false.
     */
    public IncomingNotification() {
    }

    public IncomingNotification(long id, String body, String subject,
                                long datetimeSent, long datetimeReceived, Participiant sender,
                                Priority priority, String category) {
        this.id = id;
        this.body = body;
        this.subject = subject;
        this.dateTimeSent = datetimeSent;
        this.dateTimeReceived = datetimeReceived;
        this.sender = sender;
        // A new instance starts unread, and only read() sets the flag to true.
        this.isJustRead = false;
        this.priority = priority;
        this.category = category;
    }

    @Override
    public long getDateTimeReceived() {
        return dateTimeReceived;
    }

    @Override
    public boolean getIsRead() {
        return false;
    }

    @Override
    public boolean isJustRead() {
        return isJustRead;
    }

    @Override
    public void read() {
        isJustRead = true;
    }

    @Override
    public Participiant getSender() {
        return sender;
    }
}
