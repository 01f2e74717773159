/*
 * Runs the latencyBaseline method of Log4j2AsyncAppenderBenchmark under four JMH timing modes:
 * throughput, average time, sampled time and single shot. Each mode's entry method fetches a
 * per-instance blackhole and benchmark object and a NormalState shared through a static field. It
 * resets the blackhole for the iteration, spins through warmup where the mode has one, and passes
 * the objects to a separate measuring method. It then spins through warmdown and returns a
 * one-element Result collection. On the last iteration the shared state is torn down under a CAS
 * spin lock and every cached reference is nulled, so the next trial builds fresh objects.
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
 * The fields blackHole, benchmark and startRndMask keep their values across calls on the same
 * instance, while sharedState is static and seen by every instance. Each public entry method
 * serves only thread subgroup 0; any other subgroup falls straight through to the
 * IllegalStateException at the end of the method.
 */
public final class Log4j2AsyncAppenderBenchmark_latencyBaseline {

  // padding against false sharing
  private boolean p0, p0_1, p0_2, p0_3, p0_4, p0_5, p0_6, p0_7, p0_8, p0_9, p0_10, p0_11, p0_12, p0_13, p0_14, p0_15;
  /**
   * The sixteen rows of sixteen booleans make 256 fields; they hold no data, and no code in this
   * class reads or writes them.
   */
  private boolean p1, p1_1, p1_2, p1_3, p1_4, p1_5, p1_6, p1_7, p1_8, p1_9, p1_10, p1_11, p1_12, p1_13, p1_14, p1_15;
  private boolean p2, p2_1, p2_2, p2_3, p2_4, p2_5, p2_6, p2_7, p2_8, p2_9, p2_10, p2_11, p2_12, p2_13, p2_14, p2_15;
  private boolean p3, p3_1, p3_2, p3_3, p3_4, p3_5, p3_6, p3_7, p3_8, p3_9, p3_10, p3_11, p3_12, p3_13, p3_14, p3_15;
  private boolean p4, p4_1, p4_2, p4_3, p4_4, p4_5, p4_6, p4_7, p4_8, p4_9, p4_10, p4_11, p4_12, p4_13, p4_14, p4_15;
  private boolean p5, p5_1, p5_2, p5_3, p5_4, p5_5, p5_6, p5_7, p5_8, p5_9, p5_10, p5_11, p5_12, p5_13, p5_14, p5_15;
  private boolean p6, p6_1, p6_2, p6_3, p6_4, p6_5, p6_6, p6_7, p6_8, p6_9, p6_10, p6_11, p6_12, p6_13, p6_14, p6_15;
  private boolean p7, p7_1, p7_2, p7_3, p7_4, p7_5, p7_6, p7_7, p7_8, p7_9, p7_10, p7_11, p7_12, p7_13, p7_14, p7_15;
  private boolean p8, p8_1, p8_2, p8_3, p8_4, p8_5, p8_6, p8_7, p8_8, p8_9, p8_10, p8_11, p8_12, p8_13, p8_14, p8_15;
  private boolean p9, p9_1, p9_2, p9_3, p9_4, p9_5, p9_6, p9_7, p9_8, p9_9, p9_10, p9_11, p9_12, p9_13, p9_14, p9_15;
  private boolean p10, p10_1, p10_2, p10_3, p10_4, p10_5, p10_6, p10_7, p10_8, p10_9, p10_10, p10_11, p10_12, p10_13, p10_14, p10_15;
  private boolean p11, p11_1, p11_2, p11_3, p11_4, p11_5, p11_6, p11_7, p11_8, p11_9, p11_10, p11_11, p11_12, p11_13, p11_14, p11_15;
  private boolean p12, p12_1, p12_2, p12_3, p12_4, p12_5, p12_6, p12_7, p12_8, p12_9, p12_10, p12_11, p12_12, p12_13, p12_14, p12_15;
  private boolean p13, p13_1, p13_2, p13_3, p13_4, p13_5, p13_6, p13_7, p13_8, p13_9, p13_10, p13_11, p13_12, p13_13, p13_14, p13_15;
  private boolean p14, p14_1, p14_2, p14_3, p14_4, p14_5, p14_6, p14_7, p14_8, p14_9, p14_10, p14_11, p14_12, p14_13, p14_14, p14_15;
  private boolean p15, p15_1, p15_2, p15_3, p15_4, p15_5, p15_6, p15_7, p15_8, p15_9, p15_10, p15_11, p15_12, p15_13, p15_14, p15_15;

  /**
   * Builds a ThroughputResult from the call count and elapsed time that
   * latencyBaseline_Throughput_measurementLoop records. Calls made during warmup and warmdown
   * still run the benchmark, but they never reach the RawResults and so are never counted.
   */
  public Collection<? extends Result> latencyBaseline_Throughput(InfraControl control, ThreadControl threadControl) throws Throwable {
    // The subgroup check wraps the whole method body, so a thread from the wrong subgroup creates
    // no objects and touches no shared state before the exception.
    if (threadControl.subgroup == 0) {
      // The blackhole and benchmark come from per-instance fields and are created without locking.
      // The NormalState comes from the static sharedState under a class lock, and up() runs on it
      // when it is not yet readyTrial. All three are fetched before preSetup is called.
      BlackHole_1_jmh   l_blackhole1_1    = _jmh_tryInit_f_blackhole1_1   (control);
      Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0 = _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0(control);
      NormalState_1_jmh   l_normalstate2_G    = _jmh_tryInit_f_normalstate2_G   (control);

      // preSetup runs before the sink reset. The readyIteration flag makes clearSinks run once per
      // iteration, and the flag is cleared again after warmdown so the next call clears the sinks
      // afresh.
      control.preSetup();
      if (!l_blackhole1_1.readyIteration) {
        l_blackhole1_1.clearSinks();
        l_blackhole1_1.readyIteration = true;
      }

      // After announcing readiness, this thread keeps calling the benchmark for as long as control
      // holds warmupShouldWait true. Each return value goes to the blackhole, and none of these
      // calls reaches the result.
      control.announceWarmupReady();
      while (control.warmupShouldWait) {
        l_blackhole1_1.consume(l_log4j2asyncappenderbenchmark0_0.latencyBaseline(l_normalstate2_G));
      }

      // The measuring loop writes startTime, stopTime, realTime and operations into this
      // RawResults, and getOperations and getTime read them back when the result is built.
      RawResults              l_result2_2                 = new RawResults(1);

      // The timed loop sits in its own method marked DONT_INLINE, so its compiled body stays apart
      // from this setup and teardown code.
      latencyBaseline_Throughput_measurementLoop(control, l_result2_2, l_normalstate2_G, l_log4j2asyncappenderbenchmark0_0, l_blackhole1_1);

      // announce to master we are coming down
      control.announceWarmdownReady();
      // Warmdown mirrors warmup: calls continue until warmdownShouldWait turns false, then
      // preTearDown runs. If an InterruptedException leaves either the loop or preTearDown,
      // preTearDownForce runs instead and the method goes on to the iteration teardown.
      try {
        while (control.warmdownShouldWait) {
          l_blackhole1_1.consume(l_log4j2asyncappenderbenchmark0_0.latencyBaseline(l_normalstate2_G));
        }
        // Master told us to shutdown. Try to preTearDown cleanly.
        control.preTearDown();
      } catch (InterruptedException ie) {
        control.preTearDownForce();
      }

      // With readyIteration back to false, the check near the top of the next call clears the
      // sinks again.
      if (l_blackhole1_1.readyIteration) {
        l_blackhole1_1.readyIteration = false;
      }

      // Trial teardown runs only when control reports the last iteration. Earlier iterations keep
      // the shared state as up() left it, along with the cached benchmark and blackhole.
      if (control.isLastIteration()) {
        // Spins until this thread swaps tearTrialMutex from 0 to 1. After each failed attempt it
        // tests and clears the interrupt flag, and throws InterruptedException if the flag was
        // set, so interrupting the thread ends a stuck wait.
        while (!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(l_normalstate2_G, 0, 1)) {
          if (Thread.interrupted()) {
            throw new InterruptedException();
          }
        }
        try {
          // readyTrial decides whether down() still has to run. Because it is set to false while
          // the mutex is held, any thread that takes the lock afterwards finds it false and skips
          // down().
          if (l_normalstate2_G.readyTrial) {
            l_normalstate2_G.down();
            l_normalstate2_G.readyTrial = false;
          }
        } finally {
          // The release sits in finally, so the mutex returns to 0 even when down() throws.
          // Otherwise other threads would spin on the CAS without end.
          NormalState_1_jmh.tearTrialMutexUpdater.set(l_normalstate2_G, 0);
        }
        // The same lock and readyTrial check run a second time. Since the first pass already
        // cleared readyTrial, this pass calls down() only if some thread set readyTrial to true
        // again in between.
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
        // reset to null, let GC cleaning up
        synchronized (this.getClass()) {
          sharedState = null;
        }
        // Nulling the per-instance references makes both unlocked tryInit helpers build a new
        // benchmark and blackhole on the next call.
        benchmark = null;
        blackHole = null;
      }

      Collection<Result> results = new ArrayList<Result>();

      // When control carries no timeUnit, the result is reported in nanoseconds.
      TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
      // The benchmark name, the operation count and the elapsed time from the RawResults form the
      // single primary result.
      results.add(new ThroughputResult(ResultRole.PRIMARY, "latencyBaseline", l_result2_2.getOperations(), l_result2_2.getTime(), tu));

      return results;
    }
    // Reached by any subgroup other than 0, because this benchmark defines work for one subgroup
    // only.
    throw new IllegalStateException("Harness failed to distribute threads among groups properly");
  }

