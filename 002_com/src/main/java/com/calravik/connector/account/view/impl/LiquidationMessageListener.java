package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.view.AccountListener;
import com.calravik.connector.core.ShiftingMessageListener;

import fip.fxdeals.common.FxSpotDeal;
import fip.liquidation.common.AccountLiquidation;
import fip.liquidation.common.messaging.ClosePositionMessage;
import fip.liquidation.common.messaging.CloseTicketMessage;
import fip.liquidation.common.messaging.LiquidationMessage;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

abstract class LiquidationMessageListener implements ShiftingMessageListener {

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
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare(""))};

  /**
   * Outer service reference.
   */
  final C owner;

  /**
   * True if messages must be acknowledged immediately.
   */
  private final boolean needAcknowledge;

  /**
   * Construction allowed for package only.
   *
   * @param owner            outer service reference
   * @param needAcknowledge  true if messages must be acknowledged immediately
   */
  protected LiquidationMessageListener(C owner, boolean needAcknowledge) {
    this.owner = owner;
    this.needAcknowledge = needAcknowledge;
  }

  @Override
  public boolean onMessage(Message message) {
    return onMessage(message, false);
  }

  /**
   * @param message JMS message
   * @param offline true if the message was created offline
   * @return false if the service is disabled, true otherwise
   */
  public boolean onMessage(Message message, boolean offline) {
    if (!owner.isEnabled()) {
      return false;
    }

    try {
      if (owner.getMDebug()) {
        owner.getMLog().debug(MESSAGES[7] + message);
      }
      if (needAcknowledge) {
        owner.acknowledgeMessage(message);
      }
      if (!(message instanceof ObjectMessage)) {
        owner.getMErrorLog().error(MESSAGES[1] + message, new IllegalArgumentException(MESSAGES[4]));
        return true;
      }
      final Serializable object = ((ObjectMessage) message).getObject();
      if (object instanceof LiquidationMessage) {
        final LiquidationMessage liquidationMessage
            = (LiquidationMessage) object;
        final AccountLiquidation liquidation = liquidationMessage.getAccountLiquidation();
        if (owner.getMDebug()) {
          owner.getMLog().debug(MESSAGES[2] + liquidation);
        }
        if (owner.getMTrace()) {
          owner.getMUserInterfaceLog().debug(MESSAGES[8] + liquidation);
        }
        notifyLiquidationStatusChange(liquidation, offline);

      } else if (object instanceof ClosePositionMessage) {
        final ClosePositionMessage closePositionMessage = (ClosePositionMessage) object;
        final long liquidationId = closePositionMessage.getLiquidationId();
        final FxSpotDeal fxDealValueObject = (FxSpotDeal) closePositionMessage.getFxDeal();

        if (owner.getMTrace() || owner.getMDebug()) {
          owner.getMLog().info(MESSAGES[0] + liquidationId);
          owner.getMUserInterfaceLog().debug(MESSAGES[11] + fxDealValueObject);
        }
        final v deal = convert(fxDealValueObject);
        if (owner.getMDebug()) {
          owner.getMLog().debug(MESSAGES[3] + liquidationId + (" " + fxDealValueObject));
        }
        notifyPositionLiquidated(closePositionMessage, offline, deal);

      } else if (object instanceof CloseTicketMessage) {
        final CloseTicketMessage closeTicketMessage = (CloseTicketMessage) object;
        final v deal = convert(closeTicketMessage.getLiquidationDeal());
        if (owner.getMTrace()) {
          owner.getMUserInterfaceLog().debug(MESSAGES[5] + closeTicketMessage);
        }
        notifyTicketLiquidated(closeTicketMessage, offline, deal);

      } else {
        owner.getMErrorLog().error(MESSAGES[6] + message, new IllegalArgumentException(MESSAGES[9]));
      }
    } catch (JMSException e) {
      owner.getMErrorLog().error(MESSAGES[10] + message, e);
    }
    return true;
  }

  /**
   * Method scheduled to notify on ticket liquidation.
   *
   * @param closeTicketMessage message sent by liquidation system
   * @param offlineCreated the message was generated offline
   * @param liquidationDeal    converted liquidation deal
   */
  protected abstract void notifyTicketLiquidated(
      CloseTicketMessage closeTicketMessage, boolean offlineCreated, v liquidationDeal);

  /**
   * Method scheduled to notify on position liquidation.
   *
   * @param closePositionMessage message sent by liquidation system
   * @param offlineCreated the message was generated offline
   * @param liquidationDeal      converted liquidation deal
   */
  protected abstract void notifyPositionLiquidated(
      ClosePositionMessage closePositionMessage, boolean offlineCreated, v liquidationDeal);

  /**
   * Method scheduled to notify on start/finish of account liquidation.
   *
   * @param accountLiquidation message sent by liquidation system
   * @param offlineCreated the message was generated offline
   */
  protected abstract void notifyLiquidationStatusChange(AccountLiquidation accountLiquidation, boolean offlineCreated);

  /**
   * Method called to process liquidation start/finish event.
   *
   * @param listener           account's listener
   * @param accountLiquidation liquidation info
   * @param offlineCreated the message was generated offline
   */
  protected void notifyLiquidationStatusChange(AccountListener listener, AccountLiquidation accountLiquidation, boolean offlineCreated) {
    if (accountLiquidation.getLiquidationStatus().equals("")) {
      listener.onLiquidationCompleted(accountLiquidation.getAccountId(), accountLiquidation.getId(), accountLiquidation.getFinishTime(), offlineCreated);
    } else if (accountLiquidation.getLiquidationStatus().equals("")) {
      listener.onLiquidationStarted(accountLiquidation.getAccountId(), accountLiquidation.getId(), accountLiquidation.getStartTime(), offlineCreated);
    } else {
      owner.getMLog().error(MESSAGES[12] + accountLiquidation.getLiquidationStatus());
    }
  }

  private v convert(FxSpotDeal deal) {
    return C.convert(deal, owner.getMMakerFacade().getCurrencyPair(deal.getCurrencyPairId()));
  }

  private static char[] prepare(String text) {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x32;
    }
    return chars;
  }

  /**
   * XORs each character with a key cycling over five values.
   */
  private static String decode(char[] chars) {
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 7;
          break;
        case 1:
          key = 58;
          break;
        case 2:
          key = 77;
          break;
        case 3:
          key = 113;
          break;
        default:
          key = 50;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
