/*
 * A stateless session bean command that fetches the messages not yet acknowledged for one
 * subscription and the owner's current session user. getHomeClass names MessageFacadeHome for the
 * base command. doCall stores the array from the remote bean it is given. getResult returns null
 * until doCall has completed.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.core.TransportProxy;

import fip.message.common.IMessage;
import fip.message.etier.messagefacade.MessageFacadeHome;
import fip.message.etier.messagefacade.MessageFacadeRemote;

import javax.ejb.EJBObject;

final class NotAcknowledgedMessagesCall
  extends com.calravik.connector.core.concurrent.SlsbCallCommand
{
  private final String subscription;
  private IMessage[] result;
  private final C owner;
  
  NotAcknowledgedMessagesCall(C owner, TransportProxy proxy, com.calravik.connector.core.concurrent.CommandListener handler, String subscription)
  {
    super(proxy, handler);
    this.owner = owner;
    this.subscription = subscription;
  }
  
  @Override
  protected Class getHomeClass()
  {
    return MessageFacadeHome.class;
  }
  
  @Override
  protected void doCall(EJBObject object)
    throws Throwable
  {
    // The user id is read at call time, not at construction.
    this.result = ((MessageFacadeRemote)object).getNotAcknowledgedMessages(C._access$1400(this.owner).getCurrentSessionUserId(), this.subscription);
  }
  
  public IMessage[] getResult()
  {
    return this.result;
  }
}
