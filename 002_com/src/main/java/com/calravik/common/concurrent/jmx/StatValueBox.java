/*
 * Lock-free accumulator of long samples that keeps their count, sum, maximum and minimum; both
 * pools use it for wait and execution timing. Each value is updated separately, so a reader may
 * see the four values from slightly different moments.
 */
package com.calravik.common.concurrent.jmx;

import java.util.concurrent.atomic.AtomicLong;

class StatValueBox {
    private final AtomicLong count = new AtomicLong();
    private final AtomicLong value = new AtomicLong();
    /**
     * Sentinels that the first sample replaces; the getters report 0 while they remain.
     */
    private final AtomicLong max = new AtomicLong(Long.MIN_VALUE);
    private final AtomicLong min = new AtomicLong(Long.MAX_VALUE);

    public void update(long delta) {
        value.addAndGet(delta);
        count.incrementAndGet();
        updateMax(delta);
        updateMin(delta);
    }

    /**
     * Compare-and-set loop that retries while the stored minimum is still larger than delta. It
     * stops once delta is stored or another thread has set a smaller value.
     */
    private void updateMin(long delta) {
        long currMin = min.get();
        while (currMin > delta) {
            if (min.compareAndSet(currMin, delta)) {
                break;
            }
            currMin = min.get();
        }
    }

    private void updateMax(long delta) {
        long currMax = max.get();
        while (currMax < delta) {
            if (max.compareAndSet(currMax, delta)) {
                break;
            }
            currMax = max.get();
        }
    }

    /**
     * Truncated integer average: samples 3 and 4 give 7 / 2 = 3. Returns 0 when there are no
     * samples.
     */
    public long getAverage() {
        long l = count.get();
        return l != 0 ? value.get() / l : 0;
    }

    /**
     * Returns 0 when there is no sample yet; a real sample of Long.MIN_VALUE would also read as 0.
     */
    public long getMax() {
        long result = max.get();
        if (result == Long.MIN_VALUE) {
            return 0;
        }
        return result;
    }

    public long getMin() {
        long result = min.get();
        if (result == Long.MAX_VALUE) {
            return 0;
        }
        return result;
    }

    @Override
    public String toString() {
        return "StatBox{" +
                "count=" + count.get() +
                ", value=" + value.get() +
                ", max=" + getMax() +
                ", min=" + getMin() +
                '}';
    }
}
