/*
 * Validates requested order rates against ranges built from the market maker's rate control
 * parameters, the currency pair and the current quote. Each order type maps to a rate helper, and
 * that helper yields minimum and maximum buy and sell rates. The checkRate overloads first fetch
 * the pair and the parameters from the two caches. They then may replace the auto rate, either
 * with zero for LIMIT_FOK or with a score-based value, and pass each leg to checkRateImpl. One
 * overload reports failure by returning false. The other throws OrderCheckException.
 * getCheckRateString formats the same ranges for messages and logs.
 */
package fip.ordprocessing.common.ratecontroller;

import com.google.common.base.Preconditions;

import fip.accounts.common.AccountsUtils;
import fip.accounts.common.IAccount;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.op.IRateControlCache;
import fip.mmaker.common.op.RateControlParams;
import fip.orders.common.Order;
import fip.orders.common.OrderParams;
import fip.orders.common.OrderType;
import fip.orders.common.RejectDescriptionBuilder;
import fip.orders.common.excp.OrderCheckException;
import fip.quotes.common.IQuote;
import fip.utils.core.util.MathUtility;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderRateController implements IOrderRateController{
    private static final Logger logger = LoggerFactory.getLogger(OrderRateController.class);

    private final IRateControlCache rateControlParamsCache;
    private final ICurrencyPairsCache currencyPairCache;
    /**
     * Built once in the constructor and only read afterwards. Any type without an entry gets a
     * null helper, which makes checkRateImpl return false and getCheckRateString return an empty
     * string.
     */
    private final Map<OrderType, IOrderRateHelper> orderRateControllers = new HashMap<OrderType, IOrderRateHelper>();

    public OrderRateController(ICurrencyPairsCache currencyPairCache, IRateControlCache rateControlParamsCache) {
        this.currencyPairCache = currencyPairCache;
        this.rateControlParamsCache = rateControlParamsCache;
        // MARKET, LIMIT_FOK and LIMIT_FOK_WITH_AGBR each get their own MarketOrderRateHelper
        // instance, so they share market-order range rules.
        orderRateControllers.put(OrderType.MARKET, new MarketOrderRateHelper());
        orderRateControllers.put(OrderType.LIMIT_FOK, new MarketOrderRateHelper());
        orderRateControllers.put(OrderType.LIMIT_FOK_WITH_AGBR, new MarketOrderRateHelper());
        orderRateControllers.put(OrderType.LIMIT, new LimitOrderRateHelper());
        orderRateControllers.put(OrderType.STOP, new StopOrderRateHelper());
    }

    @Override
    public boolean checkRate(OrderParams orderParams, IAccount account, IQuote quote, boolean isUseRtScoring,
                             double minAutoRate, double maxAutoRate,
                             long maxNumWins,
                             RejectDescriptionBuilder rejectDescriptionBuilder) {
        final IMMCurrencyPair currencyPair = currencyPairCache.getCurrencyPair(account.getMMId(),
                orderParams.getCurrencyPairId());
        RateControlParams rateControlParams = rateControlParamsCache.getMTRateControlParams(account.getMTId(),
                orderParams.getCurrencyPairId(), account.getMMId());

        // LIMIT_FOK takes priority over scoring and always runs with a zero auto rate.
        // LIMIT_FOK_WITH_AGBR is not matched here and can fall into the score branch if it counts
        // as a market order.
        if(OrderType.LIMIT_FOK.equals(orderParams.getOrderType())) {
            rejectDescriptionBuilder.value("agbr", "no agbr");
            rateControlParams = createRateControlParamsWithAutoRate(rateControlParams, 0.0);
        }else if (isUseRtScoring && orderParams.isMarketOrder()) {
            rejectDescriptionBuilder.value("agbr", "fromScore");
            rateControlParams = createRateControlParamsFromScore(account, rateControlParams,
                    minAutoRate, maxAutoRate,
                    maxNumWins);
        }

        final boolean isBuyDirection = orderParams.isBuyDirection();
        boolean result;
        // For OCO orders both legs must pass. The limit leg uses the limit rate and skips the
        // trailing check. The stop leg uses the stop rate and trailing pips. Because of the
        // short-circuit &&, the stop leg is not evaluated when the limit leg fails.
        if (orderParams.isOCOOrder()) {
            result =
                    checkRateImpl(OrderType.LIMIT, orderParams.getLimitRate(), isBuyDirection, currencyPair, rateControlParams, quote,
                            rejectDescriptionBuilder.value("orderType", OrderType.OCO).value("brotherOrderType", OrderType.LIMIT)) &&
                    checkRateImpl(OrderType.STOP, orderParams.getStopRate(), orderParams.getTrailingPips(), isBuyDirection,
                            currencyPair, rateControlParams, quote,
                            rejectDescriptionBuilder.value("orderType", OrderType.OCO).value("brotherOrderType", OrderType.STOP));
        } else {
            result =
                    checkRateImpl(orderParams.getOrderType(), orderParams.getOrderRate(), orderParams.getTrailingPips(), isBuyDirection, currencyPair,
                            rateControlParams,
                            quote, rejectDescriptionBuilder.value("orderType", orderParams.getOrderType()));
        }
        return result;
    }

    /**
     * Computes an auto good/bad rate from the account via AccountsUtils, bounded by the given
     * limits. It then builds a copy of the parameters carrying that rate.
     */
    private RateControlParams createRateControlParamsFromScore(IAccount account,
                                                               RateControlParams params, double minAutoRate,
                                                               double maxAutoRate,
                                                               long maxNumWins) {
        double autoRate = AccountsUtils.computeAutoGoodBadRate(account,
                minAutoRate, maxAutoRate, maxNumWins);
        RateControlParams rateControlParams =  createRateControlParamsWithAutoRate(params, autoRate);
        logger.debug("createRateControlParamsFromScore. PLDiffInMarginCurrency:{} Auto Good/Bad rate:{} rateControlParams:{}", account.getPLDiffInMarginCurrency(), autoRate, rateControlParams);
        return rateControlParams;
    }

    /**
     * Copies the given RateControlParams, replacing the auto good/bad rate with the given one
     */
    private RateControlParams createRateControlParamsWithAutoRate(RateControlParams params, double autoRate) {
        // The fourth argument is the auto rate scaled by the parameters' auto rate factor, and the
        // fifth is the raw auto rate. For example, an autoRate of 2.0 with a factor of 1.5 gives
        // 3.0 and 2.0. An autoRate of 0.0 gives 0.0 for both.
        return new RateControlParams(params.getMarketMakerId(),
                params.getCurrencyPairId(),
                params.getClientTierId(),
                autoRate * params.getAutoRateFactor(),
                autoRate,
                params.getManualMarketDelay(), params.getSemiAutoMarketDelay(),
                params.getLimitDifference(), params.getManualLimitDelay(),
                params.getSemiAutoLimitDelay(),
                params.getStopDifference(), params.getManualStopDelay(), params.getSemiAutoStopDelay(),
                params.getAutoRateFactor());
    }

    /**
     * Uses the cached parameters as they are, without the zero or score-based auto rate that
     * checkRate may apply. The printed ranges can therefore differ from those used in the check.
     */
    @Override
    public String getCheckRateString(OrderParams orderParams, IAccount account, IQuote quote) {
        final IMMCurrencyPair currencyPair = currencyPairCache.getCurrencyPair(account.getMMId(),
                orderParams.getCurrencyPairId());
        final RateControlParams rateControlParams = rateControlParamsCache.getMTRateControlParams(account.getMTId(),
                orderParams.getCurrencyPairId(), account.getMMId());

        boolean isBuyDirection = orderParams.isBuyDirection();

        String result;
        if (orderParams.isOCOOrder()) {
                // The two range strings for the OCO legs are concatenated with no separator.
                result = getCheckRateString(OrderType.LIMIT, orderParams.getLimitRate(), isBuyDirection, currencyPair, rateControlParams, quote) +
                        getCheckRateString(OrderType.STOP, orderParams.getStopRate(), isBuyDirection, currencyPair, rateControlParams, quote);
    }else {
            result =
                    getCheckRateString(orderParams.getOrderType(), orderParams.getOrderRate(), isBuyDirection, currencyPair,
                            rateControlParams,
                            quote);
        }
        return result;
    }

    /**
     * Produces text such as "(rate, minBuyRate, maxBuyRate)=(r, min, max)", choosing the buy or
     * sell bounds by direction.
     */
    private String getCheckRateString(OrderType orderType, double rate, boolean isBuyDirection,
                                      IMMCurrencyPair currencyPair, RateControlParams rateControlParams, IQuote quote) {
        final IOrderRateHelper helper = getOrderRateHelper(orderType);
        String result = "";
        if (helper != null) {
            if (isBuyDirection) {
                result =
                        "(rate, minBuyRate, maxBuyRate)=(" + rate + ", " +
                                helper.getMinBuyOrderRate(rateControlParams, currencyPair, quote) + ", " +
                                helper.getMaxBuyOrderRate(rateControlParams, currencyPair, quote) + ")";
            } else {
                result =
                        "(rate, minSellRate, maxSellRate)=(" + rate + ", " +
                                helper.getMinSellOrderRate(rateControlParams, currencyPair, quote) + ", " +
                                helper.getMaxSellOrderRate(rateControlParams, currencyPair, quote) + ")";
            }
}
        return result;
    }

    /**
     * Works on already built orders and throws instead of returning false. The array must hold at
     * least one element, because orders[0] is read unconditionally. Exactly two elements are
     * treated as a limit/stop pair. Any other length checks orders[0] alone.
     */
    @Override
    public void checkRate(Order[] orders, IAccount account, IQuote quote, boolean isUseRtScoring,
                          double minAutoRate, double maxAutoRate,
                          long maxNumWins) throws OrderCheckException {

        // The pair and the parameters are looked up by the quote's currency pair id, not by the
        // orders' own ids.
        final IMMCurrencyPair currencyPair = currencyPairCache.getCurrencyPair(account.getMMId(), quote.getCurrencyPairId());
        RateControlParams rateControlParams = rateControlParamsCache.getMTRateControlParams(account.getMTId(), quote.getCurrencyPairId(), account.getMMId());
        // Score-based auto rates apply only to a single non-pending order that is not LIMIT_FOK.
        // Pairs and pending orders keep the cached auto rate.
        if (isUseRtScoring && orders.length == 1 && !orders[0].isPendingOrder()
                && !OrderType.LIMIT_FOK.equals(orders[0].getOrderType())){
            rateControlParams = createRateControlParamsFromScore(account, rateControlParams,
                    minAutoRate, maxAutoRate,
                    maxNumWins);
        }

        if(OrderType.LIMIT_FOK.equals(orders[0].getOrderType())) {
            rateControlParams = createRateControlParamsWithAutoRate(rateControlParams, 0.0);
        }
        // The first order's direction is used for both orders of a pair.
        final boolean isBuyDirection = orders[0].isBuyDirection();
        RejectDescriptionBuilder rejectDescriptionBuilder;
        if (orders.length == 2) {
            Order limit = orders[0];
            Order stop = orders[1];

            // The orders may arrive in either order. The stop-order precondition is enforced only
            // when the second element is the limit order. When the limit order is already first,
            // the second order is not verified.
            if (orders[1].isLimitOrder()) {   // put the limit order first
                limit = orders[1];
                stop = orders[0];
                Preconditions.checkArgument(stop.isStopOrder(),
                        " only pair from limit/stop allowed, this pair is not allowed %s", Arrays.toString(orders));
            }

            Order problemOrder = null;
            // The builder is assigned inside the call argument, so the builder passed to the
            // exception is the one from the check that failed. The stop check runs only when the
            // limit check passes.
            if (!checkRateImpl(OrderType.LIMIT, limit.getOrderRate(), isBuyDirection, currencyPair, rateControlParams, quote,
                    rejectDescriptionBuilder = RejectDescriptionBuilder.create("checkRate")
                            .value("orderType", OrderType.LIMIT))) {
                problemOrder = limit;
            } else if (!checkRateImpl(OrderType.STOP, stop.getOrderRate(), stop.getTrailingPips(), isBuyDirection, currencyPair, rateControlParams, quote,
                    rejectDescriptionBuilder =  RejectDescriptionBuilder.create("checkRate")
                            .value("orderType", OrderType.STOP))) {
                problemOrder = stop;
            }

            if (problemOrder != null) {
                // Both legs' ranges are logged even if only one leg failed.
                String rateRange = getCheckRateString(OrderType.LIMIT, limit.getOrderRate(), isBuyDirection,
                        currencyPair, rateControlParams, quote)
                        + getCheckRateString(OrderType.STOP, stop.getOrderRate(), isBuyDirection, currencyPair,
                        rateControlParams,
                        quote);

                String message = "Pending order rate(s) ";
                if (problemOrder.getMasterOrderId() > 0){
                    message = "Rate(s) of contingent part";
                }
                message = message + "(limit " + limit.getOrderRate() + ", stop " + stop.getOrderRate() + ") is too close to current market rate or not in the acceptable range, quoteId=" + quote.getId()
                        + ", bid=" + quote.getBid()
                        + ", ask=" + quote.getAsk();
                logger.debug("{} rateRange: {}", message, rateRange);
                // The error code is 13 when the failing order has a positive master order id,
                // meaning a contingent part. Otherwise the code is 2.
                throw new OrderCheckException(message,
                        problemOrder.getMasterOrderId() > 0 ? 13 : 2,
                        problemOrder, rejectDescriptionBuilder);
            }

        } else if (!checkRateImpl(orders[0].getOrderType(), orders[0].getOrderRate(), orders[0].getTrailingPips(), isBuyDirection, currencyPair,
                rateControlParams, quote,
                rejectDescriptionBuilder =  RejectDescriptionBuilder.create("checkRate")
                        .value("orderType", orders[0].getOrderType()))) {

            String message = "Pending order rate(s) ";
            Order problemOrder = orders[0];
            if (problemOrder.getMasterOrderId() > 0){
                message = "Rate(s) of contingent part";
            }
            String rateRange = getCheckRateString(problemOrder.getOrderType(), orders[0].getOrderRate(),
                    isBuyDirection, currencyPair, rateControlParams, quote);
            // Unlike the pair message, this one appends the order type and rate directly after the
            // prefix, with no separator.
            message = message + problemOrder.getOrderType() + problemOrder.getOrderRate() + ") is too close to current market rate, quoteId=" + quote.getId()
                    + ", bid=" + quote.getBid()
                    + ", ask=" + quote.getAsk();
            logger.debug("{} rateRange: {}", message, rateRange);
            throw new OrderCheckException(message, problemOrder.getMasterOrderId() > 0 ? 13 : 2,
                    problemOrder,
                    rejectDescriptionBuilder);
        }
    }

    protected IOrderRateHelper getOrderRateHelper(OrderType orderType) {
        return orderRateControllers.get(orderType);
    }

    protected IRateControlCache getRateControlParamsCache() {
        return rateControlParamsCache;
    }

    protected ICurrencyPairsCache getCurrencyPairCache() {
        return currencyPairCache;
    }

    /**
     * Adds a trailing-stop check before the range check. For STOP orders with a non-zero trailing
     * value, stopDifference is converted from pips to price. With 5 pips and a pip price of
     * 0.0001, that gives 0.0005. A trailing value of 0.0003 is then below the minimum, and the
     * check fails. A trailing value of zero skips the check.
     */
    private boolean checkRateImpl(OrderType orderType, double rate, double trailingValue, boolean isBuyDirection,
                                  IMMCurrencyPair currencyPair, RateControlParams rateControlParams, IQuote quote, RejectDescriptionBuilder builder) {
        double stopDifference = rateControlParams.getStopDifference() * currencyPair.getPipPrice();
        if (OrderType.STOP.equals(orderType) && !MathUtility.isEqualZero(trailingValue) && MathUtility.compare(trailingValue, stopDifference) < 0) {
            // The log shows stopDifference in pips, while the reject description records the
            // converted price value.
            logger.info("OrderRateController.checkRateImpl: trailingValue " +
                    "check fail. trailingValue={} < stopDifference={}", trailingValue,
                    rateControlParams.getStopDifference());
            builder.value("trailingValue", trailingValue).value("stopDifference", stopDifference);
            return false;
        }
        return checkRateImpl(orderType, rate, isBuyDirection, currencyPair,
                rateControlParams, quote, builder);
    }

    private boolean checkRateImpl(OrderType orderType, double rate, boolean isBuyDirection,
                                  IMMCurrencyPair currencyPair, RateControlParams rateControlParams, IQuote quote, RejectDescriptionBuilder builder) {
        final IOrderRateHelper helper = getOrderRateHelper(orderType);
        boolean result = false;
        // The leeway is one hundredth of a pip and is passed to both bound comparisons. For
        // example, a pip price of 0.0001 gives a leeway of 0.000001.
        double leewayRate = currencyPair.getPipPrice() / 100;
        if (helper != null) {
            double minRate;
            double maxRate;
            if (isBuyDirection) {
                minRate = helper.getMinBuyOrderRate(rateControlParams, currencyPair, quote);
                maxRate = helper.getMaxBuyOrderRate(rateControlParams, currencyPair, quote);
            } else {
                minRate = helper.getMinSellOrderRate(rateControlParams, currencyPair, quote);
                maxRate = helper.getMaxSellOrderRate(rateControlParams, currencyPair, quote);
            }
            result = MathUtility.compare(minRate, rate, leewayRate) <= 0 && MathUtility.compare(rate, maxRate, leewayRate) <= 0;
            double autoBadRate = rateControlParams.getAutoBadRate();
            // The market rate is the ask for buys and the bid for sells. It is used only in logs
            // and in the reject description, not in the decision.
            double marketRate = isBuyDirection ? quote.getAsk() : quote.getBid();
            if (!result) {
                logger.debug("checkRateImpl: failed {} <= {} <= {}", minRate, rate, maxRate);
                builder.value("autoBadRate", autoBadRate).value("orderRate", rate).value("marketRate", marketRate);
            }
            logger.info("checkRateImpl: autoBadRate={}, orderRate={}, marketRate={} result={}", autoBadRate, rate,
                    marketRate, result);
        }
        return result;
    }
}
