/*
 * Pairs two ReportPositionInfo snapshots, one for the start of a period and one for its end. It is
 * final and immutable, and it can be passed through Java serialization.
 */
package fip.reports.common;

import java.io.Serializable;

public final class PositionPeriod implements Serializable {
	private static final long serialVersionUID = 1L;
	private final ReportPositionInfo positionFromDateInfo;
	private final ReportPositionInfo positionToDateInfo;

	/**
	 * Neither argument is checked for null, and nothing enforces that the from-date info comes
	 * before the to-date info.
	 */
	public PositionPeriod(ReportPositionInfo positionFromDateInfo, ReportPositionInfo positionToDateInfo) {
		this.positionFromDateInfo = positionFromDateInfo;
		this.positionToDateInfo = positionToDateInfo;
	}

	public ReportPositionInfo getPositionToDateInfo() {
		return positionToDateInfo;
	}

	public ReportPositionInfo getPositionFromDateInfo() {
		return positionFromDateInfo;
	}
}
