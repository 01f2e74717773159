/*
 * Runs FormatterLoggerBenchmark.throughputLoggerString under four JMH measurement modes:
 * throughput, average time, sampled time and single shot. Each mode method gets a black hole and a
 * benchmark instance from two lazy init helpers. Three modes then run unmeasured warmup calls, a
 * separate non-inlined loop that counts or times calls, and warmdown calls, while single shot
 * times one batch with neither phase. The fields blackHoleRef and formatterRef keep both state
 * objects across iterations on this object until the last iteration calls down() and clears them.
 * startRndMask carries the sampling rate between sample-time iterations, and nested classes wrap
 * each state object's flags in boolean padding.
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
 * The state objects live in fields of this object, so only the first mode call after the refs are
 * null creates them and runs up(); later calls on the same object reuse them.
 */
public final class FormatterLoggerBenchmark_throughputLoggerString {

    // padding fields keep the benchmark state away from neighbouring objects
    private boolean pad0_0, pad0_1, pad0_2, pad0_3, pad0_4, pad0_5, pad0_6, pad0_7, pad0_8, pad0_9, pad0_10, pad0_11, pad0_12, pad0_13, pad0_14, pad0_15;
    private boolean pad1_0, pad1_1, pad1_2, pad1_3, pad1_4, pad1_5, pad1_6, pad1_7, pad1_8, pad1_9, pad1_10, pad1_11, pad1_12, pad1_13, pad1_14, pad1_15;
    private boolean pad2_0, pad2_1, pad2_2, pad2_3, pad2_4, pad2_5, pad2_6, pad2_7, pad2_8, pad2_9, pad2_10, pad2_11, pad2_12, pad2_13, pad2_14, pad2_15;
    private boolean pad3_0, pad3_1, pad3_2, pad3_3, pad3_4, pad3_5, pad3_6, pad3_7, pad3_8, pad3_9, pad3_10, pad3_11, pad3_12, pad3_13, pad3_14, pad3_15;
    private boolean pad4_0, pad4_1, pad4_2, pad4_3, pad4_4, pad4_5, pad4_6, pad4_7, pad4_8, pad4_9, pad4_10, pad4_11, pad4_12, pad4_13, pad4_14, pad4_15;
    private boolean pad5_0, pad5_1, pad5_2, pad5_3, pad5_4, pad5_5, pad5_6, pad5_7, pad5_8, pad5_9, pad5_10, pad5_11, pad5_12, pad5_13, pad5_14, pad5_15;
    private boolean pad6_0, pad6_1, pad6_2, pad6_3, pad6_4, pad6_5, pad6_6, pad6_7, pad6_8, pad6_9, pad6_10, pad6_11, pad6_12, pad6_13, pad6_14, pad6_15;
    private boolean pad7_0, pad7_1, pad7_2, pad7_3, pad7_4, pad7_5, pad7_6, pad7_7, pad7_8, pad7_9, pad7_10, pad7_11, pad7_12, pad7_13, pad7_14, pad7_15;
    private boolean pad8_0, pad8_1, pad8_2, pad8_3, pad8_4, pad8_5, pad8_6, pad8_7, pad8_8, pad8_9, pad8_10, pad8_11, pad8_12, pad8_13, pad8_14, pad8_15;
    private boolean pad9_0, pad9_1, pad9_2, pad9_3, pad9_4, pad9_5, pad9_6, pad9_7, pad9_8, pad9_9, pad9_10, pad9_11, pad9_12, pad9_13, pad9_14, pad9_15;
    private boolean pad10_0, pad10_1, pad10_2, pad10_3, pad10_4, pad10_5, pad10_6, pad10_7, pad10_8, pad10_9, pad10_10, pad10_11, pad10_12, pad10_13, pad10_14, pad10_15;
    private boolean pad11_0, pad11_1, pad11_2, pad11_3, pad11_4, pad11_5, pad11_6, pad11_7, pad11_8, pad11_9, pad11_10, pad11_11, pad11_12, pad11_13, pad11_14, pad11_15;
    private boolean pad12_0, pad12_1, pad12_2, pad12_3, pad12_4, pad12_5, pad12_6, pad12_7, pad12_8, pad12_9, pad12_10, pad12_11, pad12_12, pad12_13, pad12_14, pad12_15;
    private boolean pad13_0, pad13_1, pad13_2, pad13_3, pad13_4, pad13_5, pad13_6, pad13_7, pad13_8, pad13_9, pad13_10, pad13_11, pad13_12, pad13_13, pad13_14, pad13_15;
    private boolean pad14_0, pad14_1, pad14_2, pad14_3, pad14_4, pad14_5, pad14_6, pad14_7, pad14_8, pad14_9, pad14_10, pad14_11, pad14_12, pad14_13, pad14_14, pad14_15;
    private boolean pad15_0, pad15_1, pad15_2, pad15_3, pad15_4, pad15_5, pad15_6, pad15_7, pad15_8, pad15_9, pad15_10, pad15_11, pad15_12, pad15_13, pad15_14, pad15_15;
    /**
     * Starts at 0, which makes the first sample-time iteration time every call. The sample loop
     * only widens the mask and stores the widest value back here, so each later iteration starts
     * at the sparser rate the previous one reached instead of sampling every call again.
     */
    int startRndMask;
    /**
     * Cached across iterations by _jmh_tryInit_BlackHole. It is set back to null only on the last
     * iteration, so the next trial builds a fresh instance.
     */
    BlackHole_1_jmh blackHoleRef;
    /**
     * Filled by initFormatter, which runs up() before storing the instance, and set back to null
     * together with blackHoleRef on the last iteration after down(), so up() and down() each run
     * once for a trial on this object.
     */
    FormatterLoggerBenchmark_1_jmh formatterRef;

