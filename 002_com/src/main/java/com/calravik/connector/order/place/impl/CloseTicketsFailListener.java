/*
 * Relays a failed batch close of several tickets, whose error type is the composite not-accepted
 * exception.
 */
package com.calravik.connector.order.place.impl;

import fip.orders.common.command.CloseTicketsCommand;
import fip.orders.common.excp.CompositTicketOperationNotAcceptedException;
import fip.orders.common.result.Result;

class CloseTicketsFailListener implements CommandResultListener<CloseTicketsCommand, CompositTicketOperationNotAcceptedException> {
  final d owner;

  CloseTicketsFailListener(d owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(Result<CloseTicketsCommand, ?, CompositTicketOperationNotAcceptedException> result) {
    // Unlike the single-ticket listeners, it passes the whole result unchanged, so the receiver
    // unpacks the command and exception itself.
    d._access$1200(owner).notifyCloseTicketsFail(result);
  }
}
