/*
 * Holds the attributes of one logged-in session as an immutable value implementing
 * TransportProxy.Session: the constructor stores every field once and each accessor returns its
 * field unchanged. Identity rests on the session id alone, since equals and hashCode ignore every
 * other field. toString joins a fixed table of label strings with the field values. The table is
 * built when the class loads, by passing each entry through toChars and then decode.
 */
package com.calravik.connector.core.transport;

import com.calravik.connector.core.Permissions;
import com.calravik.connector.core.TransportProxy;

import java.util.Date;
import java.util.Objects;

public final class g implements TransportProxy.Session {
    private final long id;
    private final long userId;
    private final long businessPartyId;
    private final long dealingDeskId;
    private final TransportProxy.BPartyType businessPartyType;
    private final long pingTimeout;
    private final String bpartyFullName;
    private final boolean isIntegrationMode;
    private final Permissions permissions;
    private final String recentBuild;
    private final String loginName;
    /**
     * Passed to java.util.Date in toString, so it is read as milliseconds since the epoch.
     */
    private final long loginTime;

    /**
     * Label table used only by toString. Each entry is built by toChars and then decode during
     * class initialisation, and the indices toString picks must stay in step with the fields they
     * precede.
     */
    private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars(""))};

    public g(long id,
             long userId,
             long businessPartyId,
             long dealingDeskId,
             TransportProxy.BPartyType businessPartyType,
             long pingTimeout,
             String bpartyFullName,
             boolean isIntegrationMode,
             Permissions permissions,
             String recentBuild,
             String loginName,
             long loginTime) {
        this.id = id;
        this.userId = userId;
        this.businessPartyId = businessPartyId;
        this.dealingDeskId = dealingDeskId;
        this.businessPartyType = businessPartyType;
        this.pingTimeout = pingTimeout;
        this.bpartyFullName = bpartyFullName;
        this.isIntegrationMode = isIntegrationMode;
        this.permissions = permissions;
        this.recentBuild = recentBuild;
        this.loginName = loginName;
        this.loginTime = loginTime;
    }

    @Override
    public boolean isIntegrationMode() {
        return isIntegrationMode;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    @Override
    public long getBusinessPartyId() {
        return businessPartyId;
    }

    @Override
    public long getDealingDeskId() {
        return dealingDeskId;
    }

    @Override
    public TransportProxy.BPartyType getBusinessPartyType() {
        return businessPartyType;
    }

    @Override
    public long getPingTimeout() {
        return pingTimeout;
    }

    @Override
    public String getBpartyFullName() {
        return bpartyFullName;
    }

    @Override
    public Permissions getPermissions() {
        return permissions;
    }

    @Override
    public String getRecentBuild() {
        return recentBuild;
    }

    @Override
    public String getLoginName() {
        return loginName;
    }

    @Override
    public long getLoginTime() {
        return loginTime;
    }

    /**
     * Two sessions with the same id are equal even if their user, permissions or login data
     * differ. Since the class is final, the getClass test only rejects objects of other classes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        g session = (g) o;
        return id == session.id;
    }

    /**
     * Hashes only id, so it stays consistent with equals. For id 5, Objects.hash gives 31 * 1 + 5
     * = 36.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * Table entries are taken out of index order, so each label belongs to the field after it and
     * not to its position in the table. String fields are followed by a closing quote, and
     * loginTime is rendered through Date.toString in the default time zone.
     */
    @Override
    public String toString() {
        return STRINGS[3] +
                id +
                STRINGS[5] +
                userId +
                STRINGS[4] +
                businessPartyId +
                STRINGS[11] +
                dealingDeskId +
                STRINGS[1] +
                businessPartyType +
                STRINGS[8] +
                pingTimeout +
                STRINGS[9] +
                bpartyFullName + '\'' +
                STRINGS[10] +
                isIntegrationMode +
                STRINGS[6] +
                permissions +
                STRINGS[2] +
                recentBuild + '\'' +
                STRINGS[7] +
                loginName + '\'' +
                STRINGS[0] +
                new Date(loginTime) +
                '}';
    }

    /**
     * Prepares a table entry for decode. An input shorter than two characters has its first char
     * XORed with an extra key here, on top of the positional key that decode applies.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3c;
        }
        return chars;
    }

    // Decodes an entry of the string table.
    private static String decode(char[] chars) {
        // The key cycles with period five, so positions 0, 5 and 10 share one key. Interning makes
        // equal results share a single String instance.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
