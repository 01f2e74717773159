/*
 * Drives the latencyLoggerString call of a FormatterLoggerBenchmark subclass under the JMH harness
 * in four modes: throughput, average time, sampled time and single shot. Each entry point lazily
 * builds the black hole and benchmark state objects held in this instance and clears the black
 * hole once per iteration. The three looping modes then keep calling the benchmark while warmup is
 * signalled, run the timed work in a separate non-inlined loop, and keep calling through warmdown.
 * On the last iteration the benchmark state is torn down and both references are dropped, so the
 * next trial rebuilds them. The loops fill a RawResults or a SampleBuffer, which the entry point
 * wraps in the matching result type.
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
 * Holds what the entry points of one instance share: the two lazily created state objects and the
 * sampling mask carried between sample-time iterations.
 */
public final class FormatterLoggerBenchmark_latencyLoggerString {

    /**
     * Sixteen rows of sixteen unused booleans, here and in the nested padding classes, take up
     * space around the fields that are written often, making it less likely that they share a
     * cache line with unrelated data.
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
     * Sampling mask carried from one sample-time iteration to the next. It starts at 0, which
     * times every call. It never shrinks, because each loop stores the larger of this value and
     * the mask it reached.
     */
    int startRndMask;
    /**
     * Created on the first call of _jmh_tryInit_BlackHoleState and set back to null after the last
     * iteration, so each trial starts from a new object.
     */
    BlackHoleState_1 blackHoleState;
    /**
     * Created, with up() already run, by tryInitFormatterLoggerBenchmarkState. It is nulled after
     * the last iteration's teardown so the next trial calls up() on a new object.
     */
    FormatterLoggerBenchmarkState_1 formatterLoggerBenchmarkState;
    


    /**
     * Runs one throughput iteration for the calling thread and returns one primary result built
     * from the operation count and elapsed time of the measured loop. Warmup and warmdown calls
     * are not counted.
     */
    public Collection<? extends Result> latencyLoggerString_Throughput(InfraControl control, ThreadControl threadControl) throws Throwable  {
          // Only subgroup 0 is handled here; any other subgroup number sends control to the else
          // branch, which throws.
          if (threadControl.subgroup == 0) {

        // Both state objects are fetched or created before control.preSetup() is called, so the
        // benchmark's up() has already finished by then.
        BlackHoleState_1 blackHole = _jmh_tryInit_BlackHoleState(control);
        FormatterLoggerBenchmarkState_1 benchmark = tryInitFormatterLoggerBenchmarkState(control);

        control.preSetup();

        // readyIteration makes clearSinks run once per iteration; the flag is reset after the
        // warmdown phase.
        if (!blackHole.readyIteration) {
        blackHole.clearSinks();
        blackHole.readyIteration = true;
        }
// After announcing readiness, the thread keeps calling the benchmark, uncounted, for as long as
// the harness leaves warmupShouldWait set.
control.announceWarmupReady();
        while (control.warmupShouldWait) {
        benchmark.latencyLoggerString();
        }
RawResults res = new RawResults(1);
        // Fills res with start and stop timestamps and the operation count; the loop stops once
        // control.isDone is seen.
        latencyLoggerString_Throughput_measurementLoop(control, res, benchmark, blackHole);
control.announceWarmdownReady();
        // Warmdown calls keep running until the harness clears warmdownShouldWait. If the wait is
        // interrupted, preTearDownForce is called in place of preTearDown.
        try { while (control.warmdownShouldWait) {
        benchmark.latencyLoggerString();
} control.preTearDown(); } catch (InterruptedException ie) { control.preTearDownForce(); }

        if (blackHole.readyIteration) {
        blackHole.readyIteration = false;
        }

        // On the last iteration, down() runs only while readyTrial shows that up() has run and
        // down() has not. readyTrial is then cleared, so a later check finds nothing to do.
        if (control.isLastIteration()) {
        if (benchmark.readyTrial){
        benchmark.down();
        benchmark.readyTrial = false;
        }
        if (benchmark.readyTrial){
        benchmark.down();
        benchmark.readyTrial = false;
        }
        // Dropping both references makes the next call of the init methods build fresh objects,
        // which runs up() again.
        formatterLoggerBenchmarkState = null;
        blackHoleState = null;
        }
        Collection<Result> results = new ArrayList<>();
        
        // Falls back to nanoseconds when the harness supplies no time unit.
        TimeUnit tu = control.timeUnit != null ? control.timeUnit: TimeUnit.NANOSECONDS;
        // Throughput and average time are given the same raw count and time; only the result type
        // decides how they are reported.
        results.add(new ThroughputResult(ResultRole.PRIMARY, "latencyLoggerString", res.getOperations(), res.getTime(), tu));

        return results;

        }
         else {
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
         }

      }

