/*
 * Offers one shared no-op Lock. Its lock, lockInterruptibly and unlock methods do nothing, and
 * both tryLock forms return true at once, so code written against Lock runs without mutual
 * exclusion. Every caller gets the same instance, which holds no state. lockInterruptibly never
 * throws even when the thread is interrupted.
 */
package fip.base.common.language;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Lock helpers.
 */
public final class Locks {

    private static final Lock DUMMY_LOCK = new Lock() {
        @Override
        public void lock() {
        }

        @Override
        public void lockInterruptibly() {
        }

        @Override
        public boolean tryLock() {
            return true;
        }

        @Override
        public boolean tryLock(long time, TimeUnit unit) {
            return true;
        }

        @Override
        public void unlock() {
        }

        @Override
        public Condition newCondition() {
            // A condition cannot wait or signal without a real lock, so any request for one fails.
            throw new UnsupportedOperationException("dummy lock has no conditions");
        }
    };

    private Locks() {
    }

    /**
     * A lock that never blocks, for callers that take a lock where none is needed.
     */
    public static Lock dummyLock() {
        return DUMMY_LOCK;
    }
}
