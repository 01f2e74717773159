package com.calravik.connector.account;

import com.calravik.connector.Service;
import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.quote.common.CurrencyPair;

import java.util.Map;

public interface UplCalculatorService extends Service{
    double calculateUpl(double amountBC, double amountCC, PositionSide positionSide, double bid, double ask, CurrencyPair cp);

    /**
     * Calculates Upl for closeBy operations, which is essentially Rpl for small amounts
     *
     * @param currencyPair     - currency pair
     * @param quoteBid         - bid quote
     * @param quoteAsk         - ask quote
     * @param mainDealSet      - amountRate pair of main position
     * @param smallDealSetSet  - amountRate pairs of smaller positions
     * @return calculated upl of closeBy for the small amounts plus upl of the remaining main amount at the quote
     */
    double calculateCloseByUpl(CurrencyPair currencyPair, double quoteBid, double quoteAsk,
                                                           Map.Entry<Double, Double> mainDealSet, Map.Entry<Double, Double>... smallDealSetSet);
    /**
     * Clone of calculateCloseByUpl, but at quoteBid == quoteAsk == 0
     *
     * @param currencyPair     - currency pair
     * @param mainDealSet      - amountRate pair of main position
     * @param smallDealSetSet  - amountRate pairs of smaller positions
     * @return calculated rpl of closeBy for the small amounts
     */
    double calculateCloseByRpl(CurrencyPair currencyPair, Map.Entry<Double, Double> mainDealSet, Map.Entry<Double, Double>... smallDealSetSet);
}
