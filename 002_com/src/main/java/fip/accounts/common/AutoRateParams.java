/*
 * Immutable serializable holder for the minimum rate, the maximum rate and the win-count limit,
 * the same three settings that AccountsUtils.computeAutoGoodBadRate takes as its configuration
 * arguments.
 */
package fip.accounts.common;

import java.io.Serializable;

/**
 * A simple container for auto rate parameters.
 */
public class AutoRateParams implements Serializable {

    private static final long serialVersionUID = 4254455L;

    private final double minAutoRate;
    private final double maxAutoRate;
    private final long maxNumWins;

    public AutoRateParams(double minAutoRate, double maxAutoRate, long maxNumWins) {
        this.minAutoRate = minAutoRate;
        this.maxAutoRate = maxAutoRate;
        this.maxNumWins = maxNumWins;
    }

    public double getMinAutoRate() {
        return minAutoRate;
    }

    public double getMaxAutoRate() {
        return maxAutoRate;
    }

    public long getMaxNumWins() {
        return maxNumWins;
    }
}
