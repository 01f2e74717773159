/*
 * Shared string constants for the quote subsystem: JNDI names of the JMS topics that quotes and
 * related data travel on, a message property name, distributed cache names, and labels for quote
 * debug stages. Interface fields are implicitly public static final, so any code can read them by
 * name.
 */
package fip.quotes.common;

public interface IQuoteConstants {

    // JNDI names for JMS objects
    String QUOTE_TOPIC_JNDI_NAME = "weblogic.fip.jms.MMQuoteTopic";
    String MARKUPS_TOPIC_JNDI_NAME = "weblogic.fip.jms.MarkupsTopic";
    String TRANSFORMATION_TOPIC_JNDI_NAME = "weblogic.fip.jms.QuoteTransformationTopic";
    String SERVER_QUOTE_TOPIC_JNDI_NAME = "weblogic.fip.jms.ServerMMQuoteTopic";
    String BANK_QUOTE_TOPIC_JNDI_NAME = "weblogic.fip.jms.BankQuoteTopic";

    String DD_ID_PROPERTY = "DDID";

    String BANK_QUOTES_DISTRIBUTED_CACHE_NAME = "BankQuotesCache";

    String BANK_PRICE_BAND_DISTRIBUTED_CACHE_NAME = "BankPriceBandCache";

    String BANK_QUOTES_PRICES_BATCH_DISTRIBUTED_CACHE_NAME = "BankQuotesPricesBatchCache";

    /**
     * Quote debug constants
     */
    String CREATE_IN_BANK = "CREATE_IN_BANK";

    String INCOMING_QUOTE_EJB = "INCOMING_QUOTE_EJB";

    String BANK_QUOTE_PUT = "BANK_QUOTE_PUT";

    String QUOTE_GENERATION = "QUOTE_GENERATION";

    String JMS_SEND = "JMS_SEND";

    String JMS_RECEIVE = "JMS_RECEIVE";

    String JMS_TIMESTAMP = "JMS_TIMESTAMP";

}
