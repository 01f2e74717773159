/*
 * Wraps an IUser with profile details such as creation date, allowed IP, locale, name parts and
 * email. Id and login name are read from the wrapped user on each call, while a request for the
 * password is refused with an UnsupportedOperationException. Equality and hashing depend only on
 * the user id, so two instances with different names but the same id are equal. A null user makes
 * getId, equals and hashCode throw.
 */
package fip.customers.common;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

/**
 * Represents user info class.
 */
public class UserInfo implements IUserInfo, Serializable {

    private static final long serialVersionUID = -5653682935523498382L;

    private IUser user;
    private Date creationDate;
    private String allowedIP;
    private Locale locale;
    private String title;
    private String firstName;
    private String middleName;
    private String lastName;
    private String email;
    private boolean isGloballyRegistered;

    public UserInfo(final IUser user, Date creationDate, String allowedIP, Locale locale, String title,
                    String firstName, String middleName, String lastName, String email, boolean isGloballyRegistered) {
        // No argument is checked here. The formatting methods below tolerate null name parts and a
        // null email.
        this.user = user;
        this.creationDate = creationDate;
        this.allowedIP = allowedIP;
        this.locale = locale;
        this.title = title;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.email = email;
        this.isGloballyRegistered = isGloballyRegistered;
    }

    public long getId() {
        return user.getId();
    }

    public String getLoginName() {
        return user.getLoginName();
    }

    public String getPassword() {
        throw new UnsupportedOperationException("Can not return password because of security reasons");
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public String getAllowedIP() {
        return allowedIP;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        // A missing email reads as an empty string, so the report text never shows null. toString
        // still prints the raw field.
        return email != null ? email : "";
    }

    public boolean isGloballyRegistered() {
        return isGloballyRegistered;
    }

    @Override
    public String getFullName() {
        // Each part that is present, except the last name, is followed by a space. Title Dr, first
        // name Ann, no middle name and last name Lee give "Dr Ann Lee". Without a last name the
        // result keeps a trailing space, and with no parts at all it is empty.
        StringBuilder sb = new StringBuilder("");
        sb.append(this.title != null ? this.title + " " : "");
        sb.append(this.firstName != null ? this.firstName + " " : "");
        sb.append(this.middleName != null ? this.middleName + " " : "");
        sb.append(this.lastName != null ? this.lastName : "");

        return sb.toString();
    }

    @Override
    public String getUserReportInfo() {
        return "Name: " + getFullName() + ", E-Mail: " + getEmail();
    }

    @Override
    public String getUserReportInfo(String breakingLineSymbol) {
        // Gives the same text as the one-argument form, but with the caller's separator in place
        // of ", ". Passing a newline puts the email on its own line.
        return "Name: " + getFullName() + breakingLineSymbol + "E-Mail: " + getEmail();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because instanceof is used, a subclass instance can compare equal to a UserInfo that has
        // the same user id.
        if (!(o instanceof UserInfo)) {
            return false;
        }

        UserInfo userInfo = (UserInfo) o;

        if (user.getId() != userInfo.getId()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        long id = user.getId();
        return (int) (id ^ (id >>> 32));
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        sb.append("UserInfo(").append("user =>").append(user).append(", ")
                .append("creationDate =>").append(creationDate).append(", ")
                .append("allowedIP =>").append(allowedIP).append(", ")
                .append("locale =>").append(locale).append(", ")
                .append("title =>").append(title).append(", ")
                .append("firstName =>").append(firstName).append(", ")
                .append("middleName =>").append(middleName).append(", ")
                .append("lastName =>").append(lastName).append(", ")
                .append("email =>").append(email).append(", ")
                .append("isGloballyRegistered =>").append(isGloballyRegistered)
                .append(")");

        return sb.toString();
    }

}
