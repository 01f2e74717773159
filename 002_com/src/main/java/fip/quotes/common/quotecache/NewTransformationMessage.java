package fip.quotes.common.quotecache;

import fip.quotes.common.transformation.Transformation;
import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

/**
 * Message carrying a new transformation set for a currency pair.
 */
@Deprecated
public class NewTransformationMessage implements IMessage, Serializable {
    public static final String MESSAGE_NAME = "NewTransformationMessage";
    /**
     * This has the same serialVersionUID value as NewQuoteMessage. Being separate classes, they
     * are still told apart on deserialization.
     */
    private static final long serialVersionUID = 5254363434774567454L;

    private long dealingDeskId;
    private long currencyPairId;
    private long transformationSetId;
    /**
     * The array is held and returned by reference, so changes made by the sender or receiver are
     * visible to both.
     */
    private Transformation[] transformations;

    /**
     * Construct the message from the id of the transformation set plus the transformation contents.
     *
     * @param transformationSerId the transformation set id
     * @param transformations     a transformation array to send
     */
    public NewTransformationMessage(long dealingDeskId, long currencyPairId, long transformationSerId,
                                    Transformation[] transformations) {
        this.dealingDeskId = dealingDeskId;
        this.currencyPairId = currencyPairId;
        this.transformationSetId = transformationSerId;
        this.transformations = transformations;
    }

    public long getDealingDeskId() {
        return dealingDeskId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public long getTransformationSetId() {
        return transformationSetId;
    }

    public Transformation[] getTransformations() {
        return transformations;
    }

    @Override
    public String getMessageName() {
        return NewTransformationMessage.MESSAGE_NAME;
    }
}
