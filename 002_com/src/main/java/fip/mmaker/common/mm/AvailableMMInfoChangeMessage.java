/*
 * Carries a batch of availability entries and the reason for their change, under a fixed message
 * name. The constructor rejects null arguments and copies the collection into an array. Equality
 * compares that array element by element, together with the reason.
 */
package fip.mmaker.common.mm;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;

public class AvailableMMInfoChangeMessage implements IMessage, Serializable {
    public static final String MESSAGE_NAME = "AvailableMMInfoChangeMessage";
    private static final long serialVersionUID = 5254363434774567454L;
    private final Reason reason;
    private final AvailableMMInfo[] availableMMInfos;

    public enum Reason {
        USER_CHANGED,
        OUT_OF_MARKET,
        SPIKE_REACTION
    }

    public AvailableMMInfoChangeMessage(Collection<AvailableMMInfo> availableMMInfos, Reason reason) {
        if (availableMMInfos == null) {
            throw new IllegalArgumentException("AvailableMMInfos can't be null");
        }
        if (reason == null) {
            throw new IllegalArgumentException("Reason can't be null");
        }
        // Copying here means later changes to the collection do not reach the message, though the
        // entry objects themselves are shared.
        this.availableMMInfos = availableMMInfos.toArray(new AvailableMMInfo[availableMMInfos.size()]);
        this.reason = reason;
    }

    public String getMessageName() {
        return MESSAGE_NAME;
    }

    /**
     * Returns the stored array itself, so writing into it changes this message.
     */
    public AvailableMMInfo[] getAvailableMMInfos() {
        return availableMMInfos;
    }


    public Reason reason() {
        return reason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AvailableMMInfoChangeMessage that = (AvailableMMInfoChangeMessage) o;

        return Arrays.equals(availableMMInfos, that.availableMMInfos) &&
                reason == that.reason;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes each entry with AvailableMMInfo.hashCode, in line with the
        // element-wise Arrays.equals above.
        return 31 * reason.hashCode() + (availableMMInfos != null ? Arrays.hashCode(availableMMInfos) : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(MESSAGE_NAME).append(": ").append(Arrays.toString(availableMMInfos)).append(", reason=").append(reason);
        return sb.toString();
    }
}
