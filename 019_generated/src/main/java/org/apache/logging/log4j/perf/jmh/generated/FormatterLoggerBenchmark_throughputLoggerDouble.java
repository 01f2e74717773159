/*
 * Runs the log4j FormatterLoggerBenchmark method throughputLoggerDouble under the JMH harness in
 * four modes: throughput, average time, sampled time and single shot. Each public mode method
 * follows the same path. It lazily obtains a shared benchmark instance and a shared BlackHole,
 * warms up while the harness waits, hands off to a separate measurement method, warms down, then
 * tears the state down on the last iteration and wraps the raw numbers in a JMH result. The two
 * state objects live in fields of this instance, so they survive from one iteration to the next
 * and are released only when control.isLastIteration() is true. The nested class chains surround
 * each state object's flag and mutex fields with blocks of unused boolean fields.
 */
package org.apache.logging.log4j.perf.jmh.generated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.apache.logging.log4j.perf.jmh.FormatterLoggerBenchmark;
import org.openjdk.jmh.annotations.CompilerControl;
import org.openjdk.jmh.logic.BlackHole;
import org.openjdk.jmh.logic.results.ResultRole;
import org.openjdk.jmh.util.internal.SampleBuffer;

/**
 * Holds the per-thread state for one benchmark method: the two lazily created state objects and
 * the sampling mask carried between iterations. The 256 boolean fields declared ahead of those hot
 * fields push them away from the object header and from whatever the allocator placed just before
 * this object.
 */
public final class FormatterLoggerBenchmark_throughputLoggerDouble {
    /**
     * Padding runs from pad0_0 to pad15_15, 16 groups of 16, so 256 booleans. With a byte per
     * boolean, as HotSpot commonly lays them out, that is about 256 bytes, several cache lines.
     * Nothing reads or writes these fields. Removing them changes only memory layout and so can
     * change measured numbers, not behaviour.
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
     * Sampling mask that throughputLoggerDouble_SampleTime_measurementLoop starts from. It is zero
     * when the object is created, so the first sample-time iteration times every call. Each loop
     * writes back the largest mask it reached, so later iterations start at that sparser sampling
     * rate instead of widening again from zero.
     */
    int startRndMask;
    /**
     * The BlackHole instance shared by every mode method of this object.
     * _jmh_tryInit_f_blackhole1_1 creates it on first use, and it is set to null after the last
     * iteration so that a later trial starts with a fresh one.
     */
    BlackHole_1_jmh blackHoleState;
    /**
     * The benchmark instance on which up() has already run.
     * _jmh_tryInit_f_formatterloggerbenchmark0_0 fills it in lazily, and the last-iteration block
     * calls down() and then clears it. A null value therefore means that the next call to a mode
     * method will run up() again.
     */
    FormatterLoggerBenchmark_1_jmh benchmarkState;

