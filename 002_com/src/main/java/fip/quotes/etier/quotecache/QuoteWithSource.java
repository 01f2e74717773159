/*
 * Copies an existing quote into a Quote tagged with a BankQuoteSource. Equality and hashing add
 * the source to Quote's own checks, so equal quotes from different sources are unequal.
 */
package fip.quotes.etier.quotecache;

import fip.quotes.common.IQuote;
import fip.quotes.common.Quote;

import java.util.Objects;

public class QuoteWithSource extends Quote
{
    private static final long serialVersionUID = 1L;

    public enum BankQuoteSource
    {
        PRICE_BAND,
        QUOTE,
    }

    private final BankQuoteSource bankQuoteSource;

    public QuoteWithSource(final IQuote quote, final BankQuoteSource bankQuoteSource)
    {
        super(quote, Long.MIN_VALUE, Long.MIN_VALUE);
        this.bankQuoteSource = bankQuoteSource;
    }

    public BankQuoteSource getBankQuoteSource()
    {
        return bankQuoteSource;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so this never equals a plain Quote or another
        // subclass.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final QuoteWithSource that = (QuoteWithSource) o;
        return bankQuoteSource == that.bankQuoteSource;
    }

    @Override
    public int hashCode()
    {
        // Combines Quote's hash with the source, keeping hashCode consistent with equals.
        return Objects.hash(super.hashCode(), bankQuoteSource);
    }

    @Override
    public String toString()
    {
        return "QuoteWithSource{" +
                super.toString() +
                "bankQuoteSource=" + bankQuoteSource +
                '}';
    }
}
