/*
 * Serializable batch that pairs an id with a collection of quotes and a collection of bank prices.
 * The main constructor rejects null collections and stores them as given. The two convenience
 * constructors wrap a single non-null item in a one-element list and leave the other collection
 * empty.
 */
package fip.vendorapi.common.messages;

import fip.quotes.common.BankPrices;
import fip.quotes.common.IQuote;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

public class QuotesPricesBatch implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long id;
    private final Collection<IQuote> quotes;
    private final Collection<BankPrices> prices;

    public QuotesPricesBatch(long id, Collection<IQuote> quotes, Collection<BankPrices> prices) {
        this.id = id;
        this.quotes = Objects.requireNonNull(quotes, "'quotes' must be not null collection");
        this.prices = Objects.requireNonNull(prices, "'prices' must be not null collection");
    }

    public QuotesPricesBatch(long id, IQuote quote) {
        // The null check runs inside the argument, so a null quote fails with this message before
        // delegation. singletonList and emptyList are immutable, so nothing can be added to a
        // batch built this way.
        this(id, Collections.singletonList(Objects.requireNonNull(quote, "quote must be not null")),
                Collections.emptyList());
    }

    public QuotesPricesBatch(long id, BankPrices price) {
        this(id, Collections.emptyList(), Collections.singletonList(Objects.requireNonNull(price, "price must be not null")));
    }

    public long getId() {
        return id;
    }

    public Collection<IQuote> getQuotes() {
        return quotes;
    }

    public Collection<BankPrices> getPrices() {
        return prices;
    }

    @Override
    public String toString() {
        return "QuotesPricesBatch{" +
                "id=" + id +
                ", quotes=" + quotes +
                ", prices=" + prices +
                '}';
    }
}
