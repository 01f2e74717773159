package com.calravik.connector.account.view;

import java.util.Hashtable;
import java.util.Map;

public class DealOrdering {
  public enum Field {ID, TIMESTAMP, CURRENCY_PAIR, DIRECTION}

  private static final Map<Field, DealOrdering> mapAsc = 
      new Hashtable<DealOrdering.Field, DealOrdering>();
  private static final Map<Field, DealOrdering> mapDes = 
      new Hashtable<DealOrdering.Field, DealOrdering>();
  
  private final Field field;
  private final boolean isAscending;

  private DealOrdering(Field order, boolean isAscending) {
	  super();
	  this.field = order;
	  this.isAscending = isAscending;
  }
  
  public static DealOrdering getInstance(final Field field, final boolean isAscending) {
	  Map<Field, DealOrdering> map = isAscending ? mapAsc : mapDes;
	  DealOrdering dealOrdering = map.get(field);
	  if(dealOrdering == null) {
		  dealOrdering = new DealOrdering(field, isAscending);
		  map.put(field, dealOrdering);
	  }
	  return dealOrdering;
  }

  /**
   * Fields according to that deals list will be ordered
   *
   * @return order of deals
   */
  public Field getOrder() {
    return field;
  }

  /**
   * If set true deals list will be ordered ascending
   *
   * @return is ascending
   */
  public boolean isAscending() {
    return isAscending;
  }
}
