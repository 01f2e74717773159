/*
 * Drives the latency method of Log4j2AsyncAppenderBenchmark under four measurement modes:
 * throughput, average time, sampled time and single-shot time. Each mode entry point checks the
 * thread's subgroup, builds or reuses a blackhole, a benchmark object and a NormalState that every
 * instance of this class shares, then runs warmup calls, a measurement step, warmdown calls and,
 * on the last iteration, trial teardown of the shared state. The measurement steps live in
 * separate methods that call latency and record counts, timestamps or sampled durations into
 * RawResults or a SampleBuffer, which the entry points turn into one primary Result named latency.
 * The nested classes wrap each state type in layers of padding fields around volatile mutexes and
 * ready flags that coordinate setup and teardown across threads.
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
 * Each instance holds its own blackhole, benchmark object and sampling mask in plain fields, while
 * the NormalState sits in a static field that every instance shares. Each call of a public mode
 * method carries out one iteration from setup to result, taking its timing, phase and
 * last-iteration signals from InfraControl and its group placement from ThreadControl.
 */
public final class Log4j2AsyncAppenderBenchmark_latency {

  /**
   * These 256 boolean fields, like the rest of the p-prefixed ones that follow, exist to enlarge
   * each instance of this class; the code reads and writes none of them.
   */
  private boolean p0;
  private boolean p0_1;
  private boolean p0_2;
  private boolean p0_3;
  private boolean p0_4;
  private boolean p0_5;
  private boolean p0_6;
  private boolean p0_7;
  private boolean p0_8;
  private boolean p0_9;
  private boolean p0_10;
  private boolean p0_11;
  private boolean p0_12;
  private boolean p0_13;
  private boolean p0_14;
  private boolean p0_15;
  private boolean p1;
  private boolean p1_1;
  private boolean p1_2;
  private boolean p1_3;
  private boolean p1_4;
  private boolean p1_5;
  private boolean p1_6;
  private boolean p1_7;
  private boolean p1_8;
  private boolean p1_9;
  private boolean p1_10;
  private boolean p1_11;
  private boolean p1_12;
  private boolean p1_13;
  private boolean p1_14;
  private boolean p1_15;
  private boolean p2;
  private boolean p2_1;
  private boolean p2_2;
  private boolean p2_3;
  private boolean p2_4;
  private boolean p2_5;
  private boolean p2_6;
  private boolean p2_7;
  private boolean p2_8;
  private boolean p2_9;
  private boolean p2_10;
  private boolean p2_11;
  private boolean p2_12;
  private boolean p2_13;
  private boolean p2_14;
  private boolean p2_15;
  private boolean p3;
  private boolean p3_1;
  private boolean p3_2;
  private boolean p3_3;
  private boolean p3_4;
  private boolean p3_5;
  private boolean p3_6;
  private boolean p3_7;
  private boolean p3_8;
  private boolean p3_9;
  private boolean p3_10;
  private boolean p3_11;
  private boolean p3_12;
  private boolean p3_13;
  private boolean p3_14;
  private boolean p3_15;
  private boolean p4;
  private boolean p4_1;
  private boolean p4_2;
  private boolean p4_3;
  private boolean p4_4;
  private boolean p4_5;
  private boolean p4_6;
  private boolean p4_7;
  private boolean p4_8;
  private boolean p4_9;
  private boolean p4_10;
  private boolean p4_11;
  private boolean p4_12;
  private boolean p4_13;
  private boolean p4_14;
  private boolean p4_15;
  private boolean p5;
  private boolean p5_1;
  private boolean p5_2;
  private boolean p5_3;
  private boolean p5_4;
  private boolean p5_5;
  private boolean p5_6;
  private boolean p5_7;
  private boolean p5_8;
  private boolean p5_9;
  private boolean p5_10;
  private boolean p5_11;
  private boolean p5_12;
  private boolean p5_13;
  private boolean p5_14;
  private boolean p5_15;
  private boolean p6;
  private boolean p6_1;
  private boolean p6_2;
  private boolean p6_3;
  private boolean p6_4;
  private boolean p6_5;
  private boolean p6_6;
  private boolean p6_7;
  private boolean p6_8;
  private boolean p6_9;
  private boolean p6_10;
  private boolean p6_11;
  private boolean p6_12;
  private boolean p6_13;
  private boolean p6_14;
  private boolean p6_15;
  private boolean p7;
  private boolean p7_1;
  private boolean p7_2;
  private boolean p7_3;
  private boolean p7_4;
  private boolean p7_5;
  private boolean p7_6;
  private boolean p7_7;
  private boolean p7_8;
  private boolean p7_9;
  private boolean p7_10;
  private boolean p7_11;
  private boolean p7_12;
  private boolean p7_13;
  private boolean p7_14;
  private boolean p7_15;
  private boolean p8;
  private boolean p8_1;
  private boolean p8_2;
  private boolean p8_3;
  private boolean p8_4;
  private boolean p8_5;
  private boolean p8_6;
  private boolean p8_7;
  private boolean p8_8;
  private boolean p8_9;
  private boolean p8_10;
  private boolean p8_11;
  private boolean p8_12;
  private boolean p8_13;
  private boolean p8_14;
  private boolean p8_15;
  private boolean p9;
  private boolean p9_1;
  private boolean p9_2;
  private boolean p9_3;
  private boolean p9_4;
  private boolean p9_5;
  private boolean p9_6;
  private boolean p9_7;
  private boolean p9_8;
  private boolean p9_9;
  private boolean p9_10;
  private boolean p9_11;
  private boolean p9_12;
  private boolean p9_13;
  private boolean p9_14;
  private boolean p9_15;
  private boolean p10;
  private boolean p10_1;
  private boolean p10_2;
  private boolean p10_3;
  private boolean p10_4;
  private boolean p10_5;
  private boolean p10_6;
  private boolean p10_7;
  private boolean p10_8;
  private boolean p10_9;
  private boolean p10_10;
  private boolean p10_11;
  private boolean p10_12;
  private boolean p10_13;
  private boolean p10_14;
  private boolean p10_15;
  private boolean p11;
  private boolean p11_1;
  private boolean p11_2;
  private boolean p11_3;
  private boolean p11_4;
  private boolean p11_5;
  private boolean p11_6;
  private boolean p11_7;
  private boolean p11_8;
  private boolean p11_9;
  private boolean p11_10;
  private boolean p11_11;
  private boolean p11_12;
  private boolean p11_13;
  private boolean p11_14;
  private boolean p11_15;
  private boolean p12;
  private boolean p12_1;
  private boolean p12_2;
  private boolean p12_3;
  private boolean p12_4;
  private boolean p12_5;
  private boolean p12_6;
  private boolean p12_7;
  private boolean p12_8;
  private boolean p12_9;
  private boolean p12_10;
  private boolean p12_11;
  private boolean p12_12;
  private boolean p12_13;
  private boolean p12_14;
  private boolean p12_15;
  private boolean p13;
  private boolean p13_1;
  private boolean p13_2;
  private boolean p13_3;
  private boolean p13_4;
  private boolean p13_5;
  private boolean p13_6;
  private boolean p13_7;
  private boolean p13_8;
  private boolean p13_9;
  private boolean p13_10;
  private boolean p13_11;
  private boolean p13_12;
  private boolean p13_13;
  private boolean p13_14;
  private boolean p13_15;
  private boolean p14;
  private boolean p14_1;
  private boolean p14_2;
  private boolean p14_3;
  private boolean p14_4;
  private boolean p14_5;
  private boolean p14_6;
  private boolean p14_7;
  private boolean p14_8;
  private boolean p14_9;
  private boolean p14_10;
  private boolean p14_11;
  private boolean p14_12;
  private boolean p14_13;
  private boolean p14_14;
  private boolean p14_15;
  private boolean p15;
  private boolean p15_1;
  private boolean p15_2;
  private boolean p15_3;
  private boolean p15_4;
  private boolean p15_5;
  private boolean p15_6;
  private boolean p15_7;
  private boolean p15_8;
  private boolean p15_9;
  private boolean p15_10;
  private boolean p15_11;
  private boolean p15_12;
  private boolean p15_13;
  private boolean p15_14;
  private boolean p15_15;

