/*
 * Carries a batch of rate control params as a named message. It can be built from a collection or
 * from a single params object. Either way, receivers read them as one array through
 * getRateControlParams.
 */
package fip.mmaker.common.op;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;
import java.util.Collection;

/**
 * Класс, представляющий сообщение об изменении контрольных параметров.
 */
public class RateControlChangeMessage implements IMessage, Serializable {

	private static final long serialVersionUID = 5254363434774567454L;

	public static final String MESSAGE_NAME = "RateControlChangeMessage";

	private RateControlParams[] rateControlParams;

    public RateControlChangeMessage(Collection<RateControlParams> rateControlParams) {
        // Copies the collection into a new array, so later changes to the collection do not alter
        // the message. An empty collection gives an empty array.
        this.rateControlParams = rateControlParams.toArray(new RateControlParams[rateControlParams.size()]);
    }

    public RateControlChangeMessage(RateControlParams rateControlParams) {
    	// Wraps the single item in a one-element array, matching the shape that the collection
    	// constructor produces.
    	this.rateControlParams = new RateControlParams[1];
        this.rateControlParams[0] = rateControlParams;
    }

	@Override
	public String getMessageName() {
		return MESSAGE_NAME;
	}

	public RateControlParams[] getRateControlParams() {
		return rateControlParams;
	}
}
