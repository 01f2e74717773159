package fip.reports.common.bp;

import java.io.Serializable;

/**
 * A line of the deposit and withdrawal report, as the server defines it.
 */
public class DepositWithdrawalLine implements Serializable {
	private static final long serialVersionUID = 1L;
}