  /**
   * Runs one throughput iteration: it obtains the three state objects, prepares the blackhole for
   * the iteration, calls latency until the harness ends warmup, times a do-while loop of calls,
   * calls latency again through warmdown, and on the last iteration tears down the shared
   * NormalState. The returned collection holds a single ThroughputResult built from the operation
   * count and elapsed time that the measurement loop stored in RawResults.
   */
  public Collection<? extends Result> latency_Throughput(InfraControl control, ThreadControl threadControl) throws Throwable {


    // Fast-path check for subgroups
    if (threadControl.subgroup != 0) {
      // Every thread running this method is expected in subgroup 0; any other subgroup means the
      // harness placed threads wrongly, and the iteration stops here before any state is created
      // or touched.
      throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    // The blackhole and benchmark object come from this instance's own fields and are built on
    // first use; the NormalState is built and set up under a class-wide lock because every
    // instance shares it. On later iterations these calls return the same objects until the
    // last-iteration block clears them.
    BlackHole_1_jmh l_blackhole1_1 = _jmh_tryInit_f_blackhole1_1(control);
    Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0 = _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0(control);
    // May call up on the shared state if no earlier caller has done so in this trial, so the first
    // thread to arrive pays the setup cost and any thread arriving meanwhile waits on the class
    // lock until it is done.
    NormalState_1_jmh l_normalstate2_G = _jmh_tryInit_f_normalstate2_G(control);


    // Called once the state objects exist and before the blackhole's per-iteration step below; the
    // matching preTearDown comes after warmdown.
    control.preSetup();

    // The readyIteration flag makes this step run once per iteration: clearSinks runs while the
    // flag is false, the flag is then set, and the block after warmdown sets it false again for
    // the next iteration.
    if (!l_blackhole1_1.readyIteration) {
        // Runs before any latency call of this iteration, the warmup calls included.
        l_blackhole1_1.clearSinks();
        l_blackhole1_1.readyIteration = true;
    }

    // Tells the harness this thread has finished its setup; warmupShouldWait is then polled by the
    // loop below.
    control.announceWarmupReady();

    // Keeps calling latency while warmupShouldWait is true, so this thread stays busy while other
    // threads are still getting ready; these calls are neither counted nor timed.
    while (control.warmupShouldWait) {
        l_log4j2asyncappenderbenchmark0_0.latency(l_normalstate2_G);
    }



    // Receives the operation count and the start and stop times that the measurement loop writes.
    RawResults res = new RawResults(1);

    // The timed work happens in a separate method carrying the DONT_INLINE annotation, so the loop
    // is compiled on its own rather than merged into this method.
    latency_Throughput_measurementLoop(control, res, l_normalstate2_G, l_log4j2asyncappenderbenchmark0_0, l_blackhole1_1);

    // Signals that this thread's measurement is over; the loop below then runs until
    // warmdownShouldWait turns false.
    control.announceWarmdownReady();

    try {
      // These warmdown calls keep load on the benchmark while slower threads finish their
      // measurement, and like the warmup calls they are not recorded.
      while (control.warmdownShouldWait) {
          l_log4j2asyncappenderbenchmark0_0.latency(l_normalstate2_G);
      }
      // Reached only if warmdown ended normally; an InterruptedException from the loop or from
      // preTearDown itself takes the catch branch and calls preTearDownForce instead.
      control.preTearDown();
    } catch (InterruptedException ie) {
      control.preTearDownForce();
    }

    // Clears the flag set during setup, so the next iteration on this blackhole calls clearSinks
    // again.
    if (l_blackhole1_1.readyIteration) {
        l_blackhole1_1.readyIteration = false;
    }


    // Trial teardown of the shared state and the reset of all three fields happen only when the
    // harness reports the last iteration; earlier iterations keep the objects for reuse.
    if (control.isLastIteration()) {
        // Spins until this thread swaps tearTrialMutex from 0 to 1, so at most one thread at a
        // time runs the teardown below on the shared state; the loop retries without sleeping.
        while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(l_normalstate2_G, 0, 1)) {
            if (Thread.interrupted()) {
                // An interrupt while waiting ends the method with InterruptedException before the
                // mutex is taken, so no result is returned for this iteration.
                throw new InterruptedException();
            }
        }
        try {
            // Among threads that take the mutex in turn, the first one sees readyTrial true, calls
            // down and clears the flag; each later one finds it false and skips down, so down runs
            // once for each up that set the flag.
            if (l_normalstate2_G.readyTrial) {
                l_normalstate2_G.down();
                l_normalstate2_G.readyTrial = false;
            }
        } finally {
            // Releasing in finally puts the mutex back to 0 even when down throws, so threads
            // waiting in the spin loop above can still proceed.
            NormalState_1_jmh.tearTrialMutexUpdater.set(l_normalstate2_G, 0);
        }
        // This second pass takes the same mutex and checks the same flag as the pass above; since
        // that pass left readyTrial false, down is called here only if the flag was set true again
        // in between.
        while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(l_normalstate2_G, 0, 1)) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
        }
        try {
            if (l_normalstate2_G.readyTrial) {
                l_normalstate2_G.down();
                l_normalstate2_G.readyTrial = false;
            }
        } finally {
            NormalState_1_jmh.tearTrialMutexUpdater.set(l_normalstate2_G, 0);
        }
        // Nulling the shared field under the same class lock that _jmh_tryInit_f_normalstate2_G
        // holds means a later call to that method finds null, builds a fresh NormalState and runs
        // up on it.
        synchronized (getClass()) {
            f_normalstate2_G = null;
        }
        // Clearing the per-instance fields makes the next trial on this instance build a new
        // benchmark object and blackhole, each marked readyTrial at creation.
        f_log4j2asyncappenderbenchmark0_0 = null;
        f_blackhole1_1 = null;
    }


    // One primary result is reported per call, labelled latency.
    Collection<Result> results = new ArrayList<Result>();
    // The harness's unit is used when set; a null timeUnit falls back to nanoseconds.
    TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
    // ThroughputResult receives the raw operation count, the elapsed time from res and the chosen
    // unit, and the rate is derived from those.
    results.add(new ThroughputResult(ResultRole.PRIMARY, "latency", res.getOperations(), res.getTime(), tu));

    return results;
  }

  /**
   * DONT_INLINE asks the JIT not to inline this method into its caller, so the timed loop is
   * compiled as its own unit apart from the warmup and warmdown code.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public void latency_Throughput_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh l_normalstate2_G, Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
    // Counted in a local and stored into the result once after the loop, which keeps field writes
    // out of the timed body.
    long operations = 0;
    long realTime = 0;



    // Taken just before the first call, so the interval covers every counted call plus the loop's
    // own overhead.
    result.startTime = System.nanoTime();

    // A do-while runs latency at least once even if isDone is already true on entry, so operations
    // ends at 1 or more.
    do {
      l_log4j2asyncappenderbenchmark0_0.latency(l_normalstate2_G);

      operations++;
    } while(!control.isDone);
    // isDone is checked only after each call, so the call that was running when the flag changed
    // is still counted and inside the interval.
    result.stopTime = System.nanoTime();


    result.realTime = realTime;
    // Stored next to the timestamps; the caller reads them back through getOperations and getTime.
    result.operations = operations;
  }


  /**
   * Runs one average-time iteration with the same setup, warmup, warmdown and last-iteration
   * teardown steps as latency_Throughput; only the result differs, an AverageTimeResult built from
   * the same operation count and elapsed time.
   */
  public Collection<? extends Result> latency_AverageTime(InfraControl control, ThreadControl threadControl) throws Throwable {


    // Fast-path check for subgroups
    if (threadControl.subgroup != 0) {
      // The guard fires before any state is created, so a misplaced thread leaves nothing half
      // built for the other threads.
      throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    BlackHole_1_jmh l_blackhole1_1 = _jmh_tryInit_f_blackhole1_1(control);
    Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0 = _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0(control);
    // Shares the NormalState with threads running any mode method on any instance of this class,
    // since the field behind it is static.
    NormalState_1_jmh l_normalstate2_G = _jmh_tryInit_f_normalstate2_G(control);


    control.preSetup();

    // The first iteration on a fresh blackhole enters this block because the B2 constructor sets
    // readyIteration to false.
    if (!l_blackhole1_1.readyIteration) {
        l_blackhole1_1.clearSinks();
        l_blackhole1_1.readyIteration = true;
    }

    control.announceWarmupReady();

    // Warmup calls use the same benchmark object and state as the measured calls, so any state
    // they change carries into the measured interval.
    while (control.warmupShouldWait) {
        l_log4j2asyncappenderbenchmark0_0.latency(l_normalstate2_G);
    }



    RawResults res = new RawResults(1);

    // The measurement loop records the same count and interval as the throughput loop; turning
    // them into time per operation is left to AverageTimeResult.
    latency_AverageTime_measurementLoop(control, res, l_normalstate2_G, l_log4j2asyncappenderbenchmark0_0, l_blackhole1_1);

    control.announceWarmdownReady();

    try {
      while (control.warmdownShouldWait) {
          l_log4j2asyncappenderbenchmark0_0.latency(l_normalstate2_G);
      }
      control.preTearDown();
    } catch (InterruptedException ie) {
      // Reached when the thread is interrupted during warmdown or preTearDown; the steps below
      // still reset the blackhole flag and, on the last iteration, tear down the shared state.
      control.preTearDownForce();
    }

    if (l_blackhole1_1.readyIteration) {
        l_blackhole1_1.readyIteration = false;
    }


    if (control.isLastIteration()) {
        // The updater is static on NormalState_1_jmh_B2 and is applied to the one shared instance,
        // so teardown is serialized across all modes and all instances of this class.
        while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(l_normalstate2_G, 0, 1)) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
        }
        try {
            if (l_normalstate2_G.readyTrial) {
                l_normalstate2_G.down();
                l_normalstate2_G.readyTrial = false;
            }
        } finally {
            NormalState_1_jmh.tearTrialMutexUpdater.set(l_normalstate2_G, 0);
        }
        while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(l_normalstate2_G, 0, 1)) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
        }
        try {
            if (l_normalstate2_G.readyTrial) {
                l_normalstate2_G.down();
                l_normalstate2_G.readyTrial = false;
            }
        } finally {
            NormalState_1_jmh.tearTrialMutexUpdater.set(l_normalstate2_G, 0);
        }
        synchronized (getClass()) {
            f_normalstate2_G = null;
        }
        f_log4j2asyncappenderbenchmark0_0 = null;
        f_blackhole1_1 = null;
    }


    Collection<Result> results = new ArrayList<Result>();
    TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
    // Average time per operation is the interval divided by the count: for example 1,000
    // operations over 2,000,000 ns give 2,000 ns each, before conversion into tu.
    results.add(new AverageTimeResult(ResultRole.PRIMARY, "latency", res.getOperations(), res.getTime(), tu));

    return results;
  }

  /**
   * The body matches latency_Throughput_measurementLoop; as a separate non-inlined method it is
   * compiled apart from that one.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public void latency_AverageTime_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh l_normalstate2_G, Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
    long operations = 0;
    long realTime = 0;



    // As in the throughput loop, the timestamp precedes the first call and stopTime follows the
    // last, so loop overhead falls inside the interval.
    result.startTime = System.nanoTime();

    do {
      l_log4j2asyncappenderbenchmark0_0.latency(l_normalstate2_G);

      // One increment per latency call; a long holds about 9.2e18, which at one call per
      // nanosecond would last roughly 292 years.
      operations++;
    } while(!control.isDone);
    result.stopTime = System.nanoTime();


    result.realTime = realTime;
    result.operations = operations;
  }


  /**
   * Runs one sampled-time iteration: setup, warmup, warmdown and teardown follow
   * latency_Throughput, but instead of counting calls the measurement loop times a varying subset
   * of single calls and stores each duration in a SampleBuffer, which becomes a SampleTimeResult.
   */
  public Collection<? extends Result> latency_SampleTime(InfraControl control, ThreadControl threadControl) throws Throwable {


    // Fast-path check for subgroups
    if (threadControl.subgroup != 0) {
      throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    BlackHole_1_jmh l_blackhole1_1 = _jmh_tryInit_f_blackhole1_1(control);
    Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0 = _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0(control);
    NormalState_1_jmh l_normalstate2_G = _jmh_tryInit_f_normalstate2_G(control);


    control.preSetup();

    if (!l_blackhole1_1.readyIteration) {
        l_blackhole1_1.clearSinks();
        l_blackhole1_1.readyIteration = true;
    }

    control.announceWarmupReady();

    // Warmup calls are not sampled and touch neither the buffer nor the sampling mask.
    while (control.warmupShouldWait) {
        l_log4j2asyncappenderbenchmark0_0.latency(l_normalstate2_G);
    }



    // The sample target is 20 per millisecond of iteration duration: a 1,000 ms iteration gives
    // 20,000 and a 200 ms one gives 4,000. The long product is cast to int, which wraps once the
    // duration exceeds 107,374,182 ms.
    int targetSamples = (int) (control.getDuration(TimeUnit.MILLISECONDS) * 20);
    // Starts empty; the measurement loop appends one duration in nanoseconds per sampled call.
    SampleBuffer buffer = new SampleBuffer();

    // The target and the buffer go to the loop, which lowers its sampling rate each time the
    // samples since its last change pass the target.
    latency_SampleTime_measurementLoop(control, buffer, targetSamples, l_normalstate2_G, l_log4j2asyncappenderbenchmark0_0, l_blackhole1_1);

    control.announceWarmdownReady();

    try {
      while (control.warmdownShouldWait) {
          // Warmdown calls are not sampled either, so only calls inside the measurement loop reach
          // the buffer.
          l_log4j2asyncappenderbenchmark0_0.latency(l_normalstate2_G);
      }
      control.preTearDown();
    } catch (InterruptedException ie) {
      control.preTearDownForce();
    }

    if (l_blackhole1_1.readyIteration) {
        l_blackhole1_1.readyIteration = false;
    }


    if (control.isLastIteration()) {
        while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(l_normalstate2_G, 0, 1)) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
        }
        try {
            if (l_normalstate2_G.readyTrial) {
                l_normalstate2_G.down();
                l_normalstate2_G.readyTrial = false;
            }
        } finally {
            NormalState_1_jmh.tearTrialMutexUpdater.set(l_normalstate2_G, 0);
        }
        while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(l_normalstate2_G, 0, 1)) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
        }
        try {
            if (l_normalstate2_G.readyTrial) {
                l_normalstate2_G.down();
                l_normalstate2_G.readyTrial = false;
            }
        } finally {
            NormalState_1_jmh.tearTrialMutexUpdater.set(l_normalstate2_G, 0);
        }
        synchronized (getClass()) {
            f_normalstate2_G = null;
        }
        f_log4j2asyncappenderbenchmark0_0 = null;
        f_blackhole1_1 = null;
    }


    Collection<Result> results = new ArrayList<Result>();
    TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
    // Built from the buffer's recorded durations rather than from a count and interval, with tu as
    // the reporting unit.
    results.add(new SampleTimeResult(ResultRole.PRIMARY, "latency", buffer, tu));

    return results;
  }

  /**
   * Calls latency until isDone, timing only the calls picked by a pseudo-random test against a
   * mask. Each time the samples since the last change pass targetSamples, buffer.half() is called
   * and the mask gains one more low bit, so sampling becomes half as frequent. The final mask is
   * folded into startRndMask so the next iteration on this instance starts at that rate.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public void latency_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples, NormalState_1_jmh l_normalstate2_G, Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
    long realTime = 0;
    // Seeds the generator from the low 32 bits of the clock, so different iterations and threads
    // are likely to start at different points in the sequence.
    int rnd = (int)System.nanoTime();
    // Starts from the mask left by earlier iterations on this instance, which is 0 on the first,
    // so a fresh instance samples every call until the target is passed.
    int rndMask = startRndMask;
    // Holds the start timestamp of the call being sampled; it is read only when sample is true,
    // and it is set earlier in that same pass.
    long time = 0;
    // Counts samples since the last mask change, not total samples; it resets to 0 each time the
    // mask widens.
    int currentStride = 0;


    do {
      // Linear congruential step in 32-bit int arithmetic, where overflow wraps modulo 2^32 as the
      // language defines. The multiplier is 1 mod 4 and the increment odd, so the low k bits run
      // through all 2^k values before repeating.
      rnd = rnd * 1664525 + 1013904223;
      // A call is sampled when the masked low bits are all zero. With mask 0 every call qualifies;
      // with mask 3 the low two bits must be 00, and because those bits cycle with period 4 that
      // is exactly one call in every four; mask 7 gives one in eight.
      boolean sample = (rnd & rndMask) == 0;
      if (sample) {
        // The clock is read only for sampled calls, so unsampled calls pay for the random step and
        // the test but not for System.nanoTime.
        time = System.nanoTime();
      }

      // Every pass runs latency whether sampled or not; only the timing around it differs.
      l_log4j2asyncappenderbenchmark0_0.latency(l_normalstate2_G);

      if (sample) {
        // The duration covers this one call plus the cost of one nanoTime read, in nanoseconds.
        buffer.add(System.nanoTime() - time);

        // The post-increment compares the count before adding one, so the branch fires on sample
        // targetSamples + 2 since the last reset; with targetSamples 2, samples 1 to 3 compare 0,
        // 1 and 2 against 2 and only the 4th, comparing 3, fires.
        if (currentStride++ > targetSamples) {
          // half is called on the buffer each time the mask widens, keeping the buffer's
          // adjustment in step with the drop in sampling rate.
          buffer.half();
          currentStride = 0;
          // Shifting left and adding 1 appends one low bit: 0 becomes 1, then 3, then 7, each step
          // halving the share of calls sampled. After 32 widenings all bits are set and the int is
          // -1; a further widening leaves it at -1, where only rnd equal to 0 qualifies.
          rndMask = (rndMask << 1) + 1;
        }
      }
    } while(!control.isDone);

    // Math.max keeps the larger of the starting mask and the final one; for the nonnegative masks
    // built here the larger value is the one with more low bits set, so the next iteration starts
    // at the sparser rate.
    startRndMask = Math.max(startRndMask, rndMask);
  }


  /**
   * Runs one single-shot iteration: there is no warmup or warmdown loop, the stub calls latency
   * batchSize times between two timestamps, and the result is a SingleShotResult built from that
   * one interval. Setup and last-iteration teardown match the other modes.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public Collection<? extends Result> latency_SingleShotTime(InfraControl control, ThreadControl threadControl) throws Throwable {


    // Fast-path check for subgroups
    if (threadControl.subgroup != 0) {
      throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }

    BlackHole_1_jmh l_blackhole1_1 = _jmh_tryInit_f_blackhole1_1(control);
    Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0 = _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0(control);
    NormalState_1_jmh l_normalstate2_G = _jmh_tryInit_f_normalstate2_G(control);


    control.preSetup();

    if (!l_blackhole1_1.readyIteration) {
        l_blackhole1_1.clearSinks();
        l_blackhole1_1.readyIteration = true;
    }

    // Only the start and stop times are filled in by the stub; no operation count is kept in this
    // mode.
    RawResults res = new RawResults(1);

    latency_SingleShotTime_measurementStub(control, res, l_normalstate2_G, l_log4j2asyncappenderbenchmark0_0, l_blackhole1_1);

    // Called directly after the stub and outside any try, so an InterruptedException from it
    // propagates out of this method and the flag reset and teardown below do not run.
    control.preTearDown();

    if (l_blackhole1_1.readyIteration) {
        l_blackhole1_1.readyIteration = false;
    }


    // The same last-iteration teardown as in the looping modes, reached once preTearDown has
    // returned normally.
    if (control.isLastIteration()) {
        while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(l_normalstate2_G, 0, 1)) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
        }
        try {
            if (l_normalstate2_G.readyTrial) {
                l_normalstate2_G.down();
                l_normalstate2_G.readyTrial = false;
            }
        } finally {
            NormalState_1_jmh.tearTrialMutexUpdater.set(l_normalstate2_G, 0);
        }
        while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(l_normalstate2_G, 0, 1)) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
        }
        try {
            if (l_normalstate2_G.readyTrial) {
                l_normalstate2_G.down();
                l_normalstate2_G.readyTrial = false;
            }
        } finally {
            NormalState_1_jmh.tearTrialMutexUpdater.set(l_normalstate2_G, 0);
        }
        synchronized (getClass()) {
            f_normalstate2_G = null;
        }
        f_log4j2asyncappenderbenchmark0_0 = null;
        f_blackhole1_1 = null;
    }


    Collection<Result> results = new ArrayList<Result>();
    TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
    // SingleShotResult takes only the interval from res and the unit.
    results.add(new SingleShotResult(ResultRole.PRIMARY, "latency", res.getTime(), tu));

    return results;
  }

  /**
   * Times one batch of control.batchSize calls: with a batch size of 5, latency runs five times
   * between the two timestamps, and a batch size of 0 or less runs it no times, leaving an
   * interval of just the two nanoTime reads.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public void latency_SingleShotTime_measurementStub(InfraControl control, RawResults result, NormalState_1_jmh l_normalstate2_G, Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
    long realTime = 0;

    result.startTime = System.nanoTime();

    for (int b = 0, batchSize = control.batchSize; b < batchSize; b++) {
      // volatileSpoiler is read on every pass; when it is true the method returns at once, before
      // stopTime and realTime are written.
      if (control.volatileSpoiler) return;
      l_log4j2asyncappenderbenchmark0_0.latency(l_normalstate2_G);
    }
    // Taken after the last call of the batch, so the interval spans the whole batch.
    result.stopTime = System.nanoTime();
    result.realTime = realTime;
  }


  /**
   * Starts at 0 in every new instance and is raised only by the sampled-time loop; the other modes
   * neither read nor change it.
   */
  int startRndMask;

  /**
   * First layer of the blackhole wrapper: it extends BlackHole and adds a block of padding ahead
   * of the control fields that B2 declares.
   */
  static class BlackHole_1_jmh_B1 extends BlackHole {

    /**
     * Padding fields of this layer; the code reads and writes none of them.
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

    public BlackHole_1_jmh_B1() {
    }

  }

  /**
   * Holds the setup and teardown mutexes and the ready flags for the blackhole, placed by
   * inheritance between the padding of B1 and that of B3.
   */
  static class BlackHole_1_jmh_B2 extends BlackHole_1_jmh_B1 {

    /**
     * Volatile ints as AtomicIntegerFieldUpdater requires; the mode methods use the pattern 0 free
     * and 1 held on NormalState's copy of these fields.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * Static updaters give atomic compare-and-set on the volatile fields of any B2 instance
     * without wrapping each field in its own AtomicInteger.
     */
    public final static AtomicIntegerFieldUpdater setupTrialMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupTrialMutex");
    public final static AtomicIntegerFieldUpdater tearTrialMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearTrialMutex");

    /**
     * Mutex pair for per-iteration setup and teardown, declared the same way as the trial pair.
     */
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public final static AtomicIntegerFieldUpdater setupIterationMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupIterationMutex");
    public final static AtomicIntegerFieldUpdater tearIterationMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearIterationMutex");

    /**
     * Mutex pair for per-invocation setup and teardown, also driven through static updaters.
     */
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public final static AtomicIntegerFieldUpdater setupInvocationMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupInvocationMutex");
    public final static AtomicIntegerFieldUpdater tearInvocationMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearInvocationMutex");

    /**
     * Plain booleans here: readyIteration is set and cleared by the mode method running on the
     * instance that owns this blackhole.
     */
    public boolean readyTrial;
    public boolean readyIteration;
    public boolean readyInvocation;

    /**
     * All mutexes start free and all flags false; _jmh_tryInit_f_blackhole1_1 sets readyTrial true
     * right after construction.
     */
    public BlackHole_1_jmh_B2() {
      this.setupTrialMutex = 0;
      this.tearTrialMutex = 0;

      this.setupIterationMutex = 0;
      this.tearIterationMutex = 0;

      this.setupInvocationMutex = 0;
      this.tearInvocationMutex = 0;

      this.readyTrial = false;
      this.readyIteration = false;
      this.readyInvocation = false;
    }

  }

  /**
   * Adds the second block of padding, after the control fields inherited from B2.
   */
  static class BlackHole_1_jmh_B3 extends BlackHole_1_jmh_B2 {

    /**
     * Padding after the control fields; none of these is read or written.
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

    public BlackHole_1_jmh_B3() {
    }

  }

  /**
   * The concrete blackhole type this class creates and hands to the measurement methods; its
   * padding and control fields come from the layers above.
   */
  final static class BlackHole_1_jmh extends BlackHole_1_jmh_B3 {



    BlackHole_1_jmh() {

    }

  }
  /**
   * Created lazily by _jmh_tryInit_f_blackhole1_1 and set back to null at the last iteration; as a
   * plain instance field it gives each instance of this class its own blackhole.
   */
  BlackHole_1_jmh f_blackhole1_1;


  /**
   * First layer of the benchmark wrapper: it extends Log4j2AsyncAppenderBenchmark, whose own
   * fields precede the padding and control fields added here and in the layers below.
   */
  static class Log4j2AsyncAppenderBenchmark_1_jmh_B1 extends Log4j2AsyncAppenderBenchmark {

    /**
     * Padding ahead of the control fields of B2; nothing reads or writes them.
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

    public Log4j2AsyncAppenderBenchmark_1_jmh_B1() {
    }

  }

  /**
   * Control fields for the benchmark object, laid out as in the blackhole's B2 layer; readyTrial
   * is set true at creation and no setup method is called on this object.
   */
  static class Log4j2AsyncAppenderBenchmark_1_jmh_B2 extends Log4j2AsyncAppenderBenchmark_1_jmh_B1 {

    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    public final static AtomicIntegerFieldUpdater setupTrialMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "setupTrialMutex");
    public final static AtomicIntegerFieldUpdater tearTrialMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "tearTrialMutex");

    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public final static AtomicIntegerFieldUpdater setupIterationMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "setupIterationMutex");
    public final static AtomicIntegerFieldUpdater tearIterationMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "tearIterationMutex");

    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public final static AtomicIntegerFieldUpdater setupInvocationMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "setupInvocationMutex");
    public final static AtomicIntegerFieldUpdater tearInvocationMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "tearInvocationMutex");

    /**
     * Plain booleans, as this object lives in a per-instance field and is created without a lock.
     */
    public boolean readyTrial;
    public boolean readyIteration;
    public boolean readyInvocation;

    public Log4j2AsyncAppenderBenchmark_1_jmh_B2() {
      this.setupTrialMutex = 0;
      this.tearTrialMutex = 0;

      this.setupIterationMutex = 0;
      this.tearIterationMutex = 0;

      this.setupInvocationMutex = 0;
      this.tearInvocationMutex = 0;

      this.readyTrial = false;
      this.readyIteration = false;
      this.readyInvocation = false;
    }

  }

  /**
   * Second padding block of the benchmark wrapper, after its control fields.
   */
  static class Log4j2AsyncAppenderBenchmark_1_jmh_B3 extends Log4j2AsyncAppenderBenchmark_1_jmh_B2 {

    /**
     * Padding fields; none is read or written.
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

    public Log4j2AsyncAppenderBenchmark_1_jmh_B3() {
    }

  }

  /**
   * Concrete benchmark type whose latency method every mode calls, passing the shared NormalState.
   */
  final static class Log4j2AsyncAppenderBenchmark_1_jmh extends Log4j2AsyncAppenderBenchmark_1_jmh_B3 {



    Log4j2AsyncAppenderBenchmark_1_jmh() {

    }

  }
  /**
   * Per-instance benchmark object, built lazily by _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0
   * and cleared at the last iteration.
   */
  Log4j2AsyncAppenderBenchmark_1_jmh f_log4j2asyncappenderbenchmark0_0;


  /**
   * First layer of the state wrapper; it extends Log4j2AsyncAppenderBenchmark.NormalState, whose
   * up and down methods the init method and the mode methods call for trial setup and teardown.
   */
  static class NormalState_1_jmh_B1 extends Log4j2AsyncAppenderBenchmark.NormalState {

    /**
     * Padding ahead of the state's control fields; nothing reads or writes them.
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

    public NormalState_1_jmh_B1() {
    }

  }

  /**
   * Control fields for the shared state; unlike the other two wrappers its ready flags are
   * volatile, because the one instance is read and written by many threads.
   */
  static class NormalState_1_jmh_B2 extends NormalState_1_jmh_B1 {

    /**
     * Of the trial pair, tearTrialMutex is the lock the mode methods take by compare-and-set from
     * 0 to 1 before calling down, and release by setting 0 in a finally block.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    public final static AtomicIntegerFieldUpdater setupTrialMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupTrialMutex");
    /**
     * The updater used in the spin loops of every mode method; it is bound to the field declared
     * in B2, so it works on the NormalState_1_jmh instance they pass.
     */
    public final static AtomicIntegerFieldUpdater tearTrialMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearTrialMutex");

    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public final static AtomicIntegerFieldUpdater setupIterationMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupIterationMutex");
    public final static AtomicIntegerFieldUpdater tearIterationMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearIterationMutex");

    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public final static AtomicIntegerFieldUpdater setupInvocationMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupInvocationMutex");
    public final static AtomicIntegerFieldUpdater tearInvocationMutexUpdater
            = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearInvocationMutex");

    /**
     * Volatile so that a thread in the teardown block sees what another thread wrote in
     * _jmh_tryInit_f_normalstate2_G or in an earlier teardown pass; true means up has run and down
     * has not yet run.
     */
    public volatile boolean readyTrial;
    public volatile boolean readyIteration;
    public volatile boolean readyInvocation;

    /**
     * A new state starts with readyTrial false, which makes _jmh_tryInit_f_normalstate2_G call up
     * on it before first use.
     */
    public NormalState_1_jmh_B2() {
      this.setupTrialMutex = 0;
      this.tearTrialMutex = 0;

      this.setupIterationMutex = 0;
      this.tearIterationMutex = 0;

      this.setupInvocationMutex = 0;
      this.tearInvocationMutex = 0;

      this.readyTrial = false;
      this.readyIteration = false;
      this.readyInvocation = false;
    }

  }

  /**
   * Second padding block of the state wrapper, after its control fields.
   */
  static class NormalState_1_jmh_B3 extends NormalState_1_jmh_B2 {

    /**
     * Padding fields; none is read or written.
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

    public NormalState_1_jmh_B3() {
    }

  }

  /**
   * Concrete state type; one instance at a time sits in the static field below and is shared by
   * every instance of the enclosing class.
   */
  final static class NormalState_1_jmh extends NormalState_1_jmh_B3 {



    NormalState_1_jmh() {

    }

  }
  /**
   * Static and volatile, so every instance of this class reads the same state and a null written
   * at the last iteration is seen by later readers; writes happen under the class lock.
   */
  static volatile NormalState_1_jmh f_normalstate2_G;

  /**
   * Returns the shared state, building it when absent and running up whenever readyTrial is false,
   * all under the class lock so two threads can neither build two states nor run up twice. If four
   * threads arrive together, the first builds the state and runs up, and the other three wait for
   * the lock, find the state present and ready, and return it.
   */
  NormalState_1_jmh _jmh_tryInit_f_normalstate2_G(InfraControl control) throws Throwable {
    synchronized(getClass()) { // this state is shared across all instances
      // Null on the first call of a trial and again after last-iteration teardown clears the
      // field.
      if (f_normalstate2_G == null ) {
        f_normalstate2_G = new NormalState_1_jmh();
      }
      // Checked separately from the null test, so a state that exists but has been torn down is
      // set up again with up.
      if (!f_normalstate2_G.readyTrial) {
        // If up throws, readyTrial stays false and the exception leaves this method and the mode
        // method, releasing the lock; the next caller tries up again.
        f_normalstate2_G.up();
        f_normalstate2_G.readyTrial = true;
      }
    }
    // Returned after the lock is released; the field is volatile, so this read sees the latest
    // write to it.
    return f_normalstate2_G;
  }
  /**
   * Returns this instance's blackhole, creating it on first use without a lock since the field
   * belongs to this instance; no trial setup runs beyond marking readyTrial.
   */
  BlackHole_1_jmh _jmh_tryInit_f_blackhole1_1(InfraControl control) throws Throwable {
    if (f_blackhole1_1 == null ) {
      BlackHole_1_jmh val = new BlackHole_1_jmh();
      // Marked ready at creation since no trial setup is run for the blackhole; its per-iteration
      // step, clearSinks, runs in the mode methods instead.
      val.readyTrial = true;
      // Assigned after readyTrial is set, so this method does not leave the field holding an
      // object still marked not ready.
      f_blackhole1_1 = val;
    }
    return f_blackhole1_1;
  }
  /**
   * Same lazy pattern as the blackhole: one benchmark object per instance, created on first use
   * and marked readyTrial with no setup call.
   */
  Log4j2AsyncAppenderBenchmark_1_jmh _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0(InfraControl control) throws Throwable {
    if (f_log4j2asyncappenderbenchmark0_0 == null ) {
      Log4j2AsyncAppenderBenchmark_1_jmh val = new Log4j2AsyncAppenderBenchmark_1_jmh();
      val.readyTrial = true;
      f_log4j2asyncappenderbenchmark0_0 = val;
    }
    return f_log4j2asyncappenderbenchmark0_0;
  }

}
