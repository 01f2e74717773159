package fip.vendorapi.common.messages.ext;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * @deprecated
 */
@Deprecated
public class EmmInitialState extends EmmMessage {
	private static final long serialVersionUID = 3L;
	/**
	 * Every access locks this list, because messages can be added while it is read or the emm code
	 * is spread to them.
	 */
	private final List<EmmMessage> messages = new ArrayList<EmmMessage>();

	/**
	 * Add message to initial state. 
	 * @param message message to be part of this initial state
	 */
	public void addMessage(EmmMessage message) {
		Preconditions.checkNotNull(message, "EmmInitialState.addMessage: param message must not be null");
		synchronized (messages) {
			messages.add(message);
		}
	}

	/**
	 * @return array of messages that were added to this one
	 */
	public Object[] getEmmMessages() {
		synchronized (messages) {
			// This returns a snapshot copy, so a caller can iterate it while more messages are
			// added.
			return messages.toArray();
		}
	}

	/**
	 * Set extener code to this message and to each embeded message as well 
	 * @param emmCode
	 * @see {@link EmmMessage#setEmmCode(String)}
	 */
	@Override
	public void setEmmCode(String emmCode) {
		// Null is refused here, although the base setter accepts it.
		Preconditions.checkNotNull(emmCode, "EmmInitialState.setEmmCode: param emmCode must not be null");
		super.setEmmCode(emmCode);
		synchronized (messages) {
			// Only messages already added receive the code; messages added afterwards keep
			// whatever code they had.
			for (EmmMessage emmMessage : messages) {
				emmMessage.setEmmCode(emmCode);
			}
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("EmmInitialState {");
		synchronized (messages) {
			sb.append(Joiner.on(';').join(messages));
		}
		sb.append("}");
		return sb.toString();
	}
}
