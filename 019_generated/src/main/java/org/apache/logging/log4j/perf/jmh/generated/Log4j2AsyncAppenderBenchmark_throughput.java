/*
 * Drives the throughput method of Log4j2AsyncAppenderBenchmark under the JMH harness in four
 * measurement modes: a counted timed loop reported as throughput, the same loop reported as
 * average time, randomly sampled per-call durations, and one fixed-size single-shot batch. Each
 * mode entry point first obtains three state objects, then spins through uncounted warmup calls
 * until InfraControl releases it. It then runs a measurement method kept out of line, spins again
 * through warmdown, and on the trial's last iteration tears down and drops its state. The
 * NormalState_1_jmh instance sits in a static volatile field shared by every wrapper instance; its
 * setup is guarded by the class monitor and its teardown by a compare-and-set spin lock, while the
 * benchmark object and the black hole belong to one wrapper instance. Each of the three state
 * types is wrapped in a chain of subclasses that puts 256 boolean padding fields on each side of
 * its mutex words and ready flags.
 */
package org.apache.logging.log4j.perf.jmh.generated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.apache.logging.log4j.perf.jmh.Log4j2AsyncAppenderBenchmark;
import org.openjdk.jmh.annotations.CompilerControl;
import org.openjdk.jmh.logic.BlackHole;
import org.openjdk.jmh.logic.InfraControl;
import org.openjdk.jmh.logic.ThreadControl;
import org.openjdk.jmh.logic.results.AverageTimeResult;
import org.openjdk.jmh.logic.results.RawResults;
import org.openjdk.jmh.logic.results.Result;
import org.openjdk.jmh.logic.results.ResultRole;
import org.openjdk.jmh.logic.results.SampleTimeResult;
import org.openjdk.jmh.logic.results.SingleShotResult;
import org.openjdk.jmh.logic.results.ThroughputResult;
import org.openjdk.jmh.util.internal.SampleBuffer;

/**
 * Holds one wrapper's references to its state objects across the iterations of a trial. The
 * harness calls one of the four mode methods per iteration, and each call returns one primary
 * Result labelled "throughput". Lazy creation and last-iteration cleanup pair up only when the
 * same instance is called again for every iteration of a trial, because the per-instance fields
 * are what carry the state from one call to the next.
 */
public final class Log4j2AsyncAppenderBenchmark_throughput {

    /*
        Cache line padding, to avoid false sharing with the fields below.
     */

    private boolean pad0;
    /**
     * The pad0 to pad15_15 run is 16 groups of 16 booleans, 256 fields in all, declared ahead of
     * startRndMask and the state references. Keep the 16-by-16 pattern intact when editing:
     * deleting entries shrinks the gap the existing comment above describes without any compile
     * error to warn about it.
     */
    private boolean pad0_1;
    private boolean pad0_2;
    private boolean pad0_3;
    private boolean pad0_4;
    private boolean pad0_5;
    private boolean pad0_6;
    private boolean pad0_7;
    private boolean pad0_8;
    private boolean pad0_9;
    private boolean pad0_10;
    private boolean pad0_11;
    private boolean pad0_12;
    private boolean pad0_13;
    private boolean pad0_14;
    private boolean pad0_15;
    private boolean pad1;
    private boolean pad1_1;
    private boolean pad1_2;
    private boolean pad1_3;
    private boolean pad1_4;
    private boolean pad1_5;
    private boolean pad1_6;
    private boolean pad1_7;
    private boolean pad1_8;
    private boolean pad1_9;
    private boolean pad1_10;
    private boolean pad1_11;
    private boolean pad1_12;
    private boolean pad1_13;
    private boolean pad1_14;
    private boolean pad1_15;
    private boolean pad2;
    private boolean pad2_1;
    private boolean pad2_2;
    private boolean pad2_3;
    private boolean pad2_4;
    private boolean pad2_5;
    private boolean pad2_6;
    private boolean pad2_7;
    private boolean pad2_8;
    private boolean pad2_9;
    private boolean pad2_10;
    private boolean pad2_11;
    private boolean pad2_12;
    private boolean pad2_13;
    private boolean pad2_14;
    private boolean pad2_15;
    private boolean pad3;
    private boolean pad3_1;
    private boolean pad3_2;
    private boolean pad3_3;
    private boolean pad3_4;
    private boolean pad3_5;
    private boolean pad3_6;
    private boolean pad3_7;
    private boolean pad3_8;
    private boolean pad3_9;
    private boolean pad3_10;
    private boolean pad3_11;
    private boolean pad3_12;
    private boolean pad3_13;
    private boolean pad3_14;
    private boolean pad3_15;
    private boolean pad4;
    private boolean pad4_1;
    private boolean pad4_2;
    private boolean pad4_3;
    private boolean pad4_4;
    private boolean pad4_5;
    private boolean pad4_6;
    private boolean pad4_7;
    private boolean pad4_8;
    private boolean pad4_9;
    private boolean pad4_10;
    private boolean pad4_11;
    private boolean pad4_12;
    private boolean pad4_13;
    private boolean pad4_14;
    private boolean pad4_15;
    private boolean pad5;
    private boolean pad5_1;
    private boolean pad5_2;
    private boolean pad5_3;
    private boolean pad5_4;
    private boolean pad5_5;
    private boolean pad5_6;
    private boolean pad5_7;
    private boolean pad5_8;
    private boolean pad5_9;
    private boolean pad5_10;
    private boolean pad5_11;
    private boolean pad5_12;
    private boolean pad5_13;
    private boolean pad5_14;
    private boolean pad5_15;
    private boolean pad6;
    private boolean pad6_1;
    private boolean pad6_2;
    private boolean pad6_3;
    private boolean pad6_4;
    private boolean pad6_5;
    private boolean pad6_6;
    private boolean pad6_7;
    private boolean pad6_8;
    private boolean pad6_9;
    private boolean pad6_10;
    private boolean pad6_11;
    private boolean pad6_12;
    private boolean pad6_13;
    private boolean pad6_14;
    private boolean pad6_15;
    private boolean pad7;
    private boolean pad7_1;
    private boolean pad7_2;
    private boolean pad7_3;
    private boolean pad7_4;
    private boolean pad7_5;
    private boolean pad7_6;
    private boolean pad7_7;
    private boolean pad7_8;
    private boolean pad7_9;
    private boolean pad7_10;
    private boolean pad7_11;
    private boolean pad7_12;
    private boolean pad7_13;
    private boolean pad7_14;
    private boolean pad7_15;
    private boolean pad8;
    private boolean pad8_1;
    private boolean pad8_2;
    private boolean pad8_3;
    private boolean pad8_4;
    private boolean pad8_5;
    private boolean pad8_6;
    private boolean pad8_7;
    private boolean pad8_8;
    private boolean pad8_9;
    private boolean pad8_10;
    private boolean pad8_11;
    private boolean pad8_12;
    private boolean pad8_13;
    private boolean pad8_14;
    private boolean pad8_15;
    private boolean pad9;
    private boolean pad9_1;
    private boolean pad9_2;
    private boolean pad9_3;
    private boolean pad9_4;
    private boolean pad9_5;
    private boolean pad9_6;
    private boolean pad9_7;
    private boolean pad9_8;
    private boolean pad9_9;
    private boolean pad9_10;
    private boolean pad9_11;
    private boolean pad9_12;
    private boolean pad9_13;
    private boolean pad9_14;
    private boolean pad9_15;
    private boolean pad10;
    private boolean pad10_1;
    private boolean pad10_2;
    private boolean pad10_3;
    private boolean pad10_4;
    private boolean pad10_5;
    private boolean pad10_6;
    private boolean pad10_7;
    private boolean pad10_8;
    private boolean pad10_9;
    private boolean pad10_10;
    private boolean pad10_11;
    private boolean pad10_12;
    private boolean pad10_13;
    private boolean pad10_14;
    private boolean pad10_15;
    private boolean pad11;
    private boolean pad11_1;
    private boolean pad11_2;
    private boolean pad11_3;
    private boolean pad11_4;
    private boolean pad11_5;
    private boolean pad11_6;
    private boolean pad11_7;
    private boolean pad11_8;
    private boolean pad11_9;
    private boolean pad11_10;
    private boolean pad11_11;
    private boolean pad11_12;
    private boolean pad11_13;
    private boolean pad11_14;
    private boolean pad11_15;
    private boolean pad12;
    private boolean pad12_1;
    private boolean pad12_2;
    private boolean pad12_3;
    private boolean pad12_4;
    private boolean pad12_5;
    private boolean pad12_6;
    private boolean pad12_7;
    private boolean pad12_8;
    private boolean pad12_9;
    private boolean pad12_10;
    private boolean pad12_11;
    private boolean pad12_12;
    private boolean pad12_13;
    private boolean pad12_14;
    private boolean pad12_15;
    private boolean pad13;
    private boolean pad13_1;
    private boolean pad13_2;
    private boolean pad13_3;
    private boolean pad13_4;
    private boolean pad13_5;
    private boolean pad13_6;
    private boolean pad13_7;
    private boolean pad13_8;
    private boolean pad13_9;
    private boolean pad13_10;
    private boolean pad13_11;
    private boolean pad13_12;
    private boolean pad13_13;
    private boolean pad13_14;
    private boolean pad13_15;
    private boolean pad14;
    private boolean pad14_1;
    private boolean pad14_2;
    private boolean pad14_3;
    private boolean pad14_4;
    private boolean pad14_5;
    private boolean pad14_6;
    private boolean pad14_7;
    private boolean pad14_8;
    private boolean pad14_9;
    private boolean pad14_10;
    private boolean pad14_11;
    private boolean pad14_12;
    private boolean pad14_13;
    private boolean pad14_14;
    private boolean pad14_15;
    private boolean pad15;
    private boolean pad15_1;
    private boolean pad15_2;
    private boolean pad15_3;
    private boolean pad15_4;
    private boolean pad15_5;
    private boolean pad15_6;
    private boolean pad15_7;
    private boolean pad15_8;
    private boolean pad15_9;
    private boolean pad15_10;
    private boolean pad15_11;
    private boolean pad15_12;
    private boolean pad15_13;
    private boolean pad15_14;
    private boolean pad15_15;

    /**
     * Sampling mask carried from one SampleTime iteration to the next on this wrapper. It starts
     * at the int default of 0, which makes the first sampled iteration time every call.
     * throughput_SampleTime_measurementLoop only ever raises it through Math.max, and nothing in
     * the shown code resets it, so it never narrows again for the life of this wrapper.
     */
    int startRndMask;
    /**
     * A single NormalState_1_jmh shared by every wrapper instance of this class, which is why it
     * is static and volatile. tryInitNormalState creates it and runs its trial setup under the
     * class monitor. Each thread's last iteration sets it back to null under that same monitor, so
     * the next trial starts from a new object.
     */
    static volatile NormalState_1_jmh sharedNormalState;
    /**
     * Per instance and not volatile; lazily created by _jmh_tryInit_BlackHole and cleared after the last
     * iteration.
     */
    BlackHole_1_jmh sharedBlackHole;
    /**
     * Per-wrapper benchmark object whose throughput method every warmup, measurement and warmdown
     * loop calls. Like sharedBlackHole it is created lazily with no locking, so each wrapper
     * instance must be driven by a single thread for the null check and the assignment in
     * tryInitBenchmark to stay consistent.
     */
    Log4j2AsyncAppenderBenchmark_1_jmh sharedBenchmark;



