package fip.fxdeals.common;

import com.google.common.base.Preconditions;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Represents a single named commission ladder.
 */
public class CommissionLadder implements Serializable {

    /**
     * Serializable UID.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Million value constant.
     */
    private static final int MILLION = 1000000;
    /**
     * Comparator for comparison of steps.
     */
    private static final Comparator<CommissionLadderStep> COMPARATOR = new Comparator<CommissionLadderStep>() {
        // Orders steps by ascending upper bound, which getStepForWeight relies on to pick the
        // first step that fits.
        @Override
        public int compare(CommissionLadderStep step1, CommissionLadderStep step2) {
            return Double.compare(step1.getUpperBound(), step2.getUpperBound());
        }
    };
    private final long id;
    private final String name;
    private final List<CommissionLadderStep> steps;

    /**
     * Constructor. The given steps list is sorted by upper bound.
     *
     * @param id    Ladder ID
     * @param name  Ladder name
     * @param steps Steps
     */
    public CommissionLadder(long id,
                            String name,
                            List<CommissionLadderStep> steps) {
        this.id = id;
        // Both checks run before sorting, so a null or empty list fails here and never reaches
        // steps.sort.
        this.name = Preconditions.checkNotNull(name, "Argument 'name' shouldn't be null");
        this.steps = Preconditions.checkNotNull(steps, "Argument 'steps' shouldn't be null");
        Preconditions.checkArgument(steps.size() > 0, "Argument 'steps' shouldn't be not empty");
        // Sorts the caller's list in place. The ladder keeps that same list, so later changes made
        // by the caller also change this ladder.
        steps.sort(COMPARATOR);
    }

    /**
     * Returns ladder's ID.
     *
     * @return Ladder's ID
     */
    public long getId() {
        return this.id;
    }

    /**
     * Returns ladder's name.
     *
     * @return Ladder's name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns steps.
     *
     * @return Steps
     */
    public List<CommissionLadderStep> getSteps() {
        // This is a read-only view of the internal list, not a copy.
        return Collections.unmodifiableList(this.steps);
    }

    /**
     * Finds appropriate step for the given total weight. Algorithm takes first step that has
     * {@code [totalWeight] <= [stepUpperBound]}. If no steps were found then the last one is used.
     *
     * @param totalWeight Total weight
     * @return Suitable step
     */
    public CommissionLadderStep getStepForWeight(double totalWeight) {
        // Steps are ascending, so the first bound at or above the weight is the tightest fit. A
        // weight above every bound falls through to the last step.
        for (CommissionLadderStep step : this.steps) {
            if (totalWeight <= step.getUpperBound()) {
                return step;
            }
        }

        // The list is never empty (the constructor checks this), so this index is always valid.
        return this.steps.get(this.steps.size() - 1);
    }

    /**
     * Calculates and returns commission for the given weight and previous total weight.
     *
     * @param weight          Weight
     * @param prevTotalWeight Previous total weight (totalWeight = abs(weight) + prevTotalWeight)
     * @return Commission for deal
     */
    public double calculateCommission(double weight, double prevTotalWeight) {
        // Absolute value of weight
        final double absWeight = Math.abs(weight);
        // Total weight
        final double totalWeight = prevTotalWeight + absWeight;

        // Finding commission step
        final CommissionLadderStep step = getStepForWeight(totalWeight);

        // Calculating commission amount in deposit currency
        final double commissionAmountInDC = -absWeight / MILLION * step.getCommission();
        // Rounding amount
        return MathUtility.roundDouble(commissionAmountInDC, 2);
    }

    @Override
    public String toString() {
        return "CommissionLadder{"
                + "id="
                + this.id
                + ", name='"
                + this.name
                + '\''
                + ", steps="
                + this.steps
                + '}';
    }

}
