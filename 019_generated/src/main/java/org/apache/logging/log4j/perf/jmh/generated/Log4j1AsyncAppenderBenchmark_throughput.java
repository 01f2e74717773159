/*
 * Runs the benchmark method throughput of Log4j1AsyncAppenderBenchmark under the JMH harness in
 * four modes: throughput, average time, sampled time and single shot. Each mode's entry method
 * builds or reuses a blackhole, a benchmark instance and a NormalState shared by all threads, then
 * runs warmup calls, a measurement loop and warmdown calls. It then tears the shared state down on
 * the last iteration and returns one primary result. The harness's InfraControl flags set when
 * each phase starts and stops. The nested class chains wrap the three objects in padded subclasses
 * that add the mutex and ready flags these methods read and write.
 */
package org.apache.logging.log4j.perf.jmh.generated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.apache.logging.log4j.perf.jmh.Log4j1AsyncAppenderBenchmark;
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
 * Each public entry method handles one benchmark mode, and each hands its hot loop to a separate
 * non-inlined helper. The lazily built benchmark and blackhole live in instance fields, while the
 * NormalState lives in a static field guarded by the class lock.
 */
public final class Log4j1AsyncAppenderBenchmark_throughput {

    // Forced padding
    private boolean pad0_0, pad0_1, pad0_2, pad0_3, pad0_4, pad0_5, pad0_6, pad0_7, pad0_8, pad0_9, pad0_10, pad0_11, pad0_12, pad0_13, pad0_14, pad0_15 = false;
    /**
     * With the row above, these sixteen rows hold 256 boolean fields, so every instance carries at
     * least 256 extra bytes around its working fields. None of them is ever read.
     */
    private boolean pad1_0, pad1_1, pad1_2, pad1_3, pad1_4, pad1_5, pad1_6, pad1_7, pad1_8, pad1_9, pad1_10, pad1_11, pad1_12, pad1_13, pad1_14, pad1_15 = false;
    private boolean pad2_0, pad2_1, pad2_2, pad2_3, pad2_4, pad2_5, pad2_6, pad2_7, pad2_8, pad2_9, pad2_10, pad2_11, pad2_12, pad2_13, pad2_14, pad2_15 = false;
    private boolean pad3_0, pad3_1, pad3_2, pad3_3, pad3_4, pad3_5, pad3_6, pad3_7, pad3_8, pad3_9, pad3_10, pad3_11, pad3_12, pad3_13, pad3_14, pad3_15 = false;
    private boolean pad4_0, pad4_1, pad4_2, pad4_3, pad4_4, pad4_5, pad4_6, pad4_7, pad4_8, pad4_9, pad4_10, pad4_11, pad4_12, pad4_13, pad4_14, pad4_15 = false;
    private boolean pad5_0, pad5_1, pad5_2, pad5_3, pad5_4, pad5_5, pad5_6, pad5_7, pad5_8, pad5_9, pad5_10, pad5_11, pad5_12, pad5_13, pad5_14, pad5_15 = false;
    private boolean pad6_0, pad6_1, pad6_2, pad6_3, pad6_4, pad6_5, pad6_6, pad6_7, pad6_8, pad6_9, pad6_10, pad6_11, pad6_12, pad6_13, pad6_14, pad6_15 = false;
    private boolean pad7_0, pad7_1, pad7_2, pad7_3, pad7_4, pad7_5, pad7_6, pad7_7, pad7_8, pad7_9, pad7_10, pad7_11, pad7_12, pad7_13, pad7_14, pad7_15 = false;
    private boolean pad8_0, pad8_1, pad8_2, pad8_3, pad8_4, pad8_5, pad8_6, pad8_7, pad8_8, pad8_9, pad8_10, pad8_11, pad8_12, pad8_13, pad8_14, pad8_15 = false;
    private boolean pad9_0, pad9_1, pad9_2, pad9_3, pad9_4, pad9_5, pad9_6, pad9_7, pad9_8, pad9_9, pad9_10, pad9_11, pad9_12, pad9_13, pad9_14, pad9_15 = false;
    private boolean pad10_0, pad10_1, pad10_2, pad10_3, pad10_4, pad10_5, pad10_6, pad10_7, pad10_8, pad10_9, pad10_10, pad10_11, pad10_12, pad10_13, pad10_14, pad10_15 = false;
    private boolean pad11_0, pad11_1, pad11_2, pad11_3, pad11_4, pad11_5, pad11_6, pad11_7, pad11_8, pad11_9, pad11_10, pad11_11, pad11_12, pad11_13, pad11_14, pad11_15 = false;
    private boolean pad12_0, pad12_1, pad12_2, pad12_3, pad12_4, pad12_5, pad12_6, pad12_7, pad12_8, pad12_9, pad12_10, pad12_11, pad12_12, pad12_13, pad12_14, pad12_15 = false;
    private boolean pad13_0, pad13_1, pad13_2, pad13_3, pad13_4, pad13_5, pad13_6, pad13_7, pad13_8, pad13_9, pad13_10, pad13_11, pad13_12, pad13_13, pad13_14, pad13_15 = false;
    private boolean pad14_0, pad14_1, pad14_2, pad14_3, pad14_4, pad14_5, pad14_6, pad14_7, pad14_8, pad14_9, pad14_10, pad14_11, pad14_12, pad14_13, pad14_14, pad14_15 = false;
    private boolean pad15_0, pad15_1, pad15_2, pad15_3, pad15_4, pad15_5, pad15_6, pad15_7, pad15_8, pad15_9, pad15_10, pad15_11, pad15_12, pad15_13, pad15_14, pad15_15 = false;

    // Mask for random stride per-iteration sampling
    int startRndMask;

    // For trial-level objects, shared by all benchmark threads
    static volatile NormalState_1_jmh sharedNormalState;

    /**
     * Despite its name, this is an instance field, not a static one. _jmh_tryInit_BlackHole fills
     * it on first use, and it is set back to null after the last iteration so a later call builds
     * a fresh one.
     */
    BlackHole_1_jmh sharedBlackHole;

    /**
     * This is filled lazily by tryInitBenchmark and cleared after the last iteration, like
     * sharedBlackHole. Every mode calls throughput on this object.
     */
    Log4j1AsyncAppenderBenchmark_1_jmh benchmark;

