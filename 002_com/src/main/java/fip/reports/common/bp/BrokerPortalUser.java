/*
 * Immutable serializable model of a portal user, the brokers that user can see and the accounts
 * under those brokers. The constructor null-checks the required strings and turns the broker and
 * account collections into maps keyed by broker id and by account id. It then checks that each
 * account's ibId is a key of the broker map. Broker and Account are nested immutable value types
 * whose constructors null-check their required fields, and the map getters return read-only views.
 */
package fip.reports.common.bp;

import static com.google.common.base.Preconditions.checkNotNull;
import static java.util.function.Function.identity;
import static java.util.stream.Collectors.toMap;

import fip.base.common.ExternalIbType;
import fip.base.common.OrganizationUnit;
import fip.bparties.common.IntroducingBrokerType;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Portal user model.
 * <p>
 * Relation between user, brokers and accounts: user -> brokers[] -> accounts[].
 *
 */
public final class BrokerPortalUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long userId;
    private final long ibId;
    private final long ddId;
    private final String login;
    private final String name;
    @Nullable
    private final String email;
    private final String dealingDeskCurrency;
    /**
     * Keyed by Broker.getIbId; filled once in the constructor and exposed only as a read-only
     * view.
     */
    private final Map<Long, Broker> brokers;
    /**
     * Keyed by Account.getAccountId; the constructor ensures each value's ibId is a key of
     * brokers.
     */
    private final Map<Long, Account> accounts;

    public BrokerPortalUser(
            long userId,
            long ibId,
            long ddId,
            String login,
            String name,
            @Nullable
            String email,
            String dealingDeskCurrency,
            Collection<Broker> brokers,
            Collection<Account> accounts) {

        this.userId = userId;
        this.ibId = ibId;
        this.ddId = ddId;
        this.login = checkNotNull(login, "login");
        this.name = checkNotNull(name, "name");
        this.email = email;
        this.dealingDeskCurrency = checkNotNull(dealingDeskCurrency, "dealingDeskCurrency");

        checkNotNull(brokers, "brokers");
        // Checked before streaming, so a null collection fails with a named message instead of
        // inside the stream call.
        checkNotNull(accounts, "accounts");

        // On duplicate ids the merge function keeps the later element, so for two brokers with
        // ibId 7 only the second survives, and no error is raised.
        this.brokers = brokers.stream().collect(toMap(Broker::getIbId, identity(), (a, b) -> b));
        // The loop that follows walks the original account collection, not the deduplicated map.
        // It throws NullPointerException for the first account whose ibId is absent; for example,
        // an account with ibId 9, when only broker 7 was given, fails with message "broker 9".
        this.accounts = accounts.stream().collect(toMap(Account::getAccountId, identity(), (a, b) -> b));

        // every account must belong to one of the given brokers
        accounts.forEach(a -> checkNotNull(this.brokers.get(a.getIbId()), "broker %s", a.getIbId()));
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public long getUserId() {
        return userId;
    }

    public long getIbId() {
        return ibId;
    }

    public long getDdId() {
        return ddId;
    }

    public String getLogin() {
        return login;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public String getDealingDeskCurrency() {
        return dealingDeskCurrency;
    }

    /**
     * Read-only view over the map built in the constructor; the Broker values are shared, not
     * copied.
     */
    public Map<Long, Broker> getBrokers() {
        return Collections.unmodifiableMap(brokers);
    }

    public Map<Long, Account> getAccounts() {
        return Collections.unmodifiableMap(accounts);
    }

    /**
     * Broker details for Broker Portal user.
     */
    public static final class Broker implements Serializable {

        private static final long serialVersionUID = 2L;

        private final long ibId;
        private final String name;
        private final IntroducingBrokerType brokerType;
        private final OrganizationUnit organizationUnit;
        @Nullable
        private final IbGroup ibGroup;
        @Nullable
        private final ExternalIbType externalIbType;
        @Nullable
        private final Long collateralAccountId;
        private final Locale locale;

        /**
         * name, brokerType and organizationUnit must be non-null, or NullPointerException is
         * thrown naming the field.
         */
        public Broker(
                long ibId,
                String name,
                IntroducingBrokerType brokerType,
                OrganizationUnit organizationUnit,
                @Nullable
                IbGroup ibGroup,
                @Nullable
                ExternalIbType externalIbType,
                @Nullable
                Long collateralAccountId,
                Locale locale) {

            this.ibId = ibId;
            this.name = checkNotNull(name, "name");
            this.brokerType = checkNotNull(brokerType, "brokerType");
            this.organizationUnit = checkNotNull(organizationUnit, "organizationUnit");
            this.ibGroup = ibGroup;
            this.externalIbType = externalIbType;
            this.collateralAccountId = collateralAccountId;
            this.locale = locale;
        }

        public long getIbId() {
            return ibId;
        }

        public String getName() {
            return name;
        }

        public IntroducingBrokerType getBrokerType() {
            return brokerType;
        }

        public OrganizationUnit getOrganizationUnit() {
            return organizationUnit;
        }

        @Nullable
        public IbGroup getIbGroup() {
            return ibGroup;
        }

        @Nullable
        public ExternalIbType getExternalIbType() {
            return externalIbType;
        }

        @Nullable
        public Long getCollateralAccountId() {
            return collateralAccountId;
        }

        public Locale getLocale() {
            return locale;
        }
    }

    /**
     * Account visible to the portal user; its ibId ties it to an entry in the enclosing user's
     * broker map, and the outer constructor enforces that link.
     */
    public static final class Account implements Serializable {

        private static final long serialVersionUID = 2L;

        private final long accountId;
        private final long ibId;
        private final String depositCurrency;
        private final boolean positionMode;
        private final long ctId;
        private final long rtId;
        private final String rtName;
        /**
         * Only rtEmail is optional; depositCurrency and rtName are null-checked in the
         * constructor.
         */
        @Nullable
        private final String rtEmail;

        /**
         * accountId and ibId are adjacent longs, as are ctId and rtId, so swapping either pair
         * compiles and goes undetected.
         */
        public Account(
                long accountId,
                long ibId,
                String depositCurrency,
                boolean positionMode,
                long ctId,
                long rtId,
                String rtName,
                @Nullable
                String rtEmail) {

            this.accountId = accountId;
            this.ibId = ibId;
            this.depositCurrency = checkNotNull(depositCurrency, "depositCurrency");
            this.positionMode = positionMode;
            this.ctId = ctId;
            this.rtId = rtId;
            this.rtName = checkNotNull(rtName, "rtName");
            this.rtEmail = rtEmail;
        }

        public long getAccountId() {
            return accountId;
        }

        public long getIbId() {
            return ibId;
        }

        public String getDepositCurrency() {
            return depositCurrency;
        }

        public boolean isPositionMode() {
            return positionMode;
        }

        public long getCtId() {
            return ctId;
        }

        public long getRtId() {
            return rtId;
        }

        public String getRtName() {
            return rtName;
        }

        @Nullable
        public String getRtEmail() {
            return rtEmail;
        }
    }
}
