/*
 * Business party that adds no fields and takes its type from the caller. It only overrides
 * toString to label the base values.
 */
package fip.bparties.common;

import java.io.Serializable;

/**
 * Basic class for system-generated business parties.
 */
public class SystemHolder extends BusinessParty implements ISystemHolder, Serializable
{
    private static final long serialVersionUID = 2119211705410015514L;
    
    /**
     * BusinessPartyCreator builds it for the code SH and passes that code through as the type.
     */
    public SystemHolder(long id, String shortName, String fullName, String type)
    {
        super(id, shortName, fullName, type);
    }

    /**
     * Prints the four base values, e.g. SystemHolder(id => 1, shortName => a, fullName => b, type
     * => SH).
     */
    @Override
    public String toString()
    {
        return new StringBuilder().append("SystemHolder(").
                                   append("id => ").append(getId()).append(", ").
                                   append("shortName => ").append(getShortName()).append(", ").
                                   append("fullName => ").append(getFullName()).append(", ").
                                   append("type => ").append(getType()).append(")").
                                   toString();
    }
}
