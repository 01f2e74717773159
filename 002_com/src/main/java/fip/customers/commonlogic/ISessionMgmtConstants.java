/*
 * Holds the JNDI names of the login status topic and queue.
 */
package fip.customers.commonlogic;

public interface ISessionMgmtConstants {
    String LOGIN_STATUS_TOPIC_JNDI_NAME = "weblogic.fip.jms.LoginStatusTopic";
    String LOGIN_STATUS_TOPIC_QUEUE_NAME = "weblogic.fip.jms.LoginStatusQueue";
}
