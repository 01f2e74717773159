/*
 * Runs the latency method of the LogbackAsyncAppenderBenchmark subclass under the JMH harness in
 * four modes: throughput, average time, sampled time and single shot. Each mode's entry point
 * first fetches or builds the black hole, the benchmark object and the shared NormalState. It then
 * runs untimed warmup calls until the harness releases it, hands the timed loop to a separate
 * non-inlined method, runs untimed warmdown calls, and wraps the raw numbers in a JMH Result. The
 * NormalState is static and shared by every instance of this class under the class monitor, while
 * the black hole and benchmark object belong to one instance. On the last iteration the
 * NormalState is torn down under a CAS spin lock and every cached object is dropped, so the next
 * trial builds fresh ones.
 */
package org.apache.logging.log4j.perf.jmh.generated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.apache.logging.log4j.perf.jmh.LogbackAsyncAppenderBenchmark;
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
 * All four public entry points share one shape: the same setup, the same warmup and warmdown, and
 * the same last-iteration teardown. They differ only in the measurement method they call and in
 * the Result type they build from its output. A change to the setup or teardown protocol in one
 * mode must therefore be copied into the other three, or the modes will handle NormalState
 * differently.
 */
public final class LogbackAsyncAppenderBenchmark_latency {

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
     * The sampling mask that latency_SampleTime_measurementLoop starts from. It begins at 0, which
     * times every call, and is only ever raised, through Math.max at the end of each sampling
     * loop. Nothing in this class lowers it, so once an iteration on this instance has thinned its
     * sampling, every later iteration on the same instance starts at least that thin.
     */
    int startRndMask;
    
    /**
     * One NormalState for all instances of this class, so every thread running this benchmark
     * passes the same state object to latency. It is created and set up under the class monitor in
     * tryInitNormalState and set back to null under the same monitor on the last iteration. The
     * volatile keyword makes the reference written inside the lock visible to reads made outside
     * it, such as the return in tryInitNormalState.
     */
    static volatile NormalState_1_jmh sharedNormalState;
    /**
     * The black hole and the benchmark object are per-instance fields. They are created lazily,
     * without a lock, by _jmh_tryInit_BlackHole and tryInitBenchmark.
     */
    BlackHole_1_jmh sharedBlackHole;
    /**
     * Set back to null together with sharedBlackHole at the end of the last iteration, so the next
     * call to tryInitBenchmark on this instance constructs a new benchmark object instead of
     * reusing one from the finished trial.
     */
    LogbackAsyncAppenderBenchmark_1_jmh sharedBenchmark;

