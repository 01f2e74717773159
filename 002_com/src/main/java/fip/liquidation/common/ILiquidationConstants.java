package fip.liquidation.common;

/**
 * Common constants for liquidation manager
 */
public interface ILiquidationConstants {

  String LOG_NAME = "LiquidationMgmt";

  String LIQUIDATION_TOPIC = "weblogic.fip.jms.AccountLiquidateTopic";

  /**
   * Issuer id value 0 is reserved for the system.
   */
  long SYSTEM_ISSUER_ID = 0;

  /**
   * Name of JMS property which contains liquidated account id.
   */
  @Deprecated
  String ACCOUNT_ID_PROPERTY = "acntId";

  /**
   * Name of JMS property which contains market maker id.
   */
  String MM_ID_PROPERTY = "MMID";
  /**
   * Name of JMS property which contains market type id.
   */
  String MT_ID_PROPERTY = "MTID";

  /**
   * Failure reason codes carried by LiquidationDealCoveringFailedMessage and shown there as a
   * plain number.
   */
  int NO_FAILURE = 0;
  int ACCOUNT_ALREADY_UNDER_LIQUIDATION = 1;
  int NO_OPEN_POSITIONS_REASON = 2;
  int TECHNICAL_REASON = 3;
  int MM_IS_NOT_TRADING_FOR_ONE_OF_CP = 4;
  int MARKET_CHANGED = 5;
  /**
   * This is an alias with the same value as NO_OPEN_POSITIONS_REASON (2), so the two reasons
   * cannot be told apart.
   */
  int NO_OPEN_SIMPLE_TICKETS_REASON = NO_OPEN_POSITIONS_REASON;
}
