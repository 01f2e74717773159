/*
 * Serializable, immutable value holding a per-lot commission amount and its unit text for one
 * currency-pair id and alias.
 */
package fip.reports.common;

import java.io.Serializable;

public class Commission implements Serializable {

	private static final long serialVersionUID = -46077819772972674L;

	private final long cpId;
	private final String alias;
	private final double commissionPerLotAmount;
	private final String commissionUnit;

	/**
	 * The aComAmount argument becomes commissionPerLotAmount. It is stored as given, with no check
	 * or conversion against commissionUnit.
	 */
	public Commission(long cpId, String alias, double aComAmount, String commissionUnit) {
		this.cpId = cpId;
		this.alias = alias;
		this.commissionPerLotAmount = aComAmount;
		this.commissionUnit = commissionUnit;
	}

	public long getCpId() {
		return cpId;
	}
	
	public String getAlias() {
		return alias;
	}

	public double getCommissionPerLotAmount() {
		return commissionPerLotAmount;
	}
	
	public String getCommissionUnit() {
		return commissionUnit;
	}

}