    /**
     * Runs one throughput iteration in a fixed order: both state objects exist before preSetup,
     * the black hole's sinks are cleared once for the iteration, warmup calls run until the
     * harness clears warmupShouldWait, the non-inlined loop counts calls, and warmdown calls run
     * until warmdownShouldWait is cleared. Only then are trial cleanup and the result built from
     * the raw count and time.
     */
    public Collection<? extends Result> throughputLoggerString_Throughput(InfraControl control, ThreadControl threadControl) throws Throwable {
        // Each mode method accepts only subgroup 0; any other value aborts with
        // IllegalStateException before any state object is created or touched.
        if (threadControl.subgroup != 0) {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
        // On the first call of a trial these helpers construct the objects, and initFormatter also
        // runs up(); afterwards they return the cached instances.
        BlackHole_1_jmh blackHole = _jmh_tryInit_BlackHole(control);
        FormatterLoggerBenchmark_1_jmh formatter = initFormatter(control);

        // preSetup comes after both helpers return, so lazy creation and up() are already finished
        // before it is called.
        control.preSetup();

        // readyIteration makes clearSinks run once per iteration. It is set back to false after
        // warmdown, so the next iteration clears the sinks again.
        if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
        }

        control.announceWarmupReady();
        // These calls are neither counted nor timed; the loop repeats until the harness clears
        // warmupShouldWait, so its length is decided outside this method.
        while (control.warmupShouldWait) {
            formatter.throughputLoggerString();
        }

        // The measurement loop writes start time, stop time and operation count into this object,
        // which getOperations and getTime later read for the result.
        RawResults res = new RawResults(1);
        throughputLoggerString_Throughput_measurementLoop(control, res, formatter, blackHole);

        control.announceWarmdownReady();
        // If preTearDown throws InterruptedException, preTearDownForce is called in its place. The
        // method then goes on to reset flags and report the result instead of failing the
        // iteration.
        try {
            while (control.warmdownShouldWait) {
                formatter.throughputLoggerString();
            }
            control.preTearDown();
        } catch (InterruptedException ie) {
            control.preTearDownForce();
        }

        // Reset here so the readiness check at the top of the next iteration sees false and clears
        // the sinks again.
        if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
        }

        // Trial cleanup happens only on the last iteration. down() runs while readyTrial is true
        // and the flag is then cleared, so down() runs once. Nulling both refs makes the next
        // trial's first call build new instances and run up() again.
        if (control.isLastIteration()) {
            if (formatter.readyTrial) {
                formatter.down();
                formatter.readyTrial = false;
            }
            if (formatter.readyTrial) {
                formatter.down();
                formatter.readyTrial = false;
            }
            formatterRef = null;
            blackHoleRef = null;
        }

        Collection<Result> results = new ArrayList<>();
        // Falls back to seconds when the harness supplies no time unit.
        TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
        // The result gets the raw operation count and elapsed time from res; turning them into a
        // rate in unit tu is left to ThroughputResult.
        results.add(new ThroughputResult(ResultRole.PRIMARY, "throughputLoggerString", res.getOperations(), res.getTime(), tu));

