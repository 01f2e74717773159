package fip.fxdeals.common;

import java.io.Serializable;

/**
 * Represents a single commission ladder step: Amount Upper Bound -> Commission.
 */
public class CommissionLadderStep implements Serializable {

    /**
     * Serializable UID
     */
    private static final long serialVersionUID = 0L;
    /**
     * Step's ID
     */
    private final long id;
    /**
     * Upper bound of the total weight.
     */
    private final double upperBound;
    /**
     * Commission in deposit currency.
     */
    private final double commission;

    /**
     * Constructor.
     *
     * @param id         Step's ID.
     * @param upperBound Upper bound
     * @param commission Commission
     */
    public CommissionLadderStep(long id,
                                double upperBound,
                                double commission) {
        // The upper bound and commission are not checked against each other or against other
        // steps.
        this.id = id;
        this.upperBound = upperBound;
        this.commission = commission;
    }

    /**
     * Returns step's ID.
     *
     * @return Step's ID.
     */
    public long getId() {
        return this.id;
    }

    /**
     * Returns upper bound of the total weight.
     *
     * @return Upper bound
     */
    public double getUpperBound() {
        return this.upperBound;
    }

    /**
     * Returns commission in deposit currency per one million of weight.
     *
     * @return Commission
     */
    public double getCommission() {
        return this.commission;
    }

    @Override
    public String toString() {
        return "CommissionLadderStep{"
                + "id="
                + this.id
                + ", upperBound="
                + this.upperBound
                + ", commission="
                + this.commission
                + '}';
    }

}
