/*
 * Runs the benchmark method latencyBaseline of LogbackAsyncAppenderBenchmark under the JMH harness
 * in four modes: throughput, average time, sampled time and single shot. Each mode's entry point
 * fetches a black hole, a benchmark object and a NormalState through the _jmh_tryInit_ methods. It
 * then warms up, hands the timed work to a separate non-inlined method, and winds down. After the
 * last iteration it tears the NormalState down under a compare-and-set spin lock and returns one
 * Result. The NormalState sits in a static field guarded by this class's monitor, so every
 * instance shares it, while the black hole and benchmark object live in instance fields. The
 * nested _B1, _B2 and _B3 class chains wrap the benchmark, BlackHole and NormalState types,
 * placing their ready flags and mutex fields between two blocks of padding booleans.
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
 * The class is final, so getClass() in its methods always yields this exact class object, and
 * every synchronized (getClass()) block in every instance locks one shared monitor. The four
 * public mode methods are the entry points. Each handles only threadControl.subgroup 0 and throws
 * IllegalStateException for any other subgroup.
 */
public final class LogbackAsyncAppenderBenchmark_latencyBaseline {
    // Padding fields.
    
    private boolean pad0;
    
    /**
     * The booleans pad0 through pad15_15 are sixteen groups of sixteen, 256 fields in all. They
     * hold no data and no method reads or writes them; they only take up room inside the object
     * next to the shared references below.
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
     * This is the starting sampling mask for the SampleTime loop. It is 0 on a new instance, so
     * every call is timed, and it never shrinks, because the loop stores back Math.max of the old
     * and new masks. A mask of 1 times about one call in two, 3 about one in four, and 7 about one
     * in eight.
     */
    int startRndMask;
    
    /**
     * This field is static, so all instances see one NormalState, and volatile, so a value written
     * under the lock is visible to the unlocked read in the init method's return. It is created
     * and set up inside synchronized (getClass()) and set to null under the same lock after
     * last-iteration teardown. The next trial's first init call therefore builds a fresh object
     * and runs up() on it again.
     */
    static volatile NormalState_1_jmh sharedNormalState;
    
    /**
     * This is a per-instance black hole, created lazily on the first init call and set to null on
     * the last iteration. Its readyIteration flag controls when clearSinks runs at the start of
     * each iteration.
     */
    BlackHole_1_jmh sharedBlackHole;
    
    /**
     * This is the per-instance benchmark object whose latencyBaseline(NormalState) is the call
     * being measured. The init method sets its readyTrial to true on creation and calls no setup
     * method on it; it is set to null after the last iteration.
     */
    LogbackAsyncAppenderBenchmark_1_jmh sharedBenchmark;
    
