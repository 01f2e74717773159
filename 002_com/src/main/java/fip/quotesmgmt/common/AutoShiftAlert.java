/*
 * Collects the deals one introducing broker made in one direction for the market maker and
 * currency pair given by an AutoShiftParam. addDeal copies the needed fields of each FxDeal into
 * an immutable Deal and clears the cached totals, which getAverageRate and getTotalAmount then
 * recompute lazily while they read as NaN. Broker and market taker names come from provider
 * callbacks on first request and are cached with double-checked locking. None of the caches is
 * serialized, and readObject sets the numeric ones back to NaN.
 */
package fip.quotesmgmt.common;

import fip.fxdeals.common.FxDeal;
import fip.mmaker.common.autoshift.AutoShiftParam;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class representing AutoShift alert for a market maker, collecting deals from 1 introducing broker
 * in one direction.
 */
public final class AutoShiftAlert implements Serializable {
    private static final long serialVersionUID = 1L;
    private final List<Deal> deals = new ArrayList<>();
    private final long introducingBrokerId;
    private final Direction direction;
    private final AutoShiftParam autoShiftParam;

    /**
     * Transient, so after deserialization it is null and the provider is asked again.
     */
    private transient volatile String introducingBrokerName;
    /**
     * NaN means not computed yet; volatile makes a value cached by one thread visible to readers
     * on other threads.
     */
    private transient volatile double averageRate = Double.NaN;
    private transient volatile double totalAmount = Double.NaN;


    public AutoShiftAlert(AutoShiftParam autoShiftParam, long introducingBrokerId, Direction direction) {
        this.introducingBrokerId = introducingBrokerId;
        this.direction = direction;
        this.autoShiftParam = autoShiftParam;
    }

    /**
     * mtId is stored as the deal's market taker id, and the exec date is kept as epoch
     * milliseconds from getTime.
     */
    public void addDeal(FxDeal deal, long mtId) {
        // Adding a deal resets averageRate and totalAmount, so the next read recomputes them
        // including this deal.
        deals.add(new Deal(
                deal.getDealID(),
                deal.getAccountID(),
                mtId,
                deal.getAmount(),
                deal.getRate(),
                deal.getExecDate().getTime()

        ));
        averageRate = Double.NaN;
        totalAmount = Double.NaN;
    }

    public List<Deal> getDeals() {
        // The view is read-only but backed by the live list, so deals added later show up in it.
        return Collections.unmodifiableList(deals);
    }

    public long getMarketMakerId() {
        return autoShiftParam.getMarketMakerId();
    }

    public long getIntroducingBrokerId() {
        return introducingBrokerId;
    }

    public String getIntroducingBrokerName(IntroducingBrokerNameProvider provider) {
        // A provider that returns null leaves the field null, so the provider is called again on
        // the next request.
        if (introducingBrokerName == null) {
            synchronized (this) {
                if (introducingBrokerName == null) {
                    introducingBrokerName = provider.provide(introducingBrokerId);
                }
            }
        }
        return introducingBrokerName;
    }

    public long getCurrencyPairId() {
        return autoShiftParam.getCurrencyPairId();
    }

    public Direction getDirection() {
        return direction;
    }

    public int getCountOfDeals() {
        return deals.size();
    }

    /**
     * Plain mean of rates, not weighted by amount: rates 1.10 and 1.20 give 1.15. With no deals
     * 0.0 / 0 is NaN, so nothing is cached and every call recomputes.
     */
    public double getAverageRate() {
        if (Double.isNaN(averageRate)) {
            double price = 0d;
            for (Deal deal : deals) {
                price += deal.getRate();
            }
            averageRate = price / deals.size();
        }
        return averageRate;
    }

    /**
     * With no deals the sum is 0.0, which is cached like any other total.
     */
    public double getTotalAmount() {
        if (Double.isNaN(totalAmount)) {
            double amount = 0d;
            for (Deal deal : deals) {
                amount += deal.getAmount();
            }
            totalAmount = amount;
        }
        return totalAmount;
    }

    public AutoShiftParam getAutoShiftParam() {
        return autoShiftParam;
    }

    /**
     * Deserialization skips field initializers, so defaultReadObject leaves both transient doubles
     * at 0.0; without resetting them to NaN the getters would return 0.0 as a cached result.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        totalAmount = Double.NaN;
        averageRate = Double.NaN;
    }

    @Override
    public String toString() {
        // Prints the cached fields as they are, so the name, averageRate and totalAmount show null
        // or NaN until their getters have run.
        return "AutoShiftAlert{" +
                "deals=" + deals +
                ", marketMakerId=" + this.autoShiftParam.getMarketMakerId() +
                ", introducingBrokerId=" + introducingBrokerId +
                ", introducingBrokerName=" + introducingBrokerName +
                ", currencyPairId=" + this.autoShiftParam.getCurrencyPairId() +
                ", direction=" + direction +
                ", averageRate=" + averageRate +
                ", totalAmount=" + totalAmount +
                ", autoShiftParam=" + autoShiftParam +
                '}';
    }

    /**
     * Each constant implements pass to test whether an FxDeal is on its side, BUY through isBuy
     * and SELL through isSell.
     */
    public enum Direction {
        BUY {
            public boolean pass(FxDeal deal) {
                return deal.isBuy();
            }
        },
        SELL {
            public boolean pass(FxDeal deal) {
                return deal.isSell();
            }
        };

        public abstract boolean pass(FxDeal deal);
    }

    public interface IntroducingBrokerNameProvider {
        String provide(long introducingBrokerId);
    }

    /**
     * Immutable snapshot of one deal's ids, amount, rate and exec time, with a lazily fetched
     * market taker name.
     */
    public static final class Deal implements Serializable {
        private static final long serialVersionUID = 1L;
        private final long dealId;
        private final long accountId;
        private final long marketTakerId;
        private final double amount;
        private final double rate;
        private final long execDate;
        private transient volatile String marketTakerName;

        /**
         * Private, so only AutoShiftAlert creates Deals, through addDeal.
         */
        private Deal(long dealId, long accountId, long marketTakerId, double amount, double rate, long execDate) {
            this.dealId = dealId;
            this.accountId = accountId;
            this.marketTakerId = marketTakerId;
            this.amount = amount;
            this.rate = rate;
            this.execDate = execDate;
        }

        public long getDealId() {
            return dealId;
        }

        public long getAccountId() {
            return accountId;
        }

        public long getMarketTakerId() {
            return marketTakerId;
        }

        /**
         * Same lazy double-checked lookup as the broker name, keyed by marketTakerId.
         */
        public String getMtName(MarketTakerNameProvider provider) {
            if (marketTakerName == null) {
                synchronized (this) {
                    if (marketTakerName == null) {
                        marketTakerName = provider.provide(marketTakerId);
                    }
                }
            }
            return marketTakerName;
        }

        public double getAmount() {
            return amount;
        }

        public double getRate() {
            return rate;
        }

        public long getExecDate() {
            return execDate;
        }

        @Override
        public String toString() {
            return "AutoShiftAlert.Deal{" +
                    "accountId=" + accountId +
                    ", marketTakerId=" + marketTakerId +
                    ", marketTakerName=" + marketTakerName +
                    ", amount=" + amount +
                    ", rate=" + rate +
                    ", dealId= " + dealId +
                    ", execDate=" + execDate +
                    '}';
        }

        public interface MarketTakerNameProvider {
            String provide(long marketTakerId);
        }

    }

}
