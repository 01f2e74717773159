/*
 * Holds a two-sided quote for one symbol, checked and rounded at construction and then read only
 * through getters. Every constructor funnels into the seven-argument one, which rejects a bid or
 * ask that is zero or negative with IllegalRateException and then rounds the bid down and the ask
 * up. Shorter constructors fill in defaults: tradable true, a roundRule of -1 meaning no rule, and
 * a null volume or timeout where none is given.
 */
package fip.vendorapi.common.messages.ext;

import fip.utils.core.util.MathUtility;
import fip.vendorapi.common.exceptions.IllegalRateException;

/**
 * Quote.
 * @deprecated
 */
@Deprecated
public class EmmQuote extends EmmMessage {
	private static final long serialVersionUID = 3L;

	String symbol;
	double bid;
	double ask;
	Double availableVolume;
	Long expiratationTimeOut;
	boolean isTradable;

	public EmmQuote(String symbol, double bid, double ask) throws IllegalRateException {
		this(symbol, bid, ask, 100000000.0, 525600000L, true);
	}

	public EmmQuote(String symbol, double bid, double ask, Double availableVolume, long expiratationTimeOut, boolean isTradeable) throws IllegalRateException {
		// Without a rule, the -1 sentinel selects scale-based rounding in the main constructor.
		this(symbol, bid, ask, availableVolume, expiratationTimeOut, isTradeable, -1.);
	}

	public EmmQuote(String symbol, double bid, double ask, Double availableVolume, Long expiratationTimeOut, boolean isTradeable, double roundRule) throws IllegalRateException {
		this.symbol = symbol;

		if (bid <= 0)
			throw new IllegalRateException("bid", bid);
		if (ask <= 0)
			throw new IllegalRateException("ask", ask);

		// -1 means no round rule was given. In that case the ask is rounded up to 6 minus the
		// absolute scale of the ask; for example, a scale of 2 keeps 4 digits. The bid is rounded
		// down the same way, using the scale of the bid.
		if (roundRule == -1.) {
			this.bid = MathUtility.roundDoubleDown(bid, 6 - (int) Math.abs(MathUtility.getScale(bid)));
			this.ask = MathUtility.roundDoubleUp(ask, 6 - (int) Math.abs(MathUtility.getScale(ask)));

		} else {
			// The rule's digits after the dot set one precision for both sides; rounding the bid
			// down and the ask up widens the spread rather than narrowing it.
			int precision = MathUtility.getAfterDotDigitsNumber(roundRule);
			this.bid = MathUtility.roundDoubleDown(bid, precision);
			this.ask = MathUtility.roundDoubleUp(ask, precision);
		}

		this.availableVolume = availableVolume;
		this.expiratationTimeOut = expiratationTimeOut;
		this.isTradable = isTradeable;
	}

	public EmmQuote(String symbol, double bid, double ask, Double availableVolume, Long expiratationTimeOut, double roundRule) throws IllegalRateException {
		this(symbol, bid, ask, availableVolume, expiratationTimeOut, true, roundRule);
	}

	public EmmQuote(String symbol, double bid, double ask, Double availableVolume, double roundRule) throws IllegalRateException {
		this(symbol, bid, ask, availableVolume, null, roundRule);
	}

	public EmmQuote(String symbol, double bid, double ask, double roundRule) throws IllegalRateException {
		this(symbol, bid, ask, null, null, roundRule);
	}

	public String getSymbol() {
		return symbol;
	}

	public double getBid() {
		return bid;
	}

	public double getAsk() {
		return ask;
	}

	public Double getAvailableVolume() {
		return availableVolume;
	}

	public Long getExpiratationTimeOut() {
		return expiratationTimeOut;
	}

	public boolean isTradable() {
		return isTradable;
	}

	/**
	 * Quotes carry no transaction id, and this always returns null.
	 */
	public Long getSessionID() {
		return null;
	}

	@Override
	public String toString() {
		// Prints the symbol, bid/ask, the volume (null if none was given) and tradeON or tradeOFF;
		// the timeout is left out.
		return (new StringBuilder()).append("EmmQuote ").append(symbol).append(" ").append(bid).append("/").append(ask).append("(").append(availableVolume).append(")")
				.append(isTradable ? " tradeON" : " tradeOFF").toString();
	}
}