    /**
     * The throughput entry point counts how many calls finish inside the measured window and
     * reports that count with the elapsed nanoseconds. Its steps run in a fixed order: init,
     * preSetup, readying the black hole, warmup, measurement, warmdown, preTearDown, trial
     * teardown on the last iteration, then building the result. Timed work happens only inside the
     * measurement-loop call, so warmup and warmdown calls never enter the count.
     */
    public Collection<? extends Result> latencyBaseline_Throughput(InfraControl control,
                                                                  ThreadControl threadControl) throws Throwable {
        
        // Only subgroup 0 is handled. Any other value goes to the else branch, which throws
        // IllegalStateException before any state is touched.
        if (threadControl.subgroup == 0) {
            // The three objects are fetched in this order: black hole, benchmark, then
            // NormalState. The last fetch may run NormalState.up() while holding the class
            // monitor, so this line can block until another thread's up() finishes.
            BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
            LogbackAsyncAppenderBenchmark_1_jmh benchmark = _jmh_tryInit_f_logbackasyncappenderbenchmark0_0(control);
            NormalState_1_jmh normalState = _jmh_tryInit_f_normalstate2_G(control);
            
            // preSetup is called once per mode call, after the state objects exist and before the
            // first latencyBaseline call.
            control.preSetup();
            
            // The readyIteration flag makes clearSinks run once per iteration on this black hole.
            // The flag is set here and cleared after warmdown, so the next mode call clears the
            // sinks again.
            if (!blackHole.readyIteration) {
                blackHole.clearSinks();
                blackHole.readyIteration = true;
            }
            
            
            // After the announcement, the thread keeps calling latencyBaseline for as long as
            // control.warmupShouldWait stays true. These calls are neither counted nor timed, and
            // they use the same benchmark and NormalState objects as the measured loop.
            control.announceWarmupReady();
            while (control.warmupShouldWait) {
                // Each result goes to blackHole.consume so the JIT cannot treat the call as dead
                // code and remove it.
                blackHole.consume(benchmark.latencyBaseline(normalState));
            }
            
            // res receives startTime, stopTime and the operation count from the measurement loop.
            // getOperations and getTime are read from it when the result is built.
            RawResults res = new RawResults(1);
            
            // The timed loop lives in its own DONT_INLINE method, so the JIT compiles it as a unit
            // separate from the warmup, warmdown and teardown code around it.
            latencyBaseline_Throughput_measurementLoop(control, res, normalState, benchmark, blackHole);
            
            // Warmdown mirrors warmup: uncounted calls continue while control.warmdownShouldWait
            // is true, then preTearDown runs. Only an InterruptedException from this try block
            // leads to preTearDownForce; any other Throwable leaves the method.
            control.announceWarmdownReady();
            try {
                while (control.warmdownShouldWait) {
                    blackHole.consume(benchmark.latencyBaseline(normalState));
                }
                control.preTearDown();
            } catch (InterruptedException ie) {
                control.preTearDownForce();
            }
            
            // Clearing readyIteration makes the next mode call on this black hole run clearSinks
            // again before it starts.
            if (blackHole.readyIteration) {
                blackHole.readyIteration = false;
            }
            // Trial teardown runs only when the harness reports that this is the last iteration.
            // Other iterations skip straight to building the result and keep all three shared
            // objects.
            if (control.isLastIteration()) {
                // This is a spin lock: compare-and-set tearTrialMutex from 0 to 1, retrying with
                // no pause until it succeeds. Thread.interrupted() also clears the interrupt
                // status, and the loop turns it into an InterruptedException, so an interrupted
                // thread leaves instead of spinning on a held mutex.
                while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                }
                try {
                    // readyTrial is read while the mutex is held. If several threads reach
                    // teardown, only the first to get the mutex sees true and calls down(); the
                    // others see false and skip it.
                    if (normalState.readyTrial) {
                        normalState.down();
                        normalState.readyTrial = false;
                    }
                } finally {
                    // The mutex is released in finally, so an exception thrown by down() does not
                    // leave tearTrialMutex stuck at 1. Otherwise every later acquire loop on this
                    // NormalState would spin forever.
                    NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
                }
                
                // This is a second acquire, check and release pass on the same NormalState. The
                // pass above has already set readyTrial to false, so down() runs here only if up()
                // set it true again in between.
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
                
                
                // sharedNormalState is set to null under the same monitor that
                // _jmh_tryInit_f_normalstate2_G holds while it creates the object and runs up(). A
                // thread entering init therefore sees either the old object or null, never a
                // half-prepared one.
                synchronized (getClass()) {
                    sharedNormalState = null;
                }
                // These two instance fields are cleared without a lock. The next call to each
                // _jmh_tryInit_ method builds a new object with readyTrial set to true.
                sharedBenchmark = null;
                sharedBlackHole = null;
            }
            
            Collection<Result> results = new ArrayList<>();
            // When the harness gives no time unit, results are expressed in nanoseconds.
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
            // ThroughputResult gets the raw count and elapsed time, and the rate is derived from
            // them in unit tu. For example, 4,000,000 operations over 2,000,000,000 ns works out
            // to 2,000,000 operations per second.
            results.add(new ThroughputResult(ResultRole.PRIMARY, "latencyBaseline", res.getOperations(), res.getTime(), tu));
            return results;
        } else {
            // This is reached only for a subgroup other than 0, before any shared object is
            // fetched or changed.
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
        
    }
    
