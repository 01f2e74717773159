/*
 * Remote interface returning trader ratings and social-trading trader summaries for a statistic
 * period.
 */
package com.calravik.trader.ejb;

import fip.accountmgmt.common.SocialTradingTraderSummary;
import fip.accountmgmt.common.TradeStatisticPeriod;
import fip.accountmgmt.common.TraderStatistic;
import fip.mtmm.common.ProcessingMode;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

public interface TraderStatisticManagementRemote extends EJBObject {
    /**
     * Both calls take a row limit and a ProcessingMode along with the period.
     */
    List<TraderStatistic> getTradersRating(TradeStatisticPeriod period, int limit, ProcessingMode processingMode) throws RemoteException;
    List<SocialTradingTraderSummary> getSocialTradingTraderSummary(TradeStatisticPeriod period, int limit, ProcessingMode processingMode) throws RemoteException;
}
