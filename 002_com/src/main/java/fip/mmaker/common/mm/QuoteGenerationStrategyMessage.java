/*
 * Carries one quote generation strategy as a named message. getMessageName returns the fixed
 * constant, so a receiver can dispatch on the name before reading the strategy.
 */
package fip.mmaker.common.mm;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

public class QuoteGenerationStrategyMessage implements IMessage, Serializable {
	public static final String MESSAGE_NAME = "QuoteGenerationStrategyMessage";

	private static final long serialVersionUID = 42L;

	/**
	 * Set once in the constructor and never reassigned; it is null if the message was built with
	 * null.
	 */
	private final QuoteGenerationStrategy quoteGenerationStrategy;

	public QuoteGenerationStrategyMessage(
			QuoteGenerationStrategy quoteGenerationStrategy) {
		this.quoteGenerationStrategy = quoteGenerationStrategy;
	}

	public QuoteGenerationStrategy getQuoteGenerationStrategy() {
		return quoteGenerationStrategy;
	}

	@Override
	public String getMessageName() {
		return MESSAGE_NAME;
	}
}
