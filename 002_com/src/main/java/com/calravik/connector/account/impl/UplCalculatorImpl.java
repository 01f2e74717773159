/*
 * Computes profit or loss for a position, and for closing an ordered position with offsetting
 * close deals. calculateUpl negates amount and value for a short side, so from then on the sign of
 * the amount carries the direction. Every figure comes from computeUplImpl. It multiplies the
 * signed amount by the gap between a chosen rate and the position rate. It then converts that
 * through FxDealsUtils.computeAmountCc with the pair's CFD parameters, which are fetched from the
 * market maker facade on each call.
 */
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
import java.util.Map.Entry;

public class UplCalculatorImpl extends AbstractService implements UplCalculatorService {
	private static final String[] A = new String[]{
		decode(toChars("")),
		decode(toChars("")),
	};
	
	public UplCalculatorImpl(ServiceEnvironment env) {
		super(env);
	}

	@Override
	public double calculateUpl(double amount, double value, final PositionSide side,
		double openRate, double closeRate, final CurrencyPair currencyPair)
	{
		if(side == PositionSide.SHORT) {
			amount = -amount;
			value = -value;
		}
		// The short-side negation cancels here: amount 1000 and value 1250 give 1.25 for either
		// side.
		double positionRate = value/amount;
		return computeUplImpl(amount, openRate, closeRate, positionRate,
			getCfdParam(currencyPair));
	}

	private Optional<CfdParam> getCfdParam(final CurrencyPair currencyPair) {
		return getFacades().getMMakerFacade().getCfdParam(currencyPair);
	}

	private double computeUplImpl(final double amount, final double upRate,
		final double downRate, final double openRate, final Optional<CfdParam> cfdParam)
	{
		// A positive amount takes upRate, otherwise downRate. For example, long 1000 at 1.25 with
		// upRate 1.30 gives 50, and short -1000 with downRate 1.20 gives -1000*(-0.05) = 50, both
		// before conversion.
		final double rate = amount > 0 ? upRate : downRate;
		return FxDealsUtils.computeAmountCc(cfdParam, amount * (rate-openRate));
	}
	
	@Override		
	public double calculateCloseByUpl(final CurrencyPair currencyPair, double amount, 
		double value, Entry<Double, Double> orderedStateIn,
		Entry<Double, Double>... closeDeals)
	{
		double totalAmount = 0.0;
		double amountToSell = orderedStateIn.getKey();
		// A zero ordered amount has sign 0, so any close deal fails the check below.
		final double orderedStateAmountSign = Math.signum(amountToSell);
		@SuppressWarnings("unchecked")
		Entry<Double, Double>[] closeDealsInv = new Entry[closeDeals.length];
		int dealInd = 0;
		for(Entry<Double, Double> entry : closeDeals) {
			final Double closeDealAmount = entry.getKey();
			Preconditions.checkArgument(
				orderedStateAmountSign * closeDealAmount < 0.0, 
				A[0], amountToSell, dealInd, closeDealAmount);
			totalAmount += closeDealAmount;
			closeDealsInv[dealInd] = entry;
			// All deals share one sign, so the running total only grows in size; ordered 1000 with
			// deals -400 and -700 fails at index 1 (total -1100).
			Preconditions.checkArgument(Math.abs(totalAmount) <=
				Math.abs(amountToSell), A[1], dealInd, 
					totalAmount, amountToSell);
			++dealInd;
		}
		// orders close deals by absolute amount, largest first
		class AbsoluteAmountDescending implements Comparator<Entry<Double, Double>> {
			@Override
			public int compare(Entry<Double, Double> e1,
				Entry<Double, Double> e2)
			{
				return -Double.compare(
						Math.abs(e1.getKey()), Math.abs(e2.getKey()));
			}			
		}
		AbsoluteAmountDescending cmp = new AbsoluteAmountDescending();
		
		final double openRate = orderedStateIn.getValue();
		double pl = 0.0;
		// Each term depends only on its own deal, so the order changes the sum only through
		// rounding.
		Arrays.sort(closeDealsInv, cmp);
		for(Entry<Double, Double> entry : closeDealsInv) {
			final Double closeDealAmount = entry.getKey();
			final Double closeDealRate = entry.getValue();
			// Both rates equal the deal rate, so direction does not matter; ordered 1000 at 1.25
			// closed by -400 at 1.30 adds 400*0.05 = 20 and leaves 600 to sell.
			pl += computeUplImpl(-closeDealAmount, closeDealRate, closeDealRate,
				openRate, getCfdParam(currencyPair));
			amountToSell += closeDealAmount;
		}
		// Skipped when both are zero, which is how calculateCloseByRpl gets only the closed deals'
		// result.
		if(amount != 0.0 || value != 0.0)
			pl += computeUplImpl(amountToSell, amount, value,
				openRate, getCfdParam(currencyPair));
		return pl;
	}

	@Override
	public double calculateCloseByRpl(CurrencyPair currencyPair,
		Entry<Double, Double> orderedStateIn,
		Entry<Double, Double>... closeDeals)
	{
		return calculateCloseByUpl(currencyPair, 0.0, 0.0, orderedStateIn, closeDeals);
	}
	
	private static char[] toChars(final String source) {
		char[] chars = source.toCharArray();
		if(chars.length < 2)
			chars[0] ^= 8;
		return chars;
	}
	
	private static String decode(final char[] chars) {
		for(int i = 0, len = chars.length; i < len; ++i) {
			chars[i] ^= (char) (i%5 == 0 ? 27 : (i%5 == 1 ? 120 : (i%5 == 2 ? 126
				: (i%5 == 3 ? 40 : 8))));
		}
		return new String(chars).intern();
	}
}
