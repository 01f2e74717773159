/*
 * Drives the latencyLoggerDouble() call of FormatterLoggerBenchmark under the JMH harness in four
 * modes: throughput, average time, sampled time and single-shot time. Each public mode method gets
 * one shared benchmark wrapper and one shared BlackHole wrapper through the lazy _jmh_tryInit_
 * methods. It then reports to InfraControl, passes the timed part to a DONT_INLINE measurement
 * method, tears down on the last iteration and wraps the raw numbers in a Result. sharedBenchmark
 * and sharedBlackHole keep their instances across iterations on this object until the last
 * iteration sets them to null, and startRndMask carries the sampling rate of the sampled mode from
 * one iteration to the next. The nested classes wrap BlackHole and FormatterLoggerBenchmark in
 * layers of unused padding around lifecycle flags and atomic mutex fields.
 */
package org.apache.logging.log4j.perf.jmh.generated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.apache.logging.log4j.perf.jmh.FormatterLoggerBenchmark;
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
 * Each mode method follows one fixed order: subgroup check, lazy init, preSetup, per-iteration
 * black hole reset, warmup, measurement, warmdown, teardown, then result building. A change to one
 * mode usually has to be made in all four, because the steps are copied, not shared.
 */
public final class FormatterLoggerBenchmark_latencyLoggerDouble {

    /**
     * Sixteen groups of sixteen booleans, 256 fields in all, that no method reads or writes; they
     * only add size to each instance in front of startRndMask and the two shared references
     * declared after them.
     */
    private boolean pad0_0;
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
    private boolean pad1_0;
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
    private boolean pad2_0;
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
    private boolean pad3_0;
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
    private boolean pad4_0;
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
    private boolean pad5_0;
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
    private boolean pad6_0;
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
    private boolean pad7_0;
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
    private boolean pad8_0;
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
    private boolean pad9_0;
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
    private boolean pad10_0;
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
    private boolean pad11_0;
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
    private boolean pad12_0;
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
    private boolean pad13_0;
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
    private boolean pad14_0;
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
    private boolean pad15_0;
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
     * Mask the sampled mode starts each iteration with. It defaults to 0, so the first sampled
     * iteration times every call. The loop writes back the larger of the old and new mask, so a
     * later iteration resumes at the coarsest rate reached so far and never goes back to a finer
     * one.
     */
    int startRndMask;
    /**
     * Filled on first use by _jmh_tryInit_f_blackhole1_1 and then returned to every mode method
     * called on this object. It is set back to null only on the last iteration, so a call after
     * that would build a fresh instance.
     */
    BlackHole_1_jmh sharedBlackHole;
    /**
     * Filled on first use by _jmh_tryInit_f_formatterloggerbenchmark0_0, which also runs up() on
     * it. Every iteration on this object then reuses the same benchmark state until the last
     * iteration calls down() and clears this reference.
     */
    FormatterLoggerBenchmark_1_jmh sharedBenchmark;