      /**
       * DONT_INLINE keeps this loop a separately compiled method rather than letting the JIT merge
       * it into the caller.
       */
      @CompilerControl(CompilerControl.Mode.DONT_INLINE)
      
      public void latencyLoggerString_Throughput_measurementLoop(InfraControl control, RawResults result, FormatterLoggerBenchmarkState_1 benchmark, BlackHoleState_1 blackHole) throws Throwable {

          // The counter is a local long, so the loop writes no field on each call; it is stored
          // into result only after the loop ends.
          long operations = 0;
          long realTime = 0;
          

          // One pair of nanoTime reads brackets the whole loop rather than each call, so timer
          // cost is paid once per iteration.
          result.startTime = System.nanoTime();

          // The do-while runs at least one call even if isDone is already set when the loop
          // starts, so operations is never 0 here.
          do {
          benchmark.latencyLoggerString();
          operations++;
          } while(!control.isDone);

          // stopTime is read after the call that observed isDone, so that last call is covered by
          // both the time and the count.
          result.stopTime = System.nanoTime();

          result.realTime = realTime;
          result.operations = operations;
      }
    

    /**
     * Follows the same sequence as the throughput entry point; only the result type built at the
     * end differs.
     */
    public Collection<? extends Result> latencyLoggerString_AverageTime(InfraControl control, ThreadControl threadControl) throws Throwable  {
          if (threadControl.subgroup == 0) {

        BlackHoleState_1 blackHole = _jmh_tryInit_BlackHoleState(control);
        FormatterLoggerBenchmarkState_1 benchmark = tryInitFormatterLoggerBenchmarkState(control);

        control.preSetup();

        if (!blackHole.readyIteration) {
        blackHole.clearSinks();
        blackHole.readyIteration = true;
        }
control.announceWarmupReady();
        while (control.warmupShouldWait) {
        benchmark.latencyLoggerString();
        }
RawResults res = new RawResults(1);
        // A separate copy of the throughput loop, also kept out of line by DONT_INLINE.
        latencyLoggerString_AverageTime_measurementLoop(control, res, benchmark, blackHole);
control.announceWarmdownReady();
        try { while (control.warmdownShouldWait) {
        benchmark.latencyLoggerString();
} control.preTearDown(); } catch (InterruptedException ie) { control.preTearDownForce(); }

        if (blackHole.readyIteration) {
        blackHole.readyIteration = false;
        }

        if (control.isLastIteration()) {
        if (benchmark.readyTrial){
        benchmark.down();
        benchmark.readyTrial = false;
        }
        if (benchmark.readyTrial){
        benchmark.down();
        benchmark.readyTrial = false;
        }
        formatterLoggerBenchmarkState = null;
        blackHoleState = null;
        }
        Collection<Result> results = new ArrayList<>();
        
        TimeUnit tu = control.timeUnit != null ? control.timeUnit: TimeUnit.NANOSECONDS;
        // AverageTimeResult takes the same operation count and elapsed time as throughput but
        // reports time per operation.
        results.add(new AverageTimeResult(ResultRole.PRIMARY, "latencyLoggerString", res.getOperations(), res.getTime(), tu));

        return results;

        }
         else {
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
         }

      }

      @CompilerControl(CompilerControl.Mode.DONT_INLINE)
      
      public void latencyLoggerString_AverageTime_measurementLoop(InfraControl control, RawResults result, FormatterLoggerBenchmarkState_1 benchmark, BlackHoleState_1 blackHole) throws Throwable {

          long operations = 0;
          long realTime = 0;
          

          result.startTime = System.nanoTime();

          do {
          benchmark.latencyLoggerString();
          operations++;
          } while(!control.isDone);

          result.stopTime = System.nanoTime();

          result.realTime = realTime;
          result.operations = operations;
      }
    

