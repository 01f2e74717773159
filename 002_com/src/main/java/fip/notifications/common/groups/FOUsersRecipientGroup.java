/*
 * Recipient group with the fixed name FOUsers. The one-argument constructor targets DD id -1, the
 * value the base class documents for the FO group.
 */
package fip.notifications.common.groups;

public class FOUsersRecipientGroup extends AbstractRecipientGroup
{
	private static final long serialVersionUID = 4823396534323422240L;
	public static final String NAME="FOUsers";
	public FOUsersRecipientGroup(boolean onlineOnly)
	{
		this(onlineOnly, -1);
	}
	
	public FOUsersRecipientGroup(boolean onlineOnly, long ddId)
	{
		super(onlineOnly,ddId);
	}
	
	public FOUsersRecipientGroup(boolean onlineOnly, long ddId, String ddAbbrevation)
	{
		super(onlineOnly,ddId,ddAbbrevation);
	}

	public String getName()
	{
		return NAME;
	}
	
}
