/*
 * Carries the email contact settings of one introducing broker for one language, exposed through
 * IIntroducingBrokerEmailParametersInfo. The language is fixed at construction, while the broker
 * id can be replaced through the setter and the two emails through their public fields.
 */
package fip.bpartymgmt.common;

import fip.bparties.common.IIntroducingBrokerEmailParametersInfo;

import java.io.Serializable;
import java.util.NoSuchElementException;

public class IntroducingBrokerEmailParametersData implements
    IIntroducingBrokerEmailParametersInfo, Serializable
{
    private static final long serialVersionUID = 8163649460310534154L;
    
    private Long introducingBrokerId;
    /**
     * Final, so an instance always describes one language; using another language needs a new
     * object.
     */
    private final String languageId;
    /**
     * Null when the two-argument constructor was used, until written directly.
     */
    public String infoEmail;
    public String supportEmail;
    
    public IntroducingBrokerEmailParametersData(long aIntroducingBrokerId, String aLanguageId)
    {
        this.introducingBrokerId = aIntroducingBrokerId;
        languageId = aLanguageId;
    }
    
    public IntroducingBrokerEmailParametersData(long aIntroducingBrokerId, String aLanguageId,
        String aInfoEmail, String aSupportEmail)
    {
        this.introducingBrokerId = aIntroducingBrokerId;
        languageId = aLanguageId;
        infoEmail = aInfoEmail;
        supportEmail = aSupportEmail;
    }

    @Override
    public long getIntroducingBrokerId()
    {
        // A null id is reported as NoSuchElementException instead of the NullPointerException that
        // unboxing null would raise.
        if(introducingBrokerId == null)
        {
            throw new NoSuchElementException("Introducing broker ID is no available.");
        }
        return introducingBrokerId;
    }
    
    @Override
    public void setIntroducingBrokerId(long introducingBrokerId)
    {
    	this.introducingBrokerId=introducingBrokerId;
    }

    @Override
    public String getLanguageId()
    {
        return languageId;
    }

    @Override
    public String getInfoEmail()
    {
        return infoEmail;
    }

    @Override
    public String getSupportEmail()
    {
        return supportEmail;
    }
}
