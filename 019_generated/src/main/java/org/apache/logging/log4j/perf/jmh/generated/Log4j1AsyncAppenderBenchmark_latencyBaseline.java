/*
 * Drives the latencyBaseline method of Log4j1AsyncAppenderBenchmark under the JMH harness in four
 * modes: throughput, average time, sampled time and single shot. Each mode method gets or builds
 * three state objects, runs untimed warmup calls, hands off to a DONT_INLINE measurement method,
 * runs warmdown calls, tears the NormalState down on the last iteration and wraps what was
 * measured into one JMH Result. The NormalState sits in a static field shared by all instances,
 * guarded by the class lock and a CAS flag. The black hole and benchmark objects live in instance
 * fields. Each state type is wrapped in subclasses that add heavy boolean padding.
 */
package org.apache.logging.log4j.perf.jmh.generated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.perf.jmh.Log4j1AsyncAppenderBenchmark;
import org.openjdk.jmh.annotations.CompilerControl;
import org.openjdk.jmh.logic.InfraControl;
import org.openjdk.jmh.logic.results.AverageTimeResult;
import org.openjdk.jmh.logic.results.RawResults;
import org.openjdk.jmh.logic.results.Result;
import org.openjdk.jmh.logic.results.ResultRole;
import org.openjdk.jmh.logic.results.SampleTimeResult;
import org.openjdk.jmh.logic.results.SingleShotResult;
import org.openjdk.jmh.logic.results.ThroughputResult;
import org.openjdk.jmh.util.internal.SampleBuffer;

/**
 * The harness calls one of the four public mode methods per iteration, passing an InfraControl
 * whose fields (warmupShouldWait, isDone, warmdownShouldWait) move the thread from phase to phase,
 * and a ThreadControl that names the thread's subgroup. The mode methods never return before
 * control has released each of their wait loops in turn. So a call blocks for the whole iteration,
 * and its return value carries that iteration's measurement for this thread only.
 */
public final class Log4j1AsyncAppenderBenchmark_latencyBaseline {
    /**
     * The 256 boolean fields from here through pad15_15 are never read or written by any method
     * here; they only enlarge each instance. Unrelated data is therefore less likely to sit in the
     * same cache line as the state references and startRndMask declared after them.
     */
    private boolean pad0;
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
     * Sampling mask carried from one SampleTime iteration to the next. It starts at 0, which times
     * every call, and it can only grow, because the sample loop stores the larger of it and its
     * own final mask. Every value the loop produces has the form 2^k - 1 (0, 1, 3, 7, ...). A
     * later iteration therefore starts at the sparsest rate an earlier one reached, rather than
     * filling the buffer again at full rate.
     */
    int startRndMask;
    /**
     * A single NormalState for all instances of this class. It is static and volatile, is created
     * and set up under the class lock in tryInitNormalState, and is nulled under that same lock
     * after the last iteration. Every thread in a trial therefore passes the same object to
     * latencyBaseline.
     */
    static volatile NormalState_1_jmh sharedNormalState;
    /**
     * Black hole owned by this instance. _jmh_tryInit_BlackHole creates it on first use, and it is
     * nulled after the last iteration, so the next trial on this instance gets a newly built one.
     */
    BlackHole_1_jmh sharedBlackHole;
    /**
     * Padded benchmark object whose latencyBaseline method every loop calls. Like sharedBlackHole
     * it belongs to this instance, is built lazily by tryInitBenchmark and is rebuilt after the
     * last-iteration teardown nulls it.
     */
    Log4j1AsyncAppenderBenchmark_1_jmh sharedBenchmarkState;

    /**
     * Runs one throughput iteration on this thread and returns a single ThroughputResult: the
     * number of calls made while measuring, over the time those calls took. Before the loop it
     * ensures the three states exist and that NormalState.up() has run for the trial. After the
     * loop it lets warmdown finish, and on the last iteration it tears the shared state down and
     * drops this instance's references.
     */
    public Collection<? extends org.openjdk.jmh.logic.results.Result> latencyBaseline_Throughput(final org.openjdk.jmh.logic.InfraControl control, final org.openjdk.jmh.logic.ThreadControl threadControl) throws Throwable {
        // The benchmark runs as one group with one subgroup, so any subgroup number other than 0
        // means the harness put this thread in the wrong place. The check fails before any state
        // is created, set up or torn down.
        if (threadControl.subgroup != 0) {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }

        // The black hole and benchmark come from instance fields without any lock. The NormalState
        // helper takes the class lock, and whichever thread gets there first in a trial runs up().
        final BlackHole_1_jmh blackHole = _jmh_tryInit_BlackHole(control);
        final Log4j1AsyncAppenderBenchmark_1_jmh benchmarkState = tryInitBenchmark(control);
        final NormalState_1_jmh normalState = tryInitNormalState(control);

        // Reached only after all three states exist and NormalState.up() has finished for this
        // trial. Control therefore sees this thread's setup as complete before any benchmark call
        // is made.
        control.preSetup();

        // readyIteration guards clearSinks so that it runs once at the start of each iteration.
        // The flag is cleared again after warmdown, so the next iteration, in any mode, clears the
        // sinks before its first call.
        if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
        }

        // Warmup phase
        control.announceWarmupReady();
        // Keeps calling the benchmark while control holds this thread in warmup, so the thread
        // keeps loading the system and the compiled code stays warm while other threads get ready.
        // None of these calls is counted or timed.
        while (control.warmupShouldWait) {
            // Handing the return value to consume keeps the JIT from treating the result of
            // latencyBaseline as unused and removing the call as dead code.
            blackHole.consume(benchmarkState.latencyBaseline(normalState));
        }

        // Main phase: actually measuring everything.
        final RawResults raw = new RawResults(1);
        // Measuring happens in a separate DONT_INLINE method, so its loop is compiled as a unit of
        // its own and is not merged with the warmup and warmdown loops around it. The method
        // writes its start stamp, stop stamp and call count into raw.
        latencyBaseline_Throughput_measurementLoop(control, raw, normalState, benchmarkState, blackHole);

        // Tell the main thread we are done.
        control.announceWarmdownReady();

        // Warmdown keeps this thread calling the benchmark until control releases it. Threads that
        // finish measuring early therefore still add load while slower ones are still measuring.
        // An InterruptedException raised in this block leads to preTearDownForce, and teardown
        // still goes ahead.
        try {
            // Warmdown phase
            while (control.warmdownShouldWait) {
                blackHole.consume(benchmarkState.latencyBaseline(normalState));
            }
            // preTearDown is reached only after warmdown ends, so no more benchmark calls from
            // this thread follow it in this iteration.
            control.preTearDown();
        } catch (InterruptedException e) {
            control.preTearDownForce();
        }

        // Clean up blackholes after iteration end
        if (blackHole.readyIteration) {
            // Clearing the flag here means the next iteration's setup step calls clearSinks again
            // before any call is consumed.
            blackHole.readyIteration = false;
        }