    /**
     * The loop calls latencyBaseline until control.isDone is true after a call. Because it is a
     * do-while, at least one call is made even if isDone is already set, so operations is at least
     * 1. One nanoTime pair brackets the whole loop, so the measured time includes the per-pass
     * counter increment and isDone check.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyBaseline_Throughput_measurementLoop(InfraControl control, RawResults result,
                                                           NormalState_1_jmh normalState,
                                                           LogbackAsyncAppenderBenchmark_1_jmh benchmark,
                                                           BlackHole_1_jmh blackHole) throws Throwable {
        
        long operations = 0; 
        long realTime = 0; 
        // startTime is taken before the first call and stopTime after the last, so the time
        // reported by res covers every call counted in operations.
        result.startTime = System.nanoTime();
        do {
            blackHole.consume(benchmark.latencyBaseline(normalState));
            operations++;
        } while (!control.isDone);
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        // The count is written back only after the loop ends; during the loop it stays in a local
        // variable.
        result.operations = operations;
    }
    
    /**
     * The average-time entry point has the same lifecycle as the throughput one, and its loop has
     * the same body. The difference is the result type: the same operation count and elapsed time
     * go to AverageTimeResult, which reports time per operation. For example, 2,000,000 calls in
     * 1,000,000,000 ns gives 500 ns per call.
     */
    public Collection<? extends Result> latencyBaseline_AverageTime(InfraControl control,
                                                                    ThreadControl threadControl) throws Throwable {
        
        // A thread assigned a subgroup other than 0 throws before creating or touching any shared
        // object, as in the other modes.
        if (threadControl.subgroup == 0) {
            BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
            LogbackAsyncAppenderBenchmark_1_jmh benchmark = _jmh_tryInit_f_logbackasyncappenderbenchmark0_0(control);
            // NormalState comes last. If its up() throws, the Throwable leaves this method before
            // preSetup runs, readyTrial stays false, and the next init call tries up() again.
            NormalState_1_jmh normalState = _jmh_tryInit_f_normalstate2_G(control);
            
            control.preSetup();
            
            // clearSinks runs only when readyIteration is false, which is the case on the first
            // mode call after creation and after each earlier call cleared the flag.
            if (!blackHole.readyIteration) {
                blackHole.clearSinks();
                blackHole.readyIteration = true;
            }
            
            
            control.announceWarmupReady();
            // The warmup loop shares the benchmark object and NormalState with the measured loop,
            // so any state that latencyBaseline changes during warmup carries into measurement.
            while (control.warmupShouldWait) {
                blackHole.consume(benchmark.latencyBaseline(normalState));
            }
            
            // A fresh RawResults is made for each mode call, so counts from earlier iterations
            // never mix into this one.
            RawResults res = new RawResults(1);
            
            // Only the timed loop writes res. The warmup before it and the warmdown after it leave
            // res untouched.
            latencyBaseline_AverageTime_measurementLoop(control, res, normalState, benchmark, blackHole);
            
            control.announceWarmdownReady();
            try {
                // Warmdown keeps the thread calling the benchmark until the harness clears
                // warmdownShouldWait; these calls add nothing to res.
                while (control.warmdownShouldWait) {
                    blackHole.consume(benchmark.latencyBaseline(normalState));
                }
                control.preTearDown();
            } catch (InterruptedException ie) {
                // preTearDownForce replaces preTearDown only when the warmdown block is
                // interrupted. The method then continues with flag clearing and possible trial
                // teardown.
                control.preTearDownForce();
            }
            
            if (blackHole.readyIteration) {
                blackHole.readyIteration = false;
            }
            // On any iteration other than the last, NormalState, the benchmark object and the
            // black hole all survive into the next mode call unchanged.
            if (control.isLastIteration()) {
                // This acquires the same NormalState tearTrialMutex used by the other modes, so
                // teardown from different mode methods is also serialized.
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
                    // The release in finally runs on both normal and exceptional exit from the
                    // check, and resets the field to 0 so the next compare-and-set from 0 can
                    // succeed.
                    NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
                }
                
                // This repeats the acquire, check and release sequence; down() runs here only if
                // readyTrial reads true at this point.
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
                
                
                // Nulling under the class monitor orders this write against the creation check in
                // init, which also runs under that monitor.
                synchronized (getClass()) {
                    sharedNormalState = null;
                }
                sharedBenchmark = null;
                sharedBlackHole = null;
            }
            
            Collection<Result> results = new ArrayList<>();
            // A non-null control.timeUnit overrides the nanosecond default.
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
            // The result is labeled "latencyBaseline" with the PRIMARY role and is built from the
            // operation count and elapsed time in res.
            results.add(new AverageTimeResult(ResultRole.PRIMARY, "latencyBaseline", res.getOperations(), res.getTime(), tu));
            return results;
        } else {
            // The message covers any thread placed outside subgroup 0.
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
        
    }
    