    /**
     * Sample-time mode times individual calls instead of the whole loop and returns the collected
     * latencies as one result.
     */
    public Collection<? extends Result> latencyLoggerString_SampleTime(InfraControl control, ThreadControl threadControl) throws Throwable  {
          if (threadControl.subgroup == 0) {

        BlackHoleState_1 blackHole = _jmh_tryInit_BlackHoleState(control);
        FormatterLoggerBenchmarkState_1 benchmark = tryInitFormatterLoggerBenchmarkState(control);

        control.preSetup();

        if (!blackHole.readyIteration) {
        blackHole.clearSinks();
        blackHole.readyIteration = true;
        }
control.announceWarmupReady();
        while (control.warmupShouldWait) {
        benchmark.latencyLoggerString();
        }
        // The sample target grows with iteration length. A 1000 ms iteration gives 1000 * 20 =
        // 20,000 samples before the loop starts thinning, and the long product is cast to int.
        int targetSamples = (int) (control.getDuration(TimeUnit.MILLISECONDS) * 20); // at max, 20 sample/ms = 20K samples/s
        SampleBuffer buffer = new SampleBuffer();
        // Receives targetSamples so the loop can decide when to reduce the sampling rate.
        latencyLoggerString_SampleTime_measurementLoop(control, buffer, targetSamples, benchmark, blackHole);
control.announceWarmdownReady();
        try { while (control.warmdownShouldWait) {
        benchmark.latencyLoggerString();
} control.preTearDown(); } catch (InterruptedException ie) { control.preTearDownForce(); }

        if (blackHole.readyIteration) {
        blackHole.readyIteration = false;
        }

        if (control.isLastIteration()) {
        if (benchmark.readyTrial){
        benchmark.down();
        benchmark.readyTrial = false;
        }
        if (benchmark.readyTrial){
        benchmark.down();
        benchmark.readyTrial = false;
        }
        formatterLoggerBenchmarkState = null;
        blackHoleState = null;
        }
        Collection<Result> results = new ArrayList<>();
        
        TimeUnit tu = control.timeUnit != null ? control.timeUnit: TimeUnit.NANOSECONDS;
        // SampleTimeResult is built only from the buffer of latencies, with no operation count or
        // total time.
        results.add(new SampleTimeResult(ResultRole.PRIMARY, "latencyLoggerString", buffer, tu));

        return results;

        }
         else {
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
         }

      }

      /**
       * Times a pseudo-random subset of calls. A value is drawn before each call, and the call is
       * timed only when the bits selected by rndMask are all zero. Whenever more than
       * targetSamples samples have been added since the last adjustment, buffer.half() is called
       * and the mask gains one bit, so the sampled fraction halves again.
       */
      @CompilerControl(CompilerControl.Mode.DONT_INLINE)
      
