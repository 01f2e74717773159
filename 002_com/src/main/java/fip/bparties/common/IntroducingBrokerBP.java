/*
 * Immutable business-party record for an introducing broker tied to one dealing desk. Every
 * constructor ends up in one of two constructors that set the fields. Those two check that the
 * code, the broker type, the organization unit, the unit's organization type and the STP mode
 * string are non-null. The contact fields (emails, support phone and team, home page) are optional
 * and may stay null. Equality, hashing and ordering all depend on the full name from the parent
 * class. Instances are held and handed out by the introducing broker cache by id.
 */
package fip.bparties.common;

import fip.base.common.OrganizationType;
import fip.base.common.OrganizationUnit;
import fip.mtmm.common.mtmm.CoveringMode;

import java.util.Objects;

import javax.annotation.Nullable;

public class IntroducingBrokerBP extends BusinessParty implements IIntroducingBrokerBP {
    private static final long serialVersionUID = -7973036316796710212L;
    private final long dealingDeskId;
    private final String introducingBrokerCode;
    private final IntroducingBrokerType introducingBrokerType;
    @Nullable
    private final String systemEmail;
    @Nullable
    private final String supportEmail;
    @Nullable
    private final String infoEmail;
    @Nullable
    private final String homePageURL;
    /**
     * Copied from the organization unit at construction, so it stays what the unit reported then.
     */
    @Deprecated
    private final OrganizationType organizationType;
    private final OrganizationUnit organizationUnit;
    /**
     * Kept as a raw string. It is only checked for null here, and parsed as a covering mode on
     * demand.
     */
    private final String defaultSTPMode;
    private final boolean agbrEnabled;
    /**
     * Set only by the fifteen-argument constructor. The other constructors leave it null.
     */
    @Nullable
    private String supportPhone;
    @Nullable
    private String supportTeamName;

    public IntroducingBrokerBP(long id,
            String shortName,
            String fullName,
            long dealingDeskId,
            String introducingBrokerCode,
            IntroducingBrokerType introducingBrokerType,
            OrganizationUnit organizationUnit,
            String defaultSTPMode,
            boolean isAgbrEnabled) {

        // Fills all six optional contact fields with null and sets the party type to "IB" through
        // the full constructor.
        this(id, shortName, fullName, dealingDeskId, introducingBrokerCode, introducingBrokerType, null, null, null, null, null, null,
                organizationUnit, defaultSTPMode, isAgbrEnabled);
    }

    public IntroducingBrokerBP(long id,
            String shortName,
            String fullName,
            long dealingDeskId,
            String introducingBrokerCode,
            IntroducingBrokerType introducingBrokerType,
            String systemEmail,
            String supportEmail,
            String infoEmail,
            String homePageURL,
            OrganizationUnit organizationUnit,
            String defaultSTPMode,
            boolean isAgbrEnabled) {

        // Passes null for support phone and team name so the remaining arguments line up with the
        // full constructor's order: systemEmail, supportEmail, phone, team, infoEmail,
        // homePageURL.
        this(id, shortName, fullName, dealingDeskId, introducingBrokerCode, introducingBrokerType, systemEmail, supportEmail, null, null,
                infoEmail, homePageURL, organizationUnit, defaultSTPMode, isAgbrEnabled);
    }

    public IntroducingBrokerBP(long id,
            String shortName,
            String fullName,
            long dealingDeskId,
            String introducingBrokerCode,
            IntroducingBrokerType introducingBrokerType,
            @Nullable String systemEmail,
            @Nullable String supportEmail,
            @Nullable String supportPhone,
            @Nullable String supportTeamName,
            @Nullable String infoEmail,
            @Nullable String homePageURL,
            OrganizationUnit organizationUnit,
            String defaultSTPMode,
            boolean isAgbrEnabled) {

        // The party type is fixed to "IB" for every instance built through this constructor and
        // the two that delegate to it.
        super(id, shortName, fullName, "IB");
        this.dealingDeskId = dealingDeskId;
        this.introducingBrokerCode = Objects.requireNonNull(introducingBrokerCode, "ibCode should not be null");
        this.introducingBrokerType = Objects.requireNonNull(introducingBrokerType, "ibType should not be null");
        this.systemEmail = systemEmail;
        this.supportEmail = supportEmail;
        this.supportPhone = supportPhone;
        this.supportTeamName = supportTeamName;
        this.infoEmail = infoEmail;
        this.homePageURL = homePageURL;
        this.organizationUnit = Objects.requireNonNull(organizationUnit, " OrganizationUnit should not be null");
        // Reads the type from the unit after the unit's own null check, so a null unit fails with
        // the unit message rather than here.
        this.organizationType = Objects.requireNonNull(organizationUnit.getOrganizationType(), " OrganizationType should not be null");
        this.defaultSTPMode = Objects.requireNonNull(defaultSTPMode, "Stp mode should not be null");
        this.agbrEnabled = isAgbrEnabled;
    }

