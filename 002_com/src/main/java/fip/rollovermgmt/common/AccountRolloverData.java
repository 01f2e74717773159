/*
 * Serializable value that pairs one account id with the collection of OpenPositionData entries for
 * that account. equals and hashCode both use exactly these two fields, so instances can serve as
 * set members or map keys while the collection is left unchanged. toString labels the output
 * AccountForRolloverInfo rather than the class name, which matters when searching logs.
 */
package fip.rollovermgmt.common;

import java.io.Serializable;
import java.util.Collection;

public class AccountRolloverData implements Serializable {

    private static final long serialVersionUID = 1208033565663177467L;

    private final long accountId;

    /**
     * Stored as the reference passed in, without a copy. Later changes the caller makes to the
     * collection show up in the getter, equals and hashCode.
     */
    private final Collection<OpenPositionData> openPositionInfo;

    public AccountRolloverData(
            long accountId,
            Collection<OpenPositionData> openPositionInfo) {

        this.accountId = accountId;
        this.openPositionInfo = openPositionInfo;
    }

    public long getAccountId() {
        return accountId;
    }

    public Collection<OpenPositionData> getOpenPositionInfo() {
        return openPositionInfo;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountRolloverData that = (AccountRolloverData) o;

        if (accountId != that.accountId) return false;
        // A null collection matches only null. Otherwise the collection's own equals decides, so
        // element order counts for lists but not for sets.
        if (openPositionInfo != null ? !openPositionInfo.equals(that.openPositionInfo) : that.openPositionInfo != null) return false;

        return true;
    }

    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves. For example,
        // accountId 5 with a null collection gives 5, then 31*5+0 = 155.
        int result = (int) (accountId ^ (accountId >>> 32));
        result = 31 * result + (openPositionInfo != null ? openPositionInfo.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "AccountForRolloverInfo{" +
                "accountId=" + accountId +
                ", openPositionInfo=" + openPositionInfo +
                '}';
    }
}