    /**
     * This loop has the same body as the throughput loop. As a separate DONT_INLINE method it gets
     * its own compiled code. operations is a long and only increases, by one per completed call.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyBaseline_AverageTime_measurementLoop(InfraControl control, RawResults result,
                                                            NormalState_1_jmh normalState,
                                                            LogbackAsyncAppenderBenchmark_1_jmh benchmark,
                                                            BlackHole_1_jmh blackHole) throws Throwable {
        
        long operations = 0; 
        long realTime = 0; 
        // The start time is read right before the first measured call, so no setup work falls
        // inside the window.
        result.startTime = System.nanoTime();
        do {
            blackHole.consume(benchmark.latencyBaseline(normalState));
            // The counter increments after consume returns, so a call that throws is not counted
            // and the Throwable leaves the loop.
            operations++;
        } while (!control.isDone);
        // The end time is read right after isDone is seen true.
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        result.operations = operations;
    }
    
    /**
     * The sampled-time entry point times individual calls instead of the whole window. Its loop
     * fills a SampleBuffer with per-call nanosecond durations, and the result is a
     * SampleTimeResult built from that buffer rather than from an operation count. Lifecycle,
     * warmup, warmdown and teardown follow the other modes.
     */
    public Collection<? extends Result> latencyBaseline_SampleTime(InfraControl control,
                                                                   ThreadControl threadControl) throws Throwable {
        
        if (threadControl.subgroup == 0) {
            // The three objects are fetched in the same order as in the other modes, so the lock
            // ordering on the class monitor is the same in every mode.
            BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
            LogbackAsyncAppenderBenchmark_1_jmh benchmark = _jmh_tryInit_f_logbackasyncappenderbenchmark0_0(control);
            NormalState_1_jmh normalState = _jmh_tryInit_f_normalstate2_G(control);
            
            control.preSetup();
            
            if (!blackHole.readyIteration) {
                blackHole.clearSinks();
                // The black hole is marked ready for this iteration before warmup, so warmup and
                // measured calls all consume into sinks that were cleared at the start of this
                // call.
                blackHole.readyIteration = true;
            }
            
            
            control.announceWarmupReady();
            while (control.warmupShouldWait) {
                // Warmup calls here are untimed, unlike the sampled calls in the measured loop.
                blackHole.consume(benchmark.latencyBaseline(normalState));
            }
            
            
            // targetSamples is the iteration length in milliseconds times 20. For example, a 1000
            // ms iteration gives 20000 and a 10 ms iteration gives 200. The long product is cast
            // to int, so lengths of 107,374,183 ms or more wrap to a wrong value.
            int targetSamples = (int) (control.getDuration(TimeUnit.MILLISECONDS) * 20);
            // A new buffer is made for every mode call, so samples do not carry across iterations.
            // The sampling rate does carry over, through startRndMask.
            SampleBuffer buffer = new SampleBuffer();
            
            // targetSamples sets how many samples are collected between halvings, not the total
            // number of samples.
            latencyBaseline_SampleTime_measurementLoop(control, buffer, targetSamples, normalState, benchmark, blackHole);
            
            // Warmdown begins only after the sampling loop has returned.
            control.announceWarmdownReady();
            try {
                while (control.warmdownShouldWait) {
                    blackHole.consume(benchmark.latencyBaseline(normalState));
                }
                // preTearDown follows warmdown in the same try block, so an InterruptedException
                // from either leads to preTearDownForce.
                control.preTearDown();
            } catch (InterruptedException ie) {
                control.preTearDownForce();
            }
            
            if (blackHole.readyIteration) {
                blackHole.readyIteration = false;
            }
            // The last-iteration teardown is the same for all modes.
            if (control.isLastIteration()) {
                // Spinning continues until this thread moves tearTrialMutex from 0 to 1.
                while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                }
                try {
                    if (normalState.readyTrial) {
                        // down() runs while tearTrialMutex is held at 1.
                        normalState.down();
                        normalState.readyTrial = false;
                    }
                } finally {
                    NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
                }
                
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
                
                
                synchronized (getClass()) {
                    // After this, a later call to _jmh_tryInit_f_normalstate2_G creates a new
                    // NormalState and runs up() on it.
                    sharedNormalState = null;
                }
                sharedBenchmark = null;
                sharedBlackHole = null;
            }
            
            Collection<Result> results = new ArrayList<>();
            // The unit here only sets how sampled durations are reported; the buffer itself stores
            // raw nanoTime differences.
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
            // SampleTimeResult receives the buffer itself and no operation count; the number of
            // samples comes from the buffer.
            results.add(new SampleTimeResult(ResultRole.PRIMARY, "latencyBaseline", buffer, tu));
            return results;
        } else {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
        
    }
    
