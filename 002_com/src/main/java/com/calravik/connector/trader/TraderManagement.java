/*
 * Service contract with three parts: account holder lookups by account id or retail trader, the
 * per-trader trade variant with change listeners, and per-currency-pair order amount limits.
 * Unknown accounts, retail traders and currency pairs are reported through distinct checked
 * exceptions. Setting a trade variant can fail with CannotChangeTradeVariantException.
 */
package com.calravik.connector.trader;

import com.calravik.connector.Service;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.trader.common.AccountHolder;
import com.calravik.connector.trader.common.CannotChangeTradeVariantException;
import com.calravik.connector.user.common.UnknownRetailTraderException;
import com.calravik.core.RecoverableException;

import fip.bparties.common.IAccountHolderInfo;

import java.util.List;
import java.util.Map;

public interface TraderManagement extends Service {
    AccountHolder getAccountHolderInfoByAccountId(long accountId) throws UnknownAccountException;
    /**
     * Batch form of the lookup, returning holder info keyed by account id.
     */
    Map<Long, IAccountHolderInfo> getAccountHolderInfoByAccountIds(List<Long> accountIds) throws UnknownAccountException;
    AccountHolder getAccountHolderByRetailTrader(long retailTraderId) throws UnknownRetailTraderException;
    List<TradeVariant> getTradeVariantList(long retailTraderId) throws UnknownRetailTraderException;
    TradeVariant getCurrentTradeVariant(long retailTraderId) throws UnknownRetailTraderException;
    void setCurrentTradeVariant(long retailTraderId, TradeVariant tradeVariant) throws CannotChangeTradeVariantException;
    /**
     * One overload takes a retail trader id and can throw for an unknown trader, while the other
     * takes no argument.
     */
    ProcessingMode getProcessingMode(long retailTraderId) throws UnknownRetailTraderException;
    ProcessingMode getProcessingMode();
    /**
     * Registered listeners receive onTradeVarantChange callbacks.
     */
    void addTradeVariantListener(TradeVariantListener tradeVariantListener);
    void removeTradeVariantListener(TradeVariantListener tradeVariantListener);

    double minOrderAmount(CurrencyPair cp) throws RecoverableException, UnknownCurrencyPairException;
    double maxOrderAmount(CurrencyPair cp) throws RecoverableException, UnknownCurrencyPairException;

    /**
     * These map forms return the limits for many pairs in one call, whereas the per-pair methods
     * throw for an unknown pair.
     */
    Map<CurrencyPair, Double> getCpToMinOrderAmountMap() throws RecoverableException;
    Map<CurrencyPair, Double> getCpToMaxOrderAmountMap() throws RecoverableException;
    Map<CurrencyPair, Boolean> getCpToIsOrderAmountDivisibleMap() throws RecoverableException;
    boolean isOrderAmountDivisible(CurrencyPair cp) throws RecoverableException, UnknownCurrencyPairException;
    /**
     * The contract does not fix the validity rule, and callers get it only through the
     * implementation.
     */
    boolean isOrderAmountValid(CurrencyPair cp, double amount) throws RecoverableException, UnknownCurrencyPairException;
}
