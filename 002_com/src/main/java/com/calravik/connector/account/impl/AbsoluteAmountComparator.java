/*
 * Orders amount-rate entries by the absolute size of their amount key, largest first; for example,
 * keys -5.0 and 3.0 sort as -5.0 then 3.0.
 */
package com.calravik.connector.account.impl;

import java.util.Comparator;
import java.util.Map;

class AbsoluteAmountComparator implements Comparator<Map.Entry<Double,Double>> {

    final UplCalculatorServiceImpl outer;

    AbsoluteAmountComparator(UplCalculatorServiceImpl owner)
    {
        outer = owner;
    }

    @Override
    public int compare(Map.Entry<Double,Double> first, Map.Entry<Double,Double> second)
    {
        double firstAbsAmount = Math.abs(first.getKey());
        double secondAbsAmount = Math.abs(second.getKey());
        // Negating the result reverses the ascending order of Double.compare.
        return -Double.compare(firstAbsAmount, secondAbsAmount);
    }

}
