/*
 * Daemon thread that drains the owner's orderWaitingRecovery map one entry at a time, checking
 * each external order id by asking for its order id list. A known id is only logged; an
 * UnknownOrderException reports NO_SUCH_ORDER_ID to listeners with the stored cause; any other
 * exception hands the id and cause back to the owner and pauses. While the owner's recycle flag is
 * off or the map is empty, it sleeps 20 seconds between checks.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.OrderErrorCode;
import com.calravik.connector.order.common.UnknownOrderException;

class RecoveryThread extends Thread {

	// <editor-fold defaultstate="collapsed" desc="Private state">
	private static final int ORDER_RECOVER_PERIOD = 20000;

    private boolean keepRunning = true;
	// </editor-fold>

	// Encoded log messages and thread name, decoded when the class is loaded.
	private static final String[] STRINGS = {decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare(""))};

	@Override
	public void run() {
		d._access$1100(owner).debug(STRINGS[6]);
        while (keepRunning) {
			if (!owner.recycleOrdersFlag()) {
				waitALittle();
				continue;
			}
			String externalOrderId = null;
			Exception cause = null;
			// The entry is read and removed while holding the map's lock, so other code
			// synchronizing on the map never sees it half-taken; the slow lookup runs after the
			// lock is released.
			synchronized (owner.orderWaitingRecovery) {
				if (!owner.orderWaitingRecovery.isEmpty()) {
					// Which id is taken first follows the map's key iteration order.
					externalOrderId = owner.orderWaitingRecovery.keySet().iterator().next();
					cause = (Exception) owner.orderWaitingRecovery.get(externalOrderId);
					owner.orderWaitingRecovery.remove(externalOrderId);
				}
			}
			if (externalOrderId == null) {
				waitALittle();
				continue;
			}
			d._access$1100(owner).debug(STRINGS[1] + externalOrderId);
			try {
				d._access$1200(owner).getOrderIdList(externalOrderId);
				d._access$1100(owner).debug(STRINGS[4]);
			} catch (UnknownOrderException unknownNo) {
				d._access$1100(owner).debug(STRINGS[5]);
				// The stored cause is appended to the message, so listeners see why the order was
				// queued for recovery.
				d._access$1200(owner).notifyListeners(externalOrderId, 0L, STRINGS[2] + cause, OrderErrorCode.NO_SUCH_ORDER_ID);
			} catch (Exception e) {
				d._access$1100(owner).error(STRINGS[0], e);
                // On an unexpected error the id and its original cause are given back to the owner
                // before the thread pauses.
                d._access$3200(owner, externalOrderId, cause);
                waitALittle();
			}
        }
		d._access$1100(owner).debug(STRINGS[3]);
    }

	RecoveryThread(d owner) {
		this.owner = owner;
		setDaemon(true);
		setName(STRINGS[7]);
	}

	private void waitALittle() {
		try {
			Thread.sleep(ORDER_RECOVER_PERIOD);
		} catch (InterruptedException e) {
			// Restoring the interrupt flag keeps the interrupt visible; the loop then rechecks
			// keepRunning.
			currentThread().interrupt();
		}
	}

	public void setKeepRunning(boolean keepRunning) {
		this.keepRunning = keepRunning;
		// The interrupt wakes the sleeping thread so a false flag takes effect without waiting out
		// the 20 second pause.
		owner.recoveryThread.interrupt();
	}

	private static char[] prepare(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] ^= 0x7c;
		}
		return cs;
	}

	// XOR-decodes the characters with a five-value repeating key.
	private static String decode(char[] cs) {
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 62;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 96;
					break;
				case 3:
					key = 122;
					break;
				default:
					key = 124;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}

	private final d owner;
}
