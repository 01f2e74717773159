/*
 * Service contract for reading trader statistics from the remote account-management side. Both
 * queries take the same statistic period, result limit and processing mode, and signal failures
 * with RecoverableException.
 */
package com.calravik.connector.trader.social;

import com.calravik.connector.Service;
import com.calravik.core.RecoverableException;

import fip.accountmgmt.common.SocialTradingTraderSummary;
import fip.accountmgmt.common.TradeStatisticPeriod;
import fip.accountmgmt.common.TraderStatistic;
import fip.mtmm.common.ProcessingMode;

import java.util.List;

public interface TraderStatisticManagement extends Service {

    /**
     * Return a trader rating.
     */
    List<TraderStatistic> getTradersRating(TradeStatisticPeriod period, int limit, ProcessingMode processingMode) throws RecoverableException;

    List<SocialTradingTraderSummary> getSocialTradingTraderSummary(TradeStatisticPeriod period, int limit, ProcessingMode processingMode) throws RecoverableException;

}
