/*
 * Relays a failed single close-ticket result to the object reached through the owner.
 */
package com.calravik.connector.order.place.impl;

import fip.orders.common.command.CloseTicketCommand;
import fip.orders.common.result.Result;

class CloseTicketFailListener implements CommandResultListener<CloseTicketCommand, Exception> {
  final d owner;

  CloseTicketFailListener(d owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(Result<CloseTicketCommand, ?, Exception> result) {
    // Only the ticket id and the exception's message are forwarded; the rest of the command is
    // dropped.
    d._access$1200(owner).notifyCloseTicketFail(result.getCauseCommand().getTicketId(), result.getException().getMessage());
  }

}
