/*
 * Replays messages that were not acknowledged once a NotAcknowledgedMessagesCall finishes. On
 * success it walks the returned messages in order. Liquidation, close-position and close-ticket
 * payloads go to one owner handler and everything else to another. Each message id is then passed
 * with true to the owner. The loop stops early once an owner check turns false. Cancellation and
 * failure are only reported to the owner.
 */
package com.calravik.connector.account.view.impl;

import fip.liquidation.common.messaging.ClosePositionMessage;
import fip.liquidation.common.messaging.CloseTicketMessage;
import fip.liquidation.common.messaging.LiquidationMessage;
import fip.message.common.IMessage;

import java.io.Serializable;

import javax.jms.ObjectMessage;

class MessageResultHandler
  implements com.calravik.connector.core.concurrent.CommandListener
{
  private final C owner;
  
  MessageResultHandler(C owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onSuccess(com.calravik.connector.core.concurrent.AbstractCommand call)
  {
    // The cast works only for a NotAcknowledgedMessagesCall; any other command type throws
    // ClassCastException here.
    IMessage[] messages = ((NotAcknowledgedMessagesCall)call).getResult();
    C._access$300(this.owner, STRINGS[7] + messages.length + STRINGS[6]);
    // The owner check is read again before each message, so with 5 messages and the check turning
    // false after the second, only two are replayed.
    for (int i = 0; (i < messages.length) && (C._access$400(this.owner)); i++)
    {
      C._access$500(this.owner, STRINGS[2] + (i + 1) + "" + messages.length);
      ObjectMessage objectMessage = (ObjectMessage)messages[i].getData();
      C._access$600(this.owner, STRINGS[3] + objectMessage);
      try
      {
        Serializable payload = objectMessage.getObject();
        if ((payload instanceof LiquidationMessage) || ((payload instanceof ClosePositionMessage)) || ((payload instanceof CloseTicketMessage)))
        {
          // When this handler is absent, those payloads are skipped but still marked by the call
          // below.
          if (C._access$700(this.owner) != null) {
            C._access$700(this.owner).onMessage(objectMessage, true);
          }
        }
        else
        {
          C._access$800(this.owner).onMessage(objectMessage);
        }
        // Reached only when handling did not throw; a failure skips this step, is reported, and
        // the loop moves on to the next message.
        C._access$900(this.owner, messages[i].getId(), true);
      }
      catch (Exception e)
      {
        C._access$1000(this.owner, STRINGS[4] + objectMessage + STRINGS[5] + e, e);
      }
    }
  }
  
  @Override
  public void onCancel(com.calravik.connector.core.concurrent.AbstractCommand call)
  {
    C._access$1100(this.owner, STRINGS[0]);
  }
  
  @Override
  public void onFail(com.calravik.connector.core.concurrent.AbstractCommand call)
  {
    // The command's stored error goes along with the report.
    C._access$1200(this.owner, STRINGS[1], call.getError());
  }
  
  private static final String[] STRINGS = { decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")) };
  
  // Restores the encoded string constants.
  private static char[] toChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0x6e;
    }
    return chars;
  }
  
  /**
   * XORs each character in place with a key chosen by index mod 5, so index 4 uses key 110, then
   * interns the string.
   */
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 16;
        break;
      case 1:
        key = 51;
        break;
      case 2:
        key = 31;
        break;
      case 3:
        key = 84;
        break;
      default:
        key = 110;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
