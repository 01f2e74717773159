/*
 * Runs the benchmark method throughputBaseline on a LogbackAsyncAppenderBenchmark object, passing
 * it a NormalState, under the JMH harness in four modes: throughput, average time, sampled time
 * and single shot. Each mode's entry method first obtains the three state objects. It then warms
 * up until the InfraControl flags release it and calls a separate non-inlined method for the timed
 * part. Afterwards it runs warmdown and, on the last iteration, trial teardown, then wraps the raw
 * numbers in a JMH Result. The NormalState lives in a static field, shared by every instance under
 * the class lock; the benchmark object and BlackHole are cached per instance. Nested classes wrap
 * each state type in padded subclasses that carry setup flags and mutex fields.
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
 * The harness calls the entry methods on an instance of this class, once per iteration. Objects
 * they create stay cached until the last iteration of a trial clears them, so later iterations
 * reuse the same objects. The benchmark object and BlackHole are cached on the instance, and the
 * NormalState on the class. Every entry method accepts only ThreadControl.subgroup 0 and throws
 * IllegalStateException for any other value, before it touches any state.
 */
public final class LogbackAsyncAppenderBenchmark_throughputBaseline {
   // padding against false sharing
   private boolean padding0;
   private boolean padding0_1;
   private boolean padding0_2;
   private boolean padding0_3;
   private boolean padding0_4;
   private boolean padding0_5;
   private boolean padding0_6;
   private boolean padding0_7;
   private boolean padding0_8;
   private boolean padding0_9;
   private boolean padding0_10;
   private boolean padding0_11;
   private boolean padding0_12;
   private boolean padding0_13;
   private boolean padding0_14;
   private boolean padding0_15;
   private boolean padding1;
   private boolean padding1_1;
   private boolean padding1_2;
   private boolean padding1_3;
   private boolean padding1_4;
   private boolean padding1_5;
   private boolean padding1_6;
   private boolean padding1_7;
   private boolean padding1_8;
   private boolean padding1_9;
   private boolean padding1_10;
   private boolean padding1_11;
   private boolean padding1_12;
   private boolean padding1_13;
   private boolean padding1_14;
   private boolean padding1_15;
   private boolean padding2;
   private boolean padding2_1;
   private boolean padding2_2;
   private boolean padding2_3;
   private boolean padding2_4;
   private boolean padding2_5;
   private boolean padding2_6;
   private boolean padding2_7;
   private boolean padding2_8;
   private boolean padding2_9;
   private boolean padding2_10;
   private boolean padding2_11;
   private boolean padding2_12;
   private boolean padding2_13;
   private boolean padding2_14;
   private boolean padding2_15;
   private boolean padding3;
   private boolean padding3_1;
   private boolean padding3_2;
   private boolean padding3_3;
   private boolean padding3_4;
   private boolean padding3_5;
   private boolean padding3_6;
   private boolean padding3_7;
   private boolean padding3_8;
   private boolean padding3_9;
   private boolean padding3_10;
   private boolean padding3_11;
   private boolean padding3_12;
   private boolean padding3_13;
   private boolean padding3_14;
   private boolean padding3_15;
   private boolean padding4;
   private boolean padding4_1;
   private boolean padding4_2;
   private boolean padding4_3;
   private boolean padding4_4;
   private boolean padding4_5;
   private boolean padding4_6;
   private boolean padding4_7;
   private boolean padding4_8;
   private boolean padding4_9;
   private boolean padding4_10;
   private boolean padding4_11;
   private boolean padding4_12;
   private boolean padding4_13;
   private boolean padding4_14;
   private boolean padding4_15;
   private boolean padding5;
   private boolean padding5_1;
   private boolean padding5_2;
   private boolean padding5_3;
   private boolean padding5_4;
   private boolean padding5_5;
   private boolean padding5_6;
   private boolean padding5_7;
   private boolean padding5_8;
   private boolean padding5_9;
   private boolean padding5_10;
   private boolean padding5_11;
   private boolean padding5_12;
   private boolean padding5_13;
   private boolean padding5_14;
   private boolean padding5_15;
   private boolean padding6;
   private boolean padding6_1;
   private boolean padding6_2;
   private boolean padding6_3;
   private boolean padding6_4;
   private boolean padding6_5;
   private boolean padding6_6;
   private boolean padding6_7;
   private boolean padding6_8;
   private boolean padding6_9;
   private boolean padding6_10;
   private boolean padding6_11;
   private boolean padding6_12;
   private boolean padding6_13;
   private boolean padding6_14;
   private boolean padding6_15;
   private boolean padding7;
   private boolean padding7_1;
   private boolean padding7_2;
   private boolean padding7_3;
   private boolean padding7_4;
   private boolean padding7_5;
   private boolean padding7_6;
   private boolean padding7_7;
   private boolean padding7_8;
   private boolean padding7_9;
   private boolean padding7_10;
   private boolean padding7_11;
   private boolean padding7_12;
   private boolean padding7_13;
   private boolean padding7_14;
   private boolean padding7_15;
   private boolean padding8;
   private boolean padding8_1;
   private boolean padding8_2;
   private boolean padding8_3;
   private boolean padding8_4;
   private boolean padding8_5;
   private boolean padding8_6;
   private boolean padding8_7;
   private boolean padding8_8;
   private boolean padding8_9;
   private boolean padding8_10;
   private boolean padding8_11;
   private boolean padding8_12;
   private boolean padding8_13;
   private boolean padding8_14;
   private boolean padding8_15;
   private boolean padding9;
   private boolean padding9_1;
   private boolean padding9_2;
   private boolean padding9_3;
   private boolean padding9_4;
   private boolean padding9_5;
   private boolean padding9_6;
   private boolean padding9_7;
   private boolean padding9_8;
   private boolean padding9_9;
   private boolean padding9_10;
   private boolean padding9_11;
   private boolean padding9_12;
   private boolean padding9_13;
   private boolean padding9_14;
   private boolean padding9_15;
   private boolean padding10;
   private boolean padding10_1;
   private boolean padding10_2;
   private boolean padding10_3;
   private boolean padding10_4;
   private boolean padding10_5;
   private boolean padding10_6;
   private boolean padding10_7;
   private boolean padding10_8;
   private boolean padding10_9;
   private boolean padding10_10;
   private boolean padding10_11;
   private boolean padding10_12;
   private boolean padding10_13;
   private boolean padding10_14;
   private boolean padding10_15;
   private boolean padding11;
   private boolean padding11_1;
   private boolean padding11_2;
   private boolean padding11_3;
   private boolean padding11_4;
   private boolean padding11_5;
   private boolean padding11_6;
   private boolean padding11_7;
   private boolean padding11_8;
   private boolean padding11_9;
   private boolean padding11_10;
   private boolean padding11_11;
   private boolean padding11_12;
   private boolean padding11_13;
   private boolean padding11_14;
   private boolean padding11_15;
   private boolean padding12;
   private boolean padding12_1;
   private boolean padding12_2;
   private boolean padding12_3;
   private boolean padding12_4;
   private boolean padding12_5;
   private boolean padding12_6;
   private boolean padding12_7;
   private boolean padding12_8;
   private boolean padding12_9;
   private boolean padding12_10;
   private boolean padding12_11;
   private boolean padding12_12;
   private boolean padding12_13;
   private boolean padding12_14;
   private boolean padding12_15;
   private boolean padding13;
   private boolean padding13_1;
   private boolean padding13_2;
   private boolean padding13_3;
   private boolean padding13_4;
   private boolean padding13_5;
   private boolean padding13_6;
   private boolean padding13_7;
   private boolean padding13_8;
   private boolean padding13_9;
   private boolean padding13_10;
   private boolean padding13_11;
   private boolean padding13_12;
   private boolean padding13_13;
   private boolean padding13_14;
   private boolean padding13_15;
   private boolean padding14;
   private boolean padding14_1;
   private boolean padding14_2;
   private boolean padding14_3;
   private boolean padding14_4;
   private boolean padding14_5;
   private boolean padding14_6;
   private boolean padding14_7;
   private boolean padding14_8;
   private boolean padding14_9;
   private boolean padding14_10;
   private boolean padding14_11;
   private boolean padding14_12;
   private boolean padding14_13;
   private boolean padding14_14;
   private boolean padding14_15;
   private boolean padding15;
   private boolean padding15_1;
   private boolean padding15_2;
   private boolean padding15_3;
   private boolean padding15_4;
   private boolean padding15_5;
   private boolean padding15_6;
   private boolean padding15_7;
   private boolean padding15_8;
   private boolean padding15_9;
   private boolean padding15_10;
   private boolean padding15_11;
   private boolean padding15_12;
   private boolean padding15_13;
   private boolean padding15_14;
   private boolean padding15_15;
   /**
    * This is the sampling mask that SampleTime iterations of this instance carry from one to the
    * next. It starts at 0, which times every invocation. It can only grow, because the sampling
    * loop stores the larger of this value and the mask it ended with. Example: if one iteration
    * ends with mask 7, the next starts by timing about one call in eight rather than climbing
    * again from 0 through 1 and 3.
    */
   int startRndMask;
   /**
    * This is a single NormalState for all instances of this class in the JVM. tryInitNormalState
    * creates it and runs its up() method, and the last iteration's teardown resets it to null,
    * both while holding the lock on this class object. It needs to be volatile because
    * tryInitNormalState reads it once more in its return statement, after the lock has been
    * released, and a plain field would give no visibility guarantee there.
    */
   static volatile LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh sharedNormalState;
   /**
    * This BlackHole is cached per instance, with no lock, by _jmh_tryInit_BlackHole. It is set to
    * null after the last iteration so that the next trial starts with a fresh sink whose
    * readyIteration flag is false.
    */
   LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh sharedBlackHole;
   /**
    * This is the benchmark object itself: the nested subclass extends
    * LogbackAsyncAppenderBenchmark, so throughputBaseline is called directly on it. It is cached
    * per instance by tryInitBenchmark and cleared after the last iteration, like the BlackHole.
    */
   LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh sharedBenchmark;