      public void latencyLoggerString_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples, FormatterLoggerBenchmarkState_1 benchmark, BlackHoleState_1 blackHole) throws Throwable {

          long realTime = 0;
          

          // Seeding from the low 32 bits of nanoTime gives each iteration a different starting
          // sequence.
          int rnd = (int)System.nanoTime();
          // Starts from the mask left by earlier iterations, so later iterations do not restart at
          // full-rate sampling.
          int rndMask = startRndMask;
          long time = 0;
          int currentStride = 0;
          do {
          // A linear congruential step. The multiplication wraps modulo 2^32 in int arithmetic,
          // and the result is used only through its masked low bits.
          rnd = (rnd * 1664525 + 1013904223);
          // With rndMask 0 every call is sampled. With 1, only values whose lowest bit is 0 are
          // sampled, about half of them. With 3 it is about a quarter, and each added bit halves
          // the rate again.
          boolean sample = (rnd & rndMask) == 0;

          // The first nanoTime read happens only for sampled calls, so unsampled calls carry no
          // timer cost.
          if (sample) {
          time = System.nanoTime();
          }

          benchmark.latencyLoggerString();

          if (sample) {
          // The recorded latency spans the two nanoTime reads, so it includes some timer overhead
          // as well as the benchmark call.
          buffer.add(System.nanoTime() - time);

          // currentStride is compared before it is incremented, so the adjustment fires when it
          // already holds targetSamples + 1. With targetSamples 20,000 that is the 20,002nd sample
          // since the last adjustment.
          if (currentStride++ > targetSamples) {
          buffer.half();
          currentStride = 0;
          // Shifting left and adding 1 keeps the mask a run of low one-bits: 0, 1, 3, 7, 15 and so
          // on.
          rndMask = (rndMask << 1) + 1;
          }

          }
          } while(!control.isDone);

          // Keeping the larger mask lets the next iteration begin at the thinner rate reached
          // here.
          startRndMask = Math.max(startRndMask, rndMask);
      }
    
    /**
     * Single-shot mode has no warmup or warmdown calling; it times one batch of calls and reports
     * that single duration. DONT_INLINE is applied to this entry point as well as to its stub.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public Collection<? extends Result> latencyLoggerString_SingleShotTime(InfraControl control, ThreadControl threadControl) throws Throwable  {
          if (threadControl.subgroup == 0) {

        BlackHoleState_1 blackHole = _jmh_tryInit_BlackHoleState(control);
        FormatterLoggerBenchmarkState_1 benchmark = tryInitFormatterLoggerBenchmarkState(control);

        control.preSetup();

        if (!blackHole.readyIteration) {
        blackHole.clearSinks();
        blackHole.readyIteration = true;
        }

RawResults res = new RawResults(1);
        // Runs control.batchSize calls between two timestamps written into res.
        latencyLoggerString_SingleShotTime_measurementStub(control, res, benchmark, blackHole);
// preTearDown is called directly here, with no wait loop and no interrupt handling.
control.preTearDown();

        if (blackHole.readyIteration) {
        blackHole.readyIteration = false;
        }

        if (control.isLastIteration()) {
        if (benchmark.readyTrial){
        benchmark.down();
        benchmark.readyTrial = false;
        }
        if (benchmark.readyTrial){
        benchmark.down();
        benchmark.readyTrial = false;
        }
        formatterLoggerBenchmarkState = null;
        blackHoleState = null;
        }
        Collection<Result> results = new ArrayList<>();
        
        TimeUnit tu = control.timeUnit != null ? control.timeUnit: TimeUnit.NANOSECONDS;
        // SingleShotResult takes only the elapsed time of the batch.
        results.add(new SingleShotResult(ResultRole.PRIMARY, "latencyLoggerString", res.getTime(), tu));

        return results;

        }
         else {
         throw new IllegalStateException("Harness failed to distribute threads among groups properly");
         }

      }

      /**
       * Times a batch of calls as one measurement. A batchSize of 0 or less runs no calls and
       * records only the gap between the two timestamps.
       */
      @CompilerControl(CompilerControl.Mode.DONT_INLINE)
      
      public void latencyLoggerString_SingleShotTime_measurementStub(InfraControl control, RawResults result, FormatterLoggerBenchmarkState_1 benchmark, BlackHoleState_1 blackHole) throws Throwable {

          long realTime = 0;
          

          result.startTime = System.nanoTime();
          // batchSize is read once into a local before the loop starts.
          int batchSize = control.batchSize;
          for (int b=0; b<batchSize; b++) {
          // volatileSpoiler is read on every pass. When it is true, the stub returns at once
          // without writing stopTime or realTime.
          if (control.volatileSpoiler) return;
          benchmark.latencyLoggerString();
          }
          result.stopTime = System.nanoTime();

          result.realTime = realTime;
      }
    

      /**
       * Returns this instance's black hole state, creating it on first use. It sets readyTrial
       * but, unlike the benchmark state, calls no setup method; clearing happens once per
       * iteration in the entry points.
       */
      BlackHoleState_1 _jmh_tryInit_BlackHoleState(InfraControl control) throws Throwable {
          if (blackHoleState == null) {
              BlackHoleState_1 state = new BlackHoleState_1();
              state.readyTrial = true;
              blackHoleState = state;
          }
          return blackHoleState;
      }

      /**
       * Creates the benchmark state on first use. It runs up() before storing the object in the
       * field and sets readyTrial so the last-iteration teardown knows down() is due. If up()
       * throws, the field stays null and the next call tries again.
       */
      FormatterLoggerBenchmarkState_1 tryInitFormatterLoggerBenchmarkState(InfraControl control) throws Throwable {
          if (formatterLoggerBenchmarkState == null) {
              FormatterLoggerBenchmarkState_1 state = new FormatterLoggerBenchmarkState_1();
              state.up();
              state.readyTrial = true;
              formatterLoggerBenchmarkState = state;
          }
          return formatterLoggerBenchmarkState;
      }
      

      /**
       * Concrete black hole state. Through its superclasses it stacks BlackHole at the base, then
       * padding, then the mutex and ready fields, then padding again.
       */
      final static class BlackHoleState_1 extends BlackHoleStatePadding2 {
      }

      /**
       * Trailing padding placed after the mutex and ready fields in the inheritance chain.
       */
      static class BlackHoleStatePadding2 extends BlackHoleStateMutexes {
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
       * Six volatile ints, one for each setup or teardown phase at trial, iteration and invocation
       * level, each paired with a static AtomicIntegerFieldUpdater for atomic updates on any
       * instance. Each updater's class literal and field string must match a volatile int declared
       * in this class, or newUpdater throws when the class is initialized.
       */
      static class BlackHoleStateMutexes extends BlackHoleStatePadding1 {
  
        public volatile int setupTrialMutex;
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BlackHoleStateMutexes.class, "setupTrialMutex");
  
        public volatile int tearTrialMutex;
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BlackHoleStateMutexes.class, "tearTrialMutex");
  
        public volatile int setupIterationMutex;
        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BlackHoleStateMutexes.class, "setupIterationMutex");
  
        public volatile int tearIterationMutex;
        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BlackHoleStateMutexes.class, "tearIterationMutex");
  
        public volatile int setupInvocationMutex;
        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BlackHoleStateMutexes.class, "setupInvocationMutex");
  
        public volatile int tearInvocationMutex;
        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BlackHoleStateMutexes.class, "tearInvocationMutex");
  
        /**
         * Plain booleans read and written by the entry points. readyTrial is set when the state is
         * created, and readyIteration is set before clearSinks and cleared after each iteration.
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;
      
      }
      /**
       * Leading padding between the inherited BlackHole fields and the mutex fields declared in
       * the subclass.
       */
      static class BlackHoleStatePadding1 extends BlackHole {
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

      /**
       * Concrete benchmark state: the FormatterLoggerBenchmark subclass on which up(), down() and
       * latencyLoggerString() are called. It is wrapped in the same padding and mutex layers as
       * the black hole state.
       */
      static final class FormatterLoggerBenchmarkState_1 extends FormatterLoggerBenchmarkStatePadding2 {
      }

      /**
       * Trailing padding after the benchmark state's mutex and ready fields.
       */
      static class FormatterLoggerBenchmarkStatePadding2 extends FormatterLoggerBenchmarkStateMutexes {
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
       * Leading padding directly above FormatterLoggerBenchmark, between its fields and the mutex
       * fields added lower in the chain.
       */
      static class FormatterLoggerBenchmarkStatePadding1 extends FormatterLoggerBenchmark {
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
      /**
       * Same layout as BlackHoleStateMutexes, but the updaters are bound to this class, so they
       * work only on benchmark state objects.
       */
      static class FormatterLoggerBenchmarkStateMutexes extends FormatterLoggerBenchmarkStatePadding1 {
  
        public volatile int setupTrialMutex;
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmarkStateMutexes.class, "setupTrialMutex");
  
        public volatile int tearTrialMutex;
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmarkStateMutexes.class, "tearTrialMutex");
  
        public volatile int setupIterationMutex;
        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmarkStateMutexes.class, "setupIterationMutex");
  
        public volatile int tearIterationMutex;
        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmarkStateMutexes.class, "tearIterationMutex");
  
        public volatile int setupInvocationMutex;
        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmarkStateMutexes.class, "setupInvocationMutex");
  
        public volatile int tearInvocationMutex;
        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmarkStateMutexes.class, "tearInvocationMutex");
  
        /**
         * readyTrial here is checked and cleared in the last-iteration teardown of every entry
         * point, so down() runs at most once for each created state.
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;
      
      }
}