    /**
     * Each pass advances an int pseudo-random value and times the call only when the value's bits
     * under rndMask are all zero. Every timed duration is added to the buffer. Once more than
     * targetSamples samples have been added since the last halving, buffer.half() is called and
     * the mask gains one low bit, which halves the sampling rate.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyBaseline_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer,
                                                           int targetSamples, NormalState_1_jmh normalState,
                                                           LogbackAsyncAppenderBenchmark_1_jmh benchmark,
                                                           BlackHole_1_jmh blackHole) throws Throwable {
        
        long realTime = 0; 
        
        // The generator is seeded from the low 32 bits of the clock, so the sequence of sampled
        // calls differs from run to run.
        int rnd = (int) System.nanoTime();
        // Sampling starts from the widest mask any earlier iteration on this instance reached, not
        // from 0, so a long first iteration thins the sampling of later ones.
        int rndMask = startRndMask;
        // time is written only when a call is sampled and read only in that same pass.
        long time = 0;
        // currentStride counts samples since the last halving, not calls.
        int currentStride = 0;
        do {
            // Times a pseudo-random subset of calls; the mask widens whenever the buffer is halved.
            rnd = rnd * 1664525 + 1013904223;
            // The step above overflows and wraps modulo 2^32 as Java int arithmetic. With rndMask
            // 0 every call is sampled; with 7, only values whose low three bits are zero are
            // sampled, about one call in eight.
            boolean sample = (rnd & rndMask) == 0;
            if (sample) {
                // The clock is read only for sampled calls, so unsampled calls cost no nanoTime
                // read.
                time = System.nanoTime();
            }
            
            blackHole.consume(benchmark.latencyBaseline(normalState));
            if (sample) {
                // The recorded duration covers one latencyBaseline call, its consume, and the cost
                // of reading the clock.
                buffer.add(System.nanoTime() - time);
                
                // The post-increment compares the old count. With targetSamples 20000 and
                // currentStride starting at 0, the test first passes on the 20,002nd sample (old
                // value 20001). currentStride then resets, and the mask goes from 0 to 1, 3 and 7
                // on successive halvings.
                if (currentStride++ > targetSamples) {
                    buffer.half();
                    currentStride = 0;
                    // (mask << 1) + 1 keeps the mask a run of low one bits. After 32 widenings
                    // from 0 it becomes -1, and further steps leave it at -1, where only rnd equal
                    // to 0 is sampled.
                    rndMask = (rndMask << 1) + 1;
                }
            }
        } while (!control.isDone);
        
        // The mask reached in this iteration is stored so the next iteration on this instance
        // starts at least as sparse. Math.max keeps the stored value from ever going down.
        startRndMask = Math.max(startRndMask, rndMask);
    }
    
    /**
     * Single-shot mode has no warmup or warmdown loops. It makes one batch of control.batchSize
     * calls and reports the elapsed time as a SingleShotResult. Unlike the other entry points,
     * this method carries DONT_INLINE itself, and preTearDown is called directly with no
     * preTearDownForce branch.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public Collection<? extends Result> latencyBaseline_SingleShotTime(InfraControl control,
                                                                       ThreadControl threadControl) throws Throwable {
        
        // Threads outside subgroup 0 throw here, as in the other modes.
        if (threadControl.subgroup == 0) {
            BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
            LogbackAsyncAppenderBenchmark_1_jmh benchmark = _jmh_tryInit_f_logbackasyncappenderbenchmark0_0(control);
            // If NormalState.up() fails here, nothing has been timed yet and the Throwable leaves
            // the method before preSetup.
            NormalState_1_jmh normalState = _jmh_tryInit_f_normalstate2_G(control);
            
            // preSetup comes immediately before the black hole is readied, with no warmup calls
            // between them and the timed batch.
            control.preSetup();
            
            if (!blackHole.readyIteration) {
                blackHole.clearSinks();
                blackHole.readyIteration = true;
            }
            
            // res receives only startTime, stopTime and realTime from the stub; it is not given an
            // operation count.
            RawResults res = new RawResults(1);
            
            // The timed batch runs in its own DONT_INLINE method, as the other modes' loops do.
            latencyBaseline_SingleShotTime_measurementStub(control, res, normalState, benchmark, blackHole);
            
            // preTearDown runs right after the batch. An exception from it leaves the method
            // before the ready flag is cleared or any teardown runs.
            control.preTearDown();
            if (blackHole.readyIteration) {
                blackHole.readyIteration = false;
            }
            // Trial teardown follows the same two-pass, mutex-guarded pattern as the other modes.
            if (control.isLastIteration()) {
                while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                }
                try {
                    if (normalState.readyTrial) {
                        // down() is reached only when readyTrial is true while the mutex is held.
                        normalState.down();
                        normalState.readyTrial = false;
                    }
                } finally {
                    NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
                }
                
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
                
                
                synchronized (getClass()) {
                    // The static reference is cleared under the class monitor here too, so every
                    // mode leaves the shared state in the same condition for the next trial.
                    sharedNormalState = null;
                }
                // The per-instance objects are dropped and rebuilt lazily by the init methods on
                // the next mode call.
                sharedBenchmark = null;
                sharedBlackHole = null;
            }
            
            Collection<Result> results = new ArrayList<>();
            TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
            // Only the elapsed time is passed; the batch size is not part of this result.
            results.add(new SingleShotResult(ResultRole.PRIMARY, "latencyBaseline", res.getTime(), tu));
            return results;
        } else {
            throw new IllegalStateException("Harness failed to distribute threads among groups properly");
        }
        
    }
    
    /**
     * This times one batch: batchSize calls between two nanoTime reads. With batchSize 0 or less,
     * no call is made and the time covers only the two clock reads. If control.volatileSpoiler
     * reads true before a call, the method returns at once, before stopTime is written.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyBaseline_SingleShotTime_measurementStub(InfraControl control, RawResults result,
                                                               NormalState_1_jmh normalState,
                                                               LogbackAsyncAppenderBenchmark_1_jmh benchmark,
                                                               BlackHole_1_jmh blackHole) throws Throwable {
        
        // realTime is written to the result unchanged, as 0.
        long realTime = 0; 
        
        // The start time is taken before batchSize is read, so that field read falls inside the
        // timed interval.
        result.startTime = System.nanoTime();
        // batchSize is copied into a local once, so the loop bound is not reread from control on
        // each pass.
        int batchSize = control.batchSize;
        for (int b = 0; b < batchSize; b++) {
            // The volatile flag is read before every call, and each read is part of the timed
            // interval.
            if (control.volatileSpoiler) return;
            // Each result goes to the black hole, so none of the batch's calls can be removed as
            // dead code.
            blackHole.consume(benchmark.latencyBaseline(normalState));
        }
        // stopTime is written only when all batchSize calls have completed.
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
    }
    
    /**
     * This creates the shared NormalState once and runs its up() once per trial. Both steps happen
     * inside the class monitor, so concurrent callers wait while up() runs and all receive the
     * same object. readyTrial is set only after up() returns; if up() throws, the flag stays false
     * and the next caller retries up().
     */
    NormalState_1_jmh _jmh_tryInit_f_normalstate2_G(InfraControl control) throws Throwable {
        synchronized (getClass()) {
            // The object is created only when the field is null, which is the case on first use
            // and after last-iteration teardown.
            if (sharedNormalState == null) {
                sharedNormalState = new NormalState_1_jmh();
            }
            
            // This check keeps up() from running twice on one object: only the first caller in a
            // trial finds readyTrial false.
            if (!sharedNormalState.readyTrial) {
                sharedNormalState.up();
                sharedNormalState.readyTrial = true;
                
            }
        }
        // The field is read again after the lock is released. Because it is volatile, the read
        // sees the object published inside the lock, unless teardown has already set it to null.
        return sharedNormalState;
    }
    
