/*
 * Serializable message carrying a list of presets and a message id; TOPIC and DD_ID_PROPERTY name
 * a JMS topic and a message property.
 */
package fip.quotesmgmt.common;

import java.io.Serializable;
import java.util.List;

public final class PresetMessage implements Serializable {
    public static final String TOPIC = "weblogic.fip.jms.PresetsTopic";
    public static final String DD_ID_PROPERTY = "dd_id";

    private static final long serialVersionUID = 42;
    private final List<Preset> presets;
    private final long messageId;

    public PresetMessage(List<Preset> presets, long messageId) {
        // Keeps the caller's list reference, so later changes to that list show through
        // getPresets.
        this.presets = presets;
        this.messageId = messageId;
    }

    public List<Preset> getPresets() {
        return presets;
    }

    public long getMessageId() {
        return messageId;
    }
}
