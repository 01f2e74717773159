/*
 * Turns account notifications unpacked by the base listener into events queued on the owner: a
 * status change becomes an AccountStatusEvent and any other account message a CodChangeEvent. Each
 * handler first passes a text with the account id and version to the owner when an owner check
 * returns true, then enqueues the event.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.AccountStatus;

import fip.accounts.common.IAccount;

class AccountChangeListener
  extends AccountMessageListener
{
  AccountChangeListener(C owner)
  {
    // Passing true makes onMessage hand every message to the owner for acknowledgement before it
    // is parsed.
    super(owner, true);
  }
  
  @Override
  protected void notifyStatusChange(IAccount account, AccountStatus status)
  {
    if (C._access$5500(this.owner)) {
      C._access$5600(this.owner, STRINGS[2] + account.getAccountId() + STRINGS[4] + account.getVersion() + STRINGS[3] + status);
    }
    C._access$3500(this.owner).enqueueEvent(new AccountStatusEvent(this, account, status));
  }
  
  @Override
  protected void notifyCodChange(IAccount account)
  {
    if (C._access$5700(this.owner)) {
      C._access$5800(this.owner, STRINGS[1] + account.getAccountId() + STRINGS[0] + account.getVersion());
    }
    C._access$3500(this.owner).enqueueEvent(new CodChangeEvent(this, account));
  }
  
  private static final String[] STRINGS = { decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")) };
  
  // Restores the encoded string constants.
  private static char[] toChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 9;
    }
    return chars;
  }
  
  /**
   * Flips each character in place by XOR with a key chosen by its index mod 5, so index 7 uses key
   * 29, then returns the interned string.
   */
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 59;
        break;
      case 1:
        key = 8;
        break;
      case 2:
        key = 29;
        break;
      case 3:
        key = 103;
        break;
      default:
        key = 9;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
