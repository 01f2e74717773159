/*
 * Immutable serializable value holding a lot amount and a disabled flag, both fixed at
 * construction and printed by toString in an AlItem:{...} form.
 */
package fip.fxdeals.common;

import java.io.Serializable;

public class AllocationItem implements Serializable {
    private static final long serialVersionUID = 7011355367727766431L;
    
    private double lotsAmount;
    private boolean disabled;

    public AllocationItem(double lotsAmount, boolean disabled) {
        this.lotsAmount = lotsAmount;
        this.disabled = disabled;
    }

    public double getLotsAmount() {
        return lotsAmount;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public String toString() {
        return "AlItem:{lotsAmount=" + lotsAmount + " disabled=" + disabled + '}';
    }
}
