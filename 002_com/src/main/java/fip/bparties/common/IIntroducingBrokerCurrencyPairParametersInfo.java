/*
 * Commission settings for one currency pair of a broker. DEFAULT_COMMISSION_TYPE is "L", and the
 * broker id can be set after creation.
 */
package fip.bparties.common;

public interface IIntroducingBrokerCurrencyPairParametersInfo {
	final static String DEFAULT_COMMISSION_TYPE = "L";
	String getRecordId();	
	long getIntroducingBrokerId();
	void setIntroducingBrokerId(long introducingBrokerId);
	long getCurrencyPairId();
	double getCurrencyPairCommissionAmount();
	String getCurrencyPairCommissionUnits();
	String getDefaultCommissionCurrencyId();
	String getDefaultCommissionType();
}
