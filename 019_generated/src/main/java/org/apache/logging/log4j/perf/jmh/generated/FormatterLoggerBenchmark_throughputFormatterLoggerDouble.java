/*
 * Runs the FormatterLoggerBenchmark method throughputFormatterLoggerDouble under the JMH harness
 * in four modes: throughput, average time, sampled time and single shot. Each mode's entry method
 * first gets the benchmark and blackhole state through the two lazy tryInit helpers. It then
 * clears the blackhole once per iteration, spins through warmup, and hands off to a separate
 * non-inlined measurement method. Afterwards it spins through warmdown and tears the state down on
 * the last iteration. Timings and counts flow through RawResults or a SampleBuffer into one JMH
 * Result named after the benchmark.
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

public final class FormatterLoggerBenchmark_throughputFormatterLoggerDouble {
   /**
    * These 256 boolean fields, pad0_0 through pad15_15, are never read or written. They only add
    * space to the object ahead of startRndMask and the two state references. This is a common way
    * to keep frequently read fields off cache lines that other data shares.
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
    * Mask that the SampleTime loop starts from. Its default of 0 means the first iteration times
    * every call. After each iteration it is raised to the widest mask that iteration reached, so
    * it never narrows while this object lives.
    */
   int startRndMask;
   /**
    * Blackhole state, created on first use by _jmh_tryInit_f_blackhole1_1. It is set back to null
    * after the last iteration of a trial, so a later trial on this object builds a fresh one.
    */
   BlackHole_1_jmh f_blackhole1_1;
   /**
    * Benchmark instance whose up() has already run. All four mode methods on this object share it.
    * It is null before the first entry call, and null again once the last iteration has called
    * down().
    */
   FormatterLoggerBenchmark_1_jmh f_formatterloggerbenchmark0_0;

   public FormatterLoggerBenchmark_throughputFormatterLoggerDouble() {
   }

   /**
    * Throughput entry: runs one iteration on one thread. It returns a list holding a single
    * primary ThroughputResult, built from the operation count and the timestamps the measurement
    * loop recorded. Only subgroup 0 is handled; any other subgroup value ends in the
    * IllegalStateException branch at the bottom.
    */
   public Collection<? extends Result> throughputFormatterLoggerDouble_Throughput(InfraControl control, ThreadControl threadControl) throws Throwable {
      if (threadControl.subgroup == 0) {
         // Both state objects are fetched before preSetup. On the first iteration of a trial, this
         // is where up() runs on the benchmark. Later iterations get back the cached instances
         // unchanged.
         BlackHole_1_jmh l_blackhole1_1 = this._jmh_tryInit_f_blackhole1_1(control);
         FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0 = this._jmh_tryInit_f_formatterloggerbenchmark0_0(control);
         control.preSetup();
         // Iteration-level setup for the blackhole. readyIteration is false on a new object and
         // after every earlier iteration's reset further down, so clearSinks runs once at the
         // start of each iteration, not once per call.
         if (!l_blackhole1_1.readyIteration) {
            l_blackhole1_1.clearSinks();
            l_blackhole1_1.readyIteration = true;
         }

         // After readiness is announced, this thread keeps calling the benchmark while
         // warmupShouldWait stays set. None of these calls are counted, so a thread that arrives
         // early stays busy rather than idle until the harness opens the measured phase.
         control.announceWarmupReady();

         while(control.warmupShouldWait) {
            l_formatterloggerbenchmark0_0.throughputFormatterLoggerDouble();
         }

         // A fresh RawResults per iteration. The measurement loop fills in startTime, stopTime,
         // realTime and operations, and getOperations and getTime read them back below.
         RawResults res = new RawResults(1L);
         // The hot loop lives in its own DONT_INLINE method, so the JIT compiles it apart from the
         // setup and teardown code around it.
         this.throughputFormatterLoggerDouble_Throughput_measurementLoop(control, res, l_formatterloggerbenchmark0_0, l_blackhole1_1);
         // Warmdown mirrors warmup. Calls made after isDone turned true, while warmdownShouldWait
         // is set, fall outside the measured window and leave res untouched.
         control.announceWarmdownReady();

         // An InterruptedException from the warmdown spin or from preTearDown is caught here and
         // followed by preTearDownForce. The state cleanup and result building below therefore
         // still run on that path.
         try {
            while(control.warmdownShouldWait) {
               l_formatterloggerbenchmark0_0.throughputFormatterLoggerDouble();
            }

            control.preTearDown();
         } catch (InterruptedException ie) {
            control.preTearDownForce();
         }

         // Clearing readyIteration here is what lets the clearSinks step run again when the next
         // iteration starts.
         if (l_blackhole1_1.readyIteration) {
            l_blackhole1_1.readyIteration = false;
         }

         // Trial-level teardown happens only when the control reports the last iteration.
         // readyTrial is cleared right after down(), so down() runs at most once per trial,
         // however many times this guard is reached.
         if (control.isLastIteration()) {
            if (l_formatterloggerbenchmark0_0.readyTrial) {
               l_formatterloggerbenchmark0_0.down();
               l_formatterloggerbenchmark0_0.readyTrial = false;
            }

            if (l_formatterloggerbenchmark0_0.readyTrial) {
               l_formatterloggerbenchmark0_0.down();
               l_formatterloggerbenchmark0_0.readyTrial = false;
            }

            // Nulling both fields makes the tryInit helpers build new state objects, and run up()
            // again, if this object is used for another trial.
            this.f_formatterloggerbenchmark0_0 = null;
            this.f_blackhole1_1 = null;
         }

         Collection<Result> results = new ArrayList<>();
         // A null timeUnit on the control falls back to seconds, so every result carries a unit.
         TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
         // The ThroughputResult reports operations per unit of tu. For example, 6,000,000
         // operations over 2 seconds with tu in seconds gives 3,000,000 ops/s.
         results.add(new ThroughputResult(ResultRole.PRIMARY, "throughputFormatterLoggerDouble", res.getOperations(), res.getTime(), tu));
         return results;
      } else {
         // Reached when the harness places this thread in a subgroup other than 0. Nothing in the
         // try-free path above runs in that case, so no state is created or torn down.
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
      }
   }

   /**
    * Times a tight call loop. The operation count stays in a local long and is written to result
    * only once at the end, so the loop body does no field writes besides what the benchmark itself
    * does.
    */
   @CompilerControl(CompilerControl.Mode.DONT_INLINE)
   public void throughputFormatterLoggerDouble_Throughput_measurementLoop(InfraControl control, RawResults result, FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
      long operations = 0L;
      long realTime = 0L;
      // The start stamp is taken just before the first call, so the window excludes setup and the
      // warmup spin.
      result.startTime = System.nanoTime();

      // A do-while, so the benchmark runs at least once even if isDone is already true on entry.
      // operations is therefore never 0, and the throughput or average division has a nonzero
      // count.
      do {
         l_formatterloggerbenchmark0_0.throughputFormatterLoggerDouble();
         ++operations;
      } while(!control.isDone);

      // The stop stamp is taken right after isDone is observed true. The call that finished last
      // is counted, and any later call belongs to warmdown.
      result.stopTime = System.nanoTime();
      result.realTime = realTime;
      result.operations = operations;
   }

   /**
    * AverageTime entry: same lifecycle and phases as the throughput entry, but res is wrapped in
    * an AverageTimeResult. That result reports time per operation, for example 2 seconds over
    * 4,000,000 calls is 0.5 microseconds per call.
    */
   public Collection<? extends Result> throughputFormatterLoggerDouble_AverageTime(InfraControl control, ThreadControl threadControl) throws Throwable {
      if (threadControl.subgroup == 0) {
         // The same cached state objects are returned if another mode already created them on this
         // object. Only a null field triggers construction and up().
         BlackHole_1_jmh l_blackhole1_1 = this._jmh_tryInit_f_blackhole1_1(control);
         FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0 = this._jmh_tryInit_f_formatterloggerbenchmark0_0(control);
         control.preSetup();
         if (!l_blackhole1_1.readyIteration) {
            l_blackhole1_1.clearSinks();
            l_blackhole1_1.readyIteration = true;
         }

         control.announceWarmupReady();

         // Uncounted warmup calls. They keep the benchmark running at full rate on this thread
         // until every thread is released into measurement together.
         while(control.warmupShouldWait) {
            l_formatterloggerbenchmark0_0.throughputFormatterLoggerDouble();
         }

         RawResults res = new RawResults(1L);
         // This loop's body matches the throughput loop. Only the Result type built from res
         // differs between the two modes.
         this.throughputFormatterLoggerDouble_AverageTime_measurementLoop(control, res, l_formatterloggerbenchmark0_0, l_blackhole1_1);
         control.announceWarmdownReady();

         try {
            // Uncounted calls made while other threads may still be measuring. They keep the load
            // on the system steady until warmdown is released.
            while(control.warmdownShouldWait) {
               l_formatterloggerbenchmark0_0.throughputFormatterLoggerDouble();
            }

            control.preTearDown();
         } catch (InterruptedException ie) {
            control.preTearDownForce();
         }

         if (l_blackhole1_1.readyIteration) {
            l_blackhole1_1.readyIteration = false;
         }

         // On the last iteration the benchmark's down() runs once, and both fields are reset so a
         // new trial starts from fresh state.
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
         // Uses the same getOperations and getTime pair as throughput. AverageTimeResult turns
         // them into time divided by count in unit tu.
         results.add(new AverageTimeResult(ResultRole.PRIMARY, "throughputFormatterLoggerDouble", res.getOperations(), res.getTime(), tu));
         return results;
      } else {
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
      }
   }

   @CompilerControl(CompilerControl.Mode.DONT_INLINE)
   public void throughputFormatterLoggerDouble_AverageTime_measurementLoop(InfraControl control, RawResults result, FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
      long operations = 0L;
      long realTime = 0L;
      result.startTime = System.nanoTime();

      do {
         // The return value of the benchmark call is not kept. Each pass of the loop counts as
         // exactly one operation.
         l_formatterloggerbenchmark0_0.throughputFormatterLoggerDouble();
         ++operations;
      } while(!control.isDone);

      // Calls that finish after this stamp belong to warmdown and are neither timed nor counted.
      result.stopTime = System.nanoTime();
      result.realTime = realTime;
      result.operations = operations;
   }

   /**
    * SampleTime entry: instead of counting calls, it times a random subset of individual calls
    * into a SampleBuffer. It returns a SampleTimeResult holding that distribution of per-call
    * durations.
    */
   public Collection<? extends Result> throughputFormatterLoggerDouble_SampleTime(InfraControl control, ThreadControl threadControl) throws Throwable {
      if (threadControl.subgroup == 0) {
         BlackHole_1_jmh l_blackhole1_1 = this._jmh_tryInit_f_blackhole1_1(control);
         FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0 = this._jmh_tryInit_f_formatterloggerbenchmark0_0(control);
         control.preSetup();
         if (!l_blackhole1_1.readyIteration) {
            l_blackhole1_1.clearSinks();
            l_blackhole1_1.readyIteration = true;
         }

         control.announceWarmupReady();

         while(control.warmupShouldWait) {
            l_formatterloggerbenchmark0_0.throughputFormatterLoggerDouble();
         }

         // The target is 20 samples per millisecond of iteration duration, so 1000 ms gives 20000.
         // The long product is narrowed to int, which holds the exact value only while the
         // duration stays under 107,374,182 ms.
         int targetSamples = (int)(control.getDuration(TimeUnit.MILLISECONDS) * 20L);
         // A new buffer per iteration, so samples never carry over. Only the mask width carries
         // over, through startRndMask.
         SampleBuffer buffer = new SampleBuffer();
         // The sampling loop also updates startRndMask on this object, which the next SampleTime
         // iteration reads.
         this.throughputFormatterLoggerDouble_SampleTime_measurementLoop(control, buffer, targetSamples, l_formatterloggerbenchmark0_0, l_blackhole1_1);
         control.announceWarmdownReady();

         try {
            // Warmdown calls here are not timed and never reach the buffer.
            while(control.warmdownShouldWait) {
               l_formatterloggerbenchmark0_0.throughputFormatterLoggerDouble();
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
         // The result takes the buffer itself rather than a count and time, since the distribution
         // of per-call durations is what this mode reports.
         results.add(new SampleTimeResult(ResultRole.PRIMARY, "throughputFormatterLoggerDouble", buffer, tu));
         return results;
      } else {
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
      }
   }

   /**
    * Runs calls until isDone and times only those picked by a pseudo-random test against rndMask.
    * Each time more than targetSamples samples have been collected at the current rate, it calls
    * half() on the buffer and widens the mask, which halves the share of calls that get timed.
    */
   @CompilerControl(CompilerControl.Mode.DONT_INLINE)
   public void throughputFormatterLoggerDouble_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples, FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
      long realTime = 0L;
      // The generator is seeded from the low 32 bits of nanoTime, so each iteration picks a
      // different subset of calls.
      int rnd = (int)System.nanoTime();
      // Starting from the widest mask reached so far avoids rebuilding the sampling rate from
      // one-in-one every iteration.
      int rndMask = this.startRndMask;
      long time = 0L;
      // Samples taken since the last mask widening. It is reset to 0 each time the mask grows.
      int currentStride = 0;

      do {
         // linear congruential step decides which invocations get timed
         rnd = rnd * 1664525 + 1013904223;
         // A call is timed when the masked low bits are all zero. Mask 0 times every call, mask 1
         // about half, mask 3 about a quarter, and mask 7 about one in eight.
         boolean sample = (rnd & rndMask) == 0;
         if (sample) {
            // Only sampled calls read the clock, so unsampled calls cost just the generator step
            // and two branch tests.
            time = System.nanoTime();
         }

         l_formatterloggerbenchmark0_0.throughputFormatterLoggerDouble();
         if (sample) {
            // Each sample is the elapsed nanoseconds of one call, measured from the stamp taken
            // just before it.
            buffer.add(System.nanoTime() - time);
            // Post-increment compares the old count. With targetSamples 20000, this fires on the
            // 20002nd sample since the last reset. After that the stride restarts at 0 and the
            // mask steps from 0 to 1 to 3 to 7 and so on.
            if (currentStride++ > targetSamples) {
               buffer.half();
               currentStride = 0;
               // Shifting left and adding 1 keeps the mask as a run of low one-bits. The test
               // above therefore stays a one-in-2^k check, and k grows by one each time.
               rndMask = (rndMask << 1) + 1;
            }
         }
      } while(!control.isDone);

      // Max keeps the mask from narrowing if a short iteration ends at a smaller mask than an
      // earlier one reached.
      this.startRndMask = Math.max(this.startRndMask, rndMask);
   }

   /**
    * SingleShot entry: there is no warmup or warmdown spinning. It runs one batch through the stub
    * and reports only its elapsed time as a SingleShotResult. This entry method is itself marked
    * DONT_INLINE.
    */
   @CompilerControl(CompilerControl.Mode.DONT_INLINE)
   public Collection<? extends Result> throughputFormatterLoggerDouble_SingleShotTime(InfraControl control, ThreadControl threadControl) throws Throwable {
      if (threadControl.subgroup == 0) {
         BlackHole_1_jmh l_blackhole1_1 = this._jmh_tryInit_f_blackhole1_1(control);
         FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0 = this._jmh_tryInit_f_formatterloggerbenchmark0_0(control);
         control.preSetup();
         // Same per-iteration blackhole reset as the other modes, even though a single batch runs
         // here.
         if (!l_blackhole1_1.readyIteration) {
            l_blackhole1_1.clearSinks();
            l_blackhole1_1.readyIteration = true;
         }

         // Only startTime, stopTime and realTime are filled for this mode. No operation count is
         // recorded.
         RawResults res = new RawResults(1L);
         this.throughputFormatterLoggerDouble_SingleShotTime_measurementStub(control, res, l_formatterloggerbenchmark0_0, l_blackhole1_1);
         // Here preTearDown has no surrounding catch. An InterruptedException from it leaves this
         // method before the resets and the last-iteration teardown below.
         control.preTearDown();
         if (l_blackhole1_1.readyIteration) {
            l_blackhole1_1.readyIteration = false;
         }

         // As in the other modes, the last iteration runs down() at most once and clears both
         // state fields.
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
         // SingleShotResult takes only the batch's elapsed time, so the whole batch is reported as
         // one measurement in unit tu.
         results.add(new SingleShotResult(ResultRole.PRIMARY, "throughputFormatterLoggerDouble", res.getTime(), tu));
         return results;
      } else {
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
      }
   }

   /**
    * Runs the benchmark batchSize times between two nanoTime stamps. A batchSize of 0 or less
    * makes no calls, and the stamps then bracket an empty loop.
    */
   @CompilerControl(CompilerControl.Mode.DONT_INLINE)
   public void throughputFormatterLoggerDouble_SingleShotTime_measurementStub(InfraControl control, RawResults result, FormatterLoggerBenchmark_1_jmh l_formatterloggerbenchmark0_0, BlackHole_1_jmh l_blackhole1_1) throws Throwable {
      long realTime = 0L;
      result.startTime = System.nanoTime();
      // batchSize is read once into a local, so the loop bound is fixed for the whole batch.
      int batchSize = control.batchSize;

      for(int b = 0; b < batchSize; ++b) {
         // control.volatileSpoiler is read on every pass. If it is true, the stub returns at once,
         // before stopTime and realTime are written.
         if (control.volatileSpoiler) {
            return;
         }

         l_formatterloggerbenchmark0_0.throughputFormatterLoggerDouble();
      }

      // The stop stamp is taken after the last call of the batch, so the measured time covers all
      // batchSize calls together.
      result.stopTime = System.nanoTime();
      result.realTime = realTime;
   }

   /**
    * Returns the cached blackhole, creating it on first use. Only readyTrial is set on a new
    * blackhole; its per-iteration clearing is left to the entry methods.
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
    * Returns the cached benchmark, creating it on first use. up() runs before readyTrial is set
    * and before the field is stored. If up() throws, the field stays null and the next call
    * retries the whole construction.
    */
   FormatterLoggerBenchmark_1_jmh _jmh_tryInit_f_formatterloggerbenchmark0_0(InfraControl control) throws Throwable {
      if (this.f_formatterloggerbenchmark0_0 == null) {
         FormatterLoggerBenchmark_1_jmh val = new FormatterLoggerBenchmark_1_jmh();
         val.up();
         val.readyTrial = true;
         this.f_formatterloggerbenchmark0_0 = val;
      }

      return this.f_formatterloggerbenchmark0_0;
   }

   /**
    * First padding layer around the blackhole: 256 booleans declared after BlackHole's own fields
    * and before the lifecycle fields in BlackHole_1_jmh_B2.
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

      BlackHole_1_jmh_B1() {
      }
   }

   /**
    * Holds the blackhole's lifecycle state between the two padding layers. It has setup and
    * teardown mutex words for trial, iteration and invocation levels, and the ready flags that the
    * entry methods test and flip.
    */
   static class BlackHole_1_jmh_B2 extends BlackHole_1_jmh_B1 {
      /**
       * Volatile ints that the static AtomicIntegerFieldUpdater instances can compare-and-set. The
       * volatile modifier is required for that.
       */
      public volatile int setupTrialMutex;
      public volatile int tearTrialMutex;
      /**
       * newUpdater looks the field up by the name given as a string, and it must be a volatile int
       * declared in this class. Renaming a field without changing its string makes class
       * initialisation throw.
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
       * readyTrial is set true when the blackhole is created. readyIteration is set and cleared
       * around each iteration by the entry methods.
       */
      public boolean readyTrial;
      public boolean readyIteration;
      public boolean readyInvocation;

      BlackHole_1_jmh_B2() {
      }
   }

   /**
    * Trailing padding layer: 256 booleans declared after the lifecycle fields, so that later data
    * does not sit right next to them.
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

      BlackHole_1_jmh_B3() {
      }
   }

   /**
    * Concrete blackhole type that the tryInit helper instantiates. It inherits the padding and
    * lifecycle fields from the three layers above.
    */
   static final class BlackHole_1_jmh extends BlackHole_1_jmh_B3 {
      BlackHole_1_jmh() {
      }
   }

   /**
    * The same three-layer padding scheme, applied to the benchmark. This layer extends
    * FormatterLoggerBenchmark, so the benchmark's own fields come before this first block of
    * padding.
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

      FormatterLoggerBenchmark_1_jmh_B1() {
      }
   }

   /**
    * Lifecycle state for the benchmark instance. It has the mutex words with their updaters, and
    * the ready flags that guard up() and down().
    */
   static class FormatterLoggerBenchmark_1_jmh_B2 extends FormatterLoggerBenchmark_1_jmh_B1 {
      public volatile int setupTrialMutex;
      public volatile int tearTrialMutex;
      /**
       * The updater string must match the volatile int field name in this class, or creating the
       * updater fails when the class is initialised.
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
       * readyTrial is true from just after up() in the tryInit helper until down() runs on the
       * last iteration.
       */
      public boolean readyTrial;
      public boolean readyIteration;
      public boolean readyInvocation;

      FormatterLoggerBenchmark_1_jmh_B2() {
      }
   }

   /**
    * Padding after the benchmark's lifecycle fields, matching BlackHole_1_jmh_B3.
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

      FormatterLoggerBenchmark_1_jmh_B3() {
      }
   }

   /**
    * Concrete benchmark type built by the tryInit helper. Its up(), down() and
    * throughputFormatterLoggerDouble() come from FormatterLoggerBenchmark.
    */
   static final class FormatterLoggerBenchmark_1_jmh extends FormatterLoggerBenchmark_1_jmh_B3 {
      FormatterLoggerBenchmark_1_jmh() {
      }
   }
}
