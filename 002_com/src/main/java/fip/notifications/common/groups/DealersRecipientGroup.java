/*
 * Recipient group for the dealers of a DD. Its display name is fixed at construction from
 * onlineOnly.
 */
package fip.notifications.common.groups;

public class DealersRecipientGroup extends AbstractRecipientGroup
{
	private static final long serialVersionUID = 4823396537734511780L;
	public static final String ALL_DEALERS="Dealers of subordinate DD";
	public static final String ONLINE_DEALERS="Online Dealers of subordinate DD";
	private final String name;

	
	public DealersRecipientGroup(boolean onlineOnly, long ddId)
	{
		super(onlineOnly,ddId);
		// chooseName reads onlineOnly, so it must run after super() has set that field.
		name=chooseName();
	}
	
	public DealersRecipientGroup(boolean onlineonly, long dealingDeskId,
			String ddAbbrevation)
	{
		super(onlineonly,dealingDeskId,ddAbbrevation);
		name=chooseName();
	}


	private String chooseName()
	{
		String gName;
		if(onlineOnly)
			gName=ONLINE_DEALERS;
		else
			gName=ALL_DEALERS;
		return gName;
	}


	public String getName()
	{
		return name;
	}
	
	/**
	 * Example: onlineOnly false and ddId 7 give "Dealers of subordinate DD 7".
	 */
	public String toString()
	{
		return name  + " " + ddId;
	}

}
