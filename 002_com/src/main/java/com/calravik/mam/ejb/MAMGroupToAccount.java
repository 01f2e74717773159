/*
 * Serializable membership record that links an account to a group with an active flag and a lot
 * amount. addAccountToGroup returns one, and getAccountsOfGroup returns collections of them. Every
 * field is set only in the constructor.
 */
package com.calravik.mam.ejb;

import java.io.Serializable;

public class MAMGroupToAccount implements Serializable {
        private long groupId;
        private long accountId;
        private boolean isActive;
        /**
         * Lots traded for this account in the group; stored as given, with no range check.
         */
        private double amount;

        public MAMGroupToAccount(long groupId, long accountId, boolean isActive, double amount) {
                this.groupId = groupId;
                this.accountId = accountId;
                this.isActive = isActive;
                this.amount = amount;
        }

        public long getGroupId() {
                return groupId;
        }

        public long getAccountId() {
                return accountId;
        }

        /**
         * Because the boolean getter is named isActive, JavaBeans introspection sees a property
         * called active.
         */
        public boolean isActive() {
                return isActive;
        }

        public double getAmount() {
                return amount;
        }

        @Override
        public String toString() {
                final StringBuilder sb = new StringBuilder();
                sb.append("MAMGroupToAccount");
                sb.append("{groupId=").append(groupId);
                sb.append(", accountId=").append(accountId);
                sb.append(", isActive=").append(isActive);
                // The double prints in Java's default form, so 1.5 stays 1.5 and ten million
                // prints as 1.0E7.
                sb.append(", amount=").append(amount);
                sb.append('}');
                return sb.toString();
        }
}
