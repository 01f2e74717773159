package fip.vendorapi.common;

/**
 * Interface implemented by classes which may be
 * used while processing request from 
 * Execution Management (deal executing) 
 *
 * @deprecated 
 * Use {@link Direction}
 * 
 */
@Deprecated
public interface IBuySell {
  
  String BUY = "BUY";
  String SELL = "SELL";
}
