/*
 * Supplies fixed trading, margin-call and liquidation-call levels and an account check type to its
 * base class, returning the same values for every account passed in. The constructor validates the
 * levels once, so every instance holds non-negative levels ordered trading >= marginCall >=
 * liquidationCall and a non-null check type. The fields are final, so an instance never changes;
 * withAccountCheckType builds a new instance instead.
 */
package fip.accounts.common;

import com.google.common.base.Preconditions;

public class MarginCheckByLevelStrategy extends AbstractMarginCheckByLevelStrategy {

    private static final long serialVersionUID = -564889297367055474L;


    private final double tradingLevel;

    private final double marginCallLevel;

    private final double liquidationCallLevel;

    private final AccountCheckType accountCheckType;

    /**
     * Bad input fails before any field is set: checkArgument throws IllegalArgumentException and
     * checkNotNull throws NullPointerException. Example: levels 100, 50, 20 pass; 100, 50, 60 fail
     * the marginCall >= liquidationCall check.
     */
    public MarginCheckByLevelStrategy(double tradingLevel, double marginCallLevel, double liquidationCallLevel, AccountCheckType accountCheckType) {
        Preconditions.checkArgument(liquidationCallLevel >= 0.0, "liquidationCallLevel(%s) should not be negative", liquidationCallLevel);
        Preconditions.checkArgument(marginCallLevel >= 0.0, "marginCallLevel(%s) should not be negative", marginCallLevel);
        Preconditions.checkArgument(tradingLevel >= 0.0, "tradingLevel(%s) should not be negative", tradingLevel);

        // The ordering checks use >=, so equal levels such as 50, 50, 50 are accepted.
        Preconditions.checkArgument(tradingLevel >= marginCallLevel, "tradingLevel(%s) should be greater or equal marginCallLevel(%s)", tradingLevel, marginCallLevel);
        Preconditions.checkArgument(marginCallLevel >= liquidationCallLevel, "marginCallLevel(%s) should be greater or equal liquidationCallLevel(%s)", marginCallLevel, liquidationCallLevel);

        this.accountCheckType = Preconditions.checkNotNull(accountCheckType, "accountCheckType can not be null here");

        this.liquidationCallLevel = liquidationCallLevel;
        this.marginCallLevel = marginCallLevel;
        this.tradingLevel = tradingLevel;
    }


    /**
     * The account argument is ignored by all four getters in this class.
     */
    @Override
    public AccountCheckType getAccountCheckType(IAccount account) {
        return accountCheckType;
    }

    @Override
    public double getLiquidationCallLevel(IAccount account) {
        return liquidationCallLevel;
    }

    @Override
    public double getMarginCallLevel(IAccount account) {
        return marginCallLevel;
    }

    @Override
    public double getTradingLevel(IAccount account) {
        return tradingLevel;
    }

    /**
     * Goes through the constructor, so the copy is validated again and a null check type is
     * rejected; this instance is left unchanged.
     */
    @Override
    public MarginCheckByLevelStrategy withAccountCheckType(AccountCheckType accountCheckType, IAccount account) {
        return new MarginCheckByLevelStrategy(tradingLevel, marginCallLevel, liquidationCallLevel, accountCheckType);
    }

    @Override
    public String toString() {
        return "MarginCheckByLevelStrategy{" +
                "tradingLevel=" + tradingLevel +
                ", marginCallLevel=" + marginCallLevel +
                ", liquidationCallLevel=" + liquidationCallLevel +
                ", accountCheckType=" + accountCheckType +
                '}';
    }
}
