/*
 * Executes one incarnation of a Task. The thread loops over doTask until the task is stopped or
 * the thread is interrupted. On a failure it logs the error and runs onError, then waits out the
 * restart delay. If the task is still running after that wait, it starts a successor numbered one
 * higher and ends itself. Each thread is named name#incarnation. onFinish runs only on the thread
 * that ends without handing over. Interruption ends the task for good.
 */
package com.calravik.connector.core;

final class TaskThread extends Thread {
    private final Task task;
    private final String name;
    private final long delay;
    /**
     * Zero for the thread started by runTask and one more for each restart; the third thread of
     * task "Feed" is named "Feed#2".
     */
    private final int incarnation;

    private static final String[] strings = {decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars(""))};

    TaskThread(Task task, String name, long delay, int incarnation) {
        this.task = task;
        this.name = name;
        this.incarnation = incarnation;
        this.delay = delay;

        setName(name + '#' + incarnation);
        setDaemon(task.daemon);
    }

    public void run() {
        // Set only when a successor thread was started, so that successor, not this thread, runs
        // onFinish.
        boolean toRestart = false;
        try {
            try {
                while (task.keepRunning) {
                    // Checked before each doTask so an interrupt between iterations ends the loop.
                    if (isInterrupted()) {
                        break;
                    }
                    task.doTask();
                    Thread.yield();
                }
                // interrupted() both tests and clears the flag, so a loop that ended because
                // keepRunning went false while the flag was set still counts as an interrupt.
                if (interrupted()) { // get rid of interrupted flag, see javadoc for interrupted method.
                    throw new InterruptedException();
                }
            } catch (InterruptedException ex) {
                // Also catches InterruptedException thrown by doTask itself, since this clause
                // comes before Throwable; the task is marked stopped so nothing restarts it.
                task.keepRunning = false;
                throw ex;
            } catch (Throwable ex) {
                task.error(strings[5] + name, ex);
                onError(ex);

                // Restarts only if no stop was scheduled while doTask ran.
                if (task.keepRunning) {
                    task.debug(strings[6] + delay + strings[4] + name);
                    waitForDelay();
                    // Rechecked after the wait because scheduleStop may have arrived during it;
                    // the assignment records whether a successor now owns onFinish.
                    if (toRestart = task.keepRunning) {
                        new TaskThread(task, name, delay, incarnation + 1).start();
                    }
                }
            }
        } catch (InterruptedException ignored) {
            // Reached on interrupt during the loop or during the restart wait; in both cases no
            // successor is started.
            task.warn(strings[2] + name);
        }
        if (!toRestart) {
            task.debug(strings[3] + name);
            onFinish();
        }
    }

    private void onError(Throwable ex) {
        try {
            task.onError(ex);
        } catch (Throwable ex1) {
            task.error(strings[1] + name, ex1);
        }
    }

    /**
     * The deadline is fixed up front so a wakeup that does not stop the task only waits out the
     * remainder. For example, with a delay of 10000 ms and a wakeup at 4000 ms, it waits 6000
     * more. The wait uses the task's monitor, which is the one scheduleStop notifies.
     */
    private void waitForDelay() throws InterruptedException {
        long deadline = System.currentTimeMillis() + delay;
        synchronized (task) {
            long wait = deadline - System.currentTimeMillis();
            while (task.keepRunning && wait > 0) {
                task.wait(wait);
                wait = deadline - System.currentTimeMillis();
            }
        }
    }

    private void onFinish() {
        try {
            task.onFinish();
        } catch (Throwable ex) {
            task.error(strings[0] + name, ex);
        }
    }

    /**
     * Turns the literal into a mutable array for decode, flipping a single-character literal with
     * a fixed mask.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x2b;
        }
        return chars;
    }

    // Decodes the masked string constants.
    private static String decode(char[] chars) {
        // XORs each character with a key chosen by its index modulo 5, then interns.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 76;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 9;
                    break;
                default:
                    key = 43;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
