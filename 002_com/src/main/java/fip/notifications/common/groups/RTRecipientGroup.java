/*
 * Recipient group named "All online MT" when onlineOnly is true and "All MT" otherwise, set in the
 * constructors. toString returns the same name, and the one-argument constructor targets DD id -1.
 */
package fip.notifications.common.groups;

public class RTRecipientGroup extends AbstractRecipientGroup
{
	private static final long serialVersionUID = 4823396523418851780L;

	private String NAME="All MT";

	public RTRecipientGroup(boolean onlineOnly)
	{
		this(onlineOnly, -1);
	}

	public RTRecipientGroup(boolean onlineOnly, long ddId)
	{
		super(onlineOnly,ddId);
		if(onlineOnly)
			NAME="All online MT";
		else NAME="All MT";
	}

	public RTRecipientGroup(boolean onlineonly, long dealingDeskId,
			String ddAbbrevation)
	{
		super(onlineonly,dealingDeskId,ddAbbrevation);
		if(onlineOnly)
			NAME="All online MT";
		else NAME="All MT";
		
	}
	public String toString()
	{
		return NAME;
	}

	public String getName()
	{
		return NAME;
	}
}