    /**
     * Throughput mode: runs one full iteration (setup, warmup, measured loop, warmdown, teardown)
     * and reports the operation count over the elapsed time. A call returns exactly one PRIMARY
     * result named after the benchmark method, or throws if this thread was placed in any subgroup
     * other than 0.
     */
    public Collection<? extends org.openjdk.jmh.logic.results.Result> throughputLoggerDouble_Throughput(org.openjdk.jmh.logic.InfraControl control, org.openjdk.jmh.logic.ThreadControl threadControl) throws Throwable {
        // This benchmark has only one thread role, so only subgroup 0 has work. Any other subgroup
        // value falls through to the IllegalStateException at the end of the method, rather than
        // running with state that was never set up for it.
        if (threadControl.subgroup == 0) {
            // The BlackHole is fetched before the benchmark. Both calls are no-ops after the first
            // iteration because the fields already hold the objects. Each call hands back the
            // cached instance, so all iterations of a trial share it.
            BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
            FormatterLoggerBenchmark_1_jmh benchmark = _jmh_tryInit_f_formatterloggerbenchmark0_0(control);
            // Tells the harness that this thread's setup phase has begun. It must precede the
            // warmup handshake below, which relies on the harness knowing that every thread is
            // past setup.
            control.preSetup();
            // Per-iteration setup for the BlackHole: sinks are cleared once at the start of each
            // iteration, and readyIteration guards against clearing twice if the flag is already
            // set. The flag is reset after warmdown so that the next iteration clears again.
            if (!blackHole.readyIteration) {
                blackHole.clearSinks();
                blackHole.readyIteration = true;
            }
            // After announcing readiness, this thread keeps calling the benchmark until the
            // harness lowers warmupShouldWait. This keeps the thread running real work while
            // slower threads are still getting ready, instead of idling and skewing the timing of
            // the first measured calls.
            control.announceWarmupReady();
            while (control.warmupShouldWait) {
                benchmark.throughputLoggerDouble();
            }
            // Accumulator for one measurement pass. The measurement loop writes startTime,
            // stopTime and operations into it, and the result below reads them back through
            // getOperations() and getTime().
            org.openjdk.jmh.logic.results.RawResults res = new org.openjdk.jmh.logic.results.RawResults(1);
            // The timed work lives in a separate method marked DONT_INLINE, so its loop is
            // compiled as its own unit and not merged with the setup and handshake code around it.
            throughputLoggerDouble_Throughput_measurementLoop(control, res, benchmark, blackHole);
            // Mirrors the warmup handshake. Once this thread has finished measuring it keeps
            // running the benchmark until every other thread has also finished, so that threads
            // still being measured do not see a machine that has suddenly gone quiet.
            control.announceWarmdownReady();
            // If the thread is interrupted while draining warmdown or entering teardown, the catch
            // below switches to preTearDownForce. The iteration then still ends and this method
            // still builds and returns its result instead of propagating the exception.
            try {
                while (control.warmdownShouldWait) {
                    benchmark.throughputLoggerDouble();
                }
                control.preTearDown();
            }
            catch (InterruptedException ie) {
                // Forced teardown path. It is reached only through the InterruptedException caught
                // above; the ordinary path is preTearDown inside the try.
                control.preTearDownForce();
            }
            // Marks the BlackHole as no longer set up for an iteration, so that the next
            // iteration's check at the top clears its sinks again.
            if (blackHole.readyIteration) {
                blackHole.readyIteration = false;
            }
            // Trial-level teardown happens only after the final iteration. Earlier iterations keep
            // both state objects, so up() runs once per trial and not once per iteration.
            if (control.isLastIteration()) {
                // down() runs only if readyTrial is set, and the flag is cleared right after. As a
                // result, a benchmark instance that was already torn down never sees down() a
                // second time.
                if (benchmark.readyTrial) {
                    benchmark.down();
                    benchmark.readyTrial = false;
                }
                if (benchmark.readyTrial) {
                    benchmark.down();
                    benchmark.readyTrial = false;
                }
                // Dropping both references makes the tryInit methods build new objects, and call
                // up() again, if this instance is reused for another trial.
                this.benchmarkState = null;
                this.blackHoleState = null;
            }
            // Each mode method returns a freshly built list holding exactly one result.
            Collection<org.openjdk.jmh.logic.results.Result> results = new ArrayList<org.openjdk.jmh.logic.results.Result>();
            // Falls back to seconds when the harness supplies no output unit. For example,
            // 2,000,000 operations in 0.5 s would then be reported per second, not per
            // millisecond.
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
            // Throughput is built from the raw operation count and the elapsed time that the
            // measurement loop wrote into res.
            results.add(new org.openjdk.jmh.logic.results.ThroughputResult(ResultRole.PRIMARY, "throughputLoggerDouble", res.getOperations(), res.getTime(), tu));
            return results;
        }
        // Reached only when threadControl.subgroup is not 0, which means the harness assigned this
        // thread to a group role this benchmark does not have.
        throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    /**
     * Keeps the JIT from inlining this loop into the mode method, so that the loop is compiled and
     * optimised on its own.
     */
    @CompilerControl(value=CompilerControl.Mode.DONT_INLINE)
    public void throughputLoggerDouble_Throughput_measurementLoop(org.openjdk.jmh.logic.InfraControl control, org.openjdk.jmh.logic.results.RawResults result, FormatterLoggerBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
        // operations is a long, so the count cannot overflow even for very long iterations.
        // realTime stays 0 because nothing in the loop adds to it.
        long operations = 0;
        long realTime = 0;
        // The start time is taken just before the first call and the stop time just after the
        // last, so the per-call cost of reading control.isDone is included in the measurement.
        result.startTime = System.nanoTime();
        // do-while runs the benchmark at least once even if control.isDone is already true when
        // the loop is entered, so operations is at least 1 when the loop ends normally.
        do {
            benchmark.throughputLoggerDouble();
            operations++;
        } while (!control.isDone);
        // The fields of result are written only after the loop ends. The caller reads them only
        // after this method returns, so no other thread needs to see partial values.
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        result.operations = operations;
    }

    /**
     * Average-time mode. Setup, warmup, warmdown and teardown are the same as in throughput mode;
     * only the result type differs, so changes to the shared lifecycle must be repeated in all
     * four mode methods.
     */
    public Collection<? extends org.openjdk.jmh.logic.results.Result> throughputLoggerDouble_AverageTime(org.openjdk.jmh.logic.InfraControl control, org.openjdk.jmh.logic.ThreadControl threadControl) throws Throwable {
        if (threadControl.subgroup == 0) {
            BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
            FormatterLoggerBenchmark_1_jmh benchmark = _jmh_tryInit_f_formatterloggerbenchmark0_0(control);
            control.preSetup();
            if (!blackHole.readyIteration) {
                blackHole.clearSinks();
                blackHole.readyIteration = true;
            }
            control.announceWarmupReady();
            while (control.warmupShouldWait) {
                benchmark.throughputLoggerDouble();
            }
            // Same accumulator as in throughput mode. The average is later derived from the same
            // two numbers: elapsed time divided by operations.
            org.openjdk.jmh.logic.results.RawResults res = new org.openjdk.jmh.logic.results.RawResults(1);
            // Calls the average-time loop. Its body matches the throughput loop, but it is a
            // separate DONT_INLINE method, so each mode's loop is compiled on its own.
            throughputLoggerDouble_AverageTime_measurementLoop(control, res, benchmark, blackHole);
            control.announceWarmdownReady();
            try {
                while (control.warmdownShouldWait) {
                    benchmark.throughputLoggerDouble();
                }
                control.preTearDown();
            }
            catch (InterruptedException ie) {
                control.preTearDownForce();
            }
            if (blackHole.readyIteration) {
                blackHole.readyIteration = false;
            }
            if (control.isLastIteration()) {
                if (benchmark.readyTrial) {
                    benchmark.down();
                    benchmark.readyTrial = false;
                }
                if (benchmark.readyTrial) {
                    benchmark.down();
                    benchmark.readyTrial = false;
                }
                this.benchmarkState = null;
                this.blackHoleState = null;
            }
            Collection<org.openjdk.jmh.logic.results.Result> results = new ArrayList<org.openjdk.jmh.logic.results.Result>();
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
            // AverageTimeResult receives the same operation count and elapsed time as
            // ThroughputResult. For example, 1,000 operations in 2 ms gives about 2 µs per
            // operation, while throughput mode would report 500 operations per ms for the same
            // numbers.
            results.add(new org.openjdk.jmh.logic.results.AverageTimeResult(ResultRole.PRIMARY, "throughputLoggerDouble", res.getOperations(), res.getTime(), tu));
            return results;
        }
        throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    /**
     * Timed loop for average-time mode. It writes startTime, stopTime and the operation count into
     * result exactly as the throughput loop does.
     */
    @CompilerControl(value=CompilerControl.Mode.DONT_INLINE)
    public void throughputLoggerDouble_AverageTime_measurementLoop(org.openjdk.jmh.logic.InfraControl control, org.openjdk.jmh.logic.results.RawResults result, FormatterLoggerBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
        // As in the throughput loop, the operation count is held in a local long and written to
        // result only once, after the loop.
        long operations = 0;
        long realTime = 0;
        // Elapsed time is measured once around the whole loop, not per call, so timer overhead is
        // paid twice per iteration rather than once per operation.
        result.startTime = System.nanoTime();
        do {
            benchmark.throughputLoggerDouble();
            operations++;
        } while (!control.isDone);
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        result.operations = operations;
    }

    /**
     * Sample-time mode records individual call latencies into a SampleBuffer instead of an
     * operation count. The lifecycle around the measurement is the same as in the other continuous
     * modes.
     */
    public Collection<? extends org.openjdk.jmh.logic.results.Result> throughputLoggerDouble_SampleTime(org.openjdk.jmh.logic.InfraControl control, org.openjdk.jmh.logic.ThreadControl threadControl) throws Throwable {
        if (threadControl.subgroup == 0) {
            BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
            FormatterLoggerBenchmark_1_jmh benchmark = _jmh_tryInit_f_formatterloggerbenchmark0_0(control);
            control.preSetup();
            if (!blackHole.readyIteration) {
                blackHole.clearSinks();
                blackHole.readyIteration = true;
            }
            control.announceWarmupReady();
            while (control.warmupShouldWait) {
                benchmark.throughputLoggerDouble();
            }
            // Sets how many samples may be taken before the buffer is halved and the sampling rate
            // is cut: 20 per millisecond of configured iteration time. For example, a 1000 ms
            // iteration gives 20,000.
            int targetSamples = (int)(control.getDuration(TimeUnit.MILLISECONDS) * 20L);
            // A new buffer is created for each iteration, so latency samples from earlier
            // iterations are not carried into this result.
            SampleBuffer buffer = new SampleBuffer();
            // The buffer and the target count go to the sampling loop, which fills the buffer and
            // may thin it out while it runs.
            throughputLoggerDouble_SampleTime_measurementLoop(control, buffer, targetSamples, benchmark, blackHole);
            control.announceWarmdownReady();
            try {
                while (control.warmdownShouldWait) {
                    benchmark.throughputLoggerDouble();
                }
                control.preTearDown();
            }
            catch (InterruptedException ie) {
                control.preTearDownForce();
            }
            if (blackHole.readyIteration) {
                blackHole.readyIteration = false;
            }
            if (control.isLastIteration()) {
                if (benchmark.readyTrial) {
                    benchmark.down();
                    benchmark.readyTrial = false;
                }
                if (benchmark.readyTrial) {
                    benchmark.down();
                    benchmark.readyTrial = false;
                }
                this.benchmarkState = null;
                this.blackHoleState = null;
            }
            Collection<org.openjdk.jmh.logic.results.Result> results = new ArrayList<org.openjdk.jmh.logic.results.Result>();
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
            // The result is built from the buffer of latencies. No operation count or total time
            // is passed, since this mode reports the distribution of sampled call times.
            results.add(new org.openjdk.jmh.logic.results.SampleTimeResult(ResultRole.PRIMARY, "throughputLoggerDouble", buffer, tu));
            return results;
        }
        throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    /**
     * Runs the benchmark until control.isDone and times a subset of calls. Each timed call adds
     * one latency to buffer. When too many samples collect, the buffer is halved and sampling
     * becomes twice as sparse, which bounds memory for long iterations.
     */
    @CompilerControl(value=CompilerControl.Mode.DONT_INLINE)
    public void throughputLoggerDouble_SampleTime_measurementLoop(org.openjdk.jmh.logic.InfraControl control, org.openjdk.jmh.util.internal.SampleBuffer buffer, int targetSamples, FormatterLoggerBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
        long realTime = 0;
        // Seeds the pseudo-random sequence from the low 32 bits of the clock, so the pattern of
        // sampled calls differs between runs.
        int rnd = (int)System.nanoTime();
        // Starts from the mask left by earlier iterations, so sampling stays as sparse as it had
        // already become.
        int rndMask = this.startRndMask;
        long time = 0L;
        // Counts samples since the last halving. It starts at 0 in each call, so the first halving
        // can happen only after targetSamples + 2 samples.
        int currentStride = 0;
        do {
            // Time only a random subset of calls; the mask widens each time the buffer is halved.
            rnd = rnd * 1664525 + 1013904223;
            // rndMask is always of the form 2^k - 1, so the test keeps about one call in 2^k. For
            // example, a mask of 0 samples every call and a mask of 3 samples roughly one call in
            // 4.
            boolean sample = (rnd & rndMask) == 0;
            if (sample) {
                // The clock is read only for sampled calls, so unsampled calls pay only the random
                // step and the test.
                time = System.nanoTime();
            }
            benchmark.throughputLoggerDouble();
            if (sample) {
                // Records the duration of this single call in nanoseconds. The measured interval
                // covers only the benchmark call, not the random step or the buffer update.
                buffer.add(System.nanoTime() - time);
                // The post-increment compares the old count, so halving triggers on the sample
                // where the old value first exceeds targetSamples. For example, with targetSamples
                // 20,000 it triggers on the 20,002nd sample since the last reset.
                if (currentStride++ > targetSamples) {
                    // Halving shrinks the stored samples to keep memory bounded. Because the mask
                    // widens at the same time, new samples arrive at half the previous rate.
                    buffer.half();
                    currentStride = 0;
                    // Shifts one more low bit into the mask, halving the sampling probability: 0
                    // becomes 1, then 3, then 7, then 15.
                    rndMask = (rndMask << 1) + 1;
                }
            }
        } while (!control.isDone);
        // Stores the widest mask seen, never narrowing it. This keeps later iterations from
        // starting too dense and halving again right away.
        this.startRndMask = Math.max(this.startRndMask, rndMask);
    }

    /**
     * Single-shot mode has no warmup or warmdown handshake. It times one batch of calls and
     * reports only the elapsed time. Like the measurement loops, it is marked so that the JIT
     * compiles it on its own, without inlining.
     */
    @CompilerControl(value=CompilerControl.Mode.DONT_INLINE)
    public Collection<? extends org.openjdk.jmh.logic.results.Result> throughputLoggerDouble_SingleShotTime(org.openjdk.jmh.logic.InfraControl control, org.openjdk.jmh.logic.ThreadControl threadControl) throws Throwable {
        if (threadControl.subgroup == 0) {
            BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
            FormatterLoggerBenchmark_1_jmh benchmark = _jmh_tryInit_f_formatterloggerbenchmark0_0(control);
            control.preSetup();
            if (!blackHole.readyIteration) {
                blackHole.clearSinks();
                blackHole.readyIteration = true;
            }
            // Single-shot mode reuses RawResults only for its start and stop times. No operation
            // count is read from it afterwards.
            org.openjdk.jmh.logic.results.RawResults res = new org.openjdk.jmh.logic.results.RawResults(1);
            // The measurement stub runs control.batchSize calls back to back and records the time
            // around the whole batch.
            throughputLoggerDouble_SingleShotTime_measurementStub(control, res, benchmark, blackHole);
            // Teardown begins right after the batch. There is no warmdown loop here, so this
            // thread does not keep other threads busy while it finishes.
            control.preTearDown();
            if (blackHole.readyIteration) {
                blackHole.readyIteration = false;
            }
            if (control.isLastIteration()) {
                if (benchmark.readyTrial) {
                    benchmark.down();
                    benchmark.readyTrial = false;
                }
                if (benchmark.readyTrial) {
                    benchmark.down();
                    benchmark.readyTrial = false;
                }
                this.benchmarkState = null;
                this.blackHoleState = null;
            }
            Collection<org.openjdk.jmh.logic.results.Result> results = new ArrayList<org.openjdk.jmh.logic.results.Result>();
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
            // Only the elapsed time goes into the result. For example, a batch that takes 3 ms is
            // reported as 3 ms in the chosen unit, not divided by the batch size.
            results.add(new org.openjdk.jmh.logic.results.SingleShotResult(ResultRole.PRIMARY, "throughputLoggerDouble", res.getTime(), tu));
            return results;
        }
        throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    /**
     * Runs control.batchSize calls with the clock read once before and once after. If batchSize is
     * 0 or negative the loop body never runs, and the recorded time covers only the two clock
     * reads.
     */
    @CompilerControl(value=CompilerControl.Mode.DONT_INLINE)
    public void throughputLoggerDouble_SingleShotTime_measurementStub(org.openjdk.jmh.logic.InfraControl control, org.openjdk.jmh.logic.results.RawResults result, FormatterLoggerBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
        long realTime = 0;
        result.startTime = System.nanoTime();
        // The batch size is copied to a local variable so that the loop bound is read from control
        // only once.
        int batchSize = control.batchSize;
        for (int b = 0; b < batchSize; ++b) {
            // Reads a volatile flag before every call. If the flag is true the method returns at
            // once, without writing stopTime.
            if (control.volatileSpoiler) {
                return;
            }
            benchmark.throughputLoggerDouble();
        }
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
    }

    /**
     * Lazily creates the shared BlackHole on first use and returns the cached one on later calls.
     * The check and the store are not synchronised, so this method relies on being called only
     * from the single subgroup-0 thread of this instance.
     */
    BlackHole_1_jmh _jmh_tryInit_f_blackhole1_1(org.openjdk.jmh.logic.InfraControl control) throws Throwable {
        if (this.blackHoleState == null) {
            BlackHole_1_jmh val = new BlackHole_1_jmh();
            // The BlackHole is marked trial-ready as soon as it is built. Unlike the benchmark
            // instance, it has no up() step.
            val.readyTrial = true;
            this.blackHoleState = val;
        }
        return this.blackHoleState;
    }

    /**
     * Lazily creates the benchmark instance and runs its trial setup exactly once per creation.
     * Later calls return the cached instance until the last-iteration block clears benchmarkState.
     */
    FormatterLoggerBenchmark_1_jmh _jmh_tryInit_f_formatterloggerbenchmark0_0(org.openjdk.jmh.logic.InfraControl control) throws Throwable {
        if (this.benchmarkState == null) {
            FormatterLoggerBenchmark_1_jmh val = new FormatterLoggerBenchmark_1_jmh();
            // up() runs before readyTrial is set and before the instance is stored. If up()
            // throws, neither happens, so the next call tries setup again on a new instance.
            val.up();
            val.readyTrial = true;
            this.benchmarkState = val;
        }
        return this.benchmarkState;
    }

    /**
     * Layer one of the BlackHole chain: BlackHole's own fields, followed by a 256-byte-sized block
     * of padding. Putting the padding in a subclass ensures, under HotSpot's superclass-first
     * field layout, that it comes after the parent's fields and before the flags in the next
     * layer.
     */
    static class BlackHole_1_jmh_B1
    extends BlackHole {
        /**
         * Runs from pb1_0 to pb1_15_15, 256 booleans in all. None is read or written. They exist
         * only to push the B2 fields away from BlackHole's inherited fields.
         */
        private boolean pb1_0;
        private boolean pb1_0_1;
        private boolean pb1_0_2;
        private boolean pb1_0_3;
        private boolean pb1_0_4;
        private boolean pb1_0_5;
        private boolean pb1_0_6;
        private boolean pb1_0_7;
        private boolean pb1_0_8;
        private boolean pb1_0_9;
        private boolean pb1_0_10;
        private boolean pb1_0_11;
        private boolean pb1_0_12;
        private boolean pb1_0_13;
        private boolean pb1_0_14;
        private boolean pb1_0_15;
        private boolean pb1_1;
        private boolean pb1_1_1;
        private boolean pb1_1_2;
        private boolean pb1_1_3;
        private boolean pb1_1_4;
        private boolean pb1_1_5;
        private boolean pb1_1_6;
        private boolean pb1_1_7;
        private boolean pb1_1_8;
        private boolean pb1_1_9;
        private boolean pb1_1_10;
        private boolean pb1_1_11;
        private boolean pb1_1_12;
        private boolean pb1_1_13;
        private boolean pb1_1_14;
        private boolean pb1_1_15;
        private boolean pb1_2;
        private boolean pb1_2_1;
        private boolean pb1_2_2;
        private boolean pb1_2_3;
        private boolean pb1_2_4;
        private boolean pb1_2_5;
        private boolean pb1_2_6;
        private boolean pb1_2_7;
        private boolean pb1_2_8;
        private boolean pb1_2_9;
        private boolean pb1_2_10;
        private boolean pb1_2_11;
        private boolean pb1_2_12;
        private boolean pb1_2_13;
        private boolean pb1_2_14;
        private boolean pb1_2_15;
        private boolean pb1_3;
        private boolean pb1_3_1;
        private boolean pb1_3_2;
        private boolean pb1_3_3;
        private boolean pb1_3_4;
        private boolean pb1_3_5;
        private boolean pb1_3_6;
        private boolean pb1_3_7;
        private boolean pb1_3_8;
        private boolean pb1_3_9;
        private boolean pb1_3_10;
        private boolean pb1_3_11;
        private boolean pb1_3_12;
        private boolean pb1_3_13;
        private boolean pb1_3_14;
        private boolean pb1_3_15;
        private boolean pb1_4;
        private boolean pb1_4_1;
        private boolean pb1_4_2;
        private boolean pb1_4_3;
        private boolean pb1_4_4;
        private boolean pb1_4_5;
        private boolean pb1_4_6;
        private boolean pb1_4_7;
        private boolean pb1_4_8;
        private boolean pb1_4_9;
        private boolean pb1_4_10;
        private boolean pb1_4_11;
        private boolean pb1_4_12;
        private boolean pb1_4_13;
        private boolean pb1_4_14;
        private boolean pb1_4_15;
        private boolean pb1_5;
        private boolean pb1_5_1;
        private boolean pb1_5_2;
        private boolean pb1_5_3;
        private boolean pb1_5_4;
        private boolean pb1_5_5;
        private boolean pb1_5_6;
        private boolean pb1_5_7;
        private boolean pb1_5_8;
        private boolean pb1_5_9;
        private boolean pb1_5_10;
        private boolean pb1_5_11;
        private boolean pb1_5_12;
        private boolean pb1_5_13;
        private boolean pb1_5_14;
        private boolean pb1_5_15;
        private boolean pb1_6;
        private boolean pb1_6_1;
        private boolean pb1_6_2;
        private boolean pb1_6_3;
        private boolean pb1_6_4;
        private boolean pb1_6_5;
        private boolean pb1_6_6;
        private boolean pb1_6_7;
        private boolean pb1_6_8;
        private boolean pb1_6_9;
        private boolean pb1_6_10;
        private boolean pb1_6_11;
        private boolean pb1_6_12;
        private boolean pb1_6_13;
        private boolean pb1_6_14;
        private boolean pb1_6_15;
        private boolean pb1_7;
        private boolean pb1_7_1;
        private boolean pb1_7_2;
        private boolean pb1_7_3;
        private boolean pb1_7_4;
        private boolean pb1_7_5;
        private boolean pb1_7_6;
        private boolean pb1_7_7;
        private boolean pb1_7_8;
        private boolean pb1_7_9;
        private boolean pb1_7_10;
        private boolean pb1_7_11;
        private boolean pb1_7_12;
        private boolean pb1_7_13;
        private boolean pb1_7_14;
        private boolean pb1_7_15;
        private boolean pb1_8;
        private boolean pb1_8_1;
        private boolean pb1_8_2;
        private boolean pb1_8_3;
        private boolean pb1_8_4;
        private boolean pb1_8_5;
        private boolean pb1_8_6;
        private boolean pb1_8_7;
        private boolean pb1_8_8;
        private boolean pb1_8_9;
        private boolean pb1_8_10;
        private boolean pb1_8_11;
        private boolean pb1_8_12;
        private boolean pb1_8_13;
        private boolean pb1_8_14;
        private boolean pb1_8_15;
        private boolean pb1_9;
        private boolean pb1_9_1;
        private boolean pb1_9_2;
        private boolean pb1_9_3;
        private boolean pb1_9_4;
        private boolean pb1_9_5;
        private boolean pb1_9_6;
        private boolean pb1_9_7;
        private boolean pb1_9_8;
        private boolean pb1_9_9;
        private boolean pb1_9_10;
        private boolean pb1_9_11;
        private boolean pb1_9_12;
        private boolean pb1_9_13;
        private boolean pb1_9_14;
        private boolean pb1_9_15;
        private boolean pb1_10;
        private boolean pb1_10_1;
        private boolean pb1_10_2;
        private boolean pb1_10_3;
        private boolean pb1_10_4;
        private boolean pb1_10_5;
        private boolean pb1_10_6;
        private boolean pb1_10_7;
        private boolean pb1_10_8;
        private boolean pb1_10_9;
        private boolean pb1_10_10;
        private boolean pb1_10_11;
        private boolean pb1_10_12;
        private boolean pb1_10_13;
        private boolean pb1_10_14;
        private boolean pb1_10_15;
        private boolean pb1_11;
        private boolean pb1_11_1;
        private boolean pb1_11_2;
        private boolean pb1_11_3;
        private boolean pb1_11_4;
        private boolean pb1_11_5;
        private boolean pb1_11_6;
        private boolean pb1_11_7;
        private boolean pb1_11_8;
        private boolean pb1_11_9;
        private boolean pb1_11_10;
        private boolean pb1_11_11;
        private boolean pb1_11_12;
        private boolean pb1_11_13;
        private boolean pb1_11_14;
        private boolean pb1_11_15;
        private boolean pb1_12;
        private boolean pb1_12_1;
        private boolean pb1_12_2;
        private boolean pb1_12_3;
        private boolean pb1_12_4;
        private boolean pb1_12_5;
        private boolean pb1_12_6;
        private boolean pb1_12_7;
        private boolean pb1_12_8;
        private boolean pb1_12_9;
        private boolean pb1_12_10;
        private boolean pb1_12_11;
        private boolean pb1_12_12;
        private boolean pb1_12_13;
        private boolean pb1_12_14;
        private boolean pb1_12_15;
        private boolean pb1_13;
        private boolean pb1_13_1;
        private boolean pb1_13_2;
        private boolean pb1_13_3;
        private boolean pb1_13_4;
        private boolean pb1_13_5;
        private boolean pb1_13_6;
        private boolean pb1_13_7;
        private boolean pb1_13_8;
        private boolean pb1_13_9;
        private boolean pb1_13_10;
        private boolean pb1_13_11;
        private boolean pb1_13_12;
        private boolean pb1_13_13;
        private boolean pb1_13_14;
        private boolean pb1_13_15;
        private boolean pb1_14;
        private boolean pb1_14_1;
        private boolean pb1_14_2;
        private boolean pb1_14_3;
        private boolean pb1_14_4;
        private boolean pb1_14_5;
        private boolean pb1_14_6;
        private boolean pb1_14_7;
        private boolean pb1_14_8;
        private boolean pb1_14_9;
        private boolean pb1_14_10;
        private boolean pb1_14_11;
        private boolean pb1_14_12;
        private boolean pb1_14_13;
        private boolean pb1_14_14;
        private boolean pb1_14_15;
        private boolean pb1_15;
        private boolean pb1_15_1;
        private boolean pb1_15_2;
        private boolean pb1_15_3;
        private boolean pb1_15_4;
        private boolean pb1_15_5;
        private boolean pb1_15_6;
        private boolean pb1_15_7;
        private boolean pb1_15_8;
        private boolean pb1_15_9;
        private boolean pb1_15_10;
        private boolean pb1_15_11;
        private boolean pb1_15_12;
        private boolean pb1_15_13;
        private boolean pb1_15_14;
        private boolean pb1_15_15;

        BlackHole_1_jmh_B1() {
        }
    }

    /**
     * Layer two holds the fields that the harness and the mode methods actually touch: the
     * lifecycle flags and the mutex words. Padding layers sit on both sides of it.
     */
    static class BlackHole_1_jmh_B2
    extends BlackHole_1_jmh_B1 {
        /**
         * Integer words that the static updaters below can change atomically. They are declared
         * volatile because AtomicIntegerFieldUpdater.newUpdater rejects any field that is not
         * volatile.
         */
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        /**
         * Each updater gives compare-and-set access to one volatile int field of every instance,
         * without wrapping that field in a separate AtomicInteger object. The field names are
         * given as strings, so renaming a field without updating its string makes class
         * initialisation fail.
         */
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupTrialMutex");
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearTrialMutex");
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupIterationMutex");
        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearIterationMutex");
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupInvocationMutex");
        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearInvocationMutex");
        /**
         * readyTrial, readyIteration and readyInvocation record which setup levels have run, so
         * that setup and teardown at each level happen once. Only readyTrial and readyIteration
         * are set in the mode methods shown.
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;

        BlackHole_1_jmh_B2() {
        }
    }

    /**
     * Layer three adds another 256 padding booleans after the flags and mutexes. This keeps fields
     * of objects allocated next to this one from sharing a cache line with them.
     */
    static class BlackHole_1_jmh_B3
    extends BlackHole_1_jmh_B2 {
        private boolean pb3_0;
        private boolean pb3_0_1;
        private boolean pb3_0_2;
        private boolean pb3_0_3;
        private boolean pb3_0_4;
        private boolean pb3_0_5;
        private boolean pb3_0_6;
        private boolean pb3_0_7;
        private boolean pb3_0_8;
        private boolean pb3_0_9;
        private boolean pb3_0_10;
        private boolean pb3_0_11;
        private boolean pb3_0_12;
        private boolean pb3_0_13;
        private boolean pb3_0_14;
        private boolean pb3_0_15;
        private boolean pb3_1;
        private boolean pb3_1_1;
        private boolean pb3_1_2;
        private boolean pb3_1_3;
        private boolean pb3_1_4;
        private boolean pb3_1_5;
        private boolean pb3_1_6;
        private boolean pb3_1_7;
        private boolean pb3_1_8;
        private boolean pb3_1_9;
        private boolean pb3_1_10;
        private boolean pb3_1_11;
        private boolean pb3_1_12;
        private boolean pb3_1_13;
        private boolean pb3_1_14;
        private boolean pb3_1_15;
        private boolean pb3_2;
        private boolean pb3_2_1;
        private boolean pb3_2_2;
        private boolean pb3_2_3;
        private boolean pb3_2_4;
        private boolean pb3_2_5;
        private boolean pb3_2_6;
        private boolean pb3_2_7;
        private boolean pb3_2_8;
        private boolean pb3_2_9;
        private boolean pb3_2_10;
        private boolean pb3_2_11;
        private boolean pb3_2_12;
        private boolean pb3_2_13;
        private boolean pb3_2_14;
        private boolean pb3_2_15;
        private boolean pb3_3;
        private boolean pb3_3_1;
        private boolean pb3_3_2;
        private boolean pb3_3_3;
        private boolean pb3_3_4;
        private boolean pb3_3_5;
        private boolean pb3_3_6;
        private boolean pb3_3_7;
        private boolean pb3_3_8;
        private boolean pb3_3_9;
        private boolean pb3_3_10;
        private boolean pb3_3_11;
        private boolean pb3_3_12;
        private boolean pb3_3_13;
        private boolean pb3_3_14;
        private boolean pb3_3_15;
        private boolean pb3_4;
        private boolean pb3_4_1;
        private boolean pb3_4_2;
        private boolean pb3_4_3;
        private boolean pb3_4_4;
        private boolean pb3_4_5;
        private boolean pb3_4_6;
        private boolean pb3_4_7;
        private boolean pb3_4_8;
        private boolean pb3_4_9;
        private boolean pb3_4_10;
        private boolean pb3_4_11;
        private boolean pb3_4_12;
        private boolean pb3_4_13;
        private boolean pb3_4_14;
        private boolean pb3_4_15;
        private boolean pb3_5;
        private boolean pb3_5_1;
        private boolean pb3_5_2;
        private boolean pb3_5_3;
        private boolean pb3_5_4;
        private boolean pb3_5_5;
        private boolean pb3_5_6;
        private boolean pb3_5_7;
        private boolean pb3_5_8;
        private boolean pb3_5_9;
        private boolean pb3_5_10;
        private boolean pb3_5_11;
        private boolean pb3_5_12;
        private boolean pb3_5_13;
        private boolean pb3_5_14;
        private boolean pb3_5_15;
        private boolean pb3_6;
        private boolean pb3_6_1;
        private boolean pb3_6_2;
        private boolean pb3_6_3;
        private boolean pb3_6_4;
        private boolean pb3_6_5;
        private boolean pb3_6_6;
        private boolean pb3_6_7;
        private boolean pb3_6_8;
        private boolean pb3_6_9;
        private boolean pb3_6_10;
        private boolean pb3_6_11;
        private boolean pb3_6_12;
        private boolean pb3_6_13;
        private boolean pb3_6_14;
        private boolean pb3_6_15;
        private boolean pb3_7;
        private boolean pb3_7_1;
        private boolean pb3_7_2;
        private boolean pb3_7_3;
        private boolean pb3_7_4;
        private boolean pb3_7_5;
        private boolean pb3_7_6;
        private boolean pb3_7_7;
        private boolean pb3_7_8;
        private boolean pb3_7_9;
        private boolean pb3_7_10;
        private boolean pb3_7_11;
        private boolean pb3_7_12;
        private boolean pb3_7_13;
        private boolean pb3_7_14;
        private boolean pb3_7_15;
        private boolean pb3_8;
        private boolean pb3_8_1;
        private boolean pb3_8_2;
        private boolean pb3_8_3;
        private boolean pb3_8_4;
        private boolean pb3_8_5;
        private boolean pb3_8_6;
        private boolean pb3_8_7;
        private boolean pb3_8_8;
        private boolean pb3_8_9;
        private boolean pb3_8_10;
        private boolean pb3_8_11;
        private boolean pb3_8_12;
        private boolean pb3_8_13;
        private boolean pb3_8_14;
        private boolean pb3_8_15;
        private boolean pb3_9;
        private boolean pb3_9_1;
        private boolean pb3_9_2;
        private boolean pb3_9_3;
        private boolean pb3_9_4;
        private boolean pb3_9_5;
        private boolean pb3_9_6;
        private boolean pb3_9_7;
        private boolean pb3_9_8;
        private boolean pb3_9_9;
        private boolean pb3_9_10;
        private boolean pb3_9_11;
        private boolean pb3_9_12;
        private boolean pb3_9_13;
        private boolean pb3_9_14;
        private boolean pb3_9_15;
        private boolean pb3_10;
        private boolean pb3_10_1;
        private boolean pb3_10_2;
        private boolean pb3_10_3;
        private boolean pb3_10_4;
        private boolean pb3_10_5;
        private boolean pb3_10_6;
        private boolean pb3_10_7;
        private boolean pb3_10_8;
        private boolean pb3_10_9;
        private boolean pb3_10_10;
        private boolean pb3_10_11;
        private boolean pb3_10_12;
        private boolean pb3_10_13;
        private boolean pb3_10_14;
        private boolean pb3_10_15;
        private boolean pb3_11;
        private boolean pb3_11_1;
        private boolean pb3_11_2;
        private boolean pb3_11_3;
        private boolean pb3_11_4;
        private boolean pb3_11_5;
        private boolean pb3_11_6;
        private boolean pb3_11_7;
        private boolean pb3_11_8;
        private boolean pb3_11_9;
        private boolean pb3_11_10;
        private boolean pb3_11_11;
        private boolean pb3_11_12;
        private boolean pb3_11_13;
        private boolean pb3_11_14;
        private boolean pb3_11_15;
        private boolean pb3_12;
        private boolean pb3_12_1;
        private boolean pb3_12_2;
        private boolean pb3_12_3;
        private boolean pb3_12_4;
        private boolean pb3_12_5;
        private boolean pb3_12_6;
        private boolean pb3_12_7;
        private boolean pb3_12_8;
        private boolean pb3_12_9;
        private boolean pb3_12_10;
        private boolean pb3_12_11;
        private boolean pb3_12_12;
        private boolean pb3_12_13;
        private boolean pb3_12_14;
        private boolean pb3_12_15;
        private boolean pb3_13;
        private boolean pb3_13_1;
        private boolean pb3_13_2;
        private boolean pb3_13_3;
        private boolean pb3_13_4;
        private boolean pb3_13_5;
        private boolean pb3_13_6;
        private boolean pb3_13_7;
        private boolean pb3_13_8;
        private boolean pb3_13_9;
        private boolean pb3_13_10;
        private boolean pb3_13_11;
        private boolean pb3_13_12;
        private boolean pb3_13_13;
        private boolean pb3_13_14;
        private boolean pb3_13_15;
        private boolean pb3_14;
        private boolean pb3_14_1;
        private boolean pb3_14_2;
        private boolean pb3_14_3;
        private boolean pb3_14_4;
        private boolean pb3_14_5;
        private boolean pb3_14_6;
        private boolean pb3_14_7;
        private boolean pb3_14_8;
        private boolean pb3_14_9;
        private boolean pb3_14_10;
        private boolean pb3_14_11;
        private boolean pb3_14_12;
        private boolean pb3_14_13;
        private boolean pb3_14_14;
        private boolean pb3_14_15;
        private boolean pb3_15;
        private boolean pb3_15_1;
        private boolean pb3_15_2;
        private boolean pb3_15_3;
        private boolean pb3_15_4;
        private boolean pb3_15_5;
        private boolean pb3_15_6;
        private boolean pb3_15_7;
        private boolean pb3_15_8;
        private boolean pb3_15_9;
        private boolean pb3_15_10;
        private boolean pb3_15_11;
        private boolean pb3_15_12;
        private boolean pb3_15_13;
        private boolean pb3_15_14;
        private boolean pb3_15_15;

        BlackHole_1_jmh_B3() {
        }
    }

    /**
     * The concrete BlackHole type that the mode methods use. It is final and adds nothing beyond
     * the padded chain above it.
     */
    static final class BlackHole_1_jmh
    extends BlackHole_1_jmh_B3 {
        BlackHole_1_jmh() {
        }
    }

    /**
     * Layer one for the benchmark state: it inherits FormatterLoggerBenchmark's own fields and
     * places 256 padding booleans after them, separating the benchmark's data from the lifecycle
     * flags added in the next layer.
     */
    static class FormatterLoggerBenchmark_1_jmh_B1
    extends FormatterLoggerBenchmark {
        /**
         * pb1_0 through pb1_15_15, 256 unused booleans with the same layout role as the BlackHole
         * chain's first padding block.
         */
        private boolean pb1_0;
        private boolean pb1_0_1;
        private boolean pb1_0_2;
        private boolean pb1_0_3;
        private boolean pb1_0_4;
        private boolean pb1_0_5;
        private boolean pb1_0_6;
        private boolean pb1_0_7;
        private boolean pb1_0_8;
        private boolean pb1_0_9;
        private boolean pb1_0_10;
        private boolean pb1_0_11;
        private boolean pb1_0_12;
        private boolean pb1_0_13;
        private boolean pb1_0_14;
        private boolean pb1_0_15;
        private boolean pb1_1;
        private boolean pb1_1_1;
        private boolean pb1_1_2;
        private boolean pb1_1_3;
        private boolean pb1_1_4;
        private boolean pb1_1_5;
        private boolean pb1_1_6;
        private boolean pb1_1_7;
        private boolean pb1_1_8;
        private boolean pb1_1_9;
        private boolean pb1_1_10;
        private boolean pb1_1_11;
        private boolean pb1_1_12;
        private boolean pb1_1_13;
        private boolean pb1_1_14;
        private boolean pb1_1_15;
        private boolean pb1_2;
        private boolean pb1_2_1;
        private boolean pb1_2_2;
        private boolean pb1_2_3;
        private boolean pb1_2_4;
        private boolean pb1_2_5;
        private boolean pb1_2_6;
        private boolean pb1_2_7;
        private boolean pb1_2_8;
        private boolean pb1_2_9;
        private boolean pb1_2_10;
        private boolean pb1_2_11;
        private boolean pb1_2_12;
        private boolean pb1_2_13;
        private boolean pb1_2_14;
        private boolean pb1_2_15;
        private boolean pb1_3;
        private boolean pb1_3_1;
        private boolean pb1_3_2;
        private boolean pb1_3_3;
        private boolean pb1_3_4;
        private boolean pb1_3_5;
        private boolean pb1_3_6;
        private boolean pb1_3_7;
        private boolean pb1_3_8;
        private boolean pb1_3_9;
        private boolean pb1_3_10;
        private boolean pb1_3_11;
        private boolean pb1_3_12;
        private boolean pb1_3_13;
        private boolean pb1_3_14;
        private boolean pb1_3_15;
        private boolean pb1_4;
        private boolean pb1_4_1;
        private boolean pb1_4_2;
        private boolean pb1_4_3;
        private boolean pb1_4_4;
        private boolean pb1_4_5;
        private boolean pb1_4_6;
        private boolean pb1_4_7;
        private boolean pb1_4_8;
        private boolean pb1_4_9;
        private boolean pb1_4_10;
        private boolean pb1_4_11;
        private boolean pb1_4_12;
        private boolean pb1_4_13;
        private boolean pb1_4_14;
        private boolean pb1_4_15;
        private boolean pb1_5;
        private boolean pb1_5_1;
        private boolean pb1_5_2;
        private boolean pb1_5_3;
        private boolean pb1_5_4;
        private boolean pb1_5_5;
        private boolean pb1_5_6;
        private boolean pb1_5_7;
        private boolean pb1_5_8;
        private boolean pb1_5_9;
        private boolean pb1_5_10;
        private boolean pb1_5_11;
        private boolean pb1_5_12;
        private boolean pb1_5_13;
        private boolean pb1_5_14;
        private boolean pb1_5_15;
        private boolean pb1_6;
        private boolean pb1_6_1;
        private boolean pb1_6_2;
        private boolean pb1_6_3;
        private boolean pb1_6_4;
        private boolean pb1_6_5;
        private boolean pb1_6_6;
        private boolean pb1_6_7;
        private boolean pb1_6_8;
        private boolean pb1_6_9;
        private boolean pb1_6_10;
        private boolean pb1_6_11;
        private boolean pb1_6_12;
        private boolean pb1_6_13;
        private boolean pb1_6_14;
        private boolean pb1_6_15;
        private boolean pb1_7;
        private boolean pb1_7_1;
        private boolean pb1_7_2;
        private boolean pb1_7_3;
        private boolean pb1_7_4;
        private boolean pb1_7_5;
        private boolean pb1_7_6;
        private boolean pb1_7_7;
        private boolean pb1_7_8;
        private boolean pb1_7_9;
        private boolean pb1_7_10;
        private boolean pb1_7_11;
        private boolean pb1_7_12;
        private boolean pb1_7_13;
        private boolean pb1_7_14;
        private boolean pb1_7_15;
        private boolean pb1_8;
        private boolean pb1_8_1;
        private boolean pb1_8_2;
        private boolean pb1_8_3;
        private boolean pb1_8_4;
        private boolean pb1_8_5;
        private boolean pb1_8_6;
        private boolean pb1_8_7;
        private boolean pb1_8_8;
        private boolean pb1_8_9;
        private boolean pb1_8_10;
        private boolean pb1_8_11;
        private boolean pb1_8_12;
        private boolean pb1_8_13;
        private boolean pb1_8_14;
        private boolean pb1_8_15;
        private boolean pb1_9;
        private boolean pb1_9_1;
        private boolean pb1_9_2;
        private boolean pb1_9_3;
        private boolean pb1_9_4;
        private boolean pb1_9_5;
        private boolean pb1_9_6;
        private boolean pb1_9_7;
        private boolean pb1_9_8;
        private boolean pb1_9_9;
        private boolean pb1_9_10;
        private boolean pb1_9_11;
        private boolean pb1_9_12;
        private boolean pb1_9_13;
        private boolean pb1_9_14;
        private boolean pb1_9_15;
        private boolean pb1_10;
        private boolean pb1_10_1;
        private boolean pb1_10_2;
        private boolean pb1_10_3;
        private boolean pb1_10_4;
        private boolean pb1_10_5;
        private boolean pb1_10_6;
        private boolean pb1_10_7;
        private boolean pb1_10_8;
        private boolean pb1_10_9;
        private boolean pb1_10_10;
        private boolean pb1_10_11;
        private boolean pb1_10_12;
        private boolean pb1_10_13;
        private boolean pb1_10_14;
        private boolean pb1_10_15;
        private boolean pb1_11;
        private boolean pb1_11_1;
        private boolean pb1_11_2;
        private boolean pb1_11_3;
        private boolean pb1_11_4;
        private boolean pb1_11_5;
        private boolean pb1_11_6;
        private boolean pb1_11_7;
        private boolean pb1_11_8;
        private boolean pb1_11_9;
        private boolean pb1_11_10;
        private boolean pb1_11_11;
        private boolean pb1_11_12;
        private boolean pb1_11_13;
        private boolean pb1_11_14;
        private boolean pb1_11_15;
        private boolean pb1_12;
        private boolean pb1_12_1;
        private boolean pb1_12_2;
        private boolean pb1_12_3;
        private boolean pb1_12_4;
        private boolean pb1_12_5;
        private boolean pb1_12_6;
        private boolean pb1_12_7;
        private boolean pb1_12_8;
        private boolean pb1_12_9;
        private boolean pb1_12_10;
        private boolean pb1_12_11;
        private boolean pb1_12_12;
        private boolean pb1_12_13;
        private boolean pb1_12_14;
        private boolean pb1_12_15;
        private boolean pb1_13;
        private boolean pb1_13_1;
        private boolean pb1_13_2;
        private boolean pb1_13_3;
        private boolean pb1_13_4;
        private boolean pb1_13_5;
        private boolean pb1_13_6;
        private boolean pb1_13_7;
        private boolean pb1_13_8;
        private boolean pb1_13_9;
        private boolean pb1_13_10;
        private boolean pb1_13_11;
        private boolean pb1_13_12;
        private boolean pb1_13_13;
        private boolean pb1_13_14;
        private boolean pb1_13_15;
        private boolean pb1_14;
        private boolean pb1_14_1;
        private boolean pb1_14_2;
        private boolean pb1_14_3;
        private boolean pb1_14_4;
        private boolean pb1_14_5;
        private boolean pb1_14_6;
        private boolean pb1_14_7;
        private boolean pb1_14_8;
        private boolean pb1_14_9;
        private boolean pb1_14_10;
        private boolean pb1_14_11;
        private boolean pb1_14_12;
        private boolean pb1_14_13;
        private boolean pb1_14_14;
        private boolean pb1_14_15;
        private boolean pb1_15;
        private boolean pb1_15_1;
        private boolean pb1_15_2;
        private boolean pb1_15_3;
        private boolean pb1_15_4;
        private boolean pb1_15_5;
        private boolean pb1_15_6;
        private boolean pb1_15_7;
        private boolean pb1_15_8;
        private boolean pb1_15_9;
        private boolean pb1_15_10;
        private boolean pb1_15_11;
        private boolean pb1_15_12;
        private boolean pb1_15_13;
        private boolean pb1_15_14;
        private boolean pb1_15_15;

        FormatterLoggerBenchmark_1_jmh_B1() {
        }
    }

    /**
     * Adds the same lifecycle flags and mutex words as the BlackHole chain, here on top of the
     * benchmark class. readyTrial in this layer controls whether the mode methods call down().
     */
    static class FormatterLoggerBenchmark_1_jmh_B2
    extends FormatterLoggerBenchmark_1_jmh_B1 {
        /**
         * Volatile so that the matching static AtomicIntegerFieldUpdater can be built for it. A
         * non-volatile field would make newUpdater throw when the class is initialised.
         */
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        /**
         * The updaters are bound to FormatterLoggerBenchmark_1_jmh_B2.class and named fields. They
         * therefore work on every subclass instance, including FormatterLoggerBenchmark_1_jmh,
         * because those instances inherit the fields.
         */
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "setupTrialMutex");
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "tearTrialMutex");
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "setupIterationMutex");
        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "tearIterationMutex");
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "setupInvocationMutex");
        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class, "tearInvocationMutex");
        /**
         * readyTrial is set by _jmh_tryInit_f_formatterloggerbenchmark0_0 after up() and cleared
         * after down(), and this is what limits down() to one call per instance.
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;

        FormatterLoggerBenchmark_1_jmh_B2() {
        }
    }

    /**
     * Trailing padding for the benchmark state. It pushes any neighbouring object's fields away
     * from the flags and mutexes in the layer above.
     */
    static class FormatterLoggerBenchmark_1_jmh_B3
    extends FormatterLoggerBenchmark_1_jmh_B2 {
        private boolean pb3_0;
        private boolean pb3_0_1;
        private boolean pb3_0_2;
        private boolean pb3_0_3;
        private boolean pb3_0_4;
        private boolean pb3_0_5;
        private boolean pb3_0_6;
        private boolean pb3_0_7;
        private boolean pb3_0_8;
        private boolean pb3_0_9;
        private boolean pb3_0_10;
        private boolean pb3_0_11;
        private boolean pb3_0_12;
        private boolean pb3_0_13;
        private boolean pb3_0_14;
        private boolean pb3_0_15;
        private boolean pb3_1;
        private boolean pb3_1_1;
        private boolean pb3_1_2;
        private boolean pb3_1_3;
        private boolean pb3_1_4;
        private boolean pb3_1_5;
        private boolean pb3_1_6;
        private boolean pb3_1_7;
        private boolean pb3_1_8;
        private boolean pb3_1_9;
        private boolean pb3_1_10;
        private boolean pb3_1_11;
        private boolean pb3_1_12;
        private boolean pb3_1_13;
        private boolean pb3_1_14;
        private boolean pb3_1_15;
        private boolean pb3_2;
        private boolean pb3_2_1;
        private boolean pb3_2_2;
        private boolean pb3_2_3;
        private boolean pb3_2_4;
        private boolean pb3_2_5;
        private boolean pb3_2_6;
        private boolean pb3_2_7;
        private boolean pb3_2_8;
        private boolean pb3_2_9;
        private boolean pb3_2_10;
        private boolean pb3_2_11;
        private boolean pb3_2_12;
        private boolean pb3_2_13;
        private boolean pb3_2_14;
        private boolean pb3_2_15;
        private boolean pb3_3;
        private boolean pb3_3_1;
        private boolean pb3_3_2;
        private boolean pb3_3_3;
        private boolean pb3_3_4;
        private boolean pb3_3_5;
        private boolean pb3_3_6;
        private boolean pb3_3_7;
        private boolean pb3_3_8;
        private boolean pb3_3_9;
        private boolean pb3_3_10;
        private boolean pb3_3_11;
        private boolean pb3_3_12;
        private boolean pb3_3_13;
        private boolean pb3_3_14;
        private boolean pb3_3_15;
        private boolean pb3_4;
        private boolean pb3_4_1;
        private boolean pb3_4_2;
        private boolean pb3_4_3;
        private boolean pb3_4_4;
        private boolean pb3_4_5;
        private boolean pb3_4_6;
        private boolean pb3_4_7;
        private boolean pb3_4_8;
        private boolean pb3_4_9;
        private boolean pb3_4_10;
        private boolean pb3_4_11;
        private boolean pb3_4_12;
        private boolean pb3_4_13;
        private boolean pb3_4_14;
        private boolean pb3_4_15;
        private boolean pb3_5;
        private boolean pb3_5_1;
        private boolean pb3_5_2;
        private boolean pb3_5_3;
        private boolean pb3_5_4;
        private boolean pb3_5_5;
        private boolean pb3_5_6;
        private boolean pb3_5_7;
        private boolean pb3_5_8;
        private boolean pb3_5_9;
        private boolean pb3_5_10;
        private boolean pb3_5_11;
        private boolean pb3_5_12;
        private boolean pb3_5_13;
        private boolean pb3_5_14;
        private boolean pb3_5_15;
        private boolean pb3_6;
        private boolean pb3_6_1;
        private boolean pb3_6_2;
        private boolean pb3_6_3;
        private boolean pb3_6_4;
        private boolean pb3_6_5;
        private boolean pb3_6_6;
        private boolean pb3_6_7;
        private boolean pb3_6_8;
        private boolean pb3_6_9;
        private boolean pb3_6_10;
        private boolean pb3_6_11;
        private boolean pb3_6_12;
        private boolean pb3_6_13;
        private boolean pb3_6_14;
        private boolean pb3_6_15;
        private boolean pb3_7;
        private boolean pb3_7_1;
        private boolean pb3_7_2;
        private boolean pb3_7_3;
        private boolean pb3_7_4;
        private boolean pb3_7_5;
        private boolean pb3_7_6;
        private boolean pb3_7_7;
        private boolean pb3_7_8;
        private boolean pb3_7_9;
        private boolean pb3_7_10;
        private boolean pb3_7_11;
        private boolean pb3_7_12;
        private boolean pb3_7_13;
        private boolean pb3_7_14;
        private boolean pb3_7_15;
        private boolean pb3_8;
        private boolean pb3_8_1;
        private boolean pb3_8_2;
        private boolean pb3_8_3;
        private boolean pb3_8_4;
        private boolean pb3_8_5;
        private boolean pb3_8_6;
        private boolean pb3_8_7;
        private boolean pb3_8_8;
        private boolean pb3_8_9;
        private boolean pb3_8_10;
        private boolean pb3_8_11;
        private boolean pb3_8_12;
        private boolean pb3_8_13;
        private boolean pb3_8_14;
        private boolean pb3_8_15;
        private boolean pb3_9;
        private boolean pb3_9_1;
        private boolean pb3_9_2;
        private boolean pb3_9_3;
        private boolean pb3_9_4;
        private boolean pb3_9_5;
        private boolean pb3_9_6;
        private boolean pb3_9_7;
        private boolean pb3_9_8;
        private boolean pb3_9_9;
        private boolean pb3_9_10;
        private boolean pb3_9_11;
        private boolean pb3_9_12;
        private boolean pb3_9_13;
        private boolean pb3_9_14;
        private boolean pb3_9_15;
        private boolean pb3_10;
        private boolean pb3_10_1;
        private boolean pb3_10_2;
        private boolean pb3_10_3;
        private boolean pb3_10_4;
        private boolean pb3_10_5;
        private boolean pb3_10_6;
        private boolean pb3_10_7;
        private boolean pb3_10_8;
        private boolean pb3_10_9;
        private boolean pb3_10_10;
        private boolean pb3_10_11;
        private boolean pb3_10_12;
        private boolean pb3_10_13;
        private boolean pb3_10_14;
        private boolean pb3_10_15;
        private boolean pb3_11;
        private boolean pb3_11_1;
        private boolean pb3_11_2;
        private boolean pb3_11_3;
        private boolean pb3_11_4;
        private boolean pb3_11_5;
        private boolean pb3_11_6;
        private boolean pb3_11_7;
        private boolean pb3_11_8;
        private boolean pb3_11_9;
        private boolean pb3_11_10;
        private boolean pb3_11_11;
        private boolean pb3_11_12;
        private boolean pb3_11_13;
        private boolean pb3_11_14;
        private boolean pb3_11_15;
        private boolean pb3_12;
        private boolean pb3_12_1;
        private boolean pb3_12_2;
        private boolean pb3_12_3;
        private boolean pb3_12_4;
        private boolean pb3_12_5;
        private boolean pb3_12_6;
        private boolean pb3_12_7;
        private boolean pb3_12_8;
        private boolean pb3_12_9;
        private boolean pb3_12_10;
        private boolean pb3_12_11;
        private boolean pb3_12_12;
        private boolean pb3_12_13;
        private boolean pb3_12_14;
        private boolean pb3_12_15;
        private boolean pb3_13;
        private boolean pb3_13_1;
        private boolean pb3_13_2;
        private boolean pb3_13_3;
        private boolean pb3_13_4;
        private boolean pb3_13_5;
        private boolean pb3_13_6;
        private boolean pb3_13_7;
        private boolean pb3_13_8;
        private boolean pb3_13_9;
        private boolean pb3_13_10;
        private boolean pb3_13_11;
        private boolean pb3_13_12;
        private boolean pb3_13_13;
        private boolean pb3_13_14;
        private boolean pb3_13_15;
        private boolean pb3_14;
        private boolean pb3_14_1;
        private boolean pb3_14_2;
        private boolean pb3_14_3;
        private boolean pb3_14_4;
        private boolean pb3_14_5;
        private boolean pb3_14_6;
        private boolean pb3_14_7;
        private boolean pb3_14_8;
        private boolean pb3_14_9;
        private boolean pb3_14_10;
        private boolean pb3_14_11;
        private boolean pb3_14_12;
        private boolean pb3_14_13;
        private boolean pb3_14_14;
        private boolean pb3_14_15;
        private boolean pb3_15;
        private boolean pb3_15_1;
        private boolean pb3_15_2;
        private boolean pb3_15_3;
        private boolean pb3_15_4;
        private boolean pb3_15_5;
        private boolean pb3_15_6;
        private boolean pb3_15_7;
        private boolean pb3_15_8;
        private boolean pb3_15_9;
        private boolean pb3_15_10;
        private boolean pb3_15_11;
        private boolean pb3_15_12;
        private boolean pb3_15_13;
        private boolean pb3_15_14;
        private boolean pb3_15_15;

        FormatterLoggerBenchmark_1_jmh_B3() {
        }
    }

    /**
     * The concrete, final benchmark-state type that the tryInit method creates. Calls to
     * throughputLoggerDouble, up() and down() on it go through to the inherited
     * FormatterLoggerBenchmark code.
     */
    static final class FormatterLoggerBenchmark_1_jmh
    extends FormatterLoggerBenchmark_1_jmh_B3 {
        FormatterLoggerBenchmark_1_jmh() {
        }
    }
}
