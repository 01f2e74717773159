/*
 * Serves trader statistic queries by forwarding each call to a remote object that the inherited
 * transport proxy creates for that call. Both query methods pass their arguments through
 * unchanged. Each turns a RemoteException into an unchecked RecoverableException whose text comes
 * from MESSAGES. Those two texts are built once, at class initialization, by passing each through
 * prepare and then decrypt.
 */
package com.calravik.connector.social;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.trader.social.TraderStatisticManagement;
import com.calravik.core.RecoverableException;
import com.calravik.trader.ejb.TraderStatisticManagementHome;
import com.calravik.trader.ejb.TraderStatisticManagementRemote;

import fip.accountmgmt.common.SocialTradingTraderSummary;
import fip.accountmgmt.common.TradeStatisticPeriod;
import fip.accountmgmt.common.TraderStatistic;
import fip.mtmm.common.ProcessingMode;

import java.rmi.RemoteException;
import java.util.List;

public class TraderStatisticManagementImpl extends AbstractService implements TraderStatisticManagement {

  /**
   * Index 0 is used by the summary query and index 1 by the rating query, so the order of these
   * entries matters.
   */
  private static final String[] MESSAGES = {
      decrypt(prepare("")),
      decrypt(prepare(""))
  };

  public TraderStatisticManagementImpl(ServiceEnvironment environment) {
    super(environment);
  }

  /**
   * A new remote object is requested on every call, and this class keeps no reference to it
   * between calls.
   */
  private TraderStatisticManagementRemote getTraderStatisticManagement() {
    return (TraderStatisticManagementRemote) getTransportProxy().createRemoteObject(TraderStatisticManagementHome.class);
  }

  @Override
  public List<TraderStatistic> getTradersRating(TradeStatisticPeriod period, int amount, ProcessingMode processingMode) {
    try {
      return getTraderStatisticManagement().getTradersRating(period, amount, processingMode);
    } catch (RemoteException e) {
      // Only the message is passed on, and the RemoteException is not attached as the cause.
      throw new RecoverableException(MESSAGES[1]);
    }
  }

  @Override
  public List<SocialTradingTraderSummary> getSocialTradingTraderSummary(TradeStatisticPeriod period, int amount, ProcessingMode processingMode) {
    try {
      return getTraderStatisticManagement().getSocialTradingTraderSummary(period, amount, processingMode);
    } catch (RemoteException e) {
      throw new RecoverableException(MESSAGES[0]);
    }
  }

  // Converts the encoded text to chars; a short text gets its first char pre-masked.
  private static char[] prepare(String src) { 
    char[] MESSAGE = src.toCharArray();
    if (MESSAGE.length == 1) MESSAGE[0] ^= 0x5e;
    return MESSAGE;
  }

  // Decodes the chars with a repeating five-char XOR key.
  private static String decrypt(char[] m) {
    char[] K = {'\u003A', '\u0045', '\u003C', '\u0043', '\u005E'};
    // Each char is XORed with key char i % 5, so position 5 reuses the first key char. Because XOR
    // is its own inverse, applying the same key twice restores the input.
    for (int i = 0, n = (m.length); i < n; i++) {
      m[i] ^= (K[i % K.length]);
    }
    // intern returns the pooled instance for this content, so equal decoded texts share one String
    // object.
    return new String(m).intern();
  }
}
