/*
 * Immutable price and amount pair, used as one level of the bid or ask ladders in BankPrices. The
 * nested Builder gives the fluent form PriceBand.withPrice(1.2).andAmount(1e6), which produces the
 * same result as calling the constructor.
 */
package fip.quotes.common;

import java.io.Serializable;

public class PriceBand
        implements
        Serializable {

    private static final long serialVersionUID = 1L;

    private final double price;

    private final double amount;

    public PriceBand(double price,
                     double amount) {

        this.price = price;
        this.amount = amount;
    }

    public static Builder withPrice(double price) {

        return new Builder(price);
    }

    public double getPrice() {

        return price;
    }

    public double getAmount() {

        return amount;
    }

    public static class Builder {

        private final double price;

        public Builder(double price) {

            this.price = price;
        }

        /**
         * Each call makes a new band, so one builder can stamp several amounts at the same price.
         */
        public PriceBand andAmount(double amount) {

            return new PriceBand(price,
                                 amount);
        }
    }

    @Override
    public String toString() {

        return "PriceBand"
               + "{"
               + "price="
               + price
               + ", amount="
               + amount
               + '}';
    }

}
