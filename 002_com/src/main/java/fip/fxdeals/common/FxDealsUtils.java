/*
 * Computes margin and CFD amounts for FX deals. computeMargin either applies a CFD percentage or
 * converts the amount from the pair's base currency into the margin currency, then divides by
 * leverage, takes the absolute value and rounds to FxSpotDeal.CENTS places.
 * initializeMarginForTicket gathers settings, account, pair and a new converter from an
 * IFxDealsUtilsSupplier, then lets the ticket compute its margin with a base-to-deposit conversion
 * function.
 */
package fip.fxdeals.common;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import fip.accounts.common.IAccount;
import fip.accounts.common.IAccountsCache;
import fip.base.common.cp.ICurrencyPair;
import fip.base.common.cp.InstrumentType;
import fip.fxdeals.common.ticket.Ticket;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.mm.IMMakerCache;
import fip.quotes.common.currencyconverter.CurrencyConversionException;
import fip.quotes.common.currencyconverter.IMMCurrencyConverter;
import fip.quotes.common.currencyconverter.MMCurrencyConverterImpl;
import fip.quotes.common.quotecache.ILastQuotesCache;
import fip.utils.core.util.MathUtility;

public final class FxDealsUtils {

	private FxDealsUtils() {
		super();
	}

	public static interface IFxDealsUtilsSupplier {

		Optional<CfdParam> getCfdParam(long currencyPairId);

		IFxDealSettingsCache getFxDealSettingsCache();

		IAccountsCache getAccountsCache();

		ICurrencyPairsCache getCurrencyPairsCache();

		ILastQuotesCache getLastQuotesCache();

		IMMakerCache getMarketMakersCache();

	}

	/**
	 * Non-CFD example: 100000 converted at 1.1 gives a weight of 110000, and leverage 100 gives a
	 * margin of 1100; a negative amount gives the same positive margin.
	 */
	public static double computeMargin(final long mtId, final long dealingDeskID, final long currencyPairID, final double amount,
			final String marginCurrency, final int leverage, final ICurrencyPairsCache currencyPairCache, final IMMCurrencyConverter currencyConverter,
			final Optional<CfdParam> cfdParamOptional) throws CurrencyConversionException {
		ICurrencyPair currencyPair = currencyPairCache.getCurrencyPair(dealingDeskID, currencyPairID);
		if (shouldComputeMarginByCfdRule(cfdParamOptional, currencyPair)) {
			return computeCfdMargin(amount, leverage, cfdParamOptional);
		} else {
			// The dealing desk id is passed where convertAndRound expects the market maker id.
			double weight = convertAndRound(dealingDeskID, mtId, amount, currencyPair.getBaseCurrencyId(), marginCurrency, currencyConverter);
			return computeMarginFromWeight(weight, leverage, FxSpotDeal.CENTS);
		}
	}

	/**
	 * Stock-rule CFDs, judged by alias and type, fall back to currency conversion even when CFD
	 * parameters exist.
	 */
	public static boolean shouldComputeMarginByCfdRule(final Optional<CfdParam> cfdParamOptional, final ICurrencyPair currencyPair) {
		return cfdParamOptional.isPresent() && !InstrumentType.isCfdStockRule(currencyPair.getAlias(), currencyPair.getType());
	}

	/**
	 * Requires a present Optional, since get() throws otherwise. Example: amount 10000 at 5
	 * percent gives weight 500, and leverage 10 gives margin 50, with no currency conversion.
	 */
	public static double computeCfdMargin(final double amount, final int leverage, final Optional<CfdParam> cfdParamOptional) {
		return computeMarginFromWeight(amount * cfdParamOptional.get().getPercentage() / 100, leverage, FxSpotDeal.CENTS);
	}

	/**
	 * Leverage must be nonzero, since zero gives an infinite or NaN quotient.
	 */
	public static double computeMarginFromWeight(final double weight, final int leverage, final int precision) {
		return MathUtility.roundDouble(Math.abs(weight / leverage), precision);
	}

