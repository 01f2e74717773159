package com.calravik.connector.order.place.impl;

import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* This thread sends requests enqueued.
*
*/
final class SchedulerThread extends Thread {

  private static final int SLEEP_TIME_QUANTUM = 500;

  private final Logger logger;
  private final aU owner;

  // Encoded log messages and name parts, decoded when the class is loaded.
  private static final String[] STRINGS = {decode(prepare("")),
          decode(prepare("")), decode(prepare("")),
          decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare(""))};

  public SchedulerThread(aU owner) {
    this.owner = owner;

    logger = LoggerFactory.getLogger(this.owner.getClass() + STRINGS[6]);
    setName(STRINGS[4] + this.owner.habId + STRINGS[5]);
    setDaemon(true);
  }

  @Override
  public void run() {
    for (;;) {
      long t0 = System.currentTimeMillis();
      for (long delay = owner.getMinDelayBetweenRequest(), start = delay; delay > 0; ) {
        try {
          Thread.sleep(Math.min(delay, SLEEP_TIME_QUANTUM));
        } catch (InterruptedException ex) {
          logger.warn(STRINGS[2], ex);
        }
        long t = System.currentTimeMillis();
        delay -= t - t0;
        t0 = t;

        // The minimal delay can change at any time; keep the total sleep
        // time equal to its current value.
        long change = owner.getMinDelayBetweenRequest() - start;
        delay += change;
        start += change;
      } // for all sleep time quantums

      synchronized (owner) {
        int batch = (int) (owner.credit * owner.quota);
        batch = Math.min(batch, owner.calls.size() - owner.ongoingCount);

        // Credit is reset each iteration; if current iteration finds no
        // request to submit, the credit is unused
        owner.credit = owner.initialCreditPerPeriod;

        if (batch > 0) {
          int count = 0;
          for (Iterator<BufferedCall> iter = owner.calls.iterator();
                  iter.hasNext() && count < batch; ) {
            BufferedCall call = iter.next();

            // A canceled call is left in the queue.
            if (!call.isCanceled()) {
              logger.debug(STRINGS[3], call);


                call.submitted = false;
              iter.remove();
              ++count;
            }
          } // for all buffered calls
          if (count > 0 && logger.isInfoEnabled()) {
            logger.info(STRINGS[0], count, owner.paramValue);
          }
        } // if some amount of calls should be submitted

        // While the dispatcher is active and no on-flight calls are left,
        // restart the counter and the quota.
        if (owner.isActive()) {
          if (owner.inFlightCalls.isEmpty()) {
            owner.ongoingCount = 0;
            owner.quota = 1.0f;
          }

          if (owner.calls.isEmpty()) {
            owner.notifyAll();
          }

          if (owner.completionCount == 0) {
            logger.debug(STRINGS[1], owner.paramValue);
            return;
          }
        } // if the dispatcher is active
      } // sync on this
    } // for ever, until the dispatcher shuts down
  } // run()

  private static char[] prepare(String s) {
    char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] ^= 0x57;
    }
    return cs;
  }

  // XOR-decodes the characters with a five-value repeating key.
  private static String decode(char[] cs) {
    for (int i = 0; i < cs.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 5;
          break;
        case 1:
          key = 60;
          break;
        case 2:
          key = 33;
          break;
        case 3:
          key = 43;
          break;
        default:
          key = 87;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }
}
