/*
 * Reports that an extener switched trading on or off, either for one symbol or, with a null
 * symbol, for all symbols.
 */
package fip.vendorapi.common.messages.ext;

/**
 * Trading on/off message from a exteder.
 * 
 * @deprecated
 */
@Deprecated
public class EmmTradeStatus extends EmmMessage {
	private static final long serialVersionUID = 3L;

	boolean isTradeOff;
	String symbol;

	public EmmTradeStatus(boolean isTradeOff, String symbol) {
		this.isTradeOff = isTradeOff;
		this.symbol = symbol;
	}

	public EmmTradeStatus(boolean isTradeOff) {
		this.isTradeOff = isTradeOff;
		this.symbol = null;
	}

	public boolean isTradeOff() {
		return isTradeOff;
	}

	public String getSymbol() {
		return symbol;
	}

	@Override
	public String toString() {
		// A null symbol prints as ALL, matching the one-argument constructor.
		return "EmmTradeStatus {" + (symbol == null ? "ALL" : symbol) + (isTradeOff ? " tradeOFF" : " tradeON") + ", emmCode=" + getEmmCode() + "}";
	}
}
