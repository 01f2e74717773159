package fip.quotes.common;

/**
 * Internal representation of the quote info.
 */
public interface IQuote {

    long getId();

    long getDealingDeskId();

    long getCurrencyPairId();

    double getAsk();

    double getBid();

    double getAvailableVolume();

    long getTimestamp();

    /**
     * get Ask or Bid depending on inbound trade amount sign
     */
    double getRate(double amount);

    long getTransformationSetId();

    /**
     * For positive amounts the lower rate counts as best; otherwise the higher one does.
     */
    double getBestRate(double amount,
                       double rate1,
                       double rate2);

    double getBestRate(double amount,
                       double rate);

    double getWorseRate(double amount,
                        double rate);

}
