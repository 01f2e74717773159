/*
 * Collects name and value pairs in insertion order and renders them as
 * "ruleName:name=value;name=value;". Every overload funnels into value(String, String) and returns
 * this, so calls chain. Example: create("Margin").value("margin", 1.5).trueValue("x").build()
 * gives "Margin:margin=1.5;x=true;". build can be called again after further values are added.
 */
package fip.orders.common;

import com.calravik.core.func.Pair;

import fip.accounts.common.IAccount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A builder of rejected order description. */
public final class RejectDescriptionBuilder implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ruleName;
    private List<Pair<String, String>> rules = new ArrayList<>();

    public RejectDescriptionBuilder(String ruleName) {
        this.ruleName = ruleName;
    }

    public static RejectDescriptionBuilder create(String ruleName) {
        return new RejectDescriptionBuilder(ruleName);
    }

    public RejectDescriptionBuilder nullValue(String name) {
        return value(name, "null");
    }

    public String build() {
        StringBuilder append = new StringBuilder(ruleName).append(":");
        for (Pair<String, String> rule : this.rules) {
            append.append(rule.getFirst()).append("=").append(rule.getSecond()).append(";");
        }
        return append.toString();
    }

    /**
     * getClass() prints with a "class " prefix, so an IllegalStateException with message "m" gives
     * "class:class java.lang.IllegalStateException, message=m".
     */
    public RejectDescriptionBuilder throwable(Throwable ex) {
        return value("exception", "class:" + ex.getClass() + ", message=" + ex.getMessage());
    }

    @Override
    public String toString() {
        return build();
    }

    public RejectDescriptionBuilder falseValue(String name) {
        return value(name, "false");
    }

    public RejectDescriptionBuilder trueValue(String name) {
        return value(name, "true");
    }

    public RejectDescriptionBuilder value(String name, String value) {
        rules.add(Pair.of(name, value));
        return this;
    }

    /**
     * An int argument widens to this double overload rather than boxing to Object, so value("n",
     * 5) records "5.0".
     */
    public RejectDescriptionBuilder value(String name, double value) {
        return value(name, String.valueOf(value));
    }

    /**
     * String.valueOf turns a null object into the text "null".
     */
    public RejectDescriptionBuilder value(String name, Object value) {
        return value(name, String.valueOf(value));
    }

    /**
     * Appends five entries in a fixed order: status, margin, account value, upl and cod, the last
     * three read in margin currency.
     */
    public RejectDescriptionBuilder accountStatus(IAccount account) {
        return value("getAccountStatus", account.getAccountStatus())
                .value("margin", account.getMargin())
                .value("accountValue", account.getAccountValueInMarginCurrency())
                .value("upl", account.getUPLInMarginCurrency())
                .value("cod", account.getCODInMarginCurrency());
    }
}
