/*
 * Serializable read-only notification contract, plus shared constants: a JMS topic name, two
 * message property names used as selectors, and subject length bounds.
 */
package fip.notifications.common;

import java.io.Serializable;

public interface INotification extends Serializable {
    String NOTIFICATIONS_TOPIC = "weblogic.fip.jms.NotificationsTopic";
    String NOTIFICATIONS_PERSONAL_SELECTOR = "RECIPIENT_ID";

    String NOTIFICATIONS_ONLINE_SELECTOR = "ONLINE_RECIPIENTS";

    /**
     * OutcomingNotification.isValid compares the trimmed subject with the minimum and the
     * untrimmed subject with the maximum.
     */
    int MIN_SUBJECT_LENGTH = 2;
    int MAX_SUBJECT_LENGTH = 51;



    String getSubject();

    String getBody();

    long getDateTimeSent();

    Participiant getSender();

    long getID();

    Priority getPriority();

    String getCategory();
}
