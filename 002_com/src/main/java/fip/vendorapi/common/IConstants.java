/*
 * Pairs integer error codes with string constants of the same prefix ending in _MSG or _REASON. A
 * code and its text are separate fields, so editing one leaves the other unchanged. Interface
 * fields are implicitly public static final, so they are compile-time constants.
 */
package fip.vendorapi.common;

/**
 * This is a pivot interface for the Vendor API. It defined constants related
 * to the Immediates messaging system and some messages exchanged between vendors and FIP
 * 
 */
public interface IConstants {

	/**
	 * Codes in the 5000s run from 5001 to 5009 in this block; each is followed by its text.
	 */
	int RATE_EXPIRED = 5001;
    String RATE_EXPIRED_MSG = "rate_has_expired";

	int DRKW_DEAL_INVALID = 5002;
	String DRKW_DEAL_INVALID_MSG = "The trade request was incorrect";

	int DRKW_DEAL_FAILED= 5003;
	String DRKW_DEAL_FAILED_MSG = "The trade could not be executed";
	
	int DRKW_CC_FAILED= 5004;
	String DRKW_CC_FAILED_MSG = "The trade could not be executed due to failed credit check";
	
	int DRKW_DEAL_REJECTED= 5005;
	String DRKW_DEAL_REJECTED_MSG = "The trade was rejected";
	
	int DRKW_IO_EXCEPTION= 5006;
	String DRKW_IO_EXCEPTION_MSG = "The techical reason";
	
	int DRKW_AMOUNT_EXCEED_EXCEPTION= 5007;
	String DRKW_AMOUNT_EXCEED_EXCEPTION_MSG = "Amount exceeded";
	/**
	 * A reason string with no int code of its own, unlike its neighbours.
	 */
	String AMOUNT_EXCEED_DECLINE_REASON = "amount_exceed";
	
	int  DRKW_RESPONSE_TIMEOUT = 5008;
	String DRKW_RESPONSE_TIMEOUT_MSG = "DRKW Server response timeout";

	/**
	 * Also a string-only decline reason with no matching int code.
	 */
	String WRONG_RATE_ID_DECLINE_REASON = "wrong_rate_id";
	int TRADE_OFF = 5009;
	/**
	 * Paired with code 5009, but named _REASON rather than _MSG.
	 */
	String TRADE_OFF_REASON = "trade_off";
	
	
	/**
	 * Internal and parser failures use codes in the 1900s, apart from the 1000s codes that follow.
	 */
	int    INTERNAL_ERROR          = 1901;
    String INTERNAL_ERROR_MSG      = "internal_error";

    int    SAX_XML_PARSER_ERROR    = 1902;
    String SAX_XML_PARSER_ERROR_MSG= "sax_xml_parser_error";
    

	/**
	 * These 1000s codes are not in numeric order: 1013, 1011, 1010, then 1002.
	 */
	int    GS_RESPONSE_WAS_TIMED_OUT_ERROR          = 1013;
    String GS_RESPONSE_WAS_TIMED_OUT_ERROR_MSG      = "gs_response_was_timed_out";
	
	int    TRADE_REQUEST_REJECTED_ERROR  = 1011;
	String TRADE_REQUEST_REJECTED_ERROR_MSG = "trade_request_rejected_error";

	int    ACKNOWLEDGES_RECEIPT_REQUEST_UNSUCCESSFUL_ERROR 		= 1010;
	String ACKNOWLEDGES_RECEIPT_REQUEST_UNSUCCESSFUL_ERROR_MSG 	= "acknowledges_receipt_request_unsuccessful_error_msg";	
	
    int QUOTE_HAS_EXPIRED_ERROR = 1002;
    String QUOTE_HAS_EXPIRED_ERROR_MSG = "quote_has_expired";
    
    
    /**
     * Codes 1052 upward continue the 1000s range after 1013.
     */
    int NO_SUCH_CP = 1052;
    String NO_SUCH_CP_MSG = "no_such_cp";
    
    int NO_REQUORED_PRICE = 1053;    
    String NO_REQUORED_PRICE_MSG = "no_required_price";
    
    int AMOUNT_TOO_SMALL = 1054;
    String AMOUNT_TOO_SMALL_MSG = "amount_too_small";

    int TOO_MANY_STP_ORDERS = 1054;
    String TOO_MANY_STP_ORDERS_MSG = "Too many STP orders";    
}