    /**
     * This is the throughput-mode entry. The sequence is: set up the shared objects, run warmup
     * calls until released, count calls in the measurement loop, keep calling through warmdown,
     * tear down trial state if this is the last iteration, and report operations over elapsed
     * time.
     */
    public Collection<? extends Result> throughput_Throughput(InfraControl control, ThreadControl threadControl) throws Throwable {
        // Only subgroup 0 has work in this single-method benchmark. A thread placed in any other
        // subgroup falls through to the IllegalStateException at the end.
        if (threadControl.subgroup == 0) {
            // The three objects are obtained before preSetup. Only the NormalState init can run
            // up(), which happens once per trial under the class lock.
            BlackHole_1_jmh blackhole = _jmh_tryInit_BlackHole(control);
            Log4j1AsyncAppenderBenchmark_1_jmh target = tryInitBenchmark(control);
            NormalState_1_jmh notnullstate = tryInitNormalState(control);
            // preSetup is called after the objects exist but before the blackhole sinks are
            // cleared and before any benchmark call. Moving it would change what setup work the
            // harness sees as finished.
            control.preSetup();
            // readyIteration ensures clearSinks runs once per iteration for this blackhole. The
            // flag is reset at the end of the iteration, so the next iteration clears the sinks
            // again.
            if (!blackhole.readyIteration) {
                blackhole.clearSinks();
                blackhole.readyIteration = true;
            }

            // Warmup phase:
            control.announceWarmupReady();
            // Calls made while warmupShouldWait is true are neither counted nor timed. They keep
            // this thread exercising the benchmark until the harness clears the flag and lets all
            // threads enter measurement together.
            while (control.warmupShouldWait) {
                target.throughput(notnullstate);
            }

            // Measurement phase: measurement loop
            RawResults res = new RawResults(1);
            // The counting loop lives in its own non-inlined method. Its start and stop times,
            // taken inside that method, therefore bracket only the loop and not this setup and
            // teardown code.
            throughput_Throughput_measurementLoop(control, res, notnullstate, target, blackhole);
            // After measuring, the thread keeps calling throughput until warmdownShouldWait
            // clears. Threads that finish early thus keep putting load on the shared state while
            // slower threads are still measuring.
            control.announceWarmdownReady();
            try {
                while (control.warmdownShouldWait) {
                    target.throughput(notnullstate);
                }
                // If preTearDown is interrupted, preTearDownForce is called instead. The method
                // still goes on to release the iteration and return its result rather than
                // propagating the interrupt.
                control.preTearDown();
            } catch (InterruptedException ie) {
                control.preTearDownForce();
            }

            // Release iteration:
            if (blackhole.readyIteration) {
                // This clears the flag set before warmup, so the next iteration's setup will call
                // clearSinks again.
                blackhole.readyIteration = false;
            }

            // Run-level teardown
            if (control.isLastIteration()) {
                // On the last iteration, this spins on a compare-and-set of tearTrialMutex from 0
                // to 1 to get exclusive teardown rights over the shared NormalState. Each failed
                // attempt checks Thread.interrupted, which also clears the thread's interrupt
                // status before the InterruptedException is thrown.
                while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(notnullstate, 0, 1)) {
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                }
                try {
                    // Several threads may reach this block in turn. Only the one that still sees
                    // readyTrial true calls down() and clears the flag, so down() runs once per
                    // trial among threads that hold the mutex in sequence.
                    if (notnullstate.readyTrial) {
                        notnullstate.down();
                        notnullstate.readyTrial = false;
                    }
                } finally {
                    // The mutex is released in finally, so an exception thrown by down() does not
                    // leave other threads spinning forever on the compare-and-set above.
                    NormalState_1_jmh.tearTrialMutexUpdater.set(notnullstate, 0);
                }
                // The same lock, check and release run a second time. down() runs here only if
                // readyTrial is true at this moment.
                while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(notnullstate, 0, 1)) {
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                }
                try {
                    if (notnullstate.readyTrial) {
                        notnullstate.down();
                        notnullstate.readyTrial = false;
                    }
                } finally {
                    NormalState_1_jmh.tearTrialMutexUpdater.set(notnullstate, 0);
                }
                // This uses the same class lock as tryInitNormalState, so clearing the static
                // reference cannot interleave with another thread creating the state or calling
                // up(). The next trial's first init then builds a new NormalState.
                synchronized (getClass()) {
                    sharedNormalState = null;
                }
                // Clearing both instance fields makes the next trial's tryInitBenchmark and
                // _jmh_tryInit_BlackHole build fresh objects instead of reusing this trial's.
                benchmark = null;
                sharedBlackHole = null;
            }

