package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.AccountStatus;
import com.calravik.connector.trader.ProcessingMode;

import fip.accounts.common.IAccount;

final class AccountSnapshotImpl
  implements AccountSnapshot
{
  private final long id;
  private final long mmId;
  private final long mtId;
  private final long holderId;
  private final ProcessingMode processingMode;
  private final long version;
  private final AccountStatus status;
  private final double cod;
  private final double liquidationLevel;
  private final double marginCallLevel;
  private final double tradingLevel;
  private final double margin;
  
  private static final String[] STRINGS = { decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")) };
  
  AccountSnapshotImpl(long id, double cod, String depositCurrency, double margin, String marginCurrency, double tradingLevel, double marginCallLevel, double liquidationLevel, AccountStatus status, long mtId, long mmId, long holderId, long version, ProcessingMode processingMode)
  {
    this.id = id;
    this.version = version;
    this.status = status;
    this.cod = cod;
    this.liquidationLevel = liquidationLevel;
    this.marginCallLevel = marginCallLevel;
    this.tradingLevel = tradingLevel;
    this.margin = margin;
    this.mmId = mmId;
    this.mtId = mtId;
    this.marginCurrency = marginCurrency;
    this.depositCurrency = depositCurrency;
    this.holderId = holderId;
    this.processingMode = processingMode;
  }
  
  AccountSnapshotImpl(IAccount account, AccountStatus status)
  {
    this(account.getAccountId(), account.getCODInDepositCurrency(), account.getDepositCurrencyID(), account.getMargin(), account.getMarginCurrencyID(), account.getTradingLevel(), account.getMarginCallLevel(), account.getLiquidationCallLevel(), status, account.getMTId(), account.getMMId(), account.getHolderID(), account.getVersion(), ProcessingMode.fromString(account.getProcessingMode()));
  }
  
  @Override
  public ProcessingMode getProcessingMode()
  {
    return this.processingMode;
  }
  
  @Override
  public long getHolderId()
  {
    return this.holderId;
  }
  
  private final String marginCurrency;
  
  @Override
  public String getMarginCurrency()
  {
    return this.marginCurrency;
  }
  
  @Override
  public String getDepositCurrency()
  {
    return this.depositCurrency;
  }
  
  private final String depositCurrency;
  
  @Override
  public long getId()
  {
    return this.id;
  }
  
  @Override
  public long getMMId()
  {
    return this.mmId;
  }
  
  @Override
  public long getMTId()
  {
    return this.mtId;
  }
  
  @Override
  public long getVersion()
  {
    return this.version;
  }
  
  @Override
  public AccountStatus getStatus()
  {
    return this.status;
  }
  
  @Override
  public double getCod()
  {
    return this.cod;
  }
  
  @Override
  public double getLiquidationLevel()
  {
    return this.liquidationLevel;
  }
  
  @Override
  public double getMarginCallLevel()
  {
    return this.marginCallLevel;
  }
  
  @Override
  public double getTradingLevel()
  {
    return this.tradingLevel;
  }
  
  @Override
  public double getMargin()
  {
    return this.margin;
  }
  
  @Override
  public String toString()
  {
    return STRINGS[8] + this.id + STRINGS[0] + this.mmId + STRINGS[2] + this.mtId + STRINGS[7] + this.version + STRINGS[3] + this.status + STRINGS[9] + this.cod + STRINGS[4] + this.liquidationLevel + STRINGS[10] + this.marginCallLevel + STRINGS[1] + this.tradingLevel + STRINGS[5] + this.margin + STRINGS[11] + this.marginCurrency + '\'' + STRINGS[6] + this.depositCurrency + '\'' + '}';
  }
  
  // Restores the encoded string constants.
  private static char[] toChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x43;
    }
    return chars;
  }
  
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 81;
        break;
      case 1:
        key = 91;
        break;
      case 2:
        key = 75;
        break;
      case 3:
        key = 39;
        break;
      default:
        key = 67;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
