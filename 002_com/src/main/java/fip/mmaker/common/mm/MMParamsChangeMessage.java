/*
 * Wraps one market maker whose parameters changed as a named message. getMessageName returns the
 * fixed constant, and the id is read through the wrapped maker's business party on every call.
 */
package fip.mmaker.common.mm;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

/**
 * Класс, представляющий сообщение об изменении параметров маркет-мейкера.
 */
public class MMParamsChangeMessage implements IMessage, Serializable {

	private static final long serialVersionUID = -203428576893564304L;

	public static final String MESSAGE_NAME = "MMParamsChangeMessage";

	private IMarketMaker marketMaker;

	public MMParamsChangeMessage(IMarketMaker marketMaker) {
		this.marketMaker = marketMaker;
	}

	@Override
	public String getMessageName() {
		return MESSAGE_NAME;
	}

	public IMarketMaker getMarketMaker() {
		return marketMaker;
	}

	/**
	 * Throws NullPointerException if the message was built with a null market maker or that maker
	 * has no business party.
	 */
	public long getMarketMakerId() {
		return marketMaker.getBusinessParty().getId();
	}
}