            // Record the result
            Collection<Result> results = new ArrayList<>();
            // When the harness supplies no time unit, results are reported per second.
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
            // The result is built from the operation count and the start and stop times stored in
            // res. Throughput is reported as operations per time unit under the label throughput.
            results.add(new ThroughputResult(ResultRole.PRIMARY, "throughput", res.getOperations(), res.getTime(), tu));
            return results;
        }
        // This is reached only when threadControl.subgroup is not 0. It means the harness placed
        // this thread in a group that has no work in this benchmark.
        throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    // Counts operations.
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughput_Throughput_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh notnullstate, Log4j1AsyncAppenderBenchmark_1_jmh target, BlackHole_1_jmh blackhole) throws Throwable {
        // operations is a local long, so counting adds no shared memory traffic inside the loop.
        // It is copied into result only after the loop ends.
        long operations = 0;
        long realTime = 0;
        // Timestamps come from System.nanoTime, so only the difference between stopTime and
        // startTime is meaningful, not either value alone.
        result.startTime = System.nanoTime();
        // A do-while always makes at least one call, even if isDone is already true. The smallest
        // possible count is therefore 1, and throughput never divides zero operations by a tiny
        // interval.
        do {
            target.throughput(notnullstate);
            operations++;
        } while (!control.isDone);
        // stopTime is taken right after the loop exits. The time between the harness setting
        // isDone and this thread seeing it is included, at a cost of about one extra call.
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        result.operations = operations;
    }

    /**
     * This is the average-time entry. It runs exactly the same setup, warmup, warmdown and
     * teardown sequence as the throughput entry and reuses a loop of identical shape. Only the
     * result type differs, so changes to the lifecycle must be made in all four entries.
     */
    public Collection<? extends Result> throughput_AverageTime(InfraControl control, ThreadControl threadControl) throws Throwable {
        if (threadControl.subgroup == 0) {
            BlackHole_1_jmh blackhole = _jmh_tryInit_BlackHole(control);
            Log4j1AsyncAppenderBenchmark_1_jmh target = tryInitBenchmark(control);
            NormalState_1_jmh notnullstate = tryInitNormalState(control);
            control.preSetup();
            if (!blackhole.readyIteration) {
                blackhole.clearSinks();
                blackhole.readyIteration = true;
            }

            // Warmup phase:
            control.announceWarmupReady();
            while (control.warmupShouldWait) {
                target.throughput(notnullstate);
            }

            // Measurement phase: measurement loop
            RawResults res = new RawResults(1);
            // This loop produces the same raw count and times as the throughput loop. The
            // difference appears only in how AverageTimeResult reads them.
            throughput_AverageTime_measurementLoop(control, res, notnullstate, target, blackhole);
            control.announceWarmdownReady();
            try {
                while (control.warmdownShouldWait) {
                    target.throughput(notnullstate);
                }
                control.preTearDown();
            } catch (InterruptedException ie) {
                control.preTearDownForce();
            }

            // Release iteration:
            if (blackhole.readyIteration) {
                blackhole.readyIteration = false;
            }

            // Run-level teardown
            if (control.isLastIteration()) {
                while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(notnullstate, 0, 1)) {
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                }
                try {
                    if (notnullstate.readyTrial) {
                        notnullstate.down();
                        notnullstate.readyTrial = false;
                    }
                } finally {
                    NormalState_1_jmh.tearTrialMutexUpdater.set(notnullstate, 0);
                }
                while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(notnullstate, 0, 1)) {
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                }
                try {
                    if (notnullstate.readyTrial) {
                        notnullstate.down();
                        notnullstate.readyTrial = false;
                    }
                } finally {
                    NormalState_1_jmh.tearTrialMutexUpdater.set(notnullstate, 0);
                }
                synchronized (getClass()) {
                    sharedNormalState = null;
                }
                benchmark = null;
                sharedBlackHole = null;
            }

            // Record the result
            Collection<Result> results = new ArrayList<>();
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
            // The same raw operations and time as throughput mode are reported as time per
            // operation. For example, 2,000,000 calls in 1 second give 0.5 microseconds per
            // operation.
            results.add(new AverageTimeResult(ResultRole.PRIMARY, "throughput", res.getOperations(), res.getTime(), tu));
            return results;
        }
        throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    // Counts operations.
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughput_AverageTime_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh notnullstate, Log4j1AsyncAppenderBenchmark_1_jmh target, BlackHole_1_jmh blackhole) throws Throwable {
        long operations = 0;
        long realTime = 0;
        result.startTime = System.nanoTime();
        do {
            target.throughput(notnullstate);
            operations++;
        } while (!control.isDone);
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        result.operations = operations;
    }

    /**
     * This is the sampled-time entry. Instead of counting calls, it times a random subset of
     * individual calls into a SampleBuffer, whose contents become the result's distribution.
     */
    public Collection<? extends Result> throughput_SampleTime(InfraControl control, ThreadControl threadControl) throws Throwable {
        if (threadControl.subgroup == 0) {
            BlackHole_1_jmh blackhole = _jmh_tryInit_BlackHole(control);
            Log4j1AsyncAppenderBenchmark_1_jmh target = tryInitBenchmark(control);
            NormalState_1_jmh notnullstate = tryInitNormalState(control);
            control.preSetup();
            if (!blackhole.readyIteration) {
                blackhole.clearSinks();
                blackhole.readyIteration = true;
            }

            // Warmup phase:
            control.announceWarmupReady();
            while (control.warmupShouldWait) {
                target.throughput(notnullstate);
            }

            // The sample budget is 20 per millisecond of the planned iteration. For a 1000 ms
            // iteration that is 1000 × 20 = 20000, which the loop treats as the threshold for
            // thinning out its samples.
            int targetSamples = (int)(control.getDuration(TimeUnit.MILLISECONDS) * 20); // aim for 20 samples per millisecond of iteration
            // A new buffer is created per iteration, so samples never carry over. Only the
            // sampling rate carries over, through startRndMask.
            SampleBuffer buffer = new SampleBuffer();

            // Measurement phase: measurement loop
            throughput_SampleTime_measurementLoop(control, buffer, targetSamples, notnullstate, target, blackhole);
            control.announceWarmdownReady();
            try {
                while (control.warmdownShouldWait) {
                    target.throughput(notnullstate);
                }
                control.preTearDown();
            } catch (InterruptedException ie) {
                control.preTearDownForce();
            }

            // Release iteration:
            if (blackhole.readyIteration) {
                blackhole.readyIteration = false;
            }

            // Run-level teardown
            if (control.isLastIteration()) {
                while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(notnullstate, 0, 1)) {
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                }
                try {
                    if (notnullstate.readyTrial) {
                        notnullstate.down();
                        notnullstate.readyTrial = false;
                    }
                } finally {
                    NormalState_1_jmh.tearTrialMutexUpdater.set(notnullstate, 0);
                }
                while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(notnullstate, 0, 1)) {
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                }
                try {
                    if (notnullstate.readyTrial) {
                        notnullstate.down();
                        notnullstate.readyTrial = false;
                    }
                } finally {
                    NormalState_1_jmh.tearTrialMutexUpdater.set(notnullstate, 0);
                }
                synchronized (getClass()) {
                    sharedNormalState = null;
                }
                benchmark = null;
                sharedBlackHole = null;
            }

            // Record the result
            Collection<Result> results = new ArrayList<>();
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
            // The result is built from the buffer of per-call nanosecond durations rather than
            // from a count and a total time.
            results.add(new SampleTimeResult(ResultRole.PRIMARY, "throughput", buffer, tu));
            return results;
        }
        throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    // Samples the ops.
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughput_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples, NormalState_1_jmh notnullstate, Log4j1AsyncAppenderBenchmark_1_jmh target, BlackHole_1_jmh blackhole) throws Throwable {
        long realTime = 0;
        // The pseudo-random state is seeded from the low 32 bits of the current nanoTime, so each
        // iteration picks a different subset of calls to time.
        int rnd = (int)System.nanoTime();
        // The mask begins at the widest rate any earlier iteration reached, as stored in
        // startRndMask after the loop. Starting from 0 means every call is timed until the budget
        // is exceeded.
        int rndMask = startRndMask;
        long time = 0;
        int currentStride = 0;
        do {
            // This is a linear congruential step in int arithmetic. Overflow wraps silently, which
            // is expected, and the low bits tested against the mask decide whether a call is
            // sampled.
            rnd = (rnd * 1664525 + 1013904223);
            // A call is sampled when all bits covered by the mask are zero. With mask 0 every call
            // qualifies, with mask 1 about one in two, with mask 3 about one in four, and so on.
            boolean sample = (rnd & rndMask) == 0;
            if (sample) {
                // The clock is read only for sampled calls, so unsampled calls do not pay the cost
                // of System.nanoTime.
                time = System.nanoTime();
            }
            target.throughput(notnullstate);
            if (sample) {
                // The duration recorded is the wall time of this one call, in nanoseconds,
                // including the second nanoTime read.
                buffer.add(System.nanoTime() - time);
                // currentStride is compared before it is incremented. With targetSamples 20000,
                // the halving happens on the 20002nd sample since the last reset, when the old
                // value is 20001.
                if (currentStride++ > targetSamples) {
                    // half thins the buffer, and the next line halves the sampling rate. Together
                    // they keep the recorded samples representative of the whole iteration instead
                    // of crowding it with early calls.
                    buffer.half();
                    currentStride = 0;
                    // The mask gains one more low bit each time: 0 to 1, 1 to 3, 3 to 7. Each step
                    // halves the chance that a call is sampled.
                    rndMask = (rndMask << 1) + 1;
                }
            }
        } while (!control.isDone);

        // Update state for next rounds
        startRndMask = Math.max(startRndMask, rndMask);
    }

    /**
     * This is the single-shot entry. There is no warmup or warmdown loop: after setup it times one
     * batch of batchSize calls and reports that elapsed time. Unlike the other entries,
     * preTearDown is not wrapped in a try, so an InterruptedException from it propagates to the
     * caller.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public Collection<? extends Result> throughput_SingleShotTime(InfraControl control, ThreadControl threadControl) throws Throwable {
        if (threadControl.subgroup == 0) {
            BlackHole_1_jmh blackhole = _jmh_tryInit_BlackHole(control);
            Log4j1AsyncAppenderBenchmark_1_jmh target = tryInitBenchmark(control);
            NormalState_1_jmh notnullstate = tryInitNormalState(control);
            control.preSetup();
            if (!blackhole.readyIteration) {
                blackhole.clearSinks();
                blackhole.readyIteration = true;
            }

            // Measurement phase: measurement stub
            RawResults res = new RawResults(1);
            // The stub runs a fixed number of calls rather than looping until isDone, so one
            // measurement here is one batch.
            throughput_SingleShotTime_measurementStub(control, res, notnullstate, target, blackhole);
            // Without a warmdown loop, this thread proceeds straight to teardown as soon as its
            // batch ends.
            control.preTearDown();

            // Release iteration:
            if (blackhole.readyIteration) {
                blackhole.readyIteration = false;
            }

            // Run-level teardown
            if (control.isLastIteration()) {
                while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(notnullstate, 0, 1)) {
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                }
                try {
                    if (notnullstate.readyTrial) {
                        notnullstate.down();
                        notnullstate.readyTrial = false;
                    }
                } finally {
                    NormalState_1_jmh.tearTrialMutexUpdater.set(notnullstate, 0);
                }
                while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(notnullstate, 0, 1)) {
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                }
                try {
                    if (notnullstate.readyTrial) {
                        notnullstate.down();
                        notnullstate.readyTrial = false;
                    }
                } finally {
                    NormalState_1_jmh.tearTrialMutexUpdater.set(notnullstate, 0);
                }
                synchronized (getClass()) {
                    sharedNormalState = null;
                }
                benchmark = null;
                sharedBlackHole = null;
            }

            // Record the result
            Collection<Result> results = new ArrayList<>();
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
            // Only the elapsed time is passed. The operation count is not part of a single-shot
            // result.
            results.add(new SingleShotResult(ResultRole.PRIMARY, "throughput", res.getTime(), tu));
            return results;
        }
        throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    // Runs one batch of ops.
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughput_SingleShotTime_measurementStub(InfraControl control, RawResults result, NormalState_1_jmh notnullstate, Log4j1AsyncAppenderBenchmark_1_jmh target, BlackHole_1_jmh blackhole) throws Throwable {
        long realTime = 0;
        // startTime is taken before batchSize is read, so the field read is part of the timed
        // interval.
        result.startTime = System.nanoTime();
        // batchSize is copied to a local once. A batchSize of 0 or less skips the loop, and the
        // result is just the gap between the two nanoTime reads.
        int batchSize = control.batchSize;
        for (int b = 0; b < batchSize; b++) {
            // This checks a volatile flag before every call. When the flag is true the method
            // returns at once, without writing stopTime or realTime into result.
            if (control.volatileSpoiler) return;
            target.throughput(notnullstate);
        }
        // Reached only when the whole batch ran, so stopTime minus startTime covers every call in
        // it.
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
    }

    /**
     * This returns the one NormalState shared by every thread through the static volatile field
     * sharedNormalState. The first caller in a trial creates it and runs up(). Later callers get
     * the same instance without repeating up() while readyTrial stays true.
     */
    NormalState_1_jmh tryInitNormalState(InfraControl control) throws Throwable {
        // The class lock is used, not this instance's, because the state is static and callers may
        // hold different instances of this class. The same lock guards the nulling during
        // teardown.
        synchronized (getClass()) {
            if (sharedNormalState == null) {
                sharedNormalState = new NormalState_1_jmh();
            }
            // readyTrial is set only after up() returns. If up() throws, the flag stays false and
            // the next caller runs up() again on the same instance.
            if (!sharedNormalState.readyTrial) {
                sharedNormalState.up();
                sharedNormalState.readyTrial = true;
            }
        }
        return sharedNormalState;
    }

    /**
     * Unlike the NormalState, the blackhole is stored per instance of this class and created
     * without any lock. readyTrial is marked true at creation because there is no setup step to
     * run.
     */
    BlackHole_1_jmh _jmh_tryInit_BlackHole(InfraControl control) throws Throwable {
        if (sharedBlackHole == null) {
            BlackHole_1_jmh val = new BlackHole_1_jmh();
            val.readyTrial = true;
            sharedBlackHole = val;
        }
        return sharedBlackHole;
    }

    /**
     * The benchmark object is created the same way as the blackhole: lazily, per instance and
     * without locking. It is marked trial-ready straight away, since no setup method is invoked on
     * it.
     */
    Log4j1AsyncAppenderBenchmark_1_jmh tryInitBenchmark(InfraControl control) throws Throwable {
        if (benchmark == null) {
            Log4j1AsyncAppenderBenchmark_1_jmh val = new Log4j1AsyncAppenderBenchmark_1_jmh();
            val.readyTrial = true;
            benchmark = val;
        }
        return benchmark;
    }

    /**
     * This is the first layer of the blackhole wrapper. It extends the library BlackHole with 256
     * boolean padding fields declared in a subclass, so they are laid out after BlackHole's own
     * fields and ahead of the flags added in BlackHole_1_jmh_B2.
     */
    static class BlackHole_1_jmh_B1 extends BlackHole {
        // Forced padding
        private boolean pad1_0_0, pad1_0_1, pad1_0_2, pad1_0_3, pad1_0_4, pad1_0_5, pad1_0_6, pad1_0_7, pad1_0_8, pad1_0_9, pad1_0_10, pad1_0_11, pad1_0_12, pad1_0_13, pad1_0_14, pad1_0_15 = false;
        private boolean pad1_1_0, pad1_1_1, pad1_1_2, pad1_1_3, pad1_1_4, pad1_1_5, pad1_1_6, pad1_1_7, pad1_1_8, pad1_1_9, pad1_1_10, pad1_1_11, pad1_1_12, pad1_1_13, pad1_1_14, pad1_1_15 = false;
        private boolean pad1_2_0, pad1_2_1, pad1_2_2, pad1_2_3, pad1_2_4, pad1_2_5, pad1_2_6, pad1_2_7, pad1_2_8, pad1_2_9, pad1_2_10, pad1_2_11, pad1_2_12, pad1_2_13, pad1_2_14, pad1_2_15 = false;
        private boolean pad1_3_0, pad1_3_1, pad1_3_2, pad1_3_3, pad1_3_4, pad1_3_5, pad1_3_6, pad1_3_7, pad1_3_8, pad1_3_9, pad1_3_10, pad1_3_11, pad1_3_12, pad1_3_13, pad1_3_14, pad1_3_15 = false;
        private boolean pad1_4_0, pad1_4_1, pad1_4_2, pad1_4_3, pad1_4_4, pad1_4_5, pad1_4_6, pad1_4_7, pad1_4_8, pad1_4_9, pad1_4_10, pad1_4_11, pad1_4_12, pad1_4_13, pad1_4_14, pad1_4_15 = false;
        private boolean pad1_5_0, pad1_5_1, pad1_5_2, pad1_5_3, pad1_5_4, pad1_5_5, pad1_5_6, pad1_5_7, pad1_5_8, pad1_5_9, pad1_5_10, pad1_5_11, pad1_5_12, pad1_5_13, pad1_5_14, pad1_5_15 = false;
        private boolean pad1_6_0, pad1_6_1, pad1_6_2, pad1_6_3, pad1_6_4, pad1_6_5, pad1_6_6, pad1_6_7, pad1_6_8, pad1_6_9, pad1_6_10, pad1_6_11, pad1_6_12, pad1_6_13, pad1_6_14, pad1_6_15 = false;
        private boolean pad1_7_0, pad1_7_1, pad1_7_2, pad1_7_3, pad1_7_4, pad1_7_5, pad1_7_6, pad1_7_7, pad1_7_8, pad1_7_9, pad1_7_10, pad1_7_11, pad1_7_12, pad1_7_13, pad1_7_14, pad1_7_15 = false;
        private boolean pad1_8_0, pad1_8_1, pad1_8_2, pad1_8_3, pad1_8_4, pad1_8_5, pad1_8_6, pad1_8_7, pad1_8_8, pad1_8_9, pad1_8_10, pad1_8_11, pad1_8_12, pad1_8_13, pad1_8_14, pad1_8_15 = false;
        private boolean pad1_9_0, pad1_9_1, pad1_9_2, pad1_9_3, pad1_9_4, pad1_9_5, pad1_9_6, pad1_9_7, pad1_9_8, pad1_9_9, pad1_9_10, pad1_9_11, pad1_9_12, pad1_9_13, pad1_9_14, pad1_9_15 = false;
        private boolean pad1_10_0, pad1_10_1, pad1_10_2, pad1_10_3, pad1_10_4, pad1_10_5, pad1_10_6, pad1_10_7, pad1_10_8, pad1_10_9, pad1_10_10, pad1_10_11, pad1_10_12, pad1_10_13, pad1_10_14, pad1_10_15 = false;
        private boolean pad1_11_0, pad1_11_1, pad1_11_2, pad1_11_3, pad1_11_4, pad1_11_5, pad1_11_6, pad1_11_7, pad1_11_8, pad1_11_9, pad1_11_10, pad1_11_11, pad1_11_12, pad1_11_13, pad1_11_14, pad1_11_15 = false;
        private boolean pad1_12_0, pad1_12_1, pad1_12_2, pad1_12_3, pad1_12_4, pad1_12_5, pad1_12_6, pad1_12_7, pad1_12_8, pad1_12_9, pad1_12_10, pad1_12_11, pad1_12_12, pad1_12_13, pad1_12_14, pad1_12_15 = false;
        private boolean pad1_13_0, pad1_13_1, pad1_13_2, pad1_13_3, pad1_13_4, pad1_13_5, pad1_13_6, pad1_13_7, pad1_13_8, pad1_13_9, pad1_13_10, pad1_13_11, pad1_13_12, pad1_13_13, pad1_13_14, pad1_13_15 = false;
        private boolean pad1_14_0, pad1_14_1, pad1_14_2, pad1_14_3, pad1_14_4, pad1_14_5, pad1_14_6, pad1_14_7, pad1_14_8, pad1_14_9, pad1_14_10, pad1_14_11, pad1_14_12, pad1_14_13, pad1_14_14, pad1_14_15 = false;
        private boolean pad1_15_0, pad1_15_1, pad1_15_2, pad1_15_3, pad1_15_4, pad1_15_5, pad1_15_6, pad1_15_7, pad1_15_8, pad1_15_9, pad1_15_10, pad1_15_11, pad1_15_12, pad1_15_13, pad1_15_14, pad1_15_15 = false;
    }

    /**
     * This middle layer holds the per-level setup and teardown mutexes, as volatile ints, and the
     * ready flags. Padding layers sit above and below it in the class chain.
     */
    static class BlackHole_1_jmh_B2 extends BlackHole_1_jmh_B1 {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;

        /**
         * Each updater gives compare-and-set access to one volatile int field of the given class
         * by name. A rename of that field breaks updater creation when the class initializes.
         */
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupTrialMutex");

        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearTrialMutex");
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;

        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupIterationMutex");

        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearIterationMutex");
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;

        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupInvocationMutex");

        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearInvocationMutex");
        /**
         * For the blackhole these flags are plain booleans. Each blackhole belongs to one instance
         * of the outer class rather than being reached through a shared static field.
         */
        public boolean readyTrial, readyIteration, readyInvocation;
    }

    /**
     * This top padding layer adds another 256 boolean fields after the mutexes and flags, so B2's
     * fields are bounded by padding on both sides within the chain.
     */
    static class BlackHole_1_jmh_B3 extends BlackHole_1_jmh_B2 {
        // Forced padding
        private boolean pad3_0_0, pad3_0_1, pad3_0_2, pad3_0_3, pad3_0_4, pad3_0_5, pad3_0_6, pad3_0_7, pad3_0_8, pad3_0_9, pad3_0_10, pad3_0_11, pad3_0_12, pad3_0_13, pad3_0_14, pad3_0_15 = false;
        private boolean pad3_1_0, pad3_1_1, pad3_1_2, pad3_1_3, pad3_1_4, pad3_1_5, pad3_1_6, pad3_1_7, pad3_1_8, pad3_1_9, pad3_1_10, pad3_1_11, pad3_1_12, pad3_1_13, pad3_1_14, pad3_1_15 = false;
        private boolean pad3_2_0, pad3_2_1, pad3_2_2, pad3_2_3, pad3_2_4, pad3_2_5, pad3_2_6, pad3_2_7, pad3_2_8, pad3_2_9, pad3_2_10, pad3_2_11, pad3_2_12, pad3_2_13, pad3_2_14, pad3_2_15 = false;
        private boolean pad3_3_0, pad3_3_1, pad3_3_2, pad3_3_3, pad3_3_4, pad3_3_5, pad3_3_6, pad3_3_7, pad3_3_8, pad3_3_9, pad3_3_10, pad3_3_11, pad3_3_12, pad3_3_13, pad3_3_14, pad3_3_15 = false;
        private boolean pad3_4_0, pad3_4_1, pad3_4_2, pad3_4_3, pad3_4_4, pad3_4_5, pad3_4_6, pad3_4_7, pad3_4_8, pad3_4_9, pad3_4_10, pad3_4_11, pad3_4_12, pad3_4_13, pad3_4_14, pad3_4_15 = false;
        private boolean pad3_5_0, pad3_5_1, pad3_5_2, pad3_5_3, pad3_5_4, pad3_5_5, pad3_5_6, pad3_5_7, pad3_5_8, pad3_5_9, pad3_5_10, pad3_5_11, pad3_5_12, pad3_5_13, pad3_5_14, pad3_5_15 = false;
        private boolean pad3_6_0, pad3_6_1, pad3_6_2, pad3_6_3, pad3_6_4, pad3_6_5, pad3_6_6, pad3_6_7, pad3_6_8, pad3_6_9, pad3_6_10, pad3_6_11, pad3_6_12, pad3_6_13, pad3_6_14, pad3_6_15 = false;
        private boolean pad3_7_0, pad3_7_1, pad3_7_2, pad3_7_3, pad3_7_4, pad3_7_5, pad3_7_6, pad3_7_7, pad3_7_8, pad3_7_9, pad3_7_10, pad3_7_11, pad3_7_12, pad3_7_13, pad3_7_14, pad3_7_15 = false;
        private boolean pad3_8_0, pad3_8_1, pad3_8_2, pad3_8_3, pad3_8_4, pad3_8_5, pad3_8_6, pad3_8_7, pad3_8_8, pad3_8_9, pad3_8_10, pad3_8_11, pad3_8_12, pad3_8_13, pad3_8_14, pad3_8_15 = false;
        private boolean pad3_9_0, pad3_9_1, pad3_9_2, pad3_9_3, pad3_9_4, pad3_9_5, pad3_9_6, pad3_9_7, pad3_9_8, pad3_9_9, pad3_9_10, pad3_9_11, pad3_9_12, pad3_9_13, pad3_9_14, pad3_9_15 = false;
        private boolean pad3_10_0, pad3_10_1, pad3_10_2, pad3_10_3, pad3_10_4, pad3_10_5, pad3_10_6, pad3_10_7, pad3_10_8, pad3_10_9, pad3_10_10, pad3_10_11, pad3_10_12, pad3_10_13, pad3_10_14, pad3_10_15 = false;
        private boolean pad3_11_0, pad3_11_1, pad3_11_2, pad3_11_3, pad3_11_4, pad3_11_5, pad3_11_6, pad3_11_7, pad3_11_8, pad3_11_9, pad3_11_10, pad3_11_11, pad3_11_12, pad3_11_13, pad3_11_14, pad3_11_15 = false;
        private boolean pad3_12_0, pad3_12_1, pad3_12_2, pad3_12_3, pad3_12_4, pad3_12_5, pad3_12_6, pad3_12_7, pad3_12_8, pad3_12_9, pad3_12_10, pad3_12_11, pad3_12_12, pad3_12_13, pad3_12_14, pad3_12_15 = false;
        private boolean pad3_13_0, pad3_13_1, pad3_13_2, pad3_13_3, pad3_13_4, pad3_13_5, pad3_13_6, pad3_13_7, pad3_13_8, pad3_13_9, pad3_13_10, pad3_13_11, pad3_13_12, pad3_13_13, pad3_13_14, pad3_13_15 = false;
        private boolean pad3_14_0, pad3_14_1, pad3_14_2, pad3_14_3, pad3_14_4, pad3_14_5, pad3_14_6, pad3_14_7, pad3_14_8, pad3_14_9, pad3_14_10, pad3_14_11, pad3_14_12, pad3_14_13, pad3_14_14, pad3_14_15 = false;
        private boolean pad3_15_0, pad3_15_1, pad3_15_2, pad3_15_3, pad3_15_4, pad3_15_5, pad3_15_6, pad3_15_7, pad3_15_8, pad3_15_9, pad3_15_10, pad3_15_11, pad3_15_12, pad3_15_13, pad3_15_14, pad3_15_15 = false;
    }

    /**
     * This is the concrete blackhole type the entry methods create and pass to the measurement
     * helpers. It adds nothing of its own to the padded chain.
     */
    static final class BlackHole_1_jmh extends BlackHole_1_jmh_B3 {
    }

    /**
     * This applies the same three-layer wrapping to the benchmark class, so the object whose
     * throughput method is called carries the padding, mutexes and ready flags.
     */
    static class Log4j1AsyncAppenderBenchmark_1_jmh_B1 extends Log4j1AsyncAppenderBenchmark {
        // Forced padding
        private boolean pad1_0_0, pad1_0_1, pad1_0_2, pad1_0_3, pad1_0_4, pad1_0_5, pad1_0_6, pad1_0_7, pad1_0_8, pad1_0_9, pad1_0_10, pad1_0_11, pad1_0_12, pad1_0_13, pad1_0_14, pad1_0_15 = false;
        private boolean pad1_1_0, pad1_1_1, pad1_1_2, pad1_1_3, pad1_1_4, pad1_1_5, pad1_1_6, pad1_1_7, pad1_1_8, pad1_1_9, pad1_1_10, pad1_1_11, pad1_1_12, pad1_1_13, pad1_1_14, pad1_1_15 = false;
        private boolean pad1_2_0, pad1_2_1, pad1_2_2, pad1_2_3, pad1_2_4, pad1_2_5, pad1_2_6, pad1_2_7, pad1_2_8, pad1_2_9, pad1_2_10, pad1_2_11, pad1_2_12, pad1_2_13, pad1_2_14, pad1_2_15 = false;
        private boolean pad1_3_0, pad1_3_1, pad1_3_2, pad1_3_3, pad1_3_4, pad1_3_5, pad1_3_6, pad1_3_7, pad1_3_8, pad1_3_9, pad1_3_10, pad1_3_11, pad1_3_12, pad1_3_13, pad1_3_14, pad1_3_15 = false;
        private boolean pad1_4_0, pad1_4_1, pad1_4_2, pad1_4_3, pad1_4_4, pad1_4_5, pad1_4_6, pad1_4_7, pad1_4_8, pad1_4_9, pad1_4_10, pad1_4_11, pad1_4_12, pad1_4_13, pad1_4_14, pad1_4_15 = false;
        private boolean pad1_5_0, pad1_5_1, pad1_5_2, pad1_5_3, pad1_5_4, pad1_5_5, pad1_5_6, pad1_5_7, pad1_5_8, pad1_5_9, pad1_5_10, pad1_5_11, pad1_5_12, pad1_5_13, pad1_5_14, pad1_5_15 = false;
        private boolean pad1_6_0, pad1_6_1, pad1_6_2, pad1_6_3, pad1_6_4, pad1_6_5, pad1_6_6, pad1_6_7, pad1_6_8, pad1_6_9, pad1_6_10, pad1_6_11, pad1_6_12, pad1_6_13, pad1_6_14, pad1_6_15 = false;
        private boolean pad1_7_0, pad1_7_1, pad1_7_2, pad1_7_3, pad1_7_4, pad1_7_5, pad1_7_6, pad1_7_7, pad1_7_8, pad1_7_9, pad1_7_10, pad1_7_11, pad1_7_12, pad1_7_13, pad1_7_14, pad1_7_15 = false;
        private boolean pad1_8_0, pad1_8_1, pad1_8_2, pad1_8_3, pad1_8_4, pad1_8_5, pad1_8_6, pad1_8_7, pad1_8_8, pad1_8_9, pad1_8_10, pad1_8_11, pad1_8_12, pad1_8_13, pad1_8_14, pad1_8_15 = false;
        private boolean pad1_9_0, pad1_9_1, pad1_9_2, pad1_9_3, pad1_9_4, pad1_9_5, pad1_9_6, pad1_9_7, pad1_9_8, pad1_9_9, pad1_9_10, pad1_9_11, pad1_9_12, pad1_9_13, pad1_9_14, pad1_9_15 = false;
        private boolean pad1_10_0, pad1_10_1, pad1_10_2, pad1_10_3, pad1_10_4, pad1_10_5, pad1_10_6, pad1_10_7, pad1_10_8, pad1_10_9, pad1_10_10, pad1_10_11, pad1_10_12, pad1_10_13, pad1_10_14, pad1_10_15 = false;
        private boolean pad1_11_0, pad1_11_1, pad1_11_2, pad1_11_3, pad1_11_4, pad1_11_5, pad1_11_6, pad1_11_7, pad1_11_8, pad1_11_9, pad1_11_10, pad1_11_11, pad1_11_12, pad1_11_13, pad1_11_14, pad1_11_15 = false;
        private boolean pad1_12_0, pad1_12_1, pad1_12_2, pad1_12_3, pad1_12_4, pad1_12_5, pad1_12_6, pad1_12_7, pad1_12_8, pad1_12_9, pad1_12_10, pad1_12_11, pad1_12_12, pad1_12_13, pad1_12_14, pad1_12_15 = false;
        private boolean pad1_13_0, pad1_13_1, pad1_13_2, pad1_13_3, pad1_13_4, pad1_13_5, pad1_13_6, pad1_13_7, pad1_13_8, pad1_13_9, pad1_13_10, pad1_13_11, pad1_13_12, pad1_13_13, pad1_13_14, pad1_13_15 = false;
        private boolean pad1_14_0, pad1_14_1, pad1_14_2, pad1_14_3, pad1_14_4, pad1_14_5, pad1_14_6, pad1_14_7, pad1_14_8, pad1_14_9, pad1_14_10, pad1_14_11, pad1_14_12, pad1_14_13, pad1_14_14, pad1_14_15 = false;
        private boolean pad1_15_0, pad1_15_1, pad1_15_2, pad1_15_3, pad1_15_4, pad1_15_5, pad1_15_6, pad1_15_7, pad1_15_8, pad1_15_9, pad1_15_10, pad1_15_11, pad1_15_12, pad1_15_13, pad1_15_14, pad1_15_15 = false;
    }

    /**
     * This adds the same mutex fields, updaters and plain ready flags as the blackhole's middle
     * layer, here tied to the benchmark wrapper's class.
     */
    static class Log4j1AsyncAppenderBenchmark_1_jmh_B2 extends Log4j1AsyncAppenderBenchmark_1_jmh_B1 {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;

        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "setupTrialMutex");

        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "tearTrialMutex");
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;

        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "setupIterationMutex");

        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "tearIterationMutex");
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;

        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "setupInvocationMutex");

        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "tearInvocationMutex");
        /**
         * These are plain booleans, like the blackhole's. Only tryInitBenchmark writes readyTrial,
         * setting it to true at creation.
         */
        public boolean readyTrial, readyIteration, readyInvocation;
    }

    /**
     * This is the upper padding block for the benchmark wrapper, mirroring BlackHole_1_jmh_B3.
     */
    static class Log4j1AsyncAppenderBenchmark_1_jmh_B3 extends Log4j1AsyncAppenderBenchmark_1_jmh_B2 {
        // Forced padding
        private boolean pad3_0_0, pad3_0_1, pad3_0_2, pad3_0_3, pad3_0_4, pad3_0_5, pad3_0_6, pad3_0_7, pad3_0_8, pad3_0_9, pad3_0_10, pad3_0_11, pad3_0_12, pad3_0_13, pad3_0_14, pad3_0_15 = false;
        private boolean pad3_1_0, pad3_1_1, pad3_1_2, pad3_1_3, pad3_1_4, pad3_1_5, pad3_1_6, pad3_1_7, pad3_1_8, pad3_1_9, pad3_1_10, pad3_1_11, pad3_1_12, pad3_1_13, pad3_1_14, pad3_1_15 = false;
        private boolean pad3_2_0, pad3_2_1, pad3_2_2, pad3_2_3, pad3_2_4, pad3_2_5, pad3_2_6, pad3_2_7, pad3_2_8, pad3_2_9, pad3_2_10, pad3_2_11, pad3_2_12, pad3_2_13, pad3_2_14, pad3_2_15 = false;
        private boolean pad3_3_0, pad3_3_1, pad3_3_2, pad3_3_3, pad3_3_4, pad3_3_5, pad3_3_6, pad3_3_7, pad3_3_8, pad3_3_9, pad3_3_10, pad3_3_11, pad3_3_12, pad3_3_13, pad3_3_14, pad3_3_15 = false;
        private boolean pad3_4_0, pad3_4_1, pad3_4_2, pad3_4_3, pad3_4_4, pad3_4_5, pad3_4_6, pad3_4_7, pad3_4_8, pad3_4_9, pad3_4_10, pad3_4_11, pad3_4_12, pad3_4_13, pad3_4_14, pad3_4_15 = false;
        private boolean pad3_5_0, pad3_5_1, pad3_5_2, pad3_5_3, pad3_5_4, pad3_5_5, pad3_5_6, pad3_5_7, pad3_5_8, pad3_5_9, pad3_5_10, pad3_5_11, pad3_5_12, pad3_5_13, pad3_5_14, pad3_5_15 = false;
        private boolean pad3_6_0, pad3_6_1, pad3_6_2, pad3_6_3, pad3_6_4, pad3_6_5, pad3_6_6, pad3_6_7, pad3_6_8, pad3_6_9, pad3_6_10, pad3_6_11, pad3_6_12, pad3_6_13, pad3_6_14, pad3_6_15 = false;
        private boolean pad3_7_0, pad3_7_1, pad3_7_2, pad3_7_3, pad3_7_4, pad3_7_5, pad3_7_6, pad3_7_7, pad3_7_8, pad3_7_9, pad3_7_10, pad3_7_11, pad3_7_12, pad3_7_13, pad3_7_14, pad3_7_15 = false;
        private boolean pad3_8_0, pad3_8_1, pad3_8_2, pad3_8_3, pad3_8_4, pad3_8_5, pad3_8_6, pad3_8_7, pad3_8_8, pad3_8_9, pad3_8_10, pad3_8_11, pad3_8_12, pad3_8_13, pad3_8_14, pad3_8_15 = false;
        private boolean pad3_9_0, pad3_9_1, pad3_9_2, pad3_9_3, pad3_9_4, pad3_9_5, pad3_9_6, pad3_9_7, pad3_9_8, pad3_9_9, pad3_9_10, pad3_9_11, pad3_9_12, pad3_9_13, pad3_9_14, pad3_9_15 = false;
        private boolean pad3_10_0, pad3_10_1, pad3_10_2, pad3_10_3, pad3_10_4, pad3_10_5, pad3_10_6, pad3_10_7, pad3_10_8, pad3_10_9, pad3_10_10, pad3_10_11, pad3_10_12, pad3_10_13, pad3_10_14, pad3_10_15 = false;
        private boolean pad3_11_0, pad3_11_1, pad3_11_2, pad3_11_3, pad3_11_4, pad3_11_5, pad3_11_6, pad3_11_7, pad3_11_8, pad3_11_9, pad3_11_10, pad3_11_11, pad3_11_12, pad3_11_13, pad3_11_14, pad3_11_15 = false;
        private boolean pad3_12_0, pad3_12_1, pad3_12_2, pad3_12_3, pad3_12_4, pad3_12_5, pad3_12_6, pad3_12_7, pad3_12_8, pad3_12_9, pad3_12_10, pad3_12_11, pad3_12_12, pad3_12_13, pad3_12_14, pad3_12_15 = false;
        private boolean pad3_13_0, pad3_13_1, pad3_13_2, pad3_13_3, pad3_13_4, pad3_13_5, pad3_13_6, pad3_13_7, pad3_13_8, pad3_13_9, pad3_13_10, pad3_13_11, pad3_13_12, pad3_13_13, pad3_13_14, pad3_13_15 = false;
        private boolean pad3_14_0, pad3_14_1, pad3_14_2, pad3_14_3, pad3_14_4, pad3_14_5, pad3_14_6, pad3_14_7, pad3_14_8, pad3_14_9, pad3_14_10, pad3_14_11, pad3_14_12, pad3_14_13, pad3_14_14, pad3_14_15 = false;
        private boolean pad3_15_0, pad3_15_1, pad3_15_2, pad3_15_3, pad3_15_4, pad3_15_5, pad3_15_6, pad3_15_7, pad3_15_8, pad3_15_9, pad3_15_10, pad3_15_11, pad3_15_12, pad3_15_13, pad3_15_14, pad3_15_15 = false;
    }

    /**
     * This is the concrete benchmark type stored in the benchmark field, and every mode's loop
     * calls throughput on it.
     */
    static final class Log4j1AsyncAppenderBenchmark_1_jmh extends Log4j1AsyncAppenderBenchmark_1_jmh_B3 {
    }

    /**
     * This wraps the benchmark's nested NormalState in the same padded chain. It is the object
     * passed as the argument to every throughput call.
     */
    static class NormalState_1_jmh_B1 extends Log4j1AsyncAppenderBenchmark.NormalState {
        // Forced padding
        private boolean pad1_0_0, pad1_0_1, pad1_0_2, pad1_0_3, pad1_0_4, pad1_0_5, pad1_0_6, pad1_0_7, pad1_0_8, pad1_0_9, pad1_0_10, pad1_0_11, pad1_0_12, pad1_0_13, pad1_0_14, pad1_0_15 = false;
        private boolean pad1_1_0, pad1_1_1, pad1_1_2, pad1_1_3, pad1_1_4, pad1_1_5, pad1_1_6, pad1_1_7, pad1_1_8, pad1_1_9, pad1_1_10, pad1_1_11, pad1_1_12, pad1_1_13, pad1_1_14, pad1_1_15 = false;
        private boolean pad1_2_0, pad1_2_1, pad1_2_2, pad1_2_3, pad1_2_4, pad1_2_5, pad1_2_6, pad1_2_7, pad1_2_8, pad1_2_9, pad1_2_10, pad1_2_11, pad1_2_12, pad1_2_13, pad1_2_14, pad1_2_15 = false;
        private boolean pad1_3_0, pad1_3_1, pad1_3_2, pad1_3_3, pad1_3_4, pad1_3_5, pad1_3_6, pad1_3_7, pad1_3_8, pad1_3_9, pad1_3_10, pad1_3_11, pad1_3_12, pad1_3_13, pad1_3_14, pad1_3_15 = false;
        private boolean pad1_4_0, pad1_4_1, pad1_4_2, pad1_4_3, pad1_4_4, pad1_4_5, pad1_4_6, pad1_4_7, pad1_4_8, pad1_4_9, pad1_4_10, pad1_4_11, pad1_4_12, pad1_4_13, pad1_4_14, pad1_4_15 = false;
        private boolean pad1_5_0, pad1_5_1, pad1_5_2, pad1_5_3, pad1_5_4, pad1_5_5, pad1_5_6, pad1_5_7, pad1_5_8, pad1_5_9, pad1_5_10, pad1_5_11, pad1_5_12, pad1_5_13, pad1_5_14, pad1_5_15 = false;
        private boolean pad1_6_0, pad1_6_1, pad1_6_2, pad1_6_3, pad1_6_4, pad1_6_5, pad1_6_6, pad1_6_7, pad1_6_8, pad1_6_9, pad1_6_10, pad1_6_11, pad1_6_12, pad1_6_13, pad1_6_14, pad1_6_15 = false;
        private boolean pad1_7_0, pad1_7_1, pad1_7_2, pad1_7_3, pad1_7_4, pad1_7_5, pad1_7_6, pad1_7_7, pad1_7_8, pad1_7_9, pad1_7_10, pad1_7_11, pad1_7_12, pad1_7_13, pad1_7_14, pad1_7_15 = false;
        private boolean pad1_8_0, pad1_8_1, pad1_8_2, pad1_8_3, pad1_8_4, pad1_8_5, pad1_8_6, pad1_8_7, pad1_8_8, pad1_8_9, pad1_8_10, pad1_8_11, pad1_8_12, pad1_8_13, pad1_8_14, pad1_8_15 = false;
        private boolean pad1_9_0, pad1_9_1, pad1_9_2, pad1_9_3, pad1_9_4, pad1_9_5, pad1_9_6, pad1_9_7, pad1_9_8, pad1_9_9, pad1_9_10, pad1_9_11, pad1_9_12, pad1_9_13, pad1_9_14, pad1_9_15 = false;
        private boolean pad1_10_0, pad1_10_1, pad1_10_2, pad1_10_3, pad1_10_4, pad1_10_5, pad1_10_6, pad1_10_7, pad1_10_8, pad1_10_9, pad1_10_10, pad1_10_11, pad1_10_12, pad1_10_13, pad1_10_14, pad1_10_15 = false;
        private boolean pad1_11_0, pad1_11_1, pad1_11_2, pad1_11_3, pad1_11_4, pad1_11_5, pad1_11_6, pad1_11_7, pad1_11_8, pad1_11_9, pad1_11_10, pad1_11_11, pad1_11_12, pad1_11_13, pad1_11_14, pad1_11_15 = false;
        private boolean pad1_12_0, pad1_12_1, pad1_12_2, pad1_12_3, pad1_12_4, pad1_12_5, pad1_12_6, pad1_12_7, pad1_12_8, pad1_12_9, pad1_12_10, pad1_12_11, pad1_12_12, pad1_12_13, pad1_12_14, pad1_12_15 = false;
        private boolean pad1_13_0, pad1_13_1, pad1_13_2, pad1_13_3, pad1_13_4, pad1_13_5, pad1_13_6, pad1_13_7, pad1_13_8, pad1_13_9, pad1_13_10, pad1_13_11, pad1_13_12, pad1_13_13, pad1_13_14, pad1_13_15 = false;
        private boolean pad1_14_0, pad1_14_1, pad1_14_2, pad1_14_3, pad1_14_4, pad1_14_5, pad1_14_6, pad1_14_7, pad1_14_8, pad1_14_9, pad1_14_10, pad1_14_11, pad1_14_12, pad1_14_13, pad1_14_14, pad1_14_15 = false;
        private boolean pad1_15_0, pad1_15_1, pad1_15_2, pad1_15_3, pad1_15_4, pad1_15_5, pad1_15_6, pad1_15_7, pad1_15_8, pad1_15_9, pad1_15_10, pad1_15_11, pad1_15_12, pad1_15_13, pad1_15_14, pad1_15_15 = false;
    }

    /**
     * The teardown code reads tearTrialMutexUpdater through this class. Its compare-and-set on
     * tearTrialMutex serializes which thread may call down() on the shared instance.
     */
    static class NormalState_1_jmh_B2 extends NormalState_1_jmh_B1 {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;

        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupTrialMutex");

        /**
         * The entry methods reach this updater as NormalState_1_jmh.tearTrialMutexUpdater, which
         * inherits it. It acts on the tearTrialMutex of whichever instance is passed in.
         */
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearTrialMutex");
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;

        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupIterationMutex");

        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearIterationMutex");
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;

        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupInvocationMutex");

        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearInvocationMutex");
        /**
         * Unlike the other two wrappers, these flags are volatile. The one instance is reached by
         * many threads through a static field, and threads read readyTrial both inside and outside
         * the class lock.
         */
        public volatile boolean readyTrial, readyIteration, readyInvocation;
    }

    /**
     * This is the upper padding block for the shared state wrapper. It separates its mutexes and
     * flags from whatever follows the object in memory.
     */
    static class NormalState_1_jmh_B3 extends NormalState_1_jmh_B2 {
        // Forced padding
        private boolean pad3_0_0, pad3_0_1, pad3_0_2, pad3_0_3, pad3_0_4, pad3_0_5, pad3_0_6, pad3_0_7, pad3_0_8, pad3_0_9, pad3_0_10, pad3_0_11, pad3_0_12, pad3_0_13, pad3_0_14, pad3_0_15 = false;
        private boolean pad3_1_0, pad3_1_1, pad3_1_2, pad3_1_3, pad3_1_4, pad3_1_5, pad3_1_6, pad3_1_7, pad3_1_8, pad3_1_9, pad3_1_10, pad3_1_11, pad3_1_12, pad3_1_13, pad3_1_14, pad3_1_15 = false;
        private boolean pad3_2_0, pad3_2_1, pad3_2_2, pad3_2_3, pad3_2_4, pad3_2_5, pad3_2_6, pad3_2_7, pad3_2_8, pad3_2_9, pad3_2_10, pad3_2_11, pad3_2_12, pad3_2_13, pad3_2_14, pad3_2_15 = false;
        private boolean pad3_3_0, pad3_3_1, pad3_3_2, pad3_3_3, pad3_3_4, pad3_3_5, pad3_3_6, pad3_3_7, pad3_3_8, pad3_3_9, pad3_3_10, pad3_3_11, pad3_3_12, pad3_3_13, pad3_3_14, pad3_3_15 = false;
        private boolean pad3_4_0, pad3_4_1, pad3_4_2, pad3_4_3, pad3_4_4, pad3_4_5, pad3_4_6, pad3_4_7, pad3_4_8, pad3_4_9, pad3_4_10, pad3_4_11, pad3_4_12, pad3_4_13, pad3_4_14, pad3_4_15 = false;
        private boolean pad3_5_0, pad3_5_1, pad3_5_2, pad3_5_3, pad3_5_4, pad3_5_5, pad3_5_6, pad3_5_7, pad3_5_8, pad3_5_9, pad3_5_10, pad3_5_11, pad3_5_12, pad3_5_13, pad3_5_14, pad3_5_15 = false;
        private boolean pad3_6_0, pad3_6_1, pad3_6_2, pad3_6_3, pad3_6_4, pad3_6_5, pad3_6_6, pad3_6_7, pad3_6_8, pad3_6_9, pad3_6_10, pad3_6_11, pad3_6_12, pad3_6_13, pad3_6_14, pad3_6_15 = false;
        private boolean pad3_7_0, pad3_7_1, pad3_7_2, pad3_7_3, pad3_7_4, pad3_7_5, pad3_7_6, pad3_7_7, pad3_7_8, pad3_7_9, pad3_7_10, pad3_7_11, pad3_7_12, pad3_7_13, pad3_7_14, pad3_7_15 = false;
        private boolean pad3_8_0, pad3_8_1, pad3_8_2, pad3_8_3, pad3_8_4, pad3_8_5, pad3_8_6, pad3_8_7, pad3_8_8, pad3_8_9, pad3_8_10, pad3_8_11, pad3_8_12, pad3_8_13, pad3_8_14, pad3_8_15 = false;
        private boolean pad3_9_0, pad3_9_1, pad3_9_2, pad3_9_3, pad3_9_4, pad3_9_5, pad3_9_6, pad3_9_7, pad3_9_8, pad3_9_9, pad3_9_10, pad3_9_11, pad3_9_12, pad3_9_13, pad3_9_14, pad3_9_15 = false;
        private boolean pad3_10_0, pad3_10_1, pad3_10_2, pad3_10_3, pad3_10_4, pad3_10_5, pad3_10_6, pad3_10_7, pad3_10_8, pad3_10_9, pad3_10_10, pad3_10_11, pad3_10_12, pad3_10_13, pad3_10_14, pad3_10_15 = false;
        private boolean pad3_11_0, pad3_11_1, pad3_11_2, pad3_11_3, pad3_11_4, pad3_11_5, pad3_11_6, pad3_11_7, pad3_11_8, pad3_11_9, pad3_11_10, pad3_11_11, pad3_11_12, pad3_11_13, pad3_11_14, pad3_11_15 = false;
        private boolean pad3_12_0, pad3_12_1, pad3_12_2, pad3_12_3, pad3_12_4, pad3_12_5, pad3_12_6, pad3_12_7, pad3_12_8, pad3_12_9, pad3_12_10, pad3_12_11, pad3_12_12, pad3_12_13, pad3_12_14, pad3_12_15 = false;
        private boolean pad3_13_0, pad3_13_1, pad3_13_2, pad3_13_3, pad3_13_4, pad3_13_5, pad3_13_6, pad3_13_7, pad3_13_8, pad3_13_9, pad3_13_10, pad3_13_11, pad3_13_12, pad3_13_13, pad3_13_14, pad3_13_15 = false;
        private boolean pad3_14_0, pad3_14_1, pad3_14_2, pad3_14_3, pad3_14_4, pad3_14_5, pad3_14_6, pad3_14_7, pad3_14_8, pad3_14_9, pad3_14_10, pad3_14_11, pad3_14_12, pad3_14_13, pad3_14_14, pad3_14_15 = false;
        private boolean pad3_15_0, pad3_15_1, pad3_15_2, pad3_15_3, pad3_15_4, pad3_15_5, pad3_15_6, pad3_15_7, pad3_15_8, pad3_15_9, pad3_15_10, pad3_15_11, pad3_15_12, pad3_15_13, pad3_15_14, pad3_15_15 = false;
    }

    /**
     * This is the concrete shared-state type held in sharedNormalState and handed to each
     * throughput call.
     */
    static final class NormalState_1_jmh extends NormalState_1_jmh_B3 {
    }
}
