/*
 * Holds one brand's display data for reports: name, site, email, phone and logo bytes. All fields
 * are final and set once in the constructor, and the class is Serializable, so it can cross remote
 * calls.
 */
package fip.reports.common.whitelabeling;

import java.io.Serializable;

public class Whitelabel implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String site;
    private final String email;
    private final String phone;
    /**
     * The constructor stores the array it is given and getLogo returns that same array, so a
     * change made by either side shows up in this object.
     */
    private final byte[] logo;

    public Whitelabel(String name, String site, String email, String phone,
            byte[] logo) {
        this.name = name;
        this.site = site;
        this.email = email;
        this.phone = phone;
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public String getSite() {
        return site;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public byte[] getLogo() {
        return logo;
    }

}
