package fip.message.common;

/**
 * String constants naming the message properties that carry the listed ids.
 */
public interface IMessageProperties {
    String MARKET_MAKER_ID_PROPERTY = "DDID";
    String BUSINESS_PARTY_ID_PROPERTY = "MTID";
    String IB_ID_PROPERTY = "IBID";
    String USER_ID_PROPERTY = "URID";
}
