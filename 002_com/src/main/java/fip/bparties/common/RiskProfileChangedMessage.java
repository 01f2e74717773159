/*
 * Serializable value recording one retail trader's risk profile before and after a change, keyed
 * by trader id. All three fields are final and set only here.
 */
package fip.bparties.common;

import java.io.Serializable;

public class RiskProfileChangedMessage implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private final long retailTraderId;
    private final RiskProfile oldProfile;
    private final RiskProfile newProfile;
    
    /**
     * Takes the profiles as given: null and equal profiles are both accepted.
     */
    public RiskProfileChangedMessage(long retailTraderId, RiskProfile oldProfile, RiskProfile newProfile)
    {
        this.retailTraderId = retailTraderId;
        this.oldProfile = oldProfile;
        this.newProfile = newProfile;
    }
    
    public long getRetailTraderId()
    {
        return retailTraderId;
    }
    public RiskProfile getOldProfile()
    {
        return oldProfile;
    }
    public RiskProfile getNewProfile()
    {
        return newProfile;
    }
}
