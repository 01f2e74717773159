package fip.reports.common.bp;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Represents an mt account.
 */
public class IbRtAccount implements Serializable
{
	/**
	 * Bump this whenever the constructor or fields change, so stale serialized accounts are
	 * rejected.
	 */
	private static final long serialVersionUID = 4L;

	/**
	 * The account id.
	 */
	private final long accountId;

	/**
	 * The account deposit currency.
	 */
	private final String depositCurrency;

	/**
	 * The id of the assigned rt or 0 if not assigned.
	 */
	private final long rtId;

	/**
	 * The name of the assigned rt or empty string if not assigned.
	 */
	private final String rtName;

	/**
	 * The email of the assigned rt or empty string if not assigned.
	 */
	private final String rtEmail;

	/**
	 * The position mode of the assigned rt or an account trading mode otherwise.
	 */
	private final boolean positionMode;

	/**
	 * The id of the assigned ib or 0 if not assigned.
	 */
	private final long ibId;

	/**
	 * The full name of the assigned ib or empty string if not assigned.
	 */
	private final String ibName;

	/**
	 * The ib bridge api type (conventional short type name) or null if both are true
	 * - the account is not assigned to any ib or assigned to a native fip ib
	 * - the account is assigned to a bridged ib not supporting api or of an unknown ib
	 * .
	 */
	@Nullable
	private final String externalIbType;

	/**
	 * The id of the account used as collateral or null if there is none.
	 */
	@Nullable
	private final Long collateralAccountId;

	/**
	 * All fields are final; when the object is built, the optional text fields get the empty
	 * string in place of null.
	 */
	public IbRtAccount(long accountId, String depositCurrency, long rtId, String rtName, String rtEmail, boolean positionMode, long ibId, String ibName, @Nullable String externalIbType, @Nullable Long collateralAccountId)
	{
		this.accountId = accountId;
		// The deposit currency is mandatory; a null value throws immediately and no object is
		// created.
		this.depositCurrency = Preconditions.checkNotNull(depositCurrency, "depositCurrency");
		this.rtId = rtId;
		// Null is changed to "", so getRtName, getRtEmail and getIbName never return null; an
		// unassigned rt or ib is detected through the id being 0, not through the name.
		this.rtName = MoreObjects.firstNonNull(rtName, "");
		this.rtEmail = MoreObjects.firstNonNull(rtEmail, "");
		this.positionMode = positionMode;
		this.ibId = ibId;
		this.ibName = MoreObjects.firstNonNull(ibName, "");
		// The external ib type and the collateral id stay nullable and are kept exactly as passed,
		// so callers must null-check them.
		this.externalIbType = externalIbType;
		this.collateralAccountId = collateralAccountId;
	}

	public long getAccountId() {
		return accountId;
	}

	public String getDepositCurrency() {
		return depositCurrency;
	}

	public long getRtId() {
		return rtId;
	}

	public String getRtName() {
		return rtName;
	}

	public String getRtEmail() {
		return rtEmail;
	}

	public boolean isPositionMode() {
		return positionMode;
	}

	public long getIbId() {
		return ibId;
	}

	public String getIbName() {
		return ibName;
	}

	@Nullable
	public String getExternalIbType() {
		return externalIbType;
	}

	@Nullable
	public Long getCollateralAccountId() {
		return collateralAccountId;
	}
}
