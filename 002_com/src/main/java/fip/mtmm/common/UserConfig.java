/*
 * Mutable, serializable settings bundle for one user. It holds the ids of the user, market taker
 * and market maker, the id of the currently selected trade variant, a map of available trade
 * variants by id and a map of string settings. Both maps are stored by reference, so later changes
 * to the caller's maps show through the getters. marketTakerId and marketMakerId have no getter or
 * setter: only the six-argument constructor sets them, and toString is their only reader.
 */
package fip.mtmm.common;

import java.io.Serializable;
import java.util.Map;

public class UserConfig implements Serializable
{

  private static final long serialVersionUID = -260984408103691918L;

  protected long userId;

  protected long marketTakerId;

  protected long marketMakerId;

  protected long currentTradeVariantId;

  protected Map<Long, TradeVariant> availableTradeVariants;

  protected Map<String, String> userSettings;

  /**
   * Leaves marketTakerId and marketMakerId at 0; the six-argument constructor sets them after
   * delegating here.
   */
  public UserConfig( long userId, long currentTradeVariantId, Map<Long, TradeVariant> availableTradeVariants, Map<String, String> userSettings)
  {
    this.userId = userId;
    this.currentTradeVariantId = currentTradeVariantId;
    this.availableTradeVariants = availableTradeVariants;
    this.userSettings = userSettings;
  }

  public UserConfig( long userId, long marketTakerId, long marketMakerId, long currentTradeVariantId, Map<Long, TradeVariant> availableTradeVariants, Map<String, String> userSettings )
  {
    this( userId, currentTradeVariantId, availableTradeVariants, userSettings );
    this.marketMakerId = marketMakerId;
    this.marketTakerId = marketTakerId;
  }

  /**
   * Leaves every id at 0 and both maps null until the setters fill them in.
   */
  public UserConfig()
  {

  }

  public long getUserId()
  {
    return userId;
  }

  public void setUserId( long userId )
  {
    this.userId = userId;
  }

  public long getCurrentTradeVariantId()
  {
    return currentTradeVariantId;
  }

  public void setCurrentTradeVariantId( long currentTradeVariantId )
  {
    this.currentTradeVariantId = currentTradeVariantId;
  }

  public Map<Long, TradeVariant> getAvailableTradeVariants()
  {
    return availableTradeVariants;
  }

  public void setAvailableTradeVariants( Map<Long, TradeVariant> availableTradeVariants )
  {
    this.availableTradeVariants = availableTradeVariants;
  }

  @Override
  public String toString()
  {
    return "UserConfig{" +
        "userId=" + userId +
        " mtId=" + marketTakerId +
        " mmId=" + marketMakerId +
        " currentTradeVariantId=" + currentTradeVariantId +
        " availableTradeVariants=" + availableTradeVariants +
        " userSettings=" + userSettings;
  }

  public Map<String, String> getUserSettings()
  {
    return userSettings;
  }

  public void setUserSettings( Map<String, String> userSettings )
  {
    this.userSettings = userSettings;
  }
}