    /**
     * Unlike the NormalState init, this takes no lock and calls no setup method. readyTrial is set
     * to true before the new object is stored in sharedBlackHole, and later calls return the
     * stored object until teardown sets the field to null.
     */
    BlackHole_1_jmh _jmh_tryInit_f_blackhole1_1(InfraControl control) throws Throwable {
        if (sharedBlackHole == null) {
            BlackHole_1_jmh newState = new BlackHole_1_jmh();
            
            // Only readyTrial is set here; readyIteration stays false until a mode method readies
            // the black hole.
            newState.readyTrial = true;
            sharedBlackHole = newState;
            
        }
        // This returns the object created on this call or the one stored by an earlier call on
        // this instance.
        return sharedBlackHole;
    }
    
    /**
     * The benchmark object follows the same lazy pattern as the black hole: the padded subclass's
     * constructor runs, readyTrial is set to true, and the instance is stored. No setup method of
     * LogbackAsyncAppenderBenchmark is called here.
     */
    LogbackAsyncAppenderBenchmark_1_jmh _jmh_tryInit_f_logbackasyncappenderbenchmark0_0(InfraControl control)
            throws Throwable {
        if (sharedBenchmark == null) {
            LogbackAsyncAppenderBenchmark_1_jmh newState = new LogbackAsyncAppenderBenchmark_1_jmh();
            
            // readyTrial is set before the object is published to sharedBenchmark.
            newState.readyTrial = true;
            sharedBenchmark = newState;
            
        }
        // The same instance is returned on every call until last-iteration teardown sets the field
        // to null.
        return sharedBenchmark;
    }
    
