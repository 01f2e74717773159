/*
 * Records one operation on an account: the account and mmId it touches, its currency, a numeric
 * operation type, an amount rounded at construction, and optional ids linking it to a rollover, a
 * reversed operation and an account transaction. Long ids start at Long.MIN_VALUE to mark them
 * unset. toString tags each id not above zero, and each null curId or issuerId, with an UNDEFINED=
 * prefix. The nested enum turns the numeric type into a two-letter code, and equals and hashCode
 * cover the same thirteen fields.
 */
package fip.accounts.common;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;

/**
 * Represents operation on the account
 */
public class AccountOperation implements Serializable {
    private static final long serialVersionUID = -6806500925416668447L;
    /**
     * Initial capacity of the toString buffer; the buffer grows if the text is longer.
     */
    private static final int DEFAULT_LENGTH = 100;
    private static final String UNDEFINED_LABEL = "UNDEFINED=";

    /**
     * Pairs each two-letter code with a numeric operation type. The numbers skip 9 and 25, and no
     * code has 0, the default operType.
     */
    enum OperTypeEnum {
        CM(1),
        PA(2),
        PL(3),
        DW(4),
        RO(5),
        CV(6),
        CA(7),
        RA(8),
        RD(10),
        BN(11),
        GW(12),
        TA(13),
        WR(14),
        TI(15),
        TO(16),
        DP(17),
        RB(18),
        CO(19),
        PS(20),
        IR(21),
        IC(22),
        MI(23),
        RE(24),
        MP(26),
        FC(27),
        LP(28);

        int index;

        private OperTypeEnum(int index) {
            this.index = index;
        }

        /**
         * Linear scan over all constants; returns null for a number without a code, such as 0, 9
         * or 25.
         */
        static String getCodeByIndex(int index) {
            for (OperTypeEnum o : values()) {
                if (o.index == index) {
                    return o.name();
                }
            }
            return null;
        }
    }

    /**
     * Long.MIN_VALUE marks an unset id. setAoId assigns the real one; until then toString prints
     * UNDEFINED=-9223372036854775808.
     */
    private long aoId = Long.MIN_VALUE;
    private long mmId = Long.MIN_VALUE;
    private long accountId = Long.MIN_VALUE;
    private long updatedAccountId = Long.MIN_VALUE;

    private double resBalance;

    private String curId;

    /**
     * Zero until set; it maps to no enum code, so getOperTypeString returns null for it.
     */
    private int operType = 0;

    private double amount;

    private Long issuerId;
    private String erpId;
    private long rolloverId = Long.MIN_VALUE;
    private long reversedAOId = Long.MIN_VALUE;
    private long accountTransactionId = Long.MIN_VALUE;

    private String comments;
    /**
     * Unlike the other ids, this defaults to 0 and is left out of toString, equals and hashCode.
     */
    private long rolloverCurrencyPairId;

    public AccountOperation(long mmId, long accountId, String curId, int operType, double amount, Long issuerId, String comments) {
        this.mmId = mmId;
        this.accountId = accountId;
        this.curId = curId;
        this.operType = operType;
        // Only the amount is rounded, to two decimal places through MathUtility.roundDouble;
        // resBalance set later is stored as given.
        this.amount = MathUtility.roundDouble(amount, 2);
        this.issuerId = issuerId;
        this.comments = comments;
    }

    /**
     * Static lookup behind the instance getOperTypeString; returns null when the number has no
     * code.
     */
    public static String getOperTypeString(int operType) {
        return OperTypeEnum.getCodeByIndex(operType);
    }

    public String getErpId() {
        return erpId;
    }

    public void setErpId(String erpId) {
        this.erpId = erpId;
    }

    public long getAOId() {
        return aoId;
    }

    public long getMmId() {
        return mmId;
    }

    public long getAccountId() {
        return accountId;
    }

    public long getUpdatedAccountId() {
        return updatedAccountId;
    }

    public void setUpdatedAccountId(long updatedAccountId) {
        this.updatedAccountId = updatedAccountId;
    }

    public double getResBalance() {
        return resBalance;
    }

    public void setResBalance(double resBalance) {
        this.resBalance = resBalance;
    }

    public String getCurId() {
        return curId;
    }

