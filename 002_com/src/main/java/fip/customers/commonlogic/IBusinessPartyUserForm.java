/*
 * Read-only view of one user-party link's settings, with a record id.
 */
package fip.customers.commonlogic;

public interface IBusinessPartyUserForm {
    long getUserId();

    long getBPartyId();

    boolean isEnabled();

    long getExpirationDate();

    String getRecordId();
}
