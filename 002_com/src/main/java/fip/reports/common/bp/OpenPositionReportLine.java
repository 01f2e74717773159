/*
 * One open-positions report row as a serializable bean; Lombok generates its no-argument
 * constructor plus a getter and setter for each field, and no code checks the fields or derives
 * one from another.
 */
package fip.reports.common.bp;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter @Setter
@NoArgsConstructor
public class OpenPositionReportLine implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String instrument;
	private double netVolume;
	private double volumeWeightedAveragePrice;
	private double currentRate;
	private double profitInCounterCurrency;
	private double conversionRate;
	private double profitInDepositCurrency;
}
