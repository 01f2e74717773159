package com.calravik.connector.account.impl;

import com.calravik.connector.account.UplCalculatorService;
import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import fip.fxdeals.common.CfdParam;
import fip.fxdeals.common.FxDealsUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

/**
 * Base UplCalculatorService Implementation
 */

public class UplCalculatorServiceImpl extends AbstractService implements UplCalculatorService {

    public UplCalculatorServiceImpl(ServiceEnvironment environment) {
        super(environment);
    }


    @Override
    public double calculateUpl(double amountBC, double amountCC, PositionSide positionSide, double bid, double ask, CurrencyPair cp) {
        if(positionSide == PositionSide.SHORT) {
            amountBC = -amountBC;
            amountCC = -amountCC;
        }
        double rate = amountCC / amountBC;
        return computeUplImpl(amountBC, bid, ask, rate, getCfdParam(cp));
    }


    private Optional<CfdParam> getCfdParam(CurrencyPair currencyPair) {
        return getFacades().getMMakerFacade().getCfdParam(currencyPair);
    }

    /**
     * Upl of the amount closed at bid (long) or ask (short) against the given rate,
     * converted by the pair's cfd parameters
     */
    private double computeUplImpl(double amountBC, double quoteBid, double quoteAsk, double rate, Optional<CfdParam> cfdParamOptional)
    {
        double pip = amountBC > 0.0 ? quoteBid : quoteAsk;

        double upl = amountBC * (pip - rate);

        return FxDealsUtils.computeAmountCc(cfdParamOptional, upl);
    }

    /**
     * Calculates Upl for closeBy operations, which is essentially Rpl for small amounts
     * @param cp - currency pair
     * @param quoteBid - bid quote
     * @param quoteAsk - ask quote
     * @param ticketAmountRate - amountRate pair of main position
     * @param smallAmountRates - amountRate pairs of smaller positions
     * @return calculated upl of closeBy for the small amounts plus upl of the remaining main amount at the quote
     */
    @Override
    public double calculateCloseByUpl(CurrencyPair cp, double quoteBid, double quoteAsk,
            Map.Entry<Double, Double> ticketAmountRate, Map.Entry<Double, Double>... smallAmountRates) {
        double sumSmallAmounts = 0.0;
        double mainTicketAmount = ticketAmountRate.getKey();
        double mainSign = Math.signum(mainTicketAmount);
        Map.Entry<Double,Double>[] smallTickets = new Map.Entry[smallAmountRates.length];
        for (int i = 0; i < smallAmountRates.length; i++) {
            Double smallAmount = smallAmountRates[i].getKey();
            Preconditions.checkArgument(mainSign * smallAmount < 0.0,
                    " Main Amount( %s )and %s-th of small Amounts ( %s ) do not have the different signs",  mainTicketAmount, i, smallAmount);
            sumSmallAmounts += smallAmount;
            smallTickets[i] = smallAmountRates[i];
            Preconditions.checkArgument(Math.abs(sumSmallAmounts) <= Math.abs(mainTicketAmount),
                    " sum of %s-th of small Amounts ( %s ) is greater than main amount (%s)", i, sumSmallAmounts, mainTicketAmount);
        }
        Comparator<Map.Entry<Double, Double>> absAmountComparator = new Comparator<Map.Entry<Double, Double>>() {
            @Override
            public int compare(Map.Entry<Double, Double> ticketAmountRate1, Map.Entry<Double, Double> ticketAmountRate2) {
                return -Double.compare(Math.abs(ticketAmountRate1.getKey()), Math.abs(ticketAmountRate2.getKey()));
            }
        };
        double result = 0.0;
        double rate = ticketAmountRate.getValue();
        Arrays.sort(smallTickets, absAmountComparator);
        for (Map.Entry<Double, Double> dealTicket : smallTickets) {
            Double amountBC = dealTicket.getKey();
            double dealRate = dealTicket.getValue();
            result += computeUplImpl(-amountBC, dealRate, dealRate, rate, getCfdParam(cp) );
            mainTicketAmount += amountBC;
        }
        if (quoteBid != 0.0 || quoteAsk != 0.0) {
            result += computeUplImpl(mainTicketAmount, quoteBid, quoteAsk, rate, getCfdParam(cp) );
        }
        return result;
    }

    /**
     * Clone of calculateCloseByUpl, but at quoteBid == quoteAsk == 0
     *
     * @param cp               - currency pair
     * @param ticketAmountRate - amountRate pair of main position
     * @param dealAmountRates  - amountRate pairs of smaller positions
     * @return calculated rpl of closeBy for the small amounts
     */
    @Override
    public double calculateCloseByRpl(CurrencyPair cp, Map.Entry<Double, Double> ticketAmountRate, Map.Entry<Double, Double>... dealAmountRates) {
        return  calculateCloseByUpl(cp, 0.0, 0.0, ticketAmountRate,  dealAmountRates);
    }


}
