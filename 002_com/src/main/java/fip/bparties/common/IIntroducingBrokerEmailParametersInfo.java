/*
 * Email settings for one language of a broker, with a settable broker id.
 */
package fip.bparties.common;

public interface IIntroducingBrokerEmailParametersInfo {
	long getIntroducingBrokerId();	
	void setIntroducingBrokerId(long introducingBrokerId);
	String getLanguageId();
	String getInfoEmail();
	String getSupportEmail();
}
