/*
 * Message carrying a batch of trade mode parameters. Its fixed name identifies the message type.
 * The constructor copies the given collection into an array that is kept for the life of the
 * message. toString prints one prefixed line per parameter.
 */
package fip.mmaker.common.trademode;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;
import java.util.Collection;

public class TradeModeChangeMessage implements IMessage, Serializable {
    public static final String MESSAGE_NAME = "TradeModeChangeMessage";
    private static final long serialVersionUID = 5254363434774567454L;

    private final TradeModeParam[] tradeModeParams;

    public TradeModeChangeMessage(Collection<TradeModeParam> tradeModeParams) {
        // Copies the elements into an array of exact size. Later changes to the source collection
        // are not reflected, and a null collection fails here.
        this.tradeModeParams = tradeModeParams.toArray(new TradeModeParam[tradeModeParams.size()]);
    }

    public String getMessageName() {
        return MESSAGE_NAME;
    }

    public TradeModeParam[] getTradeModeParams() {
        // Returns the internal array itself, so element writes by a caller change this message.
        return tradeModeParams;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With no parameters the text is empty, and each parameter produces its own line ending in
        // a newline.
        if (tradeModeParams != null && tradeModeParams.length > 0) {
            for (TradeModeParam tradeModeParam : tradeModeParams) {
                sb.append("TradeModeChangeMessage: ").append(tradeModeParam).append("\n");
            }
        }
        return sb.toString();
    }

}