    /**
     * Throughput mode: counts how many latencyLoggerDouble() calls fit into the measured window
     * and reports that count with the elapsed time as a ThroughputResult.
     */
    public java.util.Collection<? extends Result> latencyLoggerDouble_Throughput(
            InfraControl control, ThreadControl threadControl) throws Throwable {
        // Threads that the control places in any subgroup other than 0 fail here, before they
        // touch shared state, because this benchmark runs only in subgroup 0.
        if (threadControl.subgroup != 0) {
            throw new java.lang.IllegalStateException("Harness failed to distribute threads among groups properly");
        }
        // Lazy init comes before preSetup. On the first iteration this is where the benchmark's
        // up() runs; on later iterations both calls just return the cached instances.
        BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
        FormatterLoggerBenchmark_1_jmh benchmark = _jmh_tryInit_f_formatterloggerbenchmark0_0(control);

        // preSetup is the first report to the control in each iteration, and it comes before the
        // per-iteration black hole reset.
        control.preSetup();
        // The readyIteration flag makes clearSinks run at most once per iteration. The flag is
        // cleared again after warmdown, so the next iteration clears the sinks again.
        if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
        }
        // After announcing readiness the thread keeps calling the benchmark for as long as
        // warmupShouldWait stays true. The thread stays under load until the control releases it,
        // and none of these calls are counted.
        control.announceWarmupReady();
        while (control.warmupShouldWait) {
            benchmark.latencyLoggerDouble();
        }
        // Holds the start and stop timestamps and the operation count that the measurement loop
        // writes and the result is built from.
        RawResults res = new RawResults(1);
        // The timed loop runs in a separate method, so the warmup and warmdown code around it is
        // not part of the measured window.
        latencyLoggerDouble_Throughput_measurementLoop(control, res, benchmark, blackHole);
        // Once measurement ends, this thread keeps calling the benchmark while warmdownShouldWait
        // is true. Load is kept up until the control ends the wait, and these calls are not
        // counted.
        control.announceWarmdownReady();
        // An InterruptedException thrown from this block switches teardown to preTearDownForce, so
        // the iteration still ends instead of failing.
        try {
            while (control.warmdownShouldWait) {
                benchmark.latencyLoggerDouble();
            }
            control.preTearDown();
        } catch (InterruptedException ie) {
            control.preTearDownForce();
        }
        // Clearing readyIteration here is what lets the guard before warmup reset the sinks again
        // on the next iteration.
        if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
        }
        // Trial-level teardown runs only on the last iteration. down() runs only when readyTrial
        // says up() succeeded, and the flag is cleared after it so down() does not run twice for
        // one up().
        if (control.isLastIteration()) {
            if (benchmark.readyTrial) {
                benchmark.down();
                benchmark.readyTrial = false;
            }
            if (benchmark.readyTrial) {
                benchmark.down();
                benchmark.readyTrial = false;
            }
            // With both references null, a later call to a mode method on this object would build
            // a new wrapper and run up() again instead of reusing torn-down state.
            sharedBenchmark = null;
            sharedBlackHole = null;
        }
        Collection<Result> results = new ArrayList<Result>();
        // When the control gives no time unit, results fall back to nanoseconds, the unit
        // System.nanoTime measures in.
        java.util.concurrent.TimeUnit tu = (control.timeUnit != null) ? control.timeUnit : java.util.concurrent.TimeUnit.NANOSECONDS;
        // The result is labelled with the benchmark name and marked PRIMARY, and it gets the raw
        // operation count and time from the measurement loop.
        results.add(new ThroughputResult(ResultRole.PRIMARY, "latencyLoggerDouble", res.getOperations(), res.getTime(), tu));
        return results;
    }

    /**
     * JMH's CompilerControl DONT_INLINE asks the JIT to compile this loop as its own method
     * instead of folding it into the caller.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyLoggerDouble_Throughput_measurementLoop(InfraControl control, RawResults result, FormatterLoggerBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
        // The count is kept in a local and written to the result only after the loop, so the loop
        // itself writes to no shared object.
        long operations = 0;
        long realTime = 0;
        // Timestamps are taken right before the first call and right after the last, so the window
        // covers the counted calls and the isDone checks between them and nothing else.
        result.startTime = System.nanoTime();
        // A do-while makes at least one call even if isDone is already true on entry. The count is
        // therefore at least 1: one call gives operations 1.
        do {
            benchmark.latencyLoggerDouble();
            operations++;
        } while (!control.isDone);
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        // After the loop, each call made here, including the first one, is counted exactly once in
        // operations.
        result.operations = operations;
    }

    /**
     * Average-time mode: the same flow and the same raw measurements as the throughput mode, but
     * the count and elapsed time are turned into an AverageTimeResult, a time per call, instead of
     * calls per time.
     */
    public java.util.Collection<? extends Result> latencyLoggerDouble_AverageTime(
            InfraControl control, ThreadControl threadControl) throws Throwable {
        // Same subgroup rule as in every mode: only subgroup 0 runs this benchmark.
        if (threadControl.subgroup != 0) {
            throw new java.lang.IllegalStateException("Harness failed to distribute threads among groups properly");
        }
        // Same shared instances as the other modes use, so switching modes between iterations on
        // one object keeps a single up() per trial.
        BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
        FormatterLoggerBenchmark_1_jmh benchmark = _jmh_tryInit_f_formatterloggerbenchmark0_0(control);

        control.preSetup();
        if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
        }
        control.announceWarmupReady();
        // Warmup calls are not counted, as in throughput mode.
        while (control.warmupShouldWait) {
            benchmark.latencyLoggerDouble();
        }
        RawResults res = new RawResults(1);
        // The timed part has its own loop method with the same body as the throughput loop.
        latencyLoggerDouble_AverageTime_measurementLoop(control, res, benchmark, blackHole);
        control.announceWarmdownReady();
        try {
            // Warmdown keeps calling the benchmark, and an InterruptedException during it or
            // during preTearDown leads to forced teardown.
            while (control.warmdownShouldWait) {
                benchmark.latencyLoggerDouble();
            }
            control.preTearDown();
        } catch (InterruptedException ie) {
            control.preTearDownForce();
        }
        if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
        }
        // Trial teardown on the last iteration only, guarded by readyTrial, then both shared
        // references are cleared.
        if (control.isLastIteration()) {
            if (benchmark.readyTrial) {
                benchmark.down();
                benchmark.readyTrial = false;
            }
            if (benchmark.readyTrial) {
                benchmark.down();
                benchmark.readyTrial = false;
            }
            sharedBenchmark = null;
            sharedBlackHole = null;
        }
        Collection<Result> results = new ArrayList<Result>();
        java.util.concurrent.TimeUnit tu = (control.timeUnit != null) ? control.timeUnit : java.util.concurrent.TimeUnit.NANOSECONDS;
        // The same operation count and time as in throughput mode, wrapped as an
        // AverageTimeResult.
        results.add(new AverageTimeResult(ResultRole.PRIMARY, "latencyLoggerDouble", res.getOperations(), res.getTime(), tu));
        return results;
    }

    /**
     * Same body as the throughput loop: at least one call, a local counter, and timestamps around
     * the whole run.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyLoggerDouble_AverageTime_measurementLoop(InfraControl control, RawResults result, FormatterLoggerBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
        long operations = 0;
        long realTime = 0;
        result.startTime = System.nanoTime();
        do {
            // Each pass makes one call and adds one to the count, so the final count equals the
            // number of calls between the two timestamps.
            benchmark.latencyLoggerDouble();
            operations++;
        } while (!control.isDone);
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        result.operations = operations;
    }

    /**
     * Sampled-time mode: it times single calls chosen by a pseudo-random test and puts each
     * duration into a SampleBuffer. It lowers the share of timed calls whenever the buffer gets
     * full enough.
     */
    public java.util.Collection<? extends Result> latencyLoggerDouble_SampleTime(
            InfraControl control, ThreadControl threadControl) throws Throwable {
        if (threadControl.subgroup != 0) {
            throw new java.lang.IllegalStateException("Harness failed to distribute threads among groups properly");
        }
        // Same shared instances and lazy init order as in the other modes.
        BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
        FormatterLoggerBenchmark_1_jmh benchmark = _jmh_tryInit_f_formatterloggerbenchmark0_0(control);

        control.preSetup();
        if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
        }
        control.announceWarmupReady();
        while (control.warmupShouldWait) {
            benchmark.latencyLoggerDouble();
        }
        // For example, a 1,000 ms iteration gives 20,000 as targetSamples. That is the number of
        // samples the loop may take after each halving before it halves again and widens the mask.
        int targetSamples = (int)(control.getDuration(java.util.concurrent.TimeUnit.MILLISECONDS) * 20); // at max, sample 20 times per millisecond
        // The buffer gets individual call durations in nanoseconds, not a total. It goes to
        // SampleTimeResult itself, so this mode creates no RawResults.
        SampleBuffer buffer = new SampleBuffer();
        // The measurement loop reads startRndMask and writes it back, so this object's sampling
        // rate carries over to the next iteration.
        latencyLoggerDouble_SampleTime_measurementLoop(control, buffer, targetSamples, benchmark, blackHole);
        control.announceWarmdownReady();
        try {
            // Warmdown and forced teardown on InterruptedException work as in the other looping
            // modes.
            while (control.warmdownShouldWait) {
                benchmark.latencyLoggerDouble();
            }
            control.preTearDown();
        } catch (InterruptedException ie) {
            control.preTearDownForce();
        }
        if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
        }
        // Trial teardown on the last iteration only, guarded by readyTrial.
        if (control.isLastIteration()) {
            if (benchmark.readyTrial) {
                benchmark.down();
                benchmark.readyTrial = false;
            }
            if (benchmark.readyTrial) {
                benchmark.down();
                benchmark.readyTrial = false;
            }
            sharedBenchmark = null;
            sharedBlackHole = null;
        }
        Collection<Result> results = new ArrayList<Result>();
        java.util.concurrent.TimeUnit tu = (control.timeUnit != null) ? control.timeUnit : java.util.concurrent.TimeUnit.NANOSECONDS;
        // Unlike the other modes, the result is built from the sample buffer, and no count or
        // total time goes into it.
        results.add(new SampleTimeResult(ResultRole.PRIMARY, "latencyLoggerDouble", buffer, tu));
        return results;
    }

    /**
     * Runs the benchmark until isDone. It uses a linear congruential sequence to pick calls to
     * time and doubles the sampling interval each time enough samples have built up since the last
     * halving.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyLoggerDouble_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples, FormatterLoggerBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
        long realTime = 0;
        // Seeding from the low 32 bits of nanoTime makes the set of timed calls differ from run to
        // run while the loop stays cheap.
        int rnd = (int)System.nanoTime();
        // A local copy of the mask, so the hot loop does not read the field. The field is updated
        // once after the loop.
        int rndMask = this.startRndMask;
        long time = 0;
        // Counts samples taken since the last halving. The halving check compares it with
        // targetSamples.
        int currentStride = 0;
        do {
            // linear congruential step decides which calls get timed
            rnd = rnd*1664525 + 1013904223;
            // With rndMask equal to 2^k − 1, a call is timed when the low k bits of rnd are zero.
            // Mask 0 times every call. With mask 1 every second call is timed, because an odd
            // multiplier plus an odd increment flips the low bit each step. Mask 7 times about one
            // call in eight.
            boolean sample = ((rnd & rndMask) == 0);
            // Timestamps are taken only around chosen calls, so an unchosen call costs just the
            // sequence step and two branches on top of the benchmark itself.
            if (sample) {
                time = System.nanoTime();
            }
            benchmark.latencyLoggerDouble();
            if (sample) {
                // The elapsed nanoseconds for this one call go into the buffer, so every recorded
                // sample covers one benchmark call.
                buffer.add(System.nanoTime() - time);
                // The post-increment compares the old count, so the halving fires on the sample
                // where the count before it already exceeds targetSamples. With targetSamples
                // 20,000 that is the 20,002nd sample since the last reset.
                if (currentStride++ > targetSamples) {
                    buffer.half();
                    currentStride = 0;
                    // Shifting left and adding 1 keeps the mask as a run of low one bits, so 0
                    // becomes 1, 1 becomes 3 and 3 becomes 7, and the share of timed calls halves
                    // each time.
                    rndMask = (rndMask << 1) + 1;
                }
            }
        } while (!control.isDone);
        // Math.max keeps the widest mask seen by any iteration on this object, so the next
        // iteration does not begin by timing every call again.
        this.startRndMask = Math.max(this.startRndMask, rndMask);
    }

    /**
     * Single-shot mode: it makes batchSize calls in one timed run and reports only the elapsed
     * time. It has no warmup loop, no warmdown loop and no readiness reports to the control.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public java.util.Collection<? extends Result> latencyLoggerDouble_SingleShotTime(
            InfraControl control, ThreadControl threadControl) throws Throwable {
        // Same subgroup rule as the other modes.
        if (threadControl.subgroup != 0) {
            throw new java.lang.IllegalStateException("Harness failed to distribute threads among groups properly");
        }
        // Same shared instances; on the first iteration up() runs here, before preSetup.
        BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
        FormatterLoggerBenchmark_1_jmh benchmark = _jmh_tryInit_f_formatterloggerbenchmark0_0(control);

        control.preSetup();
        if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
        }
        // Only the timestamps of this RawResults are filled. The stub keeps no operation count,
        // and the result uses only the time.
        RawResults res = new RawResults(1);
        latencyLoggerDouble_SingleShotTime_measurementStub(control, res, benchmark, blackHole);
        // preTearDown is called with no try block, so any exception from it, InterruptedException
        // included, propagates to the caller instead of leading to forced teardown.
        control.preTearDown();
        if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
        }
        // Trial teardown on the last iteration only, guarded by readyTrial, then both shared
        // references are cleared.
        if (control.isLastIteration()) {
            if (benchmark.readyTrial) {
                benchmark.down();
                benchmark.readyTrial = false;
            }
            if (benchmark.readyTrial) {
                benchmark.down();
                benchmark.readyTrial = false;
            }
            sharedBenchmark = null;
            sharedBlackHole = null;
        }
        Collection<Result> results = new ArrayList<Result>();
        java.util.concurrent.TimeUnit tu = (control.timeUnit != null) ? control.timeUnit : java.util.concurrent.TimeUnit.NANOSECONDS;
        // SingleShotResult is built from the total time alone, so a batch of 10 calls is reported
        // as one time span covering all 10.
        results.add(new SingleShotResult(ResultRole.PRIMARY, "latencyLoggerDouble", res.getTime(), tu));
        return results;
    }

    /**
     * Makes up to batchSize calls between two timestamps and stops early if the control's
     * volatileSpoiler is set.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyLoggerDouble_SingleShotTime_measurementStub(InfraControl control, RawResults result, FormatterLoggerBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
        long realTime = 0;
        result.startTime = System.nanoTime();
        // The batch size is read once before the loop. With 0 or a negative value no call is made,
        // and the two timestamps come directly after each other.
        int batchSize = control.batchSize;
        for (int b = 0; b < batchSize; b++) {
            // The flag is checked before each call, so setting it ends the batch at the next call
            // boundary. The method then returns at once instead of leaving the loop normally.
            if (control.volatileSpoiler) return;
            benchmark.latencyLoggerDouble();
        }
        // The stop timestamp comes right after the last call, so the span covers the batch and the
        // per-call flag checks.
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
    }

    /**
     * Returns the shared black hole wrapper and creates it on the first call. The new instance
     * gets readyTrial true and needs no other setup. Later calls return the same object until the
     * last iteration clears the field.
     */
    BlackHole_1_jmh _jmh_tryInit_f_blackhole1_1(InfraControl control) throws Throwable {
        if (sharedBlackHole == null) {
            // A new wrapper is created only while the field is null, so there is one instance per
            // trial on this object.
            BlackHole_1_jmh val = new BlackHole_1_jmh();
            val.readyTrial = true;
            sharedBlackHole = val;
        }
        return sharedBlackHole;
    }

    /**
     * Returns the shared benchmark wrapper. On the first call it creates the wrapper, runs up()
     * and only then marks it ready and stores it.
     */
    FormatterLoggerBenchmark_1_jmh _jmh_tryInit_f_formatterloggerbenchmark0_0(InfraControl control) throws Throwable {
        if (sharedBenchmark == null) {
            FormatterLoggerBenchmark_1_jmh val = new FormatterLoggerBenchmark_1_jmh();
            // up() runs before the instance is stored. If it throws, sharedBenchmark stays null
            // and readyTrial is never set, so the next call tries setup again on a fresh instance.
            val.up();
            // readyTrial true is the condition the last iteration checks before calling down(),
            // which ties each down() to one up() that completed.
            val.readyTrial = true;
            sharedBenchmark = val;
        }
        return sharedBenchmark;
    }

    /**
     * The first layer around BlackHole: it adds 256 unused booleans after BlackHole's own fields
     * and before the lifecycle fields of the next layer.
     */
    static class BlackHole_1_jmh_B1 extends BlackHole {
        private boolean pad0_0;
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
        private boolean pad1_0;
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
        private boolean pad2_0;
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
        private boolean pad3_0;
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
        private boolean pad4_0;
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
        private boolean pad5_0;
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
        private boolean pad6_0;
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
        private boolean pad7_0;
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
        private boolean pad8_0;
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
        private boolean pad9_0;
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
        private boolean pad10_0;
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
        private boolean pad11_0;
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
        private boolean pad12_0;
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
        private boolean pad13_0;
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
        private boolean pad14_0;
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
        private boolean pad15_0;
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
    }

    /**
     * The middle layer holds the lifecycle state that the mode methods read and write, and it sits
     * between two padding layers.
     */
    static class BlackHole_1_jmh_B2 extends BlackHole_1_jmh_B1 {
        /**
         * The trial pair of volatile ints, one for setup and one for teardown. Each static updater
         * below is bound to one of them by name.
         */
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        /**
         * newUpdater looks the field up by name when the class is initialized and throws if the
         * field is missing or is not a volatile int. Renaming a field without changing its string
         * therefore stops the class from loading.
         */
        public final static AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupTrialMutex");
        public final static AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearTrialMutex");

        /**
         * The iteration pair, bound to its two updaters in the same way as the trial pair.
         */
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        public final static AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupIterationMutex");
        public final static AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearIterationMutex");

        /**
         * The invocation pair, bound to its two updaters in the same way as the trial pair.
         */
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        public final static AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupInvocationMutex");
        public final static AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearInvocationMutex");

        /**
         * Plain, non-volatile flags. readyTrial is set when the wrapper is created, and
         * readyIteration is set before warmup and cleared after warmdown in every mode.
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;
    }

    /**
     * The outer padding layer: another 256 unused booleans after the lifecycle fields, so the
     * flags and mutexes have padding on both sides.
     */
    static class BlackHole_1_jmh_B3 extends BlackHole_1_jmh_B2 {
        private boolean pad0_0;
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
        private boolean pad1_0;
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
        private boolean pad2_0;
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
        private boolean pad3_0;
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
        private boolean pad4_0;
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
        private boolean pad5_0;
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
        private boolean pad6_0;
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
        private boolean pad7_0;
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
        private boolean pad8_0;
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
        private boolean pad9_0;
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
        private boolean pad10_0;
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
        private boolean pad11_0;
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
        private boolean pad12_0;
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
        private boolean pad13_0;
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
        private boolean pad14_0;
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
        private boolean pad15_0;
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

    }

    /**
     * The concrete black hole type. It adds nothing to the three layers and is final, so it cannot
     * be subclassed further.
     */
    static final class BlackHole_1_jmh extends BlackHole_1_jmh_B3 {
    }

    /**
     * The first layer around FormatterLoggerBenchmark. None of these wrapper classes declares
     * latencyLoggerDouble(), up() or down(), so those calls go to the methods inherited from
     * FormatterLoggerBenchmark's side.
     */
    static class FormatterLoggerBenchmark_1_jmh_B1 extends FormatterLoggerBenchmark {
        private boolean pad0_0;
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
        private boolean pad1_0;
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
        private boolean pad2_0;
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
        private boolean pad3_0;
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
        private boolean pad4_0;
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
        private boolean pad5_0;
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
        private boolean pad6_0;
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
        private boolean pad7_0;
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
        private boolean pad8_0;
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
        private boolean pad9_0;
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
        private boolean pad10_0;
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
        private boolean pad11_0;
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
        private boolean pad12_0;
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
        private boolean pad13_0;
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
        private boolean pad14_0;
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
        private boolean pad15_0;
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
    }

    /**
     * The same lifecycle fields as the black hole wrapper, with updaters bound to this class's own
     * field names.
     */
    static class FormatterLoggerBenchmark_1_jmh_B2 extends FormatterLoggerBenchmark_1_jmh_B1 {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        /**
         * Each updater is bound to this class and field name when the class is initialized, so the
         * string must match the volatile int field exactly.
         */
        public final static AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "setupTrialMutex");
        public final static AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "tearTrialMutex");

        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        public final static AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "setupIterationMutex");
        public final static AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "tearIterationMutex");

        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        public final static AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "setupInvocationMutex");
        public final static AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "tearInvocationMutex");

        /**
         * readyTrial is set only after up() returns, and the last iteration clears it after
         * down(). readyIteration is not changed on this wrapper by the mode methods.
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;
    }

    /**
     * The outer padding layer of the benchmark wrapper: 256 unused booleans after its lifecycle
     * fields.
     */
    static class FormatterLoggerBenchmark_1_jmh_B3 extends FormatterLoggerBenchmark_1_jmh_B2 {
        private boolean pad0_0;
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
        private boolean pad1_0;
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
        private boolean pad2_0;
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
        private boolean pad3_0;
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
        private boolean pad4_0;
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
        private boolean pad5_0;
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
        private boolean pad6_0;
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
        private boolean pad7_0;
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
        private boolean pad8_0;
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
        private boolean pad9_0;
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
        private boolean pad10_0;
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
        private boolean pad11_0;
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
        private boolean pad12_0;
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
        private boolean pad13_0;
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
        private boolean pad14_0;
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
        private boolean pad15_0;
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

    }

    /**
     * The concrete benchmark type created by the lazy init. It is final and adds nothing to the
     * layers, so all its behaviour comes from FormatterLoggerBenchmark and the fields above.
     */
    static final class FormatterLoggerBenchmark_1_jmh extends FormatterLoggerBenchmark_1_jmh_B3 {
    }
}
