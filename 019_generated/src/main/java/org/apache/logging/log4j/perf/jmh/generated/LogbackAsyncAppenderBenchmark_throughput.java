/*
 * Runs the throughput method of a LogbackAsyncAppenderBenchmark subclass under a harness's
 * InfraControl and ThreadControl, in four modes: a counted loop reported as throughput, the same
 * loop reported as average time, randomly sampled per-call latencies, and one timed batch. Each
 * mode method first gets three state objects through the tryInit methods. It then signals the
 * harness around warmup and warmdown and hands the timed part to a separate loop method. On the
 * last iteration it tears down the shared NormalState. That NormalState is one static instance
 * guarded by the class monitor, while the benchmark and BlackHole objects are held per instance.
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
 * Every public mode method serves only subgroup 0 of its ThreadControl and returns a collection
 * with one PRIMARY result labelled "throughput". The mode decides only which result class wraps
 * the measurements and how the timed loop gathers them.
 */
public final class LogbackAsyncAppenderBenchmark_throughput {
   /**
    * Run of 256 boolean fields, pad0 through pad15_15 in sixteen groups of sixteen, carrying no
    * data; they only add about 256 bytes to each instance's field area alongside startRndMask and
    * the three references below.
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
    * Low-bit mask that decides how often throughput_SampleTime_measurementLoop times a call. It
    * starts at 0, which times every call, and only grows because the loop stores back max(old,
    * new), so each later SampleTime iteration on this instance begins at the sparsest rate reached
    * so far.
    */
   int startRndMask;
   /**
    * One NormalState for all instances of this class, created and set up lazily by
    * tryInitNormalState and cleared on the last iteration. It is volatile, so the read in
    * tryInitNormalState's return, made after leaving the class monitor, sees the value written
    * inside it.
    */
   static volatile NormalState_1_jmh sharedNormalState;
   /**
    * BlackHole built on first use by _jmh_tryInit_BlackHole and dropped on the last iteration; a
    * plain instance field, so each instance of this class keeps its own.
    */
   BlackHole_1_jmh sharedBlackHole;
   /**
    * Benchmark object built on first use by tryInitBenchmark and dropped on the last iteration;
    * like the BlackHole it belongs to this instance, not to the class.
    */
   LogbackAsyncAppenderBenchmark_1_jmh sharedBenchmark;

   /**
    * Throughput mode runs a whole iteration on the calling thread and turns the operation count
    * and elapsed time from throughput_Throughput_measurementLoop into a ThroughputResult.
    * Exceptions from the benchmark call propagate unchanged. An interrupt while waiting for the
    * teardown mutex surfaces as InterruptedException. In both cases this happens before any result
    * is built.
    */
   public Collection<? extends Result> throughput_Throughput(InfraControl control, ThreadControl threadControl) throws Throwable {
      // Only subgroup 0 is served; any other subgroup number goes straight to the
      // IllegalStateException at the end, with no state created and no harness signal sent.
      if (threadControl.subgroup == 0) {
         // Order matters only for NormalState, whose tryInit enters the class monitor and may call
         // up(). The BlackHole and benchmark inits are unsynchronized null checks on this
         // instance's fields.
         BlackHole_1_jmh blackHole = this._jmh_tryInit_BlackHole(control);
         LogbackAsyncAppenderBenchmark_1_jmh benchmark = this.tryInitBenchmark(control);
         NormalState_1_jmh normalState = this.tryInitNormalState(control);
         // Called once all three objects exist and NormalState.up() has run, if it needed to.
         control.preSetup();
         // readyIteration makes clearSinks run once per iteration for this BlackHole: it is set
         // here and reset after warmdown, so a flag that is already true leaves the sinks as they
         // are.
         if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
         }

         // Tells the harness this thread has finished setup; from here the thread keeps calling
         // the benchmark until warmupShouldWait turns false.
         control.announceWarmupReady();

         // Warmup spin: calls are made but neither counted nor timed, keeping this thread under
         // load while the harness holds the flag true; if it reads false the first time, no call
         // is made here at all.
         while(control.warmupShouldWait) {
            benchmark.throughput(normalState);
         }

         // A fresh RawResults per iteration, so counts and timestamps never carry over from an
         // earlier iteration.
         RawResults res = new RawResults(1L);
         // The timed loop lives in its own non-inlined method, so its compiled form is kept apart
         // from this setup and teardown code; it fills res.startTime, stopTime and operations.
         this.throughput_Throughput_measurementLoop(control, res, normalState, benchmark, blackHole);
         // Tells the harness this thread's measurement is over; the benchmark keeps running below
         // until the harness clears warmdownShouldWait.
         control.announceWarmdownReady();

         try {
            // Warmdown spin mirrors warmup: calls continue uncounted while the flag is true, so a
            // thread that finishes measuring first keeps producing load while others are still
            // being measured.
            while(control.warmdownShouldWait) {
               benchmark.throughput(normalState);
            }

            // Normal path: once warmdown ends, the harness is told this thread is ready for
            // teardown.
            control.preTearDown();
         } catch (InterruptedException ie) {
            // If the warmdown calls or preTearDown are interrupted, the forced variant is used
            // instead, and the method still carries on to teardown and results rather than
            // failing.
            control.preTearDownForce();
         }

         // Clears the per-iteration flag so that the next iteration's call clears the sinks again.
         if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
         }

