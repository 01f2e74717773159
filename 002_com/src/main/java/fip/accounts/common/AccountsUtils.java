package fip.accounts.common;

import com.calravik.common.lang.JmxSystemProperty;

/**
 * Набор общих функций при работе со счетами
 */
public final class AccountsUtils {

    /**
     * Коэффициент для вычисления плавающей ставки агентского вознаграждения. Чем больше, тем медленнее уходит в 0 размер отчислений для проигрывающих счетов
     * и медленнее возрастает для выигрывающих счетов. Берется из Props.
     */
    private static final JmxSystemProperty<Double> ACCOUNT_VALUE_SQUEEZE_COEFFICIENT = JmxSystemProperty.get("fip.agbr.coefficient", 4.);


    /**
     * Utility class with static methods only.
     */
    private AccountsUtils() {
    }

    /**
     * Вычисляет ставку по формуле:
     * <p>
     * minAutoRate + (maxAutoRate-minAutoRate)*(1-x)*(1-x)*(1-x), где x = PLdifference / (2*ACC_VALUE/K - PLdifference),
     * а PLdifference - величина "ПриращениеПП-ИБ" за день
     * К = ACCOUNT_VALUE_SQUEEZE_COEFFICIENT (по умолчанию 4)
     * <p>
     * Если знаменатель не больше единицы, то x = 1
     * <p>
     * Если x <=0 то x = 0, если x >=1 то x = 1
     * <p>
     * Если numWins >= maxNumWins, то x = 1
     * <p>
     * Результат округляется до сотых.
     * Принимает в качестве параметров: ACC_VALUE (в валюте маржи), PLdiff (в валюте маржи), и конфигурационные minAutoRate, maxAutoRate
     */
    public static double computeAutoGoodBadRate(IAccount account, double minAutoRate, double maxAutoRate,
                                                long maxNumWins) {
        double accountValue = account.getCODInMarginCurrency() + account.getUPLInMarginCurrency();
        double plDiffInMarginCurrency = account.getPLDiffInMarginCurrency(); //PLDiff
        long numWins = account.getNumWins();
        return computeAutoGoodBadRate(minAutoRate, maxAutoRate, maxNumWins, accountValue, plDiffInMarginCurrency, numWins);
    }

    public static double computeAutoGoodBadRate(double minAutoRate, double maxAutoRate, long maxNumWins,
                                                double equity, double plDiffInMarginCurrency, long numWins) {
        double plRatio;

        // Example with K=4: equity 1000 and PLdiff 100 give divisor 1000*2/4-100=400 and x=0.25,
        // so the rate is min+(max-min)*0.421875.
        double divisor = equity * 2.0 / (ACCOUNT_VALUE_SQUEEZE_COEFFICIENT.getValue()) - plDiffInMarginCurrency;
        // A divisor of 1 or less, including negative equity, forces x=1 and so the minimum rate.
        if (divisor > 1.0) {
            plRatio = plDiffInMarginCurrency / divisor;
        } else {
            plRatio = 1.0;
        }

        if (plRatio <= 0.0) {
            plRatio = 0.0;
        } else if (plRatio >= 1.0) {
            plRatio = 1.0;
        }

        // Reaching the win limit overrides the PL ratio and always yields minAutoRate.
        if (numWins >= maxNumWins) {
            plRatio = 1.0;
        }

        double rate = minAutoRate + (maxAutoRate - minAutoRate) * (1.0 - plRatio) * (1.0 - plRatio) * (1.0 - plRatio);
        rate = round(rate);
        return rate;
    }

    /**
     * Возвращает ID introducing broker счета, если он положителен, иначе -1.
     *
     * @param account - счет
     * @return - ID IB или -1
     * @deprecated use {@link IAccount#getIbId()} instead.
     */
    @Deprecated
    public static long getIbId(IAccount account) {
        if (account.getIbId() > 0) {
            return account.getIbId();
        }
        return -1L;
    }

    private static double round(double value) {
        // Rounds to two decimals, e.g. 1.234 becomes 1.23 and 1.235 may round either way due to
        // binary floating point.
        return (Math.round(value * 100)) / 100.;
    }
}