    /**
     * Throughput mode: it counts how many latency calls fit into the measurement window and
     * reports that count against the elapsed time. The order is setup, warmup, measurement,
     * warmdown, optional trial teardown, then building the result. The harness controls every
     * phase change through flags on control, so this method only reacts to them and never decides
     * on its own when a phase ends.
     */
    public Collection<? extends Result> latency_Throughput(InfraControl control, ThreadControl threadControl) throws Throwable {
        // Only subgroup 0 runs the benchmark. Any other value means the harness put this thread
        // into a group this benchmark does not have, and the method throws the exception at the
        // bottom instead of returning results.
        if (threadControl.subgroup == 0) {
            
               // Built in this order: the black hole and the benchmark object from per-instance
               // fields with no locking, then the shared NormalState under the class monitor. The
               // NormalState call also runs its trial setup (up()) the first time it is made in a
               // trial, so the state is ready before warmup starts.
               BlackHole_1_jmh blackHole               = _jmh_tryInit_BlackHole(control);
               LogbackAsyncAppenderBenchmark_1_jmh benchmark               = tryInitBenchmark(control);
               NormalState_1_jmh normalState               = tryInitNormalState(control);
            
            
            // warmup
            control.preSetup();
            // clearSinks runs at most once per iteration. The flag is raised here and lowered only
            // after warmdown, so a second entry in the same iteration would skip the reset instead
            // of clearing the sinks twice.
            if (!blackHole.readyIteration) {
                blackHole.clearSinks();
                blackHole.readyIteration = true;
            }
            // After reporting readiness, the thread keeps calling latency for as long as
            // warmupShouldWait stays true. These calls are neither counted nor timed, and how many
            // happen depends only on how long the harness holds the flag, not on any count kept
            // here.
            control.announceWarmupReady();
            while (control.warmupShouldWait) {
                benchmark.latency(normalState);
            }
            
            // measurement
            RawResults res = new RawResults(1);
            // The timed loop runs in its own method marked DONT_INLINE, so the JIT compiles it as
            // a unit of its own rather than folding it into this setup code. It fills res with the
            // start time, stop time and operation count.
            latency_Throughput_measurementLoop(control, res,                                normalState, benchmark, blackHole);
            
            
            // done
            control.announceWarmdownReady();
            // Untimed calls continue after measurement while warmdownShouldWait is true, so this
            // thread keeps running the benchmark method until the harness lowers the flag. An
            // InterruptedException raised anywhere in this try block makes the thread call
            // preTearDownForce instead of preTearDown.
            try {
                while (control.warmdownShouldWait) {
                    benchmark.latency(normalState);
                }
                control.preTearDown();
            } catch (InterruptedException e) {
                control.preTearDownForce();
            }
            
            
            
            // Lowered so that the next iteration, in whichever mode, finds the flag false and
            // clears the black hole's sinks again before it runs.
            if (blackHole.readyIteration) {
                blackHole.readyIteration = false;
            }

            // Trial-level cleanup happens only on the last iteration. NormalState.down() runs at
            // most once per trial, because readyTrial is checked and cleared while tearTrialMutex
            // is held, even if several threads arrive here at the same time.
            if (control.isLastIteration()) {
                    // Final tearFixture
                    while (!normalState.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
                        // The loop above spins until it moves tearTrialMutex from 0 to 1. A
                        // spinning thread whose interrupt flag is set gives up with
                        // InterruptedException. Thread.interrupted() also clears that flag, so the
                        // caller sees the exception but no longer sees the flag.
                        if (Thread.interrupted()) {
                            throw new InterruptedException();
                        }
                    }
                    try {
                        // down() is called before readyTrial is cleared. If down() throws, the
                        // flag stays true and the finally block still releases the mutex.
                        if (normalState.readyTrial) {
                            normalState.down();
                            normalState.readyTrial = false;
                        }
                    } finally {
                        // The release sits in finally so that a throwing down() still leaves the
                        // mutex at 0. Without it, any other thread entering the spin loop above
                        // would wait forever.
                        normalState.tearTrialMutexUpdater.set(normalState, 0);
                    }
                    // A second pass under the same mutex and the same guard. It calls down() only
                    // if readyTrial is true at that moment, that is, only if the flag was set
                    // again after the pass above cleared it.
                    while (!normalState.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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
                        normalState.tearTrialMutexUpdater.set(normalState, 0);
                    }
                    
                    // The reference is cleared under the same class monitor that
                    // tryInitNormalState holds, so clearing cannot interleave with that method's
                    // create-and-up() block. The next call to tryInitNormalState then creates and
                    // sets up a new NormalState.
                    synchronized (getClass()) {
                        sharedNormalState = null;
                    }
                
                
                    // These per-instance caches are dropped without a lock. The next call on this
                    // instance builds a new black hole and a new benchmark object.
                    sharedBenchmark = null;
                    sharedBlackHole = null;
                
            }
            
            Collection<Result> results = new ArrayList<>();
            // Results are reported in the harness's unit, or in nanoseconds when control.timeUnit
            // is null.
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
            // The primary result carries the measured method's name, "latency", along with the
            // operation count and elapsed time read from res.
            results.add(new ThroughputResult(ResultRole.PRIMARY, "latency", res.getOperations(), res.getTime(), tu));
            return results;
        }
        // Reached only when the subgroup test fails. No state has been built or touched at this
        // point, because every init call sits inside the if block.
        throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    /**
     * DONT_INLINE keeps this loop compiled on its own, apart from the warmup and teardown code
     * around it. The blackHole parameter comes in with the rest, but the loop itself only calls
     * latency and counts.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latency_Throughput_measurementLoop(InfraControl control, RawResults result,
                                        NormalState_1_jmh normalState, LogbackAsyncAppenderBenchmark_1_jmh b, BlackHole_1_jmh blackHole                                         )
                throws Throwable {
        // collect the result
        long operations = 0;
        long realTime = 0;
        // The clock is read once before the first call and once after the last, so per-call clock
        // overhead does not enter the total. The count and the time come from the same window.
        result.startTime = System.nanoTime();
        // A do-while: at least one latency call is counted and timed even if isDone is already
        // true on entry.
        do {
            b.latency(normalState);
            // A long counter, so even billions of fast calls in one iteration cannot wrap it.
            operations++;
        } while(!control.isDone);
        // isDone is read only after each call finishes, so the call that is running when the
        // harness sets the flag is still counted and still falls inside the timed window.
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        result.operations = operations;
    }
    
    /**
     * Average-time mode. Setup, warmup, warmdown and teardown match latency_Throughput step for
     * step, and the measurement loop is identical. Only the Result type differs: AverageTimeResult
     * receives the same operations and time pair and reports time per operation instead of
     * operations per time.
     */
    public Collection<? extends Result> latency_AverageTime(InfraControl control, ThreadControl threadControl) throws Throwable {
        if (threadControl.subgroup == 0) {
            
               // Same lazy build as in the other modes: the per-instance black hole and benchmark
               // without a lock, then the shared NormalState under the class monitor, with its
               // up() run once per trial.
               BlackHole_1_jmh blackHole               = _jmh_tryInit_BlackHole(control);
               LogbackAsyncAppenderBenchmark_1_jmh benchmark               = tryInitBenchmark(control);
               NormalState_1_jmh normalState               = tryInitNormalState(control);
            
            
            // warmup
            control.preSetup();
            if (!blackHole.readyIteration) {
                blackHole.clearSinks();
                blackHole.readyIteration = true;
            }
            control.announceWarmupReady();
            while (control.warmupShouldWait) {
                benchmark.latency(normalState);
            }
            
            // measurement
            RawResults res = new RawResults(1);
            // Fills res with the start time, stop time and call count, exactly as the throughput
            // loop does. A change made to one loop needs the same change in the other to keep the
            // two modes comparable.
            latency_AverageTime_measurementLoop(control, res,                                normalState, benchmark, blackHole);
            
            
            // done
            control.announceWarmdownReady();
            // Untimed warmdown calls continue while the harness holds warmdownShouldWait. If
            // interrupted, the thread falls back to preTearDownForce.
            try {
                while (control.warmdownShouldWait) {
                    benchmark.latency(normalState);
                }
                control.preTearDown();
            } catch (InterruptedException e) {
                control.preTearDownForce();
            }
            
            
            
            if (blackHole.readyIteration) {
                blackHole.readyIteration = false;
            }

            // The same last-iteration teardown as in throughput mode: down() runs under the
            // tearTrialMutex spin lock at most once per trial, and then every cached object is
            // dropped.
            if (control.isLastIteration()) {
                    // Final tearFixture
                    while (!normalState.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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
                        // The mutex is released in finally, so a failing down() cannot leave later
                        // threads spinning on a 1 that is never reset.
                        normalState.tearTrialMutexUpdater.set(normalState, 0);
                    }
                    while (!normalState.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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
                        normalState.tearTrialMutexUpdater.set(normalState, 0);
                    }
                    
                    // Cleared under the class monitor so it cannot race with tryInitNormalState's
                    // create-and-setup block.
                    synchronized (getClass()) {
                        sharedNormalState = null;
                    }
                
                
                    sharedBenchmark = null;
                    sharedBlackHole = null;
                
            }
            
            Collection<Result> results = new ArrayList<>();
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
            // An average of, say, 2,000,000 operations over 1,000,000,000 ns is 500 ns per
            // operation in nanoseconds. That division is done inside AverageTimeResult, not here.
            results.add(new AverageTimeResult(ResultRole.PRIMARY, "latency", res.getOperations(), res.getTime(), tu));
            return results;
        }
        throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    /**
     * The body is the same as the throughput loop: a do-while that counts calls until isDone and
     * takes one clock reading on each side. It is kept as its own DONT_INLINE method, so each
     * mode's timed code is compiled separately.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latency_AverageTime_measurementLoop(InfraControl control, RawResults result,
                                        NormalState_1_jmh normalState, LogbackAsyncAppenderBenchmark_1_jmh b, BlackHole_1_jmh blackHole                                         )
                throws Throwable {
        // collect the result
        long operations = 0;
        long realTime = 0;
        result.startTime = System.nanoTime();
        // The first call always happens, even when isDone is already set, so operations is at
        // least 1 when the loop exits.
        do {
            b.latency(normalState);
            operations++;
        } while(!control.isDone);
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        result.operations = operations;
    }
    
    /**
     * Sample-time mode. Instead of one total, it records the duration of individual latency calls
     * in a SampleBuffer and reports their distribution. The phases around the loop are the same as
     * in the other continuous modes. Only the measurement step and the Result type change.
     */
    public Collection<? extends Result> latency_SampleTime(InfraControl control, ThreadControl threadControl) throws Throwable {
        if (threadControl.subgroup == 0) {
            
               BlackHole_1_jmh blackHole               = _jmh_tryInit_BlackHole(control);
               LogbackAsyncAppenderBenchmark_1_jmh benchmark               = tryInitBenchmark(control);
               NormalState_1_jmh normalState               = tryInitNormalState(control);
            
            
            // warmup
            control.preSetup();
            if (!blackHole.readyIteration) {
                blackHole.clearSinks();
                blackHole.readyIteration = true;
            }
            control.announceWarmupReady();
            while (control.warmupShouldWait) {
                benchmark.latency(normalState);
            }
            
            // measurement
            int targetSamples = (int) (control.getDuration(TimeUnit.MILLISECONDS) * 20); // at max, 20 samples per ms
            // A new buffer for each iteration, so samples never carry over between iterations.
            // Only the sampling rate carries over, through startRndMask.
            SampleBuffer buffer = new SampleBuffer();
            // The loop both fills the buffer and may halve it several times. What SampleTimeResult
            // receives is already thinned to roughly the sample budget.
            latency_SampleTime_measurementLoop(control, buffer, targetSamples,                                normalState, benchmark, blackHole);
            
            
            // done
            control.announceWarmdownReady();
            // The same untimed warmdown and interrupt fallback as in the other continuous modes.
            try {
                while (control.warmdownShouldWait) {
                    benchmark.latency(normalState);
                }
                control.preTearDown();
            } catch (InterruptedException e) {
                control.preTearDownForce();
            }
            
            
            
            if (blackHole.readyIteration) {
                blackHole.readyIteration = false;
            }

            // Trial teardown on the last iteration, guarded exactly as in the other modes by
            // tearTrialMutex and readyTrial.
            if (control.isLastIteration()) {
                    // Final tearFixture
                    while (!normalState.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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
                        // The release happens in finally, so an exception from down() still frees
                        // the spin lock for other threads.
                        normalState.tearTrialMutexUpdater.set(normalState, 0);
                    }
                    while (!normalState.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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
                        normalState.tearTrialMutexUpdater.set(normalState, 0);
                    }
                    
                    // After down(), the shared reference is dropped under the class monitor. The
                    // next trial's first tryInitNormalState call then builds and sets up a fresh
                    // state.
                    synchronized (getClass()) {
                        sharedNormalState = null;
                    }
                
                
                    sharedBenchmark = null;
                    sharedBlackHole = null;
                
            }
            
            Collection<Result> results = new ArrayList<>();
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
            // The result is built from the sample buffer itself rather than from an operation
            // count and a total time. Durations are reported in the harness unit, or in
            // nanoseconds by default.
            results.add(new SampleTimeResult(ResultRole.PRIMARY, "latency", buffer, tu));
            return results;
        }
        throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    /**
     * Times single calls on a schedule chosen by the low bits of a pseudo-random counter. It keeps
     * the number of stored samples near targetSamples by halving the buffer and halving the
     * sampling rate whenever the budget is passed. It stops when isDone is seen after a call, and
     * it publishes the widest mask it reached back to startRndMask.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latency_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples,
                                        NormalState_1_jmh normalState, LogbackAsyncAppenderBenchmark_1_jmh b, BlackHole_1_jmh blackHole                                         )
                throws Throwable {
        long realTime = 0;
        // Using the random-masked sampling heuristics to avoid too frequent System.nanoTime calls.
        int rnd = (int) System.nanoTime();
        // A mask of 0 means every call is sampled, so the first iteration on a new instance times
        // each call until the first halving.
        int rndMask = startRndMask;
        long time = 0;
        // Counts samples taken since the last halving, not since the loop started.
        int currentStride = 0;
        do {
            // see if it's the time to sample
            rnd = (rnd * 1664525 + 1013904223);
            // With mask 0 the test is always true. With mask 1 it holds on every second call,
            // because the low bit of the counter flips on each step.
            boolean sample = (rnd & rndMask) == 0;

            // The clock is read only for sampled calls. An unsampled call costs one multiply-add
            // and two branch tests around latency, with no clock read.
            if (sample) {
                time = System.nanoTime();
            }

            // Every call runs, sampled or not. Sampling decides only whether this call's duration
            // is recorded.
            b.latency(normalState);
            if (sample) {
                // One sample is the nanoTime difference around a single latency call. Each value
                // therefore also includes part of the cost of reading the clock.
                buffer.add(System.nanoTime() - time);

                // The post-increment compares the count from before this sample. With
                // targetSamples = 20,000 the test first passes on the 20,002nd sample since the
                // last halving.
                if (currentStride++ > targetSamples) {
                    // decimate: drop 50% of samples and increase stride
                    buffer.half();
                    // Resetting the stride starts a new budget of about targetSamples samples at
                    // the new, lower rate.
                    currentStride = 0;
                    // Shifts in one more low bit: 0 → 1 → 3 → 7, and each step halves how often a
                    // call is timed. After three halvings only one call in eight is timed, so the
                    // samples kept and the samples still to come reflect the same thinned rate.
                    rndMask = (rndMask << 1) + 1;
                }
            }

        } while (!control.isDone);
        // Stores the widest mask reached, so a later iteration on this instance starts already
        // thinned instead of timing every call and halving its way back down. The value never goes
        // down, because Math.max keeps the larger of the two.
        startRndMask = Math.max(startRndMask, rndMask);
    }
    
    /**
     * Single-shot mode has no warmup or warmdown wait loops. The steps are preSetup, a black hole
     * reset, one timed batch, then preTearDown. The outer method is also DONT_INLINE, and unlike
     * the other modes it has no try block, so an InterruptedException from preTearDown propagates
     * to the caller.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public Collection<? extends Result> latency_SingleShotTime(InfraControl control, ThreadControl threadControl) throws Throwable {
        if (threadControl.subgroup == 0) {
            
               // The same lazy build as in the other modes. The first single-shot call of a trial
               // is also the one that runs NormalState.up().
               BlackHole_1_jmh blackHole               = _jmh_tryInit_BlackHole(control);
               LogbackAsyncAppenderBenchmark_1_jmh benchmark               = tryInitBenchmark(control);
               NormalState_1_jmh normalState               = tryInitNormalState(control);
            
            
            // preSetup comes before the sinks are cleared, the same order as in the continuous
            // modes.
            control.preSetup();
            if (!blackHole.readyIteration) {
                blackHole.clearSinks();
                blackHole.readyIteration = true;
            }
            
            // measurement
            RawResults res = new RawResults(1);
            // The stub writes only the start and stop times into res. No operation count is
            // recorded, and the single-shot result is built from time alone.
            latency_SingleShotTime_measurementStub(control,res,                                normalState, benchmark, blackHole);
            
            
            // done
            control.preTearDown();
            
            
            
            if (blackHole.readyIteration) {
                blackHole.readyIteration = false;
            }

            // The trial teardown here is identical to the continuous modes: a CAS spin lock on
            // tearTrialMutex, down() only while readyTrial is true, and a release in finally.
            if (control.isLastIteration()) {
                    // Final tearFixture
                    while (!normalState.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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
                        // Set back to 0 in finally whatever down() does, so the second guarded
                        // pass below can acquire the lock.
                        normalState.tearTrialMutexUpdater.set(normalState, 0);
                    }
                    while (!normalState.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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
                        normalState.tearTrialMutexUpdater.set(normalState, 0);
                    }
                    
                    // Cleared under the class monitor shared with tryInitNormalState, so a new
                    // trial starts with a newly constructed NormalState.
                    synchronized (getClass()) {
                        sharedNormalState = null;
                    }
                
                
                    sharedBenchmark = null;
                    sharedBlackHole = null;
                
            }
            
            Collection<Result> results = new ArrayList<>();
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
            // Reports the batch's elapsed time as one shot in the chosen unit, with nanoseconds as
            // the default.
            results.add(new SingleShotResult(ResultRole.PRIMARY, "latency", res.getTime(), tu));
            return results;
        }
        throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    /**
     * Runs one batch of latency calls between two clock readings. The reported time covers the
     * whole batch, not a per-call figure.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latency_SingleShotTime_measurementStub(InfraControl control, RawResults result,
                                        NormalState_1_jmh normalState, LogbackAsyncAppenderBenchmark_1_jmh b, BlackHole_1_jmh blackHole                                         )
                throws Throwable {
        long realTime = 0;
        result.startTime = System.nanoTime();
        // batchSize is read once into a local. With batchSize 5 the shot covers five latency
        // calls. A value of 0 or less runs no calls and times only the loop check.
        int batchSize = control.batchSize;
        for (int b1 = 0; b1 < batchSize; b1++) {
            // The volatile flag is read before each call. When it is true, the stub returns at
            // once, before the stop time is taken.
            if (control.volatileSpoiler) return;
            b.latency(normalState); 
        }
        // Taken after the whole batch, so the shot time covers all batchSize calls plus their loop
        // overhead.
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
    }

    
    /**
     * Creates the shared NormalState on first use and runs its up() once per trial, both under the
     * class monitor, so threads arriving together neither build two objects nor run up() twice.
     * up() runs before readyTrial is set, so if up() throws, the flag stays false and the next
     * caller tries up() again.
     */
    NormalState_1_jmh tryInitNormalState(InfraControl control) throws Throwable {
        // getClass() here is always LogbackAsyncAppenderBenchmark_latency, because the class is
        // final. All instances therefore lock the same monitor, and it is the same one the
        // teardown code takes before clearing sharedNormalState.
        synchronized (getClass()) {
            if (sharedNormalState == null) {
                sharedNormalState = new NormalState_1_jmh();
            }

            // The flag is separate from the null check because teardown may clear readyTrial
            // without nulling the reference when another thread still holds it. Checking it here
            // keeps a state that has gone through down() from being used without a fresh up().
            if (!sharedNormalState.readyTrial) {
                sharedNormalState.up();
                sharedNormalState.readyTrial = true;
            }
        }
        return sharedNormalState;
    }
    

    /**
     * Builds the per-instance black hole on the first call and returns the cached one after that.
     * No lock is taken and no setup method is run. readyTrial is set before the object is stored
     * in the field, so the field never holds an object with the flag still false.
     */
    BlackHole_1_jmh _jmh_tryInit_BlackHole(InfraControl control) throws Throwable {

        if (sharedBlackHole == null) {
            BlackHole_1_jmh instance = new BlackHole_1_jmh();
            
            instance.readyTrial = true;
            sharedBlackHole = instance;
        }
        return sharedBlackHole;
    }
    
    /**
     * The same lazy pattern for the benchmark object: no setup method is called on it here, so
     * latency runs on a freshly constructed instance of this subclass, together with the
     * NormalState passed to it.
     */
    LogbackAsyncAppenderBenchmark_1_jmh tryInitBenchmark(InfraControl control) throws Throwable {

        if (sharedBenchmark == null) {
            LogbackAsyncAppenderBenchmark_1_jmh instance = new LogbackAsyncAppenderBenchmark_1_jmh();
            
            // The flag is set before publication, matching the black hole. sharedBenchmark is a
            // plain field, so this ordering holds only for the thread that runs this method.
            instance.readyTrial = true;
            sharedBenchmark = instance;
        }
        return sharedBenchmark;
    }
    

    /**
     * The bottom of a three-level stack over BlackHole. This level adds 256 boolean pad fields, B2
     * adds the mutex and ready fields that the harness methods use, B3 adds another 256 pad
     * fields, and the final BlackHole_1_jmh adds nothing. clearSinks is inherited from BlackHole
     * itself.
     */
    static class BlackHole_1_jmh_B1 extends BlackHole {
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
     * Holds the coordination fields: volatile int mutexes for trial, iteration and invocation
     * setup and teardown, each with a static updater, plus three ready flags. On the black hole,
     * the methods here write readyTrial once when the object is built and toggle readyIteration
     * around each iteration.
     */
    static class BlackHole_1_jmh_B2 extends BlackHole_1_jmh_B1 {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        /**
         * Each updater binds, by the name string, to the volatile int field declared just above
         * it. Renaming a field without changing its string, or dropping volatile, makes newUpdater
         * throw while the class is initialised.
         */
        public final static AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupTrialMutex");
        public final static AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearTrialMutex");
        
        /**
         * A state of 0 means free and 1 means held, the same convention that the tearTrialMutex
         * spin loop uses on NormalState.
         */
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        public final static AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupIterationMutex");
        public final static AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearIterationMutex");
        
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        public final static AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupInvocationMutex");
        public final static AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearInvocationMutex");
        
        /**
         * Plain, non-volatile flags. readyIteration limits clearSinks to once per iteration, and
         * readyTrial is raised when the black hole is created.
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;
    }
    /**
     * A second block of 256 pad booleans, declared after the B2 fields, so in declaration order
     * the coordination fields sit between two pad blocks.
     */
    static class BlackHole_1_jmh_B3 extends BlackHole_1_jmh_B2 {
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
     * The concrete black hole type that _jmh_tryInit_BlackHole constructs and that sharedBlackHole
     * and the local blackHole variables hold. It adds nothing and only closes the hierarchy.
     */
    final static class BlackHole_1_jmh extends BlackHole_1_jmh_B3 {
        
    }
    

    /**
     * Stacks the same pad, coordination and pad levels on top of LogbackAsyncAppenderBenchmark.
     * The object in sharedBenchmark is therefore the benchmark itself, and latency(NormalState) is
     * the method it inherits and that every loop calls.
     */
    static class LogbackAsyncAppenderBenchmark_1_jmh_B1 extends LogbackAsyncAppenderBenchmark {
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
     * The same coordination fields as on the black hole, with plain ready flags. The benchmark
     * object is held per instance, and its trial flag is set only by tryInitBenchmark.
     */
    static class LogbackAsyncAppenderBenchmark_1_jmh_B2 extends LogbackAsyncAppenderBenchmark_1_jmh_B1 {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        /**
         * The updaters are bound by field name to this class's own volatile ints. Each B2 class
         * needs its own updaters, because an updater works only on the class it was created for.
         */
        public final static AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "setupTrialMutex");
        public final static AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "tearTrialMutex");
        
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        public final static AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "setupIterationMutex");
        public final static AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "tearIterationMutex");
        
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        public final static AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "setupInvocationMutex");
        public final static AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "tearInvocationMutex");
        
        /**
         * readyTrial is set true by tryInitBenchmark as soon as the object exists. No up() or
         * down() call is made on the benchmark object in this class.
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;
    }
    /**
     * The trailing pad block for the benchmark object, with the same 256 booleans as the black
     * hole's B3.
     */
    static class LogbackAsyncAppenderBenchmark_1_jmh_B3 extends LogbackAsyncAppenderBenchmark_1_jmh_B2 {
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
     * The concrete benchmark type that tryInitBenchmark creates and that the measurement loops
     * receive as b. It adds nothing of its own.
     */
    final static class LogbackAsyncAppenderBenchmark_1_jmh extends LogbackAsyncAppenderBenchmark_1_jmh_B3 {
        
    }
    

    /**
     * Extends the benchmark's nested NormalState, which supplies up() and down().
     * tryInitNormalState and the last-iteration teardown call them through the final
     * NormalState_1_jmh.
     */
    static class NormalState_1_jmh_B1 extends LogbackAsyncAppenderBenchmark.NormalState {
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
     * The same coordination fields as the other B2 classes, but here the ready flags are volatile.
     * readyTrial is written under the class monitor in tryInitNormalState and read and cleared
     * under tearTrialMutex, so a write made under one lock becomes visible to a thread holding the
     * other.
     */
    static class NormalState_1_jmh_B2 extends NormalState_1_jmh_B1 {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        /**
         * tearTrialMutexUpdater is the updater the last-iteration teardown spins on in every mode.
         * compareAndSet from 0 to 1 takes the lock, and set(0) releases it.
         */
        public final static AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupTrialMutex");
        public final static AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearTrialMutex");
        
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        public final static AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupIterationMutex");
        public final static AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearIterationMutex");
        
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        public final static AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupInvocationMutex");
        public final static AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearInvocationMutex");
        
        /**
         * readyTrial is true between a successful up() in tryInitNormalState and a successful
         * down() in the teardown. Both sides test it before acting, which keeps each call from
         * running twice for the same trial.
         */
        public volatile boolean readyTrial;
        public volatile boolean readyIteration;
        public volatile boolean readyInvocation;
    }
    /**
     * The trailing pad block for the shared NormalState, with the same 256 booleans as the other
     * B3 levels.
     */
    static class NormalState_1_jmh_B3 extends NormalState_1_jmh_B2 {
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
     * The concrete type stored in the static sharedNormalState and passed to every latency call.
     * It adds nothing and only closes the hierarchy.
     */
    final static class NormalState_1_jmh extends NormalState_1_jmh_B3 {
        
    }
    
}