         // Trial-level teardown runs only when the harness reports the last iteration; on earlier
         // iterations all three objects survive for reuse by the next call.
         if (control.isLastIteration()) {
            // Spin lock on NormalState's tearTrialMutex: compareAndSet(0, 1) succeeds for one
            // thread at a time, and the others loop until the holder sets it back to 0.
            while(!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
               // Thread.interrupted() both tests and clears the interrupt flag, so a waiting
               // thread leaves by throwing InterruptedException out of the method without taking
               // the mutex and without returning results.
               if (Thread.interrupted()) {
                  throw new InterruptedException();
               }
            }

            try {
               // readyTrial limits down() to once per setup: the first holder of the mutex calls
               // it and clears the flag, and any later holder finds false and skips it.
               if (normalState.readyTrial) {
                  normalState.down();
                  normalState.readyTrial = false;
               }
            } finally {
               // Released in finally so that an exception from down() still frees the mutex for
               // other threads; the exception itself still propagates out of the method.
               NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }

            // A second acquire-check-release pass over the same mutex and flag; since the first
            // pass left readyTrial false, down() runs here only if readyTrial was set true again
            // in between.
            while(!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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

            // Cleared under the class monitor, the same lock tryInitNormalState holds, so clearing
            // cannot interleave with its null check and creation; the next call there builds a new
            // NormalState and calls up() on it.
            synchronized(this.getClass()) {
               sharedNormalState = null;
            }

            // Dropping these per-instance references makes the next trial on this instance build a
            // new benchmark object and BlackHole; neither receives any teardown call here.
            this.sharedBenchmark = null;
            this.sharedBlackHole = null;
         }

         // Results are built only after teardown, so a failure anywhere above means no results are
         // returned at all.
         Collection<Result> results = new ArrayList();
         // Falls back to seconds when the harness supplies no unit, e.g. a null control.timeUnit
         // passes TimeUnit.SECONDS to the result.
         TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
         // The raw operation count and elapsed time from res go into the result unchanged,
         // labelled after the benchmark method; any conversion into tu is left to
         // ThroughputResult.
         results.add(new ThroughputResult(ResultRole.PRIMARY, "throughput", res.getOperations(), res.getTime(), tu));
         return results;
      } else {
         // Reached for any subgroup other than 0; nothing has been initialised, so the harness
         // sees only this exception.
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
      }
   }

   /**
    * DONT_INLINE keeps this loop from being inlined into the mode method, so the loop is compiled
    * on its own.
    */
   @CompilerControl(CompilerControl.Mode.DONT_INLINE)
   public void throughput_Throughput_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh normalState, LogbackAsyncAppenderBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
      long operations = 0L;
      long realTime = 0L;
      // The start stamp is taken just before the first call, so the interval covers the benchmark
      // calls and the isDone reads only; nanoTime values are meaningful only as differences.
      result.startTime = System.nanoTime();

      // do-while, so at least one call is made and counted even if isDone is already true, and
      // operations is never 0 on return. isDone is read once per call; a run of 3 calls reads it 3
      // times, the third read being true.
      do {
         benchmark.throughput(normalState);
         ++operations;
      } while(!control.isDone);

      // Taken right after the last call; stopTime minus startTime is the interval the operation
      // count refers to.
      result.stopTime = System.nanoTime();
      result.realTime = realTime;
      // The count is a long incremented once per call; even at 10^9 calls per second it would take
      // about 9.2 × 10^9 seconds, roughly 292 years, to wrap.
      result.operations = operations;
   }

   /**
    * AverageTime mode goes through the same steps as throughput_Throughput and differs only in
    * wrapping the count and elapsed time in an AverageTimeResult. The same raw numbers therefore
    * come out as time per operation instead of operations per time.
    */
   public Collection<? extends Result> throughput_AverageTime(InfraControl control, ThreadControl threadControl) throws Throwable {
      if (threadControl.subgroup == 0) {
         // Same lazy init as throughput mode. A NormalState set up by an earlier mode call through
         // this class is reused as long as it has not been torn down, since the field is static.
         BlackHole_1_jmh blackHole = this._jmh_tryInit_BlackHole(control);
         LogbackAsyncAppenderBenchmark_1_jmh benchmark = this.tryInitBenchmark(control);
         NormalState_1_jmh normalState = this.tryInitNormalState(control);
         control.preSetup();
         if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
         }

         control.announceWarmupReady();

         // Warmup, warmdown and teardown here behave as in throughput mode; the calls made in the
         // warmup and warmdown spins are not part of the average.
         while(control.warmupShouldWait) {
            benchmark.throughput(normalState);
         }

         RawResults res = new RawResults(1L);
         // A separate loop method with an identical body fills res for this mode.
         this.throughput_AverageTime_measurementLoop(control, res, normalState, benchmark, blackHole);
         control.announceWarmdownReady();

         try {
            while(control.warmdownShouldWait) {
               benchmark.throughput(normalState);
            }

            control.preTearDown();
         } catch (InterruptedException ie) {
            control.preTearDownForce();
         }

         if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
         }

         // The last-iteration teardown matches throughput mode. Both passes take tearTrialMutex,
         // and only a holder that finds readyTrial true calls down().
         if (control.isLastIteration()) {
            while(!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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

            while(!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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

            synchronized(this.getClass()) {
               sharedNormalState = null;
            }

            this.sharedBenchmark = null;
            this.sharedBlackHole = null;
         }

         Collection<Result> results = new ArrayList();
         TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
         // Same raw pair as throughput mode. For example, 4,000,000 operations over 2 s reads as
         // 2,000,000 operations per second in throughput terms, or 2×10^9 ns / 4×10^6 = 500 ns per
         // operation in average-time terms.
         results.add(new AverageTimeResult(ResultRole.PRIMARY, "throughput", res.getOperations(), res.getTime(), tu));
         return results;
      } else {
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
      }
   }

   /**
    * Same body as throughput_Throughput_measurementLoop, kept as its own non-inlined method, so
    * the two loops are compiled independently.
    */
   @CompilerControl(CompilerControl.Mode.DONT_INLINE)
   public void throughput_AverageTime_measurementLoop(InfraControl control, RawResults result, NormalState_1_jmh normalState, LogbackAsyncAppenderBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
      long operations = 0L;
      long realTime = 0L;
      result.startTime = System.nanoTime();

      do {
         benchmark.throughput(normalState);
         ++operations;
      } while(!control.isDone);

      result.stopTime = System.nanoTime();
      result.realTime = realTime;
      result.operations = operations;
   }

   /**
    * SampleTime mode times single calls instead of the whole loop. A pseudo-random test picks a
    * subset of calls, each chosen call's duration in nanoseconds goes into a SampleBuffer, and the
    * buffer becomes a SampleTimeResult. No operation count or total elapsed time is recorded.
    */
   public Collection<? extends Result> throughput_SampleTime(InfraControl control, ThreadControl threadControl) throws Throwable {
      if (threadControl.subgroup == 0) {
         BlackHole_1_jmh blackHole = this._jmh_tryInit_BlackHole(control);
         LogbackAsyncAppenderBenchmark_1_jmh benchmark = this.tryInitBenchmark(control);
         NormalState_1_jmh normalState = this.tryInitNormalState(control);
         control.preSetup();
         if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
         }

         control.announceWarmupReady();

         // Warmup calls are never sampled; sampling starts only inside the loop method.
         while(control.warmupShouldWait) {
            benchmark.throughput(normalState);
         }

         // Sampling budget of 20 samples per millisecond of the iteration's duration; e.g. a 1000
         // ms iteration gives targetSamples = 20000. The product is computed as a long and then
         // cast to int.
         int targetSamples = (int)(control.getDuration(TimeUnit.MILLISECONDS) * 20L);
         // A fresh buffer per iteration, filled only by the loop and handed whole to the result.
         SampleBuffer buffer = new SampleBuffer();
         // Besides the buffer and budget, the loop reads and updates this instance's startRndMask.
         this.throughput_SampleTime_measurementLoop(control, buffer, targetSamples, normalState, benchmark, blackHole);
         control.announceWarmdownReady();

         try {
            while(control.warmdownShouldWait) {
               benchmark.throughput(normalState);
            }

            control.preTearDown();
         } catch (InterruptedException ie) {
            control.preTearDownForce();
         }

         if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
         }

         // The last-iteration teardown matches the other modes, with the same mutex and readyTrial
         // check.
         if (control.isLastIteration()) {
            while(!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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

            while(!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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

            synchronized(this.getClass()) {
               sharedNormalState = null;
            }

            this.sharedBenchmark = null;
            this.sharedBlackHole = null;
         }

         Collection<Result> results = new ArrayList();
         TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
         // The result takes the buffer itself rather than a count and a time; tu is passed along
         // for reporting.
         results.add(new SampleTimeResult(ResultRole.PRIMARY, "throughput", buffer, tu));
         return results;
      } else {
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
      }
   }

   /**
    * Decides per call whether to time it. rnd advances by one linear congruential step per call,
    * and a call is timed when rnd's bits under rndMask are all zero. Once more than targetSamples
    * samples have been taken since the last adjustment, the buffer is halved and the mask gains a
    * bit, which halves the sampling rate. Unsampled calls cost only the arithmetic and one branch
    * besides the benchmark call.
    */
   @CompilerControl(CompilerControl.Mode.DONT_INLINE)
   public void throughput_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples, NormalState_1_jmh normalState, LogbackAsyncAppenderBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
      long realTime = 0L;
      // The seed is the low 32 bits of the current nanoTime, so the sampled positions differ from
      // one iteration to the next.
      int rnd = (int)System.nanoTime();
      // Starts from the sparsest mask reached by earlier iterations on this instance; on the first
      // iteration it is 0 and every call is timed.
      int rndMask = this.startRndMask;
      // Holds the start stamp of the current sampled call; it is read only when sample is true,
      // which is the same pass that set it.
      long time = 0L;
      // Counts samples taken since the mask last widened; reset to 0 each time it does.
      int currentStride = 0;

      do {
         // Int arithmetic wraps modulo 2^32. Both constants are odd and the multiplier is one more
         // than a multiple of 4, so the lowest k bits of rnd repeat with period exactly 2^k. The
         // low bit alternates between odd and even, and the low two bits pass through all four
         // values every four calls.
         rnd = rnd * 1664525 + 1013904223;
         // Hence with rndMask = 2^k - 1, exactly one call in every 2^k is timed: mask 0 times
         // every call, mask 1 every second, mask 3 every fourth and mask 7 every eighth.
         boolean sample = (rnd & rndMask) == 0;
         if (sample) {
            // The stamp is taken only for sampled calls, so unsampled calls make no nanoTime call
            // at all.
            time = System.nanoTime();
         }

         benchmark.throughput(normalState);
         if (sample) {
            // Duration in nanoseconds of this single call; it also includes the cost of reading
            // the clock once.
            buffer.add(System.nanoTime() - time);
            // Post-increment, so the test compares the count before this sample. With
            // targetSamples = 20000 it first fires on the 20002nd sample since the last reset,
            // when currentStride held 20001.
            if (currentStride++ > targetSamples) {
               // buffer.half() is applied at the same moment the sampling rate halves below, then
               // the stride count restarts.
               buffer.half();
               currentStride = 0;
               // Adds one low bit to the mask (0 becomes 1, 1 becomes 3, 3 becomes 7), halving how
               // often calls are timed. After 32 widenings the mask is all ones and this
               // expression leaves it unchanged.
               rndMask = (rndMask << 1) + 1;
            }
         }
      } while(!control.isDone);

      // Keeps the larger mask for the next SampleTime iteration on this instance; since every mask
      // here has the form 2^k - 1, the larger value is also the sparser rate.
      this.startRndMask = Math.max(this.startRndMask, rndMask);
   }

   /**
    * SingleShotTime mode has no warmup or warmdown spin: one batch of control.batchSize calls is
    * timed as a whole and reported as a SingleShotResult built from the elapsed time only. This
    * entry method carries DONT_INLINE itself, as does its stub.
    */
   @CompilerControl(CompilerControl.Mode.DONT_INLINE)
   public Collection<? extends Result> throughput_SingleShotTime(InfraControl control, ThreadControl threadControl) throws Throwable {
      if (threadControl.subgroup == 0) {
         // State objects are obtained the same way as in the other modes. A single-shot call after
         // other modes on the same instance therefore reuses their benchmark, BlackHole and
         // NormalState unless a last iteration cleared them.
         BlackHole_1_jmh blackHole = this._jmh_tryInit_BlackHole(control);
         LogbackAsyncAppenderBenchmark_1_jmh benchmark = this.tryInitBenchmark(control);
         NormalState_1_jmh normalState = this.tryInitNormalState(control);
         control.preSetup();
         if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
         }

         // A fresh RawResults as in the other modes; only its start and stop times feed the result
         // here.
         RawResults res = new RawResults(1L);
         // The stub runs straight after setup with no warmup announcement, so every call in the
         // batch falls inside the timed interval.
         this.throughput_SingleShotTime_measurementStub(control, res, normalState, benchmark, blackHole);
         // Called with no interrupt handling. An InterruptedException here propagates and skips
         // teardown and results, unlike the forced-teardown path in the looping modes.
         control.preTearDown();
         if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
         }

         // Same last-iteration teardown as the looping modes, guarded by the same mutex and
         // readyTrial flag.
         if (control.isLastIteration()) {
            while(!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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

            while(!NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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

            synchronized(this.getClass()) {
               sharedNormalState = null;
            }

            this.sharedBenchmark = null;
            this.sharedBlackHole = null;
         }

         Collection<Result> results = new ArrayList();
         TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
         // Only res.getTime() is used; the number of calls in the batch is not passed to the
         // result.
         results.add(new SingleShotResult(ResultRole.PRIMARY, "throughput", res.getTime(), tu));
         return results;
      } else {
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
      }
   }

   /**
    * Times a fixed-size batch: a start stamp, up to batchSize benchmark calls, then a stop stamp.
    */
   @CompilerControl(CompilerControl.Mode.DONT_INLINE)
   public void throughput_SingleShotTime_measurementStub(InfraControl control, RawResults result, NormalState_1_jmh normalState, LogbackAsyncAppenderBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
      long realTime = 0L;
      result.startTime = System.nanoTime();
      // Read once into a local; batchSize 5 makes five calls, and with 0 or less the loop body
      // never runs and the interval covers only the two timestamps.
      int batchSize = control.batchSize;

      for(int b = 0; b < batchSize; ++b) {
         // Read on every pass. If it is true the stub returns at once, before the stop timestamp
         // and realTime are written, leaving those fields of result as they were.
         if (control.volatileSpoiler) {
            return;
         }

         benchmark.throughput(normalState);
      }

      // The stop stamp follows the last call, so the interval covers the whole batch plus the
      // volatileSpoiler reads.
      result.stopTime = System.nanoTime();
      result.realTime = realTime;
   }

   /**
    * Returns the single NormalState shared by all instances, creating it and calling up() when
    * needed. Creation and the readyTrial check both run inside the class monitor, so threads
    * arriving together see one object, and up() runs again only if readyTrial has been cleared.
    */
   NormalState_1_jmh tryInitNormalState(InfraControl control) throws Throwable {
      // Locks the Class object, the same lock used when the last iteration clears
      // sharedNormalState.
      synchronized(this.getClass()) {
         if (sharedNormalState == null) {
            sharedNormalState = new NormalState_1_jmh();
         }

         // readyTrial is set only after up() returns, so if up() throws, the flag stays false and
         // the next caller tries up() again.
         if (!sharedNormalState.readyTrial) {
            sharedNormalState.up();
            sharedNormalState.readyTrial = true;
         }
      }

      // Read after leaving the monitor; because the field is volatile, this sees the latest
      // assignment from any thread.
      return sharedNormalState;
   }

   /**
    * Lazily builds this instance's BlackHole on the first call and returns the same object on
    * every later call until the last iteration nulls the field.
    */
   BlackHole_1_jmh _jmh_tryInit_BlackHole(InfraControl control) throws Throwable {
      if (this.sharedBlackHole == null) {
         BlackHole_1_jmh val = new BlackHole_1_jmh();
         // readyTrial is set before the object is stored in the field; no setup method is run on a
         // BlackHole here.
         val.readyTrial = true;
         this.sharedBlackHole = val;
      }

      return this.sharedBlackHole;
   }

   /**
    * Same lazy pattern for the benchmark object: created with its no-argument constructor, marked
    * readyTrial with no further setup, then reused until the last iteration nulls the field.
    */
   LogbackAsyncAppenderBenchmark_1_jmh tryInitBenchmark(InfraControl control) throws Throwable {
      if (this.sharedBenchmark == null) {
         LogbackAsyncAppenderBenchmark_1_jmh val = new LogbackAsyncAppenderBenchmark_1_jmh();
         val.readyTrial = true;
         this.sharedBenchmark = val;
      }

      return this.sharedBenchmark;
   }

   /**
    * Concrete benchmark type used by the mode methods. It stacks LogbackAsyncAppenderBenchmark
    * with a padding layer, a mutex and flag layer and a second padding layer through B1, B2 and
    * B3, and adds nothing of its own.
    */
   static final class LogbackAsyncAppenderBenchmark_1_jmh extends LogbackAsyncAppenderBenchmark_1_jmh_B3 {
   }

   /**
    * Outer padding layer: 256 boolean fields carrying no data; together with B1 they enclose B2's
    * mutex and flag fields in the class chain.
    */
   static class LogbackAsyncAppenderBenchmark_1_jmh_B3 extends LogbackAsyncAppenderBenchmark_1_jmh_B2 {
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
    * Per-object coordination fields: three mutex pairs at trial, iteration and invocation level,
    * each reached through a static AtomicIntegerFieldUpdater, plus three ready flags. An updater
    * can only target a volatile int field, which is why each mutex is declared that way.
    */
   static class LogbackAsyncAppenderBenchmark_1_jmh_B2 extends LogbackAsyncAppenderBenchmark_1_jmh_B1 {
      /**
       * Mutex values follow the pattern used in the teardown code above: 0 means free and 1 held;
       * it is taken by compareAndSet(0, 1) and given back by set(0).
       */
      public volatile int setupTrialMutex;
      public volatile int tearTrialMutex;
      /**
       * Updaters are static and bound to B2 by field name, so renaming a mutex field without
       * changing its string makes class initialisation fail.
       */
      public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "setupTrialMutex");
      public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "tearTrialMutex");
      public volatile int setupIterationMutex;
      public volatile int tearIterationMutex;
      public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "setupIterationMutex");
      public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "tearIterationMutex");
      public volatile int setupInvocationMutex;
      public volatile int tearInvocationMutex;
      public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "setupInvocationMutex");
      public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "tearInvocationMutex");
      /**
       * readyTrial is set true when tryInitBenchmark creates the object; these flags are plain
       * booleans, unlike NormalState's volatile ones.
       */
      public boolean readyTrial;
      public boolean readyIteration;
      public boolean readyInvocation;
   }

   /**
    * Inner padding layer directly over LogbackAsyncAppenderBenchmark: 256 booleans that sit
    * between the benchmark's own fields and B2's in the class chain.
    */
   static class LogbackAsyncAppenderBenchmark_1_jmh_B1 extends LogbackAsyncAppenderBenchmark {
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
    * Concrete BlackHole used by the mode methods, built from the same three layers as the
    * benchmark type; the mode methods touch its readyTrial and readyIteration flags and call
    * clearSinks on it.
    */
   static final class BlackHole_1_jmh extends BlackHole_1_jmh_B3 {
   }

   /**
    * Outer padding layer of the BlackHole chain: 256 boolean fields of the same shape as the
    * benchmark's B3.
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
    * Mutex and flag layer for the BlackHole, built the same way as the benchmark's B2; its
    * updaters are bound to BlackHole_1_jmh_B2 by field name.
    */
   static class BlackHole_1_jmh_B2 extends BlackHole_1_jmh_B1 {
      public volatile int setupTrialMutex;
      public volatile int tearTrialMutex;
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
       * readyTrial is set at creation, and readyIteration is the flag the mode methods use to run
       * clearSinks once per iteration; neither is volatile.
       */
      public boolean readyTrial;
      public boolean readyIteration;
      public boolean readyInvocation;
   }

   /**
    * Inner padding layer directly over the library BlackHole: 256 boolean fields carrying no data.
    */
   static class BlackHole_1_jmh_B1 extends BlackHole {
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
    * Concrete NormalState type. Its single static instance lives in sharedNormalState and is torn
    * down through the tearTrialMutex it inherits from B2.
    */
   static final class NormalState_1_jmh extends NormalState_1_jmh_B3 {
   }

   /**
    * Outer padding layer of the NormalState chain: 256 boolean fields of the same shape as the
    * other two B3 layers.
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
    * Mutex and flag layer for NormalState. tearTrialMutexUpdater is the static updater the
    * teardown spin locks reach through NormalState_1_jmh, which inherits it.
    */
   static class NormalState_1_jmh_B2 extends NormalState_1_jmh_B1 {
      public volatile int setupTrialMutex;
      public volatile int tearTrialMutex;
      public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupTrialMutex");
      public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearTrialMutex");
      public volatile int setupIterationMutex;
      public volatile int tearIterationMutex;
      public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupIterationMutex");
      public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearIterationMutex");
      public volatile int setupInvocationMutex;
      public volatile int tearInvocationMutex;
      public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "setupInvocationMutex");
      public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(NormalState_1_jmh_B2.class, "tearInvocationMutex");
      /**
       * Unlike the other two chains these flags are volatile. readyTrial is written under the
       * class monitor in tryInitNormalState but read and cleared under the tear mutex, a different
       * lock, and being volatile each read sees the latest write from any thread.
       */
      public volatile boolean readyTrial;
      public volatile boolean readyIteration;
      public volatile boolean readyInvocation;
   }

   /**
    * Inner padding layer directly over LogbackAsyncAppenderBenchmark.NormalState, whose up() and
    * down() are the trial setup and teardown called by tryInitNormalState and the last-iteration
    * code.
    */
   static class NormalState_1_jmh_B1 extends LogbackAsyncAppenderBenchmark.NormalState {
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
}
