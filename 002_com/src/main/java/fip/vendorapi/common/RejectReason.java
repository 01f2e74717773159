/*
 * Maps an adapter exception to a serializable reject reason, copying from the exception only the
 * fields that reason needs. from() tests the exception against a chain of instanceof checks in a
 * fixed order and returns a new object for the first match. A null exception and any type outside
 * the chain both produce UnspecifiedReason. The null case uses the caller's explanation text, and
 * the other case uses the exception's own reason.
 */
package fip.vendorapi.common;

import fip.vendorapi.common.exceptions.AdapterException;
import fip.vendorapi.common.exceptions.IllegalRateException;
import fip.vendorapi.common.exceptions.NotConnectedException;
import fip.vendorapi.common.exceptions.QuoteExhaustedException;
import fip.vendorapi.common.exceptions.QuoteNotFoundException;
import fip.vendorapi.common.exceptions.QuoteNotTradeableException;
import fip.vendorapi.common.exceptions.TechicalException;
import fip.vendorapi.common.exceptions.TradeOffException;
import fip.vendorapi.common.exceptions.TradingDisabledException;
import fip.vendorapi.common.exceptions.UnprofitablePriceException;
import fip.vendorapi.common.exceptions.UnregisteredCpException;
import fip.vendorapi.common.rejects.IllegalRate;
import fip.vendorapi.common.rejects.NotConnected;
import fip.vendorapi.common.rejects.QuoteExhausted;
import fip.vendorapi.common.rejects.QuoteNotFound;
import fip.vendorapi.common.rejects.QuoteNotTradeable;
import fip.vendorapi.common.rejects.TechnicalReason;
import fip.vendorapi.common.rejects.TradeOff;
import fip.vendorapi.common.rejects.TradingDisabled;
import fip.vendorapi.common.rejects.UnprofitablePrice;
import fip.vendorapi.common.rejects.UnregisteredCp;
import fip.vendorapi.common.rejects.UnspecifiedReason;

import java.io.Serializable;

import javax.annotation.Nullable;

public abstract class RejectReason implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each concrete reason must supply its own reason text.
     */
    public abstract String getReason();

    /**
     * errorExplanationMsg is read only when exception is null; for any non-null exception it is
     * ignored.
     */
    public static RejectReason from(@Nullable AdapterException exception, @Nullable String errorExplanationMsg) {

        // The first matching branch wins, so reordering branches changes the result for any
        // exception that is an instance of more than one listed type.
        if (exception == null) {
            return new UnspecifiedReason(errorExplanationMsg);
        } else if (exception instanceof IllegalRateException) {

            IllegalRateException illegalRateException = (IllegalRateException)exception;
            // The rate type and value are copied from the exception into the reason.
            return new IllegalRate(illegalRateException.getType(), illegalRateException.getRate());

        } else if (exception instanceof NotConnectedException) {

            // Reasons without fields, such as this one, TradeOff and TradingDisabled, copy nothing
            // from the exception.
            return new NotConnected();

        } else if (exception instanceof QuoteExhaustedException) {

            QuoteExhaustedException quoteExhaustedException = (QuoteExhaustedException)exception;
            // Both the available and the requested volume are copied, in that order.
            return new QuoteExhausted(quoteExhaustedException.getAvailableVolume(), quoteExhaustedException.getRequestedVolume());

        } else if (exception instanceof QuoteNotFoundException) {

            QuoteNotFoundException quoteNotFoundException = (QuoteNotFoundException)exception;
            // The parameter that failed to match and its value are copied.
            return new QuoteNotFound(quoteNotFoundException.getParam(), quoteNotFoundException.getValue());

        } else if (exception instanceof QuoteNotTradeableException) {

            QuoteNotTradeableException quoteNotTradeableException = (QuoteNotTradeableException)exception;
            return new QuoteNotTradeable(quoteNotTradeableException.getSymbol());

        } else if (exception instanceof TechicalException) {

            TechicalException techicalException = (TechicalException)exception;
            // The exception's reason is copied into TechnicalReason.
            return new TechnicalReason(techicalException.getReason());

        } else if (exception instanceof TradeOffException) {

            return new TradeOff();

        } else if (exception instanceof TradingDisabledException) {

            return new TradingDisabled();

        } else if (exception instanceof UnprofitablePriceException) {

            UnprofitablePriceException unprofitablePriceException = (UnprofitablePriceException)exception;
            // The exec rate, side and real rate are copied, in that order.
            return new UnprofitablePrice(unprofitablePriceException.getExecRate(), unprofitablePriceException.getSide(), unprofitablePriceException.getRealRate());

        } else if (exception instanceof UnregisteredCpException) {

            // This branch copies getMessage, whereas the final fallback uses getReason.
            return new UnregisteredCp(exception.getMessage());

        } else {

            // Any AdapterException type not tested above lands here with its own reason text.
            return new UnspecifiedReason(exception.getReason());

        }

    }
}
