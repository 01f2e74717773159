/*
 * Relays a failed close-ticket-by-another result to the object reached through the owner.
 */
package com.calravik.connector.order.place.impl;

import fip.orders.common.command.CloseTicketByAnotherCommand;
import fip.orders.common.result.Result;

class CloseTicketByAnotherFailListener implements CommandResultListener<CloseTicketByAnotherCommand, Exception> {
  final d owner;

  CloseTicketByAnotherFailListener(d owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(Result<CloseTicketByAnotherCommand, ?, Exception> result) {
    CloseTicketByAnotherCommand closer = result.getCauseCommand();
    // Unpacks the account, target ticket and closing ticket ids from the cause command and passes
    // only the exception's message text, not the exception object.
    d._access$1200(owner).notifyCloseTicketByAnotherFailed(
        closer.getAccountId(),
        closer.getTicketIdTarget(),
        closer.getTicketIdBy(),
        result.getException().getMessage());
  }
}