        // Tear down normalState after the last iteration
        if (control.isLastIteration()) {
            // Spins on a compareAndSet of tearTrialMutex from 0 to 1, so that only one thread at a
            // time checks readyTrial and calls down(). Without it, two threads ending their last
            // iteration together could both see readyTrial as true and both call down().
            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
                // Thread.interrupted reports the interrupt and also clears the status. A thread
                // interrupted while it waits for the mutex therefore stops spinning and throws
                // InterruptedException, instead of waiting on.
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }
            // Checking readyTrial under the mutex limits down() to one run per trial, even though
            // every thread reaches this point on its last iteration. The first thread in tears
            // down and clears the flag; later threads see false and skip.
            try {
                if (normalState.readyTrial) {
                    normalState.down();
                    normalState.readyTrial = false;
                }
            } finally {
                // Releasing in finally frees the mutex even when down() throws. Otherwise the
                // threads waiting in the spin loop above would never get past it.
                NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }
        }

        // Ask normalState to tear down fully
        if (control.isLastIteration()) {
            // This block takes the same mutex again. The block above has already cleared
            // readyTrial on this thread or another, so the check here finds it false unless some
            // thread set it again in between. The block then drops the shared and per-instance
            // references.
            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }
            try {
                if (normalState.readyTrial) {
                    normalState.down();
                    normalState.readyTrial = false;
                }
            } finally {
                NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }

            // Nulling the static under the class lock pairs with tryInitNormalState, which reads
            // and builds it under the same lock. The next trial therefore builds a new NormalState
            // and runs up() on it.
            synchronized (this.getClass()) {
                sharedNormalState = null;
            }
            // With both references null, the next trial on this instance builds a new black hole
            // and a new benchmark object instead of reusing these.
            sharedBenchmarkState = null;
            sharedBlackHole = null;
        }

        // Wrap measurement results to Result class
        Collection<Result> results = new ArrayList<>();
        // A null timeUnit in control falls back to nanoseconds, the unit of the System.nanoTime
        // stamps taken by the loop.
        TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
        // ThroughputResult is built from the call count and the measured time, so the score is
        // operations per unit of tu. For example, 2,000,000 calls measured over one second, with
        // tu set to SECONDS, give 2,000,000 ops/s.
        results.add(new ThroughputResult(ResultRole.PRIMARY, "latencyBaseline",
                raw.getOperations(), raw.getTime(), tu));
        return results;
    }

    /**
     * Counts latencyBaseline calls between two nanoTime stamps until control sets isDone. Because
     * it is a do-while, at least one call is made even if isDone is already set on entry, so the
     * recorded count is at least 1. DONT_INLINE is a well-known JMH annotation that keeps this
     * method compiled separately from its caller.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyBaseline_Throughput_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh normalState, Log4j1AsyncAppenderBenchmark_1_jmh benchmarkState, BlackHole_1_jmh blackHole) throws Throwable {
        // Counting in a local avoids a field write on every call; the total is copied into result
        // once, after the loop ends.
        long operations = 0;
        long realTime = 0;

        // The start stamp is taken just before the first call and the stop stamp just after isDone
        // is seen. The span therefore includes the per-call loop cost (the increment and the
        // isDone read) as well as the calls.
        result.startTime = System.nanoTime();
        do {
            blackHole.consume(benchmarkState.latencyBaseline(normalState));
            operations++;
        } while (!control.isDone);
        result.stopTime = System.nanoTime();

        result.realTime = realTime;
        result.operations = operations;
    }

    /**
     * Follows the same phase sequence and teardown as the throughput mode; only the wrapping at
     * the end differs. AverageTimeResult turns the same call count and time into time per call.
     */
    public Collection<? extends org.openjdk.jmh.logic.results.Result> latencyBaseline_AverageTime(final org.openjdk.jmh.logic.InfraControl control, final org.openjdk.jmh.logic.ThreadControl threadControl) throws Throwable {
        if (threadControl.subgroup != 0) {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }

        // All four mode methods get their states through the same three helpers. While a trial
        // lasts, every mode on this instance therefore works on the same black hole and benchmark
        // objects and on the one shared NormalState.
        final BlackHole_1_jmh blackHole = _jmh_tryInit_BlackHole(control);
        final Log4j1AsyncAppenderBenchmark_1_jmh benchmarkState = tryInitBenchmark(control);
        final NormalState_1_jmh normalState = tryInitNormalState(control);

        control.preSetup();

        if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
        }

        // Warmup phase
        control.announceWarmupReady();
        // As in every mode except single shot, warmup calls are not timed; only the span inside
        // the measurement method goes into the average.
        while (control.warmupShouldWait) {
            blackHole.consume(benchmarkState.latencyBaseline(normalState));
        }

        // Main phase: actually measuring everything.
        final RawResults raw = new RawResults(1);
        // raw is created just for this iteration, and only the measurement method writes to it.
        // Its count and stamps are the only figures that reach the result.
        latencyBaseline_AverageTime_measurementLoop(control, raw, normalState, benchmarkState, blackHole);

        // Tell the main thread we are done.
        control.announceWarmdownReady();

        // If an interrupt arrives here, preTearDownForce is called in place of preTearDown. The
        // method still goes on to its own teardown and returns the numbers already measured.
        try {
            // Warmdown phase
            while (control.warmdownShouldWait) {
                blackHole.consume(benchmarkState.latencyBaseline(normalState));
            }
            control.preTearDown();
        } catch (InterruptedException e) {
            control.preTearDownForce();
        }

        // Clean up blackholes after iteration end
        if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
        }

        // Tear down normalState after the last iteration
        if (control.isLastIteration()) {
            // The trial teardown here matches the throughput mode's: on the last iteration, one
            // thread at a time passes the tearTrialMutex CAS and runs down() only if readyTrial is
            // still set.
            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }
            try {
                if (normalState.readyTrial) {
                    normalState.down();
                    normalState.readyTrial = false;
                }
            } finally {
                NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }
        }

        // Ask normalState to tear down fully
        if (control.isLastIteration()) {
            // Once this block ends, sharedNormalState is null. A mode method that runs again on
            // any instance therefore rebuilds the NormalState and sets it up again through
            // tryInitNormalState.
            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }
            try {
                if (normalState.readyTrial) {
                    normalState.down();
                    normalState.readyTrial = false;
                }
            } finally {
                NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }

            // Only the static field needs the class lock, because it is the one reference shared
            // across instances; the two instance fields below are nulled without a lock.
            synchronized (this.getClass()) {
                sharedNormalState = null;
            }
            sharedBenchmarkState = null;
            sharedBlackHole = null;
        }

        // Wrap measurement results to Result class
        Collection<Result> results = new ArrayList<>();
        TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
        // The average is the measured time divided by the call count. For example, 1,000,000,000
        // ns over 2,000,000 calls gives 500 ns per call when tu is NANOSECONDS.
        results.add(new AverageTimeResult(ResultRole.PRIMARY, "latencyBaseline",
                raw.getOperations(), raw.getTime(), tu));
        return results;
    }

    /**
     * The same counting loop as the throughput one, kept as its own DONT_INLINE method. Each
     * mode's loop is thus compiled from its own call site and profile.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyBaseline_AverageTime_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh normalState, Log4j1AsyncAppenderBenchmark_1_jmh benchmarkState, BlackHole_1_jmh blackHole) throws Throwable {
        long operations = 0;
        long realTime = 0;

        result.startTime = System.nanoTime();
        do {
            blackHole.consume(benchmarkState.latencyBaseline(normalState));
            operations++;
        } while (!control.isDone);
        result.stopTime = System.nanoTime();

        result.realTime = realTime;
        result.operations = operations;
    }

    /**
     * Runs one sampled-time iteration. Instead of counting calls, it times a pseudo-randomly
     * chosen subset of single calls with nanoTime and returns their spread of durations as a
     * SampleTimeResult. Setup, warmup, warmdown and teardown follow the same sequence as in the
     * counting modes.
     */
    public Collection<? extends org.openjdk.jmh.logic.results.Result> latencyBaseline_SampleTime(final org.openjdk.jmh.logic.InfraControl control, final org.openjdk.jmh.logic.ThreadControl threadControl) throws Throwable {
        if (threadControl.subgroup != 0) {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }

        final BlackHole_1_jmh blackHole = _jmh_tryInit_BlackHole(control);
        final Log4j1AsyncAppenderBenchmark_1_jmh benchmarkState = tryInitBenchmark(control);
        final NormalState_1_jmh normalState = tryInitNormalState(control);

        control.preSetup();

        if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
        }

        // Warmup phase
        control.announceWarmupReady();
        while (control.warmupShouldWait) {
            blackHole.consume(benchmarkState.latencyBaseline(normalState));
        }

        // Main phase: actually measuring everything.
        int targetSamples = (int)(control.getDuration(TimeUnit.MILLISECONDS) * 20); // at max, 20 timer probes per ms
        // Collects one entry per timed call, in nanoseconds. The sampling loop may call half() on
        // it, and the buffer as a whole becomes the result.
        final SampleBuffer buffer = new SampleBuffer();
        // The loop reads and raises the instance field startRndMask, so the sampling rate one
        // iteration ends with carries into the next on this instance.
        latencyBaseline_SampleTime_measurementLoop(control, buffer, targetSamples, normalState, benchmarkState, blackHole);

        // Tell the main thread we are done.
        control.announceWarmdownReady();

        // Warmdown calls are never sampled; they only keep this thread busy until control releases
        // it, after which the buffer is no longer changed.
        try {
            // Warmdown phase
            while (control.warmdownShouldWait) {
                blackHole.consume(benchmarkState.latencyBaseline(normalState));
            }
            control.preTearDown();
        } catch (InterruptedException e) {
            control.preTearDownForce();
        }

        // Clean up blackholes after iteration end
        if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
        }

        // Tear down normalState after the last iteration
        if (control.isLastIteration()) {
            // Runs the same last-iteration teardown as the counting modes. Sampling leaves
            // NormalState untouched, so down() runs at most once per trial here too.
            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }
            try {
                if (normalState.readyTrial) {
                    normalState.down();
                    normalState.readyTrial = false;
                }
            } finally {
                NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }
        }

        // Ask normalState to tear down fully
        if (control.isLastIteration()) {
            // Clears the shared and per-instance references after the mutex-guarded check, as the
            // other modes do, so that later calls start from new objects.
            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }
            try {
                if (normalState.readyTrial) {
                    normalState.down();
                    normalState.readyTrial = false;
                }
            } finally {
                NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }

            synchronized (this.getClass()) {
                sharedNormalState = null;
            }
            sharedBenchmarkState = null;
            sharedBlackHole = null;
        }

        // Wrap measurement results to Result class
        Collection<Result> results = new ArrayList<>();
        // Each sample is a nanoTime difference, so tu only sets the unit the results are shown in;
        // a null timeUnit again means nanoseconds.
        TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
        // The SampleTimeResult takes the whole buffer rather than a count and a time, so
        // everything the loop added after its last half() call goes into the result.
        results.add(new SampleTimeResult(ResultRole.PRIMARY, "latencyBaseline", buffer, tu));
        return results;
    }

    /**
     * On each pass it draws a pseudo-random number, and if that number's masked bits are all zero
     * it times the call and adds the duration to buffer. Once more than targetSamples samples have
     * been taken since the last thinning step, buffer.half() is called and the mask gains one low
     * bit, which halves the share of calls that are timed. Calls that are not picked make no timer
     * reads at all.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyBaseline_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples, NormalState_1_jmh normalState, Log4j1AsyncAppenderBenchmark_1_jmh benchmarkState, BlackHole_1_jmh blackHole) throws Throwable {
        long realTime = 0;
        // Seeds the generator from the low 32 bits of nanoTime, so the pick pattern starts at a
        // different point in its cycle each iteration.
        int rnd = (int) System.nanoTime();
        // Starts from the sparsest mask an earlier iteration on this instance reached. On the
        // first iteration it is 0, and every call is timed.
        int rndMask = startRndMask;

        long time = 0;
        // Counts the samples taken since the loop started or since the last thinning step,
        // whichever is later.
        int currentStride = 0;

        do {
            // A linear congruential step modulo 2^32, carried out through int overflow. The
            // multiplier is 1 mod 4 and the increment is odd, so the low k bits run through all
            // 2^k values before repeating. A mask of k low one-bits therefore picks exactly one
            // pass in every 2^k; for example, mask 3 picks every fourth call.
            rnd = (rnd * 1664525 + 1013904223);
            // With rndMask 0 the test is always true. With 1 it holds when the low bit is 0, which
            // is every other pass. With 7 it holds on every eighth pass.
            boolean sample = (rnd & rndMask) == 0;

            // The clock is read only for picked calls, so the other calls carry no timer overhead
            // in their loop pass.
            if (sample) {
                time = System.nanoTime();
            }

            // The timed span covers consume as well as latencyBaseline, because the stop stamp is
            // taken only after consume returns.
            blackHole.consume(benchmarkState.latencyBaseline(normalState));

            if (sample) {
                // Each entry is the elapsed nanoseconds of one picked call, including its consume.
                buffer.add(System.nanoTime() - time);

                // Because of the post-increment, the comparison uses the count from before this
                // sample, so the step fires when the counter already stands at targetSamples + 1.
                // With targetSamples at 20,000, that is the 20,002nd sample since the last reset.
                // The counter then restarts at 0.
                if (currentStride++ > targetSamples) {
                    buffer.half();
                    currentStride = 0;
                    // Shifting left and adding 1 appends a one bit, so 0 becomes 1, 1 becomes 3
                    // and 3 becomes 7. Each step halves the share of passes that pass the test
                    // above.
                    rndMask = (rndMask << 1) + 1;
                }
            }

        } while (!control.isDone);
        // Every mask has the form 2^k - 1, so max keeps whichever has more bits. The sparser rate
        // then becomes the starting point for the next iteration on this instance.
        startRndMask = Math.max(startRndMask, rndMask);
    }

    /**
     * Runs one single-shot iteration. There are no warmup or warmdown loops; the method times one
     * batch of control.batchSize calls as a single span and reports it as a SingleShotResult.
     * preTearDown is called directly, without a preTearDownForce fallback, so an
     * InterruptedException from it leaves the method. Unlike the other mode methods, this one is
     * itself marked DONT_INLINE.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public Collection<? extends org.openjdk.jmh.logic.results.Result> latencyBaseline_SingleShotTime(final org.openjdk.jmh.logic.InfraControl control, final org.openjdk.jmh.logic.ThreadControl threadControl) throws Throwable {
        // The same subgroup-0 requirement as the other modes, checked before any state is touched.
        if (threadControl.subgroup != 0) {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }

        final BlackHole_1_jmh blackHole = _jmh_tryInit_BlackHole(control);
        final Log4j1AsyncAppenderBenchmark_1_jmh benchmarkState = tryInitBenchmark(control);
        final NormalState_1_jmh normalState = tryInitNormalState(control);

        control.preSetup();

        // clearSinks still runs at the start of each single-shot iteration, because the black hole
        // is shared with the other modes on this instance.
        if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
        }

        // Don't do warmup

        // Main phase: actually measuring everything.
        final RawResults raw = new RawResults(1);
        // The stub writes only start and stop stamps into raw, with no call count, because the
        // single-shot result is built from time alone.
        latencyBaseline_SingleShotTime_measurementStub(control, raw, normalState, benchmarkState, blackHole);

        // Do not wait for warmdowns

        control.preTearDown();

        // Clean up blackholes after iteration end
        if (blackHole.readyIteration) {
            // Cleared after preTearDown, so the next iteration on this instance clears the sinks
            // again before its batch starts.
            blackHole.readyIteration = false;
        }

        // Tear down normalState after the last iteration
        if (control.isLastIteration()) {
            // Single-shot iterations run the same mutex-guarded teardown of NormalState on the
            // last iteration, so down() follows the final batch once per trial.
            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }
            try {
                if (normalState.readyTrial) {
                    normalState.down();
                    normalState.readyTrial = false;
                }
            } finally {
                NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }
        }

        // Ask normalState to tear down fully
        if (control.isLastIteration()) {
            // The second guarded block finds readyTrial already cleared unless another thread set
            // it in between; it then drops the references below.
            while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }
            try {
                if (normalState.readyTrial) {
                    normalState.down();
                    normalState.readyTrial = false;
                }
            } finally {
                NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }

            // Nulled under the class lock, like the other modes do, so that a later
            // tryInitNormalState builds a new NormalState.
            synchronized (this.getClass()) {
                sharedNormalState = null;
            }
            sharedBenchmarkState = null;
            sharedBlackHole = null;
        }

        // Wrap measurement results to Result class
        Collection<Result> results = new ArrayList<>();
        // Here too a null timeUnit falls back to nanoseconds.
        TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
        // The score is the whole batch's time converted to tu, not a time per call. For example, a
        // batch of 10 calls taking 5,000,000 ns reports 5 when tu is MILLISECONDS.
        results.add(new SingleShotResult(ResultRole.PRIMARY, "latencyBaseline", raw.getTime(), tu));
        return results;
    }

    /**
     * Makes up to control.batchSize calls between two nanoTime stamps, checking
     * control.volatileSpoiler before each call and returning at once when it is set. A batchSize
     * of 0 or less makes no calls, so the stop stamp follows the start stamp almost at once.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyBaseline_SingleShotTime_measurementStub(InfraControl control, RawResults result, NormalState_1_jmh normalState, Log4j1AsyncAppenderBenchmark_1_jmh benchmarkState, BlackHole_1_jmh blackHole) throws Throwable {
        long realTime = 0;

        result.startTime = System.nanoTime();
        // batchSize is read from control once, so the loop bound stays fixed for the whole batch.
        int batchSize = control.batchSize;
        for (int b = 0; b < batchSize; b++) {
            // Checked before every call, so once the flag is set no further call starts.
            if (control.volatileSpoiler) return;
            blackHole.consume(benchmarkState.latencyBaseline(normalState));
        }
        result.stopTime = System.nanoTime();

        result.realTime = realTime;
    }

    /**
     * Returns the one NormalState shared by all instances, creating it on first use and calling
     * up() once per trial. Both steps run under the class lock, so threads arriving together can
     * neither build two objects nor run up() twice. If up() throws, readyTrial stays false and the
     * next caller tries setup again. The flag is cleared only by the last-iteration teardown.
     */
    NormalState_1_jmh tryInitNormalState(org.openjdk.jmh.logic.InfraControl control) throws Throwable {
        synchronized (this.getClass()) {
            if (sharedNormalState == null) {
                sharedNormalState = new NormalState_1_jmh();
            }
            // readyTrial, not the null check, decides whether up() runs. A NormalState object that
            // was torn down but not yet dropped would get up() called on it again.
            if (!sharedNormalState.readyTrial) {
                sharedNormalState.up();
                sharedNormalState.readyTrial = true;
            }
        }
        return sharedNormalState;
    }

    /**
     * Creates this instance's black hole on first call and marks it ready for the trial. No lock
     * is taken, so it relies on each instance being used by one thread at a time. Later calls
     * return the same object until the last-iteration teardown nulls the field.
     */
    BlackHole_1_jmh _jmh_tryInit_BlackHole(org.openjdk.jmh.logic.InfraControl control) throws Throwable {

        if (sharedBlackHole == null) {
            BlackHole_1_jmh s = new BlackHole_1_jmh();
            // The black hole has no setup method to run, so it is marked ready for the trial as
            // soon as it is built, before it is published in the field.
            s.readyTrial = true;
            sharedBlackHole = s;
        }
        return sharedBlackHole;
    }

    /**
     * Follows the same lazy, lock-free pattern as the black hole. The benchmark object is built
     * with its no-argument constructor and marked readyTrial; no setup method is called on it
     * here.
     */
    Log4j1AsyncAppenderBenchmark_1_jmh tryInitBenchmark(InfraControl control) throws Throwable {
        if (sharedBenchmarkState == null) {
            Log4j1AsyncAppenderBenchmark_1_jmh s = new Log4j1AsyncAppenderBenchmark_1_jmh();
            s.readyTrial = true;
            sharedBenchmarkState = s;
        }
        return sharedBenchmarkState;
    }

    /**
     * Sits between BlackHole and BlackHoleFields in the class chain and adds 256 booleans, 16 rows
     * of 16, that nothing reads. Where superclass fields are laid out first, they space the black
     * hole's own fields away from the flags declared in BlackHoleFields.
     */
    static class BlackHoleLeftPadding extends org.openjdk.jmh.logic.BlackHole {
        private boolean pad1_0;
        private boolean pad1_0_1;
        private boolean pad1_0_2;
        private boolean pad1_0_3;
        private boolean pad1_0_4;
        private boolean pad1_0_5;
        private boolean pad1_0_6;
        private boolean pad1_0_7;
        private boolean pad1_0_8;
        private boolean pad1_0_9;
        private boolean pad1_0_10;
        private boolean pad1_0_11;
        private boolean pad1_0_12;
        private boolean pad1_0_13;
        private boolean pad1_0_14;
        private boolean pad1_0_15;

        private boolean pad1_1;
        private boolean pad1_1_1;
        private boolean pad1_1_2;
        private boolean pad1_1_3;
        private boolean pad1_1_4;
        private boolean pad1_1_5;
        private boolean pad1_1_6;
        private boolean pad1_1_7;
        private boolean pad1_1_8;
        private boolean pad1_1_9;
        private boolean pad1_1_10;
        private boolean pad1_1_11;
        private boolean pad1_1_12;
        private boolean pad1_1_13;
        private boolean pad1_1_14;
        private boolean pad1_1_15;

        private boolean pad1_2;
        private boolean pad1_2_1;
        private boolean pad1_2_2;
        private boolean pad1_2_3;
        private boolean pad1_2_4;
        private boolean pad1_2_5;
        private boolean pad1_2_6;
        private boolean pad1_2_7;
        private boolean pad1_2_8;
        private boolean pad1_2_9;
        private boolean pad1_2_10;
        private boolean pad1_2_11;
        private boolean pad1_2_12;
        private boolean pad1_2_13;
        private boolean pad1_2_14;
        private boolean pad1_2_15;

        private boolean pad1_3;
        private boolean pad1_3_1;
        private boolean pad1_3_2;
        private boolean pad1_3_3;
        private boolean pad1_3_4;
        private boolean pad1_3_5;
        private boolean pad1_3_6;
        private boolean pad1_3_7;
        private boolean pad1_3_8;
        private boolean pad1_3_9;
        private boolean pad1_3_10;
        private boolean pad1_3_11;
        private boolean pad1_3_12;
        private boolean pad1_3_13;
        private boolean pad1_3_14;
        private boolean pad1_3_15;

        private boolean pad1_4;
        private boolean pad1_4_1;
        private boolean pad1_4_2;
        private boolean pad1_4_3;
        private boolean pad1_4_4;
        private boolean pad1_4_5;
        private boolean pad1_4_6;
        private boolean pad1_4_7;
        private boolean pad1_4_8;
        private boolean pad1_4_9;
        private boolean pad1_4_10;
        private boolean pad1_4_11;
        private boolean pad1_4_12;
        private boolean pad1_4_13;
        private boolean pad1_4_14;
        private boolean pad1_4_15;

        private boolean pad1_5;
        private boolean pad1_5_1;
        private boolean pad1_5_2;
        private boolean pad1_5_3;
        private boolean pad1_5_4;
        private boolean pad1_5_5;
        private boolean pad1_5_6;
        private boolean pad1_5_7;
        private boolean pad1_5_8;
        private boolean pad1_5_9;
        private boolean pad1_5_10;
        private boolean pad1_5_11;
        private boolean pad1_5_12;
        private boolean pad1_5_13;
        private boolean pad1_5_14;
        private boolean pad1_5_15;

        private boolean pad1_6;
        private boolean pad1_6_1;
        private boolean pad1_6_2;
        private boolean pad1_6_3;
        private boolean pad1_6_4;
        private boolean pad1_6_5;
        private boolean pad1_6_6;
        private boolean pad1_6_7;
        private boolean pad1_6_8;
        private boolean pad1_6_9;
        private boolean pad1_6_10;
        private boolean pad1_6_11;
        private boolean pad1_6_12;
        private boolean pad1_6_13;
        private boolean pad1_6_14;
        private boolean pad1_6_15;

        private boolean pad1_7;
        private boolean pad1_7_1;
        private boolean pad1_7_2;
        private boolean pad1_7_3;
        private boolean pad1_7_4;
        private boolean pad1_7_5;
        private boolean pad1_7_6;
        private boolean pad1_7_7;
        private boolean pad1_7_8;
        private boolean pad1_7_9;
        private boolean pad1_7_10;
        private boolean pad1_7_11;
        private boolean pad1_7_12;
        private boolean pad1_7_13;
        private boolean pad1_7_14;
        private boolean pad1_7_15;

        private boolean pad1_8;
        private boolean pad1_8_1;
        private boolean pad1_8_2;
        private boolean pad1_8_3;
        private boolean pad1_8_4;
        private boolean pad1_8_5;
        private boolean pad1_8_6;
        private boolean pad1_8_7;
        private boolean pad1_8_8;
        private boolean pad1_8_9;
        private boolean pad1_8_10;
        private boolean pad1_8_11;
        private boolean pad1_8_12;
        private boolean pad1_8_13;
        private boolean pad1_8_14;
        private boolean pad1_8_15;

        private boolean pad1_9;
        private boolean pad1_9_1;
        private boolean pad1_9_2;
        private boolean pad1_9_3;
        private boolean pad1_9_4;
        private boolean pad1_9_5;
        private boolean pad1_9_6;
        private boolean pad1_9_7;
        private boolean pad1_9_8;
        private boolean pad1_9_9;
        private boolean pad1_9_10;
        private boolean pad1_9_11;
        private boolean pad1_9_12;
        private boolean pad1_9_13;
        private boolean pad1_9_14;
        private boolean pad1_9_15;

        private boolean pad1_10;
        private boolean pad1_10_1;
        private boolean pad1_10_2;
        private boolean pad1_10_3;
        private boolean pad1_10_4;
        private boolean pad1_10_5;
        private boolean pad1_10_6;
        private boolean pad1_10_7;
        private boolean pad1_10_8;
        private boolean pad1_10_9;
        private boolean pad1_10_10;
        private boolean pad1_10_11;
        private boolean pad1_10_12;
        private boolean pad1_10_13;
        private boolean pad1_10_14;
        private boolean pad1_10_15;

        private boolean pad1_11;
        private boolean pad1_11_1;
        private boolean pad1_11_2;
        private boolean pad1_11_3;
        private boolean pad1_11_4;
        private boolean pad1_11_5;
        private boolean pad1_11_6;
        private boolean pad1_11_7;
        private boolean pad1_11_8;
        private boolean pad1_11_9;
        private boolean pad1_11_10;
        private boolean pad1_11_11;
        private boolean pad1_11_12;
        private boolean pad1_11_13;
        private boolean pad1_11_14;
        private boolean pad1_11_15;

        private boolean pad1_12;
        private boolean pad1_12_1;
        private boolean pad1_12_2;
        private boolean pad1_12_3;
        private boolean pad1_12_4;
        private boolean pad1_12_5;
        private boolean pad1_12_6;
        private boolean pad1_12_7;
        private boolean pad1_12_8;
        private boolean pad1_12_9;
        private boolean pad1_12_10;
        private boolean pad1_12_11;
        private boolean pad1_12_12;
        private boolean pad1_12_13;
        private boolean pad1_12_14;
        private boolean pad1_12_15;

        private boolean pad1_13;
        private boolean pad1_13_1;
        private boolean pad1_13_2;
        private boolean pad1_13_3;
        private boolean pad1_13_4;
        private boolean pad1_13_5;
        private boolean pad1_13_6;
        private boolean pad1_13_7;
        private boolean pad1_13_8;
        private boolean pad1_13_9;
        private boolean pad1_13_10;
        private boolean pad1_13_11;
        private boolean pad1_13_12;
        private boolean pad1_13_13;
        private boolean pad1_13_14;
        private boolean pad1_13_15;

        private boolean pad1_14;
        private boolean pad1_14_1;
        private boolean pad1_14_2;
        private boolean pad1_14_3;
        private boolean pad1_14_4;
        private boolean pad1_14_5;
        private boolean pad1_14_6;
        private boolean pad1_14_7;
        private boolean pad1_14_8;
        private boolean pad1_14_9;
        private boolean pad1_14_10;
        private boolean pad1_14_11;
        private boolean pad1_14_12;
        private boolean pad1_14_13;
        private boolean pad1_14_14;
        private boolean pad1_14_15;

        private boolean pad1_15;
        private boolean pad1_15_1;
        private boolean pad1_15_2;
        private boolean pad1_15_3;
        private boolean pad1_15_4;
        private boolean pad1_15_5;
        private boolean pad1_15_6;
        private boolean pad1_15_7;
        private boolean pad1_15_8;
        private boolean pad1_15_9;
        private boolean pad1_15_10;
        private boolean pad1_15_11;
        private boolean pad1_15_12;
        private boolean pad1_15_13;
        private boolean pad1_15_14;
        private boolean pad1_15_15;

    }

    /**
     * Lifecycle flags for the black hole object. For each of the trial, iteration and invocation
     * levels there is a setup mutex and a teardown mutex, plus three plain ready flags. Each mutex
     * is a volatile int holding 0 or 1, and it has a static AtomicIntegerFieldUpdater that can
     * flip it with compareAndSet.
     */
    static class BlackHoleFields extends BlackHoleLeftPadding {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;

        /**
         * AtomicIntegerFieldUpdater.newUpdater requires the named field to be a volatile int
         * declared in the given class, which is why every mutex is declared volatile int. If the
         * string and the field name drift apart, the class fails to initialize.
         */
        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater setupTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BlackHoleFields.class, "setupTrialMutex");
        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater tearTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BlackHoleFields.class, "tearTrialMutex");
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;

        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater setupIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BlackHoleFields.class, "setupIterationMutex");
        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater tearIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BlackHoleFields.class, "tearIterationMutex");
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;

        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater setupInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BlackHoleFields.class, "setupInvocationMutex");
        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater tearInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BlackHoleFields.class, "tearInvocationMutex");
        /**
         * Plain booleans. readyIteration is set before warmup and cleared after warmdown by the
         * same mode call, on the thread that owns this instance.
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;

    }

    /**
     * Adds another 256 unread booleans after the flags, so data placed just after a black hole
     * object in memory is less likely to share a cache line with its mutex and ready fields.
     */
    static class BlackHoleRightPadding extends BlackHoleFields {
        private boolean pad3_0;
        private boolean pad3_0_1;
        private boolean pad3_0_2;
        private boolean pad3_0_3;
        private boolean pad3_0_4;
        private boolean pad3_0_5;
        private boolean pad3_0_6;
        private boolean pad3_0_7;
        private boolean pad3_0_8;
        private boolean pad3_0_9;
        private boolean pad3_0_10;
        private boolean pad3_0_11;
        private boolean pad3_0_12;
        private boolean pad3_0_13;
        private boolean pad3_0_14;
        private boolean pad3_0_15;

        private boolean pad3_1;
        private boolean pad3_1_1;
        private boolean pad3_1_2;
        private boolean pad3_1_3;
        private boolean pad3_1_4;
        private boolean pad3_1_5;
        private boolean pad3_1_6;
        private boolean pad3_1_7;
        private boolean pad3_1_8;
        private boolean pad3_1_9;
        private boolean pad3_1_10;
        private boolean pad3_1_11;
        private boolean pad3_1_12;
        private boolean pad3_1_13;
        private boolean pad3_1_14;
        private boolean pad3_1_15;

        private boolean pad3_2;
        private boolean pad3_2_1;
        private boolean pad3_2_2;
        private boolean pad3_2_3;
        private boolean pad3_2_4;
        private boolean pad3_2_5;
        private boolean pad3_2_6;
        private boolean pad3_2_7;
        private boolean pad3_2_8;
        private boolean pad3_2_9;
        private boolean pad3_2_10;
        private boolean pad3_2_11;
        private boolean pad3_2_12;
        private boolean pad3_2_13;
        private boolean pad3_2_14;
        private boolean pad3_2_15;

        private boolean pad3_3;
        private boolean pad3_3_1;
        private boolean pad3_3_2;
        private boolean pad3_3_3;
        private boolean pad3_3_4;
        private boolean pad3_3_5;
        private boolean pad3_3_6;
        private boolean pad3_3_7;
        private boolean pad3_3_8;
        private boolean pad3_3_9;
        private boolean pad3_3_10;
        private boolean pad3_3_11;
        private boolean pad3_3_12;
        private boolean pad3_3_13;
        private boolean pad3_3_14;
        private boolean pad3_3_15;

        private boolean pad3_4;
        private boolean pad3_4_1;
        private boolean pad3_4_2;
        private boolean pad3_4_3;
        private boolean pad3_4_4;
        private boolean pad3_4_5;
        private boolean pad3_4_6;
        private boolean pad3_4_7;
        private boolean pad3_4_8;
        private boolean pad3_4_9;
        private boolean pad3_4_10;
        private boolean pad3_4_11;
        private boolean pad3_4_12;
        private boolean pad3_4_13;
        private boolean pad3_4_14;
        private boolean pad3_4_15;

        private boolean pad3_5;
        private boolean pad3_5_1;
        private boolean pad3_5_2;
        private boolean pad3_5_3;
        private boolean pad3_5_4;
        private boolean pad3_5_5;
        private boolean pad3_5_6;
        private boolean pad3_5_7;
        private boolean pad3_5_8;
        private boolean pad3_5_9;
        private boolean pad3_5_10;
        private boolean pad3_5_11;
        private boolean pad3_5_12;
        private boolean pad3_5_13;
        private boolean pad3_5_14;
        private boolean pad3_5_15;

        private boolean pad3_6;
        private boolean pad3_6_1;
        private boolean pad3_6_2;
        private boolean pad3_6_3;
        private boolean pad3_6_4;
        private boolean pad3_6_5;
        private boolean pad3_6_6;
        private boolean pad3_6_7;
        private boolean pad3_6_8;
        private boolean pad3_6_9;
        private boolean pad3_6_10;
        private boolean pad3_6_11;
        private boolean pad3_6_12;
        private boolean pad3_6_13;
        private boolean pad3_6_14;
        private boolean pad3_6_15;

        private boolean pad3_7;
        private boolean pad3_7_1;
        private boolean pad3_7_2;
        private boolean pad3_7_3;
        private boolean pad3_7_4;
        private boolean pad3_7_5;
        private boolean pad3_7_6;
        private boolean pad3_7_7;
        private boolean pad3_7_8;
        private boolean pad3_7_9;
        private boolean pad3_7_10;
        private boolean pad3_7_11;
        private boolean pad3_7_12;
        private boolean pad3_7_13;
        private boolean pad3_7_14;
        private boolean pad3_7_15;

        private boolean pad3_8;
        private boolean pad3_8_1;
        private boolean pad3_8_2;
        private boolean pad3_8_3;
        private boolean pad3_8_4;
        private boolean pad3_8_5;
        private boolean pad3_8_6;
        private boolean pad3_8_7;
        private boolean pad3_8_8;
        private boolean pad3_8_9;
        private boolean pad3_8_10;
        private boolean pad3_8_11;
        private boolean pad3_8_12;
        private boolean pad3_8_13;
        private boolean pad3_8_14;
        private boolean pad3_8_15;

        private boolean pad3_9;
        private boolean pad3_9_1;
        private boolean pad3_9_2;
        private boolean pad3_9_3;
        private boolean pad3_9_4;
        private boolean pad3_9_5;
        private boolean pad3_9_6;
        private boolean pad3_9_7;
        private boolean pad3_9_8;
        private boolean pad3_9_9;
        private boolean pad3_9_10;
        private boolean pad3_9_11;
        private boolean pad3_9_12;
        private boolean pad3_9_13;
        private boolean pad3_9_14;
        private boolean pad3_9_15;

        private boolean pad3_10;
        private boolean pad3_10_1;
        private boolean pad3_10_2;
        private boolean pad3_10_3;
        private boolean pad3_10_4;
        private boolean pad3_10_5;
        private boolean pad3_10_6;
        private boolean pad3_10_7;
        private boolean pad3_10_8;
        private boolean pad3_10_9;
        private boolean pad3_10_10;
        private boolean pad3_10_11;
        private boolean pad3_10_12;
        private boolean pad3_10_13;
        private boolean pad3_10_14;
        private boolean pad3_10_15;

        private boolean pad3_11;
        private boolean pad3_11_1;
        private boolean pad3_11_2;
        private boolean pad3_11_3;
        private boolean pad3_11_4;
        private boolean pad3_11_5;
        private boolean pad3_11_6;
        private boolean pad3_11_7;
        private boolean pad3_11_8;
        private boolean pad3_11_9;
        private boolean pad3_11_10;
        private boolean pad3_11_11;
        private boolean pad3_11_12;
        private boolean pad3_11_13;
        private boolean pad3_11_14;
        private boolean pad3_11_15;

        private boolean pad3_12;
        private boolean pad3_12_1;
        private boolean pad3_12_2;
        private boolean pad3_12_3;
        private boolean pad3_12_4;
        private boolean pad3_12_5;
        private boolean pad3_12_6;
        private boolean pad3_12_7;
        private boolean pad3_12_8;
        private boolean pad3_12_9;
        private boolean pad3_12_10;
        private boolean pad3_12_11;
        private boolean pad3_12_12;
        private boolean pad3_12_13;
        private boolean pad3_12_14;
        private boolean pad3_12_15;

        private boolean pad3_13;
        private boolean pad3_13_1;
        private boolean pad3_13_2;
        private boolean pad3_13_3;
        private boolean pad3_13_4;
        private boolean pad3_13_5;
        private boolean pad3_13_6;
        private boolean pad3_13_7;
        private boolean pad3_13_8;
        private boolean pad3_13_9;
        private boolean pad3_13_10;
        private boolean pad3_13_11;
        private boolean pad3_13_12;
        private boolean pad3_13_13;
        private boolean pad3_13_14;
        private boolean pad3_13_15;

        private boolean pad3_14;
        private boolean pad3_14_1;
        private boolean pad3_14_2;
        private boolean pad3_14_3;
        private boolean pad3_14_4;
        private boolean pad3_14_5;
        private boolean pad3_14_6;
        private boolean pad3_14_7;
        private boolean pad3_14_8;
        private boolean pad3_14_9;
        private boolean pad3_14_10;
        private boolean pad3_14_11;
        private boolean pad3_14_12;
        private boolean pad3_14_13;
        private boolean pad3_14_14;
        private boolean pad3_14_15;

        private boolean pad3_15;
        private boolean pad3_15_1;
        private boolean pad3_15_2;
        private boolean pad3_15_3;
        private boolean pad3_15_4;
        private boolean pad3_15_5;
        private boolean pad3_15_6;
        private boolean pad3_15_7;
        private boolean pad3_15_8;
        private boolean pad3_15_9;
        private boolean pad3_15_10;
        private boolean pad3_15_11;
        private boolean pad3_15_12;
        private boolean pad3_15_13;
        private boolean pad3_15_14;
        private boolean pad3_15_15;

    }

    /**
     * The concrete black hole type that _jmh_tryInit_BlackHole instantiates. It is final and adds
     * nothing beyond the padded chain above.
     */
    static final class BlackHole_1_jmh extends BlackHoleRightPadding {
    }
    /**
     * Subclasses the benchmark class itself, so the padded object still exposes latencyBaseline to
     * the loops. Its 256 unread booleans space the benchmark's own fields away from the flags that
     * BenchmarkFields adds.
     */
    static class BenchmarkLeftPadding extends Log4j1AsyncAppenderBenchmark {
        private boolean pad1_0;
        private boolean pad1_0_1;
        private boolean pad1_0_2;
        private boolean pad1_0_3;
        private boolean pad1_0_4;
        private boolean pad1_0_5;
        private boolean pad1_0_6;
        private boolean pad1_0_7;
        private boolean pad1_0_8;
        private boolean pad1_0_9;
        private boolean pad1_0_10;
        private boolean pad1_0_11;
        private boolean pad1_0_12;
        private boolean pad1_0_13;
        private boolean pad1_0_14;
        private boolean pad1_0_15;

        private boolean pad1_1;
        private boolean pad1_1_1;
        private boolean pad1_1_2;
        private boolean pad1_1_3;
        private boolean pad1_1_4;
        private boolean pad1_1_5;
        private boolean pad1_1_6;
        private boolean pad1_1_7;
        private boolean pad1_1_8;
        private boolean pad1_1_9;
        private boolean pad1_1_10;
        private boolean pad1_1_11;
        private boolean pad1_1_12;
        private boolean pad1_1_13;
        private boolean pad1_1_14;
        private boolean pad1_1_15;

        private boolean pad1_2;
        private boolean pad1_2_1;
        private boolean pad1_2_2;
        private boolean pad1_2_3;
        private boolean pad1_2_4;
        private boolean pad1_2_5;
        private boolean pad1_2_6;
        private boolean pad1_2_7;
        private boolean pad1_2_8;
        private boolean pad1_2_9;
        private boolean pad1_2_10;
        private boolean pad1_2_11;
        private boolean pad1_2_12;
        private boolean pad1_2_13;
        private boolean pad1_2_14;
        private boolean pad1_2_15;

        private boolean pad1_3;
        private boolean pad1_3_1;
        private boolean pad1_3_2;
        private boolean pad1_3_3;
        private boolean pad1_3_4;
        private boolean pad1_3_5;
        private boolean pad1_3_6;
        private boolean pad1_3_7;
        private boolean pad1_3_8;
        private boolean pad1_3_9;
        private boolean pad1_3_10;
        private boolean pad1_3_11;
        private boolean pad1_3_12;
        private boolean pad1_3_13;
        private boolean pad1_3_14;
        private boolean pad1_3_15;

        private boolean pad1_4;
        private boolean pad1_4_1;
        private boolean pad1_4_2;
        private boolean pad1_4_3;
        private boolean pad1_4_4;
        private boolean pad1_4_5;
        private boolean pad1_4_6;
        private boolean pad1_4_7;
        private boolean pad1_4_8;
        private boolean pad1_4_9;
        private boolean pad1_4_10;
        private boolean pad1_4_11;
        private boolean pad1_4_12;
        private boolean pad1_4_13;
        private boolean pad1_4_14;
        private boolean pad1_4_15;

        private boolean pad1_5;
        private boolean pad1_5_1;
        private boolean pad1_5_2;
        private boolean pad1_5_3;
        private boolean pad1_5_4;
        private boolean pad1_5_5;
        private boolean pad1_5_6;
        private boolean pad1_5_7;
        private boolean pad1_5_8;
        private boolean pad1_5_9;
        private boolean pad1_5_10;
        private boolean pad1_5_11;
        private boolean pad1_5_12;
        private boolean pad1_5_13;
        private boolean pad1_5_14;
        private boolean pad1_5_15;

        private boolean pad1_6;
        private boolean pad1_6_1;
        private boolean pad1_6_2;
        private boolean pad1_6_3;
        private boolean pad1_6_4;
        private boolean pad1_6_5;
        private boolean pad1_6_6;
        private boolean pad1_6_7;
        private boolean pad1_6_8;
        private boolean pad1_6_9;
        private boolean pad1_6_10;
        private boolean pad1_6_11;
        private boolean pad1_6_12;
        private boolean pad1_6_13;
        private boolean pad1_6_14;
        private boolean pad1_6_15;

        private boolean pad1_7;
        private boolean pad1_7_1;
        private boolean pad1_7_2;
        private boolean pad1_7_3;
        private boolean pad1_7_4;
        private boolean pad1_7_5;
        private boolean pad1_7_6;
        private boolean pad1_7_7;
        private boolean pad1_7_8;
        private boolean pad1_7_9;
        private boolean pad1_7_10;
        private boolean pad1_7_11;
        private boolean pad1_7_12;
        private boolean pad1_7_13;
        private boolean pad1_7_14;
        private boolean pad1_7_15;

        private boolean pad1_8;
        private boolean pad1_8_1;
        private boolean pad1_8_2;
        private boolean pad1_8_3;
        private boolean pad1_8_4;
        private boolean pad1_8_5;
        private boolean pad1_8_6;
        private boolean pad1_8_7;
        private boolean pad1_8_8;
        private boolean pad1_8_9;
        private boolean pad1_8_10;
        private boolean pad1_8_11;
        private boolean pad1_8_12;
        private boolean pad1_8_13;
        private boolean pad1_8_14;
        private boolean pad1_8_15;

        private boolean pad1_9;
        private boolean pad1_9_1;
        private boolean pad1_9_2;
        private boolean pad1_9_3;
        private boolean pad1_9_4;
        private boolean pad1_9_5;
        private boolean pad1_9_6;
        private boolean pad1_9_7;
        private boolean pad1_9_8;
        private boolean pad1_9_9;
        private boolean pad1_9_10;
        private boolean pad1_9_11;
        private boolean pad1_9_12;
        private boolean pad1_9_13;
        private boolean pad1_9_14;
        private boolean pad1_9_15;

        private boolean pad1_10;
        private boolean pad1_10_1;
        private boolean pad1_10_2;
        private boolean pad1_10_3;
        private boolean pad1_10_4;
        private boolean pad1_10_5;
        private boolean pad1_10_6;
        private boolean pad1_10_7;
        private boolean pad1_10_8;
        private boolean pad1_10_9;
        private boolean pad1_10_10;
        private boolean pad1_10_11;
        private boolean pad1_10_12;
        private boolean pad1_10_13;
        private boolean pad1_10_14;
        private boolean pad1_10_15;

        private boolean pad1_11;
        private boolean pad1_11_1;
        private boolean pad1_11_2;
        private boolean pad1_11_3;
        private boolean pad1_11_4;
        private boolean pad1_11_5;
        private boolean pad1_11_6;
        private boolean pad1_11_7;
        private boolean pad1_11_8;
        private boolean pad1_11_9;
        private boolean pad1_11_10;
        private boolean pad1_11_11;
        private boolean pad1_11_12;
        private boolean pad1_11_13;
        private boolean pad1_11_14;
        private boolean pad1_11_15;

        private boolean pad1_12;
        private boolean pad1_12_1;
        private boolean pad1_12_2;
        private boolean pad1_12_3;
        private boolean pad1_12_4;
        private boolean pad1_12_5;
        private boolean pad1_12_6;
        private boolean pad1_12_7;
        private boolean pad1_12_8;
        private boolean pad1_12_9;
        private boolean pad1_12_10;
        private boolean pad1_12_11;
        private boolean pad1_12_12;
        private boolean pad1_12_13;
        private boolean pad1_12_14;
        private boolean pad1_12_15;

        private boolean pad1_13;
        private boolean pad1_13_1;
        private boolean pad1_13_2;
        private boolean pad1_13_3;
        private boolean pad1_13_4;
        private boolean pad1_13_5;
        private boolean pad1_13_6;
        private boolean pad1_13_7;
        private boolean pad1_13_8;
        private boolean pad1_13_9;
        private boolean pad1_13_10;
        private boolean pad1_13_11;
        private boolean pad1_13_12;
        private boolean pad1_13_13;
        private boolean pad1_13_14;
        private boolean pad1_13_15;

        private boolean pad1_14;
        private boolean pad1_14_1;
        private boolean pad1_14_2;
        private boolean pad1_14_3;
        private boolean pad1_14_4;
        private boolean pad1_14_5;
        private boolean pad1_14_6;
        private boolean pad1_14_7;
        private boolean pad1_14_8;
        private boolean pad1_14_9;
        private boolean pad1_14_10;
        private boolean pad1_14_11;
        private boolean pad1_14_12;
        private boolean pad1_14_13;
        private boolean pad1_14_14;
        private boolean pad1_14_15;

        private boolean pad1_15;
        private boolean pad1_15_1;
        private boolean pad1_15_2;
        private boolean pad1_15_3;
        private boolean pad1_15_4;
        private boolean pad1_15_5;
        private boolean pad1_15_6;
        private boolean pad1_15_7;
        private boolean pad1_15_8;
        private boolean pad1_15_9;
        private boolean pad1_15_10;
        private boolean pad1_15_11;
        private boolean pad1_15_12;
        private boolean pad1_15_13;
        private boolean pad1_15_14;
        private boolean pad1_15_15;

    }

    /**
     * The same mutex and ready-flag set as BlackHoleFields, but on the benchmark object.
     * tryInitBenchmark sets readyTrial when it builds the object.
     */
    static class BenchmarkFields extends BenchmarkLeftPadding {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;

        /**
         * Each updater is bound to BenchmarkFields by name, so it acts only on fields of objects
         * of this class or its subclasses.
         */
        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater setupTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BenchmarkFields.class, "setupTrialMutex");
        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater tearTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BenchmarkFields.class, "tearTrialMutex");
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;

        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater setupIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BenchmarkFields.class, "setupIterationMutex");
        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater tearIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BenchmarkFields.class, "tearIterationMutex");
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;

        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater setupInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BenchmarkFields.class, "setupInvocationMutex");
        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater tearInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BenchmarkFields.class, "tearInvocationMutex");
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;

    }

    /**
     * Trailing padding of 256 unread booleans after the benchmark's flags, matching the black
     * hole's right padding.
     */
    static class BenchmarkRightPadding extends BenchmarkFields {
        private boolean pad3_0;
        private boolean pad3_0_1;
        private boolean pad3_0_2;
        private boolean pad3_0_3;
        private boolean pad3_0_4;
        private boolean pad3_0_5;
        private boolean pad3_0_6;
        private boolean pad3_0_7;
        private boolean pad3_0_8;
        private boolean pad3_0_9;
        private boolean pad3_0_10;
        private boolean pad3_0_11;
        private boolean pad3_0_12;
        private boolean pad3_0_13;
        private boolean pad3_0_14;
        private boolean pad3_0_15;

        private boolean pad3_1;
        private boolean pad3_1_1;
        private boolean pad3_1_2;
        private boolean pad3_1_3;
        private boolean pad3_1_4;
        private boolean pad3_1_5;
        private boolean pad3_1_6;
        private boolean pad3_1_7;
        private boolean pad3_1_8;
        private boolean pad3_1_9;
        private boolean pad3_1_10;
        private boolean pad3_1_11;
        private boolean pad3_1_12;
        private boolean pad3_1_13;
        private boolean pad3_1_14;
        private boolean pad3_1_15;

        private boolean pad3_2;
        private boolean pad3_2_1;
        private boolean pad3_2_2;
        private boolean pad3_2_3;
        private boolean pad3_2_4;
        private boolean pad3_2_5;
        private boolean pad3_2_6;
        private boolean pad3_2_7;
        private boolean pad3_2_8;
        private boolean pad3_2_9;
        private boolean pad3_2_10;
        private boolean pad3_2_11;
        private boolean pad3_2_12;
        private boolean pad3_2_13;
        private boolean pad3_2_14;
        private boolean pad3_2_15;

        private boolean pad3_3;
        private boolean pad3_3_1;
        private boolean pad3_3_2;
        private boolean pad3_3_3;
        private boolean pad3_3_4;
        private boolean pad3_3_5;
        private boolean pad3_3_6;
        private boolean pad3_3_7;
        private boolean pad3_3_8;
        private boolean pad3_3_9;
        private boolean pad3_3_10;
        private boolean pad3_3_11;
        private boolean pad3_3_12;
        private boolean pad3_3_13;
        private boolean pad3_3_14;
        private boolean pad3_3_15;

        private boolean pad3_4;
        private boolean pad3_4_1;
        private boolean pad3_4_2;
        private boolean pad3_4_3;
        private boolean pad3_4_4;
        private boolean pad3_4_5;
        private boolean pad3_4_6;
        private boolean pad3_4_7;
        private boolean pad3_4_8;
        private boolean pad3_4_9;
        private boolean pad3_4_10;
        private boolean pad3_4_11;
        private boolean pad3_4_12;
        private boolean pad3_4_13;
        private boolean pad3_4_14;
        private boolean pad3_4_15;

        private boolean pad3_5;
        private boolean pad3_5_1;
        private boolean pad3_5_2;
        private boolean pad3_5_3;
        private boolean pad3_5_4;
        private boolean pad3_5_5;
        private boolean pad3_5_6;
        private boolean pad3_5_7;
        private boolean pad3_5_8;
        private boolean pad3_5_9;
        private boolean pad3_5_10;
        private boolean pad3_5_11;
        private boolean pad3_5_12;
        private boolean pad3_5_13;
        private boolean pad3_5_14;
        private boolean pad3_5_15;

        private boolean pad3_6;
        private boolean pad3_6_1;
        private boolean pad3_6_2;
        private boolean pad3_6_3;
        private boolean pad3_6_4;
        private boolean pad3_6_5;
        private boolean pad3_6_6;
        private boolean pad3_6_7;
        private boolean pad3_6_8;
        private boolean pad3_6_9;
        private boolean pad3_6_10;
        private boolean pad3_6_11;
        private boolean pad3_6_12;
        private boolean pad3_6_13;
        private boolean pad3_6_14;
        private boolean pad3_6_15;

        private boolean pad3_7;
        private boolean pad3_7_1;
        private boolean pad3_7_2;
        private boolean pad3_7_3;
        private boolean pad3_7_4;
        private boolean pad3_7_5;
        private boolean pad3_7_6;
        private boolean pad3_7_7;
        private boolean pad3_7_8;
        private boolean pad3_7_9;
        private boolean pad3_7_10;
        private boolean pad3_7_11;
        private boolean pad3_7_12;
        private boolean pad3_7_13;
        private boolean pad3_7_14;
        private boolean pad3_7_15;

        private boolean pad3_8;
        private boolean pad3_8_1;
        private boolean pad3_8_2;
        private boolean pad3_8_3;
        private boolean pad3_8_4;
        private boolean pad3_8_5;
        private boolean pad3_8_6;
        private boolean pad3_8_7;
        private boolean pad3_8_8;
        private boolean pad3_8_9;
        private boolean pad3_8_10;
        private boolean pad3_8_11;
        private boolean pad3_8_12;
        private boolean pad3_8_13;
        private boolean pad3_8_14;
        private boolean pad3_8_15;

        private boolean pad3_9;
        private boolean pad3_9_1;
        private boolean pad3_9_2;
        private boolean pad3_9_3;
        private boolean pad3_9_4;
        private boolean pad3_9_5;
        private boolean pad3_9_6;
        private boolean pad3_9_7;
        private boolean pad3_9_8;
        private boolean pad3_9_9;
        private boolean pad3_9_10;
        private boolean pad3_9_11;
        private boolean pad3_9_12;
        private boolean pad3_9_13;
        private boolean pad3_9_14;
        private boolean pad3_9_15;

        private boolean pad3_10;
        private boolean pad3_10_1;
        private boolean pad3_10_2;
        private boolean pad3_10_3;
        private boolean pad3_10_4;
        private boolean pad3_10_5;
        private boolean pad3_10_6;
        private boolean pad3_10_7;
        private boolean pad3_10_8;
        private boolean pad3_10_9;
        private boolean pad3_10_10;
        private boolean pad3_10_11;
        private boolean pad3_10_12;
        private boolean pad3_10_13;
        private boolean pad3_10_14;
        private boolean pad3_10_15;

        private boolean pad3_11;
        private boolean pad3_11_1;
        private boolean pad3_11_2;
        private boolean pad3_11_3;
        private boolean pad3_11_4;
        private boolean pad3_11_5;
        private boolean pad3_11_6;
        private boolean pad3_11_7;
        private boolean pad3_11_8;
        private boolean pad3_11_9;
        private boolean pad3_11_10;
        private boolean pad3_11_11;
        private boolean pad3_11_12;
        private boolean pad3_11_13;
        private boolean pad3_11_14;
        private boolean pad3_11_15;

        private boolean pad3_12;
        private boolean pad3_12_1;
        private boolean pad3_12_2;
        private boolean pad3_12_3;
        private boolean pad3_12_4;
        private boolean pad3_12_5;
        private boolean pad3_12_6;
        private boolean pad3_12_7;
        private boolean pad3_12_8;
        private boolean pad3_12_9;
        private boolean pad3_12_10;
        private boolean pad3_12_11;
        private boolean pad3_12_12;
        private boolean pad3_12_13;
        private boolean pad3_12_14;
        private boolean pad3_12_15;

        private boolean pad3_13;
        private boolean pad3_13_1;
        private boolean pad3_13_2;
        private boolean pad3_13_3;
        private boolean pad3_13_4;
        private boolean pad3_13_5;
        private boolean pad3_13_6;
        private boolean pad3_13_7;
        private boolean pad3_13_8;
        private boolean pad3_13_9;
        private boolean pad3_13_10;
        private boolean pad3_13_11;
        private boolean pad3_13_12;
        private boolean pad3_13_13;
        private boolean pad3_13_14;
        private boolean pad3_13_15;

        private boolean pad3_14;
        private boolean pad3_14_1;
        private boolean pad3_14_2;
        private boolean pad3_14_3;
        private boolean pad3_14_4;
        private boolean pad3_14_5;
        private boolean pad3_14_6;
        private boolean pad3_14_7;
        private boolean pad3_14_8;
        private boolean pad3_14_9;
        private boolean pad3_14_10;
        private boolean pad3_14_11;
        private boolean pad3_14_12;
        private boolean pad3_14_13;
        private boolean pad3_14_14;
        private boolean pad3_14_15;

        private boolean pad3_15;
        private boolean pad3_15_1;
        private boolean pad3_15_2;
        private boolean pad3_15_3;
        private boolean pad3_15_4;
        private boolean pad3_15_5;
        private boolean pad3_15_6;
        private boolean pad3_15_7;
        private boolean pad3_15_8;
        private boolean pad3_15_9;
        private boolean pad3_15_10;
        private boolean pad3_15_11;
        private boolean pad3_15_12;
        private boolean pad3_15_13;
        private boolean pad3_15_14;
        private boolean pad3_15_15;

    }

    /**
     * The final benchmark type. tryInitBenchmark creates it, and every loop here calls
     * latencyBaseline on it.
     */
    static final class Log4j1AsyncAppenderBenchmark_1_jmh extends BenchmarkRightPadding {
    }
    /**
     * Subclasses the benchmark's NormalState, so the up() and down() that the setup helper and the
     * teardown blocks call come from it. The 256 unread booleans space its fields away from the
     * flags below.
     */
    static class NormalStateLeftPadding extends Log4j1AsyncAppenderBenchmark.NormalState {
        private boolean pad1_0;
        private boolean pad1_0_1;
        private boolean pad1_0_2;
        private boolean pad1_0_3;
        private boolean pad1_0_4;
        private boolean pad1_0_5;
        private boolean pad1_0_6;
        private boolean pad1_0_7;
        private boolean pad1_0_8;
        private boolean pad1_0_9;
        private boolean pad1_0_10;
        private boolean pad1_0_11;
        private boolean pad1_0_12;
        private boolean pad1_0_13;
        private boolean pad1_0_14;
        private boolean pad1_0_15;

        private boolean pad1_1;
        private boolean pad1_1_1;
        private boolean pad1_1_2;
        private boolean pad1_1_3;
        private boolean pad1_1_4;
        private boolean pad1_1_5;
        private boolean pad1_1_6;
        private boolean pad1_1_7;
        private boolean pad1_1_8;
        private boolean pad1_1_9;
        private boolean pad1_1_10;
        private boolean pad1_1_11;
        private boolean pad1_1_12;
        private boolean pad1_1_13;
        private boolean pad1_1_14;
        private boolean pad1_1_15;

        private boolean pad1_2;
        private boolean pad1_2_1;
        private boolean pad1_2_2;
        private boolean pad1_2_3;
        private boolean pad1_2_4;
        private boolean pad1_2_5;
        private boolean pad1_2_6;
        private boolean pad1_2_7;
        private boolean pad1_2_8;
        private boolean pad1_2_9;
        private boolean pad1_2_10;
        private boolean pad1_2_11;
        private boolean pad1_2_12;
        private boolean pad1_2_13;
        private boolean pad1_2_14;
        private boolean pad1_2_15;

        private boolean pad1_3;
        private boolean pad1_3_1;
        private boolean pad1_3_2;
        private boolean pad1_3_3;
        private boolean pad1_3_4;
        private boolean pad1_3_5;
        private boolean pad1_3_6;
        private boolean pad1_3_7;
        private boolean pad1_3_8;
        private boolean pad1_3_9;
        private boolean pad1_3_10;
        private boolean pad1_3_11;
        private boolean pad1_3_12;
        private boolean pad1_3_13;
        private boolean pad1_3_14;
        private boolean pad1_3_15;

        private boolean pad1_4;
        private boolean pad1_4_1;
        private boolean pad1_4_2;
        private boolean pad1_4_3;
        private boolean pad1_4_4;
        private boolean pad1_4_5;
        private boolean pad1_4_6;
        private boolean pad1_4_7;
        private boolean pad1_4_8;
        private boolean pad1_4_9;
        private boolean pad1_4_10;
        private boolean pad1_4_11;
        private boolean pad1_4_12;
        private boolean pad1_4_13;
        private boolean pad1_4_14;
        private boolean pad1_4_15;

        private boolean pad1_5;
        private boolean pad1_5_1;
        private boolean pad1_5_2;
        private boolean pad1_5_3;
        private boolean pad1_5_4;
        private boolean pad1_5_5;
        private boolean pad1_5_6;
        private boolean pad1_5_7;
        private boolean pad1_5_8;
        private boolean pad1_5_9;
        private boolean pad1_5_10;
        private boolean pad1_5_11;
        private boolean pad1_5_12;
        private boolean pad1_5_13;
        private boolean pad1_5_14;
        private boolean pad1_5_15;

        private boolean pad1_6;
        private boolean pad1_6_1;
        private boolean pad1_6_2;
        private boolean pad1_6_3;
        private boolean pad1_6_4;
        private boolean pad1_6_5;
        private boolean pad1_6_6;
        private boolean pad1_6_7;
        private boolean pad1_6_8;
        private boolean pad1_6_9;
        private boolean pad1_6_10;
        private boolean pad1_6_11;
        private boolean pad1_6_12;
        private boolean pad1_6_13;
        private boolean pad1_6_14;
        private boolean pad1_6_15;

        private boolean pad1_7;
        private boolean pad1_7_1;
        private boolean pad1_7_2;
        private boolean pad1_7_3;
        private boolean pad1_7_4;
        private boolean pad1_7_5;
        private boolean pad1_7_6;
        private boolean pad1_7_7;
        private boolean pad1_7_8;
        private boolean pad1_7_9;
        private boolean pad1_7_10;
        private boolean pad1_7_11;
        private boolean pad1_7_12;
        private boolean pad1_7_13;
        private boolean pad1_7_14;
        private boolean pad1_7_15;

        private boolean pad1_8;
        private boolean pad1_8_1;
        private boolean pad1_8_2;
        private boolean pad1_8_3;
        private boolean pad1_8_4;
        private boolean pad1_8_5;
        private boolean pad1_8_6;
        private boolean pad1_8_7;
        private boolean pad1_8_8;
        private boolean pad1_8_9;
        private boolean pad1_8_10;
        private boolean pad1_8_11;
        private boolean pad1_8_12;
        private boolean pad1_8_13;
        private boolean pad1_8_14;
        private boolean pad1_8_15;

        private boolean pad1_9;
        private boolean pad1_9_1;
        private boolean pad1_9_2;
        private boolean pad1_9_3;
        private boolean pad1_9_4;
        private boolean pad1_9_5;
        private boolean pad1_9_6;
        private boolean pad1_9_7;
        private boolean pad1_9_8;
        private boolean pad1_9_9;
        private boolean pad1_9_10;
        private boolean pad1_9_11;
        private boolean pad1_9_12;
        private boolean pad1_9_13;
        private boolean pad1_9_14;
        private boolean pad1_9_15;

        private boolean pad1_10;
        private boolean pad1_10_1;
        private boolean pad1_10_2;
        private boolean pad1_10_3;
        private boolean pad1_10_4;
        private boolean pad1_10_5;
        private boolean pad1_10_6;
        private boolean pad1_10_7;
        private boolean pad1_10_8;
        private boolean pad1_10_9;
        private boolean pad1_10_10;
        private boolean pad1_10_11;
        private boolean pad1_10_12;
        private boolean pad1_10_13;
        private boolean pad1_10_14;
        private boolean pad1_10_15;

        private boolean pad1_11;
        private boolean pad1_11_1;
        private boolean pad1_11_2;
        private boolean pad1_11_3;
        private boolean pad1_11_4;
        private boolean pad1_11_5;
        private boolean pad1_11_6;
        private boolean pad1_11_7;
        private boolean pad1_11_8;
        private boolean pad1_11_9;
        private boolean pad1_11_10;
        private boolean pad1_11_11;
        private boolean pad1_11_12;
        private boolean pad1_11_13;
        private boolean pad1_11_14;
        private boolean pad1_11_15;

        private boolean pad1_12;
        private boolean pad1_12_1;
        private boolean pad1_12_2;
        private boolean pad1_12_3;
        private boolean pad1_12_4;
        private boolean pad1_12_5;
        private boolean pad1_12_6;
        private boolean pad1_12_7;
        private boolean pad1_12_8;
        private boolean pad1_12_9;
        private boolean pad1_12_10;
        private boolean pad1_12_11;
        private boolean pad1_12_12;
        private boolean pad1_12_13;
        private boolean pad1_12_14;
        private boolean pad1_12_15;

        private boolean pad1_13;
        private boolean pad1_13_1;
        private boolean pad1_13_2;
        private boolean pad1_13_3;
        private boolean pad1_13_4;
        private boolean pad1_13_5;
        private boolean pad1_13_6;
        private boolean pad1_13_7;
        private boolean pad1_13_8;
        private boolean pad1_13_9;
        private boolean pad1_13_10;
        private boolean pad1_13_11;
        private boolean pad1_13_12;
        private boolean pad1_13_13;
        private boolean pad1_13_14;
        private boolean pad1_13_15;

        private boolean pad1_14;
        private boolean pad1_14_1;
        private boolean pad1_14_2;
        private boolean pad1_14_3;
        private boolean pad1_14_4;
        private boolean pad1_14_5;
        private boolean pad1_14_6;
        private boolean pad1_14_7;
        private boolean pad1_14_8;
        private boolean pad1_14_9;
        private boolean pad1_14_10;
        private boolean pad1_14_11;
        private boolean pad1_14_12;
        private boolean pad1_14_13;
        private boolean pad1_14_14;
        private boolean pad1_14_15;

        private boolean pad1_15;
        private boolean pad1_15_1;
        private boolean pad1_15_2;
        private boolean pad1_15_3;
        private boolean pad1_15_4;
        private boolean pad1_15_5;
        private boolean pad1_15_6;
        private boolean pad1_15_7;
        private boolean pad1_15_8;
        private boolean pad1_15_9;
        private boolean pad1_15_10;
        private boolean pad1_15_11;
        private boolean pad1_15_12;
        private boolean pad1_15_13;
        private boolean pad1_15_14;
        private boolean pad1_15_15;

    }

    /**
     * Flags for the one NormalState that all threads share. Different threads read and write
     * readyTrial: under the class lock in tryInitNormalState, but only under the tearTrialMutex
     * CAS during teardown. These ready flags are declared volatile, unlike the plain ones on the
     * black hole and benchmark.
     */
    static class NormalStateFields extends NormalStateLeftPadding {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;

        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater setupTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(NormalStateFields.class, "setupTrialMutex");
        /**
         * The updater the teardown blocks spin on. compareAndSet(obj, 0, 1) acquires the mutex,
         * and set(obj, 0) releases it in a finally block.
         */
        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater tearTrialMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(NormalStateFields.class, "tearTrialMutex");
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;

        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater setupIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(NormalStateFields.class, "setupIterationMutex");
        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater tearIterationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(NormalStateFields.class, "tearIterationMutex");
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;

        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater setupInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(NormalStateFields.class, "setupInvocationMutex");
        public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater tearInvocationMutexUpdater = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(NormalStateFields.class, "tearInvocationMutex");
        /**
         * Set true after up() succeeds and false after down() runs, so it tells whether the shared
         * state is currently set up for the trial.
         */
        public volatile boolean readyTrial;
        public volatile boolean readyIteration;
        public volatile boolean readyInvocation;

    }

    /**
     * Trailing padding of 256 unread booleans after the shared state's flags. Writes to
     * neighbouring objects are then less likely to touch the cache line of the volatile fields
     * that all threads read.
     */
    static class NormalStateRightPadding extends NormalStateFields {
        private boolean pad3_0;
        private boolean pad3_0_1;
        private boolean pad3_0_2;
        private boolean pad3_0_3;
        private boolean pad3_0_4;
        private boolean pad3_0_5;
        private boolean pad3_0_6;
        private boolean pad3_0_7;
        private boolean pad3_0_8;
        private boolean pad3_0_9;
        private boolean pad3_0_10;
        private boolean pad3_0_11;
        private boolean pad3_0_12;
        private boolean pad3_0_13;
        private boolean pad3_0_14;
        private boolean pad3_0_15;

        private boolean pad3_1;
        private boolean pad3_1_1;
        private boolean pad3_1_2;
        private boolean pad3_1_3;
        private boolean pad3_1_4;
        private boolean pad3_1_5;
        private boolean pad3_1_6;
        private boolean pad3_1_7;
        private boolean pad3_1_8;
        private boolean pad3_1_9;
        private boolean pad3_1_10;
        private boolean pad3_1_11;
        private boolean pad3_1_12;
        private boolean pad3_1_13;
        private boolean pad3_1_14;
        private boolean pad3_1_15;

        private boolean pad3_2;
        private boolean pad3_2_1;
        private boolean pad3_2_2;
        private boolean pad3_2_3;
        private boolean pad3_2_4;
        private boolean pad3_2_5;
        private boolean pad3_2_6;
        private boolean pad3_2_7;
        private boolean pad3_2_8;
        private boolean pad3_2_9;
        private boolean pad3_2_10;
        private boolean pad3_2_11;
        private boolean pad3_2_12;
        private boolean pad3_2_13;
        private boolean pad3_2_14;
        private boolean pad3_2_15;

        private boolean pad3_3;
        private boolean pad3_3_1;
        private boolean pad3_3_2;
        private boolean pad3_3_3;
        private boolean pad3_3_4;
        private boolean pad3_3_5;
        private boolean pad3_3_6;
        private boolean pad3_3_7;
        private boolean pad3_3_8;
        private boolean pad3_3_9;
        private boolean pad3_3_10;
        private boolean pad3_3_11;
        private boolean pad3_3_12;
        private boolean pad3_3_13;
        private boolean pad3_3_14;
        private boolean pad3_3_15;

        private boolean pad3_4;
        private boolean pad3_4_1;
        private boolean pad3_4_2;
        private boolean pad3_4_3;
        private boolean pad3_4_4;
        private boolean pad3_4_5;
        private boolean pad3_4_6;
        private boolean pad3_4_7;
        private boolean pad3_4_8;
        private boolean pad3_4_9;
        private boolean pad3_4_10;
        private boolean pad3_4_11;
        private boolean pad3_4_12;
        private boolean pad3_4_13;
        private boolean pad3_4_14;
        private boolean pad3_4_15;

        private boolean pad3_5;
        private boolean pad3_5_1;
        private boolean pad3_5_2;
        private boolean pad3_5_3;
        private boolean pad3_5_4;
        private boolean pad3_5_5;
        private boolean pad3_5_6;
        private boolean pad3_5_7;
        private boolean pad3_5_8;
        private boolean pad3_5_9;
        private boolean pad3_5_10;
        private boolean pad3_5_11;
        private boolean pad3_5_12;
        private boolean pad3_5_13;
        private boolean pad3_5_14;
        private boolean pad3_5_15;

        private boolean pad3_6;
        private boolean pad3_6_1;
        private boolean pad3_6_2;
        private boolean pad3_6_3;
        private boolean pad3_6_4;
        private boolean pad3_6_5;
        private boolean pad3_6_6;
        private boolean pad3_6_7;
        private boolean pad3_6_8;
        private boolean pad3_6_9;
        private boolean pad3_6_10;
        private boolean pad3_6_11;
        private boolean pad3_6_12;
        private boolean pad3_6_13;
        private boolean pad3_6_14;
        private boolean pad3_6_15;

        private boolean pad3_7;
        private boolean pad3_7_1;
        private boolean pad3_7_2;
        private boolean pad3_7_3;
        private boolean pad3_7_4;
        private boolean pad3_7_5;
        private boolean pad3_7_6;
        private boolean pad3_7_7;
        private boolean pad3_7_8;
        private boolean pad3_7_9;
        private boolean pad3_7_10;
        private boolean pad3_7_11;
        private boolean pad3_7_12;
        private boolean pad3_7_13;
        private boolean pad3_7_14;
        private boolean pad3_7_15;

        private boolean pad3_8;
        private boolean pad3_8_1;
        private boolean pad3_8_2;
        private boolean pad3_8_3;
        private boolean pad3_8_4;
        private boolean pad3_8_5;
        private boolean pad3_8_6;
        private boolean pad3_8_7;
        private boolean pad3_8_8;
        private boolean pad3_8_9;
        private boolean pad3_8_10;
        private boolean pad3_8_11;
        private boolean pad3_8_12;
        private boolean pad3_8_13;
        private boolean pad3_8_14;
        private boolean pad3_8_15;

        private boolean pad3_9;
        private boolean pad3_9_1;
        private boolean pad3_9_2;
        private boolean pad3_9_3;
        private boolean pad3_9_4;
        private boolean pad3_9_5;
        private boolean pad3_9_6;
        private boolean pad3_9_7;
        private boolean pad3_9_8;
        private boolean pad3_9_9;
        private boolean pad3_9_10;
        private boolean pad3_9_11;
        private boolean pad3_9_12;
        private boolean pad3_9_13;
        private boolean pad3_9_14;
        private boolean pad3_9_15;

        private boolean pad3_10;
        private boolean pad3_10_1;
        private boolean pad3_10_2;
        private boolean pad3_10_3;
        private boolean pad3_10_4;
        private boolean pad3_10_5;
        private boolean pad3_10_6;
        private boolean pad3_10_7;
        private boolean pad3_10_8;
        private boolean pad3_10_9;
        private boolean pad3_10_10;
        private boolean pad3_10_11;
        private boolean pad3_10_12;
        private boolean pad3_10_13;
        private boolean pad3_10_14;
        private boolean pad3_10_15;

        private boolean pad3_11;
        private boolean pad3_11_1;
        private boolean pad3_11_2;
        private boolean pad3_11_3;
        private boolean pad3_11_4;
        private boolean pad3_11_5;
        private boolean pad3_11_6;
        private boolean pad3_11_7;
        private boolean pad3_11_8;
        private boolean pad3_11_9;
        private boolean pad3_11_10;
        private boolean pad3_11_11;
        private boolean pad3_11_12;
        private boolean pad3_11_13;
        private boolean pad3_11_14;
        private boolean pad3_11_15;

        private boolean pad3_12;
        private boolean pad3_12_1;
        private boolean pad3_12_2;
        private boolean pad3_12_3;
        private boolean pad3_12_4;
        private boolean pad3_12_5;
        private boolean pad3_12_6;
        private boolean pad3_12_7;
        private boolean pad3_12_8;
        private boolean pad3_12_9;
        private boolean pad3_12_10;
        private boolean pad3_12_11;
        private boolean pad3_12_12;
        private boolean pad3_12_13;
        private boolean pad3_12_14;
        private boolean pad3_12_15;

        private boolean pad3_13;
        private boolean pad3_13_1;
        private boolean pad3_13_2;
        private boolean pad3_13_3;
        private boolean pad3_13_4;
        private boolean pad3_13_5;
        private boolean pad3_13_6;
        private boolean pad3_13_7;
        private boolean pad3_13_8;
        private boolean pad3_13_9;
        private boolean pad3_13_10;
        private boolean pad3_13_11;
        private boolean pad3_13_12;
        private boolean pad3_13_13;
        private boolean pad3_13_14;
        private boolean pad3_13_15;

        private boolean pad3_14;
        private boolean pad3_14_1;
        private boolean pad3_14_2;
        private boolean pad3_14_3;
        private boolean pad3_14_4;
        private boolean pad3_14_5;
        private boolean pad3_14_6;
        private boolean pad3_14_7;
        private boolean pad3_14_8;
        private boolean pad3_14_9;
        private boolean pad3_14_10;
        private boolean pad3_14_11;
        private boolean pad3_14_12;
        private boolean pad3_14_13;
        private boolean pad3_14_14;
        private boolean pad3_14_15;

        private boolean pad3_15;
        private boolean pad3_15_1;
        private boolean pad3_15_2;
        private boolean pad3_15_3;
        private boolean pad3_15_4;
        private boolean pad3_15_5;
        private boolean pad3_15_6;
        private boolean pad3_15_7;
        private boolean pad3_15_8;
        private boolean pad3_15_9;
        private boolean pad3_15_10;
        private boolean pad3_15_11;
        private boolean pad3_15_12;
        private boolean pad3_15_13;
        private boolean pad3_15_14;
        private boolean pad3_15_15;

    }

    /**
     * The concrete type held in sharedNormalState and passed to every latencyBaseline call. It is
     * final and adds no members.
     */
    static final class NormalState_1_jmh extends NormalStateRightPadding {
    }
}
