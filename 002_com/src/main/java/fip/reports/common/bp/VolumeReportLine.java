/*
 * Serializable bean for one volume report row; Lombok adds the getters and setters, numeric fields
 * start at zero, and no field is derived from another.
 */
package fip.reports.common.bp;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class VolumeReportLine implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String instrument;
	private int numberOfTrades;
	private String baseCurrency;
	private double unitVolume;
	private double notionalVolume;
	private int lotSize;
	private double numberOfLots;
}
