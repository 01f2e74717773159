/*
 * Constants naming the wav sound files for order events, such as executed deals, triggered stops
 * or limits, deals that were not executed, and pending orders entered or canceled, plus an entry
 * for no clip.
 */
package fip.orders.common;

/**
 * Sound clip names.
 */
public interface IOrderSoundClipNames {

    String NO_SOUND_CLIP = "";
    String STP_DEAL_EXECUTED = "stp_deal_executed.wav";
    String COVERING_DEAL_EXECUTED = "covering_deal_executed.wav";
    String STOP_OR_LIMIT_TRIGGERED = "stop_or_limit_triggered.wav";
    String DEAL_NOT_EXEC_DUE_TECH_COND = "deal_not_executed_due_tech_reason.wav";
    String DEAL_NOT_EXEC_DUE_ANY_REASON = "deal_not_executed_due_any_reason.wav";
    String PENDING_ORDER_ENTERED = "pending_order_entered.wav";
    String PENDING_ORDER_CANCELED = "pending_order_canceled.wav";
}
