/*
 * Sorts volume report lines into four arrays for forex, metal, cfd and stock, each copied from a
 * list given to the constructor; Lombok adds a getter and setter for each array.
 */
package fip.reports.common.bp;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class VolumeReportGroups implements Serializable
{
	private static final long serialVersionUID = 2L;

	private VolumeReportLine[] forex;
	private VolumeReportLine[] metal;
	private VolumeReportLine[] cfd;
	private VolumeReportLine[] stock;

	/**
	 * Each list is copied into a new array, so later changes to a list do not reach this object,
	 * and a null list fails with a NullPointerException.
	 */
	public VolumeReportGroups(List<VolumeReportLine> forex, List<VolumeReportLine> metal, List<VolumeReportLine> cfd, List<VolumeReportLine> stock) {
		this.forex = forex.toArray(new VolumeReportLine[forex.size()]);
		this.metal = metal.toArray(new VolumeReportLine[metal.size()]);
		this.cfd = cfd.toArray(new VolumeReportLine[cfd.size()]);
		this.stock = stock.toArray(new VolumeReportLine[stock.size()]);
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
