/*
 * Relays a failed close-position result to the object reached through the owner, so it can report
 * the failure.
 */
package com.calravik.connector.order.place.impl;

import fip.orders.common.command.ClosePositionCommand;
import fip.orders.common.result.Result;

class ClosePositionFailListener implements CommandResultListener<ClosePositionCommand, Exception> {
  final d owner;

  ClosePositionFailListener(d owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(Result<ClosePositionCommand, ?, Exception> result) {
    // Passes the whole cause command and the exception object, not just its message.
    d._access$1200(owner).notifyClosePositionFail(result.getCauseCommand(), result.getException());
  }

}
