/*
 * Base for JMS listeners that read account objects from object messages and route them to one of
 * two subclass hooks. onMessage returns false without touching the message when an owner check
 * fails. Otherwise it returns true, even on bad payloads or JMS errors, which are reported to the
 * owner instead of thrown. A message whose long property reads 9 goes to notifyStatusChange; every
 * other account message goes to notifyCodChange.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.AccountStatus;
import com.calravik.connector.core.ShiftingMessageListener;

import fip.accounts.common.IAccount;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

abstract class AccountMessageListener
  implements ShiftingMessageListener
{
  protected AccountMessageListener(C owner, boolean needAcknowledge)
  {
    this.owner = owner;
    this.needAcknowledge = needAcknowledge;
  }
  
  protected abstract void notifyStatusChange(IAccount paramIAccount, AccountStatus paramAccountStatus);
  
  protected abstract void notifyCodChange(IAccount paramIAccount);
  
  @Override
  public boolean onMessage(Message message)
  {
    // This check runs before acknowledgement, so a refused message is neither acknowledged nor
    // parsed.
    if (!C._access$3600(this.owner)) {
      return false;
    }
    try
    {
      // Acknowledgement comes before any type check, so when the flag is set, messages that are
      // not ObjectMessages or do not carry an IAccount are acknowledged too.
      if (this.needAcknowledge) {
        C._access$1800(this.owner, message);
      }
      if (!(message instanceof ObjectMessage))
      {
        C._access$3700(this.owner, STRINGS[2] + message, new IllegalArgumentException(STRINGS[1]));
        return true;
      }
      Serializable object = ((ObjectMessage)message).getObject();
      if ((object instanceof IAccount))
      {
        IAccount account = (IAccount)object;
        long msgId = message.getLongProperty(STRINGS[3]);
        // Only the value 9 selects a status change; any other value, 0 included, is handled as a
        // COD change.
        if (msgId == 9L) {
          // The raw account status is translated through the lookup returned by C._access$3800()
          // before the hook sees it.
          notifyStatusChange(account, (AccountStatus)C._access$3800().get(account.getAccountStatus()));
        } else {
          notifyCodChange(account);
        }
        return true;
      }
      C._access$3900(this.owner, STRINGS[5] + message, new IllegalArgumentException(STRINGS[4]));
      return true;
    }
    catch (JMSException e)
    {
      C._access$4000(this.owner, STRINGS[0] + message, e);
    }
    return true;
  }
  
  private final boolean needAcknowledge;
  /**
   * Package-visible so subclasses can pass it to the owner's accessors.
   */
  final C owner;
  
  private static final String[] STRINGS = { decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")) };
  
  // Restores the encoded string constants.
  private static char[] toChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x57;
    }
    return chars;
  }
  
  /**
   * XORs each character in place with a key chosen by index mod 5, so index 6 uses key 66, then
   * interns the result.
   */
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 101;
        break;
      case 1:
        key = 66;
        break;
      case 2:
        key = 110;
        break;
      case 3:
        key = 61;
        break;
      default:
        key = 87;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