    /**
     * This is the concrete benchmark class that the init method creates. It adds nothing of its
     * own and closes the chain of B1 (leading padding), B2 (flags and mutexes) and B3 (trailing
     * padding) on top of LogbackAsyncAppenderBenchmark.
     */
    static final class LogbackAsyncAppenderBenchmark_1_jmh extends LogbackAsyncAppenderBenchmark_1_jmh_B3 {
    }
    
    /**
     * The first layer adds 256 padding booleans on top of LogbackAsyncAppenderBenchmark's own
     * fields. HotSpot places superclass fields before subclass fields, so these sit between the
     * benchmark's data and the B2 fields.
     */
    static class LogbackAsyncAppenderBenchmark_1_jmh_B1 extends LogbackAsyncAppenderBenchmark {
        /**
         * The padB1 fields are private, are never referenced, and exist only for spacing.
         */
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
     * This layer holds per-object bookkeeping: a pair of volatile int mutexes for setup and
     * teardown at the trial, iteration and invocation levels, a static AtomicIntegerFieldUpdater
     * for each, and three ready flags.
     */
    static class LogbackAsyncAppenderBenchmark_1_jmh_B2 extends LogbackAsyncAppenderBenchmark_1_jmh_B1 {
        /**
         * These fields must stay volatile int, because AtomicIntegerFieldUpdater.newUpdater
         * rejects any field that is not a volatile int and throws during class initialization.
         */
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        
        /**
         * The updater finds its field by the string name given here. Renaming setupTrialMutex
         * without changing this string makes static initialization of the class fail.
         */
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater
                .newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "setupTrialMutex");
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater
                .newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "tearTrialMutex");
        