   /**
    * Runs one iteration in throughput mode and returns a one-element list holding a
    * ThroughputResult built from the operation count and the elapsed time. The only exception
    * caught is an InterruptedException during warmdown. Anything thrown by the benchmark call
    * during warmup or measurement leaves this method before warmdown and teardown, so
    * readyIteration and the cached state are then left as they were.
    */
   public Collection<? extends Result> throughputBaseline_Throughput(InfraControl control, ThreadControl threadControl) throws Throwable {
      if (threadControl.subgroup == 0) {
         // The three lookups run in a fixed order: BlackHole, benchmark object, NormalState. Only
         // the NormalState lookup takes a lock and can run user setup (up()). A thread that
         // arrives while another is setting up therefore blocks on the class lock until up() has
         // finished.
         LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh blackHole = this._jmh_tryInit_BlackHole(control);
         LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh benchmark = this.tryInitBenchmark(control);
         LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh normalState = this.tryInitNormalState(control);
         // preSetup is called only after all three objects exist and the NormalState trial setup
         // has completed. Whatever the harness does at this point therefore sees fully prepared
         // state.
         control.preSetup();
         // This clears the sinks once per iteration. A new BlackHole starts with readyIteration
         // false, and the flag is set back to false after every iteration's warmdown. Each
         // iteration therefore begins with clearSinks run exactly once, however many times this
         // entry method reuses the same BlackHole.
         if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
         }

         // After announcing readiness, the thread keeps invoking the benchmark while
         // warmupShouldWait holds. These calls are neither counted nor timed. Their results still
         // go to the BlackHole so that the JIT cannot drop the call as dead code during warmup
         // either.
         control.announceWarmupReady();

         while(control.warmupShouldWait) {
            blackHole.consume(benchmark.throughputBaseline(normalState));
         }

         // A new RawResults is created for each iteration, so counts never carry over between
         // iterations. The measurement loop fills in its start and stop stamps and its operation
         // count.
         RawResults res = new RawResults(1);
         // The timed part lives in its own DONT_INLINE method, so it is compiled as a separate
         // unit rather than merged into this setup and teardown code. Everything it needs is
         // passed as arguments instead of being read from the cached fields.
         this.throughputBaseline_Throughput_measurementLoop(control, res, normalState, benchmark, blackHole);
         // Once its own measurement ends, the thread signals the harness and keeps calling the
         // benchmark while warmdownShouldWait holds. This keeps the load steady while other
         // threads may still be inside their measured window. As in warmup, these calls are not
         // counted.
         control.announceWarmdownReady();

         try {
            while(control.warmdownShouldWait) {
               blackHole.consume(benchmark.throughputBaseline(normalState));
            }

            // preTearDown runs inside the try block, so an InterruptedException thrown by it or by
            // a warmdown call switches to preTearDownForce. The iteration still finishes and
            // returns its result. Any other exception type is not caught here and propagates.
            control.preTearDown();
         } catch (InterruptedException ie) {
            control.preTearDownForce();
         }

         // Resetting readyIteration here lets the next iteration's entry call run clearSinks again
         // on the same cached BlackHole.
         if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
         }

         // Trial-level teardown happens only after the last iteration. On earlier iterations the
         // NormalState, benchmark object and BlackHole all stay cached for reuse.
         if (control.isLastIteration()) {
            // This acquires a spin lock on the NormalState's tearTrialMutex by repeatedly
            // attempting a compare-and-set from 0 to 1. Thread.interrupted() clears the interrupt
            // flag, and the loop then throws an InterruptedException, which is not caught in this
            // method.
            while(!LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
               if (Thread.interrupted()) {
                  throw new InterruptedException();
               }
            }

            try {
               // The readyTrial check makes down() run once per trial across all threads that
               // share the NormalState. Suppose two threads finish the last iteration together.
               // Thread A wins the compare-and-set, runs down() and clears readyTrial. Thread B
               // spins until A's finally block resets the mutex to 0, then sees readyTrial false
               // and skips down().
               if (normalState.readyTrial) {
                  normalState.down();
                  normalState.readyTrial = false;
               }
            } finally {
               // The finally block releases the mutex even when down() throws. Threads spinning
               // above can then proceed rather than loop forever, while the exception from down()
               // propagates out of this method.
               LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }

            // This acquires the same mutex again and repeats the guarded check. The first pass has
            // just cleared readyTrial, and tryInitNormalState is the only code here that sets it
            // again, so this pass normally finds the flag false and calls nothing.
            while(!LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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
               LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }

            // The reference is set to null while holding the same class lock that
            // tryInitNormalState uses. A later trial therefore creates a new NormalState and runs
            // up() on it, instead of reusing one that has already been torn down.
            synchronized(this.getClass()) {
               sharedNormalState = null;
            }

            // Clearing the per-instance caches makes the next trial's first entry call create a
            // fresh benchmark object and BlackHole through the tryInit methods.
            this.sharedBenchmark = null;
            this.sharedBlackHole = null;
         }

