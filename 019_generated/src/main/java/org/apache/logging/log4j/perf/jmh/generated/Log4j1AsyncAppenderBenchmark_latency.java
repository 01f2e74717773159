/*
 * Drives the latency method of a Log4j1AsyncAppenderBenchmark subclass, passing it a NormalState,
 * under four timing modes: throughput, average time, sampled time and single shot. Each mode
 * method first gets its three state objects through the _jmh_tryInit_ helpers. It then runs warmup
 * calls until InfraControl releases it, hands the timed part to a separate loop method, and runs
 * warmdown calls. On the last iteration it tears down the shared NormalState and drops every
 * cached reference. The NormalState lives in a static field shared by all instances, guarded by
 * the class monitor and a compare-and-set flag; the benchmark and black-hole objects are held per
 * instance. Each mode returns a one-element collection with a primary result named "latency".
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
 * Instance fields are touched only by the mode methods called on that instance. f_normalstate2_G
 * is static and so common to every instance in the JVM that loaded this class, which is why only
 * its setup and teardown take locks.
 */
public final class Log4j1AsyncAppenderBenchmark_latency {
  /**
   * These 256 booleans are never read or written. They only enlarge each instance by at least 256
   * bytes, so instances allocated next to one another are less likely to have their working fields
   * on a shared cache line.
   */
  private boolean pad0, pad0_1, pad0_2, pad0_3, pad0_4, pad0_5, pad0_6, pad0_7, pad0_8, pad0_9, pad0_10, pad0_11, pad0_12, pad0_13, pad0_14, pad0_15;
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
  private boolean pad15, pad15_1, pad15_2, pad15_3, pad15_4, pad15_5, pad15_6, pad15_7, pad15_8, pad15_9, pad15_10, pad15_11, pad15_12, pad15_13, pad15_14, pad15_15;
  
  /**
   * Sampling mask that the next SampleTime loop on this instance starts from. It begins at 0,
   * which times every call, and it only grows, because the loop writes back the larger of it and
   * the mask it ended with.
   */
  int
    startRndMask;
  
  /**
   * One NormalState serves every instance and thread of a trial because the field is static. It is
   * volatile so the read on return from _jmh_tryInit_f_normalstate2_G, outside the lock, sees the
   * object assigned inside it.
   */
  static volatile NormalState_1_jmh f_normalstate2_G;
      
  /**
   * This instance's own black hole. It is created lazily by _jmh_tryInit_f_blackhole1_1 and set to
   * null after a trial's last iteration, so the next trial creates a fresh one.
   */
  BlackHole_1_jmh f_blackhole1_1;
  
  /**
   * This instance's own benchmark object, whose latency method is the measured work. It is created
   * lazily and cleared after the last iteration of a trial.
   */
  Log4j1AsyncAppenderBenchmark_1_jmh f_log4j1asyncappenderbenchmark0_0;
  
  /**
   * Runs one throughput iteration on the calling thread: setup, warmup calls, the timed loop,
   * warmdown calls, and trial teardown when control reports the last iteration. It reports the
   * loop's operation count and elapsed time as a primary ThroughputResult. An exception from
   * latency during warmup or measurement propagates out and skips the teardown steps.
   */
  public Collection<? extends Result> latency_Throughput(InfraControl control, ThreadControl threadControl) throws Throwable {
    // Only subgroup 0 is accepted; any other value stops the iteration before any state is created
    // or set up.
    if (threadControl.subgroup != 0) {
      throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }
    
    
    // The two per-instance objects are fetched without a lock, while the NormalState fetch takes
    // the class monitor and runs up() only for the first caller of a trial.
    BlackHole_1_jmh l_blackhole1_1 = _jmh_tryInit_f_blackhole1_1(control);
    Log4j1AsyncAppenderBenchmark_1_jmh l_log4j1asyncappenderbenchmark0_0 = _jmh_tryInit_f_log4j1asyncappenderbenchmark0_0(control);
    // Called after the per-instance objects; of the three fetches this is the only one that can
    // block, since it waits on the class monitor.
    NormalState_1_jmh l_normalstate2_G = _jmh_tryInit_f_normalstate2_G(control);
    
    
    
    control.preSetup();
    // Clears the black hole's sinks once per iteration. readyIteration is set here and reset to
    // false after warmdown, so the next iteration on this instance clears them again.
    if (!l_blackhole1_1.readyIteration) { l_blackhole1_1.clearSinks(); l_blackhole1_1.readyIteration = true; }
    
    // warmup
    control.announceWarmupReady();
    // Keeps calling latency, untimed, while warmupShouldWait stays true, so this thread keeps the
    // workload running until the control ends warmup. If the flag is already false, no call is
    // made.
    while (control.warmupShouldWait) {
      l_log4j1asyncappenderbenchmark0_0.latency(l_normalstate2_G);
    }
    
    // measurement
    RawResults res = new RawResults(1);
    // The timed loop lives in its own method so that it is compiled apart from this setup and
    // teardown logic. It fills res with start and stop times and the number of calls.
    latency_Throughput_measurementLoop(control, res, l_normalstate2_G, l_log4j1asyncappenderbenchmark0_0, l_blackhole1_1);
    
    // end
    control.announceWarmdownReady();
    // Repeats the same untimed calls while warmdownShouldWait is true. An InterruptedException
    // from this wait or from preTearDown is caught and routed to preTearDownForce instead of
    // failing the iteration.
    try {
      while (control.warmdownShouldWait) {
        l_log4j1asyncappenderbenchmark0_0.latency(l_normalstate2_G);
      }
      control.preTearDown();
    } catch (InterruptedException ie) {
      control.preTearDownForce();
    }
    
    // Marks the iteration finished, so the next mode call on this instance clears the sinks again.
    if (l_blackhole1_1.readyIteration) { l_blackhole1_1.readyIteration = false; }
    
    // Forcefully tear down the trial infrastructure so that the state can be not shared among the trials
    if (control.isLastIteration()) {
      
      // Spins until it flips tearTrialMutex from 0 to 1, which works as a lock among the threads
      // sharing this NormalState. An interrupt while spinning abandons teardown with
      // InterruptedException.
      while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(l_normalstate2_G, 0, 1)) {
        if (Thread.interrupted()) throw new InterruptedException();
      }
      try {
        // readyTrial is true only if up() ran and no thread has torn down yet. So down() runs once
        // per trial no matter how many threads reach this point.
        if (l_normalstate2_G.readyTrial) {
          l_normalstate2_G.down();
          l_normalstate2_G.readyTrial = false;
        }
      } finally {
        // Releasing in finally frees the lock even if down() throws, so other threads do not spin
        // forever.
        NormalState_1_jmh.tearTrialMutexUpdater.set(l_normalstate2_G, 0);
      }
      
      
      while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(l_normalstate2_G, 0, 1)) {
        if (Thread.interrupted()) throw new InterruptedException();
      }
      try {
        if (l_normalstate2_G.readyTrial) {
          l_normalstate2_G.down();
          l_normalstate2_G.readyTrial = false;
        }
      } finally {
        NormalState_1_jmh.tearTrialMutexUpdater.set(l_normalstate2_G, 0);
      }
      
      // Clears the static reference under the same class monitor that
      // _jmh_tryInit_f_normalstate2_G uses. The next trial therefore builds and sets up a new
      // NormalState instead of reusing this one.
      synchronized (this.getClass()) { f_normalstate2_G = null; }
      
