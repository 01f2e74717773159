/*
 * Reports that the latest quote for a symbol could not be traded. The symbol is kept for callers
 * and placed in the reason text.
 */
package fip.vendorapi.common.exceptions;

@Deprecated
public class QuoteNotTradeableException extends AdapterException  {


    private static final long serialVersionUID = 7212490538707530040L;

    String symbol;

    public QuoteNotTradeableException(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String getReason() {
        return "Last quote with pair " + symbol + " was untradeable";
    }

    public String getSymbol() {
        return symbol;
    }
}
