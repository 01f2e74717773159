/*
 * Outgoing notification built by the sending side: it is created with a sender, then filled
 * through setters and given a recipients group. The group's tuneNotification sets the JMS
 * properties that select receivers, and isValid() checks the sender's role name and the subject.
 */
package fip.notifications.common;

import fip.notifications.common.groups.RecipientsGroup;

public class OutcomingNotification extends Notification implements IOutcomingNotification {
    private static final long serialVersionUID = 5335873321111631455L;
    private RecipientsGroup recipientsGroup;

    /**
     * Only the sender is set here, and the subject starts null, so isValid() returns false until
     * setSubject is called.
     */
    public OutcomingNotification(Participiant sender) {
        this.sender = sender;
    }

    public RecipientsGroup getRecipientsGroup() {
        return recipientsGroup;
    }

    public void setRecipientsGroup(RecipientsGroup recipientsGroup) {
        this.recipientsGroup = recipientsGroup;
    }

    @Override
    public void setSender(Participiant sender) {
        this.sender = sender;
    }

    @Override
    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Requires a sender whose getRoleName() is non-null. Passes only when that name is 2 to 30
     * characters after trimming and the subject is non-null, at least 2 characters trimmed and at
     * most 51 raw. Example: the subject "  A  " trims to length 1 and fails, while "Hi" passes.
     * The body is not checked.
     */
    public boolean isValid() {
        int fromLen = getSender().getRoleName().trim().length();
        if (fromLen < 2 || fromLen > Participiant.MAX_ROLE_NAME_LENGTH) {
            return false;
        }
        if (subject == null) {
            return false;
        }
        // The minimum uses the trimmed length but the maximum uses the raw length, so surrounding
        // spaces count toward the 51 limit.
        if (subject.trim().length() < IOutcomingNotification.MIN_SUBJECT_LENGTH || subject.length() > IOutcomingNotification.MAX_SUBJECT_LENGTH)
            return false;
        return true;
    }


    @Override
    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {

        return super.toString() + " recipientsGroup=" + recipientsGroup;
    }

    @Override
    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public void setDateTimeSent(long timestamp) {
        this.dateTimeSent = timestamp;
    }


}
