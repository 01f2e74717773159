package fip.base.common.currency;

/**
 * An object that contains basic information about currency.
 */
public interface ICurrency extends Comparable<ICurrency> {

    /**
     * Returns the id of the given currency.
     *
     * @return id of the given currency.
     */
    String getId();

    /**
     * Returns name of the given currency.
     *
     * @return name of the given currency.
     */
    String getName();

    /**
     * Returns short name of the given currency.
     *
     * @return short name of the given currency.
     */
    String getShortName();

    /**
     * Returns order of the given currency.
     *
     * @return order of the given currency.
     */
    int getCurrencyOrder();

    /**
     * Returns minimum order amount of the given currency.
     *
     * @return minimum order amount of the given currency.
     */
    double getMinOrderAmount();

    /**
     * Returns maximum order amount of the given currency.
     *
     * @return maximum order amount of the given currency.
     */
    double getMaxOrderAmount();
}
