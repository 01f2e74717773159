/*
 * Checked exception for an order that cannot be acted on, identified either by numeric order id or
 * by request and external order ids. Two enums map named reasons and error codes to the integers
 * that are stored. The message is rebuilt from these fields on every call, and the creation time
 * is captured once at construction.
 */
package fip.orders.common.excp;

import java.util.Date;

public class OrderNotAccessibleException extends Exception {

    private static final long serialVersionUID = 7247415920457570963L;
    
    private long orderId;
    
    private int failureReason;
    
    private int errorCode;
    
    private String requestId;
    
    private String externalOrderId;
    
    /**
     * Set when the instance is created, not when it is thrown; the getter returns this same Date
     * object.
     */
    private Date timestamp = new Date(System.currentTimeMillis());
  
    
    
    /**
     * Only the numeric code is stored in the exception, so reading it back gives the int, not the
     * constant.
     */
    public enum ErrorCode {
        NO_ERROR_CODE(0),

        NO_ENABLED_MM_FOR_COVERING(9005),
        UNPROFITABLE_COVERING_PRICE(9006),
        INTERNAL_COVERING_ERROR(9007),
        BUSINESS_COVERING_ERROR(9008),
        
        FAILOVER_INCOMPLETE_CHAIN(9101),
        FAILOVER_ORDER_EXPARED(9102),
        
        DUPLICATE_ORDER_ID(9201),
        UNKNOWN_ACCOUNT_ID(9202),
        
        BANK_TIMEOUT_ELAPSED(9010), 
        MAX_ORDER_AMOUNT_VIOLATION(9011),
        MIN_ORDER_AMOUNT_VIOLATION(9012),
        FRACTIONAL_ORDER_AMOUNT_VIOLATION(9013),
        RESULTING_POSITION_AMOUNT_VIOLATION(9014),
        NOT_CONNECTED(9015),
        NO_LIQUIDITY(9016);

        
        
        private final int code;
        ErrorCode(int code) { this.code = code; }
        public int getCode() { return code; }
    }
    
    /**
     * Codes are not contiguous; the values between those listed have no constant here.
     */
    public enum FailureReason {
        NO_FAILURE(0), 
        PRICE_TOO_FAR_FROM_MARKET_PRICE(1),
        PRICE_TOO_CLOSE_TO_MARKET_PRICE(2),
        TECHNICAL_ORAND_MARKET_REASON(3),
        LIQUIDATION_IN_PROGRESS(4), 
        EXCEED_NECESSARY_MARGIN(5),
        MARKET_IS_TRADE_OFF(6), 
        ORDER_ALREADY_CLOSED(8),
        COVERING_TRADE_REASON(9),
        TOO_MANY_CONCURRENT_ORDERS(10),
        
        PRICE_ALREADY_CHANGED_REASON(11),
        
        CONTINGENT_PART_TOO_CLOSE_REASON(13),
        
        MARGIN_CHECK_REQUIRED(15),
        TOO_FAST_TRADING(16),
        TRADING_DISABLED(17);
        
        private final int code;
        FailureReason(int code) { this.code = code; }
        public int getCode() { return code; }
    }
    
    
    
    public OrderNotAccessibleException(String message, long orderId, FailureReason failureReason) {
        // Defaults the error code to NO_ERROR_CODE, which is stored as 0.
        this(message, orderId, failureReason, ErrorCode.NO_ERROR_CODE);
    }
    public OrderNotAccessibleException(String message, long orderId, FailureReason failureReason, ErrorCode errorCode) {
        super(message);
        this.orderId = orderId;
        this.failureReason = failureReason.getCode();
        this.errorCode = errorCode.getCode();
    }
    
    
    /**
     * Leaves orderId at 0 and hard-codes failure reason 3, the code of
     * TECHNICAL_ORAND_MARKET_REASON.
     */
    public OrderNotAccessibleException(String message, String requestId, String externalOrderId, ErrorCode errorCode) {
        super(message);
        this.failureReason = 3;
        this.errorCode = errorCode.getCode();
        this.requestId = requestId;
        this.externalOrderId = externalOrderId;
    }
    
    /**
     * Like the constructor above but takes the failure reason explicitly; orderId again stays 0.
     */
    public OrderNotAccessibleException(String message, String requestId, String externalOrderId, FailureReason failureReason, ErrorCode errorCode) {
        super(message);
        this.failureReason = failureReason.getCode();
        this.errorCode = errorCode.getCode();
        this.requestId = requestId;
        this.externalOrderId = externalOrderId;
    }
    
    
    public long getOrderId() {
        return orderId;
    }

    public int getFailureReason() {
        return failureReason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return requestId;
    }
    
    public String getExternalOrderId() {
        return externalOrderId;
    }
    
    public Date getTimestamp() {
        return timestamp;
    }
    

    @Override
    public String getMessage() {
        // Builds e.g. "Order 42 not accessible, failureReason=1, errorCode=0, message=late" for
        // orderId 42, PRICE_TOO_FAR_FROM_MARKET_PRICE and NO_ERROR_CODE; the order id is skipped
        // only when negative.
        StringBuffer sb = new StringBuffer();
        sb.append("Order");
        if(orderId >= 0L){
            sb.append(" ").append(orderId);
        }
        if(externalOrderId != null){
            // A space separates "eoid=" from the preceding text, e.g. "Order 0 eoid=X".
            sb.append(" eoid=").append(externalOrderId);
        }
        sb.append(" not accessible");
        sb.append(", failureReason=").append(failureReason);
        sb.append(", errorCode=").append(errorCode);
        String originalMessage = super.getMessage();
        // A null or blank original message is left out rather than printed as "message=null".
        if(originalMessage != null && !originalMessage.trim().isEmpty()){
            sb.append(", message=").append(originalMessage);
        }
        return sb.toString();
    }
    
    
}
