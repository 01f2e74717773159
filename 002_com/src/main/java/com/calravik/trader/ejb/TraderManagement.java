/*
 * Remote interface for trade variants, processing modes and order-amount limits per user and
 * account. Many calls come in pairs: a deprecated overload keyed by client code string, isin or
 * tradeSetId, and a current one keyed by account, symbol or nothing. Lookups of unknown users or
 * accounts throw UnknownEntityException.
 */
package com.calravik.trader.ejb;

import com.calravik.core.UnknownEntityException;
import com.calravik.core.func.Pair;

import fip.accountmgmt.common.CannotChangeCommissionException;
import fip.accountmgmt.common.TradeVariantDTO;
import fip.fxdeals.common.IFxDealSettingsRO;
import fip.mtmm.common.ProcessingMode;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface TraderManagement extends EJBObject {
  /**
   * The Autotest variant below has the same signature.
   */
  List<TradeVariantDTO> getTradeVariantList(long userId, long accountId) throws UnknownEntityException, RemoteException;

  TradeVariantDTO getCurrentTradeVariant(long userId, long accountId) throws UnknownEntityException, RemoteException;

  void setCurrentTradeVariant(long userId, long accountId, long tradeVariantId) throws UnknownEntityException, RemoteException;

  /**
   * Sets the variant together with commission, group and comment; a commission that cannot be
   * changed throws CannotChangeCommissionException.
   */
  void setMTTradingParams(long userId, long accountId, long tradeVariantId, double commission, String group, String comment) throws UnknownEntityException, RemoteException, CannotChangeCommissionException;

  @Deprecated
  ProcessingMode getProcessingMode(String clientCode, long periodId) throws RemoteException, UnknownEntityException;

  /**
   * The parameter is named clientCode but is a long, unlike the deprecated String overload above.
   */
  ProcessingMode getProcessingMode(long clientCode) throws RemoteException, UnknownEntityException;

  long getTradeSetId(long tradeId, long subaccountId) throws RemoteException, UnknownEntityException;

  /**
   * May return null.
   */
  @Deprecated
  @Nullable
  IFxDealSettingsRO getFxDealSettings(long tradeId) throws RemoteException;

  List<TradeVariantDTO> getTradeVariantListAutotest(long userId, long accountId) throws UnknownEntityException, RemoteException;

  @Deprecated
  double minOrderAmount(String clientCode, long tradeSetId) throws RemoteException;

  double minOrderAmount(long accountId) throws RemoteException;

  @Deprecated
  double maxOrderAmount(String clientCode, long accountId) throws RemoteException;

  double maxOrderAmount(long accountId) throws RemoteException;

  @Deprecated
  Map<Long, Double> getCpToMinOrderAmountMap(String isin) throws RemoteException;

  Map<Long, Double> getCpToMinOrderAmountMap() throws RemoteException;

  @Deprecated
  Map<Long, Double> getCpToMaxOrderAmountMap(String isin) throws RemoteException;

  Map<Long, Double> getCpToMaxOrderAmountMap() throws RemoteException;

  @Deprecated
  Map<Long, Boolean> getCpToIsOrderAmountDivisibleMap(String clientCode) throws RemoteException;

  Map<Long, Boolean> getCpToIsOrderAmountDivisibleMap() throws RemoteException;

  @Deprecated
  boolean isOrderAmountDivisible(String clientCode, long symbolId) throws RemoteException;

  boolean isOrderAmountDivisible(long symbolId) throws RemoteException;

  @Deprecated
  boolean isOrderAmountValid(String clientCode, long accountId, double amount) throws RemoteException;

  /**
   * Checks an amount against the account's limits.
   */
  boolean isOrderAmountValid(long accountId, double amount) throws RemoteException;

  /**
   * Takes pairs of strings and returns ids keyed by string.
   */
  @Deprecated
  Map<String, Long> getClientTiersId(Set<Pair<String, String>> trcs) throws RemoteException;
}