      // Dropping the per-instance objects makes the next trial on this instance create fresh ones
      // through the tryInit helpers.
      f_log4j1asyncappenderbenchmark0_0 = null;
      
      f_blackhole1_1 = null;
    }
    
    Collection<Result> results = new ArrayList<>();
    // Falls back to nanoseconds when no time unit was configured.
    TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
    // Built from the same operation count and elapsed time that the AverageTime mode passes; only
    // the result class differs.
    results.add(new ThroughputResult(ResultRole.PRIMARY, "latency", res.getOperations(), res.getTime(), tu));
    return results;
  }
  
  /**
   * Keeping this method out of line makes the loop a compilation unit of its own, so the workload
   * call is not mixed with the caller's setup code.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public void latency_Throughput_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh l_normalstate2_G, Log4j1AsyncAppenderBenchmark_1_jmh l_log4j1asyncappenderbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
    long operations = 0;
    long realTime = 0;
    // Only two nanoTime reads bracket the whole loop, so the cost of reading the clock is not paid
    // per call.
    result.startTime = System.nanoTime();
    
    // A do-while always makes at least one call, even if isDone is already set. isDone is read
    // after every call and ends the loop once the control sets it.
    do {
      l_log4j1asyncappenderbenchmark0_0.latency(l_normalstate2_G);
      operations++;
    } while(!control.isDone);
    
    // operations counts every call between the two clock reads. For example, 2,000,000 calls over
    // 1,000,000,000 ns is 2 calls per microsecond, or 500 ns per call.
    result.stopTime = System.nanoTime();
    result.realTime = realTime;
    result.operations = operations;
  }
  
  
  
  
  /**
   * Same phases and state handling as latency_Throughput; only the result differs, an
   * AverageTimeResult built from the same operation count and elapsed time.
   */
  public Collection<? extends Result> latency_AverageTime(InfraControl control, ThreadControl threadControl) throws Throwable {
    if (threadControl.subgroup != 0) {
      throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }
    
    
    BlackHole_1_jmh l_blackhole1_1 = _jmh_tryInit_f_blackhole1_1(control);
    Log4j1AsyncAppenderBenchmark_1_jmh l_log4j1asyncappenderbenchmark0_0 = _jmh_tryInit_f_log4j1asyncappenderbenchmark0_0(control);
    NormalState_1_jmh l_normalstate2_G = _jmh_tryInit_f_normalstate2_G(control);
    
    
    
    control.preSetup();
    if (!l_blackhole1_1.readyIteration) { l_blackhole1_1.clearSinks(); l_blackhole1_1.readyIteration = true; }
    
    // warmup
    control.announceWarmupReady();
    while (control.warmupShouldWait) {
      l_log4j1asyncappenderbenchmark0_0.latency(l_normalstate2_G);
    }
    
    // measurement
    RawResults res = new RawResults(1);
    // Uses its own loop method, with the same body as the throughput loop, so each mode's timed
    // code is compiled separately.
    latency_AverageTime_measurementLoop(control, res, l_normalstate2_G, l_log4j1asyncappenderbenchmark0_0, l_blackhole1_1);
    
    // end
    control.announceWarmdownReady();
    try {
      while (control.warmdownShouldWait) {
        l_log4j1asyncappenderbenchmark0_0.latency(l_normalstate2_G);
      }
      control.preTearDown();
    } catch (InterruptedException ie) {
      control.preTearDownForce();
    }
    
    if (l_blackhole1_1.readyIteration) { l_blackhole1_1.readyIteration = false; }
    
    // Forcefully tear down the trial infrastructure so that the state can be not shared among the trials
    if (control.isLastIteration()) {
      
      // Same teardown lock and single down() as in latency_Throughput.
      while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(l_normalstate2_G, 0, 1)) {
        if (Thread.interrupted()) throw new InterruptedException();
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
        if (Thread.interrupted()) throw new InterruptedException();
      }
      try {
        if (l_normalstate2_G.readyTrial) {
          l_normalstate2_G.down();
          l_normalstate2_G.readyTrial = false;
        }
      } finally {
        NormalState_1_jmh.tearTrialMutexUpdater.set(l_normalstate2_G, 0);
      }
      
      synchronized (this.getClass()) { f_normalstate2_G = null; }
      
      f_log4j1asyncappenderbenchmark0_0 = null;
      
      f_blackhole1_1 = null;
    }
    
    Collection<Result> results = new ArrayList<>();
    TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
    // Passes the same raw numbers as the throughput mode; the result class alone decides how they
    // are reported.
    results.add(new AverageTimeResult(ResultRole.PRIMARY, "latency", res.getOperations(), res.getTime(), tu));
    return results;
  }
  
  /**
   * Same body as latency_Throughput_measurementLoop, kept as a separate out-of-line method for
   * this mode.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public void latency_AverageTime_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh l_normalstate2_G, Log4j1AsyncAppenderBenchmark_1_jmh l_log4j1asyncappenderbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
    long operations = 0;
    long realTime = 0;
    result.startTime = System.nanoTime();
    
    do {
      l_log4j1asyncappenderbenchmark0_0.latency(l_normalstate2_G);
      operations++;
    } while(!control.isDone);
    
    result.stopTime = System.nanoTime();
    result.realTime = realTime;
    result.operations = operations;
  }
  
  
  
  
  /**
   * Samples the duration of individual latency calls instead of counting them. After the shared
   * warmup, the loop times a pseudo-random subset of calls into a SampleBuffer, thinning the
   * subset as samples pile up, and the buffer is returned as a SampleTimeResult.
   */
  public Collection<? extends Result> latency_SampleTime(InfraControl control, ThreadControl threadControl) throws Throwable {
    if (threadControl.subgroup != 0) {
      throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }
    
    
    BlackHole_1_jmh l_blackhole1_1 = _jmh_tryInit_f_blackhole1_1(control);
    Log4j1AsyncAppenderBenchmark_1_jmh l_log4j1asyncappenderbenchmark0_0 = _jmh_tryInit_f_log4j1asyncappenderbenchmark0_0(control);
    NormalState_1_jmh l_normalstate2_G = _jmh_tryInit_f_normalstate2_G(control);
    
    
    
    control.preSetup();
    
    if (!l_blackhole1_1.readyIteration) { l_blackhole1_1.clearSinks(); l_blackhole1_1.readyIteration = true; }
    
    // warmup
    control.announceWarmupReady();
    // Warmup here is the same untimed loop; no samples are taken during it.
    while (control.warmupShouldWait) {
      l_log4j1asyncappenderbenchmark0_0.latency(l_normalstate2_G);
    }
    
    // measurement
    int targetSamples = (int) (control.getDuration(TimeUnit.MILLISECONDS) * 20); // at most 20 timestamps per ms
    // One buffer per iteration; every timed call adds one duration to it.
    SampleBuffer buffer = new SampleBuffer();
    // targetSamples is the sample count after which the loop thins its sampling. For example, a
    // 1,000 ms iteration gives 20,000.
    latency_SampleTime_measurementLoop(control, buffer, targetSamples, l_normalstate2_G, l_log4j1asyncappenderbenchmark0_0, l_blackhole1_1);
    
    // end
    control.announceWarmdownReady();
    try {
      while (control.warmdownShouldWait) {
        l_log4j1asyncappenderbenchmark0_0.latency(l_normalstate2_G);
      }
      control.preTearDown();
    } catch (InterruptedException ie) {
      control.preTearDownForce();
    }
    
    if (l_blackhole1_1.readyIteration) { l_blackhole1_1.readyIteration = false; }
    
    // Forcefully tear down the trial infrastructure so that the state can be not shared among the trials
    if (control.isLastIteration()) {
      
      while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(l_normalstate2_G, 0, 1)) {
        if (Thread.interrupted()) throw new InterruptedException();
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
        if (Thread.interrupted()) throw new InterruptedException();
      }
      try {
        if (l_normalstate2_G.readyTrial) {
          l_normalstate2_G.down();
          l_normalstate2_G.readyTrial = false;
        }
      } finally {
        NormalState_1_jmh.tearTrialMutexUpdater.set(l_normalstate2_G, 0);
      }
      
      synchronized (this.getClass()) { f_normalstate2_G = null; }
      
      f_log4j1asyncappenderbenchmark0_0 = null;
      
      f_blackhole1_1 = null;
    }
    
    Collection<Result> results = new ArrayList<>();
    TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
    // Reports the collected durations in tu; unlike the other modes, no operation count is passed.
    results.add(new SampleTimeResult(ResultRole.PRIMARY, "latency", buffer, tu));
    return results;
  }
  
  /**
   * Decides per call, with a cheap pseudo-random step, whether to time that call, so clock reads
   * happen only on sampled calls.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public void latency_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples, NormalState_1_jmh l_normalstate2_G, Log4j1AsyncAppenderBenchmark_1_jmh l_log4j1asyncappenderbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
    long realTime = 0;
    // Seeds from the low 32 bits of the clock so each run picks a different set of calls to
    // sample.
    int rnd = (int) System.nanoTime();
    // Starting from the mask left by earlier iterations on this instance keeps sampling from
    // restarting at full density.
    int rndMask = startRndMask;
    long time = 0;
    // Counts samples taken since the last thinning step.
    int currentStride = 0;
    
    do {
      // Linear congruential step, with int overflow wrapping modulo 2^32. The increment is odd and
      // the multiplier minus 1 is a multiple of 4, so the low k bits of rnd run through all 2^k
      // values before repeating; in particular the lowest bit alternates on every step.
      rnd = (rnd * 1664525 + 1013904223);
      // A call is timed when the bits under rndMask are all zero. Mask 0 times every call, mask 1
      // every second call, mask 3 one call in four, and mask 2^k-1 one call in 2^k.
      boolean sample = (rnd & rndMask) == 0;
      if (sample) {
        // The clock is read only for sampled calls, so unsampled calls carry no timing cost.
        time = System.nanoTime();
      }
      
      l_log4j1asyncappenderbenchmark0_0.latency(l_normalstate2_G);
      
      if (sample) {
        // Stores the elapsed nanoseconds of this single call.
        buffer.add(System.nanoTime() - time);
        // The post-increment compares the old count, so thinning happens on the sample that finds
        // the count already above targetSamples; with targetSamples 20,000 that is sample 20,002.
        // Then buffer.half() is called, the count restarts and the mask gains one bit.
        if (currentStride++ > targetSamples) {
          buffer.half();
          currentStride = 0;
          // The mask goes 0, 1, 3, 7, 15 and so on, so each thinning step halves the share of
          // calls that are timed.
          rndMask = (rndMask << 1) + 1;
        }
      }
    } while(!control.isDone);
    
    // Persists the mask on the instance. Math.max keeps it from shrinking, so later iterations
    // start at the sparsest rate reached so far.
    startRndMask = Math.max(startRndMask, rndMask);
  }
  
  /**
   * Times one batch of control.batchSize latency calls as a single shot. No warmup or warmdown
   * loop runs, and the result carries only the batch's elapsed time. Setup, sink clearing and
   * last-iteration teardown match the other modes, but an interrupt in preTearDown is not caught
   * here.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public Collection<? extends Result> latency_SingleShotTime(InfraControl control, ThreadControl threadControl) throws Throwable {
    if (threadControl.subgroup != 0) {
      throw new IllegalStateException("Harness failed to distribute threads among groups properly");
    }
    
    
    BlackHole_1_jmh l_blackhole1_1 = _jmh_tryInit_f_blackhole1_1(control);
    Log4j1AsyncAppenderBenchmark_1_jmh l_log4j1asyncappenderbenchmark0_0 = _jmh_tryInit_f_log4j1asyncappenderbenchmark0_0(control);
    NormalState_1_jmh l_normalstate2_G = _jmh_tryInit_f_normalstate2_G(control);
    
    
    control.preSetup();
    if (!l_blackhole1_1.readyIteration) { l_blackhole1_1.clearSinks(); l_blackhole1_1.readyIteration = true; }
    
    // measurement
    RawResults res = new RawResults(1);
    // The stub times the whole batch with one pair of clock reads.
    latency_SingleShotTime_measurementStub(control, res, l_normalstate2_G, l_log4j1asyncappenderbenchmark0_0, l_blackhole1_1);
    
    // Called directly, without the warmdown wait used by the looping modes.
    control.preTearDown();
    
    if (l_blackhole1_1.readyIteration) { l_blackhole1_1.readyIteration = false; }
    
    // Forcefully tear down the trial infrastructure so that the state can be not shared among the trials
    if (control.isLastIteration()) {
      
      // Same single down() under the tearTrialMutex spin lock as the other modes.
      while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(l_normalstate2_G, 0, 1)) {
        if (Thread.interrupted()) throw new InterruptedException();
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
        if (Thread.interrupted()) throw new InterruptedException();
      }
      try {
        if (l_normalstate2_G.readyTrial) {
          l_normalstate2_G.down();
          l_normalstate2_G.readyTrial = false;
        }
      } finally {
        NormalState_1_jmh.tearTrialMutexUpdater.set(l_normalstate2_G, 0);
      }
      
      synchronized (this.getClass()) { f_normalstate2_G = null; }
      
      f_log4j1asyncappenderbenchmark0_0 = null;
      
      f_blackhole1_1 = null;
    }
    
    Collection<Result> results = new ArrayList<>();
    TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
    // Only the batch time is reported; the number of calls is not passed to the result.
    results.add(new SingleShotResult(ResultRole.PRIMARY, "latency", res.getTime(), tu));
    return results;
  }
  
  /**
   * Runs exactly batchSize calls between two nanoTime reads. A batch size of 0 or less makes no
   * call and measures an empty interval.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public void latency_SingleShotTime_measurementStub(InfraControl control, RawResults result, NormalState_1_jmh l_normalstate2_G, Log4j1AsyncAppenderBenchmark_1_jmh l_log4j1asyncappenderbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
    long realTime = 0;
    result.startTime = System.nanoTime();
    
    // batchSize is copied into a local once, so a change to control.batchSize during the batch
    // does not alter the count.
    for (int b = 0, batchSize = control.batchSize; b < batchSize; b++) {
      // control.volatileSpoiler is read before every call. When it is true the method returns at
      // once, before stopTime and realTime are written.
      if (control.volatileSpoiler) return;
      
      l_log4j1asyncappenderbenchmark0_0.latency(l_normalstate2_G);
    }
    
    result.stopTime = System.nanoTime();
    result.realTime = realTime;
  }
  
  
  
  /**
   * Returns the NormalState shared by every instance, creating it on first use and running up()
   * once per trial. Both checks happen under the class monitor, so when several threads arrive
   * together only the first constructs and sets it up; the others wait and then see readyTrial
   * true.
   */
  NormalState_1_jmh _jmh_tryInit_f_normalstate2_G(InfraControl control) throws Throwable {
    synchronized (this.getClass()) {
      if (f_normalstate2_G == null) {
        f_normalstate2_G = new NormalState_1_jmh();
      }
      // The flag, not the null check, decides whether up() runs. An object whose readyTrial was
      // cleared by teardown but that is still in the field is set up again.
      if (!f_normalstate2_G.readyTrial) {
        f_normalstate2_G.up();
        
        // Set only after up() returns, so if up() throws, the flag stays false and the next caller
        // retries setup.
        f_normalstate2_G.readyTrial = true;
      }
    }
    // Read again after leaving the lock; because the field is volatile, the value assigned inside
    // the lock is visible here.
    return f_normalstate2_G;
  }
  
  
  static final class BlackHole_1_jmh extends BlackHole_1_jmh_B3 {}
  /**
   * First link of a three-class chain around BlackHole: B1 adds 256 unused booleans, B2 adds the
   * lock words and ready flags, and B3 adds 256 more. HotSpot lays out a superclass's fields
   * before its subclass's, so the B2 fields sit between the two pads, apart from BlackHole's own
   * fields and from memory after the object.
   */
  static class BlackHole_1_jmh_B1 extends BlackHole {
    private boolean pad1_0, pad1_0_1, pad1_0_2, pad1_0_3, pad1_0_4, pad1_0_5, pad1_0_6, pad1_0_7, pad1_0_8, pad1_0_9, pad1_0_10, pad1_0_11, pad1_0_12, pad1_0_13, pad1_0_14, pad1_0_15;
    private boolean pad1_1, pad1_1_1, pad1_1_2, pad1_1_3, pad1_1_4, pad1_1_5, pad1_1_6, pad1_1_7, pad1_1_8, pad1_1_9, pad1_1_10, pad1_1_11, pad1_1_12, pad1_1_13, pad1_1_14, pad1_1_15;
    private boolean pad1_2, pad1_2_1, pad1_2_2, pad1_2_3, pad1_2_4, pad1_2_5, pad1_2_6, pad1_2_7, pad1_2_8, pad1_2_9, pad1_2_10, pad1_2_11, pad1_2_12, pad1_2_13, pad1_2_14, pad1_2_15;
    private boolean pad1_3, pad1_3_1, pad1_3_2, pad1_3_3, pad1_3_4, pad1_3_5, pad1_3_6, pad1_3_7, pad1_3_8, pad1_3_9, pad1_3_10, pad1_3_11, pad1_3_12, pad1_3_13, pad1_3_14, pad1_3_15;
    private boolean pad1_4, pad1_4_1, pad1_4_2, pad1_4_3, pad1_4_4, pad1_4_5, pad1_4_6, pad1_4_7, pad1_4_8, pad1_4_9, pad1_4_10, pad1_4_11, pad1_4_12, pad1_4_13, pad1_4_14, pad1_4_15;
    private boolean pad1_5, pad1_5_1, pad1_5_2, pad1_5_3, pad1_5_4, pad1_5_5, pad1_5_6, pad1_5_7, pad1_5_8, pad1_5_9, pad1_5_10, pad1_5_11, pad1_5_12, pad1_5_13, pad1_5_14, pad1_5_15;
    private boolean pad1_6, pad1_6_1, pad1_6_2, pad1_6_3, pad1_6_4, pad1_6_5, pad1_6_6, pad1_6_7, pad1_6_8, pad1_6_9, pad1_6_10, pad1_6_11, pad1_6_12, pad1_6_13, pad1_6_14, pad1_6_15;
    private boolean pad1_7, pad1_7_1, pad1_7_2, pad1_7_3, pad1_7_4, pad1_7_5, pad1_7_6, pad1_7_7, pad1_7_8, pad1_7_9, pad1_7_10, pad1_7_11, pad1_7_12, pad1_7_13, pad1_7_14, pad1_7_15;
    private boolean pad1_8, pad1_8_1, pad1_8_2, pad1_8_3, pad1_8_4, pad1_8_5, pad1_8_6, pad1_8_7, pad1_8_8, pad1_8_9, pad1_8_10, pad1_8_11, pad1_8_12, pad1_8_13, pad1_8_14, pad1_8_15;
    private boolean pad1_9, pad1_9_1, pad1_9_2, pad1_9_3, pad1_9_4, pad1_9_5, pad1_9_6, pad1_9_7, pad1_9_8, pad1_9_9, pad1_9_10, pad1_9_11, pad1_9_12, pad1_9_13, pad1_9_14, pad1_9_15;
    private boolean pad1_10, pad1_10_1, pad1_10_2, pad1_10_3, pad1_10_4, pad1_10_5, pad1_10_6, pad1_10_7, pad1_10_8, pad1_10_9, pad1_10_10, pad1_10_11, pad1_10_12, pad1_10_13, pad1_10_14, pad1_10_15;
    private boolean pad1_11, pad1_11_1, pad1_11_2, pad1_11_3, pad1_11_4, pad1_11_5, pad1_11_6, pad1_11_7, pad1_11_8, pad1_11_9, pad1_11_10, pad1_11_11, pad1_11_12, pad1_11_13, pad1_11_14, pad1_11_15;
    private boolean pad1_12, pad1_12_1, pad1_12_2, pad1_12_3, pad1_12_4, pad1_12_5, pad1_12_6, pad1_12_7, pad1_12_8, pad1_12_9, pad1_12_10, pad1_12_11, pad1_12_12, pad1_12_13, pad1_12_14, pad1_12_15;
    private boolean pad1_13, pad1_13_1, pad1_13_2, pad1_13_3, pad1_13_4, pad1_13_5, pad1_13_6, pad1_13_7, pad1_13_8, pad1_13_9, pad1_13_10, pad1_13_11, pad1_13_12, pad1_13_13, pad1_13_14, pad1_13_15;
    private boolean pad1_14, pad1_14_1, pad1_14_2, pad1_14_3, pad1_14_4, pad1_14_5, pad1_14_6, pad1_14_7, pad1_14_8, pad1_14_9, pad1_14_10, pad1_14_11, pad1_14_12, pad1_14_13, pad1_14_14, pad1_14_15;
    private boolean pad1_15, pad1_15_1, pad1_15_2, pad1_15_3, pad1_15_4, pad1_15_5, pad1_15_6, pad1_15_7, pad1_15_8, pad1_15_9, pad1_15_10, pad1_15_11, pad1_15_12, pad1_15_13, pad1_15_14, pad1_15_15;
  }
  static class BlackHole_1_jmh_B2 extends BlackHole_1_jmh_B1 {
    /**
     * Paired volatile ints used as lock words through the static updaters below, 0 meaning free
     * and 1 held, as the teardown code does with tearTrialMutex. AtomicIntegerFieldUpdater
     * requires each of them to be a volatile int field.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * The updaters are bound to BlackHole_1_jmh_B2.class, where the fields are declared, and work
     * on instances of any subclass such as BlackHole_1_jmh.
     */
    public final static AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupTrialMutex");
    public final static AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearTrialMutex");
    
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public final static AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupIterationMutex");
    public final static AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearIterationMutex");
    
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public final static AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupInvocationMutex");
    public final static AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearInvocationMutex");
    
    
    /**
     * Plain flags, unlike NormalState's volatile ones; the black hole is held per instance, and
     * these flags are set only by the mode methods of that instance.
     */
    public boolean readyTrial;
    public boolean readyIteration;
    public boolean readyInvocation;
  }
  /**
   * Trailing pad that separates the B2 fields from whatever memory follows the object.
   */
  static class BlackHole_1_jmh_B3 extends BlackHole_1_jmh_B2 {
    private boolean pad3_0, pad3_0_1, pad3_0_2, pad3_0_3, pad3_0_4, pad3_0_5, pad3_0_6, pad3_0_7, pad3_0_8, pad3_0_9, pad3_0_10, pad3_0_11, pad3_0_12, pad3_0_13, pad3_0_14, pad3_0_15;
    private boolean pad3_1, pad3_1_1, pad3_1_2, pad3_1_3, pad3_1_4, pad3_1_5, pad3_1_6, pad3_1_7, pad3_1_8, pad3_1_9, pad3_1_10, pad3_1_11, pad3_1_12, pad3_1_13, pad3_1_14, pad3_1_15;
    private boolean pad3_2, pad3_2_1, pad3_2_2, pad3_2_3, pad3_2_4, pad3_2_5, pad3_2_6, pad3_2_7, pad3_2_8, pad3_2_9, pad3_2_10, pad3_2_11, pad3_2_12, pad3_2_13, pad3_2_14, pad3_2_15;
    private boolean pad3_3, pad3_3_1, pad3_3_2, pad3_3_3, pad3_3_4, pad3_3_5, pad3_3_6, pad3_3_7, pad3_3_8, pad3_3_9, pad3_3_10, pad3_3_11, pad3_3_12, pad3_3_13, pad3_3_14, pad3_3_15;
    private boolean pad3_4, pad3_4_1, pad3_4_2, pad3_4_3, pad3_4_4, pad3_4_5, pad3_4_6, pad3_4_7, pad3_4_8, pad3_4_9, pad3_4_10, pad3_4_11, pad3_4_12, pad3_4_13, pad3_4_14, pad3_4_15;
    private boolean pad3_5, pad3_5_1, pad3_5_2, pad3_5_3, pad3_5_4, pad3_5_5, pad3_5_6, pad3_5_7, pad3_5_8, pad3_5_9, pad3_5_10, pad3_5_11, pad3_5_12, pad3_5_13, pad3_5_14, pad3_5_15;
    private boolean pad3_6, pad3_6_1, pad3_6_2, pad3_6_3, pad3_6_4, pad3_6_5, pad3_6_6, pad3_6_7, pad3_6_8, pad3_6_9, pad3_6_10, pad3_6_11, pad3_6_12, pad3_6_13, pad3_6_14, pad3_6_15;
    private boolean pad3_7, pad3_7_1, pad3_7_2, pad3_7_3, pad3_7_4, pad3_7_5, pad3_7_6, pad3_7_7, pad3_7_8, pad3_7_9, pad3_7_10, pad3_7_11, pad3_7_12, pad3_7_13, pad3_7_14, pad3_7_15;
    private boolean pad3_8, pad3_8_1, pad3_8_2, pad3_8_3, pad3_8_4, pad3_8_5, pad3_8_6, pad3_8_7, pad3_8_8, pad3_8_9, pad3_8_10, pad3_8_11, pad3_8_12, pad3_8_13, pad3_8_14, pad3_8_15;
    private boolean pad3_9, pad3_9_1, pad3_9_2, pad3_9_3, pad3_9_4, pad3_9_5, pad3_9_6, pad3_9_7, pad3_9_8, pad3_9_9, pad3_9_10, pad3_9_11, pad3_9_12, pad3_9_13, pad3_9_14, pad3_9_15;
    private boolean pad3_10, pad3_10_1, pad3_10_2, pad3_10_3, pad3_10_4, pad3_10_5, pad3_10_6, pad3_10_7, pad3_10_8, pad3_10_9, pad3_10_10, pad3_10_11, pad3_10_12, pad3_10_13, pad3_10_14, pad3_10_15;
    private boolean pad3_11, pad3_11_1, pad3_11_2, pad3_11_3, pad3_11_4, pad3_11_5, pad3_11_6, pad3_11_7, pad3_11_8, pad3_11_9, pad3_11_10, pad3_11_11, pad3_11_12, pad3_11_13, pad3_11_14, pad3_11_15;
    private boolean pad3_12, pad3_12_1, pad3_12_2, pad3_12_3, pad3_12_4, pad3_12_5, pad3_12_6, pad3_12_7, pad3_12_8, pad3_12_9, pad3_12_10, pad3_12_11, pad3_12_12, pad3_12_13, pad3_12_14, pad3_12_15;
    private boolean pad3_13, pad3_13_1, pad3_13_2, pad3_13_3, pad3_13_4, pad3_13_5, pad3_13_6, pad3_13_7, pad3_13_8, pad3_13_9, pad3_13_10, pad3_13_11, pad3_13_12, pad3_13_13, pad3_13_14, pad3_13_15;
    private boolean pad3_14, pad3_14_1, pad3_14_2, pad3_14_3, pad3_14_4, pad3_14_5, pad3_14_6, pad3_14_7, pad3_14_8, pad3_14_9, pad3_14_10, pad3_14_11, pad3_14_12, pad3_14_13, pad3_14_14, pad3_14_15;
    private boolean pad3_15, pad3_15_1, pad3_15_2, pad3_15_3, pad3_15_4, pad3_15_5, pad3_15_6, pad3_15_7, pad3_15_8, pad3_15_9, pad3_15_10, pad3_15_11, pad3_15_12, pad3_15_13, pad3_15_14, pad3_15_15;
  }
  /**
   * Lazily creates this instance's black hole without locking, since the field is per instance.
   * readyTrial is set directly; no setup method is run for it.
   */
  BlackHole_1_jmh _jmh_tryInit_f_blackhole1_1(InfraControl control) throws Throwable {
    if (this.f_blackhole1_1 == null) {
      BlackHole_1_jmh val = new BlackHole_1_jmh();
      val.readyTrial = true;
      this.f_blackhole1_1 = val;
    }
    return this.f_blackhole1_1;
  }
  
  static final class Log4j1AsyncAppenderBenchmark_1_jmh extends Log4j1AsyncAppenderBenchmark_1_jmh_B3 {}
  /**
   * Same padded three-class chain as the black hole, wrapping Log4j1AsyncAppenderBenchmark so its
   * latency method can be called while the B2 bookkeeping fields stay apart from the benchmark's
   * own fields.
   */
  static class Log4j1AsyncAppenderBenchmark_1_jmh_B1 extends Log4j1AsyncAppenderBenchmark {
    private boolean pad1_0, pad1_0_1, pad1_0_2, pad1_0_3, pad1_0_4, pad1_0_5, pad1_0_6, pad1_0_7, pad1_0_8, pad1_0_9, pad1_0_10, pad1_0_11, pad1_0_12, pad1_0_13, pad1_0_14, pad1_0_15;
    private boolean pad1_1, pad1_1_1, pad1_1_2, pad1_1_3, pad1_1_4, pad1_1_5, pad1_1_6, pad1_1_7, pad1_1_8, pad1_1_9, pad1_1_10, pad1_1_11, pad1_1_12, pad1_1_13, pad1_1_14, pad1_1_15;
    private boolean pad1_2, pad1_2_1, pad1_2_2, pad1_2_3, pad1_2_4, pad1_2_5, pad1_2_6, pad1_2_7, pad1_2_8, pad1_2_9, pad1_2_10, pad1_2_11, pad1_2_12, pad1_2_13, pad1_2_14, pad1_2_15;
    private boolean pad1_3, pad1_3_1, pad1_3_2, pad1_3_3, pad1_3_4, pad1_3_5, pad1_3_6, pad1_3_7, pad1_3_8, pad1_3_9, pad1_3_10, pad1_3_11, pad1_3_12, pad1_3_13, pad1_3_14, pad1_3_15;
    private boolean pad1_4, pad1_4_1, pad1_4_2, pad1_4_3, pad1_4_4, pad1_4_5, pad1_4_6, pad1_4_7, pad1_4_8, pad1_4_9, pad1_4_10, pad1_4_11, pad1_4_12, pad1_4_13, pad1_4_14, pad1_4_15;
    private boolean pad1_5, pad1_5_1, pad1_5_2, pad1_5_3, pad1_5_4, pad1_5_5, pad1_5_6, pad1_5_7, pad1_5_8, pad1_5_9, pad1_5_10, pad1_5_11, pad1_5_12, pad1_5_13, pad1_5_14, pad1_5_15;
    private boolean pad1_6, pad1_6_1, pad1_6_2, pad1_6_3, pad1_6_4, pad1_6_5, pad1_6_6, pad1_6_7, pad1_6_8, pad1_6_9, pad1_6_10, pad1_6_11, pad1_6_12, pad1_6_13, pad1_6_14, pad1_6_15;
    private boolean pad1_7, pad1_7_1, pad1_7_2, pad1_7_3, pad1_7_4, pad1_7_5, pad1_7_6, pad1_7_7, pad1_7_8, pad1_7_9, pad1_7_10, pad1_7_11, pad1_7_12, pad1_7_13, pad1_7_14, pad1_7_15;
    private boolean pad1_8, pad1_8_1, pad1_8_2, pad1_8_3, pad1_8_4, pad1_8_5, pad1_8_6, pad1_8_7, pad1_8_8, pad1_8_9, pad1_8_10, pad1_8_11, pad1_8_12, pad1_8_13, pad1_8_14, pad1_8_15;
    private boolean pad1_9, pad1_9_1, pad1_9_2, pad1_9_3, pad1_9_4, pad1_9_5, pad1_9_6, pad1_9_7, pad1_9_8, pad1_9_9, pad1_9_10, pad1_9_11, pad1_9_12, pad1_9_13, pad1_9_14, pad1_9_15;
    private boolean pad1_10, pad1_10_1, pad1_10_2, pad1_10_3, pad1_10_4, pad1_10_5, pad1_10_6, pad1_10_7, pad1_10_8, pad1_10_9, pad1_10_10, pad1_10_11, pad1_10_12, pad1_10_13, pad1_10_14, pad1_10_15;
    private boolean pad1_11, pad1_11_1, pad1_11_2, pad1_11_3, pad1_11_4, pad1_11_5, pad1_11_6, pad1_11_7, pad1_11_8, pad1_11_9, pad1_11_10, pad1_11_11, pad1_11_12, pad1_11_13, pad1_11_14, pad1_11_15;
    private boolean pad1_12, pad1_12_1, pad1_12_2, pad1_12_3, pad1_12_4, pad1_12_5, pad1_12_6, pad1_12_7, pad1_12_8, pad1_12_9, pad1_12_10, pad1_12_11, pad1_12_12, pad1_12_13, pad1_12_14, pad1_12_15;
    private boolean pad1_13, pad1_13_1, pad1_13_2, pad1_13_3, pad1_13_4, pad1_13_5, pad1_13_6, pad1_13_7, pad1_13_8, pad1_13_9, pad1_13_10, pad1_13_11, pad1_13_12, pad1_13_13, pad1_13_14, pad1_13_15;
    private boolean pad1_14, pad1_14_1, pad1_14_2, pad1_14_3, pad1_14_4, pad1_14_5, pad1_14_6, pad1_14_7, pad1_14_8, pad1_14_9, pad1_14_10, pad1_14_11, pad1_14_12, pad1_14_13, pad1_14_14, pad1_14_15;
    private boolean pad1_15, pad1_15_1, pad1_15_2, pad1_15_3, pad1_15_4, pad1_15_5, pad1_15_6, pad1_15_7, pad1_15_8, pad1_15_9, pad1_15_10, pad1_15_11, pad1_15_12, pad1_15_13, pad1_15_14, pad1_15_15;
  }
  static class Log4j1AsyncAppenderBenchmark_1_jmh_B2 extends Log4j1AsyncAppenderBenchmark_1_jmh_B1 {
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    public final static AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "setupTrialMutex");
    public final static AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "tearTrialMutex");
    
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public final static AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "setupIterationMutex");
    public final static AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "tearIterationMutex");
    
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public final static AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "setupInvocationMutex");
    public final static AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "tearInvocationMutex");
    
    
    /**
     * Non-volatile, like the black hole's flags, because this object is also held per instance.
     */
    public boolean readyTrial;
    public boolean readyIteration;
    public boolean readyInvocation;
  }
  static class Log4j1AsyncAppenderBenchmark_1_jmh_B3 extends Log4j1AsyncAppenderBenchmark_1_jmh_B2 {
    private boolean pad3_0, pad3_0_1, pad3_0_2, pad3_0_3, pad3_0_4, pad3_0_5, pad3_0_6, pad3_0_7, pad3_0_8, pad3_0_9, pad3_0_10, pad3_0_11, pad3_0_12, pad3_0_13, pad3_0_14, pad3_0_15;
    private boolean pad3_1, pad3_1_1, pad3_1_2, pad3_1_3, pad3_1_4, pad3_1_5, pad3_1_6, pad3_1_7, pad3_1_8, pad3_1_9, pad3_1_10, pad3_1_11, pad3_1_12, pad3_1_13, pad3_1_14, pad3_1_15;
    private boolean pad3_2, pad3_2_1, pad3_2_2, pad3_2_3, pad3_2_4, pad3_2_5, pad3_2_6, pad3_2_7, pad3_2_8, pad3_2_9, pad3_2_10, pad3_2_11, pad3_2_12, pad3_2_13, pad3_2_14, pad3_2_15;
    private boolean pad3_3, pad3_3_1, pad3_3_2, pad3_3_3, pad3_3_4, pad3_3_5, pad3_3_6, pad3_3_7, pad3_3_8, pad3_3_9, pad3_3_10, pad3_3_11, pad3_3_12, pad3_3_13, pad3_3_14, pad3_3_15;
    private boolean pad3_4, pad3_4_1, pad3_4_2, pad3_4_3, pad3_4_4, pad3_4_5, pad3_4_6, pad3_4_7, pad3_4_8, pad3_4_9, pad3_4_10, pad3_4_11, pad3_4_12, pad3_4_13, pad3_4_14, pad3_4_15;
    private boolean pad3_5, pad3_5_1, pad3_5_2, pad3_5_3, pad3_5_4, pad3_5_5, pad3_5_6, pad3_5_7, pad3_5_8, pad3_5_9, pad3_5_10, pad3_5_11, pad3_5_12, pad3_5_13, pad3_5_14, pad3_5_15;
    private boolean pad3_6, pad3_6_1, pad3_6_2, pad3_6_3, pad3_6_4, pad3_6_5, pad3_6_6, pad3_6_7, pad3_6_8, pad3_6_9, pad3_6_10, pad3_6_11, pad3_6_12, pad3_6_13, pad3_6_14, pad3_6_15;
    private boolean pad3_7, pad3_7_1, pad3_7_2, pad3_7_3, pad3_7_4, pad3_7_5, pad3_7_6, pad3_7_7, pad3_7_8, pad3_7_9, pad3_7_10, pad3_7_11, pad3_7_12, pad3_7_13, pad3_7_14, pad3_7_15;
    private boolean pad3_8, pad3_8_1, pad3_8_2, pad3_8_3, pad3_8_4, pad3_8_5, pad3_8_6, pad3_8_7, pad3_8_8, pad3_8_9, pad3_8_10, pad3_8_11, pad3_8_12, pad3_8_13, pad3_8_14, pad3_8_15;
    private boolean pad3_9, pad3_9_1, pad3_9_2, pad3_9_3, pad3_9_4, pad3_9_5, pad3_9_6, pad3_9_7, pad3_9_8, pad3_9_9, pad3_9_10, pad3_9_11, pad3_9_12, pad3_9_13, pad3_9_14, pad3_9_15;
    private boolean pad3_10, pad3_10_1, pad3_10_2, pad3_10_3, pad3_10_4, pad3_10_5, pad3_10_6, pad3_10_7, pad3_10_8, pad3_10_9, pad3_10_10, pad3_10_11, pad3_10_12, pad3_10_13, pad3_10_14, pad3_10_15;
    private boolean pad3_11, pad3_11_1, pad3_11_2, pad3_11_3, pad3_11_4, pad3_11_5, pad3_11_6, pad3_11_7, pad3_11_8, pad3_11_9, pad3_11_10, pad3_11_11, pad3_11_12, pad3_11_13, pad3_11_14, pad3_11_15;
    private boolean pad3_12, pad3_12_1, pad3_12_2, pad3_12_3, pad3_12_4, pad3_12_5, pad3_12_6, pad3_12_7, pad3_12_8, pad3_12_9, pad3_12_10, pad3_12_11, pad3_12_12, pad3_12_13, pad3_12_14, pad3_12_15;
    private boolean pad3_13, pad3_13_1, pad3_13_2, pad3_13_3, pad3_13_4, pad3_13_5, pad3_13_6, pad3_13_7, pad3_13_8, pad3_13_9, pad3_13_10, pad3_13_11, pad3_13_12, pad3_13_13, pad3_13_14, pad3_13_15;
    private boolean pad3_14, pad3_14_1, pad3_14_2, pad3_14_3, pad3_14_4, pad3_14_5, pad3_14_6, pad3_14_7, pad3_14_8, pad3_14_9, pad3_14_10, pad3_14_11, pad3_14_12, pad3_14_13, pad3_14_14, pad3_14_15;
    private boolean pad3_15, pad3_15_1, pad3_15_2, pad3_15_3, pad3_15_4, pad3_15_5, pad3_15_6, pad3_15_7, pad3_15_8, pad3_15_9, pad3_15_10, pad3_15_11, pad3_15_12, pad3_15_13, pad3_15_14, pad3_15_15;
  }
  /**
   * Lazily creates this instance's benchmark object with its no-argument constructor and marks it
   * trial-ready. No setup method is run on it here, and no lock is taken.
   */
  Log4j1AsyncAppenderBenchmark_1_jmh _jmh_tryInit_f_log4j1asyncappenderbenchmark0_0(InfraControl control) throws Throwable {
    if (this.f_log4j1asyncappenderbenchmark0_0 == null) {
      Log4j1AsyncAppenderBenchmark_1_jmh val = new Log4j1AsyncAppenderBenchmark_1_jmh();
      val.readyTrial = true;
      this.f_log4j1asyncappenderbenchmark0_0 = val;
    }
    return this.f_log4j1asyncappenderbenchmark0_0;
  }
  
  static final class NormalState_1_jmh extends NormalState_1_jmh_B3 {}
  /**
   * The NormalState wrapper follows the same padded chain; its single instance is the one shared
   * through the static field.
   */
  static class NormalState_1_jmh_B1 extends Log4j1AsyncAppenderBenchmark.NormalState {
    private boolean pad1_0, pad1_0_1, pad1_0_2, pad1_0_3, pad1_0_4, pad1_0_5, pad1_0_6, pad1_0_7, pad1_0_8, pad1_0_9, pad1_0_10, pad1_0_11, pad1_0_12, pad1_0_13, pad1_0_14, pad1_0_15;
    private boolean pad1_1, pad1_1_1, pad1_1_2, pad1_1_3, pad1_1_4, pad1_1_5, pad1_1_6, pad1_1_7, pad1_1_8, pad1_1_9, pad1_1_10, pad1_1_11, pad1_1_12, pad1_1_13, pad1_1_14, pad1_1_15;
    private boolean pad1_2, pad1_2_1, pad1_2_2, pad1_2_3, pad1_2_4, pad1_2_5, pad1_2_6, pad1_2_7, pad1_2_8, pad1_2_9, pad1_2_10, pad1_2_11, pad1_2_12, pad1_2_13, pad1_2_14, pad1_2_15;
    private boolean pad1_3, pad1_3_1, pad1_3_2, pad1_3_3, pad1_3_4, pad1_3_5, pad1_3_6, pad1_3_7, pad1_3_8, pad1_3_9, pad1_3_10, pad1_3_11, pad1_3_12, pad1_3_13, pad1_3_14, pad1_3_15;
    private boolean pad1_4, pad1_4_1, pad1_4_2, pad1_4_3, pad1_4_4, pad1_4_5, pad1_4_6, pad1_4_7, pad1_4_8, pad1_4_9, pad1_4_10, pad1_4_11, pad1_4_12, pad1_4_13, pad1_4_14, pad1_4_15;
    private boolean pad1_5, pad1_5_1, pad1_5_2, pad1_5_3, pad1_5_4, pad1_5_5, pad1_5_6, pad1_5_7, pad1_5_8, pad1_5_9, pad1_5_10, pad1_5_11, pad1_5_12, pad1_5_13, pad1_5_14, pad1_5_15;
    private boolean pad1_6, pad1_6_1, pad1_6_2, pad1_6_3, pad1_6_4, pad1_6_5, pad1_6_6, pad1_6_7, pad1_6_8, pad1_6_9, pad1_6_10, pad1_6_11, pad1_6_12, pad1_6_13, pad1_6_14, pad1_6_15;
    private boolean pad1_7, pad1_7_1, pad1_7_2, pad1_7_3, pad1_7_4, pad1_7_5, pad1_7_6, pad1_7_7, pad1_7_8, pad1_7_9, pad1_7_10, pad1_7_11, pad1_7_12, pad1_7_13, pad1_7_14, pad1_7_15;
    private boolean pad1_8, pad1_8_1, pad1_8_2, pad1_8_3, pad1_8_4, pad1_8_5, pad1_8_6, pad1_8_7, pad1_8_8, pad1_8_9, pad1_8_10, pad1_8_11, pad1_8_12, pad1_8_13, pad1_8_14, pad1_8_15;
    private boolean pad1_9, pad1_9_1, pad1_9_2, pad1_9_3, pad1_9_4, pad1_9_5, pad1_9_6, pad1_9_7, pad1_9_8, pad1_9_9, pad1_9_10, pad1_9_11, pad1_9_12, pad1_9_13, pad1_9_14, pad1_9_15;
    private boolean pad1_10, pad1_10_1, pad1_10_2, pad1_10_3, pad1_10_4, pad1_10_5, pad1_10_6, pad1_10_7, pad1_10_8, pad1_10_9, pad1_10_10, pad1_10_11, pad1_10_12, pad1_10_13, pad1_10_14, pad1_10_15;
    private boolean pad1_11, pad1_11_1, pad1_11_2, pad1_11_3, pad1_11_4, pad1_11_5, pad1_11_6, pad1_11_7, pad1_11_8, pad1_11_9, pad1_11_10, pad1_11_11, pad1_11_12, pad1_11_13, pad1_11_14, pad1_11_15;
    private boolean pad1_12, pad1_12_1, pad1_12_2, pad1_12_3, pad1_12_4, pad1_12_5, pad1_12_6, pad1_12_7, pad1_12_8, pad1_12_9, pad1_12_10, pad1_12_11, pad1_12_12, pad1_12_13, pad1_12_14, pad1_12_15;
    private boolean pad1_13, pad1_13_1, pad1_13_2, pad1_13_3, pad1_13_4, pad1_13_5, pad1_13_6, pad1_13_7, pad1_13_8, pad1_13_9, pad1_13_10, pad1_13_11, pad1_13_12, pad1_13_13, pad1_13_14, pad1_13_15;
    private boolean pad1_14, pad1_14_1, pad1_14_2, pad1_14_3, pad1_14_4, pad1_14_5, pad1_14_6, pad1_14_7, pad1_14_8, pad1_14_9, pad1_14_10, pad1_14_11, pad1_14_12, pad1_14_13, pad1_14_14, pad1_14_15;
    private boolean pad1_15, pad1_15_1, pad1_15_2, pad1_15_3, pad1_15_4, pad1_15_5, pad1_15_6, pad1_15_7, pad1_15_8, pad1_15_9, pad1_15_10, pad1_15_11, pad1_15_12, pad1_15_13, pad1_15_14, pad1_15_15;
  }
  static class NormalState_1_jmh_B2 extends NormalState_1_jmh_B1 {
    /**
     * tearTrialMutex is the lock word that every mode's last-iteration teardown spins on.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * Declared static in B2 but reached in the mode methods as
     * NormalState_1_jmh.tearTrialMutexUpdater; static members are inherited, so both names refer
     * to the same updater.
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
     * Volatile here, unlike in the other two chains. readyTrial is written under the class monitor
     * during setup and under the tearTrialMutex spin lock during teardown, two different locks,
     * and volatility makes each write visible to the other side.
     */
    public volatile boolean readyTrial;
    public volatile boolean readyIteration;
    public volatile boolean readyInvocation;
  }
  /**
   * Trailing 256-boolean pad after the shared state's lock words and flags.
   */
  static class NormalState_1_jmh_B3 extends NormalState_1_jmh_B2 {
    private boolean pad3_0, pad3_0_1, pad3_0_2, pad3_0_3, pad3_0_4, pad3_0_5, pad3_0_6, pad3_0_7, pad3_0_8, pad3_0_9, pad3_0_10, pad3_0_11, pad3_0_12, pad3_0_13, pad3_0_14, pad3_0_15;
    private boolean pad3_1, pad3_1_1, pad3_1_2, pad3_1_3, pad3_1_4, pad3_1_5, pad3_1_6, pad3_1_7, pad3_1_8, pad3_1_9, pad3_1_10, pad3_1_11, pad3_1_12, pad3_1_13, pad3_1_14, pad3_1_15;
    private boolean pad3_2, pad3_2_1, pad3_2_2, pad3_2_3, pad3_2_4, pad3_2_5, pad3_2_6, pad3_2_7, pad3_2_8, pad3_2_9, pad3_2_10, pad3_2_11, pad3_2_12, pad3_2_13, pad3_2_14, pad3_2_15;
    private boolean pad3_3, pad3_3_1, pad3_3_2, pad3_3_3, pad3_3_4, pad3_3_5, pad3_3_6, pad3_3_7, pad3_3_8, pad3_3_9, pad3_3_10, pad3_3_11, pad3_3_12, pad3_3_13, pad3_3_14, pad3_3_15;
    private boolean pad3_4, pad3_4_1, pad3_4_2, pad3_4_3, pad3_4_4, pad3_4_5, pad3_4_6, pad3_4_7, pad3_4_8, pad3_4_9, pad3_4_10, pad3_4_11, pad3_4_12, pad3_4_13, pad3_4_14, pad3_4_15;
    private boolean pad3_5, pad3_5_1, pad3_5_2, pad3_5_3, pad3_5_4, pad3_5_5, pad3_5_6, pad3_5_7, pad3_5_8, pad3_5_9, pad3_5_10, pad3_5_11, pad3_5_12, pad3_5_13, pad3_5_14, pad3_5_15;
    private boolean pad3_6, pad3_6_1, pad3_6_2, pad3_6_3, pad3_6_4, pad3_6_5, pad3_6_6, pad3_6_7, pad3_6_8, pad3_6_9, pad3_6_10, pad3_6_11, pad3_6_12, pad3_6_13, pad3_6_14, pad3_6_15;
    private boolean pad3_7, pad3_7_1, pad3_7_2, pad3_7_3, pad3_7_4, pad3_7_5, pad3_7_6, pad3_7_7, pad3_7_8, pad3_7_9, pad3_7_10, pad3_7_11, pad3_7_12, pad3_7_13, pad3_7_14, pad3_7_15;
    private boolean pad3_8, pad3_8_1, pad3_8_2, pad3_8_3, pad3_8_4, pad3_8_5, pad3_8_6, pad3_8_7, pad3_8_8, pad3_8_9, pad3_8_10, pad3_8_11, pad3_8_12, pad3_8_13, pad3_8_14, pad3_8_15;
    private boolean pad3_9, pad3_9_1, pad3_9_2, pad3_9_3, pad3_9_4, pad3_9_5, pad3_9_6, pad3_9_7, pad3_9_8, pad3_9_9, pad3_9_10, pad3_9_11, pad3_9_12, pad3_9_13, pad3_9_14, pad3_9_15;
    private boolean pad3_10, pad3_10_1, pad3_10_2, pad3_10_3, pad3_10_4, pad3_10_5, pad3_10_6, pad3_10_7, pad3_10_8, pad3_10_9, pad3_10_10, pad3_10_11, pad3_10_12, pad3_10_13, pad3_10_14, pad3_10_15;
    private boolean pad3_11, pad3_11_1, pad3_11_2, pad3_11_3, pad3_11_4, pad3_11_5, pad3_11_6, pad3_11_7, pad3_11_8, pad3_11_9, pad3_11_10, pad3_11_11, pad3_11_12, pad3_11_13, pad3_11_14, pad3_11_15;
    private boolean pad3_12, pad3_12_1, pad3_12_2, pad3_12_3, pad3_12_4, pad3_12_5, pad3_12_6, pad3_12_7, pad3_12_8, pad3_12_9, pad3_12_10, pad3_12_11, pad3_12_12, pad3_12_13, pad3_12_14, pad3_12_15;
    private boolean pad3_13, pad3_13_1, pad3_13_2, pad3_13_3, pad3_13_4, pad3_13_5, pad3_13_6, pad3_13_7, pad3_13_8, pad3_13_9, pad3_13_10, pad3_13_11, pad3_13_12, pad3_13_13, pad3_13_14, pad3_13_15;
    private boolean pad3_14, pad3_14_1, pad3_14_2, pad3_14_3, pad3_14_4, pad3_14_5, pad3_14_6, pad3_14_7, pad3_14_8, pad3_14_9, pad3_14_10, pad3_14_11, pad3_14_12, pad3_14_13, pad3_14_14, pad3_14_15;
    private boolean pad3_15, pad3_15_1, pad3_15_2, pad3_15_3, pad3_15_4, pad3_15_5, pad3_15_6, pad3_15_7, pad3_15_8, pad3_15_9, pad3_15_10, pad3_15_11, pad3_15_12, pad3_15_13, pad3_15_14, pad3_15_15;
  }
  
}
