package fip.mmaker.common;

/**
 * Shared constants for market maker configuration messaging.
 */
public interface IMMConstants {
    /**
     * JMS topic
     */
    static final String JMS_TOPIC_NAME = "weblogic.fip.jms.MMakerConfigTopic";
    /**
     * JMS message property indicating the dealing desk id for which the message is intended
     */
    static final String DEALING_DESK_ID_PROP = "DDID";
    /**
     * marketMakerId that should not be used
     */
    static final long UNDEFINED_MM_ID = -1;
    /**
     * could be used to assign the ownership to the system himself
     */
    static final long SYSTEM_ISSUER_ID = 0;
}