	public static double convertAndRound(final long mmId, final long mtId, final double amount, final String firstCurrencyId, final String marginCurrency,
			final IMMCurrencyConverter currencyConverter) throws CurrencyConversionException {
		return MathUtility.roundDouble(currencyConverter.convertMTCurrencyByCommonRule(mmId, mtId, firstCurrencyId, marginCurrency, amount), FxSpotDeal.CENTS);
	}

	/**
	 * Creates a function converting an amount from the base currency to the deposit currency of the account
	 * by the common conversion rule.
	 * 
	 * @param account
	 * @param mmCurrencyConverter
	 * @param baseCurrency
	 * @return
	 */
	public static Function<Double, Double> getBase2DepositConverterByCommonRule(final IAccount account,
			final IMMCurrencyConverter mmCurrencyConverter, final String baseCurrency) {
		// Function.apply cannot throw the checked CurrencyConversionException, so a failed
		// conversion surfaces as an IllegalStateException wrapping it.
		return new Function<Double, Double>() {

			@Override
			public Double apply(final Double input) {
				try {
					return mmCurrencyConverter.convertMTCurrencyByCommonRule(account.getMMId(), account.getMTId(), baseCurrency,
							account.getDepositCurrencyID(), input);
				} catch (CurrencyConversionException e) {
					throw new IllegalStateException(e);
				}
			}
		};
	}

	/**
	 * @param ticket
	 * @param lastBankQuotesSupplier
	 * @param fxDealsUtilsHelper 
	 */
	public static void initializeMarginForTicket(final Ticket ticket, final IMMCurrencyConverter.ILastBankQuotesSupplier lastBankQuotesSupplier,
			final IFxDealsUtilsSupplier fxDealsUtilsHelper) {
		IFxDealSettingsCache fxDealSettingsCache = fxDealsUtilsHelper.getFxDealSettingsCache();
		IAccountsCache accountsCache = fxDealsUtilsHelper.getAccountsCache();
		ICurrencyPairsCache currencyPairCache = fxDealsUtilsHelper.getCurrencyPairsCache();
		// A new converter is built on each call from the supplier's quote, pair and market maker
		// caches plus the given bank quote supplier.
		IMMCurrencyConverter converter = new MMCurrencyConverterImpl(fxDealsUtilsHelper.getLastQuotesCache(), currencyPairCache, fxDealsUtilsHelper.getMarketMakersCache(), lastBankQuotesSupplier);
		IFxDealSettingsRO fxDealSettingsRO = fxDealSettingsCache.get(ticket.getAccountId(), ticket.getCurrencyPairId());
		// Missing settings stop the call with a NullPointerException naming account and pair,
		// before any account or pair lookup.
		Preconditions.checkNotNull(fxDealSettingsRO, String.format("no fxDealSettings for accId=%s, cpId=%s", ticket.getAccountId(), ticket.getCurrencyPairId()));
		int leverage = fxDealSettingsRO.getLeverage();
		IAccount account = accountsCache.getAccountById(ticket.getAccountId());
		// The pair is looked up under the account's market maker id, whereas computeMargin uses
		// the dealing desk id.
		IMMCurrencyPair currencyPair = currencyPairCache.getCurrencyPair(account.getMMId(), ticket.getCurrencyPairId());
		
		ticket.computeMarginFromWeight(leverage, fxDealsUtilsHelper.getCfdParam(ticket.getCurrencyPairId()),
				FxDealsUtils.getBase2DepositConverterByCommonRule(account, converter, ticket.getFirstCurrencyID(currencyPairCache)), currencyPair);
	}

	/**
	 * @param cfdParamOptional
	 * @param amountCc
	 * @return amountCc for CFD
	 */
	public static double computeAmountCc(final Optional<CfdParam> cfdParamOptional, final double amountCc) {
		// Example: amountCc 200 with a CFD multiplier of 10 gives 2000; without CFD parameters the
		// multiplier is 1 and the amount is unchanged.
		return amountCc * getMultiplier(cfdParamOptional);
	}

	public static double getMultiplier(final Optional<CfdParam> cfdParamOptional) {
		return cfdParamOptional.isPresent() ? cfdParamOptional.get().getMultiplier() : 1;
	}
}