        /**
         * The iteration-level pair follows the same rules as the trial-level pair: 0 means free
         * and 1 means held, when used through the updaters.
         */
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        
        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater
                .newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "setupIterationMutex");
        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater
                .newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "tearIterationMutex");
        
        /**
         * The invocation-level pair has its own updaters, declared the same way.
         */
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        
        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater
                .newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "setupInvocationMutex");
        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater
                .newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "tearInvocationMutex");
        
        /**
         * These ready flags are plain, non-volatile booleans, unlike NormalState's. For the
         * benchmark object, the init method sets readyTrial, and no shown code changes
         * readyIteration or readyInvocation.
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;
    }
    
    /**
     * The trailing layer adds another 256 booleans after the B2 fields, separating the flags and
     * mutexes from data that follows the object.
     */
    static class LogbackAsyncAppenderBenchmark_1_jmh_B3 extends LogbackAsyncAppenderBenchmark_1_jmh_B2 {
        /**
         * The padB3 fields are never read or written; only their size matters.
         */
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
     * This is the concrete black hole class that _jmh_tryInit_f_blackhole1_1 creates. Through the
     * padded chain it inherits consume and clearSinks from BlackHole.
     */
    static final class BlackHole_1_jmh extends BlackHole_1_jmh_B3 {
    }
    
    /**
     * This layer adds 256 padding booleans above BlackHole's own fields and below the B2 flags.
     */
    static class BlackHole_1_jmh_B1 extends BlackHole {
        /**
         * These fields only take up space and carry no data.
         */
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
     * The black hole's bookkeeping layer has the same mutex, updater and flag set as the
     * benchmark's B2.
     */
    static class BlackHole_1_jmh_B2 extends BlackHole_1_jmh_B1 {
        /**
         * These mutex fields stay volatile int so that the updaters below can be created.
         */
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        
        /**
         * Each updater is tied to BlackHole_1_jmh_B2 by class and to its field by a string name,
         * and both must match the declarations above.
         */
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater
                .newUpdater(BlackHole_1_jmh_B2.class, "setupTrialMutex");
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater
                .newUpdater(BlackHole_1_jmh_B2.class, "tearTrialMutex");
        
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        
        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater
                .newUpdater(BlackHole_1_jmh_B2.class, "setupIterationMutex");
        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater
                .newUpdater(BlackHole_1_jmh_B2.class, "tearIterationMutex");
        
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        
        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater
                .newUpdater(BlackHole_1_jmh_B2.class, "setupInvocationMutex");
        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater
                .newUpdater(BlackHole_1_jmh_B2.class, "tearInvocationMutex");
        
        /**
         * readyTrial is set to true by the init method when the black hole is created.
         */
        public boolean readyTrial;
        /**
         * readyIteration is set before warmup once clearSinks has run, and cleared after warmdown
         * in every mode. It is a plain field, read and written only by the thread running the mode
         * method.
         */
        public boolean readyIteration;
        public boolean readyInvocation;
    }
    
    /**
     * The trailing padding keeps the black hole's flags apart from data placed after the object.
     */
    static class BlackHole_1_jmh_B3 extends BlackHole_1_jmh_B2 {
        /**
         * These fields have no readers or writers.
         */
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
     * This is the concrete NormalState class held in the static sharedNormalState. Its up() and
     * down() come from LogbackAsyncAppenderBenchmark.NormalState, and the init and teardown code
     * call them.
     */
    static final class NormalState_1_jmh extends NormalState_1_jmh_B3 {
    }
    
    /**
     * This layer adds 256 padding booleans after NormalState's own fields, ahead of the mutexes
     * and flags that threads share.
     */
    static class NormalState_1_jmh_B1 extends LogbackAsyncAppenderBenchmark.NormalState {
        /**
         * These fields are never referenced by any code.
         */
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
     * NormalState's bookkeeping layer. Unlike the other two B2 classes, its ready flags are
     * volatile, because one NormalState is shared through a static field and read across threads.
     */
    static class NormalState_1_jmh_B2 extends NormalState_1_jmh_B1 {
        /**
         * tearTrialMutex is the field spun on during last-iteration teardown: 0 means free and 1
         * means held. It must return to 0 after each use, or later teardown loops spin forever.
         */
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;

        /**
         * The raw-typed updater accepts the NormalState_1_jmh subclass instance, because the field
         * is declared in this class and resolved here by name.
         */
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupTrialMutex");
        /**
         * This is the updater that every mode's teardown calls, through
         * NormalState_1_jmh.tearTrialMutexUpdater, using compareAndSet(state, 0, 1) to acquire and
         * set(state, 0) to release.
         */
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearTrialMutex");

        /**
         * The iteration-level pair is declared like the trial-level pair, with its own updaters.
         */
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;

        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupIterationMutex");
        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearIterationMutex");

        /**
         * The invocation-level pair follows the same declaration pattern.
         */
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;

        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupInvocationMutex");
        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater =
                AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearInvocationMutex");

        /**
         * Being volatile, readyTrial written under the class monitor in init is seen by teardown
         * threads that read it while holding only tearTrialMutex. It goes true after up() returns
         * and false after down() returns.
         */
        public volatile boolean readyTrial;
        /**
         * These remaining ready flags are volatile as well.
         */
        public volatile boolean readyIteration;
        public volatile boolean readyInvocation;
    }

    /**
     * The trailing padding for the shared NormalState keeps its mutexes and flags apart from data
     * that follows the object.
     */
    static class NormalState_1_jmh_B3 extends NormalState_1_jmh_B2 {
        /**
         * These last 256 booleans, padB3_0 through padB3_15_15, are pure spacing like every other
         * padding block here.
         */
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
}
