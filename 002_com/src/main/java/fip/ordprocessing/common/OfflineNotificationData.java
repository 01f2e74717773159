/*
 * Serializable record of one offline notification event with public mutable fields, plus
 * predicates that classify it by its type and eventType strings. Order messages have a type equal
 * to the id of MARKET, LIMIT or STOP, and liquidation messages have type LQ. Each action predicate
 * combines one of these two checks with an eventType test.
 */
package fip.ordprocessing.common;

import fip.orders.common.OrderType;

import java.io.Serializable;
import java.util.Date;

public class OfflineNotificationData implements Serializable {

    private static final long serialVersionUID = 8670489632616638941L;

    public long id;
    public long parentId;
    public String status;
    public Date date;
    public String type;
    public double amount;
    public long currencyPairId;
    public double rate;
    public long accountId;
    public long dealId;
    public String eventType;
    public boolean isOffline;

    public OfflineNotificationData(final long id, final long parentId,
                                   final String status, final Date date, final String type,
                                   final double amount, final long currencyPairId,
                                   final double rate, final long accountId,
                                   final long dealId, final String eventType, boolean isOffline) {
        super();
        this.id = id;
        this.parentId = parentId;
        this.status = status;
        this.date = date;
        this.type = type;
        this.amount = amount;
        this.currencyPairId = currencyPairId;
        this.rate = rate;
        this.accountId = accountId;
        this.dealId = dealId;
        this.eventType = eventType;
        this.isOffline = isOffline;
    }
    
    public boolean isOrderMessage(){
        // Each comparison is written as constant.equals(type), so a null type yields false rather
        // than throwing.
        return OrderType.MARKET.getId().equals(type)
                || OrderType.LIMIT.getId().equals(type)
                || OrderType.STOP.getId().equals(type);
    }
    
    /**
     * Order messages whose eventType is neither PLACE_ORDER nor CLOSE_ORDER satisfy neither action
     * predicate.
     */
    public boolean isPlaceOrderAction(){
        return isOrderMessage() && "PLACE_ORDER".equals(eventType);        
    }
    
    public boolean isCloseOrderAction(){
        return isOrderMessage() && "CLOSE_ORDER".equals(eventType);        
    }
    
    public boolean isLiquidationMessage(){
        return "LQ".equals(type);
    }
    
    /**
     * This predicate and isClosePositionAction split every LQ message by whether eventType is
     * LIQUIDATION_DEAL. A null eventType falls on this side.
     */
    public boolean isLiquidationAction(){
        return isLiquidationMessage() && !"LIQUIDATION_DEAL".equals(eventType);
    }
    
    public boolean isClosePositionAction(){
        return isLiquidationMessage() && "LIQUIDATION_DEAL".equals(eventType);
    }
}
