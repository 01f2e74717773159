package fip.fxdeals.common;

import fip.accounts.common.IAccount;
import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.base.common.cp.ICurrencyPair;
import fip.mtmm.common.FxDealCommission;
import fip.quotes.common.IQuote;
import fip.quotes.common.currencyconverter.CurrencyConversionException;
import fip.quotes.common.currencyconverter.IMMCurrencyConverter;
import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FxDealSettings implements Serializable, Cloneable, IFxDealSettingsRO {
	public static final String CURRENCY_ID_USD = "USD";
	public static final String CURRENCY_ID_UNDEFINED = "UNDEFINED";
	
	private static final long serialVersionUID = -5476516504935621414L;
	private static final Logger logger = LoggerFactory.getLogger(FxDealSettings.class);
	private int lotSize;
	private int leverage;
	private FxDealCommission fxDealCommission;

	public FxDealSettings() {
	}

	public FxDealSettings(final int lotSize, final int leverage, final FxDealCommission fxDealCommission) {
		setLotSize(lotSize);
		setLeverage(leverage);
		setFxDealCommission(fxDealCommission);
	}

	public static FxDealSettingKey getKey(final long accountId, final long currencyPairId) {
		return FxDealSettingKey.of(accountId, currencyPairId);
	}

	public static boolean isKeyOfAccount(final FxDealSettingKey key, final long accountId) {
		return (key!=null && key.getAccountId() == accountId);
	}

	/**
	 * Separates settings by accounts in new maps
	 * @param settings
	 * @return
	 */
	public static Map<Long, Map<FxDealSettingKey, IFxDealSettingsRO>> separateByAccount(
			final Map<FxDealSettingKey, IFxDealSettingsRO> settings){
		final Map<Long, Map<FxDealSettingKey, IFxDealSettingsRO>> result = 
			new HashMap<Long, Map<FxDealSettingKey, IFxDealSettingsRO>>();
		for ( Map.Entry<FxDealSettingKey, IFxDealSettingsRO> entry : settings.entrySet() ){
			FxDealSettingKey key = entry.getKey();
			IFxDealSettingsRO setting = entry.getValue();
			// Every key is dereferenced, so a null key in the input map throws
			// NullPointerException; an empty input gives an empty map.
			Long accountId = key.getAccountId();
			if ( !result.containsKey(accountId) ){
				result.put(accountId, new HashMap<FxDealSettingKey, IFxDealSettingsRO>());
			}
			result.get(accountId).put(key, setting);
		}
		return result;
	}

	@Override
	public int getLotSize() {
		return lotSize;
	}

	public final void setLotSize(final int lotSize) {
		this.lotSize = lotSize;
	}

	@Override
	public FxDealCommission getFxDealCommission() {
		return fxDealCommission;
	}

	public final void setFxDealCommission(final FxDealCommission fxDealCommission) {
		// Commission must never be null; the commission methods dereference it without checks.
		this.fxDealCommission = Objects.requireNonNull(fxDealCommission, " null is not acceptable here");
	}

	@Override
	public int getLeverage() {
		return leverage;
	}

	public final void setLeverage(final int leverage) {
		this.leverage = leverage;
	}

	@Override
	public String toString() {
		return "lotSize=" + getLotSize() + " leverage=" + getLeverage() + " fxDealCommission=" + getFxDealCommission().toString();
	}

	@Override
	public double getCommissionInDepositCurrency(final IAccount account, final ICurrencyPair currencyPair, 
			final IMMCurrencyConverter currencyConverter, final double amount) throws CurrencyConversionException {
		double commissionAmountInDC;
		// Fixed mode converts the configured amount from the commission currency to the deposit
		// currency once; the deal amount is not used, and the sign is kept as configured.
		if( fxDealCommission.isOnDealCommission() ) { // FIXED based on currency commission mode
			commissionAmountInDC = currencyConverter.convertMTCurrency(account.getMMId(), account.getMTId(), fxDealCommission.getCommissionCurrencyID(), account.getDepositCurrencyID(), fxDealCommission.getCommissionAmount());
		} else if( fxDealCommission.getCommissionUnit()==FxDealCommission.CommissionUnit.DEPOSIT_CURRENCY ){ // commission already given in deposit currency
			// Per-unit commission in the deposit currency scales with the deal amount, e.g. amount
			// 2.5 at 4.0 gives 10.0, which is then flipped to -10.0.
			commissionAmountInDC = amount*fxDealCommission.getCommissionAmount();
			if( commissionAmountInDC>0 ){ // the commission must be negative
				commissionAmountInDC = -commissionAmountInDC;
			}
		} else { // if not fixed then we need to obtain commission in USD based on the commission unit and convert it
			// The USD route already yields a non-positive amount, so the converted value keeps
			// that sign.
			CurrencyAmount commissionAmountInUSD = getCommissionAmountInUSD(amount, account, currencyConverter, currencyPair);
			commissionAmountInDC = currencyConverter.convertMTCurrency(account.getMMId(), account.getMTId(), CURRENCY_ID_USD, account.getDepositCurrencyID(), commissionAmountInUSD.getAmount());
		}
		// round to two decimals
		commissionAmountInDC = MathUtility.roundDouble(commissionAmountInDC, 2);
		return commissionAmountInDC;
	}

	@Override
	public boolean isOnDealCommission() {
		return fxDealCommission.isOnDealCommission();
	}
	
	/**
	 * Obtains commission amount in USD currency based on mode from the passed deal amount and commission
	 * @param fxDealAmount
	 * @param account
	 * @param mmCurrencyConverter
	 * @param currencyPair
	 * @return
	 */
	@Override
	public CurrencyAmount getCommissionAmountInUSD(final double fxDealAmount, final IAccount account, 
			final IMMCurrencyConverter mmCurrencyConverter, final ICurrencyPair currencyPair) {
		CurrencyAmount returnedCurAmount = new CurrencyAmount();
		FxDealCommission comm = getFxDealCommission();
		// With no commission the result is a CurrencyAmount left in its default state, without the
		// USD currency id.
		if( comm!=null ) {
			double commissionAmount;
			// The fixed amount is turned into USD and charged once per deal, like the
			// deposit-currency path above, which ignores the amount in fixed mode.
			if( comm.isOnDealCommission() ) { // FIXED based on init commission currency
				double conversionPrice = computeConversionPrice(account, mmCurrencyConverter, comm.getCommissionCurrencyID());
				commissionAmount = comm.getCommissionAmount() * conversionPrice;
			} else { // commission based on commission unit (per lot w/USD, base currency or pips)
				commissionAmount = getLotCommissionAmountInUsdImpl(account, mmCurrencyConverter, currencyPair, comm);
			}
			// a unit-based price (USD) is multiplied with the amount of the deal to obtain the commission in USD
			returnedCurAmount.currencyId = CURRENCY_ID_USD;
			// The unit-based branch gives a USD price per unit of deal amount, so the deal amount
			// scales the result here; the fixed amount is used as is.
			returnedCurAmount.amount = comm.isOnDealCommission() ? commissionAmount : commissionAmount * fxDealAmount;
			// the amount of the commission should be negative
			if( returnedCurAmount.amount>0 ) {
				returnedCurAmount.amount = -returnedCurAmount.amount; 
			}
		}
		return returnedCurAmount;
	}

	private double getLotCommissionAmountInUsdImpl(final IAccount account, final IMMCurrencyConverter mmCurrencyConverter, final ICurrencyPair currencyPair, final FxDealCommission comm) {
		switch( comm.getCommissionUnit() ) {
			case USD: // commission amount is already in USD
				return comm.getCommissionAmount();
			case PIPS: {
				double counterUSDRate;
				// A counter currency of USD needs no quote; the comparison ignores case.
				if( currencyPair.getCounterCurrencyId().equalsIgnoreCase(CURRENCY_ID_USD) ){
					counterUSDRate = 1;
				} else {
					IQuote quote = mmCurrencyConverter.getMTQoute(currencyPair.getCounterCurrencyId(), CURRENCY_ID_USD, account.getMMId(), account.getMTId());
					if( quote!=null ) {
						// The counter-to-USD rate is the mid price of the direct quote.
						counterUSDRate = (quote.getAsk() + quote.getBid()) / 2;
					} else {
						quote = mmCurrencyConverter.getMTQoute(CURRENCY_ID_USD, currencyPair.getCounterCurrencyId(), account.getMMId(), account.getMTId());
						// With only the inverse quote the rate is 2/(ask+bid), the reciprocal of
						// its mid, e.g. ask 1.02 and bid 0.98 give 1.0. With no quote either way
						// the rate falls back to 1.
						counterUSDRate = quote==null? 1 : 2/(quote.getAsk() + quote.getBid());
					}
				}
				// commission per standard lot multiplied by the pip price and the counter to dollar rate
				return comm.getCommissionPerStandardLotAmount()*currencyPair.getPipPrice()*counterUSDRate;
			}
			case BASE_CURRENCY: {
				String currency = currencyPair.getBaseCurrencyId();
				double conversionPrice = computeConversionPrice(account, mmCurrencyConverter, currency);
				// commission given in base currency converted to USD
				return comm.getCommissionAmount()*conversionPrice;
			}
			default:
				// Any unit other than USD, PIPS or BASE_CURRENCY fails here; the DEPOSIT_CURRENCY
				// unit is handled by the caller before this switch is reached.
				throw new IllegalArgumentException(String.format(" The commission type %s is not supported! ",comm.getCommissionUnit()) );				
		}
	}

	/**
	 * Returns the USD value of one unit of the currency from a mid price: the direct quote if
	 * present, else the reciprocal of the inverse mid, else 1. Despite the variable name, this is
	 * a mid and not an ask.
	 */
	private double computeConversionPrice(final IAccount account, final IMMCurrencyConverter mmCurrencyConverter, final String currency) {
		double baseUSDAskPrice;
		if( currency.equalsIgnoreCase(CURRENCY_ID_USD) ) {
			baseUSDAskPrice = 1;
		} else {
			IQuote quote = mmCurrencyConverter.getMTQoute(currency, CURRENCY_ID_USD, account.getMMId(), account.getMTId());
			if( quote!=null ) {
				baseUSDAskPrice = (quote.getAsk() + quote.getBid()) / 2;
			} else {
				quote = mmCurrencyConverter.getMTQoute(CURRENCY_ID_USD, currency, account.getMMId(), account.getMTId());
				// Inverse mid example: ask 1.25 and bid 1.15 give mid 1.2, so the rate is 1/1.2,
				// about 0.8333.
				baseUSDAskPrice = quote==null? 1 : 1/((quote.getAsk()+quote.getBid())/2);
			}
		}
		return baseUSDAskPrice;
	}

	@Override
	public FxDealSettings clone() {
		try {
			// The copy is shallow, so the clone shares the same FxDealCommission instance as the
			// original.
			return (FxDealSettings) super.clone();
		} catch (CloneNotSupportedException e) {
			logger.error("Cannot clone. this={}", this, e);
			// never goes here
			throw new IllegalStateException(e);
		}
	}

}