    /**
     * Counts benchmark calls between two System.nanoTime readings and stores them in result. The
     * do-while makes at least one call even when isDone is already true, so operations is never 0.
     * For example, if isDone turns true during the 1000th call, operations is 1000 and the timed
     * span covers all 1000 calls plus the final isDone reads. realTime is written as 0.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyBaseline_Throughput_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh l_normalstate2_G, Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
        // The count is kept in a local and stored into result once at the end, so each pass of the
        // loop only adds one to a register-held value.
        long operations = 0;
        long realTime = 0;
        // The start stamp is taken right before the first call, so the span holds only loop passes
        // and none of the setup above.
        result.startTime = System.nanoTime();
        
        do {
          l_blackhole1_1.consume(l_log4j2asyncappenderbenchmark0_0.latencyBaseline(l_normalstate2_G));
          operations++;
        } while(!control.isDone);
        // The stop stamp follows the final isDone read, so the last call is inside the span.
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        result.operations = operations;
    }
  /**
   * Follows the same steps as the throughput entry: subgroup check, state fetch, sink reset,
   * warmup, measuring loop, warmdown and last-iteration teardown. The one difference is that the
   * count and time are wrapped in an AverageTimeResult.
   */
  public Collection<? extends Result> latencyBaseline_AverageTime(InfraControl control, ThreadControl threadControl) throws Throwable {
    if (threadControl.subgroup == 0) {
      // Same fetch order as the throughput entry, so the shared NormalState has had up() run
      // before preSetup.
      BlackHole_1_jmh   l_blackhole1_1    = _jmh_tryInit_f_blackhole1_1   (control);
      Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0 = _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0(control);
      NormalState_1_jmh   l_normalstate2_G    = _jmh_tryInit_f_normalstate2_G   (control);

      control.preSetup();
      if (!l_blackhole1_1.readyIteration) {
        l_blackhole1_1.clearSinks();
        l_blackhole1_1.readyIteration = true;
      }

      // Warmup calls feed the blackhole only; the RawResults is created after this loop ends.
      control.announceWarmupReady();
      while (control.warmupShouldWait) {
        l_blackhole1_1.consume(l_log4j2asyncappenderbenchmark0_0.latencyBaseline(l_normalstate2_G));
      }

      RawResults              l_result2_2                 = new RawResults(1);

      // This loop body matches the throughput loop; only the Result type built from it differs.
      latencyBaseline_AverageTime_measurementLoop(control, l_result2_2, l_normalstate2_G, l_log4j2asyncappenderbenchmark0_0, l_blackhole1_1);

      // announce to master we are coming down
      control.announceWarmdownReady();
      // If interrupted here, preTearDownForce replaces preTearDown and the iteration and trial
      // teardown still run.
      try {
        while (control.warmdownShouldWait) {
          l_blackhole1_1.consume(l_log4j2asyncappenderbenchmark0_0.latencyBaseline(l_normalstate2_G));
        }
        // Master told us to shutdown. Try to preTearDown cleanly.
        control.preTearDown();
      } catch (InterruptedException ie) {
        control.preTearDownForce();
      }

      if (l_blackhole1_1.readyIteration) {
        l_blackhole1_1.readyIteration = false;
      }

      // The trial teardown block is the same as in the throughput entry, including the two guarded
      // passes over down().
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
        // reset to null, let GC cleaning up
        synchronized (this.getClass()) {
          sharedState = null;
        }
        benchmark = null;
        blackHole = null;
      }

      Collection<Result> results = new ArrayList<Result>();

      TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
      // JMH reports an AverageTimeResult as time per operation. For example, 500 calls over
      // 1,000,000 ns come out as 2000 ns per operation.
      results.add(new AverageTimeResult(ResultRole.PRIMARY, "latencyBaseline", l_result2_2.getOperations(), l_result2_2.getTime(), tu));

      return results;
    }
    // Any subgroup other than 0 ends here without touching state.
    throw new IllegalStateException("Harness failed to distribute threads among groups properly");
  }

    /**
     * Counts calls exactly as the throughput loop does: a do-while with at least one call, a
     * nanoTime stamp on each side, and realTime written as 0.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyBaseline_AverageTime_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh l_normalstate2_G, Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
        long operations = 0;
        long realTime = 0;
        result.startTime = System.nanoTime();
        
        do {
          l_blackhole1_1.consume(l_log4j2asyncappenderbenchmark0_0.latencyBaseline(l_normalstate2_G));
          operations++;
        } while(!control.isDone);
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
        result.operations = operations;
    }
  /**
   * Builds a SampleTimeResult from a buffer of individual call durations instead of a call count.
   * Setup, warmup, warmdown and last-iteration teardown follow the same order as the other timed
   * modes.
   */
  public Collection<? extends Result> latencyBaseline_SampleTime(InfraControl control, ThreadControl threadControl) throws Throwable {
    if (threadControl.subgroup == 0) {
      BlackHole_1_jmh   l_blackhole1_1    = _jmh_tryInit_f_blackhole1_1   (control);
      Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0 = _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0(control);
      NormalState_1_jmh   l_normalstate2_G    = _jmh_tryInit_f_normalstate2_G   (control);

      control.preSetup();
      if (!l_blackhole1_1.readyIteration) {
        l_blackhole1_1.clearSinks();
        l_blackhole1_1.readyIteration = true;
      }

      // As in the other modes, warmup calls are never timed; sampling starts only inside the
      // measuring loop.
      control.announceWarmupReady();
      while (control.warmupShouldWait) {
        l_blackhole1_1.consume(l_log4j2asyncappenderbenchmark0_0.latencyBaseline(l_normalstate2_G));
      }

      // Allows 20 samples per millisecond of iteration duration. For example, a 1000 ms iteration
      // gives 20000. The measuring loop halves its buffer and sampling rate whenever more than
      // that many samples have piled up since the last halving.
      int targetSamples = (int) (control.getDuration(TimeUnit.MILLISECONDS) * 20);
      // Holds one nanosecond duration per sampled call.
      SampleBuffer              l_result2_1                 = new SampleBuffer();

      latencyBaseline_SampleTime_measurementLoop(control, l_result2_1, targetSamples, l_normalstate2_G, l_log4j2asyncappenderbenchmark0_0, l_blackhole1_1);

      // announce to master we are coming down
      control.announceWarmdownReady();
      // Warmdown calls are not sampled; the buffer is already filled and is not passed in here.
      try {
        while (control.warmdownShouldWait) {
          l_blackhole1_1.consume(l_log4j2asyncappenderbenchmark0_0.latencyBaseline(l_normalstate2_G));
        }
        // Master told us to shutdown. Try to preTearDown cleanly.
        control.preTearDown();
      } catch (InterruptedException ie) {
        control.preTearDownForce();
      }

      if (l_blackhole1_1.readyIteration) {
        l_blackhole1_1.readyIteration = false;
      }

      // Trial teardown matches the other modes. The SampleBuffer stays local, so nulling the
      // shared references does not affect the result built below.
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
        // reset to null, let GC cleaning up
        synchronized (this.getClass()) {
          sharedState = null;
        }
        benchmark = null;
        blackHole = null;
      }

      Collection<Result> results = new ArrayList<Result>();

      TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
      // The whole buffer is handed to SampleTimeResult, with no operation count or total time.
      results.add(new SampleTimeResult(ResultRole.PRIMARY, "latencyBaseline", l_result2_1, tu));

      return results;
    }
    throw new IllegalStateException("Harness failed to distribute threads among groups properly");
  }

    /**
     * Times a pseudo-random subset of calls and adds each duration to buffer. A call is timed when
     * rnd ANDed with rndMask is zero. Whenever more than targetSamples samples have been taken
     * since the last widening, the buffer is halved and the mask gains a bit, so later calls are
     * timed about half as often. The widest mask reached is kept in startRndMask for the next
     * iteration on this instance.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyBaseline_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples, NormalState_1_jmh l_normalstate2_G, Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
        long  realTime = 0;
        // The seed is the low 32 bits of nanoTime, so separate iterations start at different
        // points in the sequence.
        int   rnd     = (int)System.nanoTime();
        // startRndMask begins at 0. Since rnd & 0 is always 0, the first iteration on an instance
        // times every call until the first widening.
        int   rndMask = startRndMask;
        long time  = 0;
        int  currentStride = 0;
        do {
          // A linear congruential step; int overflow wraps modulo 2^32, which gives a new
          // pseudo-random value per call with one multiply and one add.
          rnd = (rnd * 1664525 + 1013904223);
          // The mask sets the share of calls timed. With mask 0 every call is taken, with 1 about
          // half, with 3 about a quarter, and with 7 about an eighth.
          boolean take = (rnd & rndMask) == 0;
          if (take) {
            // nanoTime is read only for sampled calls, so untimed calls pay nothing extra besides
            // the random step and the mask test.
            time = System.nanoTime();
          }
          
          l_blackhole1_1.consume(l_log4j2asyncappenderbenchmark0_0.latencyBaseline(l_normalstate2_G));
          
          if (take) {
            long e = System.nanoTime();
            // Each sample spans the benchmark call, the blackhole consume and the cost of the two
            // nanoTime reads.
            buffer.add(e - time);
            // The post-increment compares the old count. With targetSamples 20000, the sample that
            // finds currentStride at 20001 triggers the widening, and that is the 20002nd sample
            // since the last reset.
            if (currentStride++ > targetSamples) {
              buffer.half();
              currentStride = 0;
              // Shifting left and adding one turns the mask 0 into 1, 3, 7, 15 and so on, each
              // step adding one low bit that must be zero.
              rndMask = (rndMask << 1) + 1;
            }
          }
        } while(!control.isDone);
        // Also store calculated value in instance field.
        startRndMask = Math.max(startRndMask, rndMask);
    }
  /**
   * Times one batch of calls with no warmup or warmdown loops, and returns a SingleShotResult
   * holding only the elapsed time. Setup and trial teardown follow the same pattern as the timed
   * modes.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public Collection<? extends Result> latencyBaseline_SingleShotTime(InfraControl control, ThreadControl threadControl) throws Throwable {
    if (threadControl.subgroup == 0) {
      BlackHole_1_jmh   l_blackhole1_1    = _jmh_tryInit_f_blackhole1_1   (control);
      Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0 = _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0(control);
      NormalState_1_jmh   l_normalstate2_G    = _jmh_tryInit_f_normalstate2_G   (control);

      control.preSetup();
      if (!l_blackhole1_1.readyIteration) {
        l_blackhole1_1.clearSinks();
        l_blackhole1_1.readyIteration = true;
      }

      // The stub fills startTime and stopTime in this RawResults; it never sets an operation
      // count.
      RawResults                  l_result2_0                 = new RawResults(1);

      latencyBaseline_SingleShotTime_measurementStub(control, l_result2_0, l_normalstate2_G, l_log4j2asyncappenderbenchmark0_0, l_blackhole1_1);

      // preTearDown is called outside any try here, so an InterruptedException from it leaves
      // through the throws clause and skips the iteration and trial teardown below.
      control.preTearDown();

      if (l_blackhole1_1.readyIteration) {
        l_blackhole1_1.readyIteration = false;
      }

      // On the last iteration the shared state goes through the same locked down() passes and the
      // references are nulled, as in the other modes.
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
        // reset to null, let GC cleaning up
        synchronized (this.getClass()) {
          sharedState = null;
        }
        benchmark = null;
        blackHole = null;
      }

      Collection<Result> results = new ArrayList<Result>();

      TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
      // Only getTime is passed on; the batch size is not part of the result.
      results.add(new SingleShotResult(ResultRole.PRIMARY, "latencyBaseline", l_result2_0.getTime(), tu));

      return results;
    }
    throw new IllegalStateException("Harness failed to distribute threads among groups properly");
  }

    /**
     * Times control.batchSize benchmark calls between two nanoTime stamps. A batchSize of 0 or
     * less makes no calls, so the span covers only the loop check. volatileSpoiler is read before
     * every call, and when it is true the method returns at once, without writing stopTime or
     * realTime.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void latencyBaseline_SingleShotTime_measurementStub(InfraControl control, RawResults result, NormalState_1_jmh l_normalstate2_G, Log4j2AsyncAppenderBenchmark_1_jmh l_log4j2asyncappenderbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
        long  realTime = 0;
        result.startTime = System.nanoTime();
        
        // batchSize is read into a local once, so the loop bound stays fixed during the batch.
        int batchSize = control.batchSize;
        for (int b = 0; b < batchSize; b++) {
          if (control.volatileSpoiler) return;
          l_blackhole1_1.consume(l_log4j2asyncappenderbenchmark0_0.latencyBaseline(l_normalstate2_G));
          
        }
        result.stopTime = System.nanoTime();
        result.realTime = realTime;
    }


// ************************************ "Infrastructure" code goes down there ************************************

  NormalState_1_jmh _jmh_tryInit_f_normalstate2_G(InfraControl control) throws Throwable {
    // The lock on the class object makes all instances take turns here, and it also orders this
    // method against the nulling in last-iteration teardown. readyTrial is set only after up()
    // returns, so if up() throws the flag stays false and the next caller runs up() again on the
    // same object.
    synchronized (this.getClass()) {
      if (sharedState == null) sharedState = new NormalState_1_jmh();
      if (!sharedState.readyTrial) {
        // Perform init on target instance
        sharedState.up();
        sharedState.readyTrial = true;
      }
    }
    return sharedState;
  }

  BlackHole_1_jmh _jmh_tryInit_f_blackhole1_1(InfraControl control) throws Throwable {
    // No lock is taken because the field belongs to this instance. Once created, the blackhole is
    // reused until last-iteration teardown nulls it.
    BlackHole_1_jmh val = blackHole;
    if (val == null) {
      // readyTrial is set at once; no setup method is called on the blackhole.
      val = new BlackHole_1_jmh();
      val.readyTrial = true;
      blackHole = val;
    }
    return val;
  }

  Log4j2AsyncAppenderBenchmark_1_jmh _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0(InfraControl control) throws Throwable {
    // Same lazy pattern as the blackhole. No setup method is called on the benchmark object here,
    // and it lives until last-iteration teardown nulls the field.
    Log4j2AsyncAppenderBenchmark_1_jmh val = benchmark;
    if (val == null) {
      val = new Log4j2AsyncAppenderBenchmark_1_jmh();
      val.readyTrial = true;
      benchmark = val;
    }
    return val;
  }



  /**
   * Starts at the int default 0, so the first SampleTime iteration on an instance times every
   * call. Only the sampling loop raises it, and it never falls.
   */
  int startRndMask;

  /**
   * Lazily set by _jmh_tryInit_f_blackhole1_1 and nulled on the last iteration of any mode.
   */
  BlackHole_1_jmh                   blackHole;
  /**
   * Lazily set by _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0 and nulled together with
   * blackHole.
   */
  Log4j2AsyncAppenderBenchmark_1_jmh  benchmark;
  /**
   * A single NormalState for all instances of this class. Every write to it in this class happens
   * inside synchronized (this.getClass()), and volatile makes the return in the init helper see
   * the latest write.
   */
  static volatile NormalState_1_jmh sharedState;

  /**
   * Adds 256 padding booleans after the mutex and ready fields declared in NormalState_1_jmh_B2.
   */
  static class NormalState_1_jmh_B3 extends org.apache.logging.log4j.perf.jmh.generated.Log4j2AsyncAppenderBenchmark_latencyBaseline.NormalState_1_jmh_B2 {
    private boolean padB3_0, padB3_0_1, padB3_0_2, padB3_0_3, padB3_0_4, padB3_0_5, padB3_0_6, padB3_0_7, padB3_0_8, padB3_0_9, padB3_0_10, padB3_0_11, padB3_0_12, padB3_0_13, padB3_0_14, padB3_0_15;
    private boolean padB3_1, padB3_1_1, padB3_1_2, padB3_1_3, padB3_1_4, padB3_1_5, padB3_1_6, padB3_1_7, padB3_1_8, padB3_1_9, padB3_1_10, padB3_1_11, padB3_1_12, padB3_1_13, padB3_1_14, padB3_1_15;
    private boolean padB3_2, padB3_2_1, padB3_2_2, padB3_2_3, padB3_2_4, padB3_2_5, padB3_2_6, padB3_2_7, padB3_2_8, padB3_2_9, padB3_2_10, padB3_2_11, padB3_2_12, padB3_2_13, padB3_2_14, padB3_2_15;
    private boolean padB3_3, padB3_3_1, padB3_3_2, padB3_3_3, padB3_3_4, padB3_3_5, padB3_3_6, padB3_3_7, padB3_3_8, padB3_3_9, padB3_3_10, padB3_3_11, padB3_3_12, padB3_3_13, padB3_3_14, padB3_3_15;
    private boolean padB3_4, padB3_4_1, padB3_4_2, padB3_4_3, padB3_4_4, padB3_4_5, padB3_4_6, padB3_4_7, padB3_4_8, padB3_4_9, padB3_4_10, padB3_4_11, padB3_4_12, padB3_4_13, padB3_4_14, padB3_4_15;
    private boolean padB3_5, padB3_5_1, padB3_5_2, padB3_5_3, padB3_5_4, padB3_5_5, padB3_5_6, padB3_5_7, padB3_5_8, padB3_5_9, padB3_5_10, padB3_5_11, padB3_5_12, padB3_5_13, padB3_5_14, padB3_5_15;
    private boolean padB3_6, padB3_6_1, padB3_6_2, padB3_6_3, padB3_6_4, padB3_6_5, padB3_6_6, padB3_6_7, padB3_6_8, padB3_6_9, padB3_6_10, padB3_6_11, padB3_6_12, padB3_6_13, padB3_6_14, padB3_6_15;
    private boolean padB3_7, padB3_7_1, padB3_7_2, padB3_7_3, padB3_7_4, padB3_7_5, padB3_7_6, padB3_7_7, padB3_7_8, padB3_7_9, padB3_7_10, padB3_7_11, padB3_7_12, padB3_7_13, padB3_7_14, padB3_7_15;
    private boolean padB3_8, padB3_8_1, padB3_8_2, padB3_8_3, padB3_8_4, padB3_8_5, padB3_8_6, padB3_8_7, padB3_8_8, padB3_8_9, padB3_8_10, padB3_8_11, padB3_8_12, padB3_8_13, padB3_8_14, padB3_8_15;
    private boolean padB3_9, padB3_9_1, padB3_9_2, padB3_9_3, padB3_9_4, padB3_9_5, padB3_9_6, padB3_9_7, padB3_9_8, padB3_9_9, padB3_9_10, padB3_9_11, padB3_9_12, padB3_9_13, padB3_9_14, padB3_9_15;
    private boolean padB3_10, padB3_10_1, padB3_10_2, padB3_10_3, padB3_10_4, padB3_10_5, padB3_10_6, padB3_10_7, padB3_10_8, padB3_10_9, padB3_10_10, padB3_10_11, padB3_10_12, padB3_10_13, padB3_10_14, padB3_10_15;
    private boolean padB3_11, padB3_11_1, padB3_11_2, padB3_11_3, padB3_11_4, padB3_11_5, padB3_11_6, padB3_11_7, padB3_11_8, padB3_11_9, padB3_11_10, padB3_11_11, padB3_11_12, padB3_11_13, padB3_11_14, padB3_11_15;
    private boolean padB3_12, padB3_12_1, padB3_12_2, padB3_12_3, padB3_12_4, padB3_12_5, padB3_12_6, padB3_12_7, padB3_12_8, padB3_12_9, padB3_12_10, padB3_12_11, padB3_12_12, padB3_12_13, padB3_12_14, padB3_12_15;
    private boolean padB3_13, padB3_13_1, padB3_13_2, padB3_13_3, padB3_13_4, padB3_13_5, padB3_13_6, padB3_13_7, padB3_13_8, padB3_13_9, padB3_13_10, padB3_13_11, padB3_13_12, padB3_13_13, padB3_13_14, padB3_13_15;
    private boolean padB3_14, padB3_14_1, padB3_14_2, padB3_14_3, padB3_14_4, padB3_14_5, padB3_14_6, padB3_14_7, padB3_14_8, padB3_14_9, padB3_14_10, padB3_14_11, padB3_14_12, padB3_14_13, padB3_14_14, padB3_14_15;
    private boolean padB3_15, padB3_15_1, padB3_15_2, padB3_15_3, padB3_15_4, padB3_15_5, padB3_15_6, padB3_15_7, padB3_15_8, padB3_15_9, padB3_15_10, padB3_15_11, padB3_15_12, padB3_15_13, padB3_15_14, padB3_15_15;
  }

  /**
   * The concrete type stored in sharedState. It stacks padding, then mutexes and flags, then
   * padding again on top of the benchmark's NormalState.
   */
  static final class NormalState_1_jmh extends NormalState_1_jmh_B3 {
  }

  /**
   * Six volatile int mutexes, each paired with a static AtomicIntegerFieldUpdater so the field can
   * be compare-and-set without a wrapper object. tearTrialMutex serves as the spin lock around
   * down(), with 0 meaning free and 1 meaning held.
   */
  static class NormalState_1_jmh_B2 extends NormalState_1_jmh_B1 {
    public volatile int setupTrialMutex;   
    public volatile int tearTrialMutex;   
    public volatile int setupIterationMutex;   
    public volatile int tearIterationMutex;   
    public volatile int setupInvocationMutex;   
    public volatile int tearInvocationMutex;   
    /**
     * The updaters are static, so one per field exists for the whole class, and each call acts on
     * whichever instance is passed to it.
     */
    public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater;
    public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater;
    public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater;
    public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater;
    public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater;
    public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater;

    static {
      // newUpdater looks up each field by name through reflection and requires it to be a volatile
      // int. Renaming a field or dropping volatile makes class initialization fail.
      setupTrialMutexUpdater      = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupTrialMutex");
      tearTrialMutexUpdater       = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearTrialMutex");
      setupIterationMutexUpdater  = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupIterationMutex");
      tearIterationMutexUpdater   = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearIterationMutex");
      setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupInvocationMutex");
      tearInvocationMutexUpdater  = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearInvocationMutex");
    }

    /**
     * volatile so that a readyTrial change made under the teardown lock or the class lock is
     * visible to other threads reading it.
     */
    public volatile boolean readyTrial;
    public volatile boolean readyIteration;
    public volatile boolean readyInvocation;   
  }

  /**
   * Extends the benchmark's NormalState and places 256 padding booleans after its fields, ahead of
   * the mutexes added in B2.
   */
  static class NormalState_1_jmh_B1 extends Log4j2AsyncAppenderBenchmark.NormalState {
    private boolean padB1_0, padB1_0_1, padB1_0_2, padB1_0_3, padB1_0_4, padB1_0_5, padB1_0_6, padB1_0_7, padB1_0_8, padB1_0_9, padB1_0_10, padB1_0_11, padB1_0_12, padB1_0_13, padB1_0_14, padB1_0_15;
    private boolean padB1_1, padB1_1_1, padB1_1_2, padB1_1_3, padB1_1_4, padB1_1_5, padB1_1_6, padB1_1_7, padB1_1_8, padB1_1_9, padB1_1_10, padB1_1_11, padB1_1_12, padB1_1_13, padB1_1_14, padB1_1_15;
    private boolean padB1_2, padB1_2_1, padB1_2_2, padB1_2_3, padB1_2_4, padB1_2_5, padB1_2_6, padB1_2_7, padB1_2_8, padB1_2_9, padB1_2_10, padB1_2_11, padB1_2_12, padB1_2_13, padB1_2_14, padB1_2_15;
    private boolean padB1_3, padB1_3_1, padB1_3_2, padB1_3_3, padB1_3_4, padB1_3_5, padB1_3_6, padB1_3_7, padB1_3_8, padB1_3_9, padB1_3_10, padB1_3_11, padB1_3_12, padB1_3_13, padB1_3_14, padB1_3_15;
    private boolean padB1_4, padB1_4_1, padB1_4_2, padB1_4_3, padB1_4_4, padB1_4_5, padB1_4_6, padB1_4_7, padB1_4_8, padB1_4_9, padB1_4_10, padB1_4_11, padB1_4_12, padB1_4_13, padB1_4_14, padB1_4_15;
    private boolean padB1_5, padB1_5_1, padB1_5_2, padB1_5_3, padB1_5_4, padB1_5_5, padB1_5_6, padB1_5_7, padB1_5_8, padB1_5_9, padB1_5_10, padB1_5_11, padB1_5_12, padB1_5_13, padB1_5_14, padB1_5_15;
    private boolean padB1_6, padB1_6_1, padB1_6_2, padB1_6_3, padB1_6_4, padB1_6_5, padB1_6_6, padB1_6_7, padB1_6_8, padB1_6_9, padB1_6_10, padB1_6_11, padB1_6_12, padB1_6_13, padB1_6_14, padB1_6_15;
    private boolean padB1_7, padB1_7_1, padB1_7_2, padB1_7_3, padB1_7_4, padB1_7_5, padB1_7_6, padB1_7_7, padB1_7_8, padB1_7_9, padB1_7_10, padB1_7_11, padB1_7_12, padB1_7_13, padB1_7_14, padB1_7_15;
    private boolean padB1_8, padB1_8_1, padB1_8_2, padB1_8_3, padB1_8_4, padB1_8_5, padB1_8_6, padB1_8_7, padB1_8_8, padB1_8_9, padB1_8_10, padB1_8_11, padB1_8_12, padB1_8_13, padB1_8_14, padB1_8_15;
    private boolean padB1_9, padB1_9_1, padB1_9_2, padB1_9_3, padB1_9_4, padB1_9_5, padB1_9_6, padB1_9_7, padB1_9_8, padB1_9_9, padB1_9_10, padB1_9_11, padB1_9_12, padB1_9_13, padB1_9_14, padB1_9_15;
    private boolean padB1_10, padB1_10_1, padB1_10_2, padB1_10_3, padB1_10_4, padB1_10_5, padB1_10_6, padB1_10_7, padB1_10_8, padB1_10_9, padB1_10_10, padB1_10_11, padB1_10_12, padB1_10_13, padB1_10_14, padB1_10_15;
    private boolean padB1_11, padB1_11_1, padB1_11_2, padB1_11_3, padB1_11_4, padB1_11_5, padB1_11_6, padB1_11_7, padB1_11_8, padB1_11_9, padB1_11_10, padB1_11_11, padB1_11_12, padB1_11_13, padB1_11_14, padB1_11_15;
    private boolean padB1_12, padB1_12_1, padB1_12_2, padB1_12_3, padB1_12_4, padB1_12_5, padB1_12_6, padB1_12_7, padB1_12_8, padB1_12_9, padB1_12_10, padB1_12_11, padB1_12_12, padB1_12_13, padB1_12_14, padB1_12_15;
    private boolean padB1_13, padB1_13_1, padB1_13_2, padB1_13_3, padB1_13_4, padB1_13_5, padB1_13_6, padB1_13_7, padB1_13_8, padB1_13_9, padB1_13_10, padB1_13_11, padB1_13_12, padB1_13_13, padB1_13_14, padB1_13_15;
    private boolean padB1_14, padB1_14_1, padB1_14_2, padB1_14_3, padB1_14_4, padB1_14_5, padB1_14_6, padB1_14_7, padB1_14_8, padB1_14_9, padB1_14_10, padB1_14_11, padB1_14_12, padB1_14_13, padB1_14_14, padB1_14_15;
    private boolean padB1_15, padB1_15_1, padB1_15_2, padB1_15_3, padB1_15_4, padB1_15_5, padB1_15_6, padB1_15_7, padB1_15_8, padB1_15_9, padB1_15_10, padB1_15_11, padB1_15_12, padB1_15_13, padB1_15_14, padB1_15_15;
  }

  /**
   * Adds 256 padding booleans after the mutex and ready fields in BlackHole_1_jmh_B2.
   */
  static class BlackHole_1_jmh_B3 extends org.apache.logging.log4j.perf.jmh.generated.Log4j2AsyncAppenderBenchmark_latencyBaseline.BlackHole_1_jmh_B2 {
    private boolean padB3_0, padB3_0_1, padB3_0_2, padB3_0_3, padB3_0_4, padB3_0_5, padB3_0_6, padB3_0_7, padB3_0_8, padB3_0_9, padB3_0_10, padB3_0_11, padB3_0_12, padB3_0_13, padB3_0_14, padB3_0_15;
    private boolean padB3_1, padB3_1_1, padB3_1_2, padB3_1_3, padB3_1_4, padB3_1_5, padB3_1_6, padB3_1_7, padB3_1_8, padB3_1_9, padB3_1_10, padB3_1_11, padB3_1_12, padB3_1_13, padB3_1_14, padB3_1_15;
    private boolean padB3_2, padB3_2_1, padB3_2_2, padB3_2_3, padB3_2_4, padB3_2_5, padB3_2_6, padB3_2_7, padB3_2_8, padB3_2_9, padB3_2_10, padB3_2_11, padB3_2_12, padB3_2_13, padB3_2_14, padB3_2_15;
    private boolean padB3_3, padB3_3_1, padB3_3_2, padB3_3_3, padB3_3_4, padB3_3_5, padB3_3_6, padB3_3_7, padB3_3_8, padB3_3_9, padB3_3_10, padB3_3_11, padB3_3_12, padB3_3_13, padB3_3_14, padB3_3_15;
    private boolean padB3_4, padB3_4_1, padB3_4_2, padB3_4_3, padB3_4_4, padB3_4_5, padB3_4_6, padB3_4_7, padB3_4_8, padB3_4_9, padB3_4_10, padB3_4_11, padB3_4_12, padB3_4_13, padB3_4_14, padB3_4_15;
    private boolean padB3_5, padB3_5_1, padB3_5_2, padB3_5_3, padB3_5_4, padB3_5_5, padB3_5_6, padB3_5_7, padB3_5_8, padB3_5_9, padB3_5_10, padB3_5_11, padB3_5_12, padB3_5_13, padB3_5_14, padB3_5_15;
    private boolean padB3_6, padB3_6_1, padB3_6_2, padB3_6_3, padB3_6_4, padB3_6_5, padB3_6_6, padB3_6_7, padB3_6_8, padB3_6_9, padB3_6_10, padB3_6_11, padB3_6_12, padB3_6_13, padB3_6_14, padB3_6_15;
    private boolean padB3_7, padB3_7_1, padB3_7_2, padB3_7_3, padB3_7_4, padB3_7_5, padB3_7_6, padB3_7_7, padB3_7_8, padB3_7_9, padB3_7_10, padB3_7_11, padB3_7_12, padB3_7_13, padB3_7_14, padB3_7_15;
    private boolean padB3_8, padB3_8_1, padB3_8_2, padB3_8_3, padB3_8_4, padB3_8_5, padB3_8_6, padB3_8_7, padB3_8_8, padB3_8_9, padB3_8_10, padB3_8_11, padB3_8_12, padB3_8_13, padB3_8_14, padB3_8_15;
    private boolean padB3_9, padB3_9_1, padB3_9_2, padB3_9_3, padB3_9_4, padB3_9_5, padB3_9_6, padB3_9_7, padB3_9_8, padB3_9_9, padB3_9_10, padB3_9_11, padB3_9_12, padB3_9_13, padB3_9_14, padB3_9_15;
    private boolean padB3_10, padB3_10_1, padB3_10_2, padB3_10_3, padB3_10_4, padB3_10_5, padB3_10_6, padB3_10_7, padB3_10_8, padB3_10_9, padB3_10_10, padB3_10_11, padB3_10_12, padB3_10_13, padB3_10_14, padB3_10_15;
    private boolean padB3_11, padB3_11_1, padB3_11_2, padB3_11_3, padB3_11_4, padB3_11_5, padB3_11_6, padB3_11_7, padB3_11_8, padB3_11_9, padB3_11_10, padB3_11_11, padB3_11_12, padB3_11_13, padB3_11_14, padB3_11_15;
    private boolean padB3_12, padB3_12_1, padB3_12_2, padB3_12_3, padB3_12_4, padB3_12_5, padB3_12_6, padB3_12_7, padB3_12_8, padB3_12_9, padB3_12_10, padB3_12_11, padB3_12_12, padB3_12_13, padB3_12_14, padB3_12_15;
    private boolean padB3_13, padB3_13_1, padB3_13_2, padB3_13_3, padB3_13_4, padB3_13_5, padB3_13_6, padB3_13_7, padB3_13_8, padB3_13_9, padB3_13_10, padB3_13_11, padB3_13_12, padB3_13_13, padB3_13_14, padB3_13_15;
    private boolean padB3_14, padB3_14_1, padB3_14_2, padB3_14_3, padB3_14_4, padB3_14_5, padB3_14_6, padB3_14_7, padB3_14_8, padB3_14_9, padB3_14_10, padB3_14_11, padB3_14_12, padB3_14_13, padB3_14_14, padB3_14_15;
    private boolean padB3_15, padB3_15_1, padB3_15_2, padB3_15_3, padB3_15_4, padB3_15_5, padB3_15_6, padB3_15_7, padB3_15_8, padB3_15_9, padB3_15_10, padB3_15_11, padB3_15_12, padB3_15_13, padB3_15_14, padB3_15_15;
  }

  /**
   * The concrete blackhole type that _jmh_tryInit_f_blackhole1_1 creates and caches.
   */
  static final class BlackHole_1_jmh extends BlackHole_1_jmh_B3 {
  }

  /**
   * Same mutex and updater layout as NormalState_1_jmh_B2, but its updaters are bound to this
   * class's own fields.
   */
  static class BlackHole_1_jmh_B2 extends BlackHole_1_jmh_B1 {
    public volatile int setupTrialMutex;   
    public volatile int tearTrialMutex;   
    public volatile int setupIterationMutex;   
    public volatile int tearIterationMutex;   
    public volatile int setupInvocationMutex;   
    public volatile int tearInvocationMutex;   
    public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater;
    public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater;
    public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater;
    public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater;
    public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater;
    public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater;

    static {
      setupTrialMutexUpdater      = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupTrialMutex");
      tearTrialMutexUpdater       = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearTrialMutex");
      setupIterationMutexUpdater  = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupIterationMutex");
      tearIterationMutexUpdater   = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearIterationMutex");
      setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "setupInvocationMutex");
      tearInvocationMutexUpdater  = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class, "tearInvocationMutex");
    }

    /**
     * Plain booleans, unlike the volatile flags on NormalState. They are read and written through
     * this instance's own cached blackHole reference.
     */
    public boolean readyTrial;
    public boolean readyIteration;
    public boolean readyInvocation;   
  }

  /**
   * Extends BlackHole, whose consume receives every benchmark return value; the padding follows
   * the inherited fields.
   */
  static class BlackHole_1_jmh_B1 extends BlackHole {
    private boolean padB1_0, padB1_0_1, padB1_0_2, padB1_0_3, padB1_0_4, padB1_0_5, padB1_0_6, padB1_0_7, padB1_0_8, padB1_0_9, padB1_0_10, padB1_0_11, padB1_0_12, padB1_0_13, padB1_0_14, padB1_0_15;
    private boolean padB1_1, padB1_1_1, padB1_1_2, padB1_1_3, padB1_1_4, padB1_1_5, padB1_1_6, padB1_1_7, padB1_1_8, padB1_1_9, padB1_1_10, padB1_1_11, padB1_1_12, padB1_1_13, padB1_1_14, padB1_1_15;
    private boolean padB1_2, padB1_2_1, padB1_2_2, padB1_2_3, padB1_2_4, padB1_2_5, padB1_2_6, padB1_2_7, padB1_2_8, padB1_2_9, padB1_2_10, padB1_2_11, padB1_2_12, padB1_2_13, padB1_2_14, padB1_2_15;
    private boolean padB1_3, padB1_3_1, padB1_3_2, padB1_3_3, padB1_3_4, padB1_3_5, padB1_3_6, padB1_3_7, padB1_3_8, padB1_3_9, padB1_3_10, padB1_3_11, padB1_3_12, padB1_3_13, padB1_3_14, padB1_3_15;
    private boolean padB1_4, padB1_4_1, padB1_4_2, padB1_4_3, padB1_4_4, padB1_4_5, padB1_4_6, padB1_4_7, padB1_4_8, padB1_4_9, padB1_4_10, padB1_4_11, padB1_4_12, padB1_4_13, padB1_4_14, padB1_4_15;
    private boolean padB1_5, padB1_5_1, padB1_5_2, padB1_5_3, padB1_5_4, padB1_5_5, padB1_5_6, padB1_5_7, padB1_5_8, padB1_5_9, padB1_5_10, padB1_5_11, padB1_5_12, padB1_5_13, padB1_5_14, padB1_5_15;
    private boolean padB1_6, padB1_6_1, padB1_6_2, padB1_6_3, padB1_6_4, padB1_6_5, padB1_6_6, padB1_6_7, padB1_6_8, padB1_6_9, padB1_6_10, padB1_6_11, padB1_6_12, padB1_6_13, padB1_6_14, padB1_6_15;
    private boolean padB1_7, padB1_7_1, padB1_7_2, padB1_7_3, padB1_7_4, padB1_7_5, padB1_7_6, padB1_7_7, padB1_7_8, padB1_7_9, padB1_7_10, padB1_7_11, padB1_7_12, padB1_7_13, padB1_7_14, padB1_7_15;
    private boolean padB1_8, padB1_8_1, padB1_8_2, padB1_8_3, padB1_8_4, padB1_8_5, padB1_8_6, padB1_8_7, padB1_8_8, padB1_8_9, padB1_8_10, padB1_8_11, padB1_8_12, padB1_8_13, padB1_8_14, padB1_8_15;
    private boolean padB1_9, padB1_9_1, padB1_9_2, padB1_9_3, padB1_9_4, padB1_9_5, padB1_9_6, padB1_9_7, padB1_9_8, padB1_9_9, padB1_9_10, padB1_9_11, padB1_9_12, padB1_9_13, padB1_9_14, padB1_9_15;
    private boolean padB1_10, padB1_10_1, padB1_10_2, padB1_10_3, padB1_10_4, padB1_10_5, padB1_10_6, padB1_10_7, padB1_10_8, padB1_10_9, padB1_10_10, padB1_10_11, padB1_10_12, padB1_10_13, padB1_10_14, padB1_10_15;
    private boolean padB1_11, padB1_11_1, padB1_11_2, padB1_11_3, padB1_11_4, padB1_11_5, padB1_11_6, padB1_11_7, padB1_11_8, padB1_11_9, padB1_11_10, padB1_11_11, padB1_11_12, padB1_11_13, padB1_11_14, padB1_11_15;
    private boolean padB1_12, padB1_12_1, padB1_12_2, padB1_12_3, padB1_12_4, padB1_12_5, padB1_12_6, padB1_12_7, padB1_12_8, padB1_12_9, padB1_12_10, padB1_12_11, padB1_12_12, padB1_12_13, padB1_12_14, padB1_12_15;
    private boolean padB1_13, padB1_13_1, padB1_13_2, padB1_13_3, padB1_13_4, padB1_13_5, padB1_13_6, padB1_13_7, padB1_13_8, padB1_13_9, padB1_13_10, padB1_13_11, padB1_13_12, padB1_13_13, padB1_13_14, padB1_13_15;
    private boolean padB1_14, padB1_14_1, padB1_14_2, padB1_14_3, padB1_14_4, padB1_14_5, padB1_14_6, padB1_14_7, padB1_14_8, padB1_14_9, padB1_14_10, padB1_14_11, padB1_14_12, padB1_14_13, padB1_14_14, padB1_14_15;
    private boolean padB1_15, padB1_15_1, padB1_15_2, padB1_15_3, padB1_15_4, padB1_15_5, padB1_15_6, padB1_15_7, padB1_15_8, padB1_15_9, padB1_15_10, padB1_15_11, padB1_15_12, padB1_15_13, padB1_15_14, padB1_15_15;
  }

  /**
   * Adds 256 padding booleans after the mutex and ready fields in
   * Log4j2AsyncAppenderBenchmark_1_jmh_B2.
   */
  static class Log4j2AsyncAppenderBenchmark_1_jmh_B3 extends Log4j2AsyncAppenderBenchmark_1_jmh_B2 {
    private boolean padB3_0, padB3_0_1, padB3_0_2, padB3_0_3, padB3_0_4, padB3_0_5, padB3_0_6, padB3_0_7, padB3_0_8, padB3_0_9, padB3_0_10, padB3_0_11, padB3_0_12, padB3_0_13, padB3_0_14, padB3_0_15;
    private boolean padB3_1, padB3_1_1, padB3_1_2, padB3_1_3, padB3_1_4, padB3_1_5, padB3_1_6, padB3_1_7, padB3_1_8, padB3_1_9, padB3_1_10, padB3_1_11, padB3_1_12, padB3_1_13, padB3_1_14, padB3_1_15;
    private boolean padB3_2, padB3_2_1, padB3_2_2, padB3_2_3, padB3_2_4, padB3_2_5, padB3_2_6, padB3_2_7, padB3_2_8, padB3_2_9, padB3_2_10, padB3_2_11, padB3_2_12, padB3_2_13, padB3_2_14, padB3_2_15;
    private boolean padB3_3, padB3_3_1, padB3_3_2, padB3_3_3, padB3_3_4, padB3_3_5, padB3_3_6, padB3_3_7, padB3_3_8, padB3_3_9, padB3_3_10, padB3_3_11, padB3_3_12, padB3_3_13, padB3_3_14, padB3_3_15;
    private boolean padB3_4, padB3_4_1, padB3_4_2, padB3_4_3, padB3_4_4, padB3_4_5, padB3_4_6, padB3_4_7, padB3_4_8, padB3_4_9, padB3_4_10, padB3_4_11, padB3_4_12, padB3_4_13, padB3_4_14, padB3_4_15;
    private boolean padB3_5, padB3_5_1, padB3_5_2, padB3_5_3, padB3_5_4, padB3_5_5, padB3_5_6, padB3_5_7, padB3_5_8, padB3_5_9, padB3_5_10, padB3_5_11, padB3_5_12, padB3_5_13, padB3_5_14, padB3_5_15;
    private boolean padB3_6, padB3_6_1, padB3_6_2, padB3_6_3, padB3_6_4, padB3_6_5, padB3_6_6, padB3_6_7, padB3_6_8, padB3_6_9, padB3_6_10, padB3_6_11, padB3_6_12, padB3_6_13, padB3_6_14, padB3_6_15;
    private boolean padB3_7, padB3_7_1, padB3_7_2, padB3_7_3, padB3_7_4, padB3_7_5, padB3_7_6, padB3_7_7, padB3_7_8, padB3_7_9, padB3_7_10, padB3_7_11, padB3_7_12, padB3_7_13, padB3_7_14, padB3_7_15;
    private boolean padB3_8, padB3_8_1, padB3_8_2, padB3_8_3, padB3_8_4, padB3_8_5, padB3_8_6, padB3_8_7, padB3_8_8, padB3_8_9, padB3_8_10, padB3_8_11, padB3_8_12, padB3_8_13, padB3_8_14, padB3_8_15;
    private boolean padB3_9, padB3_9_1, padB3_9_2, padB3_9_3, padB3_9_4, padB3_9_5, padB3_9_6, padB3_9_7, padB3_9_8, padB3_9_9, padB3_9_10, padB3_9_11, padB3_9_12, padB3_9_13, padB3_9_14, padB3_9_15;
    private boolean padB3_10, padB3_10_1, padB3_10_2, padB3_10_3, padB3_10_4, padB3_10_5, padB3_10_6, padB3_10_7, padB3_10_8, padB3_10_9, padB3_10_10, padB3_10_11, padB3_10_12, padB3_10_13, padB3_10_14, padB3_10_15;
    private boolean padB3_11, padB3_11_1, padB3_11_2, padB3_11_3, padB3_11_4, padB3_11_5, padB3_11_6, padB3_11_7, padB3_11_8, padB3_11_9, padB3_11_10, padB3_11_11, padB3_11_12, padB3_11_13, padB3_11_14, padB3_11_15;
    private boolean padB3_12, padB3_12_1, padB3_12_2, padB3_12_3, padB3_12_4, padB3_12_5, padB3_12_6, padB3_12_7, padB3_12_8, padB3_12_9, padB3_12_10, padB3_12_11, padB3_12_12, padB3_12_13, padB3_12_14, padB3_12_15;
    private boolean padB3_13, padB3_13_1, padB3_13_2, padB3_13_3, padB3_13_4, padB3_13_5, padB3_13_6, padB3_13_7, padB3_13_8, padB3_13_9, padB3_13_10, padB3_13_11, padB3_13_12, padB3_13_13, padB3_13_14, padB3_13_15;
    private boolean padB3_14, padB3_14_1, padB3_14_2, padB3_14_3, padB3_14_4, padB3_14_5, padB3_14_6, padB3_14_7, padB3_14_8, padB3_14_9, padB3_14_10, padB3_14_11, padB3_14_12, padB3_14_13, padB3_14_14, padB3_14_15;
    private boolean padB3_15, padB3_15_1, padB3_15_2, padB3_15_3, padB3_15_4, padB3_15_5, padB3_15_6, padB3_15_7, padB3_15_8, padB3_15_9, padB3_15_10, padB3_15_11, padB3_15_12, padB3_15_13, padB3_15_14, padB3_15_15;
  }

  /**
   * The concrete benchmark type that _jmh_tryInit_f_log4j2asyncappenderbenchmark0_0 creates;
   * latencyBaseline is called on it.
   */
  static final class Log4j2AsyncAppenderBenchmark_1_jmh extends Log4j2AsyncAppenderBenchmark_1_jmh_B3 {
  }

  /**
   * Same mutex and updater layout as the other B2 layers, bound to this class's fields.
   */
  static class Log4j2AsyncAppenderBenchmark_1_jmh_B2 extends Log4j2AsyncAppenderBenchmark_1_jmh_B1 {
    public volatile int setupTrialMutex;   
    public volatile int tearTrialMutex;   
    public volatile int setupIterationMutex;   
    public volatile int tearIterationMutex;   
    public volatile int setupInvocationMutex;   
    public volatile int tearInvocationMutex;   
    public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater;
    public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater;
    public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater;
    public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater;
    public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater;
    public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater;

    static {
      setupTrialMutexUpdater      = AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "setupTrialMutex");
      tearTrialMutexUpdater       = AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "tearTrialMutex");
      setupIterationMutexUpdater  = AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "setupIterationMutex");
      tearIterationMutexUpdater   = AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "tearIterationMutex");
      setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "setupInvocationMutex");
      tearInvocationMutexUpdater  = AtomicIntegerFieldUpdater.newUpdater(Log4j2AsyncAppenderBenchmark_1_jmh_B2.class, "tearInvocationMutex");
    }

    /**
     * Plain booleans set through the per-instance benchmark reference; the init helper sets
     * readyTrial to true right after creation.
     */
    public boolean readyTrial;
    public boolean readyIteration;
    public boolean readyInvocation;   
  }

  /**
   * Extends Log4j2AsyncAppenderBenchmark so the benchmark method is inherited, and places padding
   * right after its fields.
   */
  static class Log4j2AsyncAppenderBenchmark_1_jmh_B1 extends Log4j2AsyncAppenderBenchmark {
    private boolean padB1_0, padB1_0_1, padB1_0_2, padB1_0_3, padB1_0_4, padB1_0_5, padB1_0_6, padB1_0_7, padB1_0_8, padB1_0_9, padB1_0_10, padB1_0_11, padB1_0_12, padB1_0_13, padB1_0_14, padB1_0_15;
    private boolean padB1_1, padB1_1_1, padB1_1_2, padB1_1_3, padB1_1_4, padB1_1_5, padB1_1_6, padB1_1_7, padB1_1_8, padB1_1_9, padB1_1_10, padB1_1_11, padB1_1_12, padB1_1_13, padB1_1_14, padB1_1_15;
    private boolean padB1_2, padB1_2_1, padB1_2_2, padB1_2_3, padB1_2_4, padB1_2_5, padB1_2_6, padB1_2_7, padB1_2_8, padB1_2_9, padB1_2_10, padB1_2_11, padB1_2_12, padB1_2_13, padB1_2_14, padB1_2_15;
    private boolean padB1_3, padB1_3_1, padB1_3_2, padB1_3_3, padB1_3_4, padB1_3_5, padB1_3_6, padB1_3_7, padB1_3_8, padB1_3_9, padB1_3_10, padB1_3_11, padB1_3_12, padB1_3_13, padB1_3_14, padB1_3_15;
    private boolean padB1_4, padB1_4_1, padB1_4_2, padB1_4_3, padB1_4_4, padB1_4_5, padB1_4_6, padB1_4_7, padB1_4_8, padB1_4_9, padB1_4_10, padB1_4_11, padB1_4_12, padB1_4_13, padB1_4_14, padB1_4_15;
    private boolean padB1_5, padB1_5_1, padB1_5_2, padB1_5_3, padB1_5_4, padB1_5_5, padB1_5_6, padB1_5_7, padB1_5_8, padB1_5_9, padB1_5_10, padB1_5_11, padB1_5_12, padB1_5_13, padB1_5_14, padB1_5_15;
    private boolean padB1_6, padB1_6_1, padB1_6_2, padB1_6_3, padB1_6_4, padB1_6_5, padB1_6_6, padB1_6_7, padB1_6_8, padB1_6_9, padB1_6_10, padB1_6_11, padB1_6_12, padB1_6_13, padB1_6_14, padB1_6_15;
    private boolean padB1_7, padB1_7_1, padB1_7_2, padB1_7_3, padB1_7_4, padB1_7_5, padB1_7_6, padB1_7_7, padB1_7_8, padB1_7_9, padB1_7_10, padB1_7_11, padB1_7_12, padB1_7_13, padB1_7_14, padB1_7_15;
    private boolean padB1_8, padB1_8_1, padB1_8_2, padB1_8_3, padB1_8_4, padB1_8_5, padB1_8_6, padB1_8_7, padB1_8_8, padB1_8_9, padB1_8_10, padB1_8_11, padB1_8_12, padB1_8_13, padB1_8_14, padB1_8_15;
    private boolean padB1_9, padB1_9_1, padB1_9_2, padB1_9_3, padB1_9_4, padB1_9_5, padB1_9_6, padB1_9_7, padB1_9_8, padB1_9_9, padB1_9_10, padB1_9_11, padB1_9_12, padB1_9_13, padB1_9_14, padB1_9_15;
    private boolean padB1_10, padB1_10_1, padB1_10_2, padB1_10_3, padB1_10_4, padB1_10_5, padB1_10_6, padB1_10_7, padB1_10_8, padB1_10_9, padB1_10_10, padB1_10_11, padB1_10_12, padB1_10_13, padB1_10_14, padB1_10_15;
    private boolean padB1_11, padB1_11_1, padB1_11_2, padB1_11_3, padB1_11_4, padB1_11_5, padB1_11_6, padB1_11_7, padB1_11_8, padB1_11_9, padB1_11_10, padB1_11_11, padB1_11_12, padB1_11_13, padB1_11_14, padB1_11_15;
    private boolean padB1_12, padB1_12_1, padB1_12_2, padB1_12_3, padB1_12_4, padB1_12_5, padB1_12_6, padB1_12_7, padB1_12_8, padB1_12_9, padB1_12_10, padB1_12_11, padB1_12_12, padB1_12_13, padB1_12_14, padB1_12_15;
    private boolean padB1_13, padB1_13_1, padB1_13_2, padB1_13_3, padB1_13_4, padB1_13_5, padB1_13_6, padB1_13_7, padB1_13_8, padB1_13_9, padB1_13_10, padB1_13_11, padB1_13_12, padB1_13_13, padB1_13_14, padB1_13_15;
    private boolean padB1_14, padB1_14_1, padB1_14_2, padB1_14_3, padB1_14_4, padB1_14_5, padB1_14_6, padB1_14_7, padB1_14_8, padB1_14_9, padB1_14_10, padB1_14_11, padB1_14_12, padB1_14_13, padB1_14_14, padB1_14_15;
    private boolean padB1_15, padB1_15_1, padB1_15_2, padB1_15_3, padB1_15_4, padB1_15_5, padB1_15_6, padB1_15_7, padB1_15_8, padB1_15_9, padB1_15_10, padB1_15_11, padB1_15_12, padB1_15_13, padB1_15_14, padB1_15_15;
  }
}
