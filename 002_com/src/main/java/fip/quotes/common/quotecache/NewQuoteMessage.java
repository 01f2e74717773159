package fip.quotes.common.quotecache;

import fip.quotes.common.IQuote;
import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

/**
 * Message carrying a new quote.
 */
public class NewQuoteMessage implements IMessage, Serializable {
    public static final String MESSAGE_NAME = "NewQuoteMessage";
    private static final long serialVersionUID = 5254363434774567454L;
    /**
     * The quote is stored as given. The getters below throw NullPointerException if it is null.
     */
    private IQuote quote;

    /**
     * Creates the new quote message.
     *
     * @param quote the new quote object
     */
    public NewQuoteMessage(IQuote quote) {
        this.quote = quote;
    }

    /**
     * @return name of this message
     * @see IMessage#getMessageName()
     */
    @Override
    public String getMessageName() {
        // The name is a fixed constant shared by all instances, so receivers can match on
        // MESSAGE_NAME.
        return NewQuoteMessage.MESSAGE_NAME;
    }

    /**
     * @return {@link #quote}
     */
    public IQuote getQuote() {
        return quote;
    }

    /**
     * @return the dealing desk id of the quote
     */
    public long getDealingDeskId() {
        return quote.getDealingDeskId();
    }

    /**
     * @return the currency pair id
     */
    public long getCurrencyPairId() {
        return quote.getCurrencyPairId();
    }

    @Override
    public String toString() {
        return "NewQuoteMessage{" +
                "quote=" + quote +
                '}';
    }
}