    public int getOperType() {
        return operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public double getAmount() {
        return amount;
    }

    public Long getIssuerId() {
        return issuerId;
    }

    public long getRolloverId() {
        return rolloverId;
    }

    public void setRolloverId(long rolloverId) {
        this.rolloverId = rolloverId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public long getReversedAOId() {
        return reversedAOId;
    }

    public void setReversedAOId(long reversedAOId) {
        this.reversedAOId = reversedAOId;
    }

    public void setAoId(long aoId) {
        this.aoId = aoId;
    }

    public String getOperTypeString() {
        return getOperTypeString(operType);
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer(DEFAULT_LENGTH);
        buffer.append("aoId=");
        // Ids above zero print as they are. Zero and negatives, including the Long.MIN_VALUE
        // default, get the UNDEFINED= prefix before the value.
        if (aoId > 0) {
            buffer.append(aoId);
        } else {
            buffer.append(UNDEFINED_LABEL).append(aoId);
        }
        buffer.append(" mmId=");
        if (mmId > 0) {
            buffer.append(mmId);
        } else {
            buffer.append(UNDEFINED_LABEL).append(mmId);
        }
        buffer.append(" accId=");
        if (accountId > 0) {
            buffer.append(accountId);
        } else {
            buffer.append(UNDEFINED_LABEL).append(accountId);
        }
        buffer.append(" updatedAccId=");
        if (updatedAccountId > 0) {
            buffer.append(updatedAccountId);
        } else {
            buffer.append(UNDEFINED_LABEL).append(updatedAccountId);
        }
        buffer.append(" resBalance=").append(resBalance);
        buffer.append(" curId=");
        if (curId != null) {
            buffer.append(curId);
        } else {
            // A null currency prints as UNDEFINED=null.
            buffer.append(UNDEFINED_LABEL).append(curId);
        }
        buffer.append(" operType=").append(operType);
        buffer.append(" amount=").append(amount);
        buffer.append(" issuerId=");
        if (issuerId != null) {
            buffer.append(issuerId);
        } else {
            buffer.append(UNDEFINED_LABEL).append(issuerId);
        }
        buffer.append(" rolloverId=");
        if (rolloverId > 0) {
            buffer.append(rolloverId);
        } else {
            buffer.append(UNDEFINED_LABEL).append(rolloverId);
        }
        buffer.append(" accountTransaction=");
        if (accountTransactionId > 0) {
            buffer.append(accountTransactionId);
        } else {
            buffer.append(UNDEFINED_LABEL).append(accountTransactionId);
        }
        // comments and erpId carry no undefined tag, so a null value shows as plain null.
        buffer.append(" comments=").append(comments);
        buffer.append(" ERPId=").append(erpId);
        return buffer.toString();
    }

    public long getAccountTransactionId() {
        return accountTransactionId;
    }

    public void setAccountTransactionId(long accountTransactionId) {
        this.accountTransactionId = accountTransactionId;
    }

    public long getRolloverCurrencyPairId() {
        return rolloverCurrencyPairId;
    }

    public void setRolloverCurrencyPairId(long rolloverCurrencyPairId) {
        this.rolloverCurrencyPairId = rolloverCurrencyPairId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AccountOperation that = (AccountOperation) o;

        if (accountId != that.accountId) {
            return false;
        }
        if (accountTransactionId != that.accountTransactionId) {
            return false;
        }
        // Double.compare instead of ==: two NaN amounts count as equal, and 0.0 differs from -0.0.
        if (Double.compare(that.amount, amount) != 0) {
            return false;
        }
        if (aoId != that.aoId) {
            return false;
        }
        if (mmId != that.mmId) {
            return false;
        }
        if (operType != that.operType) {
            return false;
        }
        if (Double.compare(that.resBalance, resBalance) != 0) {
            return false;
        }
        if (reversedAOId != that.reversedAOId) {
            return false;
        }
        if (rolloverId != that.rolloverId) {
            return false;
        }
        if (updatedAccountId != that.updatedAccountId) {
            return false;
        }
        // Null-safe comparison: two null comments are equal, and a null against a non-null is not.
        if (comments != null ? !comments.equals(that.comments) : that.comments != null) {
            return false;
        }
        if (curId != null ? !curId.equals(that.curId) : that.curId != null) {
            return false;
        }
        if (issuerId != null ? !issuerId.equals(that.issuerId) : that.issuerId != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Each long is folded into an int by XORing its high and low halves; for example, (1L <<
        // 32) + 5 folds to 1 ^ 5 = 4. Fields are then mixed with multiplier 29, over exactly the
        // fields equals checks, so equal objects hash alike.
        result = (int) (aoId ^ (aoId >>> 32));
        result = 29 * result + (int) (mmId ^ (mmId >>> 32));
        result = 29 * result + (int) (accountId ^ (accountId >>> 32));
        result = 29 * result + (int) (updatedAccountId ^ (updatedAccountId >>> 32));
        // -0.0 == +0.0 is true, so both zeros hash to 0. equals tells them apart, which still
        // keeps equal objects hashing alike.
        temp = resBalance != +0.0d ? Double.doubleToLongBits(resBalance) : 0L;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        result = 29 * result + (curId != null ? curId.hashCode() : 0);
        result = 29 * result + operType;
        temp = amount != +0.0d ? Double.doubleToLongBits(amount) : 0L;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        result = 29 * result + (issuerId != null ? issuerId.hashCode() : 0);
        result = 29 * result + (int) (rolloverId ^ (rolloverId >>> 32));
        result = 29 * result + (int) (reversedAOId ^ (reversedAOId >>> 32));
        result = 29 * result + (int) (accountTransactionId ^ (accountTransactionId >>> 32));
        result = 29 * result + (comments != null ? comments.hashCode() : 0);
        return result;
    }
}
