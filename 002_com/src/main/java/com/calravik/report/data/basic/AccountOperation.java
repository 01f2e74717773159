/*
 * Holds one account operation as an immutable set of values: identifiers, execution date, type,
 * currency account, signed amounts, optional origin and linkage data, and the ib, mt and rmGroup
 * attribution. The constructor accepts six reference fields as possibly null and null-checks six
 * others, and the getters return every value unchanged. Unlike the position and ticket classes, no
 * getter here strips the sign from an amount, so proceeds and resultingBalanceCa keep the sign
 * given by the caller.
 */
package com.calravik.report.data.basic;

import fip.ddrisk.common.RmGroup;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * The immutable representation of an account operation.
 */
public final class AccountOperation implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long accountId;
    private final long operationId;
    /**
     * Boxed so that an operation with no linked ticket can carry null; getTicketId passes that
     * null straight through, so callers must check before unboxing.
     */
    @Nullable
    private final Long ticketId;
    private final Date dateExecuted;
    private final String operationType;
    private final String currencyAccount;
    /**
     * Kept signed and returned as given, so a debit stays negative, unlike the Math.abs getters
     * used for amounts in AccountPosition and CloseTicket.
     */
    private final double proceeds;
    private final double resultingBalanceCa;
    @Nullable
    private final String originType;
    @Nullable
    private final Long originId;
    @Nullable
    private final Long ocoId;
    @Nullable
    private final String comments;
    private final long ibId;
    private final String ibName;
    private final long mtId;
    private final String mtShortName;
    /**
     * Here rmGroup is an RmGroup object, while AccountSummary keeps the same concept as a String,
     * so values moving between the two need a conversion.
     */
    private final RmGroup rmGroup;
    @Nullable
    private final String externalAccountId;

    /**
     * Parameters are positional and several neighbours share a type (two longs, two doubles, three
     * nullable Longs split by Strings), so a call that swaps two of them still compiles and
     * silently stores wrong values.
     */
    public AccountOperation(final long accountId,
                            final long operationId,
                            @Nullable final Long ticketId,
                            final Date dateExecuted,
                            final String operationType,
                            final String currencyAccount,
                            final double proceeds,
                            final double resultingBalanceCa,
                            @Nullable final String originType,
                            @Nullable final Long originId,
                            @Nullable final Long ocoId,
                            @Nullable final String comments,
                            final long ibId,
                            final String ibName,
                            final long mtId,
                            final String mtShortName,
                            final RmGroup rmGroup,
                            @Nullable final String externalAccountId) {
        this.accountId = accountId;
        this.operationId = operationId;
        this.ticketId = ticketId;
        // The Date is stored and later returned by reference, so changing that Date object
        // anywhere changes this operation's execution time as well.
        this.dateExecuted = Objects.requireNonNull(dateExecuted, "dateExecuted");
        this.operationType = Objects.requireNonNull(operationType, "operationType");
        this.currencyAccount = Objects.requireNonNull(currencyAccount, "currencyAccount");
        this.proceeds = proceeds;
        this.resultingBalanceCa = resultingBalanceCa;
        // originType, originId, ocoId and comments are stored without checks and may each be null
        // independently, for example an origin type with no origin id.
        this.originType = originType;
        this.originId = originId;
        this.ocoId = ocoId;
        this.comments = comments;
        this.ibId = ibId;
        // Both names are required even though their ids are primitive longs, so a missing name
        // fails here rather than at report rendering.
        this.ibName = Objects.requireNonNull(ibName, "ibName");
        this.mtId = mtId;
        this.mtShortName = Objects.requireNonNull(mtShortName, "mtShortName");
        this.rmGroup = Objects.requireNonNull(rmGroup, "rmGroup");
        this.externalAccountId = externalAccountId;
    }

    public long getAccountId() {
        return this.accountId;
    }

    public long getOperationId() {
        return this.operationId;
    }

    @Nullable
    public Long getTicketId() {
        return this.ticketId;
    }

    public Date getDateExecuted() {
        return this.dateExecuted;
    }

    public String getOperationType() {
        return this.operationType;
    }

    public String getCurrencyAccount() {
        return this.currencyAccount;
    }

    public double getProceeds() {
        return this.proceeds;
    }

    public double getResultingBalanceCa() {
        return this.resultingBalanceCa;
    }

    @Nullable
    public String getOriginType() {
        return this.originType;
    }

    @Nullable
    public Long getOriginId() {
        return this.originId;
    }

    @Nullable
    public Long getOcoId() {
        return this.ocoId;
    }

    @Nullable
    public String getComments() {
        return this.comments;
    }

    public long getIbId() {
        return this.ibId;
    }

    public String getIbName() {
        return this.ibName;
    }

    public long getMtId() {
        return this.mtId;
    }

    public String getMtShortName() {
        return this.mtShortName;
    }

    public RmGroup getRmGroup() {
        return this.rmGroup;
    }

    @Nullable
    public String getExternalAccountId() {
        return this.externalAccountId;
    }
}
