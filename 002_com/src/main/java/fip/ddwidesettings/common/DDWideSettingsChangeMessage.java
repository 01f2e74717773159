/*
 * Serializable IMessage that carries one or more IDDWideSettings entries as an array and names
 * itself by MESSAGE_NAME through getMessageName.
 */
package fip.ddwidesettings.common;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;
import java.util.Collection;

public class DDWideSettingsChangeMessage implements IMessage, Serializable
{
	public static final String MESSAGE_NAME = "DDWideSettingsChangeMessage";
	private static final long serialVersionUID = 5254363434774567454L;
	private IDDWideSettings riskControlParams[];

	public DDWideSettingsChangeMessage( Collection<IDDWideSettings> riskControlParams )
	{
		// Copies the collection into a new array of its size, so later changes to the collection
		// leave the message unchanged; a null collection throws NullPointerException.
		this.riskControlParams = riskControlParams.toArray( new IDDWideSettings[riskControlParams.size()] );
	}

	public DDWideSettingsChangeMessage( IDDWideSettings riskControlParams )
	{
		// Wraps the single entry in a one-element array; a null entry is stored as is.
		this.riskControlParams = new IDDWideSettings[1];
		this.riskControlParams[0] = riskControlParams;
	}

	/**
	 * @see fip.utils.newjms.processing.IMessage#getMessageName()
	 */
	public String getMessageName()
	{
		return MESSAGE_NAME;
	}

	/**
	 * Returns the internal array itself rather than a copy.
	 */
	public IDDWideSettings[] getRiskControlParams()
	{
		return riskControlParams;
	}

}
