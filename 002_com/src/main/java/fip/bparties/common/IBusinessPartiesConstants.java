/*
 * Short type codes for each kind of party, such as "DD" for a dealing desk. IBusinessParty extends
 * this interface, so every implementer can use these codes unqualified.
 */
package fip.bparties.common;

public interface IBusinessPartiesConstants {
	String INTEGRATED_MARKET_MAKER_BPARTY_TYPE = "IMM";
	String REGISTATION_MARKET_MAKER_BPARTY_TYPE = "RMM";
	String DEALING_DESK_BPARTY_TYPE = "DD";
	String INTRODUCING_BROKER_BPARTY_TYPE = "IB";
	String SELESPERSON_BPARTY_TYPE = "SP";
	String SELES_ASSOCIATE_BPARTY_TYPE = "SA";
	String RETAIL_TRADER_BPARTY_TYPE = "RT";
	String SYSTEM_HOLDER_BPARTY_TYPE = "SH";
	String ACCOUNT_HOLDER_BPARTY_TYPE = "AH";
}
