/*
 * Packs take-profit, stop-loss and trailing pips, in that order, into a Triple, with NaN meaning
 * not set. It then routes the set values to one of three visitor callbacks. The visitor's type
 * parameter lets a caller's checked exception pass through change unchanged.
 */
package fip.ordprocessing.common.ticket;

import com.calravik.core.func.Triple;

public final class TicketRatesHelper {
    private TicketRatesHelper() {
    }

    public static TripleBuilder builder() {
        return new TripleBuilder();
    }

    public static <E extends Throwable> void change(Triple<Double, Double, Double> rates, WhatChanged<E> visitor) throws E {
        final Double takeProfit = rates.first();
        final Double stopLoss = rates.second();
        final Double trailingPipsValue = rates.third();

        if (takeProfit.isNaN() && stopLoss.isNaN() && trailingPipsValue.isNaN()) {
            return;
        }

        // Take-profit plus any stop value goes to changeTicketParams, with take-profit passed
        // last. No take-profit goes to changeTicketStopRates, which may receive one NaN.
        // Take-profit alone goes to changeTicketTakeProfitRate. For example,
        // takeProfit(1.3).stopLoss(1.1) calls changeTicketParams(1.1, NaN, 1.3), and stopLoss(1.1)
        // alone calls changeTicketStopRates(1.1, NaN).
        if (!takeProfit.isNaN() && (!stopLoss.isNaN() || !trailingPipsValue.isNaN())) {
            visitor.changeTicketParams(stopLoss, trailingPipsValue, takeProfit);
        } else if (takeProfit.isNaN()) {
            visitor.changeTicketStopRates(stopLoss, trailingPipsValue);
        } else {
            visitor.changeTicketTakeProfitRate(takeProfit);
        }
    }

    public static final class TripleBuilder {
        /**
         * All three start as NaN, and passing NaN to a setter leaves that slot unset.
         */
        private Double takeProfit = Double.NaN;
        private Double stopLoss = Double.NaN;
        private Double trailingPipsValue = Double.NaN;

        public Triple<Double, Double, Double> build() {
            return Triple.of(takeProfit, stopLoss, trailingPipsValue);
        }

        public TripleBuilder takeProfit(double newTakeProfit) {
            this.takeProfit = newTakeProfit;
            return this;
        }

        public TripleBuilder stopLoss(double newStopLoss) {
            this.stopLoss = newStopLoss;
            return this;
        }

        public TripleBuilder trailingPipsValue(double newTrailingPiipsValue) {
            this.trailingPipsValue = newTrailingPiipsValue;
            return this;
        }
    }

    public static interface WhatChanged<E extends Throwable> {
        void changeTicketStopRates(final double stopLoss, final double trailingPipsValue) throws E;

        void changeTicketTakeProfitRate(final double takeProfit) throws E;

        void changeTicketParams(final double stopLoss, final double trailingPipsValue, final double takeProfit) throws E;
    }
}
