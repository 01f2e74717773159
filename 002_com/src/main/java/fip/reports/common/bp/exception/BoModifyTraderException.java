/*
 * Checked exception whose non-null Reason names the modification rule that failed. getMessage
 * returns the constant name, for example "CHANGE_TRADE_SET_WITH_OPEN_POSITIONS". No other message
 * or cause is stored.
 */
package fip.reports.common.bp.exception;

import java.util.Objects;

public class BoModifyTraderException extends Exception {
	private static final long serialVersionUID = 1L;

	public enum Reason {
		NOT_ENOUGHT_MONEY_ON_COLLATERAL_ACCOUNT_DEPOSIT,
		CHANGE_TRADE_SET_WITH_OPEN_POSITIONS,
		CHANGE_COMMISSIONS_WITH_OPEN_POSITIONS;
	}
	
	private final Reason reason;
	
	public BoModifyTraderException(Reason reason) {
		this.reason = Objects.requireNonNull(reason, "reason");
	}
	
	public Reason getReason() {
		return reason;
	}
	
	@Override
	public String getMessage() {
		return reason.name();
	}
}
