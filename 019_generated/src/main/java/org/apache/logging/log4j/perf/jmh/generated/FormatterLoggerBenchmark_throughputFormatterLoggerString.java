/*
 * Runs FormatterLoggerBenchmark.throughputFormatterLoggerString under the JMH harness in four
 * modes: throughput, average time, sampled time and single shot. Each mode's entry method first
 * gets one benchmark state and one BlackHole state from the _jmh_tryInit_ helpers. It then runs an
 * unmeasured warmup loop, hands off to a non-inlined measurement method that fills a RawResults or
 * SampleBuffer, and runs an unmeasured warmdown loop. Finally it wraps the numbers in a single
 * PRIMARY Result. Both state objects live in fields of this instance and are reused across
 * iterations until the harness reports the last one, when down() runs and both fields are cleared.
 * The nested class chains wrap the benchmark and BlackHole types, placing boolean padding around
 * their ready flags and mutex counters.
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
 * One instance carries state from one entry call to the next: the two lazily built state objects
 * and startRndMask all outlive a single iteration. The harness is expected to call an entry method
 * once per iteration, passing the InfraControl that drives the warmup, measurement and warmdown
 * phases.
 */
public final class FormatterLoggerBenchmark_throughputFormatterLoggerString {

    // Padding against false sharing.
    private boolean pad0, pad0_1, pad0_2, pad0_3, pad0_4, pad0_5, pad0_6, pad0_7, pad0_8, pad0_9, pad0_10, pad0_11, pad0_12, pad0_13, pad0_14, pad0_15;
    /**
     * These sixteen lines of sixteen booleans declare 256 private fields that no code here reads
     * or writes; they exist only to occupy space in the object next to the fields below.
     */
    private boolean pad1, pad1_1, pad1_2, pad1_3, pad1_4, pad1_5, pad1_6, pad1_7, pad1_8, pad1_9, pad1_10, pad1_11, pad1_12, pad1_13, pad1_14, pad1_15;
    private boolean pad2, pad2_1, pad2_2, pad2_3, pad2_4, pad2_5, pad2_6, pad2_7, pad2_8, pad2_9, pad2_10, pad2_11, pad2_12, pad2_13, pad2_14, pad2_15;
    private boolean pad3, pad3_1, pad3_2, pad3_3, pad3_4, pad3_5, pad3_6, pad3_7, pad3_8, pad3_9, pad3_10, pad3_11, pad3_12, pad3_13, pad3_14, pad3_15;
    private boolean pad4, pad4_1, pad4_2, pad4_3, pad4_4, pad4_5, pad4_6, pad4_7, pad4_8, pad4_9, pad4_10, pad4_11, pad4_12, pad4_13, pad4_14, pad4_15;
    private boolean pad5, pad5_1, pad5_2, pad5_3, pad5_4, pad5_5, pad5_6, pad5_7, pad5_8, pad5_9, pad5_10, pad5_11, pad5_12, pad5_13, pad5_14, pad5_15;
    private boolean pad6, pad6_1, pad6_2, pad6_3, pad6_4, pad6_5, pad6_6, pad6_7, pad6_8, pad6_9, pad6_10, pad6_11, pad6_12, pad6_13, pad6_14, pad6_15;
    private boolean pad7, pad7_1, pad7_2, pad7_3, pad7_4, pad7_5, pad7_6, pad7_7, pad7_8, pad7_9, pad7_10, pad7_11, pad7_12, pad7_13, pad7_14, pad7_15;
    private boolean pad8, pad8_1, pad8_2, pad8_3, pad8_4, pad8_5, pad8_6, pad8_7, pad8_8, pad8_9, pad8_10, pad8_11, pad8_12, pad8_13, pad8_14, pad8_15;
    private boolean pad9, pad9_1, pad9_2, pad9_3, pad9_4, pad9_5, pad9_6, pad9_7, pad9_8, pad9_9, pad9_10, pad9_11, pad9_12, pad9_13, pad9_14, pad9_15;
    private boolean pad10, pad10_1, pad10_2, pad10_3, pad10_4, pad10_5, pad10_6, pad10_7, pad10_8, pad10_9, pad10_10, pad10_11, pad10_12, pad10_13, pad10_14, pad10_15;
    private boolean pad11, pad11_1, pad11_2, pad11_3, pad11_4, pad11_5, pad11_6, pad11_7, pad11_8, pad11_9, pad11_10, pad11_11, pad11_12, pad11_13, pad11_14, pad11_15;
    private boolean pad12, pad12_1, pad12_2, pad12_3, pad12_4, pad12_5, pad12_6, pad12_7, pad12_8, pad12_9, pad12_10, pad12_11, pad12_12, pad12_13, pad12_14, pad12_15;
    private boolean pad13, pad13_1, pad13_2, pad13_3, pad13_4, pad13_5, pad13_6, pad13_7, pad13_8, pad13_9, pad13_10, pad13_11, pad13_12, pad13_13, pad13_14, pad13_15;
    private boolean pad14, pad14_1, pad14_2, pad14_3, pad14_4, pad14_5, pad14_6, pad14_7, pad14_8, pad14_9, pad14_10, pad14_11, pad14_12, pad14_13, pad14_14, pad14_15;
    /**
     * The fields declared after this padding (startRndMask and the two state references) are the
     * ones this class actually writes while a benchmark runs.
     */
    private boolean pad15, pad15_1, pad15_2, pad15_3, pad15_4, pad15_5, pad15_6, pad15_7, pad15_8, pad15_9, pad15_10, pad15_11, pad15_12, pad15_13, pad15_14, pad15_15;


    /**
     * Holds the sampling mask carried between SampleTime iterations. It starts at 0, which makes
     * the first sampled loop time every call. It only ever grows, because each loop stores
     * Math.max of it and the loop's final mask.
     */
    int startRndMask;