    /**
     * Lets the caller choose the party type instead of "IB". It has no support phone or team
     * parameters, so both fields keep their default of null.
     */
    public IntroducingBrokerBP(long id,
            String type,
            String shortName,
            String fullName,
            long dealingDeskId,
            String introducingBrokerCode,
            IntroducingBrokerType introducingBrokerType,
            @Nullable String systemEmail,
            @Nullable String supportEmail,
            @Nullable String infoEmail,
            @Nullable String homePageURL,
            OrganizationUnit organizationUnit,
            String defaultSTPMode,
            boolean isAgbrEnabled) {

        super(id, shortName, fullName, type);
        this.dealingDeskId = dealingDeskId;
        this.introducingBrokerCode = Objects.requireNonNull(introducingBrokerCode, "ibCode should not be null");
        this.introducingBrokerType = Objects.requireNonNull(introducingBrokerType, "ibType should not be null");
        this.systemEmail = systemEmail;
        this.supportEmail = supportEmail;
        this.infoEmail = infoEmail;
        this.homePageURL = homePageURL;
        this.organizationUnit = Objects.requireNonNull(organizationUnit, " OrganizationUnit should not be null");
        this.organizationType = Objects.requireNonNull(organizationUnit.getOrganizationType(), " OrganizationType should not be null");
        this.defaultSTPMode = Objects.requireNonNull(defaultSTPMode, "Stp mode should not be null");
        this.agbrEnabled = isAgbrEnabled;
    }

    @Override
    public String getDefaultStpMode() {
        return defaultSTPMode;
    }

    /**
     * Converts the stored string on each call, so an STP mode string that CoveringMode.valueOf
     * does not accept shows up here and not when the object is built.
     */
    @Override
    public CoveringMode getDefaultCoveringMode() {
        return CoveringMode.valueOf(defaultSTPMode);
    }

    @Override
    public boolean isAgbrEnabled() {
        return agbrEnabled;
    }

    @Override
    public long getDealingDeskId() {
        return this.dealingDeskId;
    }

    @Override
    public String getIntroducingBrokerCode() {
        return this.introducingBrokerCode;
    }

    @Override
    public IntroducingBrokerType getIntroducingBrokerType() {
        return this.introducingBrokerType;
    }

    @Nullable
    @Override
    public String getSystemEmail() {
        return this.systemEmail;
    }

    @Nullable
    @Override
    public String getSupportEmail() {
        return this.supportEmail;
    }

    @Override
    public String getSupportPhoneNumber() {
        return supportPhone;
    }

    @Nullable
    @Override
    public String getSupportTeamName() {
        return supportTeamName;
    }

    @Nullable
    @Override
    public String getInfoEmail() {
        return this.infoEmail;
    }

    @Nullable
    @Override
    public String getHomePageURL() {
        return this.homePageURL;
    }

    @Override
    public OrganizationType getOrganizationType() {
        return organizationType;
    }

    @Override
    public OrganizationUnit getOrganizationUnit() {
        return organizationUnit;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("IntroducingBrokerBP(id => ").append(getId()).append(", ").append("shortName => ")
                .append(getShortName()).append(", ").append("fullName => ").append(getFullName()).append(", ").append("type => ")
                .append(getType()).append(", ").append("dealingDeskId => ").append(dealingDeskId).append(", ")
                .append("introducingBrokerCode => ").append(introducingBrokerCode).append("organizationType => ").append(organizationType)
                .append(")").toString();
    }

    /**
     * Orders by full name ignoring case. For example "Acme" and "ACME" compare as 0, while equals
     * compares full names exactly.
     */
    @Override
    public int compareTo(IIntroducingBrokerBP o) {
        return getFullName().compareToIgnoreCase(o.getFullName());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same runtime class, so a subclass instance never equals an instance
        // of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        return getFullName().equals(((IntroducingBrokerBP) o).getFullName());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Combines the parent hash with the full name using the usual 31 multiplier. Both inputs
        // are also required to match in equals.
        result = 31 * result + getFullName().hashCode();
        return result;
    }
}