        return results;
    }

    /**
     * DONT_INLINE keeps this loop a separate compiled method instead of folding it into the
     * caller's setup, warmup and teardown code.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputLoggerString_Throughput_measurementLoop(InfraControl control, RawResults result, FormatterLoggerBenchmark_1_jmh formatter, BlackHole_1_jmh blackHole) throws Throwable {
        // The do-while makes one call before it first tests isDone, so operations is at least 1
        // even if the harness has already set isDone on entry.
        long operations = 0;
        long realTime = 0;
        // The two timestamps bracket the whole loop, so elapsed time includes the counter
        // increment and the isDone read of each pass. For example, 4,000,000 passes between stamps
        // 1,000,000,000 ns apart give 4,000,000 operations over one second.
        result.startTime = System.nanoTime();
        do {
            formatter.throughputLoggerString();
            operations++;
        } while (!control.isDone);
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        // Only the total is stored, after the loop, so the hot loop updates a local counter rather
        // than a field of result.
        result.operations = operations;
    }

    /**
     * Follows the same sequence as the throughput method, including warmup, warmdown and
     * last-iteration cleanup. Only the result differs: AverageTimeResult takes the same count and
     * time and reports time per operation.
     */
    public Collection<? extends Result> throughputLoggerString_AverageTime(InfraControl control, ThreadControl threadControl) throws Throwable {
        if (threadControl.subgroup != 0) {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
        BlackHole_1_jmh blackHole = _jmh_tryInit_BlackHole(control);
        FormatterLoggerBenchmark_1_jmh formatter = initFormatter(control);

        control.preSetup();

        if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
        }

        control.announceWarmupReady();
        while (control.warmupShouldWait) {
            formatter.throughputLoggerString();
        }

        RawResults res = new RawResults(1);
        throughputLoggerString_AverageTime_measurementLoop(control, res, formatter, blackHole);

        control.announceWarmdownReady();
        try {
            while (control.warmdownShouldWait) {
                formatter.throughputLoggerString();
            }
            control.preTearDown();
        } catch (InterruptedException ie) {
            control.preTearDownForce();
        }

        if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
        }

        if (control.isLastIteration()) {
            if (formatter.readyTrial) {
                formatter.down();
                formatter.readyTrial = false;
            }
            if (formatter.readyTrial) {
                formatter.down();
                formatter.readyTrial = false;
            }
            formatterRef = null;
            blackHoleRef = null;
        }

        Collection<Result> results = new ArrayList<>();
        TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
        results.add(new AverageTimeResult(ResultRole.PRIMARY, "throughputLoggerString", res.getOperations(), res.getTime(), tu));

        return results;
    }

    /**
     * Same counting loop as the throughput mode; the two differ only in which result type their
     * caller builds from its output.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputLoggerString_AverageTime_measurementLoop(InfraControl control, RawResults result, FormatterLoggerBenchmark_1_jmh formatter, BlackHole_1_jmh blackHole) throws Throwable {
        long operations = 0;
        long realTime = 0;
        result.startTime = System.nanoTime();
        do {
            formatter.throughputLoggerString();
            operations++;
        } while (!control.isDone);
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        result.operations = operations;
    }

    /**
     * Runs one sample-time iteration with the same warmup and warmdown as the other loop modes. In
     * the measured phase, though, it records the durations of a random subset of calls in a
     * SampleBuffer, and that buffer, not a count, goes into the SampleTimeResult.
     */
    public Collection<? extends Result> throughputLoggerString_SampleTime(InfraControl control, ThreadControl threadControl) throws Throwable {
        if (threadControl.subgroup != 0) {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
        BlackHole_1_jmh blackHole = _jmh_tryInit_BlackHole(control);
        FormatterLoggerBenchmark_1_jmh formatter = initFormatter(control);

        control.preSetup();

        if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
        }

        control.announceWarmupReady();
        while (control.warmupShouldWait) {
            formatter.throughputLoggerString();
        }

        // The sample target grows with iteration length: a 1,000 ms iteration gives 1000 * 20 =
        // 20,000. The long product is narrowed to int, which wraps for durations above about
        // 107,374,182 ms.
        final int targetSamples = (int) (control.getDuration(TimeUnit.MILLISECONDS) * 20);
        final SampleBuffer buffer = new SampleBuffer();
        throughputLoggerString_SampleTime_measurementLoop(control, buffer, targetSamples, formatter, blackHole);

        control.announceWarmdownReady();
        try {
            while (control.warmdownShouldWait) {
                formatter.throughputLoggerString();
            }
            control.preTearDown();
        } catch (InterruptedException ie) {
            control.preTearDownForce();
        }

        if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
        }

        if (control.isLastIteration()) {
            if (formatter.readyTrial) {
                formatter.down();
                formatter.readyTrial = false;
            }
            if (formatter.readyTrial) {
                formatter.down();
                formatter.readyTrial = false;
            }
            formatterRef = null;
            blackHoleRef = null;
        }

        Collection<Result> results = new ArrayList<>();
        TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
        results.add(new SampleTimeResult(ResultRole.PRIMARY, "throughputLoggerString", buffer, tu));

        return results;
    }

    /**
     * Times only calls whose random value has every mask bit clear, so with a mask of 2^k - 1
     * roughly one call in 2^k is timed. Each time the stride count passes targetSamples, the
     * buffer's half() is called and the mask gains a bit. This halves the sampling rate again, so
     * sampling thins out the longer the iteration runs.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputLoggerString_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples, FormatterLoggerBenchmark_1_jmh formatter, BlackHole_1_jmh blackHole) throws Throwable {
        long realTime = 0;
        // The cast keeps the low 32 bits of nanoTime, giving each iteration a different seed.
        int rnd = (int)System.nanoTime();
        // The mask always has the form 2^k - 1 (0, 1, 3, 7, ...), since startRndMask begins at 0
        // and each widening shifts left and adds 1.
        int rndMask = startRndMask;
        long time = 0;
        int currentStride = 0;
        do {
            // a linear congruential generator picks which invocations get timed
            rnd = rnd * 1664525 + 1013904223;
            // With rndMask 0 every call is sampled; with 7, only calls where the low three bits of
            // rnd are all zero.
            boolean sample = ((rnd & rndMask) == 0);
            if (sample) {
                // The clock is read only on sampled calls, so unsampled calls carry no timing
                // cost.
                time = System.nanoTime();
            }
            formatter.throughputLoggerString();
            if (sample) {
                // The sample is the nanosecond difference measured around this one call.
                buffer.add(System.nanoTime() - time);
                // The post-increment compares the old count, so the step fires on the sample that
                // lifts currentStride past targetSamples. With targetSamples 20,000, that is the
                // 20,002nd sample since the last reset.
                if (currentStride++ > targetSamples) {
                    // After half(), the stride count restarts and the mask gains a bit (for
                    // example, 3 becomes 7), so later calls are sampled about half as often as
                    // before.
                    buffer.half();
                    currentStride = 0;
                    rndMask = (rndMask << 1) + 1;
                }
            }
        } while (!control.isDone);
        // rndMask only grows from startRndMask, so this stores the widest mask reached, and the
        // next iteration on this object starts from it.
        startRndMask = Math.max(startRndMask, rndMask);
    }
    /**
     * Runs one single-shot iteration with no warmup or warmdown phase: just one timed batch of
     * control.batchSize calls, whose elapsed time becomes a SingleShotResult.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public Collection<? extends Result> throughputLoggerString_SingleShotTime(InfraControl control, ThreadControl threadControl) throws Throwable {
        if (threadControl.subgroup != 0) {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
        BlackHole_1_jmh blackHole = _jmh_tryInit_BlackHole(control);
        FormatterLoggerBenchmark_1_jmh formatter = initFormatter(control);

        control.preSetup();

        if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
        }

        RawResults res = new RawResults(1);
        throughputLoggerString_SingleShotTime_measurementStub(control, res, formatter, blackHole);

        // With no warmdown loop, preTearDown is called directly. Unlike in the other modes, an
        // InterruptedException from it is not caught here but leaves the method.
        control.preTearDown();

        if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
        }

        // Same last-iteration cleanup as the other modes, so the trial ends with down() whichever
        // mode ran it.
        if (control.isLastIteration()) {
            if (formatter.readyTrial) {
                formatter.down();
                formatter.readyTrial = false;
            }
            if (formatter.readyTrial) {
                formatter.down();
                formatter.readyTrial = false;
            }
            formatterRef = null;
            blackHoleRef = null;
        }

        Collection<Result> results = new ArrayList<>();
        TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
        // Only the elapsed time is passed; no operation count goes into this result.
        results.add(new SingleShotResult(ResultRole.PRIMARY, "throughputLoggerString", res.getTime(), tu));

        return results;
    }

    /**
     * Times control.batchSize back-to-back calls between two nanoTime reads. With a batch size of
     * 0 or less, no call is made and the time covers only the clock reads.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputLoggerString_SingleShotTime_measurementStub(InfraControl control, RawResults result, FormatterLoggerBenchmark_1_jmh formatter, BlackHole_1_jmh blackHole) throws Throwable {
        long realTime = 0;
        result.startTime = System.nanoTime();
        // Read once into a local, so the loop bound cannot change during the batch.
        final int batchSize = control.batchSize;
        for (int b4 = 0; b4 < batchSize; b4++) {
            if (control.volatileSpoiler) return;
            formatter.throughputLoggerString();
        }
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
    }

    /**
     * Creates the black hole only when none is cached and marks it readyTrial. Unlike the
     * benchmark instance, no setup method runs on it. The same object is returned to every mode
     * method until the last iteration nulls the field.
     */
    BlackHole_1_jmh _jmh_tryInit_BlackHole(InfraControl control) throws Throwable {
        if (blackHoleRef == null) {
            final BlackHole_1_jmh instance = new BlackHole_1_jmh();
            instance.readyTrial = true;
            blackHoleRef = instance;
        }
        return blackHoleRef;
    }

    /**
     * Builds the benchmark instance on first use and runs up() before storing it, so up() runs
     * once per trial. If up() throws, formatterRef stays null and readyTrial is never set, so the
     * next call tries again with a fresh instance.
     */
    FormatterLoggerBenchmark_1_jmh initFormatter(InfraControl control) throws Throwable {
        if (formatterRef == null) {
            final FormatterLoggerBenchmark_1_jmh instance = new FormatterLoggerBenchmark_1_jmh();
            instance.up();
            instance.readyTrial = true;
            formatterRef = instance;
        }
        return formatterRef;
    }

    /**
     * Adds 256 boolean fields to the hierarchy after BlackHole's own fields and before the control
     * fields of BlackHoleControl. Together with BlackHolePaddingRight, they surround the flags the
     * mode methods read and write.
     */
    static class BlackHolePaddingLeft extends BlackHole
    {
        private boolean leftPad0_0, leftPad0_1, leftPad0_2, leftPad0_3, leftPad0_4, leftPad0_5, leftPad0_6, leftPad0_7, leftPad0_8, leftPad0_9, leftPad0_10, leftPad0_11, leftPad0_12, leftPad0_13, leftPad0_14, leftPad0_15;
        private boolean leftPad1_0, leftPad1_1, leftPad1_2, leftPad1_3, leftPad1_4, leftPad1_5, leftPad1_6, leftPad1_7, leftPad1_8, leftPad1_9, leftPad1_10, leftPad1_11, leftPad1_12, leftPad1_13, leftPad1_14, leftPad1_15;
        private boolean leftPad2_0, leftPad2_1, leftPad2_2, leftPad2_3, leftPad2_4, leftPad2_5, leftPad2_6, leftPad2_7, leftPad2_8, leftPad2_9, leftPad2_10, leftPad2_11, leftPad2_12, leftPad2_13, leftPad2_14, leftPad2_15;
        private boolean leftPad3_0, leftPad3_1, leftPad3_2, leftPad3_3, leftPad3_4, leftPad3_5, leftPad3_6, leftPad3_7, leftPad3_8, leftPad3_9, leftPad3_10, leftPad3_11, leftPad3_12, leftPad3_13, leftPad3_14, leftPad3_15;
        private boolean leftPad4_0, leftPad4_1, leftPad4_2, leftPad4_3, leftPad4_4, leftPad4_5, leftPad4_6, leftPad4_7, leftPad4_8, leftPad4_9, leftPad4_10, leftPad4_11, leftPad4_12, leftPad4_13, leftPad4_14, leftPad4_15;
        private boolean leftPad5_0, leftPad5_1, leftPad5_2, leftPad5_3, leftPad5_4, leftPad5_5, leftPad5_6, leftPad5_7, leftPad5_8, leftPad5_9, leftPad5_10, leftPad5_11, leftPad5_12, leftPad5_13, leftPad5_14, leftPad5_15;
        private boolean leftPad6_0, leftPad6_1, leftPad6_2, leftPad6_3, leftPad6_4, leftPad6_5, leftPad6_6, leftPad6_7, leftPad6_8, leftPad6_9, leftPad6_10, leftPad6_11, leftPad6_12, leftPad6_13, leftPad6_14, leftPad6_15;
        private boolean leftPad7_0, leftPad7_1, leftPad7_2, leftPad7_3, leftPad7_4, leftPad7_5, leftPad7_6, leftPad7_7, leftPad7_8, leftPad7_9, leftPad7_10, leftPad7_11, leftPad7_12, leftPad7_13, leftPad7_14, leftPad7_15;
        private boolean leftPad8_0, leftPad8_1, leftPad8_2, leftPad8_3, leftPad8_4, leftPad8_5, leftPad8_6, leftPad8_7, leftPad8_8, leftPad8_9, leftPad8_10, leftPad8_11, leftPad8_12, leftPad8_13, leftPad8_14, leftPad8_15;
        private boolean leftPad9_0, leftPad9_1, leftPad9_2, leftPad9_3, leftPad9_4, leftPad9_5, leftPad9_6, leftPad9_7, leftPad9_8, leftPad9_9, leftPad9_10, leftPad9_11, leftPad9_12, leftPad9_13, leftPad9_14, leftPad9_15;
        private boolean leftPad10_0, leftPad10_1, leftPad10_2, leftPad10_3, leftPad10_4, leftPad10_5, leftPad10_6, leftPad10_7, leftPad10_8, leftPad10_9, leftPad10_10, leftPad10_11, leftPad10_12, leftPad10_13, leftPad10_14, leftPad10_15;
        private boolean leftPad11_0, leftPad11_1, leftPad11_2, leftPad11_3, leftPad11_4, leftPad11_5, leftPad11_6, leftPad11_7, leftPad11_8, leftPad11_9, leftPad11_10, leftPad11_11, leftPad11_12, leftPad11_13, leftPad11_14, leftPad11_15;
        private boolean leftPad12_0, leftPad12_1, leftPad12_2, leftPad12_3, leftPad12_4, leftPad12_5, leftPad12_6, leftPad12_7, leftPad12_8, leftPad12_9, leftPad12_10, leftPad12_11, leftPad12_12, leftPad12_13, leftPad12_14, leftPad12_15;
        private boolean leftPad13_0, leftPad13_1, leftPad13_2, leftPad13_3, leftPad13_4, leftPad13_5, leftPad13_6, leftPad13_7, leftPad13_8, leftPad13_9, leftPad13_10, leftPad13_11, leftPad13_12, leftPad13_13, leftPad13_14, leftPad13_15;
        private boolean leftPad14_0, leftPad14_1, leftPad14_2, leftPad14_3, leftPad14_4, leftPad14_5, leftPad14_6, leftPad14_7, leftPad14_8, leftPad14_9, leftPad14_10, leftPad14_11, leftPad14_12, leftPad14_13, leftPad14_14, leftPad14_15;
        private boolean leftPad15_0, leftPad15_1, leftPad15_2, leftPad15_3, leftPad15_4, leftPad15_5, leftPad15_6, leftPad15_7, leftPad15_8, leftPad15_9, leftPad15_10, leftPad15_11, leftPad15_12, leftPad15_13, leftPad15_14, leftPad15_15;
    }

    /**
     * Holds the readiness flags used by the mode methods, plus a volatile int for each setup and
     * teardown level (trial, iteration, invocation). Each int is paired with a static
     * AtomicIntegerFieldUpdater that can compare-and-set that field in place without a separate
     * atomic object.
     */
    static class BlackHoleControl extends BlackHolePaddingLeft {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        /**
         * newUpdater checks by reflection that the named field exists and is a volatile int, so
         * renaming a field without changing its string makes class initialization fail.
         */
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHoleControl.class, "setupTrialMutex");
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHoleControl.class, "tearTrialMutex");
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHoleControl.class, "setupIterationMutex");
        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHoleControl.class, "tearIterationMutex");
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHoleControl.class, "setupInvocationMutex");
        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHoleControl.class, "tearInvocationMutex");
        /**
         * Set true when _jmh_tryInit_BlackHole creates the instance. readyIteration below is set
         * at the start of each iteration and cleared after warmdown.
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;
    }

    /**
     * Another 256 boolean fields, declared after the control fields so that the flags sit between
     * two padding blocks in the hierarchy.
     */
    static class BlackHolePaddingRight extends BlackHoleControl
    {
        private boolean rightPad0_0, rightPad0_1, rightPad0_2, rightPad0_3, rightPad0_4, rightPad0_5, rightPad0_6, rightPad0_7, rightPad0_8, rightPad0_9, rightPad0_10, rightPad0_11, rightPad0_12, rightPad0_13, rightPad0_14, rightPad0_15;
        private boolean rightPad1_0, rightPad1_1, rightPad1_2, rightPad1_3, rightPad1_4, rightPad1_5, rightPad1_6, rightPad1_7, rightPad1_8, rightPad1_9, rightPad1_10, rightPad1_11, rightPad1_12, rightPad1_13, rightPad1_14, rightPad1_15;
        private boolean rightPad2_0, rightPad2_1, rightPad2_2, rightPad2_3, rightPad2_4, rightPad2_5, rightPad2_6, rightPad2_7, rightPad2_8, rightPad2_9, rightPad2_10, rightPad2_11, rightPad2_12, rightPad2_13, rightPad2_14, rightPad2_15;
        private boolean rightPad3_0, rightPad3_1, rightPad3_2, rightPad3_3, rightPad3_4, rightPad3_5, rightPad3_6, rightPad3_7, rightPad3_8, rightPad3_9, rightPad3_10, rightPad3_11, rightPad3_12, rightPad3_13, rightPad3_14, rightPad3_15;
        private boolean rightPad4_0, rightPad4_1, rightPad4_2, rightPad4_3, rightPad4_4, rightPad4_5, rightPad4_6, rightPad4_7, rightPad4_8, rightPad4_9, rightPad4_10, rightPad4_11, rightPad4_12, rightPad4_13, rightPad4_14, rightPad4_15;
        private boolean rightPad5_0, rightPad5_1, rightPad5_2, rightPad5_3, rightPad5_4, rightPad5_5, rightPad5_6, rightPad5_7, rightPad5_8, rightPad5_9, rightPad5_10, rightPad5_11, rightPad5_12, rightPad5_13, rightPad5_14, rightPad5_15;
        private boolean rightPad6_0, rightPad6_1, rightPad6_2, rightPad6_3, rightPad6_4, rightPad6_5, rightPad6_6, rightPad6_7, rightPad6_8, rightPad6_9, rightPad6_10, rightPad6_11, rightPad6_12, rightPad6_13, rightPad6_14, rightPad6_15;
        private boolean rightPad7_0, rightPad7_1, rightPad7_2, rightPad7_3, rightPad7_4, rightPad7_5, rightPad7_6, rightPad7_7, rightPad7_8, rightPad7_9, rightPad7_10, rightPad7_11, rightPad7_12, rightPad7_13, rightPad7_14, rightPad7_15;
        private boolean rightPad8_0, rightPad8_1, rightPad8_2, rightPad8_3, rightPad8_4, rightPad8_5, rightPad8_6, rightPad8_7, rightPad8_8, rightPad8_9, rightPad8_10, rightPad8_11, rightPad8_12, rightPad8_13, rightPad8_14, rightPad8_15;
        private boolean rightPad9_0, rightPad9_1, rightPad9_2, rightPad9_3, rightPad9_4, rightPad9_5, rightPad9_6, rightPad9_7, rightPad9_8, rightPad9_9, rightPad9_10, rightPad9_11, rightPad9_12, rightPad9_13, rightPad9_14, rightPad9_15;
        private boolean rightPad10_0, rightPad10_1, rightPad10_2, rightPad10_3, rightPad10_4, rightPad10_5, rightPad10_6, rightPad10_7, rightPad10_8, rightPad10_9, rightPad10_10, rightPad10_11, rightPad10_12, rightPad10_13, rightPad10_14, rightPad10_15;
        private boolean rightPad11_0, rightPad11_1, rightPad11_2, rightPad11_3, rightPad11_4, rightPad11_5, rightPad11_6, rightPad11_7, rightPad11_8, rightPad11_9, rightPad11_10, rightPad11_11, rightPad11_12, rightPad11_13, rightPad11_14, rightPad11_15;
        private boolean rightPad12_0, rightPad12_1, rightPad12_2, rightPad12_3, rightPad12_4, rightPad12_5, rightPad12_6, rightPad12_7, rightPad12_8, rightPad12_9, rightPad12_10, rightPad12_11, rightPad12_12, rightPad12_13, rightPad12_14, rightPad12_15;
        private boolean rightPad13_0, rightPad13_1, rightPad13_2, rightPad13_3, rightPad13_4, rightPad13_5, rightPad13_6, rightPad13_7, rightPad13_8, rightPad13_9, rightPad13_10, rightPad13_11, rightPad13_12, rightPad13_13, rightPad13_14, rightPad13_15;
        private boolean rightPad14_0, rightPad14_1, rightPad14_2, rightPad14_3, rightPad14_4, rightPad14_5, rightPad14_6, rightPad14_7, rightPad14_8, rightPad14_9, rightPad14_10, rightPad14_11, rightPad14_12, rightPad14_13, rightPad14_14, rightPad14_15;
        private boolean rightPad15_0, rightPad15_1, rightPad15_2, rightPad15_3, rightPad15_4, rightPad15_5, rightPad15_6, rightPad15_7, rightPad15_8, rightPad15_9, rightPad15_10, rightPad15_11, rightPad15_12, rightPad15_13, rightPad15_14, rightPad15_15;
    }

    /**
     * Final concrete type the init helper instantiates; all of its fields come from BlackHole and
     * the padding and control classes above.
     */
    static final class BlackHole_1_jmh extends BlackHolePaddingRight {}

    /**
     * Applies the same padding pattern to the benchmark class, so throughputLoggerString, up and
     * down reach the mode methods through FormatterLoggerBenchmark_1_jmh.
     */
    static class FormatterLoggerBenchmarkPaddingLeft extends FormatterLoggerBenchmark
    {
        private boolean leftPad0_0, leftPad0_1, leftPad0_2, leftPad0_3, leftPad0_4, leftPad0_5, leftPad0_6, leftPad0_7, leftPad0_8, leftPad0_9, leftPad0_10, leftPad0_11, leftPad0_12, leftPad0_13, leftPad0_14, leftPad0_15;
        private boolean leftPad1_0, leftPad1_1, leftPad1_2, leftPad1_3, leftPad1_4, leftPad1_5, leftPad1_6, leftPad1_7, leftPad1_8, leftPad1_9, leftPad1_10, leftPad1_11, leftPad1_12, leftPad1_13, leftPad1_14, leftPad1_15;
        private boolean leftPad2_0, leftPad2_1, leftPad2_2, leftPad2_3, leftPad2_4, leftPad2_5, leftPad2_6, leftPad2_7, leftPad2_8, leftPad2_9, leftPad2_10, leftPad2_11, leftPad2_12, leftPad2_13, leftPad2_14, leftPad2_15;
        private boolean leftPad3_0, leftPad3_1, leftPad3_2, leftPad3_3, leftPad3_4, leftPad3_5, leftPad3_6, leftPad3_7, leftPad3_8, leftPad3_9, leftPad3_10, leftPad3_11, leftPad3_12, leftPad3_13, leftPad3_14, leftPad3_15;
        private boolean leftPad4_0, leftPad4_1, leftPad4_2, leftPad4_3, leftPad4_4, leftPad4_5, leftPad4_6, leftPad4_7, leftPad4_8, leftPad4_9, leftPad4_10, leftPad4_11, leftPad4_12, leftPad4_13, leftPad4_14, leftPad4_15;
        private boolean leftPad5_0, leftPad5_1, leftPad5_2, leftPad5_3, leftPad5_4, leftPad5_5, leftPad5_6, leftPad5_7, leftPad5_8, leftPad5_9, leftPad5_10, leftPad5_11, leftPad5_12, leftPad5_13, leftPad5_14, leftPad5_15;
        private boolean leftPad6_0, leftPad6_1, leftPad6_2, leftPad6_3, leftPad6_4, leftPad6_5, leftPad6_6, leftPad6_7, leftPad6_8, leftPad6_9, leftPad6_10, leftPad6_11, leftPad6_12, leftPad6_13, leftPad6_14, leftPad6_15;
        private boolean leftPad7_0, leftPad7_1, leftPad7_2, leftPad7_3, leftPad7_4, leftPad7_5, leftPad7_6, leftPad7_7, leftPad7_8, leftPad7_9, leftPad7_10, leftPad7_11, leftPad7_12, leftPad7_13, leftPad7_14, leftPad7_15;
        private boolean leftPad8_0, leftPad8_1, leftPad8_2, leftPad8_3, leftPad8_4, leftPad8_5, leftPad8_6, leftPad8_7, leftPad8_8, leftPad8_9, leftPad8_10, leftPad8_11, leftPad8_12, leftPad8_13, leftPad8_14, leftPad8_15;
        private boolean leftPad9_0, leftPad9_1, leftPad9_2, leftPad9_3, leftPad9_4, leftPad9_5, leftPad9_6, leftPad9_7, leftPad9_8, leftPad9_9, leftPad9_10, leftPad9_11, leftPad9_12, leftPad9_13, leftPad9_14, leftPad9_15;
        private boolean leftPad10_0, leftPad10_1, leftPad10_2, leftPad10_3, leftPad10_4, leftPad10_5, leftPad10_6, leftPad10_7, leftPad10_8, leftPad10_9, leftPad10_10, leftPad10_11, leftPad10_12, leftPad10_13, leftPad10_14, leftPad10_15;
        private boolean leftPad11_0, leftPad11_1, leftPad11_2, leftPad11_3, leftPad11_4, leftPad11_5, leftPad11_6, leftPad11_7, leftPad11_8, leftPad11_9, leftPad11_10, leftPad11_11, leftPad11_12, leftPad11_13, leftPad11_14, leftPad11_15;
        private boolean leftPad12_0, leftPad12_1, leftPad12_2, leftPad12_3, leftPad12_4, leftPad12_5, leftPad12_6, leftPad12_7, leftPad12_8, leftPad12_9, leftPad12_10, leftPad12_11, leftPad12_12, leftPad12_13, leftPad12_14, leftPad12_15;
        private boolean leftPad13_0, leftPad13_1, leftPad13_2, leftPad13_3, leftPad13_4, leftPad13_5, leftPad13_6, leftPad13_7, leftPad13_8, leftPad13_9, leftPad13_10, leftPad13_11, leftPad13_12, leftPad13_13, leftPad13_14, leftPad13_15;
        private boolean leftPad14_0, leftPad14_1, leftPad14_2, leftPad14_3, leftPad14_4, leftPad14_5, leftPad14_6, leftPad14_7, leftPad14_8, leftPad14_9, leftPad14_10, leftPad14_11, leftPad14_12, leftPad14_13, leftPad14_14, leftPad14_15;
        private boolean leftPad15_0, leftPad15_1, leftPad15_2, leftPad15_3, leftPad15_4, leftPad15_5, leftPad15_6, leftPad15_7, leftPad15_8, leftPad15_9, leftPad15_10, leftPad15_11, leftPad15_12, leftPad15_13, leftPad15_14, leftPad15_15;
    }

    /**
     * readyTrial here means up() has run and down() has not: initFormatter sets it after up(), and
     * the last-iteration cleanup clears it after down().
     */
    static class FormatterLoggerBenchmarkControl extends FormatterLoggerBenchmarkPaddingLeft {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        /**
         * Same reflective check as the black hole updaters, but against this class, so these
         * fields need their own updaters.
         */
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmarkControl.class, "setupTrialMutex");
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmarkControl.class, "tearTrialMutex");
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmarkControl.class, "setupIterationMutex");
        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmarkControl.class, "tearIterationMutex");
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmarkControl.class, "setupInvocationMutex");
        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmarkControl.class, "tearInvocationMutex");
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;
    }

    /**
     * Closes the padding around the benchmark's control fields with a further 256 boolean fields.
     */
    static class FormatterLoggerBenchmarkPaddingRight extends FormatterLoggerBenchmarkControl
    {
        private boolean rightPad0_0, rightPad0_1, rightPad0_2, rightPad0_3, rightPad0_4, rightPad0_5, rightPad0_6, rightPad0_7, rightPad0_8, rightPad0_9, rightPad0_10, rightPad0_11, rightPad0_12, rightPad0_13, rightPad0_14, rightPad0_15;
        private boolean rightPad1_0, rightPad1_1, rightPad1_2, rightPad1_3, rightPad1_4, rightPad1_5, rightPad1_6, rightPad1_7, rightPad1_8, rightPad1_9, rightPad1_10, rightPad1_11, rightPad1_12, rightPad1_13, rightPad1_14, rightPad1_15;
        private boolean rightPad2_0, rightPad2_1, rightPad2_2, rightPad2_3, rightPad2_4, rightPad2_5, rightPad2_6, rightPad2_7, rightPad2_8, rightPad2_9, rightPad2_10, rightPad2_11, rightPad2_12, rightPad2_13, rightPad2_14, rightPad2_15;
        private boolean rightPad3_0, rightPad3_1, rightPad3_2, rightPad3_3, rightPad3_4, rightPad3_5, rightPad3_6, rightPad3_7, rightPad3_8, rightPad3_9, rightPad3_10, rightPad3_11, rightPad3_12, rightPad3_13, rightPad3_14, rightPad3_15;
        private boolean rightPad4_0, rightPad4_1, rightPad4_2, rightPad4_3, rightPad4_4, rightPad4_5, rightPad4_6, rightPad4_7, rightPad4_8, rightPad4_9, rightPad4_10, rightPad4_11, rightPad4_12, rightPad4_13, rightPad4_14, rightPad4_15;
        private boolean rightPad5_0, rightPad5_1, rightPad5_2, rightPad5_3, rightPad5_4, rightPad5_5, rightPad5_6, rightPad5_7, rightPad5_8, rightPad5_9, rightPad5_10, rightPad5_11, rightPad5_12, rightPad5_13, rightPad5_14, rightPad5_15;
        private boolean rightPad6_0, rightPad6_1, rightPad6_2, rightPad6_3, rightPad6_4, rightPad6_5, rightPad6_6, rightPad6_7, rightPad6_8, rightPad6_9, rightPad6_10, rightPad6_11, rightPad6_12, rightPad6_13, rightPad6_14, rightPad6_15;
        private boolean rightPad7_0, rightPad7_1, rightPad7_2, rightPad7_3, rightPad7_4, rightPad7_5, rightPad7_6, rightPad7_7, rightPad7_8, rightPad7_9, rightPad7_10, rightPad7_11, rightPad7_12, rightPad7_13, rightPad7_14, rightPad7_15;
        private boolean rightPad8_0, rightPad8_1, rightPad8_2, rightPad8_3, rightPad8_4, rightPad8_5, rightPad8_6, rightPad8_7, rightPad8_8, rightPad8_9, rightPad8_10, rightPad8_11, rightPad8_12, rightPad8_13, rightPad8_14, rightPad8_15;
        private boolean rightPad9_0, rightPad9_1, rightPad9_2, rightPad9_3, rightPad9_4, rightPad9_5, rightPad9_6, rightPad9_7, rightPad9_8, rightPad9_9, rightPad9_10, rightPad9_11, rightPad9_12, rightPad9_13, rightPad9_14, rightPad9_15;
        private boolean rightPad10_0, rightPad10_1, rightPad10_2, rightPad10_3, rightPad10_4, rightPad10_5, rightPad10_6, rightPad10_7, rightPad10_8, rightPad10_9, rightPad10_10, rightPad10_11, rightPad10_12, rightPad10_13, rightPad10_14, rightPad10_15;
        private boolean rightPad11_0, rightPad11_1, rightPad11_2, rightPad11_3, rightPad11_4, rightPad11_5, rightPad11_6, rightPad11_7, rightPad11_8, rightPad11_9, rightPad11_10, rightPad11_11, rightPad11_12, rightPad11_13, rightPad11_14, rightPad11_15;
        private boolean rightPad12_0, rightPad12_1, rightPad12_2, rightPad12_3, rightPad12_4, rightPad12_5, rightPad12_6, rightPad12_7, rightPad12_8, rightPad12_9, rightPad12_10, rightPad12_11, rightPad12_12, rightPad12_13, rightPad12_14, rightPad12_15;
        private boolean rightPad13_0, rightPad13_1, rightPad13_2, rightPad13_3, rightPad13_4, rightPad13_5, rightPad13_6, rightPad13_7, rightPad13_8, rightPad13_9, rightPad13_10, rightPad13_11, rightPad13_12, rightPad13_13, rightPad13_14, rightPad13_15;
        private boolean rightPad14_0, rightPad14_1, rightPad14_2, rightPad14_3, rightPad14_4, rightPad14_5, rightPad14_6, rightPad14_7, rightPad14_8, rightPad14_9, rightPad14_10, rightPad14_11, rightPad14_12, rightPad14_13, rightPad14_14, rightPad14_15;
        private boolean rightPad15_0, rightPad15_1, rightPad15_2, rightPad15_3, rightPad15_4, rightPad15_5, rightPad15_6, rightPad15_7, rightPad15_8, rightPad15_9, rightPad15_10, rightPad15_11, rightPad15_12, rightPad15_13, rightPad15_14, rightPad15_15;
    }

    /**
     * Final concrete type that initFormatter instantiates and that every mode method passes to its
     * measurement method.
     */
    static final class FormatterLoggerBenchmark_1_jmh extends FormatterLoggerBenchmarkPaddingRight {}

}