    /**
     * Entry point for throughput mode. It returns one ThroughputResult built from the number of
     * benchmark calls and the elapsed time of the measurement loop. Warmup and warmdown calls run
     * between the same control signals but are never counted.
     */
    public Collection<? extends Result> throughputFormatterLoggerString_Throughput(InfraControl control, ThreadControl e_control) throws Throwable {
        // Only subgroup 0 is valid for this single-method benchmark. Any other subgroup reaches
        // the else branch and throws, so nothing is measured on a mis-assigned thread.
        if (e_control.subgroup==0) {
            // The BlackHole state is obtained first and the benchmark state second. The
            // benchmark's up() therefore runs inside its init helper, before control.preSetup() is
            // called.
            BlackHole_1_jmh l_blackhole1_1 = this._jmh_tryInit_f_blackhole1_1(control);
            FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0 = this._jmh_tryInit_f_formatterloggerbenchmark0_0(control);
            control.preSetup();
            // Clears the BlackHole sinks once per iteration: readyIteration is false at the start
            // of each iteration because it is reset near the end of the previous one.
            if (!l_blackhole1_1.readyIteration) {
                l_blackhole1_1.clearSinks();
                l_blackhole1_1.readyIteration = true;
            }
            // Announces that this thread is ready, then keeps calling the benchmark without
            // counting while warmupShouldWait holds, so the thread stays busy until measurement
            // begins.
            control.announceWarmupReady();
            while (control.warmupShouldWait) {
                l_formatterloggerbenchmark0_0.throughputFormatterLoggerString();
            }
            // Collects startTime, stopTime, realTime and operations from the measurement loop. Its
            // counts and time are read back when the result is built below.
            RawResults res = new RawResults(1);
            // Measurement is delegated to a separate non-inlined method, so the timed loop does
            // not include the setup and warmup code that surrounds it here.
            this.throughputFormatterLoggerString_Throughput_measurementLoop(control, res, l_formatterloggerbenchmark0_0, l_blackhole1_1);
            // The warmdown loop keeps calling the benchmark without counting while
            // warmdownShouldWait holds. The thread thus stays loaded until the harness is ready to
            // tear down.
            control.announceWarmdownReady();
            try {
                while (control.warmdownShouldWait) {
                    l_formatterloggerbenchmark0_0.throughputFormatterLoggerString();
                }
                control.preTearDown();
            } catch (InterruptedException ie) {
                control.preTearDownForce();
            }
            // Resetting readyIteration makes the next iteration's check above clear the BlackHole
            // sinks again.
            if (l_blackhole1_1.readyIteration) {
                l_blackhole1_1.readyIteration = false;
            }
            // Trial-level teardown runs only after the last iteration. Earlier iterations keep
            // both state objects, so up() runs once per trial rather than once per iteration.
            if (control.isLastIteration()) {
                // Clearing readyTrial right after down() means down() runs at most once for a
                // given state object.
                if (l_formatterloggerbenchmark0_0.readyTrial) {
                    l_formatterloggerbenchmark0_0.down();
                    l_formatterloggerbenchmark0_0.readyTrial = false;
                }
                if (l_formatterloggerbenchmark0_0.readyTrial) {
                    l_formatterloggerbenchmark0_0.down();
                    l_formatterloggerbenchmark0_0.readyTrial = false;
                }
                // Nulling both fields makes the next entry call's init helpers build fresh objects
                // and call up() again, starting a new trial from clean state.
                this.f_formatterloggerbenchmark0_0 = null;
                this.f_blackhole1_1 = null;
            }
            Collection<Result> results = new ArrayList<>();
            // Uses the harness time unit if one is set, otherwise seconds, as the unit the result
            // is reported in.
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
            // The result takes the operation count and elapsed time from res. For example,
            // 3,000,000 calls counted by the loop become a throughput figure over the loop's
            // nanoTime span, reported in tu.
            results.add(new ThroughputResult(ResultRole.PRIMARY, "throughputFormatterLoggerString", res.getOperations(), res.getTime(), tu));
            return results;
        } else {
            // Reached only when subgroup is not 0. The harness gets an exception instead of a
            // result for this thread.
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
    }

    /**
     * DONT_INLINE keeps the JIT from inlining this method into its caller, so the timed loop is
     * compiled as its own unit each time it runs.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputFormatterLoggerString_Throughput_measurementLoop(InfraControl control, RawResults result, FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
        long operations = 0;
        long realTime = 0;
        result.startTime = System.nanoTime();
        // A do-while, so the benchmark is called and counted at least once even if isDone is
        // already true on entry. For example, if isDone is set during the 1,000th call, operations
        // ends at 1,000.
        do {
            l_formatterloggerbenchmark0_0.throughputFormatterLoggerString();
            operations++;
        } while(!control.isDone);
        // The stop time is taken after the loop exits, so the span covers every counted call plus
        // the isDone checks between them.
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        result.operations = operations;
    }

    /**
     * Entry point for average-time mode. Its steps match throughput mode exactly; only the final
     * result type differs, turning the same count and elapsed time into time per operation.
     */
    public Collection<? extends Result> throughputFormatterLoggerString_AverageTime(InfraControl control, ThreadControl e_control) throws Throwable {
        if (e_control.subgroup==0) {
            BlackHole_1_jmh l_blackhole1_1 = this._jmh_tryInit_f_blackhole1_1(control);
            FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0 = this._jmh_tryInit_f_formatterloggerbenchmark0_0(control);
            control.preSetup();
            if (!l_blackhole1_1.readyIteration) {
                l_blackhole1_1.clearSinks();
                l_blackhole1_1.readyIteration = true;
            }
            control.announceWarmupReady();
            while (control.warmupShouldWait) {
                l_formatterloggerbenchmark0_0.throughputFormatterLoggerString();
            }
            RawResults res = new RawResults(1);
            // Runs its own copy of the counting loop, so the two modes can be compiled and
            // profiled separately even though their loops are identical.
            this.throughputFormatterLoggerString_AverageTime_measurementLoop(control, res, l_formatterloggerbenchmark0_0, l_blackhole1_1);
            control.announceWarmdownReady();
            try {
                while (control.warmdownShouldWait) {
                    l_formatterloggerbenchmark0_0.throughputFormatterLoggerString();
                }
                control.preTearDown();
            } catch (InterruptedException ie) {
                control.preTearDownForce();
            }
            if (l_blackhole1_1.readyIteration) {
                l_blackhole1_1.readyIteration = false;
            }
            if (control.isLastIteration()) {
                if (l_formatterloggerbenchmark0_0.readyTrial) {
                    l_formatterloggerbenchmark0_0.down();
                    l_formatterloggerbenchmark0_0.readyTrial = false;
                }
                if (l_formatterloggerbenchmark0_0.readyTrial) {
                    l_formatterloggerbenchmark0_0.down();
                    l_formatterloggerbenchmark0_0.readyTrial = false;
                }
                this.f_formatterloggerbenchmark0_0 = null;
                this.f_blackhole1_1 = null;
            }
            Collection<Result> results = new ArrayList<>();
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
            // AverageTimeResult gets the same inputs ThroughputResult would. For example, 1,000
            // operations over a loop span of 2,000,000 ns reflects an average of 2,000 ns per call
            // before conversion to tu.
            results.add(new AverageTimeResult(ResultRole.PRIMARY, "throughputFormatterLoggerString", res.getOperations(), res.getTime(), tu));
            return results;
        } else {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
    }

    /**
     * Same counting loop as throughput mode: at least one call, a count kept in a local long, and
     * nanoTime read only before and after the loop.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputFormatterLoggerString_AverageTime_measurementLoop(InfraControl control, RawResults result, FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
        long operations = 0;
        long realTime = 0;
        result.startTime = System.nanoTime();
        do {
            l_formatterloggerbenchmark0_0.throughputFormatterLoggerString();
            operations++;
        } while(!control.isDone);
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        result.operations = operations;
    }

    /**
     * Entry point for sampled-time mode. Instead of one total, it records the durations of
     * individual calls, chosen at a falling random rate, into a SampleBuffer.
     */
    public Collection<? extends Result> throughputFormatterLoggerString_SampleTime(InfraControl control, ThreadControl e_control) throws Throwable {
        if (e_control.subgroup==0) {
            BlackHole_1_jmh l_blackhole1_1 = this._jmh_tryInit_f_blackhole1_1(control);
            FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0 = this._jmh_tryInit_f_formatterloggerbenchmark0_0(control);
            control.preSetup();
            if (!l_blackhole1_1.readyIteration) {
                l_blackhole1_1.clearSinks();
                l_blackhole1_1.readyIteration = true;
            }
            control.announceWarmupReady();
            while (control.warmupShouldWait) {
                l_formatterloggerbenchmark0_0.throughputFormatterLoggerString();
            }
            // Sets the sample count that triggers a thinning step, at 20 per millisecond of
            // iteration time. For example, a 1,000 ms iteration gives 20,000. The long product is
            // cast to int, which holds for durations up to about 107 million ms.
            int targetSamples = (int)(control.getDuration(TimeUnit.MILLISECONDS) * 20);
            SampleBuffer buffer = new SampleBuffer();
            // The buffer is passed to the loop and read back below, so every sample added during
            // measurement ends up in the result.
            this.throughputFormatterLoggerString_SampleTime_measurementLoop(control, buffer, targetSamples, l_formatterloggerbenchmark0_0, l_blackhole1_1);
            control.announceWarmdownReady();
            try {
                while (control.warmdownShouldWait) {
                    l_formatterloggerbenchmark0_0.throughputFormatterLoggerString();
                }
                control.preTearDown();
            } catch (InterruptedException ie) {
                control.preTearDownForce();
            }
            if (l_blackhole1_1.readyIteration) {
                l_blackhole1_1.readyIteration = false;
            }
            if (control.isLastIteration()) {
                if (l_formatterloggerbenchmark0_0.readyTrial) {
                    l_formatterloggerbenchmark0_0.down();
                    l_formatterloggerbenchmark0_0.readyTrial = false;
                }
                if (l_formatterloggerbenchmark0_0.readyTrial) {
                    l_formatterloggerbenchmark0_0.down();
                    l_formatterloggerbenchmark0_0.readyTrial = false;
                }
                this.f_formatterloggerbenchmark0_0 = null;
                this.f_blackhole1_1 = null;
            }
            Collection<Result> results = new ArrayList<>();
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
            // The result is built straight from the sample buffer; no operation count or total
            // time is used in this mode.
            results.add(new SampleTimeResult(ResultRole.PRIMARY, "throughputFormatterLoggerString", buffer, tu));
            return results;
        } else {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
    }

    /**
     * Times individual calls. A pseudo-random draw decides per call whether to read nanoTime
     * around it, and the draw is made rarer each time the sample count passes targetSamples.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputFormatterLoggerString_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples, FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
        long realTime=0;
        // Seeds the generator from the low 32 bits of nanoTime, so different iterations draw
        // different call sequences.
        int rnd = (int) System.nanoTime();
        // Starts from the mask reached by earlier iterations, so a rate thinned once is not reset
        // to sampling every call.
        int rndMask = startRndMask;
        long time=0;
        int currentStride = 0;
        do {
            // Advances a linear congruential generator in int arithmetic. Overflow wraps modulo
            // 2^32 by Java's rules, which is what makes the sequence cycle through values.
            rnd = rnd * 1664525 + 1013904223;
            // A call is sampled when the masked bits of rnd are all zero. Mask 0 samples every
            // call, mask 1 about 1 in 2, mask 3 about 1 in 4, and mask 7 about 1 in 8.
            boolean sample = (rnd & rndMask) == 0;
            if (sample) {
                // nanoTime is read only for sampled calls, so unsampled calls run without timer
                // overhead.
                time = System.nanoTime();
            }
            l_formatterloggerbenchmark0_0.throughputFormatterLoggerString();
            if (sample) {
                // Adds the elapsed nanoseconds of this one call. Only sampled calls reach this
                // line, so time always holds the value set just before the call.
                buffer.add(System.nanoTime() - time);
                // The post-increment compares the old count. With targetSamples 20,000, the branch
                // fires on the 20,002nd sample since the last reset.
                if (currentStride++ > targetSamples) {
                    // Calls half() on the buffer, then resets the stride count and widens the mask
                    // by one bit. For example, mask 3 becomes 7, so later calls are sampled about
                    // half as often.
                    buffer.half();
                    currentStride = 0;
                    rndMask = (rndMask << 1) + 1;
                }
            }
        } while(!control.isDone);
        // Stores the larger mask, so the next SampleTime call starts at the rate this loop ended
        // with or a coarser one.
        startRndMask = Math.max(startRndMask, rndMask);
    }

    /**
     * Entry point for single-shot mode. Unlike the other modes it has no warmup or warmdown loops,
     * and it reports only the time of one batch of calls.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public Collection<? extends Result> throughputFormatterLoggerString_SingleShotTime(InfraControl control, ThreadControl e_control) throws Throwable {
        if (e_control.subgroup==0) {
            BlackHole_1_jmh l_blackhole1_1 = this._jmh_tryInit_f_blackhole1_1(control);
            FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0 = this._jmh_tryInit_f_formatterloggerbenchmark0_0(control);
            control.preSetup();
            if (!l_blackhole1_1.readyIteration) {
                l_blackhole1_1.clearSinks();
                l_blackhole1_1.readyIteration = true;
            }
            // Only the time fields are used in this mode; no operation count is recorded for it.
            RawResults res = new RawResults(1);
            this.throughputFormatterLoggerString_SingleShotTime_measurementStub(control, res, l_formatterloggerbenchmark0_0, l_blackhole1_1);
            // preTearDown is called directly, without the interrupt handling the looping modes
            // wrap around it.
            control.preTearDown();
            if (l_blackhole1_1.readyIteration) {
                l_blackhole1_1.readyIteration = false;
            }
            if (control.isLastIteration()) {
                if (l_formatterloggerbenchmark0_0.readyTrial) {
                    l_formatterloggerbenchmark0_0.down();
                    l_formatterloggerbenchmark0_0.readyTrial = false;
                }
                if (l_formatterloggerbenchmark0_0.readyTrial) {
                    l_formatterloggerbenchmark0_0.down();
                    l_formatterloggerbenchmark0_0.readyTrial = false;
                }
                this.f_formatterloggerbenchmark0_0 = null;
                this.f_blackhole1_1 = null;
            }
            Collection<Result> results = new ArrayList<>();
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
            // SingleShotResult is built from res.getTime() alone; the batch size does not enter
            // the result here.
            results.add(new SingleShotResult(ResultRole.PRIMARY, "throughputFormatterLoggerString", res.getTime(), tu));
            return results;
        } else {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
    }

    /**
     * Times a fixed batch of control.batchSize calls between two nanoTime reads rather than
     * running until isDone.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputFormatterLoggerString_SingleShotTime_measurementStub(InfraControl control, RawResults result, FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
        long realTime=0;
        result.startTime = System.nanoTime();
        int batchSize = control.batchSize;
        // With a batch size of 0 or less the loop body never runs, and the recorded span covers
        // only the loop check.
        for (int b = 0; b < batchSize; b++) {
            // control.volatileSpoiler is read before every call. If it is true, the method returns
            // at once and stopTime and realTime are not written in this pass.
            if (control.volatileSpoiler) return;
            l_formatterloggerbenchmark0_0.throughputFormatterLoggerString();
        }
        // With batchSize 5, this span covers five calls and five spoiler checks.
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
    }

    /**
     * The BlackHole state for the current trial. It is null before the first entry call and again
     * after the last iteration clears it.
     */
    BlackHole_1_jmh f_blackhole1_1;
    /**
     * Returns the shared BlackHole state, creating it on first use. readyTrial is set at creation
     * because BlackHole has no trial setup to run.
     */
    BlackHole_1_jmh _jmh_tryInit_f_blackhole1_1(InfraControl control) throws Throwable {
        if (this.f_blackhole1_1 == null) {
            BlackHole_1_jmh val = new BlackHole_1_jmh();
            val.readyTrial = true;
            this.f_blackhole1_1 = val;
        }
        return this.f_blackhole1_1;
    }

    /**
     * The benchmark state for the current trial. It is built by the helper below and cleared after
     * the last iteration.
     */
    FormatterLoggerBenchmark_1_jmh f_formatterloggerbenchmark0_0;
    /**
     * Builds the benchmark state on first use and calls up() before publishing it. If up() throws,
     * the field stays null, so the next call retries construction and setup.
     */
    FormatterLoggerBenchmark_1_jmh _jmh_tryInit_f_formatterloggerbenchmark0_0(InfraControl control) throws Throwable {
        if (this.f_formatterloggerbenchmark0_0 == null) {
            FormatterLoggerBenchmark_1_jmh val = new FormatterLoggerBenchmark_1_jmh();
            // up() runs before readyTrial is set and before the field is assigned, so a stored
            // state has always completed setup.
            val.up();
            val.readyTrial = true;
            this.f_formatterloggerbenchmark0_0 = val;
        }
        return this.f_formatterloggerbenchmark0_0;
    }

    /**
     * First layer over FormatterLoggerBenchmark. It adds 256 private boolean fields that are never
     * read, placing space between the benchmark's own fields and the control fields added one
     * level down.
     */
    static class FormatterLoggerBenchmark_1_jmh_B1 extends FormatterLoggerBenchmark {
        private boolean padB0, padB0_1, padB0_2, padB0_3, padB0_4, padB0_5, padB0_6, padB0_7, padB0_8, padB0_9, padB0_10, padB0_11, padB0_12, padB0_13, padB0_14, padB0_15;
        private boolean padB1, padB1_1, padB1_2, padB1_3, padB1_4, padB1_5, padB1_6, padB1_7, padB1_8, padB1_9, padB1_10, padB1_11, padB1_12, padB1_13, padB1_14, padB1_15;
        private boolean padB2, padB2_1, padB2_2, padB2_3, padB2_4, padB2_5, padB2_6, padB2_7, padB2_8, padB2_9, padB2_10, padB2_11, padB2_12, padB2_13, padB2_14, padB2_15;
        private boolean padB3, padB3_1, padB3_2, padB3_3, padB3_4, padB3_5, padB3_6, padB3_7, padB3_8, padB3_9, padB3_10, padB3_11, padB3_12, padB3_13, padB3_14, padB3_15;
        private boolean padB4, padB4_1, padB4_2, padB4_3, padB4_4, padB4_5, padB4_6, padB4_7, padB4_8, padB4_9, padB4_10, padB4_11, padB4_12, padB4_13, padB4_14, padB4_15;
        private boolean padB5, padB5_1, padB5_2, padB5_3, padB5_4, padB5_5, padB5_6, padB5_7, padB5_8, padB5_9, padB5_10, padB5_11, padB5_12, padB5_13, padB5_14, padB5_15;
        private boolean padB6, padB6_1, padB6_2, padB6_3, padB6_4, padB6_5, padB6_6, padB6_7, padB6_8, padB6_9, padB6_10, padB6_11, padB6_12, padB6_13, padB6_14, padB6_15;
        private boolean padB7, padB7_1, padB7_2, padB7_3, padB7_4, padB7_5, padB7_6, padB7_7, padB7_8, padB7_9, padB7_10, padB7_11, padB7_12, padB7_13, padB7_14, padB7_15;
        private boolean padB8, padB8_1, padB8_2, padB8_3, padB8_4, padB8_5, padB8_6, padB8_7, padB8_8, padB8_9, padB8_10, padB8_11, padB8_12, padB8_13, padB8_14, padB8_15;
        private boolean padB9, padB9_1, padB9_2, padB9_3, padB9_4, padB9_5, padB9_6, padB9_7, padB9_8, padB9_9, padB9_10, padB9_11, padB9_12, padB9_13, padB9_14, padB9_15;
        private boolean padB10, padB10_1, padB10_2, padB10_3, padB10_4, padB10_5, padB10_6, padB10_7, padB10_8, padB10_9, padB10_10, padB10_11, padB10_12, padB10_13, padB10_14, padB10_15;
        private boolean padB11, padB11_1, padB11_2, padB11_3, padB11_4, padB11_5, padB11_6, padB11_7, padB11_8, padB11_9, padB11_10, padB11_11, padB11_12, padB11_13, padB11_14, padB11_15;
        private boolean padB12, padB12_1, padB12_2, padB12_3, padB12_4, padB12_5, padB12_6, padB12_7, padB12_8, padB12_9, padB12_10, padB12_11, padB12_12, padB12_13, padB12_14, padB12_15;
        private boolean padB13, padB13_1, padB13_2, padB13_3, padB13_4, padB13_5, padB13_6, padB13_7, padB13_8, padB13_9, padB13_10, padB13_11, padB13_12, padB13_13, padB13_14, padB13_15;
        private boolean padB14, padB14_1, padB14_2, padB14_3, padB14_4, padB14_5, padB14_6, padB14_7, padB14_8, padB14_9, padB14_10, padB14_11, padB14_12, padB14_13, padB14_14, padB14_15;
        private boolean padB15, padB15_1, padB15_2, padB15_3, padB15_4, padB15_5, padB15_6, padB15_7, padB15_8, padB15_9, padB15_10, padB15_11, padB15_12, padB15_13, padB15_14, padB15_15;
    }

    /**
     * Adds the per-state control fields: three readiness flags and six volatile int counters, each
     * paired with a static field updater, for trial, iteration and invocation setup and teardown.
     */
    static class FormatterLoggerBenchmark_1_jmh_B2 extends FormatterLoggerBenchmark_1_jmh_B1 {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        /**
         * Set after up() completes and cleared after down(). The last-iteration teardown in each
         * entry method checks it before calling down().
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;
        /**
         * Each AtomicIntegerFieldUpdater gives atomic operations on one named volatile int field
         * of this class. The name strings must match the declared fields exactly, or newUpdater
         * throws when the class initializes.
         */
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "setupTrialMutex");
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "tearTrialMutex");
        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "setupIterationMutex");
        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "tearIterationMutex");
        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "setupInvocationMutex");
        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "tearInvocationMutex");
    }

    /**
     * Adds a second block of 256 unused booleans after the control fields, so they are padded on
     * both sides in object layouts that place superclass fields first.
     */
    static class FormatterLoggerBenchmark_1_jmh_B3 extends FormatterLoggerBenchmark_1_jmh_B2 {
        private boolean padB0_B3, padB0_B3_1, padB0_B3_2, padB0_B3_3, padB0_B3_4, padB0_B3_5, padB0_B3_6, padB0_B3_7, padB0_B3_8, padB0_B3_9, padB0_B3_10, padB0_B3_11, padB0_B3_12, padB0_B3_13, padB0_B3_14, padB0_B3_15;
        private boolean padB1_B3, padB1_B3_1, padB1_B3_2, padB1_B3_3, padB1_B3_4, padB1_B3_5, padB1_B3_6, padB1_B3_7, padB1_B3_8, padB1_B3_9, padB1_B3_10, padB1_B3_11, padB1_B3_12, padB1_B3_13, padB1_B3_14, padB1_B3_15;
        private boolean padB2_B3, padB2_B3_1, padB2_B3_2, padB2_B3_3, padB2_B3_4, padB2_B3_5, padB2_B3_6, padB2_B3_7, padB2_B3_8, padB2_B3_9, padB2_B3_10, padB2_B3_11, padB2_B3_12, padB2_B3_13, padB2_B3_14, padB2_B3_15;
        private boolean padB3_B3, padB3_B3_1, padB3_B3_2, padB3_B3_3, padB3_B3_4, padB3_B3_5, padB3_B3_6, padB3_B3_7, padB3_B3_8, padB3_B3_9, padB3_B3_10, padB3_B3_11, padB3_B3_12, padB3_B3_13, padB3_B3_14, padB3_B3_15;
        private boolean padB4_B3, padB4_B3_1, padB4_B3_2, padB4_B3_3, padB4_B3_4, padB4_B3_5, padB4_B3_6, padB4_B3_7, padB4_B3_8, padB4_B3_9, padB4_B3_10, padB4_B3_11, padB4_B3_12, padB4_B3_13, padB4_B3_14, padB4_B3_15;
        private boolean padB5_B3, padB5_B3_1, padB5_B3_2, padB5_B3_3, padB5_B3_4, padB5_B3_5, padB5_B3_6, padB5_B3_7, padB5_B3_8, padB5_B3_9, padB5_B3_10, padB5_B3_11, padB5_B3_12, padB5_B3_13, padB5_B3_14, padB5_B3_15;
        private boolean padB6_B3, padB6_B3_1, padB6_B3_2, padB6_B3_3, padB6_B3_4, padB6_B3_5, padB6_B3_6, padB6_B3_7, padB6_B3_8, padB6_B3_9, padB6_B3_10, padB6_B3_11, padB6_B3_12, padB6_B3_13, padB6_B3_14, padB6_B3_15;
        private boolean padB7_B3, padB7_B3_1, padB7_B3_2, padB7_B3_3, padB7_B3_4, padB7_B3_5, padB7_B3_6, padB7_B3_7, padB7_B3_8, padB7_B3_9, padB7_B3_10, padB7_B3_11, padB7_B3_12, padB7_B3_13, padB7_B3_14, padB7_B3_15;
        private boolean padB8_B3, padB8_B3_1, padB8_B3_2, padB8_B3_3, padB8_B3_4, padB8_B3_5, padB8_B3_6, padB8_B3_7, padB8_B3_8, padB8_B3_9, padB8_B3_10, padB8_B3_11, padB8_B3_12, padB8_B3_13, padB8_B3_14, padB8_B3_15;
        private boolean padB9_B3, padB9_B3_1, padB9_B3_2, padB9_B3_3, padB9_B3_4, padB9_B3_5, padB9_B3_6, padB9_B3_7, padB9_B3_8, padB9_B3_9, padB9_B3_10, padB9_B3_11, padB9_B3_12, padB9_B3_13, padB9_B3_14, padB9_B3_15;
        private boolean padB10_B3, padB10_B3_1, padB10_B3_2, padB10_B3_3, padB10_B3_4, padB10_B3_5, padB10_B3_6, padB10_B3_7, padB10_B3_8, padB10_B3_9, padB10_B3_10, padB10_B3_11, padB10_B3_12, padB10_B3_13, padB10_B3_14, padB10_B3_15;
        private boolean padB11_B3, padB11_B3_1, padB11_B3_2, padB11_B3_3, padB11_B3_4, padB11_B3_5, padB11_B3_6, padB11_B3_7, padB11_B3_8, padB11_B3_9, padB11_B3_10, padB11_B3_11, padB11_B3_12, padB11_B3_13, padB11_B3_14, padB11_B3_15;
        private boolean padB12_B3, padB12_B3_1, padB12_B3_2, padB12_B3_3, padB12_B3_4, padB12_B3_5, padB12_B3_6, padB12_B3_7, padB12_B3_8, padB12_B3_9, padB12_B3_10, padB12_B3_11, padB12_B3_12, padB12_B3_13, padB12_B3_14, padB12_B3_15;
        private boolean padB13_B3, padB13_B3_1, padB13_B3_2, padB13_B3_3, padB13_B3_4, padB13_B3_5, padB13_B3_6, padB13_B3_7, padB13_B3_8, padB13_B3_9, padB13_B3_10, padB13_B3_11, padB13_B3_12, padB13_B3_13, padB13_B3_14, padB13_B3_15;
        private boolean padB14_B3, padB14_B3_1, padB14_B3_2, padB14_B3_3, padB14_B3_4, padB14_B3_5, padB14_B3_6, padB14_B3_7, padB14_B3_8, padB14_B3_9, padB14_B3_10, padB14_B3_11, padB14_B3_12, padB14_B3_13, padB14_B3_14, padB14_B3_15;
        private boolean padB15_B3, padB15_B3_1, padB15_B3_2, padB15_B3_3, padB15_B3_4, padB15_B3_5, padB15_B3_6, padB15_B3_7, padB15_B3_8, padB15_B3_9, padB15_B3_10, padB15_B3_11, padB15_B3_12, padB15_B3_13, padB15_B3_14, padB15_B3_15;
    }

    /**
     * The final class that the benchmark init helper instantiates. It adds nothing beyond the
     * padded and flagged layers above it.
     */
    static final class FormatterLoggerBenchmark_1_jmh extends FormatterLoggerBenchmark_1_jmh_B3{
    }

    /**
     * Same padding layer as the benchmark chain, applied to BlackHole. It adds 256 unused booleans
     * between BlackHole's fields and the control fields below.
     */
    static class BlackHole_1_jmh_B1 extends BlackHole {
        private boolean padB0, padB0_1, padB0_2, padB0_3, padB0_4, padB0_5, padB0_6, padB0_7, padB0_8, padB0_9, padB0_10, padB0_11, padB0_12, padB0_13, padB0_14, padB0_15;
        private boolean padB1, padB1_1, padB1_2, padB1_3, padB1_4, padB1_5, padB1_6, padB1_7, padB1_8, padB1_9, padB1_10, padB1_11, padB1_12, padB1_13, padB1_14, padB1_15;
        private boolean padB2, padB2_1, padB2_2, padB2_3, padB2_4, padB2_5, padB2_6, padB2_7, padB2_8, padB2_9, padB2_10, padB2_11, padB2_12, padB2_13, padB2_14, padB2_15;
        private boolean padB3, padB3_1, padB3_2, padB3_3, padB3_4, padB3_5, padB3_6, padB3_7, padB3_8, padB3_9, padB3_10, padB3_11, padB3_12, padB3_13, padB3_14, padB3_15;
        private boolean padB4, padB4_1, padB4_2, padB4_3, padB4_4, padB4_5, padB4_6, padB4_7, padB4_8, padB4_9, padB4_10, padB4_11, padB4_12, padB4_13, padB4_14, padB4_15;
        private boolean padB5, padB5_1, padB5_2, padB5_3, padB5_4, padB5_5, padB5_6, padB5_7, padB5_8, padB5_9, padB5_10, padB5_11, padB5_12, padB5_13, padB5_14, padB5_15;
        private boolean padB6, padB6_1, padB6_2, padB6_3, padB6_4, padB6_5, padB6_6, padB6_7, padB6_8, padB6_9, padB6_10, padB6_11, padB6_12, padB6_13, padB6_14, padB6_15;
        private boolean padB7, padB7_1, padB7_2, padB7_3, padB7_4, padB7_5, padB7_6, padB7_7, padB7_8, padB7_9, padB7_10, padB7_11, padB7_12, padB7_13, padB7_14, padB7_15;
        private boolean padB8, padB8_1, padB8_2, padB8_3, padB8_4, padB8_5, padB8_6, padB8_7, padB8_8, padB8_9, padB8_10, padB8_11, padB8_12, padB8_13, padB8_14, padB8_15;
        private boolean padB9, padB9_1, padB9_2, padB9_3, padB9_4, padB9_5, padB9_6, padB9_7, padB9_8, padB9_9, padB9_10, padB9_11, padB9_12, padB9_13, padB9_14, padB9_15;
        private boolean padB10, padB10_1, padB10_2, padB10_3, padB10_4, padB10_5, padB10_6, padB10_7, padB10_8, padB10_9, padB10_10, padB10_11, padB10_12, padB10_13, padB10_14, padB10_15;
        private boolean padB11, padB11_1, padB11_2, padB11_3, padB11_4, padB11_5, padB11_6, padB11_7, padB11_8, padB11_9, padB11_10, padB11_11, padB11_12, padB11_13, padB11_14, padB11_15;
        private boolean padB12, padB12_1, padB12_2, padB12_3, padB12_4, padB12_5, padB12_6, padB12_7, padB12_8, padB12_9, padB12_10, padB12_11, padB12_12, padB12_13, padB12_14, padB12_15;
        private boolean padB13, padB13_1, padB13_2, padB13_3, padB13_4, padB13_5, padB13_6, padB13_7, padB13_8, padB13_9, padB13_10, padB13_11, padB13_12, padB13_13, padB13_14, padB13_15;
        private boolean padB14, padB14_1, padB14_2, padB14_3, padB14_4, padB14_5, padB14_6, padB14_7, padB14_8, padB14_9, padB14_10, padB14_11, padB14_12, padB14_13, padB14_14, padB14_15;
        private boolean padB15, padB15_1, padB15_2, padB15_3, padB15_4, padB15_5, padB15_6, padB15_7, padB15_8, padB15_9, padB15_10, padB15_11, padB15_12, padB15_13, padB15_14, padB15_15;
    }

    /**
     * Control fields for the BlackHole state, matching the benchmark chain. In this class only
     * readyTrial and readyIteration are ever written.
     */
    static class BlackHole_1_jmh_B2 extends BlackHole_1_jmh_B1 {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        /**
         * Set when the BlackHole state is created and never cleared here. The state is instead
         * discarded wholesale when the last iteration nulls f_blackhole1_1.
         */
        public boolean readyTrial;
        /**
         * Tracks whether the sinks were cleared for the current iteration. Each entry method sets
         * it after clearSinks and resets it after measurement.
         */
        public boolean readyIteration;
        public boolean readyInvocation;
        /**
         * These updaters bind to the volatile counters of BlackHole_1_jmh_B2 by name, in the same
         * way the benchmark chain binds its own.
         */
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupTrialMutex");
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearTrialMutex");
        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupIterationMutex");
        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearIterationMutex");
        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupInvocationMutex");
        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearInvocationMutex");
    }

    /**
     * Trailing padding for the BlackHole chain, mirroring the benchmark's third layer.
     */
    static class BlackHole_1_jmh_B3 extends BlackHole_1_jmh_B2 {
        private boolean padB0_B3, padB0_B3_1, padB0_B3_2, padB0_B3_3, padB0_B3_4, padB0_B3_5, padB0_B3_6, padB0_B3_7, padB0_B3_8, padB0_B3_9, padB0_B3_10, padB0_B3_11, padB0_B3_12, padB0_B3_13, padB0_B3_14, padB0_B3_15;
        private boolean padB1_B3, padB1_B3_1, padB1_B3_2, padB1_B3_3, padB1_B3_4, padB1_B3_5, padB1_B3_6, padB1_B3_7, padB1_B3_8, padB1_B3_9, padB1_B3_10, padB1_B3_11, padB1_B3_12, padB1_B3_13, padB1_B3_14, padB1_B3_15;
        private boolean padB2_B3, padB2_B3_1, padB2_B3_2, padB2_B3_3, padB2_B3_4, padB2_B3_5, padB2_B3_6, padB2_B3_7, padB2_B3_8, padB2_B3_9, padB2_B3_10, padB2_B3_11, padB2_B3_12, padB2_B3_13, padB2_B3_14, padB2_B3_15;
        private boolean padB3_B3, padB3_B3_1, padB3_B3_2, padB3_B3_3, padB3_B3_4, padB3_B3_5, padB3_B3_6, padB3_B3_7, padB3_B3_8, padB3_B3_9, padB3_B3_10, padB3_B3_11, padB3_B3_12, padB3_B3_13, padB3_B3_14, padB3_B3_15;
        private boolean padB4_B3, padB4_B3_1, padB4_B3_2, padB4_B3_3, padB4_B3_4, padB4_B3_5, padB4_B3_6, padB4_B3_7, padB4_B3_8, padB4_B3_9, padB4_B3_10, padB4_B3_11, padB4_B3_12, padB4_B3_13, padB4_B3_14, padB4_B3_15;
        private boolean padB5_B3, padB5_B3_1, padB5_B3_2, padB5_B3_3, padB5_B3_4, padB5_B3_5, padB5_B3_6, padB5_B3_7, padB5_B3_8, padB5_B3_9, padB5_B3_10, padB5_B3_11, padB5_B3_12, padB5_B3_13, padB5_B3_14, padB5_B3_15;
        private boolean padB6_B3, padB6_B3_1, padB6_B3_2, padB6_B3_3, padB6_B3_4, padB6_B3_5, padB6_B3_6, padB6_B3_7, padB6_B3_8, padB6_B3_9, padB6_B3_10, padB6_B3_11, padB6_B3_12, padB6_B3_13, padB6_B3_14, padB6_B3_15;
        private boolean padB7_B3, padB7_B3_1, padB7_B3_2, padB7_B3_3, padB7_B3_4, padB7_B3_5, padB7_B3_6, padB7_B3_7, padB7_B3_8, padB7_B3_9, padB7_B3_10, padB7_B3_11, padB7_B3_12, padB7_B3_13, padB7_B3_14, padB7_B3_15;
        private boolean padB8_B3, padB8_B3_1, padB8_B3_2, padB8_B3_3, padB8_B3_4, padB8_B3_5, padB8_B3_6, padB8_B3_7, padB8_B3_8, padB8_B3_9, padB8_B3_10, padB8_B3_11, padB8_B3_12, padB8_B3_13, padB8_B3_14, padB8_B3_15;
        private boolean padB9_B3, padB9_B3_1, padB9_B3_2, padB9_B3_3, padB9_B3_4, padB9_B3_5, padB9_B3_6, padB9_B3_7, padB9_B3_8, padB9_B3_9, padB9_B3_10, padB9_B3_11, padB9_B3_12, padB9_B3_13, padB9_B3_14, padB9_B3_15;
        private boolean padB10_B3, padB10_B3_1, padB10_B3_2, padB10_B3_3, padB10_B3_4, padB10_B3_5, padB10_B3_6, padB10_B3_7, padB10_B3_8, padB10_B3_9, padB10_B3_10, padB10_B3_11, padB10_B3_12, padB10_B3_13, padB10_B3_14, padB10_B3_15;
        private boolean padB11_B3, padB11_B3_1, padB11_B3_2, padB11_B3_3, padB11_B3_4, padB11_B3_5, padB11_B3_6, padB11_B3_7, padB11_B3_8, padB11_B3_9, padB11_B3_10, padB11_B3_11, padB11_B3_12, padB11_B3_13, padB11_B3_14, padB11_B3_15;
        private boolean padB12_B3, padB12_B3_1, padB12_B3_2, padB12_B3_3, padB12_B3_4, padB12_B3_5, padB12_B3_6, padB12_B3_7, padB12_B3_8, padB12_B3_9, padB12_B3_10, padB12_B3_11, padB12_B3_12, padB12_B3_13, padB12_B3_14, padB12_B3_15;
        private boolean padB13_B3, padB13_B3_1, padB13_B3_2, padB13_B3_3, padB13_B3_4, padB13_B3_5, padB13_B3_6, padB13_B3_7, padB13_B3_8, padB13_B3_9, padB13_B3_10, padB13_B3_11, padB13_B3_12, padB13_B3_13, padB13_B3_14, padB13_B3_15;
        private boolean padB14_B3, padB14_B3_1, padB14_B3_2, padB14_B3_3, padB14_B3_4, padB14_B3_5, padB14_B3_6, padB14_B3_7, padB14_B3_8, padB14_B3_9, padB14_B3_10, padB14_B3_11, padB14_B3_12, padB14_B3_13, padB14_B3_14, padB14_B3_15;
        private boolean padB15_B3, padB15_B3_1, padB15_B3_2, padB15_B3_3, padB15_B3_4, padB15_B3_5, padB15_B3_6, padB15_B3_7, padB15_B3_8, padB15_B3_9, padB15_B3_10, padB15_B3_11, padB15_B3_12, padB15_B3_13, padB15_B3_14, padB15_B3_15;
    }

    /**
     * The final class that the BlackHole init helper instantiates. It inherits clearSinks from
     * BlackHole and the flags and padding from the layers above.
     */
    static final class BlackHole_1_jmh extends BlackHole_1_jmh_B3{
    }

}
