/*
 * Shared constants for deal messaging: message property keys, short action codes, index positions
 * into two four-slot initialisation arrays, JMS topic names, and WebLogic server-name property
 * keys.
 */
package fip.fxdeals.common;

public interface IDealConstants {
	public static final String DEAL_ACTION = "dtype";
	public static final String DD_ID = "DD_ID";
	public static final String CP_ID = "CP_ID";
	public static final String DEAL_ID = "DEAL_ID";
	public static final short NEW_DEAL_ACTION = 30; 
	public static final short ACCUMULATE_DEAL_ACTION = 40;

	/**
	 * Slot indexes 0–3 into an array of FX_TRADER_INIT_DATA_ARRAY_SIZE (4) elements.
	 */
	public static final int ID_ORDER = 0;
	public static final int TIMESTAMP_ORDER = 1;
	public static final int CURRENCY_PAIR_ORDER = 2;
	public static final int DIRECTION_ORDER = 3;
	public static final int FX_TRADER_INIT_DATA_ARRAY_SIZE = 4;

    /**
     * Slot positions 0–3 in a separate initialisation array.
     */
    public static final int FX_DEAL_SETTINGS_NUMBER_IN_INIT_ARRAY = 0;
    public static final int OPEN_POSITIONS_NUMBER_IN_INIT_ARRAY = 1;
    public static final int DEALS_DONE_TODAY_NUMBER_IN_INIT_ARRAY = 2;
    public static final int OVERNIGHT_POSITIONS_NUMBER_IN_INIT_ARRAY = 3;

	/**
	 * Names of JMS topics.
	 */
	public static final String MAKE_DEAL_TOPIC = "weblogic.fip.jms.MakeDealTopic";
	public static final String SERVER_MAKE_DEAL_TOPIC = "weblogic.fip.jms.ServerMakeDealTopic";
	public static final String DEALS_ALERT_TOPIC = "weblogic.fip.jms.DealsAlertTopic";
	/**
	 * weblogic.Name is the WebLogic system property that holds the running server's name.
	 */
	public static final String WEBLOGIC_NAME_SYSTEM_PROPERTY = "weblogic.Name";
	public static final String WEBLOGIC_NAME_JMS_PROPERTY = "weblogicName";
    public static final String MT_SETTINGS_KEY = "MT_SETTINGS";
}
