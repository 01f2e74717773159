/*
 * Checked exception carrying a non-null Reason. getMessage returns the reason's constant name, so
 * this failure reads exactly "LOGIN_ALREADY_EXISTS".
 */
package fip.reports.common.bp.exception;

import java.util.Objects;

public class BoCreateTraderException extends Exception {
	private static final long serialVersionUID = 1L;
	
	public enum Reason {
		LOGIN_ALREADY_EXISTS;
	}
	
	private final Reason reason;
	
	public BoCreateTraderException(Reason reason) {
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
