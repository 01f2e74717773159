/*
 * Recipient group for the users of a business party under a DD, with a final name chosen once from
 * onlineOnly.
 */
package fip.notifications.common.groups;

public class RTUsersRecipientGroup extends AbstractRecipientGroup
{
	private static final long serialVersionUID = 4823396537734511780L;
	public static final String ALL_TRADER_USERS="Business Party";
	public static final String ONLINE_TRADER_USERS="Online Users of Business Party";
	private final String name;

	
	public RTUsersRecipientGroup(boolean onlineOnly, long ddId)
	{
		super(onlineOnly,ddId);
		// Must follow super(), because chooseName reads the onlineOnly field that the base
		// constructor sets.
		name=chooseName();
	}
	
	public RTUsersRecipientGroup(boolean onlineonly, long dealingDeskId,
			String ddAbbrevation)
	{
		super(onlineonly,dealingDeskId,ddAbbrevation);
		name=chooseName();
	}


	private String chooseName()
	{
		String gName;
		if(onlineOnly)
			gName=ONLINE_TRADER_USERS;
		else
			gName= ALL_TRADER_USERS;
		return gName;
	}


	public String getName()
	{
		return name;
	}
	
	public String toString()
	{
		// Example: onlineOnly true and ddId 12 give "Online Users of Business Party 12".
		return name  + " " + ddId;
	}

}
