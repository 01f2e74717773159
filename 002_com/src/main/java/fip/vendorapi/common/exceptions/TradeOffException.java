/*
 * Signals suspended trading, either for everything or for one symbol.
 */
package fip.vendorapi.common.exceptions;

@Deprecated
public class TradeOffException extends AdapterException  {

    private static final long serialVersionUID = 6021954668855619930L;

    String symbol;

    public TradeOffException() {
    }

    public TradeOffException(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String getReason() {
        // A null symbol, as left by the no-arg constructor, selects the global text. Otherwise the
        // text names the symbol.
        if (symbol == null) {
            return "Emm is in TradeOff mode(no quotes or dealing is suspended)";
        }
        return "Trading on pair " + symbol + " is suspended";
    }
}
