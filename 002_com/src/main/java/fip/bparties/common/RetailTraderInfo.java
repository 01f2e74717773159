/*
 * Combines a retail trader's core record with its contact and profile details in one serializable
 * value. The id, names, type, broker id, organization type and status dates are forwarded to the
 * wrapped IRetailTrader on every call. Title, personal names, phones, email, fax, zip, address,
 * server name, risk profile and country sit in final fields set once by the constructor. Both
 * report-info methods build a short line from the forwarded full name and the stored email.
 */
package fip.bparties.common;

import fip.base.common.OrganizationType;
import fip.base.common.country.ICountry;

import java.io.Serializable;
import java.util.Date;
import java.util.Optional;

import javax.annotation.Nullable;

public class RetailTraderInfo implements IRetailTraderInfo, Serializable
{
    private static final long serialVersionUID = -5829400283406599596L;
    
    /**
     * Every delegating getter reads from this. The constructor does not check it, so a null here
     * makes those getters throw NullPointerException.
     */
    private final IRetailTrader retailTrader;
    private final String title;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String homePhone;
    private final String mobilePhone;
    private final String email;
    private final String fax;
    private final String zip;
    private final String address;
    private final String serverName;
    private final RiskProfile riskProfile;
    /**
     * May be null; getCountry turns that into an empty Optional instead of exposing null.
     */
    private final ICountry country;

    /**
     * Stores each argument as given, with no null checks; only country has a null-aware accessor.
     */
    public RetailTraderInfo(IRetailTrader retailTrader, String title, String firstName, 
                            String middleName, String lastName, String homePhone, String mobilePhone, 
                            String email, String fax, String zip, String address, String serverName,
                            RiskProfile riskProfile, ICountry country)
    {
        this.retailTrader = retailTrader;
        this.title = title;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.homePhone = homePhone;
        this.mobilePhone = mobilePhone;
        this.email = email;
        this.fax = fax;
        this.zip = zip;
        this.address = address;
        this.serverName = serverName;
        this.riskProfile = riskProfile;
        this.country = country;
    }

    
    /**
     * Forwarded, not cached, so it always returns whatever the wrapped trader returns at call
     * time.
     */
    @Override
    public long getId()
    {
        return retailTrader.getId();
    }

    
    @Override
    public String getShortName()
    {
        return retailTrader.getShortName();
    }

    
    @Override
    public String getFullName()
    {
        return retailTrader.getFullName();
    }

    
    @Override
    public String getType()
    {
        return retailTrader.getType();
    }

    
    @Override
    public long getIntroducingBrokerId()
    {
        return retailTrader.getIntroducingBrokerId();
    }
    
    
    @Override
    public OrganizationType getOrganizationType()
    {
        return retailTrader.getOrganizationType();
    }

    
    /**
     * Passes through the wrapped trader's date unchanged, so callers must handle null.
     */
    @Override
    @Nullable
    public Date getNoticedDate()
    {
        return retailTrader.getNoticedDate();
    }

    
    @Override
    @Nullable
    public Date getDisabledDate()
    {
        return retailTrader.getDisabledDate();
    }

    
    @Override
    @Nullable
    public Date getReactivatedDate()
    {
        return retailTrader.getReactivatedDate();
    }

    
    @Override
    public String getTitle()
    {
        return title;
    }

    
    @Override
    public String getFirstName()
    {
        return firstName;
    }

    
    @Override
    public String getMiddleName()
    {
        return middleName;
    }

    
    @Override
    public String getLastName()
    {
        return lastName;
    }

    
    @Override
    public String getHomePhone()
    {
        return homePhone;
    }

    
    @Override
    public String getMobilePhone()
    {
        return mobilePhone;
    }

    
    /**
     * Also the email source for both getUserReportInfo methods.
     */
    @Override
    public String getEMail()
    {
        return email;
    }

    
    @Override
    public String getFax()
    {
        return fax;
    }

    
    @Override
    public String getZip()
    {
        return zip;
    }

    
    @Override
    public String getAddress()
    {
        return address;
    }

    
    /**
     * Gives callers Optional.empty() when no country was supplied, so they never receive a raw
     * null.
     */
    @Override
    public Optional<ICountry> getCountry()
    {
        return Optional.ofNullable(country);
    }

    
    /**
     * Uses the forwarded full name, not the stored first, middle and last names. With full name
     * "N" and email "E" the result is "Name: N, E-Mail: E". A null email prints as null through
     * string concatenation.
     */
    @Override
    public String getUserReportInfo()
    {
        return "Name: " + getFullName() + ", E-Mail: " + getEMail();
    }

    
    /**
     * Holds the same content as the no-argument form, but the separator fully replaces ", " and no
     * space is added. Passing "\n" gives "Name: N" and "E-Mail: E" on two lines. A null separator
     * inserts the text null.
     */
    @Override
    public String getUserReportInfo(String breakingLineSymbol)
    {
        return "Name: " + getFullName() + 
               breakingLineSymbol +
               "E-Mail: " + getEMail();
    }


    @Override
    public String toString()
    {
        // Prints the wrapped trader through its own toString, then every stored field in
        // declaration order; null fields appear as null.
        return new StringBuilder().append("RetailTrader(").
                                   append("retailTrader => ").append(retailTrader).append(", ").
                                   append("title => ").append(title).append(", ").
                                   append("firstName => ").append(firstName).append(", ").
                                   append("middleName => ").append(middleName).append(", ").
                                   append("lastName => ").append(lastName).append(", ").
                                   append("homePhone => ").append(homePhone).append(", ").
                                   append("mobilePhone => ").append(mobilePhone).append(", ").
                                   append("email => ").append(email).append(", ").
                                   append("fax => ").append(fax).append(", ").
                                   append("zip => ").append(zip).append(", ").
                                   append("address => ").append(address).append(", ").
                                   append("server => ").append(serverName).append(", ").
                                   append("riskProfile=").append(riskProfile).append(", ").
                                   append("country=").append(country).
                                   append(")").
                                   toString();
    }

    
    @Override
    public String getServerName()
    {
        return serverName;
    }

    
    @Override
    public RiskProfile getRiskProfile()
    {
        return riskProfile;
    }

}
