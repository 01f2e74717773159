/*
 * Runs the throughputBaseline method of Log4j2AsyncAppenderBenchmark under four measurement modes
 * (throughput, average time, sampled time and single-shot time) and turns each run into one JMH
 * Result. Each mode's entry method gets three holder objects through the _jmh_tryInit_ helpers,
 * spins through warmup, hands the holders to a separate DONT_INLINE measurement method, then spins
 * through warmdown and runs teardown. The NormalState holder sits in a static field guarded by the
 * class lock, so every instance of this class shares it; the BlackHole and benchmark holders sit
 * in instance fields. On the last iteration the entry method tears NormalState down under a
 * compareAndSet mutex and clears all three holder fields, so the next trial builds new ones. The
 * nested class chains wrap each holder type in padding layers around a layer of bookkeeping
 * fields.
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
 * An instance keeps its two instance-scoped holders and startRndMask between calls, so they
 * survive from one iteration to the next until the last-iteration teardown clears the holders.
 * Each public entry method takes the InfraControl and ThreadControl prepared by its caller and
 * returns a collection holding exactly one result.
 */
public final class Log4j2AsyncAppenderBenchmark_throughputBaseline {
    /**
     * 256 boolean fields, pad0 through pad15_15, that no method here reads or writes. They only
     * make each instance larger; removing or renaming them changes no behaviour shown in this
     * class, only object size and layout.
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
     * Sampling mask carried between SampleTime iterations on this instance. It starts at 0, which
     * times every call, and the sampling loop only ever raises it through Math.max at the end of
     * each run, so a later iteration never starts sampling more densely than an earlier one. Its
     * values follow 0, 1, 3, 7, and so on, because the loop widens it by shifting left and adding
     * one.
     */
    int startRndMask;
    /**
     * Throughput entry point for one worker. It obtains the holders, runs untimed calls while
     * warmup lasts, measures in a separate method, runs untimed calls while warmdown lasts, resets
     * iteration flags, tears down trial state on the last iteration, and reports how many calls
     * ran in the measured time. The spin loops keep the benchmark running on this thread for as
     * long as the harness flags ask it to wait.
     */
    public Collection<? extends Result> throughputBaseline_Throughput(InfraControl control, ThreadControl threadControl) throws Throwable {
        // ThreadControl.subgroup selects this thread's role within its group. Only role 0 is
        // defined, so any other value falls to the default branch and fails with
        // IllegalStateException before any holder is touched.
        switch (threadControl.subgroup) {
            case 0:
                // The three tryInit calls return the existing holders when present and build them
                // otherwise. All three run before preSetup, so on the first iteration a new
                // NormalState holder has already had up() called under the class lock before the
                // harness's own setup step. The first worker to arrive pays for that call; later
                // workers get the same object with readyTrial already true.
                BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
                Log4j2AsyncAppenderBenchmark_1_jmh benchmark = _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0(control);
                NormalState_1_jmh normalState = _jmh_tryInit_f_normalstate2_G(control);
                // Both start at 0 and are overwritten once, from the RawResults filled by the
                // measurement method; they are then passed to ThroughputResult.
                long operations = 0;
                long realTime = 0;
                // preSetup runs before the BlackHole iteration flag is set and before warmup is
                // announced, so whatever the harness does there happens before every benchmark
                // call of this iteration.
                control.preSetup();
                // Iteration-level setup for the BlackHole holder: readyIteration makes clearSinks
                // run at most once per iteration on this instance. The flag is cleared after
                // warmdown, so the next iteration calls clearSinks again.
                if (!blackHole.readyIteration) {
                    blackHole.clearSinks();
                    blackHole.readyIteration = true;
                }
                // Tells the harness this worker has finished setup. From here the worker calls the
                // benchmark until warmupShouldWait reads false.
                control.announceWarmupReady();
                
                // Untimed, uncounted calls that keep the thread busy until measurement starts. If
                // warmupShouldWait already reads false, the body never runs and measurement begins
                // at once.
                while (control.warmupShouldWait) {
                    // The return value goes to blackHole.consume, so the result of the call is
                    // used and the JIT cannot drop the call as dead code. Every benchmark call in
                    // this class goes through consume in the same way.
                    blackHole.consume(benchmark.throughputBaseline(normalState));
                }
                {
                    // A new RawResults is built for each iteration inside its own block, so no
                    // timing from an earlier iteration carries over.
                    RawResults result = new RawResults(1);
                    // The timed work runs in a separate DONT_INLINE method, which writes the start
                    // time, stop time and call count into result.
                    throughputBaseline_Throughput_measurementLoop(control, result, normalState, benchmark, blackHole);
                    // getTime and getOperations read back what the measurement method stored; the
                    // local copies are what the result object receives.
                    realTime = result.getTime();
                    operations = result.getOperations();
                }
                // Announces that this worker's measurement has ended. The spin below keeps calling
                // the benchmark until warmdownShouldWait reads false.
                control.announceWarmdownReady();
                try {
                    
                    // Warmdown calls are neither timed nor counted. They sit inside the try, so an
                    // InterruptedException thrown anywhere in this block skips straight to the
                    // forced teardown call.
                    while (control.warmdownShouldWait) {
                        blackHole.consume(benchmark.throughputBaseline(normalState));
                    }
                    // preTearDown is reached only after warmdown ends normally, and it runs before
                    // any holder flag is reset.
                    control.preTearDown();
                } catch (InterruptedException ie) { 
                    // On interruption the forced variant runs instead, and execution continues
                    // with the same flag reset and trial teardown as the normal path. The
                    // interrupt is not rethrown here.
                    control.preTearDownForce();
                }
                // Iteration-level teardown for the BlackHole holder: clearing readyIteration lets
                // the next iteration's check call clearSinks again.
                if (blackHole.readyIteration) {
                    blackHole.readyIteration = false;
                }
                // Trial-level teardown happens only when the harness reports the last iteration.
                // Earlier iterations leave NormalState set up and keep all three holders for
                // reuse.
                if (control.isLastIteration()) {
                    // Spin lock on the shared NormalState holder's tearTrialMutex: compareAndSet
                    // from 0 to 1 succeeds for one thread at a time, so down() never runs on two
                    // threads at once. Thread.interrupted both tests and clears the interrupt
                    // flag; when it was set, the method throws InterruptedException and returns no
                    // results, and since the lock was never taken there is nothing to release.
                    while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)){
                        if (Thread.interrupted()) {
                            throw new InterruptedException();
                        }
                    }
                    // readyTrial is checked under the mutex, so when several workers reach this
                    // point the first one calls down() and clears the flag, and the rest find it
                    // false and skip the call.
                    try {
                        if (normalState.readyTrial) {
                            normalState.down();
                            normalState.readyTrial = false;
                        }
                    } finally {
                        // The release sits in finally, so if down() throws, the mutex still goes
                        // back to 0 and workers spinning above can take it; the exception then
                        // leaves the entry method.
                        NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
                    }
                    // A second pass through the same lock, check and release sequence. The first
                    // pass left readyTrial false, so this pass calls down() again only if
                    // readyTrial was set back to true in between, for example by a tryInit call
                    // from another instance that ran up() on the same holder.
                    while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)){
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
                    // The static NormalState holder is cleared under the same class lock that
                    // _jmh_tryInit_f_normalstate2_G uses, so a concurrent tryInit sees either the
                    // old holder or null. The next trial's first tryInit then builds a new holder
                    // and calls up() on it.
                    synchronized (this.getClass()) { sharedNormalState = null; };
                    // The instance-scoped holders are cleared without a lock; both tryInit helpers
                    // rebuild them lazily on the next call, with readyTrial already set to true.
                    sharedBenchmark = null;
                    sharedBlackHole = null;
                }
                // One result is added for this mode, labelled throughputBaseline.
                Collection<Result> records = new ArrayList<>();
                
                // A null timeUnit in InfraControl falls back to seconds; the unit is passed to the
                // result constructor alongside the raw count and time.
                java.util.concurrent.TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
                // ThroughputResult receives the call count and the measured time from the same
                // window. For example, a loop that made 5,000,000 calls hands over 5,000,000
                // together with whatever getTime reported for that window.
                records.add(new ThroughputResult(ResultRole.PRIMARY, "throughputBaseline", operations, realTime, tu));
                return records;
            default:
                // Reached for any subgroup other than 0. No holder has been obtained at this
                // point, so nothing needs cleaning up.
                throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
    }
    /**
     * DONT_INLINE keeps this loop as its own compiled method, so its code is not merged with the
     * warmup and warmdown loops at the call site.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputBaseline_Throughput_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh normalState, Log4j2AsyncAppenderBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
        // realTime never changes below, so this method always stores 0 in result.realTime;
        // operations counts completed benchmark calls.
        long operations = 0;
        long realTime = 0;
        // The start time is taken just before the first call and the stop time just after the last
        // isDone check, so the window covers every counted call plus the checks between them.
        result.startTime = System.nanoTime();
        
        // Because this is a do-while, the benchmark is called and counted at least once even if
        // isDone is already true on entry, so operations is never 0 after the loop ends normally.
        // The loop exits only after a call returns and isDone then reads true. A call that throws
        // skips the stop time and count writes.
        do {
            blackHole.consume(benchmark.throughputBaseline(normalState));
            operations++;
        } while(!control.isDone);
        // stopTime is written only after a normal exit from the loop; together with startTime it
        // bounds the measured window.
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        // The count is a long, so it cannot realistically overflow: a 10-second iteration at 100
        // million calls per second stores 1,000,000,000, far below the long limit.
        result.operations = operations;
    }
    /**
     * Average-time entry point. Apart from the measurement method it calls and the result type it
     * returns, it takes the same steps as throughputBaseline_Throughput: the same holders, the
     * same warmup and warmdown spins, and the same last-iteration teardown and clearing of the
     * holder fields.
     */
    public Collection<? extends Result> throughputBaseline_AverageTime(InfraControl control, ThreadControl threadControl) throws Throwable {
        switch (threadControl.subgroup) {
            case 0:
                BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
                Log4j2AsyncAppenderBenchmark_1_jmh benchmark = _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0(control);
                // The NormalState holder returned here is the same object the other modes get,
                // since all of them read the one static field.
                NormalState_1_jmh normalState = _jmh_tryInit_f_normalstate2_G(control);
                long operations = 0;
                long realTime = 0;
                control.preSetup();
                // The same once-per-iteration clearSinks guard as in the throughput path. The flag
                // lives on the BlackHole holder of this instance, so each instance clears its own
                // holder.
                if (!blackHole.readyIteration) {
                    blackHole.clearSinks();
                    blackHole.readyIteration = true;
                }
                control.announceWarmupReady();
                
                // These warmup calls are not counted, so the figures passed on later cover only
                // calls made inside the measurement method.
                while (control.warmupShouldWait) {
                    blackHole.consume(benchmark.throughputBaseline(normalState));
                }
                {
                    RawResults result = new RawResults(1);
                    // The loop has the same shape as the throughput variant but sits in its own
                    // DONT_INLINE method, so each mode's timed code is compiled separately.
                    throughputBaseline_AverageTime_measurementLoop(control, result, normalState, benchmark, blackHole);
                    realTime = result.getTime();
                    operations = result.getOperations();
                }
                // Warmdown handling mirrors the throughput path, including the forced teardown
                // call on InterruptedException.
                control.announceWarmdownReady();
                try {
                    
                    while (control.warmdownShouldWait) {
                        blackHole.consume(benchmark.throughputBaseline(normalState));
                    }
                    control.preTearDown();
                } catch (InterruptedException ie) { 
                    control.preTearDownForce();
                }
                if (blackHole.readyIteration) {
                    blackHole.readyIteration = false;
                }
                // The same trial teardown as in the throughput path: two mutex-guarded checks of
                // readyTrial, then the three holder fields are cleared.
                if (control.isLastIteration()) {
                    while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)){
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
                    // As in the throughput path, this second guarded pass calls down() only if
                    // readyTrial was set true again after the first pass.
                    while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)){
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
                    // Cleared under the class lock; the two instance fields that follow are not.
                    synchronized (this.getClass()) { sharedNormalState = null; };
                    sharedBenchmark = null;
                    sharedBlackHole = null;
                }
                Collection<Result> records = new ArrayList<>();
                
                // The same fallback to seconds as in the other modes.
                java.util.concurrent.TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
                // The constructor arguments match ThroughputResult's (role, label, call count,
                // time and unit), so the two modes hand the same kind of numbers to different
                // result types.
                records.add(new AverageTimeResult(ResultRole.PRIMARY, "throughputBaseline", operations, realTime, tu));
                return records;
            default:
                throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
    }
    /**
     * The body matches throughputBaseline_Throughput_measurementLoop: one timed window, a counted
     * do-while of benchmark calls, and 0 stored in realTime.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputBaseline_AverageTime_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh normalState, Log4j2AsyncAppenderBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
        // operations starts at 0 and ends at 1 or more, since the do-while body runs before isDone
        // is first checked.
        long operations = 0;
        long realTime = 0;
        // As in the throughput loop, the window opens just before the first call and closes after
        // the last isDone check.
        result.startTime = System.nanoTime();
        
        do {
            blackHole.consume(benchmark.throughputBaseline(normalState));
            operations++;
        } while(!control.isDone);
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        result.operations = operations;
    }
    /**
     * Sampled-time entry point. Instead of one window, it times single calls at a pseudo-randomly
     * chosen subset of invocations and passes the collected timings on. No call counter or
     * RawResults is used; the SampleBuffer carries all the data into SampleTimeResult. Setup,
     * warmup, warmdown and teardown follow the same steps as in the other modes.
     */
    public Collection<? extends Result> throughputBaseline_SampleTime(InfraControl control, ThreadControl threadControl) throws Throwable {
        switch (threadControl.subgroup) {
            case 0:
                // As elsewhere, the holders are obtained before preSetup, so a new NormalState
                // holder has had up() called before the harness's setup step.
                BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
                Log4j2AsyncAppenderBenchmark_1_jmh benchmark = _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0(control);
                NormalState_1_jmh normalState = _jmh_tryInit_f_normalstate2_G(control);
                control.preSetup();
                if (!blackHole.readyIteration) {
                    blackHole.clearSinks();
                    blackHole.readyIteration = true;
                }
                control.announceWarmupReady();
                
                while (control.warmupShouldWait) {
                    blackHole.consume(benchmark.throughputBaseline(normalState));
                }
                // A new buffer for each iteration, so samples from earlier iterations never mix
                // in. It is filled only inside the sampling method.
                SampleBuffer buffer = new SampleBuffer();
                // The sample budget comes from the iteration length: milliseconds times 20. A
                // 1,000 ms iteration gives 20,000 and a 100 ms iteration gives 2,000. The product
                // is computed as a long and then cast to int.
                int targetSamples = (int)(control.getDuration(TimeUnit.MILLISECONDS) * 20L);
                // startRndMask is read and updated inside this call, so the sampling density
                // reached here carries into the next SampleTime iteration on this instance.
                throughputBaseline_SampleTime_measurementLoop(control, buffer, targetSamples, normalState, benchmark, blackHole);
                // Announced right after the sampling method returns; the warmdown spin then runs
                // until warmdownShouldWait reads false.
                control.announceWarmdownReady();
                try {
                    
                    while (control.warmdownShouldWait) {
                        blackHole.consume(benchmark.throughputBaseline(normalState));
                    }
                    control.preTearDown();
                } catch (InterruptedException ie) { 
                    control.preTearDownForce();
                }
                if (blackHole.readyIteration) {
                    blackHole.readyIteration = false;
                }
                // The same trial-level teardown as in the other modes. The buffer was filled
                // before this point, so teardown cannot change the samples.
                if (control.isLastIteration()) {
                    while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)){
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
                    while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)){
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
                    synchronized (this.getClass()) { sharedNormalState = null; };
                    sharedBenchmark = null;
                    sharedBlackHole = null;
                }
                Collection<Result> records = new ArrayList<>();
                
                java.util.concurrent.TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
                // Only the buffer and the unit are passed on; the result receives no separate call
                // count or total time.
                records.add(new SampleTimeResult(ResultRole.PRIMARY, "throughputBaseline", buffer, tu));
                return records;
            default:
                throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
    }
    /**
     * DONT_INLINE sampling loop. It keeps calling the benchmark until isDone, times only the calls
     * picked by the pseudo-random test, and lowers the sampling rate each time the stride of
     * samples passes targetSamples.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputBaseline_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples, NormalState_1_jmh normalState, Log4j2AsyncAppenderBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
        long realTime = 0;
        // Seed for the pseudo-random sequence: the low 32 bits of the current nanoTime, so each
        // call of this method starts from a different point.
        int rnd = (int)System.nanoTime();
        // The mask is copied into a local so the loop can widen it freely; the field is written
        // only once, after the loop.
        int rndMask = startRndMask;
        // Holds the start timestamp of the current sampled call; it is meaningful only while yield
        // is true.
        long time = 0;
        // Counts samples taken since the last widening. It restarts at 0 on each call of this
        // method, while the mask carries over through startRndMask.
        int curStride = 0;
        
        do {
            // Linear congruential step in int arithmetic; overflow wraps modulo 2^32, as Java
            // defines for int multiplication and addition. The first step applies to the seed
            // itself, so the seed is never tested directly.
            rnd = (rnd * 1664525 + 1013904223);
            // A call is sampled when every bit selected by rndMask is 0 in rnd. With mask 0 every
            // call qualifies; with mask 1 about one call in 2; with mask 3 about one in 4; in
            // general about one in mask + 1.
            boolean yield = (rnd & rndMask) == 0;
            if (yield) {
                // Timestamps are read only for sampled calls, so an unsampled call costs just the
                // step above and the mask test on top of the benchmark call.
                time = System.nanoTime();
            }
            // The benchmark call runs on every pass, sampled or not; only the timing around it is
            // conditional.
            blackHole.consume(benchmark.throughputBaseline(normalState));
            if (yield) {
                // Each sample is the nanoTime difference around one benchmark call together with
                // its consume.
                buffer.add(System.nanoTime() - time);
                // The post-increment compares the old value, so widening triggers on sample number
                // targetSamples + 2 since the last reset: with targetSamples 20,000, on the
                // 20,002nd sample. Each trigger calls buffer.half, resets the stride and widens
                // the mask, so from then on calls are picked about half as often as before.
                if (curStride++ > targetSamples) {
                    buffer.half(); // try to desample 2x
                    curStride = 0;
                    // Widening turns 0 into 1, 1 into 3, 3 into 7, and so on, each step adding one
                    // more low bit that must be 0. After 32 widenings the mask has all 32 bits set
                    // and stays there, after which a call is sampled only when rnd is exactly 0.
                    rndMask = (rndMask << 1) + 1;
                }
            }
        } while(!control.isDone);
        // Only raises the field: a run that started at 3 and ended at 7 stores 7, while a run that
        // never widened leaves the field as it was.
        startRndMask = Math.max(startRndMask, rndMask);
    }
    /**
     * Single-shot entry point, itself marked DONT_INLINE. It has no warmup or warmdown spin and no
     * announce calls: after setup it runs one batch of benchmark calls through the stub and
     * reports only the elapsed time. preTearDown is called directly, outside any try, so an
     * InterruptedException from it leaves the method before the flag reset and the trial teardown.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public Collection<? extends Result> throughputBaseline_SingleShotTime(InfraControl control, ThreadControl threadControl) throws Throwable {
        switch (threadControl.subgroup) {
            case 0:
                // As in the other modes, all three holders are obtained before preSetup.
                BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
                Log4j2AsyncAppenderBenchmark_1_jmh benchmark = _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0(control);
                NormalState_1_jmh normalState = _jmh_tryInit_f_normalstate2_G(control);
                // Only the elapsed time is kept; in this mode no call count is read back from the
                // RawResults.
                long realTime = 0;
                control.preSetup();
                // Iteration setup for the BlackHole holder runs here too, even though this mode
                // makes no warmup calls.
                if (!blackHole.readyIteration) {
                    blackHole.clearSinks();
                    blackHole.readyIteration = true;
                }
                {
                    RawResults result = new RawResults(1);
                    // The stub records start and stop times around the whole batch, so the time
                    // read back covers all calls in the batch together.
                    throughputBaseline_SingleShotTime_measurementStub(control, result, normalState, benchmark, blackHole);
                    realTime = result.getTime();
                }
                // Called directly after the single batch, with no warmdown announcement or spin.
                control.preTearDown();
                if (blackHole.readyIteration) {
                    blackHole.readyIteration = false;
                }
                // The same last-iteration teardown as the other modes, so the NormalState holder
                // lives across all single-shot iterations of a trial and is torn down at the end.
                if (control.isLastIteration()) {
                    while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)){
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
                    while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)){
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
                    synchronized (this.getClass()) { sharedNormalState = null; };
                    sharedBenchmark = null;
                    sharedBlackHole = null;
                }
                Collection<Result> records = new ArrayList<>();
                
                java.util.concurrent.TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
                // SingleShotResult receives the time and the unit only; with no count passed,
                // nothing here divides the time by batchSize.
                records.add(new SingleShotResult(ResultRole.PRIMARY, "throughputBaseline", realTime, tu));
                return records;
            default:
                throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
    }
    /**
     * Runs control.batchSize benchmark calls back to back between two nanoTime readings.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputBaseline_SingleShotTime_measurementStub(InfraControl control, RawResults result, NormalState_1_jmh normalState, Log4j2AsyncAppenderBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
        long realTime = 0;
        result.startTime = System.nanoTime();
        {
            // batchSize is read once into a local, so a change to control.batchSize during the
            // batch does not alter the loop bound. With a batchSize of 0 or less no call runs, and
            // the window covers only the empty loop.
            int batchSize = control.batchSize;
            
            // b counts from 0 to batchSize - 1, so a batchSize of 5 makes exactly five calls
            // unless volatileSpoiler ends the loop early.
            for(int b = 0; b < batchSize; b++) {
                  // volatileSpoiler is checked before every call; when it reads true the method
                  // returns at once, before stopTime and realTime are written.
                  if (control.volatileSpoiler) return;
                  // Each call's result is consumed, as in the other modes.
                  blackHole.consume(benchmark.throughputBaseline(normalState));
            }
        }
        // The stop time follows the last call, so the window is one block covering every call in
        // the batch.
        result.stopTime = System.nanoTime();
        // The local realTime is never changed, so 0 is stored here; no call count is written in
        // this mode.
        result.realTime = realTime;
    }
    
    /**
     * Static and volatile: one NormalState holder for every instance of this class. It is written
     * only under the class lock, by the tryInit helper below and by the last-iteration teardown in
     * each entry method.
     */
    static volatile NormalState_1_jmh sharedNormalState;
    
    /**
     * Returns the shared NormalState holder, creating it on first use and calling up() whenever it
     * is found with readyTrial false. The check, creation and up() call all run under the class
     * lock, so concurrent callers from different instances neither build two holders nor both call
     * up() on one holder with readyTrial false.
     */
    NormalState_1_jmh _jmh_tryInit_f_normalstate2_G(InfraControl control) throws Throwable {
        // this.getClass() is the same Class object for every instance, so all instances share this
        // lock; the teardown's clearing of sharedNormalState takes the same lock.
        synchronized(this.getClass()) {
            if (sharedNormalState == null) sharedNormalState = new NormalState_1_jmh();
            // readyTrial guards up(): if down() has cleared it on a holder that is still
            // referenced, the next caller runs up() again on that same object instead of building
            // a new one.
            if (!sharedNormalState.readyTrial) {
                sharedNormalState.up();
                sharedNormalState.readyTrial = true;
            }
        }
        return sharedNormalState;
    }
    /**
     * Per-instance BlackHole holder, neither volatile nor guarded by a lock; the last-iteration
     * teardown clears it.
     */
    BlackHole_1_jmh sharedBlackHole;
    
    /**
     * Lazily builds the BlackHole holder on the first call after construction, or after teardown
     * has cleared the field. readyTrial is set to true directly; no trial-level setup method runs
     * for this holder, and iteration-level setup happens in the entry methods through
     * readyIteration and clearSinks.
     */
    BlackHole_1_jmh _jmh_tryInit_f_blackhole1_1(InfraControl control) throws Throwable {
        if (sharedBlackHole == null) {
            BlackHole_1_jmh val = new BlackHole_1_jmh();
            // The flag is set before the holder is stored in the field, so the stored holder
            // always has readyTrial true.
            val.readyTrial = true;
            sharedBlackHole = val;
        }
        return sharedBlackHole;
    }
    /**
     * Per-instance holder for the benchmark object. throughputBaseline is invoked on it, so each
     * instance of this class calls the benchmark on its own object.
     */
    Log4j2AsyncAppenderBenchmark_1_jmh sharedBenchmark;
    
    /**
     * Same lazy pattern as the BlackHole helper: build with the no-argument constructor, set
     * readyTrial, store, and return the stored holder on later calls until teardown clears it.
     */
    Log4j2AsyncAppenderBenchmark_1_jmh _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0(InfraControl control) throws Throwable {
        if (sharedBenchmark == null) {
            Log4j2AsyncAppenderBenchmark_1_jmh val = new Log4j2AsyncAppenderBenchmark_1_jmh();
            val.readyTrial = true;
            sharedBenchmark = val;
        }
        return sharedBenchmark;
    }
    
    /**
     * First layer of the BlackHole holder: it extends JMH's BlackHole and adds only padding. The
     * three-layer chain places the bookkeeping layer between two padding layers; on JVMs that lay
     * out superclass fields before subclass fields, such as HotSpot, the bookkeeping fields end up
     * between the two padding blocks.
     */
    static class BlackHole_1_jmh_B1 extends BlackHole {
        /**
         * 256 booleans, pad1_0 through pad1_15_15, that nothing reads or writes.
         */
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
     * Bookkeeping layer: a setup and a teardown mutex word for each of three levels (trial,
     * iteration and invocation), a static updater for each word, and three ready flags. For this
     * holder the entry methods and the tryInit helper read and write readyTrial and readyIteration
     * as plain fields.
     */
    static class BlackHole_1_jmh_B2 extends BlackHole_1_jmh_B1 {
        /**
         * A mutex word holds 0 when free and 1 when held, the convention the NormalState teardown
         * follows with its compareAndSet from 0 to 1 and set back to 0.
         */
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        /**
         * AtomicIntegerFieldUpdater.newUpdater looks the field up by name and requires a volatile
         * int declared in the given class; renaming setupTrialMutex or dropping volatile makes
         * initialization of this class fail with an exception.
         */
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupTrialMutex");
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearTrialMutex");
        
        /**
         * Iteration-level pair, declared with updaters in the same way as the trial pair.
         */
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupIterationMutex");
        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearIterationMutex");
        
        /**
         * Invocation-level pair, following the same pattern.
         */
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupInvocationMutex");
        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearInvocationMutex");
        
        /**
         * Plain booleans here, unlike the volatile flags in the NormalState version. readyTrial is
         * set by the tryInit helper, and readyIteration is switched on and off by the entry
         * methods of the instance that owns the holder.
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;

    }

    /**
     * Trailing padding layer: 256 more booleans after the bookkeeping fields, none of them read or
     * written.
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
     * Concrete BlackHole holder type used by the entry methods. It adds nothing to the layers
     * above, so an instance carries BlackHole's own state, both padding blocks and the bookkeeping
     * fields.
     */
    static final class BlackHole_1_jmh extends BlackHole_1_jmh_B3 {
    }
    /**
     * First layer of the benchmark holder: it subclasses Log4j2AsyncAppenderBenchmark, so the
     * holder is itself the benchmark object whose throughputBaseline method the entry methods
     * call. It adds 256 padding booleans that nothing reads.
     */
    static class Log4j2AsyncAppenderBenchmark_1_jmh_B1 extends Log4j2AsyncAppenderBenchmark {
        /**
         * Padding only, pad0_0 through pad0_15_15.
         */
        private boolean pad0_0;
        private boolean pad0_0_1;
        private boolean pad0_0_2;
        private boolean pad0_0_3;
        private boolean pad0_0_4;
        private boolean pad0_0_5;
        private boolean pad0_0_6;
        private boolean pad0_0_7;
        private boolean pad0_0_8;
        private boolean pad0_0_9;
        private boolean pad0_0_10;
        private boolean pad0_0_11;
        private boolean pad0_0_12;
        private boolean pad0_0_13;
        private boolean pad0_0_14;
        private boolean pad0_0_15;
        private boolean pad0_1;
        private boolean pad0_1_1;
        private boolean pad0_1_2;
        private boolean pad0_1_3;
        private boolean pad0_1_4;
        private boolean pad0_1_5;
        private boolean pad0_1_6;
        private boolean pad0_1_7;
        private boolean pad0_1_8;
        private boolean pad0_1_9;
        private boolean pad0_1_10;
        private boolean pad0_1_11;
        private boolean pad0_1_12;
        private boolean pad0_1_13;
        private boolean pad0_1_14;
        private boolean pad0_1_15;
        private boolean pad0_2;
        private boolean pad0_2_1;
        private boolean pad0_2_2;
        private boolean pad0_2_3;
        private boolean pad0_2_4;
        private boolean pad0_2_5;
        private boolean pad0_2_6;
        private boolean pad0_2_7;
        private boolean pad0_2_8;
        private boolean pad0_2_9;
        private boolean pad0_2_10;
        private boolean pad0_2_11;
        private boolean pad0_2_12;
        private boolean pad0_2_13;
        private boolean pad0_2_14;
        private boolean pad0_2_15;
        private boolean pad0_3;
        private boolean pad0_3_1;
        private boolean pad0_3_2;
        private boolean pad0_3_3;
        private boolean pad0_3_4;
        private boolean pad0_3_5;
        private boolean pad0_3_6;
        private boolean pad0_3_7;
        private boolean pad0_3_8;
        private boolean pad0_3_9;
        private boolean pad0_3_10;
        private boolean pad0_3_11;
        private boolean pad0_3_12;
        private boolean pad0_3_13;
        private boolean pad0_3_14;
        private boolean pad0_3_15;
        private boolean pad0_4;
        private boolean pad0_4_1;
        private boolean pad0_4_2;
        private boolean pad0_4_3;
        private boolean pad0_4_4;
        private boolean pad0_4_5;
        private boolean pad0_4_6;
        private boolean pad0_4_7;
        private boolean pad0_4_8;
        private boolean pad0_4_9;
        private boolean pad0_4_10;
        private boolean pad0_4_11;
        private boolean pad0_4_12;
        private boolean pad0_4_13;
        private boolean pad0_4_14;
        private boolean pad0_4_15;
        private boolean pad0_5;
        private boolean pad0_5_1;
        private boolean pad0_5_2;
        private boolean pad0_5_3;
        private boolean pad0_5_4;
        private boolean pad0_5_5;
        private boolean pad0_5_6;
        private boolean pad0_5_7;
        private boolean pad0_5_8;
        private boolean pad0_5_9;
        private boolean pad0_5_10;
        private boolean pad0_5_11;
        private boolean pad0_5_12;
        private boolean pad0_5_13;
        private boolean pad0_5_14;
        private boolean pad0_5_15;
        private boolean pad0_6;
        private boolean pad0_6_1;
        private boolean pad0_6_2;
        private boolean pad0_6_3;
        private boolean pad0_6_4;
        private boolean pad0_6_5;
        private boolean pad0_6_6;
        private boolean pad0_6_7;
        private boolean pad0_6_8;
        private boolean pad0_6_9;
        private boolean pad0_6_10;
        private boolean pad0_6_11;
        private boolean pad0_6_12;
        private boolean pad0_6_13;
        private boolean pad0_6_14;
        private boolean pad0_6_15;
        private boolean pad0_7;
        private boolean pad0_7_1;
        private boolean pad0_7_2;
        private boolean pad0_7_3;
        private boolean pad0_7_4;
        private boolean pad0_7_5;
        private boolean pad0_7_6;
        private boolean pad0_7_7;
        private boolean pad0_7_8;
        private boolean pad0_7_9;
        private boolean pad0_7_10;
        private boolean pad0_7_11;
        private boolean pad0_7_12;
        private boolean pad0_7_13;
        private boolean pad0_7_14;
        private boolean pad0_7_15;
        private boolean pad0_8;
        private boolean pad0_8_1;
        private boolean pad0_8_2;
        private boolean pad0_8_3;
        private boolean pad0_8_4;
        private boolean pad0_8_5;
        private boolean pad0_8_6;
        private boolean pad0_8_7;
        private boolean pad0_8_8;
        private boolean pad0_8_9;
        private boolean pad0_8_10;
        private boolean pad0_8_11;
        private boolean pad0_8_12;
        private boolean pad0_8_13;
        private boolean pad0_8_14;
        private boolean pad0_8_15;
        private boolean pad0_9;
        private boolean pad0_9_1;
        private boolean pad0_9_2;
        private boolean pad0_9_3;
        private boolean pad0_9_4;
        private boolean pad0_9_5;
        private boolean pad0_9_6;
        private boolean pad0_9_7;
        private boolean pad0_9_8;
        private boolean pad0_9_9;
        private boolean pad0_9_10;
        private boolean pad0_9_11;
        private boolean pad0_9_12;
        private boolean pad0_9_13;
        private boolean pad0_9_14;
        private boolean pad0_9_15;
        private boolean pad0_10;
        private boolean pad0_10_1;
        private boolean pad0_10_2;
        private boolean pad0_10_3;
        private boolean pad0_10_4;
        private boolean pad0_10_5;
        private boolean pad0_10_6;
        private boolean pad0_10_7;
        private boolean pad0_10_8;
        private boolean pad0_10_9;
        private boolean pad0_10_10;
        private boolean pad0_10_11;
        private boolean pad0_10_12;
        private boolean pad0_10_13;
        private boolean pad0_10_14;
        private boolean pad0_10_15;
        private boolean pad0_11;
        private boolean pad0_11_1;
        private boolean pad0_11_2;
        private boolean pad0_11_3;
        private boolean pad0_11_4;
        private boolean pad0_11_5;
        private boolean pad0_11_6;
        private boolean pad0_11_7;
        private boolean pad0_11_8;
        private boolean pad0_11_9;
        private boolean pad0_11_10;
        private boolean pad0_11_11;
        private boolean pad0_11_12;
        private boolean pad0_11_13;
        private boolean pad0_11_14;
        private boolean pad0_11_15;
        private boolean pad0_12;
        private boolean pad0_12_1;
        private boolean pad0_12_2;
        private boolean pad0_12_3;
        private boolean pad0_12_4;
        private boolean pad0_12_5;
        private boolean pad0_12_6;
        private boolean pad0_12_7;
        private boolean pad0_12_8;
        private boolean pad0_12_9;
        private boolean pad0_12_10;
        private boolean pad0_12_11;
        private boolean pad0_12_12;
        private boolean pad0_12_13;
        private boolean pad0_12_14;
        private boolean pad0_12_15;
        private boolean pad0_13;
        private boolean pad0_13_1;
        private boolean pad0_13_2;
        private boolean pad0_13_3;
        private boolean pad0_13_4;
        private boolean pad0_13_5;
        private boolean pad0_13_6;
        private boolean pad0_13_7;
        private boolean pad0_13_8;
        private boolean pad0_13_9;
        private boolean pad0_13_10;
        private boolean pad0_13_11;
        private boolean pad0_13_12;
        private boolean pad0_13_13;
        private boolean pad0_13_14;
        private boolean pad0_13_15;
        private boolean pad0_14;
        private boolean pad0_14_1;
        private boolean pad0_14_2;
        private boolean pad0_14_3;
        private boolean pad0_14_4;
        private boolean pad0_14_5;
        private boolean pad0_14_6;
        private boolean pad0_14_7;
        private boolean pad0_14_8;
        private boolean pad0_14_9;
        private boolean pad0_14_10;
        private boolean pad0_14_11;
        private boolean pad0_14_12;
        private boolean pad0_14_13;
        private boolean pad0_14_14;
        private boolean pad0_14_15;
        private boolean pad0_15;
        private boolean pad0_15_1;
        private boolean pad0_15_2;
        private boolean pad0_15_3;
        private boolean pad0_15_4;
        private boolean pad0_15_5;
        private boolean pad0_15_6;
        private boolean pad0_15_7;
        private boolean pad0_15_8;
        private boolean pad0_15_9;
        private boolean pad0_15_10;
        private boolean pad0_15_11;
        private boolean pad0_15_12;
        private boolean pad0_15_13;
        private boolean pad0_15_14;
        private boolean pad0_15_15;

    }
    
    /**
     * Bookkeeping layer for the benchmark holder, with the same fields and updaters as the
     * BlackHole version. The updaters are bound to this class, so they accept only benchmark
     * holders as targets.
     */
    static class Log4j2AsyncAppenderBenchmark_1_jmh_B2 extends Log4j2AsyncAppenderBenchmark_1_jmh_B1 {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "setupTrialMutex");
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "tearTrialMutex");
        
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "setupIterationMutex");
        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "tearIterationMutex");
        
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "setupInvocationMutex");
        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "tearInvocationMutex");
        
        /**
         * Plain flags; readyTrial is set to true when the tryInit helper creates the holder.
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;

    }

    /**
     * Trailing padding layer for the benchmark holder, 256 booleans that nothing reads or writes.
     */
    static class Log4j2AsyncAppenderBenchmark_1_jmh_B3 extends Log4j2AsyncAppenderBenchmark_1_jmh_B2 {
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
     * Concrete benchmark holder built by _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0; the
     * implicit no-argument constructor used there chains to the no-argument constructor of
     * Log4j2AsyncAppenderBenchmark.
     */
    static final class Log4j2AsyncAppenderBenchmark_1_jmh extends Log4j2AsyncAppenderBenchmark_1_jmh_B3 {
    }
    /**
     * First layer of the state holder: it subclasses the benchmark's nested NormalState type, so
     * the holder passed to throughputBaseline is the NormalState itself, with up() and down()
     * inherited from that type. It adds 256 padding booleans.
     */
    static class NormalState_1_jmh_B1 extends Log4j2AsyncAppenderBenchmark.NormalState {
        private boolean pad0_0;
        private boolean pad0_0_1;
        private boolean pad0_0_2;
        private boolean pad0_0_3;
        private boolean pad0_0_4;
        private boolean pad0_0_5;
        private boolean pad0_0_6;
        private boolean pad0_0_7;
        private boolean pad0_0_8;
        private boolean pad0_0_9;
        private boolean pad0_0_10;
        private boolean pad0_0_11;
        private boolean pad0_0_12;
        private boolean pad0_0_13;
        private boolean pad0_0_14;
        private boolean pad0_0_15;
        private boolean pad0_1;
        private boolean pad0_1_1;
        private boolean pad0_1_2;
        private boolean pad0_1_3;
        private boolean pad0_1_4;
        private boolean pad0_1_5;
        private boolean pad0_1_6;
        private boolean pad0_1_7;
        private boolean pad0_1_8;
        private boolean pad0_1_9;
        private boolean pad0_1_10;
        private boolean pad0_1_11;
        private boolean pad0_1_12;
        private boolean pad0_1_13;
        private boolean pad0_1_14;
        private boolean pad0_1_15;
        private boolean pad0_2;
        private boolean pad0_2_1;
        private boolean pad0_2_2;
        private boolean pad0_2_3;
        private boolean pad0_2_4;
        private boolean pad0_2_5;
        private boolean pad0_2_6;
        private boolean pad0_2_7;
        private boolean pad0_2_8;
        private boolean pad0_2_9;
        private boolean pad0_2_10;
        private boolean pad0_2_11;
        private boolean pad0_2_12;
        private boolean pad0_2_13;
        private boolean pad0_2_14;
        private boolean pad0_2_15;
        private boolean pad0_3;
        private boolean pad0_3_1;
        private boolean pad0_3_2;
        private boolean pad0_3_3;
        private boolean pad0_3_4;
        private boolean pad0_3_5;
        private boolean pad0_3_6;
        private boolean pad0_3_7;
        private boolean pad0_3_8;
        private boolean pad0_3_9;
        private boolean pad0_3_10;
        private boolean pad0_3_11;
        private boolean pad0_3_12;
        private boolean pad0_3_13;
        private boolean pad0_3_14;
        private boolean pad0_3_15;
        private boolean pad0_4;
        private boolean pad0_4_1;
        private boolean pad0_4_2;
        private boolean pad0_4_3;
        private boolean pad0_4_4;
        private boolean pad0_4_5;
        private boolean pad0_4_6;
        private boolean pad0_4_7;
        private boolean pad0_4_8;
        private boolean pad0_4_9;
        private boolean pad0_4_10;
        private boolean pad0_4_11;
        private boolean pad0_4_12;
        private boolean pad0_4_13;
        private boolean pad0_4_14;
        private boolean pad0_4_15;
        private boolean pad0_5;
        private boolean pad0_5_1;
        private boolean pad0_5_2;
        private boolean pad0_5_3;
        private boolean pad0_5_4;
        private boolean pad0_5_5;
        private boolean pad0_5_6;
        private boolean pad0_5_7;
        private boolean pad0_5_8;
        private boolean pad0_5_9;
        private boolean pad0_5_10;
        private boolean pad0_5_11;
        private boolean pad0_5_12;
        private boolean pad0_5_13;
        private boolean pad0_5_14;
        private boolean pad0_5_15;
        private boolean pad0_6;
        private boolean pad0_6_1;
        private boolean pad0_6_2;
        private boolean pad0_6_3;
        private boolean pad0_6_4;
        private boolean pad0_6_5;
        private boolean pad0_6_6;
        private boolean pad0_6_7;
        private boolean pad0_6_8;
        private boolean pad0_6_9;
        private boolean pad0_6_10;
        private boolean pad0_6_11;
        private boolean pad0_6_12;
        private boolean pad0_6_13;
        private boolean pad0_6_14;
        private boolean pad0_6_15;
        private boolean pad0_7;
        private boolean pad0_7_1;
        private boolean pad0_7_2;
        private boolean pad0_7_3;
        private boolean pad0_7_4;
        private boolean pad0_7_5;
        private boolean pad0_7_6;
        private boolean pad0_7_7;
        private boolean pad0_7_8;
        private boolean pad0_7_9;
        private boolean pad0_7_10;
        private boolean pad0_7_11;
        private boolean pad0_7_12;
        private boolean pad0_7_13;
        private boolean pad0_7_14;
        private boolean pad0_7_15;
        private boolean pad0_8;
        private boolean pad0_8_1;
        private boolean pad0_8_2;
        private boolean pad0_8_3;
        private boolean pad0_8_4;
        private boolean pad0_8_5;
        private boolean pad0_8_6;
        private boolean pad0_8_7;
        private boolean pad0_8_8;
        private boolean pad0_8_9;
        private boolean pad0_8_10;
        private boolean pad0_8_11;
        private boolean pad0_8_12;
        private boolean pad0_8_13;
        private boolean pad0_8_14;
        private boolean pad0_8_15;
        private boolean pad0_9;
        private boolean pad0_9_1;
        private boolean pad0_9_2;
        private boolean pad0_9_3;
        private boolean pad0_9_4;
        private boolean pad0_9_5;
        private boolean pad0_9_6;
        private boolean pad0_9_7;
        private boolean pad0_9_8;
        private boolean pad0_9_9;
        private boolean pad0_9_10;
        private boolean pad0_9_11;
        private boolean pad0_9_12;
        private boolean pad0_9_13;
        private boolean pad0_9_14;
        private boolean pad0_9_15;
        private boolean pad0_10;
        private boolean pad0_10_1;
        private boolean pad0_10_2;
        private boolean pad0_10_3;
        private boolean pad0_10_4;
        private boolean pad0_10_5;
        private boolean pad0_10_6;
        private boolean pad0_10_7;
        private boolean pad0_10_8;
        private boolean pad0_10_9;
        private boolean pad0_10_10;
        private boolean pad0_10_11;
        private boolean pad0_10_12;
        private boolean pad0_10_13;
        private boolean pad0_10_14;
        private boolean pad0_10_15;
        private boolean pad0_11;
        private boolean pad0_11_1;
        private boolean pad0_11_2;
        private boolean pad0_11_3;
        private boolean pad0_11_4;
        private boolean pad0_11_5;
        private boolean pad0_11_6;
        private boolean pad0_11_7;
        private boolean pad0_11_8;
        private boolean pad0_11_9;
        private boolean pad0_11_10;
        private boolean pad0_11_11;
        private boolean pad0_11_12;
        private boolean pad0_11_13;
        private boolean pad0_11_14;
        private boolean pad0_11_15;
        private boolean pad0_12;
        private boolean pad0_12_1;
        private boolean pad0_12_2;
        private boolean pad0_12_3;
        private boolean pad0_12_4;
        private boolean pad0_12_5;
        private boolean pad0_12_6;
        private boolean pad0_12_7;
        private boolean pad0_12_8;
        private boolean pad0_12_9;
        private boolean pad0_12_10;
        private boolean pad0_12_11;
        private boolean pad0_12_12;
        private boolean pad0_12_13;
        private boolean pad0_12_14;
        private boolean pad0_12_15;
        private boolean pad0_13;
        private boolean pad0_13_1;
        private boolean pad0_13_2;
        private boolean pad0_13_3;
        private boolean pad0_13_4;
        private boolean pad0_13_5;
        private boolean pad0_13_6;
        private boolean pad0_13_7;
        private boolean pad0_13_8;
        private boolean pad0_13_9;
        private boolean pad0_13_10;
        private boolean pad0_13_11;
        private boolean pad0_13_12;
        private boolean pad0_13_13;
        private boolean pad0_13_14;
        private boolean pad0_13_15;
        private boolean pad0_14;
        private boolean pad0_14_1;
        private boolean pad0_14_2;
        private boolean pad0_14_3;
        private boolean pad0_14_4;
        private boolean pad0_14_5;
        private boolean pad0_14_6;
        private boolean pad0_14_7;
        private boolean pad0_14_8;
        private boolean pad0_14_9;
        private boolean pad0_14_10;
        private boolean pad0_14_11;
        private boolean pad0_14_12;
        private boolean pad0_14_13;
        private boolean pad0_14_14;
        private boolean pad0_14_15;
        private boolean pad0_15;
        private boolean pad0_15_1;
        private boolean pad0_15_2;
        private boolean pad0_15_3;
        private boolean pad0_15_4;
        private boolean pad0_15_5;
        private boolean pad0_15_6;
        private boolean pad0_15_7;
        private boolean pad0_15_8;
        private boolean pad0_15_9;
        private boolean pad0_15_10;
        private boolean pad0_15_11;
        private boolean pad0_15_12;
        private boolean pad0_15_13;
        private boolean pad0_15_14;
        private boolean pad0_15_15;

    }
    
    /**
     * Bookkeeping layer for the shared NormalState holder. Its tearTrialMutex is the word the
     * last-iteration teardown locks through tearTrialMutexUpdater; because one holder is shared by
     * every instance, that lock coordinates workers across all instances.
     */
    static class NormalState_1_jmh_B2 extends NormalState_1_jmh_B1 {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupTrialMutex");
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
         * Volatile here, unlike the flags of the other two holders, and this holder is shared
         * across instances: readyTrial is written under the class lock in the tryInit helper and
         * under tearTrialMutex in teardown, and volatile makes each write visible to the next read
         * on the other path.
         */
        public volatile boolean readyTrial;
        public volatile boolean readyIteration;
        public volatile boolean readyInvocation;

    }

    /**
     * Trailing padding layer for the state holder, 256 booleans that nothing reads or writes.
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
     * Concrete NormalState holder created by _jmh_tryInit_f_normalstate2_G and stored in
     * sharedNormalState. The teardown code refers to tearTrialMutexUpdater through this class,
     * which resolves to the static field declared in NormalState_1_jmh_B2.
     */
    static final class NormalState_1_jmh extends NormalState_1_jmh_B3 {
    }
}