    /**
     * Throughput mode. It counts calls to throughput in the timed loop and reports the count
     * against elapsed time. The order is fixed: all three states must exist before preSetup,
     * warmup calls run until warmupShouldWait clears, and the counted loop runs until isDone.
     * Uncounted calls then continue through warmdown, and teardown runs last. Any Throwable from
     * the benchmark method propagates straight out and skips all later steps, including the trial
     * teardown.
     */
    public Collection<? extends Result> throughput_Throughput(InfraControl control, ThreadControl threadControl) throws Throwable {
        // Every benchmark group here has exactly one subgroup, numbered 0, so any other index
        // means the harness assigned this thread wrongly. The method fails fast before it creates
        // or touches any state.
        if (threadControl.subgroup != 0) {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }

        // Initialize shared states, if needed.
        BlackHole_1_jmh  blackhole = _jmh_tryInit_BlackHole (control);
        // The three states are obtained in a fixed order: black hole, benchmark object, then
        // normal state. Only the last step takes a lock, and it calls up() on the shared state the
        // first time any thread reaches it in a trial.
        Log4j2AsyncAppenderBenchmark_1_jmh  vs = tryInitBenchmark(control);
        // Every thread gets the same shared instance back; the benchmark object and black hole
        // obtained just above belong to this wrapper alone.
        NormalState_1_jmh n = tryInitNormalState (control);

        // Signals InfraControl only after all three tryInit calls have returned, so the objects
        // handed to the loops below are already created and marked ready.
        control.preSetup();


        // Iteration-level preparation of the black hole. clearSinks runs once per iteration
        // because readyIteration guards it. The flag is reset to false after warmdown further
        // down, so the next iteration clears the sinks again.
        if (!blackhole.readyIteration) {
            blackhole.clearSinks();
            blackhole.readyIteration = true;
        }

        // After this announcement the thread keeps calling throughput until InfraControl clears
        // warmupShouldWait. These calls are neither counted nor timed; they only keep the
        // benchmark running while other threads catch up.
        control.announceWarmupReady();

        while (control.warmupShouldWait) {
            vs.throughput(n);
        }

        // RawResults receives the start and stop timestamps and the operation count from the
        // measurement loop. The ThroughputResult built near the end of this method is computed
        // from it.
        RawResults res = new RawResults(1L);
        // The counted loop lives in its own method marked DONT_INLINE, so the timed code is
        // compiled as a unit separate from this setup and teardown logic.
        throughput_Throughput_measurementLoop(control, res, n, vs, blackhole);

        // Announced only after the measurement loop has observed isDone. The loop that follows
        // keeps calling throughput, uncounted, until warmdownShouldWait clears.
        control.announceWarmdownReady();

        /*
           Spin while we are waiting for measurement to finish. Do the
           same thing as warmup does, to avoid switching between "warmup"
           and "measurement" code.
         */

        try {

            while (control.warmdownShouldWait) {
                vs.throughput(n);
            }

            // preTearDown is reached only when the warmdown loop ends normally. An
            // InterruptedException thrown by the loop or by preTearDown itself goes to
            // preTearDownForce instead. Any other exception leaves the method and skips everything
            // below.
            control.preTearDown();

        } catch (InterruptedException ie) {
            // Catching the interrupt here lets the iteration still finish. The black hole flag
            // reset, the last-iteration teardown and the result list below all still run after a
            // forced teardown.
            control.preTearDownForce();
        }


        // Ends the black hole's iteration, so the guarded clearSinks call runs again when the next
        // iteration of this wrapper starts.
        if (blackhole.readyIteration) {
            blackhole.readyIteration = false;
        }

        // Trial teardown runs only on the last iteration, and every thread of the trial reaches
        // this block with the same shared state object. The readyTrial check inside the spin lock
        // ensures that one thread calls down() for each completed setup, however many threads try.
        if (control.isLastIteration()) {
            /*
             This is last iteration in this trial.
             */

            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(n, 0, 1)) {
                // A spin lock: compareAndSet from 0 to 1 succeeds for one thread at a time, and
                // the others loop. Thread.interrupted both tests and clears the interrupt flag, so
                // an interrupted spinner leaves by throwing InterruptedException without ever
                // holding the lock, and the rest of the teardown in this method is skipped.
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }

            try {
                // Testing and clearing readyTrial inside the lock makes the first thread to enter
                // call down(). Every later thread finds the flag false and skips it.
                if (n.readyTrial) {
                    n.down();
                    // The flag is cleared only after down() returns. If down() throws, readyTrial
                    // stays true and the exception propagates once the finally below has released
                    // the lock.
                    n.readyTrial = false;
                }
            } finally {
                // Released in finally so that an exception from down() cannot leave the word at 1.
                // A word stuck at 1 would make every other thread spin forever in the
                // compareAndSet loop above.
                NormalState_1_jmh.tearTrialMutexUpdater.set(n, 0);
            }

            // Takes the same lock again and repeats the flag-guarded teardown on the same object.
            // down() runs here only if readyTrial is true once more when the lock is acquired.
            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(n, 0, 1)) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }

            // The body and release order are the same as in the block above: check the flag, call
            // down(), clear the flag, and free the lock in finally.
            try {
                if (n.readyTrial) {
                    n.down();
                    n.readyTrial = false;
                }
            } finally {
                NormalState_1_jmh.tearTrialMutexUpdater.set(n, 0);
            }



            // Locks the same class monitor that tryInitNormalState holds, so nulling the shared
            // reference cannot interleave with that method's null check and creation. Every thread
            // does this on its last iteration, and the next call to tryInitNormalState then builds
            // a new NormalState_1_jmh.
            synchronized (this.getClass()) {
                sharedNormalState = null;
            }

            // Dropping the per-instance references makes the next trial on this wrapper create a
            // new benchmark and black hole through tryInitBenchmark and _jmh_tryInit_BlackHole.
            sharedBenchmark = null;
            sharedBlackHole = null;

        }

        // A new list is created on every call and returned holding exactly one entry.
        Collection<Result> results = new ArrayList<Result>();

        // Falls back to seconds when the harness has configured no output time unit. The same
        // default appears in all four mode methods.
        TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;

        // Built from the operations count and the elapsed time that the measurement loop stored in
        // res. The label "throughput" is the benchmark method name, not the mode name.
        results.add(new ThroughputResult(ResultRole.PRIMARY, "throughput", res.getOperations(), res.getTime(), tu));

        return results;
    }


    /**
     * Counted loop for throughput mode. It calls throughput and increments a long counter until
     * isDone becomes true. Because it is a do-while, at least one call is counted even if isDone
     * is already true on entry. The blackhole parameter is passed in, but nothing inside the loop
     * reads it.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughput_Throughput_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh n, Log4j2AsyncAppenderBenchmark_1_jmh vs, BlackHole_1_jmh blackhole) throws Throwable {
        long operations = 0;
        // realTime is never changed in this method, so the result always receives 0 for it. Only
        // startTime, stopTime and operations carry measured values.
        long realTime = 0;

        // The timestamps sit outside the loop, so their cost is paid once per iteration rather
        // than once per call. The measured span also covers the isDone reads made between calls.
        result.startTime = System.nanoTime();

        do {
            vs.throughput(n);
            operations++;
        } while (!control.isDone);

        // Read right after the first loop test that sees isDone. The span therefore includes the
        // last call, which started before the flag changed.
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        // Written only after the loop exits, so the caller never sees a partial count.
        result.operations = operations;
    }

    /**
     * Average-time mode. Its steps and measurement loop match throughput_Throughput; only the
     * reported result type differs. The same operations count and elapsed time are handed to an
     * AverageTimeResult, which reports time per operation instead of operations per unit of time.
     */
    public Collection<? extends Result> throughput_AverageTime(InfraControl control, ThreadControl threadControl) throws Throwable {
        // Same subgroup check as the other modes; it throws before any state is created.
        if (threadControl.subgroup != 0) {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }

        // Initialize shared states, if needed.
        BlackHole_1_jmh  blackhole = _jmh_tryInit_BlackHole (control);
        // The same per-wrapper benchmark object is reused across iterations until the last
        // iteration clears sharedBenchmark.
        Log4j2AsyncAppenderBenchmark_1_jmh  vs = tryInitBenchmark(control);
        // Shared with every other thread; the first caller in a trial triggers up() under the
        // class monitor.
        NormalState_1_jmh n = tryInitNormalState (control);

        // Called only after all three states are in place, as in throughput mode.
        control.preSetup();


        // Iteration-level clearSinks guard, as in the other modes. It runs once per iteration
        // because the flag is reset after warmdown.
        if (!blackhole.readyIteration) {
            blackhole.clearSinks();
            blackhole.readyIteration = true;
        }

        control.announceWarmupReady();

        // Uncounted warmup spin; it ends when InfraControl clears warmupShouldWait.
        while (control.warmupShouldWait) {
            vs.throughput(n);
        }

        // Fresh RawResults for each iteration, so no count or timestamp carries over from a
        // previous iteration.
        RawResults res = new RawResults(1L);
        // Same loop shape as the throughput mode's loop, but kept as a separate DONT_INLINE method
        // so each mode's timed code is compiled on its own.
        throughput_AverageTime_measurementLoop(control, res, n, vs, blackhole);

        control.announceWarmdownReady();

        /*
           Spin while we are waiting for measurement to finish. Do the
           same thing as warmup does, to avoid switching between "warmup"
           and "measurement" code.
         */

        try {

            // Keeps calling throughput while other threads may still be measuring; these calls are
            // never counted.
            while (control.warmdownShouldWait) {
                vs.throughput(n);
            }

            // Reached only when the warmdown spin completes without an interrupt.
            control.preTearDown();

        } catch (InterruptedException ie) {
            // An interrupt during warmdown or preTearDown switches to forced teardown, and the
            // method still goes on to build its result.
            control.preTearDownForce();
        }


        // Closes the black hole's iteration, so the next iteration's guard runs clearSinks again.
        if (blackhole.readyIteration) {
            blackhole.readyIteration = false;
        }

        // Trial teardown on the last iteration only, using the same spin lock and readyTrial guard
        // as the other modes.
        if (control.isLastIteration()) {
            /*
             This is last iteration in this trial.
             */

            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(n, 0, 1)) {
                // Leaves by throwing InterruptedException, after the interrupted flag has been
                // cleared by the test itself.
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }

            try {
                if (n.readyTrial) {
                    // Only the thread that finds readyTrial true calls down(); the rest skip
                    // straight to releasing the lock.
                    n.down();
                    n.readyTrial = false;
                }
            } finally {
                // Releasing in finally keeps other threads from spinning forever if down() throws.
                NormalState_1_jmh.tearTrialMutexUpdater.set(n, 0);
            }

            // Second acquisition of the same lock; the readyTrial check inside decides whether
            // anything runs.
            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(n, 0, 1)) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }

            try {
                if (n.readyTrial) {
                    n.down();
                    n.readyTrial = false;
                }
            } finally {
                // Lock released again whether or not down() was called.
                NormalState_1_jmh.tearTrialMutexUpdater.set(n, 0);
            }



            // Nulling under the class monitor means the next trial's first tryInitNormalState call
            // creates a fresh shared state.
            synchronized (this.getClass()) {
                sharedNormalState = null;
            }

            // Drops the per-wrapper benchmark and black hole, so both are recreated lazily on the
            // next trial.
            sharedBenchmark = null;
            sharedBlackHole = null;

        }

        Collection<Result> results = new ArrayList<Result>();

        // Default time unit when the harness supplies none.
        TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;

        // The same count and elapsed time that throughput mode reports, expressed through
        // AverageTimeResult.
        results.add(new AverageTimeResult(ResultRole.PRIMARY, "throughput", res.getOperations(), res.getTime(), tu));

        return results;
    }


    /**
     * Counted loop for average-time mode, with the same structure as the throughput loop. It makes
     * at least one call, counts every call, records timestamps outside the loop, and always writes
     * realTime as 0.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughput_AverageTime_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh n, Log4j2AsyncAppenderBenchmark_1_jmh vs, BlackHole_1_jmh blackhole) throws Throwable {
        long operations = 0;
        long realTime = 0;

        // Start stamp taken immediately before the first call.
        result.startTime = System.nanoTime();

        // The counter is incremented after each completed call, so a call that throws is not
        // counted and the Throwable leaves the method.
        do {
            vs.throughput(n);
            operations++;
        } while (!control.isDone);

        // Results are stored only once isDone has stopped the loop.
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        result.operations = operations;
    }

    /**
     * Sample-time mode. Instead of counting calls, its loop records the duration of selected
     * individual calls into a SampleBuffer, and the buffer itself becomes the SampleTimeResult.
     * Setup, warmup, warmdown and last-iteration teardown follow the same order as in the other
     * looped modes.
     */
    public Collection<? extends Result> throughput_SampleTime(InfraControl control, ThreadControl threadControl) throws Throwable {
        // Subgroup check, as in the other modes.
        if (threadControl.subgroup != 0) {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }

        // Initialize shared states, if needed.
        BlackHole_1_jmh  blackhole = _jmh_tryInit_BlackHole (control);
        Log4j2AsyncAppenderBenchmark_1_jmh  vs = tryInitBenchmark(control);
        NormalState_1_jmh n = tryInitNormalState (control);

        control.preSetup();


        // Black hole iteration preparation, guarded by readyIteration as in the other modes.
        if (!blackhole.readyIteration) {
            blackhole.clearSinks();
            blackhole.readyIteration = true;
        }

        control.announceWarmupReady();

        // Warmup calls here are not sampled; sampling starts only inside the measurement loop.
        while (control.warmupShouldWait) {
            vs.throughput(n);
        }

        // The sample budget is 20 samples per millisecond of iteration duration. For a 1,000 ms
        // iteration, targetSamples is 20,000. The product is computed before the cast to int.
        int targetSamples = (int) (control.getDuration(TimeUnit.MILLISECONDS) * 20);
        // A new buffer for each iteration, filled by the measurement loop and then wrapped
        // directly in the result.
        SampleBuffer buffer = new SampleBuffer();
        // No RawResults is used here; the buffer holds everything the result needs.
        throughput_SampleTime_measurementLoop(control, buffer, targetSamples, n, vs, blackhole);

        control.announceWarmdownReady();

        /*
           Spin while we are waiting for measurement to finish. Do the
           same thing as warmup does, to avoid switching between "warmup"
           and "measurement" code.
         */

        try {

            // Uncounted, unsampled warmdown calls until InfraControl clears warmdownShouldWait.
            while (control.warmdownShouldWait) {
                vs.throughput(n);
            }

            control.preTearDown();

        } catch (InterruptedException ie) {
            // Forced teardown after an interrupt; the collected samples are still returned below.
            control.preTearDownForce();
        }


        // Ends this iteration of the black hole, so clearSinks runs again next time.
        if (blackhole.readyIteration) {
            blackhole.readyIteration = false;
        }

        // Last-iteration trial teardown with the same lock protocol as the other modes.
        if (control.isLastIteration()) {
            /*
             This is last iteration in this trial.
             */

            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(n, 0, 1)) {
                // Thread.interrupted clears the flag while it tests it.
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }

            // Check, call down() and clear the flag, all while holding the lock.
            try {
                if (n.readyTrial) {
                    n.down();
                    n.readyTrial = false;
                }
            } finally {
                NormalState_1_jmh.tearTrialMutexUpdater.set(n, 0);
            }

            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(n, 0, 1)) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }

            // Repeated guarded teardown; it calls down() only if readyTrial is true when this lock
            // is taken.
            try {
                if (n.readyTrial) {
                    n.down();
                    n.readyTrial = false;
                }
            } finally {
                NormalState_1_jmh.tearTrialMutexUpdater.set(n, 0);
            }



            // Class-monitor reset of the shared state reference, as in the other modes.
            synchronized (this.getClass()) {
                sharedNormalState = null;
            }

            // startRndMask is not cleared here, so the next trial on this wrapper starts sampling
            // at the widest mask reached so far.
            sharedBenchmark = null;
            sharedBlackHole = null;

        }

        Collection<Result> results = new ArrayList<Result>();

        TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;

        // The buffer is passed as-is; no operation count or elapsed span is reported in this mode.
        results.add(new SampleTimeResult(ResultRole.PRIMARY, "throughput", buffer, tu));


        return results;
    }


    /**
     * Times each selected call with two System.nanoTime reads around throughput. A call is
     * selected when rnd & rndMask equals 0, and rnd advances by a linear congruential step on
     * every pass. The low k bits of this sequence repeat every 2^k steps, so mask 0 times every
     * call, mask 1 times one call in two, and mask 3 one call in four.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughput_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples, NormalState_1_jmh n, Log4j2AsyncAppenderBenchmark_1_jmh vs, BlackHole_1_jmh blackhole) throws Throwable {
        long realTime = 0;
        // Seeded from the clock so threads and iterations start at different points of the
        // sequence. The cast keeps the low 32 bits, and later multiplications wrap silently in int
        // arithmetic.
        int rnd = (int) System.nanoTime();
        // Starts from the widest mask any earlier SampleTime iteration on this wrapper reached, so
        // the sampling rate does not fall back to every call at the start of each iteration.
        int rndMask = startRndMask;
        long time = 0;
        // Counts samples taken since the last halving, not loop passes.
        int currentStride = 0;

        do {
            // pseudo-random pick of the calls to time; the mask widens as the buffer fills
            rnd = (rnd * 1664525 + 1013904223);
            boolean sample = (rnd & rndMask) == 0;

            // The clock is read only on sampled passes, so unsampled calls carry no timing cost.
            if (sample) {
                time = System.nanoTime();
            }

            vs.throughput(n);

            if (sample) {
                // Each stored value is one call's duration in nanoseconds. Nothing is stored for
                // unsampled calls.
                buffer.add(System.nanoTime() - time);

                // The post-increment compares the value before it is incremented. With
                // targetSamples at 20,000 the branch fires when currentStride is 20,001 before the
                // increment, that is on the 20,002nd sample since the last reset.
                if (currentStride++ > targetSamples) {
                    buffer.half();
                    currentStride = 0;
                    // The mask gains one more low bit, from 0 to 1, from 1 to 3, from 3 to 7, so
                    // each widening halves the share of calls that are timed.
                    rndMask = (rndMask << 1) + 1;
                }
            }

        } while (!control.isDone);

        // Stores the widened mask for the next iteration. Math.max means a wrapper's mask only
        // grows and never shrinks.
        startRndMask = Math.max(startRndMask, rndMask);
    }

    /**
     * Single-shot mode. It has no warmup or warmdown spin and makes no announce calls. The stub
     * runs control.batchSize calls once, and the elapsed time of that batch is the whole result.
     * DONT_INLINE also applies to this entry point itself.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public Collection<? extends Result> throughput_SingleShotTime(InfraControl control, ThreadControl threadControl) throws Throwable {
        // Same subgroup check as the looped modes.
        if (threadControl.subgroup != 0) {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }

        // Initialize shared states, if needed.
        BlackHole_1_jmh  blackhole = _jmh_tryInit_BlackHole (control);
        // Same lazy per-wrapper benchmark object as in the other modes.
        Log4j2AsyncAppenderBenchmark_1_jmh  vs = tryInitBenchmark(control);
        NormalState_1_jmh n = tryInitNormalState (control);

        // With no warmup spin, the measured batch begins right after this call and the black hole
        // preparation.
        control.preSetup();


        // clearSinks still runs once per iteration under the readyIteration guard.
        if (!blackhole.readyIteration) {
            blackhole.clearSinks();
            blackhole.readyIteration = true;
        }

        // RawResults collects the start and stop stamps of the single batch.
        RawResults res = new RawResults(1L);
        throughput_SingleShotTime_measurementStub(control, res, n, vs, blackhole);

        // Called directly, with no InterruptedException handler, so an interrupt raised here
        // leaves the method without running the teardown below.
        control.preTearDown();


        // Closes the black hole's iteration, as in the looped modes.
        if (blackhole.readyIteration) {
            blackhole.readyIteration = false;
        }

        // Trial teardown on the last iteration, with the same spin lock and readyTrial guard.
        if (control.isLastIteration()) {
            /*
             This is last iteration in this trial.
             */

            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(n, 0, 1)) {
                // An interrupted spinner exits without holding the lock.
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }

            // First guarded teardown pass; only a thread that finds readyTrial true calls down().
            try {
                if (n.readyTrial) {
                    n.down();
                    n.readyTrial = false;
                }
            } finally {
                NormalState_1_jmh.tearTrialMutexUpdater.set(n, 0);
            }

            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(n, 0, 1)) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }

            // Second guarded pass on the same object and lock.
            try {
                if (n.readyTrial) {
                    n.down();
                    n.readyTrial = false;
                }
            } finally {
                // Released in finally, so the word never stays at 1.
                NormalState_1_jmh.tearTrialMutexUpdater.set(n, 0);
            }



            // Clears the shared reference under the class monitor for the next trial.
            synchronized (this.getClass()) {
                sharedNormalState = null;
            }

            // Per-wrapper references dropped so the next trial recreates them.
            sharedBenchmark = null;
            sharedBlackHole = null;

        }

        Collection<Result> results = new ArrayList<Result>();

        // Seconds when the harness sets no time unit.
        TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;

        // SingleShotResult gets only the elapsed time; no operation count is passed, whatever
        // batchSize is.
        results.add(new SingleShotResult(ResultRole.PRIMARY, "throughput", res.getTime(), tu));

        return results;
    }


    /**
     * Runs throughput batchSize times between two nanoTime reads. A batchSize of 0 or less makes
     * no calls, and the span then holds only the cost of the two reads. No operation count is
     * written to the result.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughput_SingleShotTime_measurementStub(InfraControl control, RawResults result, NormalState_1_jmh n, Log4j2AsyncAppenderBenchmark_1_jmh vs, BlackHole_1_jmh blackhole) throws Throwable {
        long realTime = 0;

        // Start stamp taken before the first call of the batch.
        result.startTime = System.nanoTime();

        // size is copied from batchSize once, so a change to batchSize while the loop runs does
        // not affect the number of calls.
        for (int b = 0, size = control.batchSize; b < size; b++) {
            // control.volatileSpoiler is checked before every call. When it is true the method
            // returns at once, before stopTime and realTime are written.
            if (control.volatileSpoiler) return;
            vs.throughput(n);
        }

        // Written only when all batchSize calls have completed.
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
    }


    /**
     * Creation and setup both happen inside one synchronized block on the class object. Threads
     * arriving together at trial start therefore produce one instance and one up() call on it, and
     * later callers see readyTrial true and return the same object.
     */
    NormalState_1_jmh tryInitNormalState(InfraControl control) throws Throwable {
        synchronized (this.getClass()) {
            // Null both before the first trial and after a last-iteration reset, so a new object
            // is built in either case.
            if (sharedNormalState == null) {
                sharedNormalState = new NormalState_1_jmh();

            }

            // readyTrial is set only after up() returns. If up() throws, the flag stays false, the
            // exception propagates, and the next caller retries setup on the same object.
            if (!sharedNormalState.readyTrial) {
                sharedNormalState.up();

                sharedNormalState.readyTrial = true;
            }

        }
        // Returns the shared field itself rather than a local, so each caller gets whatever the
        // field holds when the return statement reads it.
        return sharedNormalState;

    }

    /**
     * No locking here, which relies on one thread per wrapper instance. readyTrial is set at
     * creation without any setup call; per-iteration preparation happens in the mode methods
     * through clearSinks.
     */
    BlackHole_1_jmh _jmh_tryInit_BlackHole(InfraControl control) throws Throwable {
        if (sharedBlackHole == null) {
            BlackHole_1_jmh instance = new BlackHole_1_jmh();

            // Marked ready before it is published to the field, so no caller ever sees an unmarked
            // instance in sharedBlackHole.
            instance.readyTrial = true;
            sharedBlackHole = instance;
        }

        // Every later call in the same trial returns the same black hole, until the last iteration
        // clears the field.
        return sharedBlackHole;

    }

    /**
     * Same unsynchronized lazy creation as _jmh_tryInit_BlackHole, for the benchmark object whose
     * throughput method is measured. The instance is per wrapper, not shared between threads.
     */
    Log4j2AsyncAppenderBenchmark_1_jmh tryInitBenchmark(InfraControl control) throws Throwable {
        // Created only when the previous trial's last iteration has cleared the field, or on the
        // very first call. No trial-level setup method is invoked on it.
        if (sharedBenchmark == null) {
            Log4j2AsyncAppenderBenchmark_1_jmh instance = new Log4j2AsyncAppenderBenchmark_1_jmh();

            // Set before publication, as for the black hole; nothing in the shown code reads this
            // flag on the benchmark object.
            instance.readyTrial = true;
            sharedBenchmark = instance;
        }

        return sharedBenchmark;

    }


    /**
     * First of three layers around the black hole. It extends BlackHole, so the final
     * BlackHole_1_jmh is still a BlackHole and clearSinks is available on it. Its 256 booleans
     * live in the superclass layer beneath BlackHoleState's mutex and flag fields.
     */
    static class BlackHolePadLeft extends BlackHole {
        //prevents false sharing between volatile variables
        private boolean padB1_0;
        private boolean padB1_0_1;
        private boolean padB1_0_2;
        private boolean padB1_0_3;
        private boolean padB1_0_4;
        private boolean padB1_0_5;
        private boolean padB1_0_6;
        private boolean padB1_0_7;
        private boolean padB1_0_8;
        private boolean padB1_0_9;
        private boolean padB1_0_10;
        private boolean padB1_0_11;
        private boolean padB1_0_12;
        private boolean padB1_0_13;
        private boolean padB1_0_14;
        private boolean padB1_0_15;
        private boolean padB1_1;
        private boolean padB1_1_1;
        private boolean padB1_1_2;
        private boolean padB1_1_3;
        private boolean padB1_1_4;
        private boolean padB1_1_5;
        private boolean padB1_1_6;
        private boolean padB1_1_7;
        private boolean padB1_1_8;
        private boolean padB1_1_9;
        private boolean padB1_1_10;
        private boolean padB1_1_11;
        private boolean padB1_1_12;
        private boolean padB1_1_13;
        private boolean padB1_1_14;
        private boolean padB1_1_15;
        private boolean padB1_2;
        private boolean padB1_2_1;
        private boolean padB1_2_2;
        private boolean padB1_2_3;
        private boolean padB1_2_4;
        private boolean padB1_2_5;
        private boolean padB1_2_6;
        private boolean padB1_2_7;
        private boolean padB1_2_8;
        private boolean padB1_2_9;
        private boolean padB1_2_10;
        private boolean padB1_2_11;
        private boolean padB1_2_12;
        private boolean padB1_2_13;
        private boolean padB1_2_14;
        private boolean padB1_2_15;
        private boolean padB1_3;
        private boolean padB1_3_1;
        private boolean padB1_3_2;
        private boolean padB1_3_3;
        private boolean padB1_3_4;
        private boolean padB1_3_5;
        private boolean padB1_3_6;
        private boolean padB1_3_7;
        private boolean padB1_3_8;
        private boolean padB1_3_9;
        private boolean padB1_3_10;
        private boolean padB1_3_11;
        private boolean padB1_3_12;
        private boolean padB1_3_13;
        private boolean padB1_3_14;
        private boolean padB1_3_15;
        private boolean padB1_4;
        private boolean padB1_4_1;
        private boolean padB1_4_2;
        private boolean padB1_4_3;
        private boolean padB1_4_4;
        private boolean padB1_4_5;
        private boolean padB1_4_6;
        private boolean padB1_4_7;
        private boolean padB1_4_8;
        private boolean padB1_4_9;
        private boolean padB1_4_10;
        private boolean padB1_4_11;
        private boolean padB1_4_12;
        private boolean padB1_4_13;
        private boolean padB1_4_14;
        private boolean padB1_4_15;
        private boolean padB1_5;
        private boolean padB1_5_1;
        private boolean padB1_5_2;
        private boolean padB1_5_3;
        private boolean padB1_5_4;
        private boolean padB1_5_5;
        private boolean padB1_5_6;
        private boolean padB1_5_7;
        private boolean padB1_5_8;
        private boolean padB1_5_9;
        private boolean padB1_5_10;
        private boolean padB1_5_11;
        private boolean padB1_5_12;
        private boolean padB1_5_13;
        private boolean padB1_5_14;
        private boolean padB1_5_15;
        private boolean padB1_6;
        private boolean padB1_6_1;
        private boolean padB1_6_2;
        private boolean padB1_6_3;
        private boolean padB1_6_4;
        private boolean padB1_6_5;
        private boolean padB1_6_6;
        private boolean padB1_6_7;
        private boolean padB1_6_8;
        private boolean padB1_6_9;
        private boolean padB1_6_10;
        private boolean padB1_6_11;
        private boolean padB1_6_12;
        private boolean padB1_6_13;
        private boolean padB1_6_14;
        private boolean padB1_6_15;
        private boolean padB1_7;
        private boolean padB1_7_1;
        private boolean padB1_7_2;
        private boolean padB1_7_3;
        private boolean padB1_7_4;
        private boolean padB1_7_5;
        private boolean padB1_7_6;
        private boolean padB1_7_7;
        private boolean padB1_7_8;
        private boolean padB1_7_9;
        private boolean padB1_7_10;
        private boolean padB1_7_11;
        private boolean padB1_7_12;
        private boolean padB1_7_13;
        private boolean padB1_7_14;
        private boolean padB1_7_15;
        private boolean padB1_8;
        private boolean padB1_8_1;
        private boolean padB1_8_2;
        private boolean padB1_8_3;
        private boolean padB1_8_4;
        private boolean padB1_8_5;
        private boolean padB1_8_6;
        private boolean padB1_8_7;
        private boolean padB1_8_8;
        private boolean padB1_8_9;
        private boolean padB1_8_10;
        private boolean padB1_8_11;
        private boolean padB1_8_12;
        private boolean padB1_8_13;
        private boolean padB1_8_14;
        private boolean padB1_8_15;
        private boolean padB1_9;
        private boolean padB1_9_1;
        private boolean padB1_9_2;
        private boolean padB1_9_3;
        private boolean padB1_9_4;
        private boolean padB1_9_5;
        private boolean padB1_9_6;
        private boolean padB1_9_7;
        private boolean padB1_9_8;
        private boolean padB1_9_9;
        private boolean padB1_9_10;
        private boolean padB1_9_11;
        private boolean padB1_9_12;
        private boolean padB1_9_13;
        private boolean padB1_9_14;
        private boolean padB1_9_15;
        private boolean padB1_10;
        private boolean padB1_10_1;
        private boolean padB1_10_2;
        private boolean padB1_10_3;
        private boolean padB1_10_4;
        private boolean padB1_10_5;
        private boolean padB1_10_6;
        private boolean padB1_10_7;
        private boolean padB1_10_8;
        private boolean padB1_10_9;
        private boolean padB1_10_10;
        private boolean padB1_10_11;
        private boolean padB1_10_12;
        private boolean padB1_10_13;
        private boolean padB1_10_14;
        private boolean padB1_10_15;
        private boolean padB1_11;
        private boolean padB1_11_1;
        private boolean padB1_11_2;
        private boolean padB1_11_3;
        private boolean padB1_11_4;
        private boolean padB1_11_5;
        private boolean padB1_11_6;
        private boolean padB1_11_7;
        private boolean padB1_11_8;
        private boolean padB1_11_9;
        private boolean padB1_11_10;
        private boolean padB1_11_11;
        private boolean padB1_11_12;
        private boolean padB1_11_13;
        private boolean padB1_11_14;
        private boolean padB1_11_15;
        private boolean padB1_12;
        private boolean padB1_12_1;
        private boolean padB1_12_2;
        private boolean padB1_12_3;
        private boolean padB1_12_4;
        private boolean padB1_12_5;
        private boolean padB1_12_6;
        private boolean padB1_12_7;
        private boolean padB1_12_8;
        private boolean padB1_12_9;
        private boolean padB1_12_10;
        private boolean padB1_12_11;
        private boolean padB1_12_12;
        private boolean padB1_12_13;
        private boolean padB1_12_14;
        private boolean padB1_12_15;
        private boolean padB1_13;
        private boolean padB1_13_1;
        private boolean padB1_13_2;
        private boolean padB1_13_3;
        private boolean padB1_13_4;
        private boolean padB1_13_5;
        private boolean padB1_13_6;
        private boolean padB1_13_7;
        private boolean padB1_13_8;
        private boolean padB1_13_9;
        private boolean padB1_13_10;
        private boolean padB1_13_11;
        private boolean padB1_13_12;
        private boolean padB1_13_13;
        private boolean padB1_13_14;
        private boolean padB1_13_15;
        private boolean padB1_14;
        private boolean padB1_14_1;
        private boolean padB1_14_2;
        private boolean padB1_14_3;
        private boolean padB1_14_4;
        private boolean padB1_14_5;
        private boolean padB1_14_6;
        private boolean padB1_14_7;
        private boolean padB1_14_8;
        private boolean padB1_14_9;
        private boolean padB1_14_10;
        private boolean padB1_14_11;
        private boolean padB1_14_12;
        private boolean padB1_14_13;
        private boolean padB1_14_14;
        private boolean padB1_14_15;
        private boolean padB1_15;
        private boolean padB1_15_1;
        private boolean padB1_15_2;
        private boolean padB1_15_3;
        private boolean padB1_15_4;
        private boolean padB1_15_5;
        private boolean padB1_15_6;
        private boolean padB1_15_7;
        private boolean padB1_15_8;
        private boolean padB1_15_9;
        private boolean padB1_15_10;
        private boolean padB1_15_11;
        private boolean padB1_15_12;
        private boolean padB1_15_13;
        private boolean padB1_15_14;
        private boolean padB1_15_15;
    }

    /**
     * Per-object mutex words for setup and teardown at trial, iteration and invocation level, each
     * paired with a static AtomicIntegerFieldUpdater bound to its field by name. The ready flags
     * here are plain booleans, which fits an object created and touched only by its own wrapper.
     */
    static class BlackHoleState extends BlackHolePadLeft {

            /** Guards for setup and teardown at trial, iteration and invocation level. */
            public volatile int setupTrialMutex;

            /**
             * A volatile int, as the updater below requires: 0 means free and 1 means held,
             * following the protocol used with the shared state's teardown lock.
             */
            public volatile int tearTrialMutex;

            /**
             * newUpdater finds the field by its string name when the class initializes and
             * requires a volatile int. Renaming a mutex field without updating the string, or
             * removing volatile, makes class initialization fail.
             */
            public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHoleState.class, "setupTrialMutex");
            public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHoleState.class, "tearTrialMutex");


            /**
             * Iteration-level pair, laid out like the trial-level pair above.
             */
            public volatile int setupIterationMutex;

            public volatile int tearIterationMutex;

            /**
             * Also bound by name, so the same rename rule applies.
             */
            public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHoleState.class, "setupIterationMutex");
            public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHoleState.class, "tearIterationMutex");


            /**
             * Invocation-level pair, completing the three levels.
             */
            public volatile int setupInvocationMutex;

            public volatile int tearInvocationMutex;

            /**
             * Bound to BlackHoleState.class, so these updaters accept only instances of this class
             * and its subclasses.
             */
            public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHoleState.class, "setupInvocationMutex");
            public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHoleState.class, "tearInvocationMutex");


            /** Whether setup has run at each level. */
            public boolean readyTrial;
            /**
             * Set before clearSinks takes effect at the start of each iteration and reset after
             * warmdown. That toggle is what limits clearSinks to one call per iteration.
             */
            public boolean readyIteration;
            public boolean readyInvocation;

    }

    /**
     * Trailing 256 booleans in a subclass of BlackHoleState, so the mutex words and flags have a
     * padding layer above and below them in the hierarchy.
     */
    static class BlackHolePadRight extends BlackHoleState {
        //prevents false sharing between volatile variables
        private boolean padB3_0;
        private boolean padB3_0_1;
        private boolean padB3_0_2;
        private boolean padB3_0_3;
        private boolean padB3_0_4;
        private boolean padB3_0_5;
        private boolean padB3_0_6;
        private boolean padB3_0_7;
        private boolean padB3_0_8;
        private boolean padB3_0_9;
        private boolean padB3_0_10;
        private boolean padB3_0_11;
        private boolean padB3_0_12;
        private boolean padB3_0_13;
        private boolean padB3_0_14;
        private boolean padB3_0_15;
        private boolean padB3_1;
        private boolean padB3_1_1;
        private boolean padB3_1_2;
        private boolean padB3_1_3;
        private boolean padB3_1_4;
        private boolean padB3_1_5;
        private boolean padB3_1_6;
        private boolean padB3_1_7;
        private boolean padB3_1_8;
        private boolean padB3_1_9;
        private boolean padB3_1_10;
        private boolean padB3_1_11;
        private boolean padB3_1_12;
        private boolean padB3_1_13;
        private boolean padB3_1_14;
        private boolean padB3_1_15;
        private boolean padB3_2;
        private boolean padB3_2_1;
        private boolean padB3_2_2;
        private boolean padB3_2_3;
        private boolean padB3_2_4;
        private boolean padB3_2_5;
        private boolean padB3_2_6;
        private boolean padB3_2_7;
        private boolean padB3_2_8;
        private boolean padB3_2_9;
        private boolean padB3_2_10;
        private boolean padB3_2_11;
        private boolean padB3_2_12;
        private boolean padB3_2_13;
        private boolean padB3_2_14;
        private boolean padB3_2_15;
        private boolean padB3_3;
        private boolean padB3_3_1;
        private boolean padB3_3_2;
        private boolean padB3_3_3;
        private boolean padB3_3_4;
        private boolean padB3_3_5;
        private boolean padB3_3_6;
        private boolean padB3_3_7;
        private boolean padB3_3_8;
        private boolean padB3_3_9;
        private boolean padB3_3_10;
        private boolean padB3_3_11;
        private boolean padB3_3_12;
        private boolean padB3_3_13;
        private boolean padB3_3_14;
        private boolean padB3_3_15;
        private boolean padB3_4;
        private boolean padB3_4_1;
        private boolean padB3_4_2;
        private boolean padB3_4_3;
        private boolean padB3_4_4;
        private boolean padB3_4_5;
        private boolean padB3_4_6;
        private boolean padB3_4_7;
        private boolean padB3_4_8;
        private boolean padB3_4_9;
        private boolean padB3_4_10;
        private boolean padB3_4_11;
        private boolean padB3_4_12;
        private boolean padB3_4_13;
        private boolean padB3_4_14;
        private boolean padB3_4_15;
        private boolean padB3_5;
        private boolean padB3_5_1;
        private boolean padB3_5_2;
        private boolean padB3_5_3;
        private boolean padB3_5_4;
        private boolean padB3_5_5;
        private boolean padB3_5_6;
        private boolean padB3_5_7;
        private boolean padB3_5_8;
        private boolean padB3_5_9;
        private boolean padB3_5_10;
        private boolean padB3_5_11;
        private boolean padB3_5_12;
        private boolean padB3_5_13;
        private boolean padB3_5_14;
        private boolean padB3_5_15;
        private boolean padB3_6;
        private boolean padB3_6_1;
        private boolean padB3_6_2;
        private boolean padB3_6_3;
        private boolean padB3_6_4;
        private boolean padB3_6_5;
        private boolean padB3_6_6;
        private boolean padB3_6_7;
        private boolean padB3_6_8;
        private boolean padB3_6_9;
        private boolean padB3_6_10;
        private boolean padB3_6_11;
        private boolean padB3_6_12;
        private boolean padB3_6_13;
        private boolean padB3_6_14;
        private boolean padB3_6_15;
        private boolean padB3_7;
        private boolean padB3_7_1;
        private boolean padB3_7_2;
        private boolean padB3_7_3;
        private boolean padB3_7_4;
        private boolean padB3_7_5;
        private boolean padB3_7_6;
        private boolean padB3_7_7;
        private boolean padB3_7_8;
        private boolean padB3_7_9;
        private boolean padB3_7_10;
        private boolean padB3_7_11;
        private boolean padB3_7_12;
        private boolean padB3_7_13;
        private boolean padB3_7_14;
        private boolean padB3_7_15;
        private boolean padB3_8;
        private boolean padB3_8_1;
        private boolean padB3_8_2;
        private boolean padB3_8_3;
        private boolean padB3_8_4;
        private boolean padB3_8_5;
        private boolean padB3_8_6;
        private boolean padB3_8_7;
        private boolean padB3_8_8;
        private boolean padB3_8_9;
        private boolean padB3_8_10;
        private boolean padB3_8_11;
        private boolean padB3_8_12;
        private boolean padB3_8_13;
        private boolean padB3_8_14;
        private boolean padB3_8_15;
        private boolean padB3_9;
        private boolean padB3_9_1;
        private boolean padB3_9_2;
        private boolean padB3_9_3;
        private boolean padB3_9_4;
        private boolean padB3_9_5;
        private boolean padB3_9_6;
        private boolean padB3_9_7;
        private boolean padB3_9_8;
        private boolean padB3_9_9;
        private boolean padB3_9_10;
        private boolean padB3_9_11;
        private boolean padB3_9_12;
        private boolean padB3_9_13;
        private boolean padB3_9_14;
        private boolean padB3_9_15;
        private boolean padB3_10;
        private boolean padB3_10_1;
        private boolean padB3_10_2;
        private boolean padB3_10_3;
        private boolean padB3_10_4;
        private boolean padB3_10_5;
        private boolean padB3_10_6;
        private boolean padB3_10_7;
        private boolean padB3_10_8;
        private boolean padB3_10_9;
        private boolean padB3_10_10;
        private boolean padB3_10_11;
        private boolean padB3_10_12;
        private boolean padB3_10_13;
        private boolean padB3_10_14;
        private boolean padB3_10_15;
        private boolean padB3_11;
        private boolean padB3_11_1;
        private boolean padB3_11_2;
        private boolean padB3_11_3;
        private boolean padB3_11_4;
        private boolean padB3_11_5;
        private boolean padB3_11_6;
        private boolean padB3_11_7;
        private boolean padB3_11_8;
        private boolean padB3_11_9;
        private boolean padB3_11_10;
        private boolean padB3_11_11;
        private boolean padB3_11_12;
        private boolean padB3_11_13;
        private boolean padB3_11_14;
        private boolean padB3_11_15;
        private boolean padB3_12;
        private boolean padB3_12_1;
        private boolean padB3_12_2;
        private boolean padB3_12_3;
        private boolean padB3_12_4;
        private boolean padB3_12_5;
        private boolean padB3_12_6;
        private boolean padB3_12_7;
        private boolean padB3_12_8;
        private boolean padB3_12_9;
        private boolean padB3_12_10;
        private boolean padB3_12_11;
        private boolean padB3_12_12;
        private boolean padB3_12_13;
        private boolean padB3_12_14;
        private boolean padB3_12_15;
        private boolean padB3_13;
        private boolean padB3_13_1;
        private boolean padB3_13_2;
        private boolean padB3_13_3;
        private boolean padB3_13_4;
        private boolean padB3_13_5;
        private boolean padB3_13_6;
        private boolean padB3_13_7;
        private boolean padB3_13_8;
        private boolean padB3_13_9;
        private boolean padB3_13_10;
        private boolean padB3_13_11;
        private boolean padB3_13_12;
        private boolean padB3_13_13;
        private boolean padB3_13_14;
        private boolean padB3_13_15;
        private boolean padB3_14;
        private boolean padB3_14_1;
        private boolean padB3_14_2;
        private boolean padB3_14_3;
        private boolean padB3_14_4;
        private boolean padB3_14_5;
        private boolean padB3_14_6;
        private boolean padB3_14_7;
        private boolean padB3_14_8;
        private boolean padB3_14_9;
        private boolean padB3_14_10;
        private boolean padB3_14_11;
        private boolean padB3_14_12;
        private boolean padB3_14_13;
        private boolean padB3_14_14;
        private boolean padB3_14_15;
        private boolean padB3_15;
        private boolean padB3_15_1;
        private boolean padB3_15_2;
        private boolean padB3_15_3;
        private boolean padB3_15_4;
        private boolean padB3_15_5;
        private boolean padB3_15_6;
        private boolean padB3_15_7;
        private boolean padB3_15_8;
        private boolean padB3_15_9;
        private boolean padB3_15_10;
        private boolean padB3_15_11;
        private boolean padB3_15_12;
        private boolean padB3_15_13;
        private boolean padB3_15_14;
        private boolean padB3_15_15;

    }

    /**
     * Final leaf of the chain; _jmh_tryInit_BlackHole creates one per wrapper instance.
     */
    static final class BlackHole_1_jmh extends BlackHolePadRight {
    }

    /**
     * The same three-layer pattern applied to the benchmark class. Because the chain extends
     * Log4j2AsyncAppenderBenchmark, the final Log4j2AsyncAppenderBenchmark_1_jmh inherits the
     * throughput method that every loop calls.
     */
    static class BenchmarkPadLeft extends Log4j2AsyncAppenderBenchmark {
        //prevents false sharing between volatile variables
        private boolean padB1_0;
        private boolean padB1_0_1;
        private boolean padB1_0_2;
        private boolean padB1_0_3;
        private boolean padB1_0_4;
        private boolean padB1_0_5;
        private boolean padB1_0_6;
        private boolean padB1_0_7;
        private boolean padB1_0_8;
        private boolean padB1_0_9;
        private boolean padB1_0_10;
        private boolean padB1_0_11;
        private boolean padB1_0_12;
        private boolean padB1_0_13;
        private boolean padB1_0_14;
        private boolean padB1_0_15;
        private boolean padB1_1;
        private boolean padB1_1_1;
        private boolean padB1_1_2;
        private boolean padB1_1_3;
        private boolean padB1_1_4;
        private boolean padB1_1_5;
        private boolean padB1_1_6;
        private boolean padB1_1_7;
        private boolean padB1_1_8;
        private boolean padB1_1_9;
        private boolean padB1_1_10;
        private boolean padB1_1_11;
        private boolean padB1_1_12;
        private boolean padB1_1_13;
        private boolean padB1_1_14;
        private boolean padB1_1_15;
        private boolean padB1_2;
        private boolean padB1_2_1;
        private boolean padB1_2_2;
        private boolean padB1_2_3;
        private boolean padB1_2_4;
        private boolean padB1_2_5;
        private boolean padB1_2_6;
        private boolean padB1_2_7;
        private boolean padB1_2_8;
        private boolean padB1_2_9;
        private boolean padB1_2_10;
        private boolean padB1_2_11;
        private boolean padB1_2_12;
        private boolean padB1_2_13;
        private boolean padB1_2_14;
        private boolean padB1_2_15;
        private boolean padB1_3;
        private boolean padB1_3_1;
        private boolean padB1_3_2;
        private boolean padB1_3_3;
        private boolean padB1_3_4;
        private boolean padB1_3_5;
        private boolean padB1_3_6;
        private boolean padB1_3_7;
        private boolean padB1_3_8;
        private boolean padB1_3_9;
        private boolean padB1_3_10;
        private boolean padB1_3_11;
        private boolean padB1_3_12;
        private boolean padB1_3_13;
        private boolean padB1_3_14;
        private boolean padB1_3_15;
        private boolean padB1_4;
        private boolean padB1_4_1;
        private boolean padB1_4_2;
        private boolean padB1_4_3;
        private boolean padB1_4_4;
        private boolean padB1_4_5;
        private boolean padB1_4_6;
        private boolean padB1_4_7;
        private boolean padB1_4_8;
        private boolean padB1_4_9;
        private boolean padB1_4_10;
        private boolean padB1_4_11;
        private boolean padB1_4_12;
        private boolean padB1_4_13;
        private boolean padB1_4_14;
        private boolean padB1_4_15;
        private boolean padB1_5;
        private boolean padB1_5_1;
        private boolean padB1_5_2;
        private boolean padB1_5_3;
        private boolean padB1_5_4;
        private boolean padB1_5_5;
        private boolean padB1_5_6;
        private boolean padB1_5_7;
        private boolean padB1_5_8;
        private boolean padB1_5_9;
        private boolean padB1_5_10;
        private boolean padB1_5_11;
        private boolean padB1_5_12;
        private boolean padB1_5_13;
        private boolean padB1_5_14;
        private boolean padB1_5_15;
        private boolean padB1_6;
        private boolean padB1_6_1;
        private boolean padB1_6_2;
        private boolean padB1_6_3;
        private boolean padB1_6_4;
        private boolean padB1_6_5;
        private boolean padB1_6_6;
        private boolean padB1_6_7;
        private boolean padB1_6_8;
        private boolean padB1_6_9;
        private boolean padB1_6_10;
        private boolean padB1_6_11;
        private boolean padB1_6_12;
        private boolean padB1_6_13;
        private boolean padB1_6_14;
        private boolean padB1_6_15;
        private boolean padB1_7;
        private boolean padB1_7_1;
        private boolean padB1_7_2;
        private boolean padB1_7_3;
        private boolean padB1_7_4;
        private boolean padB1_7_5;
        private boolean padB1_7_6;
        private boolean padB1_7_7;
        private boolean padB1_7_8;
        private boolean padB1_7_9;
        private boolean padB1_7_10;
        private boolean padB1_7_11;
        private boolean padB1_7_12;
        private boolean padB1_7_13;
        private boolean padB1_7_14;
        private boolean padB1_7_15;
        private boolean padB1_8;
        private boolean padB1_8_1;
        private boolean padB1_8_2;
        private boolean padB1_8_3;
        private boolean padB1_8_4;
        private boolean padB1_8_5;
        private boolean padB1_8_6;
        private boolean padB1_8_7;
        private boolean padB1_8_8;
        private boolean padB1_8_9;
        private boolean padB1_8_10;
        private boolean padB1_8_11;
        private boolean padB1_8_12;
        private boolean padB1_8_13;
        private boolean padB1_8_14;
        private boolean padB1_8_15;
        private boolean padB1_9;
        private boolean padB1_9_1;
        private boolean padB1_9_2;
        private boolean padB1_9_3;
        private boolean padB1_9_4;
        private boolean padB1_9_5;
        private boolean padB1_9_6;
        private boolean padB1_9_7;
        private boolean padB1_9_8;
        private boolean padB1_9_9;
        private boolean padB1_9_10;
        private boolean padB1_9_11;
        private boolean padB1_9_12;
        private boolean padB1_9_13;
        private boolean padB1_9_14;
        private boolean padB1_9_15;
        private boolean padB1_10;
        private boolean padB1_10_1;
        private boolean padB1_10_2;
        private boolean padB1_10_3;
        private boolean padB1_10_4;
        private boolean padB1_10_5;
        private boolean padB1_10_6;
        private boolean padB1_10_7;
        private boolean padB1_10_8;
        private boolean padB1_10_9;
        private boolean padB1_10_10;
        private boolean padB1_10_11;
        private boolean padB1_10_12;
        private boolean padB1_10_13;
        private boolean padB1_10_14;
        private boolean padB1_10_15;
        private boolean padB1_11;
        private boolean padB1_11_1;
        private boolean padB1_11_2;
        private boolean padB1_11_3;
        private boolean padB1_11_4;
        private boolean padB1_11_5;
        private boolean padB1_11_6;
        private boolean padB1_11_7;
        private boolean padB1_11_8;
        private boolean padB1_11_9;
        private boolean padB1_11_10;
        private boolean padB1_11_11;
        private boolean padB1_11_12;
        private boolean padB1_11_13;
        private boolean padB1_11_14;
        private boolean padB1_11_15;
        private boolean padB1_12;
        private boolean padB1_12_1;
        private boolean padB1_12_2;
        private boolean padB1_12_3;
        private boolean padB1_12_4;
        private boolean padB1_12_5;
        private boolean padB1_12_6;
        private boolean padB1_12_7;
        private boolean padB1_12_8;
        private boolean padB1_12_9;
        private boolean padB1_12_10;
        private boolean padB1_12_11;
        private boolean padB1_12_12;
        private boolean padB1_12_13;
        private boolean padB1_12_14;
        private boolean padB1_12_15;
        private boolean padB1_13;
        private boolean padB1_13_1;
        private boolean padB1_13_2;
        private boolean padB1_13_3;
        private boolean padB1_13_4;
        private boolean padB1_13_5;
        private boolean padB1_13_6;
        private boolean padB1_13_7;
        private boolean padB1_13_8;
        private boolean padB1_13_9;
        private boolean padB1_13_10;
        private boolean padB1_13_11;
        private boolean padB1_13_12;
        private boolean padB1_13_13;
        private boolean padB1_13_14;
        private boolean padB1_13_15;
        private boolean padB1_14;
        private boolean padB1_14_1;
        private boolean padB1_14_2;
        private boolean padB1_14_3;
        private boolean padB1_14_4;
        private boolean padB1_14_5;
        private boolean padB1_14_6;
        private boolean padB1_14_7;
        private boolean padB1_14_8;
        private boolean padB1_14_9;
        private boolean padB1_14_10;
        private boolean padB1_14_11;
        private boolean padB1_14_12;
        private boolean padB1_14_13;
        private boolean padB1_14_14;
        private boolean padB1_14_15;
        private boolean padB1_15;
        private boolean padB1_15_1;
        private boolean padB1_15_2;
        private boolean padB1_15_3;
        private boolean padB1_15_4;
        private boolean padB1_15_5;
        private boolean padB1_15_6;
        private boolean padB1_15_7;
        private boolean padB1_15_8;
        private boolean padB1_15_9;
        private boolean padB1_15_10;
        private boolean padB1_15_11;
        private boolean padB1_15_12;
        private boolean padB1_15_13;
        private boolean padB1_15_14;
        private boolean padB1_15_15;
    }

    /**
     * Mirror of BlackHoleState for the benchmark object. Its updaters are bound to
     * BenchmarkState.class, so they work only on instances of this class and its subclasses, and
     * its ready flags are plain booleans because the object belongs to one wrapper.
     */
    static class BenchmarkState extends BenchmarkPadLeft {

            /** Guards for setup and teardown at trial, iteration and invocation level. */
            public volatile int setupTrialMutex;

            public volatile int tearTrialMutex;

            /**
             * Looked up by field name at class initialization, the same constraint as in the black
             * hole layer.
             */
            public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkState.class, "setupTrialMutex");
            public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkState.class, "tearTrialMutex");


            /**
             * Iteration-level mutex words for the benchmark object.
             */
            public volatile int setupIterationMutex;

            public volatile int tearIterationMutex;

            public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkState.class, "setupIterationMutex");
            public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkState.class, "tearIterationMutex");


            /**
             * Invocation-level mutex words for the benchmark object.
             */
            public volatile int setupInvocationMutex;

            public volatile int tearInvocationMutex;

            public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkState.class, "setupInvocationMutex");
            public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkState.class, "tearInvocationMutex");


            /** Whether setup has run at each level. */
            public boolean readyTrial;
            /**
             * Plain, non-volatile flags, written in the shown code only by the wrapper that owns
             * the object.
             */
            public boolean readyIteration;
            public boolean readyInvocation;

    }

    /**
     * Trailing padding layer for the benchmark chain, matching BlackHolePadRight.
     */
    static class BenchmarkPadRight extends BenchmarkState {
        //prevents false sharing between volatile variables
        private boolean padB3_0;
        private boolean padB3_0_1;
        private boolean padB3_0_2;
        private boolean padB3_0_3;
        private boolean padB3_0_4;
        private boolean padB3_0_5;
        private boolean padB3_0_6;
        private boolean padB3_0_7;
        private boolean padB3_0_8;
        private boolean padB3_0_9;
        private boolean padB3_0_10;
        private boolean padB3_0_11;
        private boolean padB3_0_12;
        private boolean padB3_0_13;
        private boolean padB3_0_14;
        private boolean padB3_0_15;
        private boolean padB3_1;
        private boolean padB3_1_1;
        private boolean padB3_1_2;
        private boolean padB3_1_3;
        private boolean padB3_1_4;
        private boolean padB3_1_5;
        private boolean padB3_1_6;
        private boolean padB3_1_7;
        private boolean padB3_1_8;
        private boolean padB3_1_9;
        private boolean padB3_1_10;
        private boolean padB3_1_11;
        private boolean padB3_1_12;
        private boolean padB3_1_13;
        private boolean padB3_1_14;
        private boolean padB3_1_15;
        private boolean padB3_2;
        private boolean padB3_2_1;
        private boolean padB3_2_2;
        private boolean padB3_2_3;
        private boolean padB3_2_4;
        private boolean padB3_2_5;
        private boolean padB3_2_6;
        private boolean padB3_2_7;
        private boolean padB3_2_8;
        private boolean padB3_2_9;
        private boolean padB3_2_10;
        private boolean padB3_2_11;
        private boolean padB3_2_12;
        private boolean padB3_2_13;
        private boolean padB3_2_14;
        private boolean padB3_2_15;
        private boolean padB3_3;
        private boolean padB3_3_1;
        private boolean padB3_3_2;
        private boolean padB3_3_3;
        private boolean padB3_3_4;
        private boolean padB3_3_5;
        private boolean padB3_3_6;
        private boolean padB3_3_7;
        private boolean padB3_3_8;
        private boolean padB3_3_9;
        private boolean padB3_3_10;
        private boolean padB3_3_11;
        private boolean padB3_3_12;
        private boolean padB3_3_13;
        private boolean padB3_3_14;
        private boolean padB3_3_15;
        private boolean padB3_4;
        private boolean padB3_4_1;
        private boolean padB3_4_2;
        private boolean padB3_4_3;
        private boolean padB3_4_4;
        private boolean padB3_4_5;
        private boolean padB3_4_6;
        private boolean padB3_4_7;
        private boolean padB3_4_8;
        private boolean padB3_4_9;
        private boolean padB3_4_10;
        private boolean padB3_4_11;
        private boolean padB3_4_12;
        private boolean padB3_4_13;
        private boolean padB3_4_14;
        private boolean padB3_4_15;
        private boolean padB3_5;
        private boolean padB3_5_1;
        private boolean padB3_5_2;
        private boolean padB3_5_3;
        private boolean padB3_5_4;
        private boolean padB3_5_5;
        private boolean padB3_5_6;
        private boolean padB3_5_7;
        private boolean padB3_5_8;
        private boolean padB3_5_9;
        private boolean padB3_5_10;
        private boolean padB3_5_11;
        private boolean padB3_5_12;
        private boolean padB3_5_13;
        private boolean padB3_5_14;
        private boolean padB3_5_15;
        private boolean padB3_6;
        private boolean padB3_6_1;
        private boolean padB3_6_2;
        private boolean padB3_6_3;
        private boolean padB3_6_4;
        private boolean padB3_6_5;
        private boolean padB3_6_6;
        private boolean padB3_6_7;
        private boolean padB3_6_8;
        private boolean padB3_6_9;
        private boolean padB3_6_10;
        private boolean padB3_6_11;
        private boolean padB3_6_12;
        private boolean padB3_6_13;
        private boolean padB3_6_14;
        private boolean padB3_6_15;
        private boolean padB3_7;
        private boolean padB3_7_1;
        private boolean padB3_7_2;
        private boolean padB3_7_3;
        private boolean padB3_7_4;
        private boolean padB3_7_5;
        private boolean padB3_7_6;
        private boolean padB3_7_7;
        private boolean padB3_7_8;
        private boolean padB3_7_9;
        private boolean padB3_7_10;
        private boolean padB3_7_11;
        private boolean padB3_7_12;
        private boolean padB3_7_13;
        private boolean padB3_7_14;
        private boolean padB3_7_15;
        private boolean padB3_8;
        private boolean padB3_8_1;
        private boolean padB3_8_2;
        private boolean padB3_8_3;
        private boolean padB3_8_4;
        private boolean padB3_8_5;
        private boolean padB3_8_6;
        private boolean padB3_8_7;
        private boolean padB3_8_8;
        private boolean padB3_8_9;
        private boolean padB3_8_10;
        private boolean padB3_8_11;
        private boolean padB3_8_12;
        private boolean padB3_8_13;
        private boolean padB3_8_14;
        private boolean padB3_8_15;
        private boolean padB3_9;
        private boolean padB3_9_1;
        private boolean padB3_9_2;
        private boolean padB3_9_3;
        private boolean padB3_9_4;
        private boolean padB3_9_5;
        private boolean padB3_9_6;
        private boolean padB3_9_7;
        private boolean padB3_9_8;
        private boolean padB3_9_9;
        private boolean padB3_9_10;
        private boolean padB3_9_11;
        private boolean padB3_9_12;
        private boolean padB3_9_13;
        private boolean padB3_9_14;
        private boolean padB3_9_15;
        private boolean padB3_10;
        private boolean padB3_10_1;
        private boolean padB3_10_2;
        private boolean padB3_10_3;
        private boolean padB3_10_4;
        private boolean padB3_10_5;
        private boolean padB3_10_6;
        private boolean padB3_10_7;
        private boolean padB3_10_8;
        private boolean padB3_10_9;
        private boolean padB3_10_10;
        private boolean padB3_10_11;
        private boolean padB3_10_12;
        private boolean padB3_10_13;
        private boolean padB3_10_14;
        private boolean padB3_10_15;
        private boolean padB3_11;
        private boolean padB3_11_1;
        private boolean padB3_11_2;
        private boolean padB3_11_3;
        private boolean padB3_11_4;
        private boolean padB3_11_5;
        private boolean padB3_11_6;
        private boolean padB3_11_7;
        private boolean padB3_11_8;
        private boolean padB3_11_9;
        private boolean padB3_11_10;
        private boolean padB3_11_11;
        private boolean padB3_11_12;
        private boolean padB3_11_13;
        private boolean padB3_11_14;
        private boolean padB3_11_15;
        private boolean padB3_12;
        private boolean padB3_12_1;
        private boolean padB3_12_2;
        private boolean padB3_12_3;
        private boolean padB3_12_4;
        private boolean padB3_12_5;
        private boolean padB3_12_6;
        private boolean padB3_12_7;
        private boolean padB3_12_8;
        private boolean padB3_12_9;
        private boolean padB3_12_10;
        private boolean padB3_12_11;
        private boolean padB3_12_12;
        private boolean padB3_12_13;
        private boolean padB3_12_14;
        private boolean padB3_12_15;
        private boolean padB3_13;
        private boolean padB3_13_1;
        private boolean padB3_13_2;
        private boolean padB3_13_3;
        private boolean padB3_13_4;
        private boolean padB3_13_5;
        private boolean padB3_13_6;
        private boolean padB3_13_7;
        private boolean padB3_13_8;
        private boolean padB3_13_9;
        private boolean padB3_13_10;
        private boolean padB3_13_11;
        private boolean padB3_13_12;
        private boolean padB3_13_13;
        private boolean padB3_13_14;
        private boolean padB3_13_15;
        private boolean padB3_14;
        private boolean padB3_14_1;
        private boolean padB3_14_2;
        private boolean padB3_14_3;
        private boolean padB3_14_4;
        private boolean padB3_14_5;
        private boolean padB3_14_6;
        private boolean padB3_14_7;
        private boolean padB3_14_8;
        private boolean padB3_14_9;
        private boolean padB3_14_10;
        private boolean padB3_14_11;
        private boolean padB3_14_12;
        private boolean padB3_14_13;
        private boolean padB3_14_14;
        private boolean padB3_14_15;
        private boolean padB3_15;
        private boolean padB3_15_1;
        private boolean padB3_15_2;
        private boolean padB3_15_3;
        private boolean padB3_15_4;
        private boolean padB3_15_5;
        private boolean padB3_15_6;
        private boolean padB3_15_7;
        private boolean padB3_15_8;
        private boolean padB3_15_9;
        private boolean padB3_15_10;
        private boolean padB3_15_11;
        private boolean padB3_15_12;
        private boolean padB3_15_13;
        private boolean padB3_15_14;
        private boolean padB3_15_15;

    }

    /**
     * Final, empty leaf of the benchmark chain. tryInitBenchmark instantiates it, so it must keep
     * a no-argument constructor reachable from this class.
     */
    static final class Log4j2AsyncAppenderBenchmark_1_jmh extends BenchmarkPadRight {
    }

    /**
     * Padded chain for the nested NormalState type, the only state in the shown code that several
     * threads read and write at once. Padding on both sides of its mutex and flag fields therefore
     * matters most here.
     */
    static class NormalStatePadLeft extends Log4j2AsyncAppenderBenchmark.NormalState {
        //prevents false sharing between volatile variables
        private boolean padB1_0;
        private boolean padB1_0_1;
        private boolean padB1_0_2;
        private boolean padB1_0_3;
        private boolean padB1_0_4;
        private boolean padB1_0_5;
        private boolean padB1_0_6;
        private boolean padB1_0_7;
        private boolean padB1_0_8;
        private boolean padB1_0_9;
        private boolean padB1_0_10;
        private boolean padB1_0_11;
        private boolean padB1_0_12;
        private boolean padB1_0_13;
        private boolean padB1_0_14;
        private boolean padB1_0_15;
        private boolean padB1_1;
        private boolean padB1_1_1;
        private boolean padB1_1_2;
        private boolean padB1_1_3;
        private boolean padB1_1_4;
        private boolean padB1_1_5;
        private boolean padB1_1_6;
        private boolean padB1_1_7;
        private boolean padB1_1_8;
        private boolean padB1_1_9;
        private boolean padB1_1_10;
        private boolean padB1_1_11;
        private boolean padB1_1_12;
        private boolean padB1_1_13;
        private boolean padB1_1_14;
        private boolean padB1_1_15;
        private boolean padB1_2;
        private boolean padB1_2_1;
        private boolean padB1_2_2;
        private boolean padB1_2_3;
        private boolean padB1_2_4;
        private boolean padB1_2_5;
        private boolean padB1_2_6;
        private boolean padB1_2_7;
        private boolean padB1_2_8;
        private boolean padB1_2_9;
        private boolean padB1_2_10;
        private boolean padB1_2_11;
        private boolean padB1_2_12;
        private boolean padB1_2_13;
        private boolean padB1_2_14;
        private boolean padB1_2_15;
        private boolean padB1_3;
        private boolean padB1_3_1;
        private boolean padB1_3_2;
        private boolean padB1_3_3;
        private boolean padB1_3_4;
        private boolean padB1_3_5;
        private boolean padB1_3_6;
        private boolean padB1_3_7;
        private boolean padB1_3_8;
        private boolean padB1_3_9;
        private boolean padB1_3_10;
        private boolean padB1_3_11;
        private boolean padB1_3_12;
        private boolean padB1_3_13;
        private boolean padB1_3_14;
        private boolean padB1_3_15;
        private boolean padB1_4;
        private boolean padB1_4_1;
        private boolean padB1_4_2;
        private boolean padB1_4_3;
        private boolean padB1_4_4;
        private boolean padB1_4_5;
        private boolean padB1_4_6;
        private boolean padB1_4_7;
        private boolean padB1_4_8;
        private boolean padB1_4_9;
        private boolean padB1_4_10;
        private boolean padB1_4_11;
        private boolean padB1_4_12;
        private boolean padB1_4_13;
        private boolean padB1_4_14;
        private boolean padB1_4_15;
        private boolean padB1_5;
        private boolean padB1_5_1;
        private boolean padB1_5_2;
        private boolean padB1_5_3;
        private boolean padB1_5_4;
        private boolean padB1_5_5;
        private boolean padB1_5_6;
        private boolean padB1_5_7;
        private boolean padB1_5_8;
        private boolean padB1_5_9;
        private boolean padB1_5_10;
        private boolean padB1_5_11;
        private boolean padB1_5_12;
        private boolean padB1_5_13;
        private boolean padB1_5_14;
        private boolean padB1_5_15;
        private boolean padB1_6;
        private boolean padB1_6_1;
        private boolean padB1_6_2;
        private boolean padB1_6_3;
        private boolean padB1_6_4;
        private boolean padB1_6_5;
        private boolean padB1_6_6;
        private boolean padB1_6_7;
        private boolean padB1_6_8;
        private boolean padB1_6_9;
        private boolean padB1_6_10;
        private boolean padB1_6_11;
        private boolean padB1_6_12;
        private boolean padB1_6_13;
        private boolean padB1_6_14;
        private boolean padB1_6_15;
        private boolean padB1_7;
        private boolean padB1_7_1;
        private boolean padB1_7_2;
        private boolean padB1_7_3;
        private boolean padB1_7_4;
        private boolean padB1_7_5;
        private boolean padB1_7_6;
        private boolean padB1_7_7;
        private boolean padB1_7_8;
        private boolean padB1_7_9;
        private boolean padB1_7_10;
        private boolean padB1_7_11;
        private boolean padB1_7_12;
        private boolean padB1_7_13;
        private boolean padB1_7_14;
        private boolean padB1_7_15;
        private boolean padB1_8;
        private boolean padB1_8_1;
        private boolean padB1_8_2;
        private boolean padB1_8_3;
        private boolean padB1_8_4;
        private boolean padB1_8_5;
        private boolean padB1_8_6;
        private boolean padB1_8_7;
        private boolean padB1_8_8;
        private boolean padB1_8_9;
        private boolean padB1_8_10;
        private boolean padB1_8_11;
        private boolean padB1_8_12;
        private boolean padB1_8_13;
        private boolean padB1_8_14;
        private boolean padB1_8_15;
        private boolean padB1_9;
        private boolean padB1_9_1;
        private boolean padB1_9_2;
        private boolean padB1_9_3;
        private boolean padB1_9_4;
        private boolean padB1_9_5;
        private boolean padB1_9_6;
        private boolean padB1_9_7;
        private boolean padB1_9_8;
        private boolean padB1_9_9;
        private boolean padB1_9_10;
        private boolean padB1_9_11;
        private boolean padB1_9_12;
        private boolean padB1_9_13;
        private boolean padB1_9_14;
        private boolean padB1_9_15;
        private boolean padB1_10;
        private boolean padB1_10_1;
        private boolean padB1_10_2;
        private boolean padB1_10_3;
        private boolean padB1_10_4;
        private boolean padB1_10_5;
        private boolean padB1_10_6;
        private boolean padB1_10_7;
        private boolean padB1_10_8;
        private boolean padB1_10_9;
        private boolean padB1_10_10;
        private boolean padB1_10_11;
        private boolean padB1_10_12;
        private boolean padB1_10_13;
        private boolean padB1_10_14;
        private boolean padB1_10_15;
        private boolean padB1_11;
        private boolean padB1_11_1;
        private boolean padB1_11_2;
        private boolean padB1_11_3;
        private boolean padB1_11_4;
        private boolean padB1_11_5;
        private boolean padB1_11_6;
        private boolean padB1_11_7;
        private boolean padB1_11_8;
        private boolean padB1_11_9;
        private boolean padB1_11_10;
        private boolean padB1_11_11;
        private boolean padB1_11_12;
        private boolean padB1_11_13;
        private boolean padB1_11_14;
        private boolean padB1_11_15;
        private boolean padB1_12;
        private boolean padB1_12_1;
        private boolean padB1_12_2;
        private boolean padB1_12_3;
        private boolean padB1_12_4;
        private boolean padB1_12_5;
        private boolean padB1_12_6;
        private boolean padB1_12_7;
        private boolean padB1_12_8;
        private boolean padB1_12_9;
        private boolean padB1_12_10;
        private boolean padB1_12_11;
        private boolean padB1_12_12;
        private boolean padB1_12_13;
        private boolean padB1_12_14;
        private boolean padB1_12_15;
        private boolean padB1_13;
        private boolean padB1_13_1;
        private boolean padB1_13_2;
        private boolean padB1_13_3;
        private boolean padB1_13_4;
        private boolean padB1_13_5;
        private boolean padB1_13_6;
        private boolean padB1_13_7;
        private boolean padB1_13_8;
        private boolean padB1_13_9;
        private boolean padB1_13_10;
        private boolean padB1_13_11;
        private boolean padB1_13_12;
        private boolean padB1_13_13;
        private boolean padB1_13_14;
        private boolean padB1_13_15;
        private boolean padB1_14;
        private boolean padB1_14_1;
        private boolean padB1_14_2;
        private boolean padB1_14_3;
        private boolean padB1_14_4;
        private boolean padB1_14_5;
        private boolean padB1_14_6;
        private boolean padB1_14_7;
        private boolean padB1_14_8;
        private boolean padB1_14_9;
        private boolean padB1_14_10;
        private boolean padB1_14_11;
        private boolean padB1_14_12;
        private boolean padB1_14_13;
        private boolean padB1_14_14;
        private boolean padB1_14_15;
        private boolean padB1_15;
        private boolean padB1_15_1;
        private boolean padB1_15_2;
        private boolean padB1_15_3;
        private boolean padB1_15_4;
        private boolean padB1_15_5;
        private boolean padB1_15_6;
        private boolean padB1_15_7;
        private boolean padB1_15_8;
        private boolean padB1_15_9;
        private boolean padB1_15_10;
        private boolean padB1_15_11;
        private boolean padB1_15_12;
        private boolean padB1_15_13;
        private boolean padB1_15_14;
        private boolean padB1_15_15;
    }

    /**
     * Unlike the other two state layers, the ready flags here are volatile. readyTrial is written
     * under the class monitor in tryInitNormalState and under tearTrialMutex during teardown, and
     * it is read by threads holding either one, so a plain field would give no visibility
     * guarantee across the two locks.
     */
    static class NormalStateMutexes extends NormalStatePadLeft {

        /** Guards for setup and teardown at trial, iteration and invocation level. */
        public volatile int setupTrialMutex;

        public volatile int tearTrialMutex;

        /**
         * tearTrialMutexUpdater is the updater the last-iteration teardown in every mode method
         * uses. The mode methods reach it through NormalState_1_jmh because static members are
         * inherited, so that name resolves to this field.
         */
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalStateMutexes.class, "setupTrialMutex");
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalStateMutexes.class, "tearTrialMutex");


        /**
         * Iteration-level mutex words for the shared state.
         */
        public volatile int setupIterationMutex;

        public volatile int tearIterationMutex;

        /**
         * Bound by field name, like the trial-level updaters.
         */
        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalStateMutexes.class, "setupIterationMutex");
        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalStateMutexes.class, "tearIterationMutex");


        /**
         * Invocation-level mutex words for the shared state.
         */
        public volatile int setupInvocationMutex;

        public volatile int tearInvocationMutex;

        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalStateMutexes.class, "setupInvocationMutex");
        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalStateMutexes.class, "tearInvocationMutex");


        /** Whether setup has run at each level. */
        public volatile boolean readyTrial;
        /**
         * Volatile for the same reason as readyTrial: the object is shared across threads.
         */
        public volatile boolean readyIteration;
        public volatile boolean readyInvocation;
    }

    /**
     * Trailing padding after the shared state's mutex and flag layer, the same 256-field block as
     * the other PadRight classes.
     */
    static class NormalStatePadRight extends NormalStateMutexes {
        //prevents false sharing between volatile variables
        private boolean padB3_0;
        private boolean padB3_0_1;
        private boolean padB3_0_2;
        private boolean padB3_0_3;
        private boolean padB3_0_4;
        private boolean padB3_0_5;
        private boolean padB3_0_6;
        private boolean padB3_0_7;
        private boolean padB3_0_8;
        private boolean padB3_0_9;
        private boolean padB3_0_10;
        private boolean padB3_0_11;
        private boolean padB3_0_12;
        private boolean padB3_0_13;
        private boolean padB3_0_14;
        private boolean padB3_0_15;
        private boolean padB3_1;
        private boolean padB3_1_1;
        private boolean padB3_1_2;
        private boolean padB3_1_3;
        private boolean padB3_1_4;
        private boolean padB3_1_5;
        private boolean padB3_1_6;
        private boolean padB3_1_7;
        private boolean padB3_1_8;
        private boolean padB3_1_9;
        private boolean padB3_1_10;
        private boolean padB3_1_11;
        private boolean padB3_1_12;
        private boolean padB3_1_13;
        private boolean padB3_1_14;
        private boolean padB3_1_15;
        private boolean padB3_2;
        private boolean padB3_2_1;
        private boolean padB3_2_2;
        private boolean padB3_2_3;
        private boolean padB3_2_4;
        private boolean padB3_2_5;
        private boolean padB3_2_6;
        private boolean padB3_2_7;
        private boolean padB3_2_8;
        private boolean padB3_2_9;
        private boolean padB3_2_10;
        private boolean padB3_2_11;
        private boolean padB3_2_12;
        private boolean padB3_2_13;
        private boolean padB3_2_14;
        private boolean padB3_2_15;
        private boolean padB3_3;
        private boolean padB3_3_1;
        private boolean padB3_3_2;
        private boolean padB3_3_3;
        private boolean padB3_3_4;
        private boolean padB3_3_5;
        private boolean padB3_3_6;
        private boolean padB3_3_7;
        private boolean padB3_3_8;
        private boolean padB3_3_9;
        private boolean padB3_3_10;
        private boolean padB3_3_11;
        private boolean padB3_3_12;
        private boolean padB3_3_13;
        private boolean padB3_3_14;
        private boolean padB3_3_15;
        private boolean padB3_4;
        private boolean padB3_4_1;
        private boolean padB3_4_2;
        private boolean padB3_4_3;
        private boolean padB3_4_4;
        private boolean padB3_4_5;
        private boolean padB3_4_6;
        private boolean padB3_4_7;
        private boolean padB3_4_8;
        private boolean padB3_4_9;
        private boolean padB3_4_10;
        private boolean padB3_4_11;
        private boolean padB3_4_12;
        private boolean padB3_4_13;
        private boolean padB3_4_14;
        private boolean padB3_4_15;
        private boolean padB3_5;
        private boolean padB3_5_1;
        private boolean padB3_5_2;
        private boolean padB3_5_3;
        private boolean padB3_5_4;
        private boolean padB3_5_5;
        private boolean padB3_5_6;
        private boolean padB3_5_7;
        private boolean padB3_5_8;
        private boolean padB3_5_9;
        private boolean padB3_5_10;
        private boolean padB3_5_11;
        private boolean padB3_5_12;
        private boolean padB3_5_13;
        private boolean padB3_5_14;
        private boolean padB3_5_15;
        private boolean padB3_6;
        private boolean padB3_6_1;
        private boolean padB3_6_2;
        private boolean padB3_6_3;
        private boolean padB3_6_4;
        private boolean padB3_6_5;
        private boolean padB3_6_6;
        private boolean padB3_6_7;
        private boolean padB3_6_8;
        private boolean padB3_6_9;
        private boolean padB3_6_10;
        private boolean padB3_6_11;
        private boolean padB3_6_12;
        private boolean padB3_6_13;
        private boolean padB3_6_14;
        private boolean padB3_6_15;
        private boolean padB3_7;
        private boolean padB3_7_1;
        private boolean padB3_7_2;
        private boolean padB3_7_3;
        private boolean padB3_7_4;
        private boolean padB3_7_5;
        private boolean padB3_7_6;
        private boolean padB3_7_7;
        private boolean padB3_7_8;
        private boolean padB3_7_9;
        private boolean padB3_7_10;
        private boolean padB3_7_11;
        private boolean padB3_7_12;
        private boolean padB3_7_13;
        private boolean padB3_7_14;
        private boolean padB3_7_15;
        private boolean padB3_8;
        private boolean padB3_8_1;
        private boolean padB3_8_2;
        private boolean padB3_8_3;
        private boolean padB3_8_4;
        private boolean padB3_8_5;
        private boolean padB3_8_6;
        private boolean padB3_8_7;
        private boolean padB3_8_8;
        private boolean padB3_8_9;
        private boolean padB3_8_10;
        private boolean padB3_8_11;
        private boolean padB3_8_12;
        private boolean padB3_8_13;
        private boolean padB3_8_14;
        private boolean padB3_8_15;
        private boolean padB3_9;
        private boolean padB3_9_1;
        private boolean padB3_9_2;
        private boolean padB3_9_3;
        private boolean padB3_9_4;
        private boolean padB3_9_5;
        private boolean padB3_9_6;
        private boolean padB3_9_7;
        private boolean padB3_9_8;
        private boolean padB3_9_9;
        private boolean padB3_9_10;
        private boolean padB3_9_11;
        private boolean padB3_9_12;
        private boolean padB3_9_13;
        private boolean padB3_9_14;
        private boolean padB3_9_15;
        private boolean padB3_10;
        private boolean padB3_10_1;
        private boolean padB3_10_2;
        private boolean padB3_10_3;
        private boolean padB3_10_4;
        private boolean padB3_10_5;
        private boolean padB3_10_6;
        private boolean padB3_10_7;
        private boolean padB3_10_8;
        private boolean padB3_10_9;
        private boolean padB3_10_10;
        private boolean padB3_10_11;
        private boolean padB3_10_12;
        private boolean padB3_10_13;
        private boolean padB3_10_14;
        private boolean padB3_10_15;
        private boolean padB3_11;
        private boolean padB3_11_1;
        private boolean padB3_11_2;
        private boolean padB3_11_3;
        private boolean padB3_11_4;
        private boolean padB3_11_5;
        private boolean padB3_11_6;
        private boolean padB3_11_7;
        private boolean padB3_11_8;
        private boolean padB3_11_9;
        private boolean padB3_11_10;
        private boolean padB3_11_11;
        private boolean padB3_11_12;
        private boolean padB3_11_13;
        private boolean padB3_11_14;
        private boolean padB3_11_15;
        private boolean padB3_12;
        private boolean padB3_12_1;
        private boolean padB3_12_2;
        private boolean padB3_12_3;
        private boolean padB3_12_4;
        private boolean padB3_12_5;
        private boolean padB3_12_6;
        private boolean padB3_12_7;
        private boolean padB3_12_8;
        private boolean padB3_12_9;
        private boolean padB3_12_10;
        private boolean padB3_12_11;
        private boolean padB3_12_12;
        private boolean padB3_12_13;
        private boolean padB3_12_14;
        private boolean padB3_12_15;
        private boolean padB3_13;
        private boolean padB3_13_1;
        private boolean padB3_13_2;
        private boolean padB3_13_3;
        private boolean padB3_13_4;
        private boolean padB3_13_5;
        private boolean padB3_13_6;
        private boolean padB3_13_7;
        private boolean padB3_13_8;
        private boolean padB3_13_9;
        private boolean padB3_13_10;
        private boolean padB3_13_11;
        private boolean padB3_13_12;
        private boolean padB3_13_13;
        private boolean padB3_13_14;
        private boolean padB3_13_15;
        private boolean padB3_14;
        private boolean padB3_14_1;
        private boolean padB3_14_2;
        private boolean padB3_14_3;
        private boolean padB3_14_4;
        private boolean padB3_14_5;
        private boolean padB3_14_6;
        private boolean padB3_14_7;
        private boolean padB3_14_8;
        private boolean padB3_14_9;
        private boolean padB3_14_10;
        private boolean padB3_14_11;
        private boolean padB3_14_12;
        private boolean padB3_14_13;
        private boolean padB3_14_14;
        private boolean padB3_14_15;
        private boolean padB3_15;
        private boolean padB3_15_1;
        private boolean padB3_15_2;
        private boolean padB3_15_3;
        private boolean padB3_15_4;
        private boolean padB3_15_5;
        private boolean padB3_15_6;
        private boolean padB3_15_7;
        private boolean padB3_15_8;
        private boolean padB3_15_9;
        private boolean padB3_15_10;
        private boolean padB3_15_11;
        private boolean padB3_15_12;
        private boolean padB3_15_13;
        private boolean padB3_15_14;
        private boolean padB3_15_15;

    }

    /**
     * Concrete type stored in the static sharedNormalState. tryInitNormalState creates it and
     * calls up() on it, and the last-iteration teardown calls down() on it under tearTrialMutex
     * before the reference is dropped.
     */
    static final class NormalState_1_jmh extends NormalStatePadRight {
    }

}
