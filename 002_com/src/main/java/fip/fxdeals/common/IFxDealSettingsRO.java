/*
 * Read-only deal settings for an account and pair: lot size, leverage, commission configuration
 * and an on-deal commission flag, plus two commission calculations.
 */
package fip.fxdeals.common;

import fip.accounts.common.IAccount;
import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.base.common.cp.ICurrencyPair;
import fip.mtmm.common.FxDealCommission;
import fip.quotes.common.currencyconverter.CurrencyConversionException;
import fip.quotes.common.currencyconverter.IMMCurrencyConverter;

public interface IFxDealSettingsRO {
    int getLotSize();
    FxDealCommission getFxDealCommission();
    int getLeverage();

    /**
     * Returns the commission as a CurrencyAmount and, unlike getCommissionInDepositCurrency,
     * declares no checked conversion exception.
     */
    CurrencyAmount getCommissionAmountInUSD(
            double amount,
            IAccount account,
            IMMCurrencyConverter currencyConverter,
            ICurrencyPair currencyPair);

    /**
     * Returns the commission amount expressed in deposit currency.
     */
    double getCommissionInDepositCurrency(
    		IAccount account,
    		ICurrencyPair currencyPair,
    		IMMCurrencyConverter currencyConverter,
    		double amount) throws CurrencyConversionException;

    /**
     * Flag accessor whose meaning lies with the implementation.
     */
    boolean isOnDealCommission();
}
