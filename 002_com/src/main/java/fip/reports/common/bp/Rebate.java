package fip.reports.common.bp;

import com.google.common.base.Preconditions;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * The line of the rebate report.
 */
public final class Rebate implements Serializable
{
	/**
	 * Bump this when fields change; the class is final, so subclasses add no serialized state.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The id of the ib (0 for immediate ancestor in case of account rebate).
	 */
	private final long ibId;

	/**
	 * The name of of the ib (name of immediate ancestor in case of an account rebate).
	 */
	private final String ibName;

	/**
	 * The name of the rt (N/A for an account not bound to rt).
	 */
	private final String rtName;

	/**
	 * Either mt account id or "group".
	 */
	@Nullable
	private final String externalAccountId;

	/**
	 * The name of the server (specified for group rebate only).
	 */
	@Nullable
	private final String serverName;

	/**
	 * The MetaTrader group name (specified for group rebate only).
	 */
	@Nullable
	private final String mtGroupName;

	/**
	 * The aggregate volume.
	 */
	private final long volume;

	/**
	 * The volume of mt trades initiating the rebate (specified for account rebate only).
	 */
	private final long initiatingVolume;

	/**
	 * The total rebate.
	 */
	private final double rebateAmount;

	/**
	 * The amount of renamed upline commission.
	 */
	private final double markupAmount;

	/**
	 * The total commission should be paid by the rebate space.
	 */
	private final double commissionTotal;

	/**
	 * The amount of total commission minus renamed upline commission.
	 */
	private final double commissionToPay;

	/**
	 * Only the ib name and the rt name are checked for null; volumes and amounts are accepted
	 * unchecked, including negative values.
	 */
	public Rebate(long ibId, String ibName, String rtName, @Nullable String externalAccountId, @Nullable String serverName, @Nullable String mtGroupName, long volume, long initiatingVolume, double rebateAmount, double markupAmount, double commissionTotal, double commissionToPay)
	{
		this.ibId = ibId;
		// A null ib or rt name throws here; for an account without an rt, the caller supplies
		// "N/A" rather than null.
		this.ibName = Preconditions.checkNotNull(ibName, "ibName");
		this.rtName = Preconditions.checkNotNull(rtName, "rtName");
		// Whether a row is a group rebate or an account rebate is seen only through these nullable
		// fields, so readers must null-check the server name and the MetaTrader group name.
		this.externalAccountId = externalAccountId;
		this.serverName = serverName;
		this.mtGroupName = mtGroupName;
		// Volumes are long values and the amounts are doubles.
		this.volume = volume;
		this.initiatingVolume = initiatingVolume;
		this.rebateAmount = rebateAmount;
		this.markupAmount = markupAmount;
		// The commission to pay is stored as given and is not computed here as the total minus the
		// markup, so the caller keeps that relation.
		this.commissionTotal = commissionTotal;
		this.commissionToPay = commissionToPay;
	}

	public long getIbId() {
		return ibId;
	}

	public String getIbName() {
		return ibName;
	}

	public String getRtName() {
		return rtName;
	}

	@Nullable
	public String getExternalAccountId() {
		return externalAccountId;
	}

	@Nullable
	public String getServerName() {
		return serverName;
	}

	@Nullable
	public String getMtGroupName() {
		return mtGroupName;
	}

	public long getVolume() {
		return volume;
	}

	public long getInitiatingVolume() {
		return initiatingVolume;
	}

	public double getRebateAmount() {
		return rebateAmount;
	}

	public double getMarkupAmount() {
		return markupAmount;
	}

	public double getCommissionTotal() {
		return commissionTotal;
	}

	public double getCommissionToPay() {
		return commissionToPay;
	}
}
