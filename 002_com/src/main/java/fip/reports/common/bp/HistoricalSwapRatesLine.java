/*
 * Mutable serializable bean holding two rollover amounts, one for each trade side, for an
 * instrument string; the fields are set independently with no validation, an unset amount reads as
 * 0.0, and an unset instrument reads as null.
 */
package fip.reports.common.bp;

import java.io.Serializable;

public class HistoricalSwapRatesLine implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String instrument;
	private double buyRolloverProceed;
	private double sellRolloverProceed;

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public double getBuyRolloverProceed() {
		return buyRolloverProceed;
	}

	public void setBuyRolloverProceed(double buyRolloverProceed) {
		this.buyRolloverProceed = buyRolloverProceed;
	}

	public double getSellRolloverProceed() {
		return sellRolloverProceed;
	}

	public void setSellRolloverProceed(double sellRolloverProceed) {
		this.sellRolloverProceed = sellRolloverProceed;
	}
}
