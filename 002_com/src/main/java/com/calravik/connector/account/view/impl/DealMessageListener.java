/*
 * Turns incoming JMS deal messages into account, deal, position and ticket snapshots and hands
 * them to two abstract hooks that subclasses implement. onMessage checks that the owner is
 * enabled, unwraps an ObjectMessage carrying a MakeDealValueObject and looks up the currency pair
 * through the owner's maker facade before building the snapshots. On success the position change
 * is notified before the ticket amount change. Malformed messages and failures are written to the
 * owner's error log and are not rethrown.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.common.PositionSnapshot;
import com.calravik.connector.account.common.TicketSnapshot;
import com.calravik.connector.account.impl.PositionSnapshotImpl;
import com.calravik.connector.account.impl.TicketSnapshotImpl;
import com.calravik.connector.core.ShiftingMessageListener;
import com.calravik.connector.quote.common.CurrencyPair;

import fip.fxdeals.common.FxSpotDeal;
import fip.fxdeals.common.MakeDealValueObject;
import fip.fxdeals.common.ticket.Ticket;

import java.io.Serializable;

import javax.jms.Message;
import javax.jms.ObjectMessage;

abstract class DealMessageListener implements ShiftingMessageListener {

  /**
   * Encoded log and error texts.
   */
  private static final String[] MESSAGES = {
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare(""))};

  /**
   * Outer reference that supplies the enabled flag, the logs, the debug switch and the maker
   * facade used for currency pair lookup.
   */
  final C owner;

  DealMessageListener(C outer) {
    this.owner = outer;
  }

  @Override
  public boolean onMessage(Message message) {
    // Returns false only when the owner is disabled; every other path, including errors, returns
    // true.
    if (!owner.isEnabled()) {
      return false;
    }

    // A message that is not an ObjectMessage is logged with an IllegalArgumentException and still
    // counts as handled.
    if (!(message instanceof ObjectMessage)) {
      owner.getMErrorLog().error(MESSAGES[2] + message, new IllegalArgumentException(MESSAGES[3]));
      return true;
    }
    try {
      final ObjectMessage objectMessage = (ObjectMessage) message;
      // getObject can throw a JMSException, which is caught and logged by the handler at the end
      // of this method.
      final Serializable object = objectMessage.getObject();

      if (object instanceof MakeDealValueObject) {
        final MakeDealValueObject makeDealValueObject = (MakeDealValueObject) object;
        final FxSpotDeal position = makeDealValueObject.getPosition();
        final Ticket ticket = makeDealValueObject.getTicket();
        final FxSpotDeal newDeal = makeDealValueObject.getNewDeal();
        // The pair id comes from the position and is used to convert the new deal, the ticket and
        // the position, so all three share one currency pair.
        final long currencyPairId = position.getCurrencyPairId();
        final CurrencyPair currencyPair = owner.getMMakerFacade().getCurrencyPair(currencyPairId);
        if (owner.getMDebug()) {
          owner.getMDebugLog().debug(MESSAGES[5], this, position.getVersion(), makeDealValueObject);
        }
        // The account snapshot and the deal are built once and passed to both notifications below.
        final AccountSnapshot accountSnapshot = C.toAccountSnapshot(makeDealValueObject.getAccount());
        final v deal = C.convert(newDeal, currencyPair);

        TicketSnapshot ticketSnapshot = TicketSnapshotImpl.createTicketSnapshotImpl(ticket, currencyPair);
        PositionSnapshot positionSnapshot = PositionSnapshotImpl.createPositionSnapshotImpl(position, currencyPair);

        notifyPositionChange(accountSnapshot, deal, positionSnapshot);
        // The ticket hook runs only when a ticket snapshot was produced; otherwise only the
        // position change is reported.
        if (ticketSnapshot != null) {
          notifyTicketAmountChange(accountSnapshot, ticketSnapshot, deal);
        }
      } else {
        // Any other payload type is logged with both the object and the message that carried it.
        owner.getMErrorLog().error(MESSAGES[6] + object + MESSAGES[4] + objectMessage, new IllegalArgumentException(MESSAGES[1]));
      }
    } catch (Exception e) {
      // Any exception raised while unpacking or converting ends up here, so a failed message is
      // logged and still reported as handled.
      owner.getMErrorLog().error(MESSAGES[0] + message, e);
    }
    return true;
  }

  /**
   * Method notifies about open/extend/partial close of position.
   *
   * @param accountSnapshot  account snapshot
   * @param deal             new deal
   * @param positionSnapshot snapshot of position
   */
  protected abstract void notifyPositionChange(AccountSnapshot accountSnapshot, Deal deal, PositionSnapshot positionSnapshot);

  /**
   * Method notifies about change of amount of the ticket.
   *
   * @param accountSnapshot account snapshot
   * @param ticketSnapshot  snapshot of the ticket
   * @param deal            new deal for the ticket
   */
  protected abstract void notifyTicketAmountChange(AccountSnapshot accountSnapshot, TicketSnapshot ticketSnapshot, Deal deal);

  private static char[] prepare(String text) {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 9;
    }
    return chars;
  }

  /**
   * XORs each character with a key cycling over five values.
   */
  private static String decode(char[] chars) {
    // The key depends only on the position: for example index 7 gives 7 % 5 = 2 and key 24, and
    // index 10 wraps back to key 74.
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 74;
          break;
        case 1:
          key = 70;
          break;
        case 2:
          key = 24;
          break;
        case 3:
          key = 111;
          break;
        default:
          key = 9;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