         Collection<Result> results = new ArrayList();
         // If the harness supplies no output unit, results are reported in seconds. The raw stamps
         // themselves are always System.nanoTime values.
         TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
         // The result is labelled with the benchmark method's name and tagged as the primary
         // result. Operations and time come from the RawResults filled by the measurement loop.
         results.add(new ThroughputResult(ResultRole.PRIMARY, "throughputBaseline", res.getOperations(), res.getTime(), tu));
         return results;
      } else {
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
      }
   }

   /**
    * This is the timed loop for throughput mode. It is a do-while, so at least one call is made
    * and counted even if isDone is already true on entry. The loop counts calls until the harness
    * sets isDone. The two nanoTime stamps taken outside the loop bracket the whole run, so each
    * call carries no clock-reading cost.
    */
   @CompilerControl(CompilerControl.Mode.DONT_INLINE)
   public void throughputBaseline_Throughput_measurementLoop(InfraControl control, RawResults result, LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh normalState, LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh benchmark, LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh blackHole) throws Throwable {
      long operations = 0L;
      long realTime = 0L;
      // The start stamp is written into the result before the first call. Any time spent between
      // announceWarmupReady and this point is therefore excluded.
      result.startTime = System.nanoTime();

      do {
         blackHole.consume(benchmark.throughputBaseline(normalState));
         // Each benchmark call counts as one operation. Example: if isDone turns true after
         // 5,000,000 calls with the two stamps about 1,000,000,000 ns apart, the ThroughputResult
         // is built from 5,000,000 operations over that span.
         ++operations;
      } while(!control.isDone);

      // The stop stamp is taken after the loop exits. It includes the last call and the final
      // isDone read, but no warmdown work.
      result.stopTime = System.nanoTime();
      result.realTime = realTime;
      // The operation count is published only after the loop ends. The caller reads it through
      // getOperations once this method returns.
      result.operations = operations;
   }

   /**
    * Runs one iteration in average-time mode. Its lifecycle matches the throughput entry method
    * step for step: state lookup, per-iteration sink clearing, warmup, measurement, warmdown, and
    * teardown after the last iteration. The difference is that the same operation count and
    * elapsed time are wrapped in an AverageTimeResult, which reports time per operation.
    */
   public Collection<? extends Result> throughputBaseline_AverageTime(InfraControl control, ThreadControl threadControl) throws Throwable {
      if (threadControl.subgroup == 0) {
         // The lookup order is the same as in throughput mode. The NormalState lookup may block on
         // the class lock while another thread runs up().
         LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh blackHole = this._jmh_tryInit_BlackHole(control);
         LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh benchmark = this.tryInitBenchmark(control);
         LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh normalState = this.tryInitNormalState(control);
         control.preSetup();
         // clearSinks runs once per iteration, and the readyIteration flag is reset after warmdown
         // below.
         if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
         }

         control.announceWarmupReady();

         // Warmup calls run until the harness clears warmupShouldWait. Their results are consumed
         // but not counted.
         while(control.warmupShouldWait) {
            blackHole.consume(benchmark.throughputBaseline(normalState));
         }

         // A new RawResults is created for this iteration. The average-time figure is derived from
         // the same fields that throughput mode uses.
         RawResults res = new RawResults(1);
         this.throughputBaseline_AverageTime_measurementLoop(control, res, normalState, benchmark, blackHole);
         control.announceWarmdownReady();

         // Warmdown calls continue while warmdownShouldWait holds. An InterruptedException from
         // the loop or from preTearDown leads to preTearDownForce.
         try {
            while(control.warmdownShouldWait) {
               blackHole.consume(benchmark.throughputBaseline(normalState));
            }

            control.preTearDown();
         } catch (InterruptedException ie) {
            control.preTearDownForce();
         }

         if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
         }

         // Trial teardown runs only after the last iteration. It uses the same tearTrialMutex spin
         // lock and readyTrial guard as throughput mode, so down() runs at most once per trial.
         if (control.isLastIteration()) {
            while(!LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
               if (Thread.interrupted()) {
                  throw new InterruptedException();
               }
            }

            try {
               if (normalState.readyTrial) {
                  // Only the thread that finds readyTrial still true calls down(). The flag is
                  // cleared while the mutex is held.
                  normalState.down();
                  normalState.readyTrial = false;
               }
            } finally {
               LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }

            while(!LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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
               LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }

            // Nulling the static reference under the class lock forces a new NormalState, with a
            // fresh up(), for the next trial.
            synchronized(this.getClass()) {
               sharedNormalState = null;
            }

            this.sharedBenchmark = null;
            this.sharedBlackHole = null;
         }

         Collection<Result> results = new ArrayList();
         TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
         // Example: 5,000,000 operations over about 1,000,000,000 ns, reported in nanoseconds,
         // come to about 200 ns per operation.
         results.add(new AverageTimeResult(ResultRole.PRIMARY, "throughputBaseline", res.getOperations(), res.getTime(), tu));
         return results;
      } else {
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
      }
   }

   /**
    * This loop is identical to the throughput loop. It is a separate DONT_INLINE method so that
    * each mode has its own compiled timed loop. It counts calls in a do-while until isDone, and
    * brackets them with a single pair of nanoTime stamps.
    */
   @CompilerControl(CompilerControl.Mode.DONT_INLINE)
   public void throughputBaseline_AverageTime_measurementLoop(InfraControl control, RawResults result, LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh normalState, LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh benchmark, LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh blackHole) throws Throwable {
      long operations = 0L;
      long realTime = 0L;
      result.startTime = System.nanoTime();

      do {
         blackHole.consume(benchmark.throughputBaseline(normalState));
         ++operations;
      } while(!control.isDone);

      result.stopTime = System.nanoTime();
      result.realTime = realTime;
      result.operations = operations;
   }

   /**
    * Runs one iteration in sample-time mode. Instead of a count and a total time, it collects the
    * durations of individual invocations in a SampleBuffer and reports them as a SampleTimeResult.
    * Warmup, warmdown and teardown follow the same sequence as in the other continuous modes.
    */
   public Collection<? extends Result> throughputBaseline_SampleTime(InfraControl control, ThreadControl threadControl) throws Throwable {
      if (threadControl.subgroup == 0) {
         LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh blackHole = this._jmh_tryInit_BlackHole(control);
         LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh benchmark = this.tryInitBenchmark(control);
         LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh normalState = this.tryInitNormalState(control);
         control.preSetup();
         if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
         }

         control.announceWarmupReady();

         while(control.warmupShouldWait) {
            blackHole.consume(benchmark.throughputBaseline(normalState));
         }

         // The sample target is 20 per millisecond of iteration duration. Example: a 1000 ms
         // iteration gives 20,000. In the sampling loop this is the stride after which the number
         // of timed calls per invocation is halved.
         int targetSamples = (int)(control.getDuration(TimeUnit.MILLISECONDS) * 20L);
         // A new buffer is created for each iteration. It holds only the durations measured in
         // this iteration's timed loop.
         SampleBuffer buffer = new SampleBuffer();
         // Beyond the objects that the other modes pass, the sampling loop receives the buffer and
         // the sample target. It also reads and updates this instance's startRndMask.
         this.throughputBaseline_SampleTime_measurementLoop(control, buffer, targetSamples, normalState, benchmark, blackHole);
         control.announceWarmdownReady();

         try {
            while(control.warmdownShouldWait) {
               blackHole.consume(benchmark.throughputBaseline(normalState));
            }

            control.preTearDown();
         } catch (InterruptedException ie) {
            control.preTearDownForce();
         }

         if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
         }

         if (control.isLastIteration()) {
            while(!LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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
               LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }

            while(!LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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
               LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }

            synchronized(this.getClass()) {
               sharedNormalState = null;
            }

            this.sharedBenchmark = null;
            this.sharedBlackHole = null;
         }

         Collection<Result> results = new ArrayList();
         TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
         // The result is built from the buffer of individual durations rather than from counts.
         // The label and unit handling match the other modes.
         results.add(new SampleTimeResult(ResultRole.PRIMARY, "throughputBaseline", buffer, tu));
         return results;
      } else {
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
      }
   }

   /**
    * Times a pseudo-randomly chosen subset of invocations. Each call, timed or not, advances a
    * linear congruential generator. A call is timed when the bits selected by rndMask are all
    * zero. Every time the stride passes targetSamples, the buffer's half() is called and the mask
    * gains one more low bit. This halves the share of timed calls, so the buffer stays bounded
    * however long the iteration runs.
    */
   @CompilerControl(CompilerControl.Mode.DONT_INLINE)
   public void throughputBaseline_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples, LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh normalState, LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh benchmark, LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh blackHole) throws Throwable {
      long realTime = 0L;
      // The generator is seeded from the low 32 bits of the clock, so the positions of timed calls
      // differ from run to run. The seed's exact value does not matter.
      int rnd = (int)System.nanoTime();
      // The mask starts from the value carried over from this instance's earlier iterations. It is
      // 0 on the first iteration, which makes every call a sample.
      int rndMask = this.startRndMask;
      long time = 0L;
      int currentStride = 0;

      do {
         // LCG step; an invocation is timed only when the masked bits are zero
         rnd = rnd * 1664525 + 1013904223;
         // A call is timed when all bits selected by rndMask are zero. Both LCG constants are odd,
         // so the lowest bit of rnd flips on every step. Mask 0 therefore times every call, and
         // mask 1 times exactly every other call. Masks 3, 7 and so on time roughly one call in
         // four, eight and so forth.
         boolean sample = (rnd & rndMask) == 0;
         if (sample) {
            // The clock is read only for sampled calls, so unsampled calls carry no timing
            // overhead.
            time = System.nanoTime();
         }

         blackHole.consume(benchmark.throughputBaseline(normalState));
         if (sample) {
            // Each stored duration covers a single benchmark call plus its BlackHole consume. It
            // is measured with nanoTime before and after.
            buffer.add(System.nanoTime() - time);
            // Because of the post-increment, halving happens on the sample where the old stride
            // exceeds targetSamples. Example: with targetSamples 20,000, the check is false for
            // samples 1 through 20,001 and true on sample 20,002. At that point currentStride
            // restarts at 0 and the mask goes from 0 to 1.
            if (currentStride++ > targetSamples) {
               buffer.half();
               currentStride = 0;
               // Shifting left and setting the low bit turns 0 into 1, 1 into 3, and 3 into 7.
               // Each step halves the fraction of timed calls, matching the halve call made on the
               // buffer just above.
               rndMask = rndMask << 1 | 1;
            }
         }
      } while(!control.isDone);

      // The mask is saved for the next iteration and can only grow. Example: if this iteration
      // ended at mask 3 while startRndMask was 1, the next iteration starts at mask 3.
      this.startRndMask = Math.max(this.startRndMask, rndMask);
   }

   /**
    * Runs one iteration in single-shot mode. There is no warmup loop, no warmdown loop and no
    * InterruptedException handling around preTearDown. The stub times one batch of calls, and a
    * SingleShotResult is built from the elapsed time alone, with no operation count. Trial
    * teardown after the last iteration matches the other modes.
    */
   @CompilerControl(CompilerControl.Mode.DONT_INLINE)
   public Collection<? extends Result> throughputBaseline_SingleShotTime(InfraControl control, ThreadControl threadControl) throws Throwable {
      if (threadControl.subgroup == 0) {
         LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh blackHole = this._jmh_tryInit_BlackHole(control);
         LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh benchmark = this.tryInitBenchmark(control);
         // The state lookup is identical to the continuous modes. On the first iteration of a
         // trial, this is where up() runs on the shared NormalState.
         LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh normalState = this.tryInitNormalState(control);
         control.preSetup();
         if (!blackHole.readyIteration) {
            blackHole.clearSinks();
            blackHole.readyIteration = true;
         }

         RawResults res = new RawResults(1);
         // The timed batch runs as soon as the sinks are cleared. No announceWarmupReady or
         // warmupShouldWait step comes before it.
         this.throughputBaseline_SingleShotTime_measurementStub(control, res, normalState, benchmark, blackHole);
         // This call is not inside a try block, so an InterruptedException from preTearDown leaves
         // the method. readyIteration is then not reset, and no result is returned for this
         // iteration.
         control.preTearDown();
         if (blackHole.readyIteration) {
            blackHole.readyIteration = false;
         }

         // Trial teardown here matches the other modes: a spin lock on tearTrialMutex, a single
         // down() guarded by readyTrial, and then clearing of the static and per-instance caches.
         if (control.isLastIteration()) {
            while(!LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
               if (Thread.interrupted()) {
                  throw new InterruptedException();
               }
            }

            try {
               if (normalState.readyTrial) {
                  // As elsewhere, the first thread to hold the mutex while readyTrial is true
                  // calls down(). Any other thread finds the flag cleared.
                  normalState.down();
                  normalState.readyTrial = false;
               }
            } finally {
               LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }

            while(!LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.compareAndSet(normalState, 0, 1)) {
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
               LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh.tearTrialMutexUpdater.set(normalState, 0);
            }

            synchronized(this.getClass()) {
               // Setting the static reference to null under the class lock makes the next trial
               // build and set up a new NormalState.
               sharedNormalState = null;
            }

            this.sharedBenchmark = null;
            this.sharedBlackHole = null;
         }

         Collection<Result> results = new ArrayList();
         TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.SECONDS;
         // The single-shot result takes only the elapsed time from RawResults. The number of calls
         // in the batch is not passed to it.
         results.add(new SingleShotResult(ResultRole.PRIMARY, "throughputBaseline", res.getTime(), tu));
         return results;
      } else {
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
      }
   }

   /**
    * This is the timed body for single-shot mode. It runs control.batchSize calls between two
    * nanoTime stamps. Example: batchSize 10 gives one elapsed time covering ten consecutive calls.
    * With batchSize 0, no benchmark call is made, but both stamps are still written.
    */
   @CompilerControl(CompilerControl.Mode.DONT_INLINE)
   public void throughputBaseline_SingleShotTime_measurementStub(InfraControl control, RawResults result, LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh normalState, LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh benchmark, LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh blackHole) throws Throwable {
      long realTime = 0L;
      result.startTime = System.nanoTime();
      // The batch size is copied into a local once, so the loop bound does not change during the
      // batch.
      int batchSize = control.batchSize;

      for(int b = 0; b < batchSize; ++b) {
         // volatileSpoiler is read before each call. When it is true, the method returns at once
         // and leaves the remaining calls of the batch unrun.
         if (control.volatileSpoiler) {
            return;
         }

         // Each result goes through the BlackHole, so the JIT cannot treat the call as unused even
         // in this short, single pass.
         blackHole.consume(benchmark.throughputBaseline(normalState));
      }

      result.stopTime = System.nanoTime();
      result.realTime = realTime;
   }

   /**
    * Returns the NormalState shared by all instances of this class, creating it on first use and
    * running up() once per trial. All of this happens under the lock on this class object, so
    * concurrent callers cannot both create an instance or both call up(). The ones that wait then
    * see readyTrial true and skip setup.
    */
   LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh tryInitNormalState(InfraControl control) throws Throwable {
      synchronized(this.getClass()) {
         // This creates the state after a previous trial's teardown has set the field to null, or
         // on the very first call.
         if (sharedNormalState == null) {
            sharedNormalState = new LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh();
         }

         // readyTrial is set only after up() returns. If up() throws, the flag stays false, the
         // exception propagates, and the next caller retries setup.
         if (!sharedNormalState.readyTrial) {
            sharedNormalState.up();
            sharedNormalState.readyTrial = true;
         }
      }

      // This read happens after the lock is released and relies on the field being volatile.
      // Nothing in the shown code resets the field between setup and this return, except the last
      // iteration's teardown.
      return sharedNormalState;
   }

   /**
    * Returns this instance's BlackHole, creating one on first use. There is no lock, so it is
    * meant for use only by the thread driving this instance. readyTrial is set at creation because
    * a BlackHole has no trial setup method to run.
    */
   LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh _jmh_tryInit_BlackHole(InfraControl control) throws Throwable {
      LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh state = this.sharedBlackHole;
      if (state == null) {
         state = new LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh();
         state.readyTrial = true;
         this.sharedBlackHole = state;
      }

      return state;
   }

   /**
    * Returns this instance's benchmark object, creating one on first use, with no lock. Its
    * readyTrial is set at creation because no setup method is called on it here. Teardown later
    * drops it by setting the field to null.
    */
   LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh tryInitBenchmark(InfraControl control) throws Throwable {
      LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh state = this.sharedBenchmark;
      if (state == null) {
         state = new LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh();
         state.readyTrial = true;
         this.sharedBenchmark = state;
      }

      return state;
   }

   /**
    * This is the first padding layer around the JMH BlackHole: 256 boolean fields declared in a
    * subclass of BlackHole. On HotSpot, a subclass's fields are laid out after those of its
    * superclass. This block therefore lies between BlackHole's own fields and the flag and mutex
    * fields added in BlackHole_1_jmh_B2.
    */
   static class BlackHole_1_jmh_B1 extends BlackHole {
      private boolean padding1_0;
      private boolean padding1_0_1;
      private boolean padding1_0_2;
      private boolean padding1_0_3;
      private boolean padding1_0_4;
      private boolean padding1_0_5;
      private boolean padding1_0_6;
      private boolean padding1_0_7;
      private boolean padding1_0_8;
      private boolean padding1_0_9;
      private boolean padding1_0_10;
      private boolean padding1_0_11;
      private boolean padding1_0_12;
      private boolean padding1_0_13;
      private boolean padding1_0_14;
      private boolean padding1_0_15;
      private boolean padding1_1;
      private boolean padding1_1_1;
      private boolean padding1_1_2;
      private boolean padding1_1_3;
      private boolean padding1_1_4;
      private boolean padding1_1_5;
      private boolean padding1_1_6;
      private boolean padding1_1_7;
      private boolean padding1_1_8;
      private boolean padding1_1_9;
      private boolean padding1_1_10;
      private boolean padding1_1_11;
      private boolean padding1_1_12;
      private boolean padding1_1_13;
      private boolean padding1_1_14;
      private boolean padding1_1_15;
      private boolean padding1_2;
      private boolean padding1_2_1;
      private boolean padding1_2_2;
      private boolean padding1_2_3;
      private boolean padding1_2_4;
      private boolean padding1_2_5;
      private boolean padding1_2_6;
      private boolean padding1_2_7;
      private boolean padding1_2_8;
      private boolean padding1_2_9;
      private boolean padding1_2_10;
      private boolean padding1_2_11;
      private boolean padding1_2_12;
      private boolean padding1_2_13;
      private boolean padding1_2_14;
      private boolean padding1_2_15;
      private boolean padding1_3;
      private boolean padding1_3_1;
      private boolean padding1_3_2;
      private boolean padding1_3_3;
      private boolean padding1_3_4;
      private boolean padding1_3_5;
      private boolean padding1_3_6;
      private boolean padding1_3_7;
      private boolean padding1_3_8;
      private boolean padding1_3_9;
      private boolean padding1_3_10;
      private boolean padding1_3_11;
      private boolean padding1_3_12;
      private boolean padding1_3_13;
      private boolean padding1_3_14;
      private boolean padding1_3_15;
      private boolean padding1_4;
      private boolean padding1_4_1;
      private boolean padding1_4_2;
      private boolean padding1_4_3;
      private boolean padding1_4_4;
      private boolean padding1_4_5;
      private boolean padding1_4_6;
      private boolean padding1_4_7;
      private boolean padding1_4_8;
      private boolean padding1_4_9;
      private boolean padding1_4_10;
      private boolean padding1_4_11;
      private boolean padding1_4_12;
      private boolean padding1_4_13;
      private boolean padding1_4_14;
      private boolean padding1_4_15;
      private boolean padding1_5;
      private boolean padding1_5_1;
      private boolean padding1_5_2;
      private boolean padding1_5_3;
      private boolean padding1_5_4;
      private boolean padding1_5_5;
      private boolean padding1_5_6;
      private boolean padding1_5_7;
      private boolean padding1_5_8;
      private boolean padding1_5_9;
      private boolean padding1_5_10;
      private boolean padding1_5_11;
      private boolean padding1_5_12;
      private boolean padding1_5_13;
      private boolean padding1_5_14;
      private boolean padding1_5_15;
      private boolean padding1_6;
      private boolean padding1_6_1;
      private boolean padding1_6_2;
      private boolean padding1_6_3;
      private boolean padding1_6_4;
      private boolean padding1_6_5;
      private boolean padding1_6_6;
      private boolean padding1_6_7;
      private boolean padding1_6_8;
      private boolean padding1_6_9;
      private boolean padding1_6_10;
      private boolean padding1_6_11;
      private boolean padding1_6_12;
      private boolean padding1_6_13;
      private boolean padding1_6_14;
      private boolean padding1_6_15;
      private boolean padding1_7;
      private boolean padding1_7_1;
      private boolean padding1_7_2;
      private boolean padding1_7_3;
      private boolean padding1_7_4;
      private boolean padding1_7_5;
      private boolean padding1_7_6;
      private boolean padding1_7_7;
      private boolean padding1_7_8;
      private boolean padding1_7_9;
      private boolean padding1_7_10;
      private boolean padding1_7_11;
      private boolean padding1_7_12;
      private boolean padding1_7_13;
      private boolean padding1_7_14;
      private boolean padding1_7_15;
      private boolean padding1_8;
      private boolean padding1_8_1;
      private boolean padding1_8_2;
      private boolean padding1_8_3;
      private boolean padding1_8_4;
      private boolean padding1_8_5;
      private boolean padding1_8_6;
      private boolean padding1_8_7;
      private boolean padding1_8_8;
      private boolean padding1_8_9;
      private boolean padding1_8_10;
      private boolean padding1_8_11;
      private boolean padding1_8_12;
      private boolean padding1_8_13;
      private boolean padding1_8_14;
      private boolean padding1_8_15;
      private boolean padding1_9;
      private boolean padding1_9_1;
      private boolean padding1_9_2;
      private boolean padding1_9_3;
      private boolean padding1_9_4;
      private boolean padding1_9_5;
      private boolean padding1_9_6;
      private boolean padding1_9_7;
      private boolean padding1_9_8;
      private boolean padding1_9_9;
      private boolean padding1_9_10;
      private boolean padding1_9_11;
      private boolean padding1_9_12;
      private boolean padding1_9_13;
      private boolean padding1_9_14;
      private boolean padding1_9_15;
      private boolean padding1_10;
      private boolean padding1_10_1;
      private boolean padding1_10_2;
      private boolean padding1_10_3;
      private boolean padding1_10_4;
      private boolean padding1_10_5;
      private boolean padding1_10_6;
      private boolean padding1_10_7;
      private boolean padding1_10_8;
      private boolean padding1_10_9;
      private boolean padding1_10_10;
      private boolean padding1_10_11;
      private boolean padding1_10_12;
      private boolean padding1_10_13;
      private boolean padding1_10_14;
      private boolean padding1_10_15;
      private boolean padding1_11;
      private boolean padding1_11_1;
      private boolean padding1_11_2;
      private boolean padding1_11_3;
      private boolean padding1_11_4;
      private boolean padding1_11_5;
      private boolean padding1_11_6;
      private boolean padding1_11_7;
      private boolean padding1_11_8;
      private boolean padding1_11_9;
      private boolean padding1_11_10;
      private boolean padding1_11_11;
      private boolean padding1_11_12;
      private boolean padding1_11_13;
      private boolean padding1_11_14;
      private boolean padding1_11_15;
      private boolean padding1_12;
      private boolean padding1_12_1;
      private boolean padding1_12_2;
      private boolean padding1_12_3;
      private boolean padding1_12_4;
      private boolean padding1_12_5;
      private boolean padding1_12_6;
      private boolean padding1_12_7;
      private boolean padding1_12_8;
      private boolean padding1_12_9;
      private boolean padding1_12_10;
      private boolean padding1_12_11;
      private boolean padding1_12_12;
      private boolean padding1_12_13;
      private boolean padding1_12_14;
      private boolean padding1_12_15;
      private boolean padding1_13;
      private boolean padding1_13_1;
      private boolean padding1_13_2;
      private boolean padding1_13_3;
      private boolean padding1_13_4;
      private boolean padding1_13_5;
      private boolean padding1_13_6;
      private boolean padding1_13_7;
      private boolean padding1_13_8;
      private boolean padding1_13_9;
      private boolean padding1_13_10;
      private boolean padding1_13_11;
      private boolean padding1_13_12;
      private boolean padding1_13_13;
      private boolean padding1_13_14;
      private boolean padding1_13_15;
      private boolean padding1_14;
      private boolean padding1_14_1;
      private boolean padding1_14_2;
      private boolean padding1_14_3;
      private boolean padding1_14_4;
      private boolean padding1_14_5;
      private boolean padding1_14_6;
      private boolean padding1_14_7;
      private boolean padding1_14_8;
      private boolean padding1_14_9;
      private boolean padding1_14_10;
      private boolean padding1_14_11;
      private boolean padding1_14_12;
      private boolean padding1_14_13;
      private boolean padding1_14_14;
      private boolean padding1_14_15;
      private boolean padding1_15;
      private boolean padding1_15_1;
      private boolean padding1_15_2;
      private boolean padding1_15_3;
      private boolean padding1_15_4;
      private boolean padding1_15_5;
      private boolean padding1_15_6;
      private boolean padding1_15_7;
      private boolean padding1_15_8;
      private boolean padding1_15_9;
      private boolean padding1_15_10;
      private boolean padding1_15_11;
      private boolean padding1_15_12;
      private boolean padding1_15_13;
      private boolean padding1_15_14;
      private boolean padding1_15_15;
   }

   /**
    * Adds the lifecycle fields between the two padding layers. These are setup and teardown
    * mutexes for the trial, iteration and invocation levels, each with a static
    * AtomicIntegerFieldUpdater, plus the three ready flags. readyIteration is the one the entry
    * methods toggle around each iteration. readyTrial is set when the BlackHole is created.
    */
   static class BlackHole_1_jmh_B2 extends LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh_B1 {
      public volatile int setupTrialMutex;
      public volatile int tearTrialMutex;
      /**
       * AtomicIntegerFieldUpdater.newUpdater finds the field by its string name and requires it to
       * be a volatile int. Renaming a mutex field without updating the string, or removing
       * volatile, makes class initialization fail with an exception.
       */
      public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh_B2.class, "setupTrialMutex");
      public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh_B2.class, "tearTrialMutex");
      public volatile int setupIterationMutex;
      public volatile int tearIterationMutex;
      public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh_B2.class, "setupIterationMutex");
      public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh_B2.class, "tearIterationMutex");
      public volatile int setupInvocationMutex;
      public volatile int tearInvocationMutex;
      public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh_B2.class, "setupInvocationMutex");
      public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh_B2.class, "tearInvocationMutex");
      /**
       * These flags are plain, not volatile. The BlackHole is cached per instance, and its flags
       * are read and written only by the thread that calls that instance's entry methods.
       */
      public boolean readyTrial;
      public boolean readyIteration;
      public boolean readyInvocation;
   }

   /**
    * This is the second padding layer, declared after BlackHole_1_jmh_B2. Together with
    * BlackHole_1_jmh_B1 it places the mutex and flag fields between two blocks of 256 booleans.
    * Writes to those fields then share a cache line with neither BlackHole's own fields nor
    * whatever follows the object.
    */
   static class BlackHole_1_jmh_B3 extends LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh_B2 {
      private boolean padding3_0;
      private boolean padding3_0_1;
      private boolean padding3_0_2;
      private boolean padding3_0_3;
      private boolean padding3_0_4;
      private boolean padding3_0_5;
      private boolean padding3_0_6;
      private boolean padding3_0_7;
      private boolean padding3_0_8;
      private boolean padding3_0_9;
      private boolean padding3_0_10;
      private boolean padding3_0_11;
      private boolean padding3_0_12;
      private boolean padding3_0_13;
      private boolean padding3_0_14;
      private boolean padding3_0_15;
      private boolean padding3_1;
      private boolean padding3_1_1;
      private boolean padding3_1_2;
      private boolean padding3_1_3;
      private boolean padding3_1_4;
      private boolean padding3_1_5;
      private boolean padding3_1_6;
      private boolean padding3_1_7;
      private boolean padding3_1_8;
      private boolean padding3_1_9;
      private boolean padding3_1_10;
      private boolean padding3_1_11;
      private boolean padding3_1_12;
      private boolean padding3_1_13;
      private boolean padding3_1_14;
      private boolean padding3_1_15;
      private boolean padding3_2;
      private boolean padding3_2_1;
      private boolean padding3_2_2;
      private boolean padding3_2_3;
      private boolean padding3_2_4;
      private boolean padding3_2_5;
      private boolean padding3_2_6;
      private boolean padding3_2_7;
      private boolean padding3_2_8;
      private boolean padding3_2_9;
      private boolean padding3_2_10;
      private boolean padding3_2_11;
      private boolean padding3_2_12;
      private boolean padding3_2_13;
      private boolean padding3_2_14;
      private boolean padding3_2_15;
      private boolean padding3_3;
      private boolean padding3_3_1;
      private boolean padding3_3_2;
      private boolean padding3_3_3;
      private boolean padding3_3_4;
      private boolean padding3_3_5;
      private boolean padding3_3_6;
      private boolean padding3_3_7;
      private boolean padding3_3_8;
      private boolean padding3_3_9;
      private boolean padding3_3_10;
      private boolean padding3_3_11;
      private boolean padding3_3_12;
      private boolean padding3_3_13;
      private boolean padding3_3_14;
      private boolean padding3_3_15;
      private boolean padding3_4;
      private boolean padding3_4_1;
      private boolean padding3_4_2;
      private boolean padding3_4_3;
      private boolean padding3_4_4;
      private boolean padding3_4_5;
      private boolean padding3_4_6;
      private boolean padding3_4_7;
      private boolean padding3_4_8;
      private boolean padding3_4_9;
      private boolean padding3_4_10;
      private boolean padding3_4_11;
      private boolean padding3_4_12;
      private boolean padding3_4_13;
      private boolean padding3_4_14;
      private boolean padding3_4_15;
      private boolean padding3_5;
      private boolean padding3_5_1;
      private boolean padding3_5_2;
      private boolean padding3_5_3;
      private boolean padding3_5_4;
      private boolean padding3_5_5;
      private boolean padding3_5_6;
      private boolean padding3_5_7;
      private boolean padding3_5_8;
      private boolean padding3_5_9;
      private boolean padding3_5_10;
      private boolean padding3_5_11;
      private boolean padding3_5_12;
      private boolean padding3_5_13;
      private boolean padding3_5_14;
      private boolean padding3_5_15;
      private boolean padding3_6;
      private boolean padding3_6_1;
      private boolean padding3_6_2;
      private boolean padding3_6_3;
      private boolean padding3_6_4;
      private boolean padding3_6_5;
      private boolean padding3_6_6;
      private boolean padding3_6_7;
      private boolean padding3_6_8;
      private boolean padding3_6_9;
      private boolean padding3_6_10;
      private boolean padding3_6_11;
      private boolean padding3_6_12;
      private boolean padding3_6_13;
      private boolean padding3_6_14;
      private boolean padding3_6_15;
      private boolean padding3_7;
      private boolean padding3_7_1;
      private boolean padding3_7_2;
      private boolean padding3_7_3;
      private boolean padding3_7_4;
      private boolean padding3_7_5;
      private boolean padding3_7_6;
      private boolean padding3_7_7;
      private boolean padding3_7_8;
      private boolean padding3_7_9;
      private boolean padding3_7_10;
      private boolean padding3_7_11;
      private boolean padding3_7_12;
      private boolean padding3_7_13;
      private boolean padding3_7_14;
      private boolean padding3_7_15;
      private boolean padding3_8;
      private boolean padding3_8_1;
      private boolean padding3_8_2;
      private boolean padding3_8_3;
      private boolean padding3_8_4;
      private boolean padding3_8_5;
      private boolean padding3_8_6;
      private boolean padding3_8_7;
      private boolean padding3_8_8;
      private boolean padding3_8_9;
      private boolean padding3_8_10;
      private boolean padding3_8_11;
      private boolean padding3_8_12;
      private boolean padding3_8_13;
      private boolean padding3_8_14;
      private boolean padding3_8_15;
      private boolean padding3_9;
      private boolean padding3_9_1;
      private boolean padding3_9_2;
      private boolean padding3_9_3;
      private boolean padding3_9_4;
      private boolean padding3_9_5;
      private boolean padding3_9_6;
      private boolean padding3_9_7;
      private boolean padding3_9_8;
      private boolean padding3_9_9;
      private boolean padding3_9_10;
      private boolean padding3_9_11;
      private boolean padding3_9_12;
      private boolean padding3_9_13;
      private boolean padding3_9_14;
      private boolean padding3_9_15;
      private boolean padding3_10;
      private boolean padding3_10_1;
      private boolean padding3_10_2;
      private boolean padding3_10_3;
      private boolean padding3_10_4;
      private boolean padding3_10_5;
      private boolean padding3_10_6;
      private boolean padding3_10_7;
      private boolean padding3_10_8;
      private boolean padding3_10_9;
      private boolean padding3_10_10;
      private boolean padding3_10_11;
      private boolean padding3_10_12;
      private boolean padding3_10_13;
      private boolean padding3_10_14;
      private boolean padding3_10_15;
      private boolean padding3_11;
      private boolean padding3_11_1;
      private boolean padding3_11_2;
      private boolean padding3_11_3;
      private boolean padding3_11_4;
      private boolean padding3_11_5;
      private boolean padding3_11_6;
      private boolean padding3_11_7;
      private boolean padding3_11_8;
      private boolean padding3_11_9;
      private boolean padding3_11_10;
      private boolean padding3_11_11;
      private boolean padding3_11_12;
      private boolean padding3_11_13;
      private boolean padding3_11_14;
      private boolean padding3_11_15;
      private boolean padding3_12;
      private boolean padding3_12_1;
      private boolean padding3_12_2;
      private boolean padding3_12_3;
      private boolean padding3_12_4;
      private boolean padding3_12_5;
      private boolean padding3_12_6;
      private boolean padding3_12_7;
      private boolean padding3_12_8;
      private boolean padding3_12_9;
      private boolean padding3_12_10;
      private boolean padding3_12_11;
      private boolean padding3_12_12;
      private boolean padding3_12_13;
      private boolean padding3_12_14;
      private boolean padding3_12_15;
      private boolean padding3_13;
      private boolean padding3_13_1;
      private boolean padding3_13_2;
      private boolean padding3_13_3;
      private boolean padding3_13_4;
      private boolean padding3_13_5;
      private boolean padding3_13_6;
      private boolean padding3_13_7;
      private boolean padding3_13_8;
      private boolean padding3_13_9;
      private boolean padding3_13_10;
      private boolean padding3_13_11;
      private boolean padding3_13_12;
      private boolean padding3_13_13;
      private boolean padding3_13_14;
      private boolean padding3_13_15;
      private boolean padding3_14;
      private boolean padding3_14_1;
      private boolean padding3_14_2;
      private boolean padding3_14_3;
      private boolean padding3_14_4;
      private boolean padding3_14_5;
      private boolean padding3_14_6;
      private boolean padding3_14_7;
      private boolean padding3_14_8;
      private boolean padding3_14_9;
      private boolean padding3_14_10;
      private boolean padding3_14_11;
      private boolean padding3_14_12;
      private boolean padding3_14_13;
      private boolean padding3_14_14;
      private boolean padding3_14_15;
      private boolean padding3_15;
      private boolean padding3_15_1;
      private boolean padding3_15_2;
      private boolean padding3_15_3;
      private boolean padding3_15_4;
      private boolean padding3_15_5;
      private boolean padding3_15_6;
      private boolean padding3_15_7;
      private boolean padding3_15_8;
      private boolean padding3_15_9;
      private boolean padding3_15_10;
      private boolean padding3_15_11;
      private boolean padding3_15_12;
      private boolean padding3_15_13;
      private boolean padding3_15_14;
      private boolean padding3_15_15;
   }

   /**
    * The final type that _jmh_tryInit_BlackHole creates. It adds no fields of its own.
    */
   static final class BlackHole_1_jmh extends LogbackAsyncAppenderBenchmark_throughputBaseline.BlackHole_1_jmh_B3 {
   }

   /**
    * This is the first padding layer around the benchmark class. Because it extends
    * LogbackAsyncAppenderBenchmark, the final wrapper is itself the benchmark object on which
    * throughputBaseline is called. The padding separates the benchmark's own fields from the
    * lifecycle fields declared in the next layer.
    */
   static class LogbackAsyncAppenderBenchmark_1_jmh_B1 extends LogbackAsyncAppenderBenchmark {
      private boolean padding1_0;
      private boolean padding1_0_1;
      private boolean padding1_0_2;
      private boolean padding1_0_3;
      private boolean padding1_0_4;
      private boolean padding1_0_5;
      private boolean padding1_0_6;
      private boolean padding1_0_7;
      private boolean padding1_0_8;
      private boolean padding1_0_9;
      private boolean padding1_0_10;
      private boolean padding1_0_11;
      private boolean padding1_0_12;
      private boolean padding1_0_13;
      private boolean padding1_0_14;
      private boolean padding1_0_15;
      private boolean padding1_1;
      private boolean padding1_1_1;
      private boolean padding1_1_2;
      private boolean padding1_1_3;
      private boolean padding1_1_4;
      private boolean padding1_1_5;
      private boolean padding1_1_6;
      private boolean padding1_1_7;
      private boolean padding1_1_8;
      private boolean padding1_1_9;
      private boolean padding1_1_10;
      private boolean padding1_1_11;
      private boolean padding1_1_12;
      private boolean padding1_1_13;
      private boolean padding1_1_14;
      private boolean padding1_1_15;
      private boolean padding1_2;
      private boolean padding1_2_1;
      private boolean padding1_2_2;
      private boolean padding1_2_3;
      private boolean padding1_2_4;
      private boolean padding1_2_5;
      private boolean padding1_2_6;
      private boolean padding1_2_7;
      private boolean padding1_2_8;
      private boolean padding1_2_9;
      private boolean padding1_2_10;
      private boolean padding1_2_11;
      private boolean padding1_2_12;
      private boolean padding1_2_13;
      private boolean padding1_2_14;
      private boolean padding1_2_15;
      private boolean padding1_3;
      private boolean padding1_3_1;
      private boolean padding1_3_2;
      private boolean padding1_3_3;
      private boolean padding1_3_4;
      private boolean padding1_3_5;
      private boolean padding1_3_6;
      private boolean padding1_3_7;
      private boolean padding1_3_8;
      private boolean padding1_3_9;
      private boolean padding1_3_10;
      private boolean padding1_3_11;
      private boolean padding1_3_12;
      private boolean padding1_3_13;
      private boolean padding1_3_14;
      private boolean padding1_3_15;
      private boolean padding1_4;
      private boolean padding1_4_1;
      private boolean padding1_4_2;
      private boolean padding1_4_3;
      private boolean padding1_4_4;
      private boolean padding1_4_5;
      private boolean padding1_4_6;
      private boolean padding1_4_7;
      private boolean padding1_4_8;
      private boolean padding1_4_9;
      private boolean padding1_4_10;
      private boolean padding1_4_11;
      private boolean padding1_4_12;
      private boolean padding1_4_13;
      private boolean padding1_4_14;
      private boolean padding1_4_15;
      private boolean padding1_5;
      private boolean padding1_5_1;
      private boolean padding1_5_2;
      private boolean padding1_5_3;
      private boolean padding1_5_4;
      private boolean padding1_5_5;
      private boolean padding1_5_6;
      private boolean padding1_5_7;
      private boolean padding1_5_8;
      private boolean padding1_5_9;
      private boolean padding1_5_10;
      private boolean padding1_5_11;
      private boolean padding1_5_12;
      private boolean padding1_5_13;
      private boolean padding1_5_14;
      private boolean padding1_5_15;
      private boolean padding1_6;
      private boolean padding1_6_1;
      private boolean padding1_6_2;
      private boolean padding1_6_3;
      private boolean padding1_6_4;
      private boolean padding1_6_5;
      private boolean padding1_6_6;
      private boolean padding1_6_7;
      private boolean padding1_6_8;
      private boolean padding1_6_9;
      private boolean padding1_6_10;
      private boolean padding1_6_11;
      private boolean padding1_6_12;
      private boolean padding1_6_13;
      private boolean padding1_6_14;
      private boolean padding1_6_15;
      private boolean padding1_7;
      private boolean padding1_7_1;
      private boolean padding1_7_2;
      private boolean padding1_7_3;
      private boolean padding1_7_4;
      private boolean padding1_7_5;
      private boolean padding1_7_6;
      private boolean padding1_7_7;
      private boolean padding1_7_8;
      private boolean padding1_7_9;
      private boolean padding1_7_10;
      private boolean padding1_7_11;
      private boolean padding1_7_12;
      private boolean padding1_7_13;
      private boolean padding1_7_14;
      private boolean padding1_7_15;
      private boolean padding1_8;
      private boolean padding1_8_1;
      private boolean padding1_8_2;
      private boolean padding1_8_3;
      private boolean padding1_8_4;
      private boolean padding1_8_5;
      private boolean padding1_8_6;
      private boolean padding1_8_7;
      private boolean padding1_8_8;
      private boolean padding1_8_9;
      private boolean padding1_8_10;
      private boolean padding1_8_11;
      private boolean padding1_8_12;
      private boolean padding1_8_13;
      private boolean padding1_8_14;
      private boolean padding1_8_15;
      private boolean padding1_9;
      private boolean padding1_9_1;
      private boolean padding1_9_2;
      private boolean padding1_9_3;
      private boolean padding1_9_4;
      private boolean padding1_9_5;
      private boolean padding1_9_6;
      private boolean padding1_9_7;
      private boolean padding1_9_8;
      private boolean padding1_9_9;
      private boolean padding1_9_10;
      private boolean padding1_9_11;
      private boolean padding1_9_12;
      private boolean padding1_9_13;
      private boolean padding1_9_14;
      private boolean padding1_9_15;
      private boolean padding1_10;
      private boolean padding1_10_1;
      private boolean padding1_10_2;
      private boolean padding1_10_3;
      private boolean padding1_10_4;
      private boolean padding1_10_5;
      private boolean padding1_10_6;
      private boolean padding1_10_7;
      private boolean padding1_10_8;
      private boolean padding1_10_9;
      private boolean padding1_10_10;
      private boolean padding1_10_11;
      private boolean padding1_10_12;
      private boolean padding1_10_13;
      private boolean padding1_10_14;
      private boolean padding1_10_15;
      private boolean padding1_11;
      private boolean padding1_11_1;
      private boolean padding1_11_2;
      private boolean padding1_11_3;
      private boolean padding1_11_4;
      private boolean padding1_11_5;
      private boolean padding1_11_6;
      private boolean padding1_11_7;
      private boolean padding1_11_8;
      private boolean padding1_11_9;
      private boolean padding1_11_10;
      private boolean padding1_11_11;
      private boolean padding1_11_12;
      private boolean padding1_11_13;
      private boolean padding1_11_14;
      private boolean padding1_11_15;
      private boolean padding1_12;
      private boolean padding1_12_1;
      private boolean padding1_12_2;
      private boolean padding1_12_3;
      private boolean padding1_12_4;
      private boolean padding1_12_5;
      private boolean padding1_12_6;
      private boolean padding1_12_7;
      private boolean padding1_12_8;
      private boolean padding1_12_9;
      private boolean padding1_12_10;
      private boolean padding1_12_11;
      private boolean padding1_12_12;
      private boolean padding1_12_13;
      private boolean padding1_12_14;
      private boolean padding1_12_15;
      private boolean padding1_13;
      private boolean padding1_13_1;
      private boolean padding1_13_2;
      private boolean padding1_13_3;
      private boolean padding1_13_4;
      private boolean padding1_13_5;
      private boolean padding1_13_6;
      private boolean padding1_13_7;
      private boolean padding1_13_8;
      private boolean padding1_13_9;
      private boolean padding1_13_10;
      private boolean padding1_13_11;
      private boolean padding1_13_12;
      private boolean padding1_13_13;
      private boolean padding1_13_14;
      private boolean padding1_13_15;
      private boolean padding1_14;
      private boolean padding1_14_1;
      private boolean padding1_14_2;
      private boolean padding1_14_3;
      private boolean padding1_14_4;
      private boolean padding1_14_5;
      private boolean padding1_14_6;
      private boolean padding1_14_7;
      private boolean padding1_14_8;
      private boolean padding1_14_9;
      private boolean padding1_14_10;
      private boolean padding1_14_11;
      private boolean padding1_14_12;
      private boolean padding1_14_13;
      private boolean padding1_14_14;
      private boolean padding1_14_15;
      private boolean padding1_15;
      private boolean padding1_15_1;
      private boolean padding1_15_2;
      private boolean padding1_15_3;
      private boolean padding1_15_4;
      private boolean padding1_15_5;
      private boolean padding1_15_6;
      private boolean padding1_15_7;
      private boolean padding1_15_8;
      private boolean padding1_15_9;
      private boolean padding1_15_10;
      private boolean padding1_15_11;
      private boolean padding1_15_12;
      private boolean padding1_15_13;
      private boolean padding1_15_14;
      private boolean padding1_15_15;
   }

   /**
    * Holds the lifecycle fields for the benchmark object: trial, iteration and invocation mutexes,
    * each with a static updater, plus the ready flags. In the shown code, the only one of these
    * that is set is readyTrial, when tryInitBenchmark creates the object.
    */
   static class LogbackAsyncAppenderBenchmark_1_jmh_B2 extends LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh_B1 {
      public volatile int setupTrialMutex;
      public volatile int tearTrialMutex;
      /**
       * Each updater is bound by field name to a volatile int in this class. Renaming the field or
       * changing its type breaks the updater when this class is initialized.
       */
      public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "setupTrialMutex");
      public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "tearTrialMutex");
      public volatile int setupIterationMutex;
      public volatile int tearIterationMutex;
      public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "setupIterationMutex");
      public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "tearIterationMutex");
      public volatile int setupInvocationMutex;
      public volatile int tearInvocationMutex;
      public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "setupInvocationMutex");
      public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh_B2.class, "tearInvocationMutex");
      /**
       * These flags are plain fields, because the benchmark object is cached per instance of the
       * outer class and is reached only through that instance's fields.
       */
      public boolean readyTrial;
      public boolean readyIteration;
      public boolean readyInvocation;
   }

   /**
    * This is the trailing padding block for the benchmark object. It keeps the lifecycle fields
    * above from sharing a cache line with memory that follows the object.
    */
   static class LogbackAsyncAppenderBenchmark_1_jmh_B3 extends LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh_B2 {
      private boolean padding3_0;
      private boolean padding3_0_1;
      private boolean padding3_0_2;
      private boolean padding3_0_3;
      private boolean padding3_0_4;
      private boolean padding3_0_5;
      private boolean padding3_0_6;
      private boolean padding3_0_7;
      private boolean padding3_0_8;
      private boolean padding3_0_9;
      private boolean padding3_0_10;
      private boolean padding3_0_11;
      private boolean padding3_0_12;
      private boolean padding3_0_13;
      private boolean padding3_0_14;
      private boolean padding3_0_15;
      private boolean padding3_1;
      private boolean padding3_1_1;
      private boolean padding3_1_2;
      private boolean padding3_1_3;
      private boolean padding3_1_4;
      private boolean padding3_1_5;
      private boolean padding3_1_6;
      private boolean padding3_1_7;
      private boolean padding3_1_8;
      private boolean padding3_1_9;
      private boolean padding3_1_10;
      private boolean padding3_1_11;
      private boolean padding3_1_12;
      private boolean padding3_1_13;
      private boolean padding3_1_14;
      private boolean padding3_1_15;
      private boolean padding3_2;
      private boolean padding3_2_1;
      private boolean padding3_2_2;
      private boolean padding3_2_3;
      private boolean padding3_2_4;
      private boolean padding3_2_5;
      private boolean padding3_2_6;
      private boolean padding3_2_7;
      private boolean padding3_2_8;
      private boolean padding3_2_9;
      private boolean padding3_2_10;
      private boolean padding3_2_11;
      private boolean padding3_2_12;
      private boolean padding3_2_13;
      private boolean padding3_2_14;
      private boolean padding3_2_15;
      private boolean padding3_3;
      private boolean padding3_3_1;
      private boolean padding3_3_2;
      private boolean padding3_3_3;
      private boolean padding3_3_4;
      private boolean padding3_3_5;
      private boolean padding3_3_6;
      private boolean padding3_3_7;
      private boolean padding3_3_8;
      private boolean padding3_3_9;
      private boolean padding3_3_10;
      private boolean padding3_3_11;
      private boolean padding3_3_12;
      private boolean padding3_3_13;
      private boolean padding3_3_14;
      private boolean padding3_3_15;
      private boolean padding3_4;
      private boolean padding3_4_1;
      private boolean padding3_4_2;
      private boolean padding3_4_3;
      private boolean padding3_4_4;
      private boolean padding3_4_5;
      private boolean padding3_4_6;
      private boolean padding3_4_7;
      private boolean padding3_4_8;
      private boolean padding3_4_9;
      private boolean padding3_4_10;
      private boolean padding3_4_11;
      private boolean padding3_4_12;
      private boolean padding3_4_13;
      private boolean padding3_4_14;
      private boolean padding3_4_15;
      private boolean padding3_5;
      private boolean padding3_5_1;
      private boolean padding3_5_2;
      private boolean padding3_5_3;
      private boolean padding3_5_4;
      private boolean padding3_5_5;
      private boolean padding3_5_6;
      private boolean padding3_5_7;
      private boolean padding3_5_8;
      private boolean padding3_5_9;
      private boolean padding3_5_10;
      private boolean padding3_5_11;
      private boolean padding3_5_12;
      private boolean padding3_5_13;
      private boolean padding3_5_14;
      private boolean padding3_5_15;
      private boolean padding3_6;
      private boolean padding3_6_1;
      private boolean padding3_6_2;
      private boolean padding3_6_3;
      private boolean padding3_6_4;
      private boolean padding3_6_5;
      private boolean padding3_6_6;
      private boolean padding3_6_7;
      private boolean padding3_6_8;
      private boolean padding3_6_9;
      private boolean padding3_6_10;
      private boolean padding3_6_11;
      private boolean padding3_6_12;
      private boolean padding3_6_13;
      private boolean padding3_6_14;
      private boolean padding3_6_15;
      private boolean padding3_7;
      private boolean padding3_7_1;
      private boolean padding3_7_2;
      private boolean padding3_7_3;
      private boolean padding3_7_4;
      private boolean padding3_7_5;
      private boolean padding3_7_6;
      private boolean padding3_7_7;
      private boolean padding3_7_8;
      private boolean padding3_7_9;
      private boolean padding3_7_10;
      private boolean padding3_7_11;
      private boolean padding3_7_12;
      private boolean padding3_7_13;
      private boolean padding3_7_14;
      private boolean padding3_7_15;
      private boolean padding3_8;
      private boolean padding3_8_1;
      private boolean padding3_8_2;
      private boolean padding3_8_3;
      private boolean padding3_8_4;
      private boolean padding3_8_5;
      private boolean padding3_8_6;
      private boolean padding3_8_7;
      private boolean padding3_8_8;
      private boolean padding3_8_9;
      private boolean padding3_8_10;
      private boolean padding3_8_11;
      private boolean padding3_8_12;
      private boolean padding3_8_13;
      private boolean padding3_8_14;
      private boolean padding3_8_15;
      private boolean padding3_9;
      private boolean padding3_9_1;
      private boolean padding3_9_2;
      private boolean padding3_9_3;
      private boolean padding3_9_4;
      private boolean padding3_9_5;
      private boolean padding3_9_6;
      private boolean padding3_9_7;
      private boolean padding3_9_8;
      private boolean padding3_9_9;
      private boolean padding3_9_10;
      private boolean padding3_9_11;
      private boolean padding3_9_12;
      private boolean padding3_9_13;
      private boolean padding3_9_14;
      private boolean padding3_9_15;
      private boolean padding3_10;
      private boolean padding3_10_1;
      private boolean padding3_10_2;
      private boolean padding3_10_3;
      private boolean padding3_10_4;
      private boolean padding3_10_5;
      private boolean padding3_10_6;
      private boolean padding3_10_7;
      private boolean padding3_10_8;
      private boolean padding3_10_9;
      private boolean padding3_10_10;
      private boolean padding3_10_11;
      private boolean padding3_10_12;
      private boolean padding3_10_13;
      private boolean padding3_10_14;
      private boolean padding3_10_15;
      private boolean padding3_11;
      private boolean padding3_11_1;
      private boolean padding3_11_2;
      private boolean padding3_11_3;
      private boolean padding3_11_4;
      private boolean padding3_11_5;
      private boolean padding3_11_6;
      private boolean padding3_11_7;
      private boolean padding3_11_8;
      private boolean padding3_11_9;
      private boolean padding3_11_10;
      private boolean padding3_11_11;
      private boolean padding3_11_12;
      private boolean padding3_11_13;
      private boolean padding3_11_14;
      private boolean padding3_11_15;
      private boolean padding3_12;
      private boolean padding3_12_1;
      private boolean padding3_12_2;
      private boolean padding3_12_3;
      private boolean padding3_12_4;
      private boolean padding3_12_5;
      private boolean padding3_12_6;
      private boolean padding3_12_7;
      private boolean padding3_12_8;
      private boolean padding3_12_9;
      private boolean padding3_12_10;
      private boolean padding3_12_11;
      private boolean padding3_12_12;
      private boolean padding3_12_13;
      private boolean padding3_12_14;
      private boolean padding3_12_15;
      private boolean padding3_13;
      private boolean padding3_13_1;
      private boolean padding3_13_2;
      private boolean padding3_13_3;
      private boolean padding3_13_4;
      private boolean padding3_13_5;
      private boolean padding3_13_6;
      private boolean padding3_13_7;
      private boolean padding3_13_8;
      private boolean padding3_13_9;
      private boolean padding3_13_10;
      private boolean padding3_13_11;
      private boolean padding3_13_12;
      private boolean padding3_13_13;
      private boolean padding3_13_14;
      private boolean padding3_13_15;
      private boolean padding3_14;
      private boolean padding3_14_1;
      private boolean padding3_14_2;
      private boolean padding3_14_3;
      private boolean padding3_14_4;
      private boolean padding3_14_5;
      private boolean padding3_14_6;
      private boolean padding3_14_7;
      private boolean padding3_14_8;
      private boolean padding3_14_9;
      private boolean padding3_14_10;
      private boolean padding3_14_11;
      private boolean padding3_14_12;
      private boolean padding3_14_13;
      private boolean padding3_14_14;
      private boolean padding3_14_15;
      private boolean padding3_15;
      private boolean padding3_15_1;
      private boolean padding3_15_2;
      private boolean padding3_15_3;
      private boolean padding3_15_4;
      private boolean padding3_15_5;
      private boolean padding3_15_6;
      private boolean padding3_15_7;
      private boolean padding3_15_8;
      private boolean padding3_15_9;
      private boolean padding3_15_10;
      private boolean padding3_15_11;
      private boolean padding3_15_12;
      private boolean padding3_15_13;
      private boolean padding3_15_14;
      private boolean padding3_15_15;
   }

   /**
    * This is the concrete benchmark type that tryInitBenchmark instantiates. It adds nothing
    * beyond the padded layers, and because it is final, no further fields can be placed after the
    * trailing padding.
    */
   static final class LogbackAsyncAppenderBenchmark_1_jmh extends LogbackAsyncAppenderBenchmark_throughputBaseline.LogbackAsyncAppenderBenchmark_1_jmh_B3 {
   }

   /**
    * This is the first padding layer around LogbackAsyncAppenderBenchmark.NormalState. The up()
    * and down() methods that tryInitNormalState and teardown call are inherited through this
    * chain. The padding separates the state's own fields from the teardown mutex and flags that
    * several threads touch.
    */
   static class NormalState_1_jmh_B1 extends LogbackAsyncAppenderBenchmark.NormalState {
      private boolean padding1_0;
      private boolean padding1_0_1;
      private boolean padding1_0_2;
      private boolean padding1_0_3;
      private boolean padding1_0_4;
      private boolean padding1_0_5;
      private boolean padding1_0_6;
      private boolean padding1_0_7;
      private boolean padding1_0_8;
      private boolean padding1_0_9;
      private boolean padding1_0_10;
      private boolean padding1_0_11;
      private boolean padding1_0_12;
      private boolean padding1_0_13;
      private boolean padding1_0_14;
      private boolean padding1_0_15;
      private boolean padding1_1;
      private boolean padding1_1_1;
      private boolean padding1_1_2;
      private boolean padding1_1_3;
      private boolean padding1_1_4;
      private boolean padding1_1_5;
      private boolean padding1_1_6;
      private boolean padding1_1_7;
      private boolean padding1_1_8;
      private boolean padding1_1_9;
      private boolean padding1_1_10;
      private boolean padding1_1_11;
      private boolean padding1_1_12;
      private boolean padding1_1_13;
      private boolean padding1_1_14;
      private boolean padding1_1_15;
      private boolean padding1_2;
      private boolean padding1_2_1;
      private boolean padding1_2_2;
      private boolean padding1_2_3;
      private boolean padding1_2_4;
      private boolean padding1_2_5;
      private boolean padding1_2_6;
      private boolean padding1_2_7;
      private boolean padding1_2_8;
      private boolean padding1_2_9;
      private boolean padding1_2_10;
      private boolean padding1_2_11;
      private boolean padding1_2_12;
      private boolean padding1_2_13;
      private boolean padding1_2_14;
      private boolean padding1_2_15;
      private boolean padding1_3;
      private boolean padding1_3_1;
      private boolean padding1_3_2;
      private boolean padding1_3_3;
      private boolean padding1_3_4;
      private boolean padding1_3_5;
      private boolean padding1_3_6;
      private boolean padding1_3_7;
      private boolean padding1_3_8;
      private boolean padding1_3_9;
      private boolean padding1_3_10;
      private boolean padding1_3_11;
      private boolean padding1_3_12;
      private boolean padding1_3_13;
      private boolean padding1_3_14;
      private boolean padding1_3_15;
      private boolean padding1_4;
      private boolean padding1_4_1;
      private boolean padding1_4_2;
      private boolean padding1_4_3;
      private boolean padding1_4_4;
      private boolean padding1_4_5;
      private boolean padding1_4_6;
      private boolean padding1_4_7;
      private boolean padding1_4_8;
      private boolean padding1_4_9;
      private boolean padding1_4_10;
      private boolean padding1_4_11;
      private boolean padding1_4_12;
      private boolean padding1_4_13;
      private boolean padding1_4_14;
      private boolean padding1_4_15;
      private boolean padding1_5;
      private boolean padding1_5_1;
      private boolean padding1_5_2;
      private boolean padding1_5_3;
      private boolean padding1_5_4;
      private boolean padding1_5_5;
      private boolean padding1_5_6;
      private boolean padding1_5_7;
      private boolean padding1_5_8;
      private boolean padding1_5_9;
      private boolean padding1_5_10;
      private boolean padding1_5_11;
      private boolean padding1_5_12;
      private boolean padding1_5_13;
      private boolean padding1_5_14;
      private boolean padding1_5_15;
      private boolean padding1_6;
      private boolean padding1_6_1;
      private boolean padding1_6_2;
      private boolean padding1_6_3;
      private boolean padding1_6_4;
      private boolean padding1_6_5;
      private boolean padding1_6_6;
      private boolean padding1_6_7;
      private boolean padding1_6_8;
      private boolean padding1_6_9;
      private boolean padding1_6_10;
      private boolean padding1_6_11;
      private boolean padding1_6_12;
      private boolean padding1_6_13;
      private boolean padding1_6_14;
      private boolean padding1_6_15;
      private boolean padding1_7;
      private boolean padding1_7_1;
      private boolean padding1_7_2;
      private boolean padding1_7_3;
      private boolean padding1_7_4;
      private boolean padding1_7_5;
      private boolean padding1_7_6;
      private boolean padding1_7_7;
      private boolean padding1_7_8;
      private boolean padding1_7_9;
      private boolean padding1_7_10;
      private boolean padding1_7_11;
      private boolean padding1_7_12;
      private boolean padding1_7_13;
      private boolean padding1_7_14;
      private boolean padding1_7_15;
      private boolean padding1_8;
      private boolean padding1_8_1;
      private boolean padding1_8_2;
      private boolean padding1_8_3;
      private boolean padding1_8_4;
      private boolean padding1_8_5;
      private boolean padding1_8_6;
      private boolean padding1_8_7;
      private boolean padding1_8_8;
      private boolean padding1_8_9;
      private boolean padding1_8_10;
      private boolean padding1_8_11;
      private boolean padding1_8_12;
      private boolean padding1_8_13;
      private boolean padding1_8_14;
      private boolean padding1_8_15;
      private boolean padding1_9;
      private boolean padding1_9_1;
      private boolean padding1_9_2;
      private boolean padding1_9_3;
      private boolean padding1_9_4;
      private boolean padding1_9_5;
      private boolean padding1_9_6;
      private boolean padding1_9_7;
      private boolean padding1_9_8;
      private boolean padding1_9_9;
      private boolean padding1_9_10;
      private boolean padding1_9_11;
      private boolean padding1_9_12;
      private boolean padding1_9_13;
      private boolean padding1_9_14;
      private boolean padding1_9_15;
      private boolean padding1_10;
      private boolean padding1_10_1;
      private boolean padding1_10_2;
      private boolean padding1_10_3;
      private boolean padding1_10_4;
      private boolean padding1_10_5;
      private boolean padding1_10_6;
      private boolean padding1_10_7;
      private boolean padding1_10_8;
      private boolean padding1_10_9;
      private boolean padding1_10_10;
      private boolean padding1_10_11;
      private boolean padding1_10_12;
      private boolean padding1_10_13;
      private boolean padding1_10_14;
      private boolean padding1_10_15;
      private boolean padding1_11;
      private boolean padding1_11_1;
      private boolean padding1_11_2;
      private boolean padding1_11_3;
      private boolean padding1_11_4;
      private boolean padding1_11_5;
      private boolean padding1_11_6;
      private boolean padding1_11_7;
      private boolean padding1_11_8;
      private boolean padding1_11_9;
      private boolean padding1_11_10;
      private boolean padding1_11_11;
      private boolean padding1_11_12;
      private boolean padding1_11_13;
      private boolean padding1_11_14;
      private boolean padding1_11_15;
      private boolean padding1_12;
      private boolean padding1_12_1;
      private boolean padding1_12_2;
      private boolean padding1_12_3;
      private boolean padding1_12_4;
      private boolean padding1_12_5;
      private boolean padding1_12_6;
      private boolean padding1_12_7;
      private boolean padding1_12_8;
      private boolean padding1_12_9;
      private boolean padding1_12_10;
      private boolean padding1_12_11;
      private boolean padding1_12_12;
      private boolean padding1_12_13;
      private boolean padding1_12_14;
      private boolean padding1_12_15;
      private boolean padding1_13;
      private boolean padding1_13_1;
      private boolean padding1_13_2;
      private boolean padding1_13_3;
      private boolean padding1_13_4;
      private boolean padding1_13_5;
      private boolean padding1_13_6;
      private boolean padding1_13_7;
      private boolean padding1_13_8;
      private boolean padding1_13_9;
      private boolean padding1_13_10;
      private boolean padding1_13_11;
      private boolean padding1_13_12;
      private boolean padding1_13_13;
      private boolean padding1_13_14;
      private boolean padding1_13_15;
      private boolean padding1_14;
      private boolean padding1_14_1;
      private boolean padding1_14_2;
      private boolean padding1_14_3;
      private boolean padding1_14_4;
      private boolean padding1_14_5;
      private boolean padding1_14_6;
      private boolean padding1_14_7;
      private boolean padding1_14_8;
      private boolean padding1_14_9;
      private boolean padding1_14_10;
      private boolean padding1_14_11;
      private boolean padding1_14_12;
      private boolean padding1_14_13;
      private boolean padding1_14_14;
      private boolean padding1_14_15;
      private boolean padding1_15;
      private boolean padding1_15_1;
      private boolean padding1_15_2;
      private boolean padding1_15_3;
      private boolean padding1_15_4;
      private boolean padding1_15_5;
      private boolean padding1_15_6;
      private boolean padding1_15_7;
      private boolean padding1_15_8;
      private boolean padding1_15_9;
      private boolean padding1_15_10;
      private boolean padding1_15_11;
      private boolean padding1_15_12;
      private boolean padding1_15_13;
      private boolean padding1_15_14;
      private boolean padding1_15_15;
   }

   /**
    * Holds the lifecycle fields for the shared NormalState. Teardown uses tearTrialMutex, through
    * its updater, as a spin lock so that down() runs once per trial. readyTrial records whether
    * up() has run and down() has not yet.
    */
   static class NormalState_1_jmh_B2 extends LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh_B1 {
      public volatile int setupTrialMutex;
      public volatile int tearTrialMutex;
      public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh_B2.class, "setupTrialMutex");
      /**
       * This updater drives the compare-and-set from 0 to 1 and the reset to 0 in every entry
       * method's teardown. It works on the concrete NormalState_1_jmh because that class inherits
       * the field from this one.
       */
      public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh_B2.class, "tearTrialMutex");
      public volatile int setupIterationMutex;
      public volatile int tearIterationMutex;
      public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh_B2.class, "setupIterationMutex");
      public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh_B2.class, "tearIterationMutex");
      public volatile int setupInvocationMutex;
      public volatile int tearInvocationMutex;
      public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh_B2.class, "setupInvocationMutex");
      public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh_B2.class, "tearInvocationMutex");
      /**
       * Unlike the BlackHole and benchmark flags, these are volatile. The NormalState is reachable
       * by every thread through the static field, and readyTrial is written under the class lock
       * during setup but read under tearTrialMutex during teardown. Without volatile, a thread
       * holding one lock would have no guarantee of seeing a write made under the other.
       */
      public volatile boolean readyTrial;
      public volatile boolean readyIteration;
      public volatile boolean readyInvocation;
   }

   /**
    * This is the trailing padding block for the shared NormalState. It keeps the frequently
    * contended mutex and flag fields off the cache line of whatever is allocated after the object.
    */
   static class NormalState_1_jmh_B3 extends LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh_B2 {
      private boolean padding3_0;
      private boolean padding3_0_1;
      private boolean padding3_0_2;
      private boolean padding3_0_3;
      private boolean padding3_0_4;
      private boolean padding3_0_5;
      private boolean padding3_0_6;
      private boolean padding3_0_7;
      private boolean padding3_0_8;
      private boolean padding3_0_9;
      private boolean padding3_0_10;
      private boolean padding3_0_11;
      private boolean padding3_0_12;
      private boolean padding3_0_13;
      private boolean padding3_0_14;
      private boolean padding3_0_15;
      private boolean padding3_1;
      private boolean padding3_1_1;
      private boolean padding3_1_2;
      private boolean padding3_1_3;
      private boolean padding3_1_4;
      private boolean padding3_1_5;
      private boolean padding3_1_6;
      private boolean padding3_1_7;
      private boolean padding3_1_8;
      private boolean padding3_1_9;
      private boolean padding3_1_10;
      private boolean padding3_1_11;
      private boolean padding3_1_12;
      private boolean padding3_1_13;
      private boolean padding3_1_14;
      private boolean padding3_1_15;
      private boolean padding3_2;
      private boolean padding3_2_1;
      private boolean padding3_2_2;
      private boolean padding3_2_3;
      private boolean padding3_2_4;
      private boolean padding3_2_5;
      private boolean padding3_2_6;
      private boolean padding3_2_7;
      private boolean padding3_2_8;
      private boolean padding3_2_9;
      private boolean padding3_2_10;
      private boolean padding3_2_11;
      private boolean padding3_2_12;
      private boolean padding3_2_13;
      private boolean padding3_2_14;
      private boolean padding3_2_15;
      private boolean padding3_3;
      private boolean padding3_3_1;
      private boolean padding3_3_2;
      private boolean padding3_3_3;
      private boolean padding3_3_4;
      private boolean padding3_3_5;
      private boolean padding3_3_6;
      private boolean padding3_3_7;
      private boolean padding3_3_8;
      private boolean padding3_3_9;
      private boolean padding3_3_10;
      private boolean padding3_3_11;
      private boolean padding3_3_12;
      private boolean padding3_3_13;
      private boolean padding3_3_14;
      private boolean padding3_3_15;
      private boolean padding3_4;
      private boolean padding3_4_1;
      private boolean padding3_4_2;
      private boolean padding3_4_3;
      private boolean padding3_4_4;
      private boolean padding3_4_5;
      private boolean padding3_4_6;
      private boolean padding3_4_7;
      private boolean padding3_4_8;
      private boolean padding3_4_9;
      private boolean padding3_4_10;
      private boolean padding3_4_11;
      private boolean padding3_4_12;
      private boolean padding3_4_13;
      private boolean padding3_4_14;
      private boolean padding3_4_15;
      private boolean padding3_5;
      private boolean padding3_5_1;
      private boolean padding3_5_2;
      private boolean padding3_5_3;
      private boolean padding3_5_4;
      private boolean padding3_5_5;
      private boolean padding3_5_6;
      private boolean padding3_5_7;
      private boolean padding3_5_8;
      private boolean padding3_5_9;
      private boolean padding3_5_10;
      private boolean padding3_5_11;
      private boolean padding3_5_12;
      private boolean padding3_5_13;
      private boolean padding3_5_14;
      private boolean padding3_5_15;
      private boolean padding3_6;
      private boolean padding3_6_1;
      private boolean padding3_6_2;
      private boolean padding3_6_3;
      private boolean padding3_6_4;
      private boolean padding3_6_5;
      private boolean padding3_6_6;
      private boolean padding3_6_7;
      private boolean padding3_6_8;
      private boolean padding3_6_9;
      private boolean padding3_6_10;
      private boolean padding3_6_11;
      private boolean padding3_6_12;
      private boolean padding3_6_13;
      private boolean padding3_6_14;
      private boolean padding3_6_15;
      private boolean padding3_7;
      private boolean padding3_7_1;
      private boolean padding3_7_2;
      private boolean padding3_7_3;
      private boolean padding3_7_4;
      private boolean padding3_7_5;
      private boolean padding3_7_6;
      private boolean padding3_7_7;
      private boolean padding3_7_8;
      private boolean padding3_7_9;
      private boolean padding3_7_10;
      private boolean padding3_7_11;
      private boolean padding3_7_12;
      private boolean padding3_7_13;
      private boolean padding3_7_14;
      private boolean padding3_7_15;
      private boolean padding3_8;
      private boolean padding3_8_1;
      private boolean padding3_8_2;
      private boolean padding3_8_3;
      private boolean padding3_8_4;
      private boolean padding3_8_5;
      private boolean padding3_8_6;
      private boolean padding3_8_7;
      private boolean padding3_8_8;
      private boolean padding3_8_9;
      private boolean padding3_8_10;
      private boolean padding3_8_11;
      private boolean padding3_8_12;
      private boolean padding3_8_13;
      private boolean padding3_8_14;
      private boolean padding3_8_15;
      private boolean padding3_9;
      private boolean padding3_9_1;
      private boolean padding3_9_2;
      private boolean padding3_9_3;
      private boolean padding3_9_4;
      private boolean padding3_9_5;
      private boolean padding3_9_6;
      private boolean padding3_9_7;
      private boolean padding3_9_8;
      private boolean padding3_9_9;
      private boolean padding3_9_10;
      private boolean padding3_9_11;
      private boolean padding3_9_12;
      private boolean padding3_9_13;
      private boolean padding3_9_14;
      private boolean padding3_9_15;
      private boolean padding3_10;
      private boolean padding3_10_1;
      private boolean padding3_10_2;
      private boolean padding3_10_3;
      private boolean padding3_10_4;
      private boolean padding3_10_5;
      private boolean padding3_10_6;
      private boolean padding3_10_7;
      private boolean padding3_10_8;
      private boolean padding3_10_9;
      private boolean padding3_10_10;
      private boolean padding3_10_11;
      private boolean padding3_10_12;
      private boolean padding3_10_13;
      private boolean padding3_10_14;
      private boolean padding3_10_15;
      private boolean padding3_11;
      private boolean padding3_11_1;
      private boolean padding3_11_2;
      private boolean padding3_11_3;
      private boolean padding3_11_4;
      private boolean padding3_11_5;
      private boolean padding3_11_6;
      private boolean padding3_11_7;
      private boolean padding3_11_8;
      private boolean padding3_11_9;
      private boolean padding3_11_10;
      private boolean padding3_11_11;
      private boolean padding3_11_12;
      private boolean padding3_11_13;
      private boolean padding3_11_14;
      private boolean padding3_11_15;
      private boolean padding3_12;
      private boolean padding3_12_1;
      private boolean padding3_12_2;
      private boolean padding3_12_3;
      private boolean padding3_12_4;
      private boolean padding3_12_5;
      private boolean padding3_12_6;
      private boolean padding3_12_7;
      private boolean padding3_12_8;
      private boolean padding3_12_9;
      private boolean padding3_12_10;
      private boolean padding3_12_11;
      private boolean padding3_12_12;
      private boolean padding3_12_13;
      private boolean padding3_12_14;
      private boolean padding3_12_15;
      private boolean padding3_13;
      private boolean padding3_13_1;
      private boolean padding3_13_2;
      private boolean padding3_13_3;
      private boolean padding3_13_4;
      private boolean padding3_13_5;
      private boolean padding3_13_6;
      private boolean padding3_13_7;
      private boolean padding3_13_8;
      private boolean padding3_13_9;
      private boolean padding3_13_10;
      private boolean padding3_13_11;
      private boolean padding3_13_12;
      private boolean padding3_13_13;
      private boolean padding3_13_14;
      private boolean padding3_13_15;
      private boolean padding3_14;
      private boolean padding3_14_1;
      private boolean padding3_14_2;
      private boolean padding3_14_3;
      private boolean padding3_14_4;
      private boolean padding3_14_5;
      private boolean padding3_14_6;
      private boolean padding3_14_7;
      private boolean padding3_14_8;
      private boolean padding3_14_9;
      private boolean padding3_14_10;
      private boolean padding3_14_11;
      private boolean padding3_14_12;
      private boolean padding3_14_13;
      private boolean padding3_14_14;
      private boolean padding3_14_15;
      private boolean padding3_15;
      private boolean padding3_15_1;
      private boolean padding3_15_2;
      private boolean padding3_15_3;
      private boolean padding3_15_4;
      private boolean padding3_15_5;
      private boolean padding3_15_6;
      private boolean padding3_15_7;
      private boolean padding3_15_8;
      private boolean padding3_15_9;
      private boolean padding3_15_10;
      private boolean padding3_15_11;
      private boolean padding3_15_12;
      private boolean padding3_15_13;
      private boolean padding3_15_14;
      private boolean padding3_15_15;
   }

   /**
    * This is the concrete type that tryInitNormalState creates and stores in the static field. It
    * is passed as the argument to every throughputBaseline call and is final, so the padded layout
    * above is its complete layout.
    */
   static final class NormalState_1_jmh extends LogbackAsyncAppenderBenchmark_throughputBaseline.NormalState_1_jmh_B3 {
   }
}
