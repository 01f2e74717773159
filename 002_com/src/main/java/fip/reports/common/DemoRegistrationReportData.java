/*
 * Immutable demo-registration row for report output. The constructor stores seventeen nullable
 * values without checks. Every getter returns display text: null becomes "N/A", numbers become
 * decimal strings, Booleans become "Yes" or "No", and the account value goes through
 * SimpleFormat.amount. The creation date is the one exception to the "N/A" rule and is formatted
 * per caller-supplied time zone.
 */
package fip.reports.common;

import fip.reports.common.util.SimpleFormat;

import java.util.Date;
import java.util.TimeZone;

public class DemoRegistrationReportData {

    private final Long ibrokerId;
    private final Date creationDate;
    private final String firstName;
    private final String lastName;
    private final String address;
    private final String city;
    private final String stateProvince;
    private final String zip;
    private final String phoneNumber;
    private final String email;
    private final String loginName;
    private final Long numberOfAccounts;
    private final String wayToFindUs;
    private final Boolean isOnlineTrader;
    private final String fxRole;
    private final Boolean agreeToReceiveInfo;
    private final Double accountValue;

    public DemoRegistrationReportData(Long ibrokerId, Date creationDate, String firstName, String lastName, String address, String city, String stateProvince, String zip, String phoneNumber, String email, String loginName, Long numberOfAccounts, String wayToFindUs, Boolean isOnlineTrader, String fxRole, Boolean agreeToReceiveInfo, Double accountValue) {
        this.ibrokerId = ibrokerId;
        this.creationDate = creationDate;
        this.firstName = firstName;
        this.lastName = lastName;
        this.address = address;
        this.city = city;
        this.stateProvince = stateProvince;
        this.zip = zip;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.loginName = loginName;
        this.numberOfAccounts = numberOfAccounts;
        this.wayToFindUs = wayToFindUs;
        this.isOnlineTrader = isOnlineTrader;
        this.fxRole = fxRole;
        this.agreeToReceiveInfo = agreeToReceiveInfo;
        this.accountValue = accountValue;
    }

    public String getIbrokerId() {
        return ibrokerId == null ? "N/A" : String.valueOf(ibrokerId);
    }
    
    /**
     * The only getter that takes an argument. The zone is chosen per call, so the same stored Date
     * can print differently for different readers. There is no "N/A" fallback here; null handling
     * is left to SimpleFormat.date.
     */
    public String getCreationDate(TimeZone timezone) {
        return SimpleFormat.date(creationDate, "MM/dd/yyyy, H:mm:ss", timezone);
    }
    
    public String getFirstName() {
        return firstName == null ? "N/A" : firstName;
    }

    public String getLastName() {
        return lastName == null ? "N/A" : lastName;
    }

    public String getAddress() {
        return address == null ? "N/A" : address;
    }

    public String getCity() {
        return city == null ? "N/A" : city;
    }

    public String getStateProvince() {
        return stateProvince == null ? "N/A" : stateProvince;
    }

    public String getZip() {
        return zip == null ? "N/A" : zip;
    }

    public String getPhoneNumber() {
        return phoneNumber == null ? "N/A" : phoneNumber;
    }

    public String getEmail() {
        return email == null ? "N/A" : email;
    }

    public String getLoginName() {
        return loginName == null ? "N/A" : loginName;
    }

    /**
     * Converts the count to decimal text, e.g. 3 gives "3".
     */
    public String getNumberOfAccounts() {
        return numberOfAccounts == null ? "N/A" : String.valueOf(numberOfAccounts);
    }

    public String getWayToFindUs() {
        return wayToFindUs == null ? "N/A" : wayToFindUs;
    }

    public String getOnlineTrader() {
        // The null test must come first, because evaluating a null Boolean as a condition unboxes
        // it and throws NullPointerException. Otherwise true maps to "Yes" and false to "No".
        // getAgreeToReceiveInfo follows the same order.
        return isOnlineTrader == null ? "N/A" : isOnlineTrader ? "Yes" : "No";
    }

    public String getFxRole() {
        return fxRole == null ? "N/A" : fxRole;
    }

    public String getAgreeToReceiveInfo() {
        return agreeToReceiveInfo == null ? "N/A" : agreeToReceiveInfo ? "Yes" : "No";
    }

    /**
     * Formatting of a non-null amount is left entirely to SimpleFormat.amount.
     */
    public String getAccountValue() {
        return accountValue == null ? "N/A" : SimpleFormat.amount(accountValue);
    }

}
