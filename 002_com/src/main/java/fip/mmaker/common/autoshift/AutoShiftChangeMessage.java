/*
 * Carries auto-shift params and per-desk enablement flags as a serializable message that
 * identifies itself by a fixed name. The constructor snapshots the given collections into arrays,
 * which the getters then expose. A null collection leaves the matching array null rather than
 * empty.
 */
package fip.mmaker.common.autoshift;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;

public class AutoShiftChangeMessage implements IMessage, Serializable {
    /**
     * The name returned by getMessageName for every instance.
     */
    public static final String MESSAGE_NAME = "AutoShiftChangeMessage";
    private static final long serialVersionUID = 5254363434774567484L;
    /**
     * Stays null when the constructor receives a null collection. An empty collection yields a
     * zero-length array instead.
     */
    private AutoShiftParam[] autoShiftParams = null;
    private AutoShiftEnabledInfo[] autoShiftEnabledInfos = null;

    public AutoShiftChangeMessage(Collection<AutoShiftParam> autoShiftParams,
            Collection<AutoShiftEnabledInfo> autoShiftEnabledInfos) {
        if (autoShiftParams != null) {
            // Copying into an array means later changes to the caller's collection do not affect
            // this message.
            this.autoShiftParams = autoShiftParams.toArray(new AutoShiftParam[autoShiftParams.size()]);
        }
        if (autoShiftEnabledInfos != null) {
            this.autoShiftEnabledInfos = autoShiftEnabledInfos
                    .toArray(new AutoShiftEnabledInfo[autoShiftEnabledInfos.size()]);
        }
    }

    @Override
    public String getMessageName() {
        return MESSAGE_NAME;
    }

    /**
     * Returns the internal array itself, which may be null, so callers must null-check it.
     */
    public AutoShiftParam[] getAutoShiftParams() {
        return autoShiftParams;
    }

    public AutoShiftEnabledInfo[] getAutoShiftEnabledInfos() {
        return autoShiftEnabledInfos;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Only the params are printed. With null params the result is the empty string, and the
        // enabled infos never appear.
        if (autoShiftParams != null) {
            sb.append("AutoShiftChangeMessage: ").append(Arrays.toString(autoShiftParams)).append("\n");
        }
        return sb.toString();
    }
}
