/*
 * Serializable result of a deal execution: an external transaction id, the executed rate and an
 * optional amount. The id and rate have no setters, and the amount is final.
 */
package fip.vendorapi.common;

import java.io.Serializable;

public class DealExecutionParam implements Serializable {

	private static final long serialVersionUID = 3L;

	private String externalTransactionId;
	private double executedRate;
	private final double amount;

	public DealExecutionParam(String externalTransactionId, double executedRate) {
		// When no amount is given it is NaN; test for it with Double.isNaN, because NaN compares
		// unequal to every value, itself included.
		this(externalTransactionId, executedRate, Double.NaN);
	}

	public DealExecutionParam(String externalTransactionId, double executedRate, double amount) {
		this.externalTransactionId = externalTransactionId;
		this.executedRate = executedRate;
		this.amount = amount;
	}

	public String getExternalTransactionId() {
		return externalTransactionId;
	}

	public double getExecutedRate() {
		return executedRate;
	}

	public double getAmount() {
		return amount;
	}

	@Override
	public String toString() {
		return "DealExecutionParam{" +
				"amount=" + amount +
				", externalTransactionId='" + externalTransactionId + '\'' +
				", executedRate=" + executedRate +
				'}';
	}
}
