/*
 * Exception raised by the currency converters when an amount cannot be converted, for example when
 * no chain of quotes links the two currencies.
 */
package fip.quotes.common.currencyconverter;

import fip.utils.core.exception.FIPException;

public class CurrencyConversionException extends FIPException {
    private static final long serialVersionUID = 7724246982081563620L;

    public CurrencyConversionException() {
        super();
    }

    public CurrencyConversionException(String msg) {
        super(msg);
    }
}
