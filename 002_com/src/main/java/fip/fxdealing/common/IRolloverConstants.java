package fip.fxdealing.common;

public interface IRolloverConstants
{
	/**
	 * Annotation placed before the javadoc comment; the deprecation still applies to the constant.
	 */
	@Deprecated
	/** hard coded USD amount to apply rollover calculation */
	double USD_AMOUNT_TO_APPLY_RO_PROCEEDS_TO = 100000d;
	/** The DataHolder key for the DealingDeskID */
	String DEALING_DESK_ID = "DealingDeskID";
	/** The index of the rollover proceeds amount buy positions value in the arrays in the third dimension
	 * of the rollover proceeds details datastructure */
	int ROLLOVER_PROCEEDS_BUY_POSITIONS = 0;
	/** The index of the rollover proceeds amount sell positions value in the arrays in the third dimension
	 * of the rollover proceeds details datastructure */
	int ROLLOVER_PROCEEDS_SELL_POSITIONS = 1;
	/**
	 * Fall back value date to use when needed.
	 *
	 * @deprecated Hardcoded value_date set when creating a new rollover deal is deprecated ! Instead, we rely on
	 * default value_date given by FXDeal object.
	 */
	@Deprecated
	int VALUE_DATE = 2;

	/** The message property in which the marketmaker rollover id is provided in message sent by jms topic */
	String MM_ROLLOVER_ID = "MM_ROLLOVER_ID";
	/** The message property in which the forex day id is provided in message sent by jms topic */
	String FX_DAY_ID = "FX_DAY_ID";

	/** name of the rollover rate change topic silent topic */
	String ROLLOVER_RATE_CHANGE = "RolloverRateChange";
    /** Rollover Topic name */
    String ROLLOVER_TOPIC = "weblogic.fip.jms.RolloverTopic";
    /** MessageSelectorConstant Property : forex day start time */
    String FXD_START_TIME_MSG_SELECTOR = "fxDayStartTime";
    /** MessageSelectorConstant Property : User Id that has created a new forex day */
    String MOD_USER_ID_MSG_SELECTOR = "userId";

}
