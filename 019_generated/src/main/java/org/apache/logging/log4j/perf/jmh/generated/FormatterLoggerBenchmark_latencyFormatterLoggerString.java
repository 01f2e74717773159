/*
 * Runs one workload from FormatterLoggerBenchmark under four measurement modes (throughput,
 * average time, sampled latency and single-shot time) and turns the raw counts and timestamps into
 * JMH result objects. Each mode's entry method follows the same order: check the thread's
 * subgroup, lazily create the sink and benchmark state objects, prepare the sink once per
 * iteration, and keep running untimed warmup calls while the harness holds the thread. It then
 * runs a separate non-inlined measurement method, runs warmdown calls, and on the last iteration
 * tears the benchmark down and drops both instances. The state objects live in fields of this
 * runner, so they persist across the iterations of a trial and are created again only after the
 * last iteration clears them. The sample-time loop also keeps its sampling mask in a field, so a
 * later iteration starts from the sampling rate an earlier one reached.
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
 * Runner whose mode methods are called with a harness control and a thread control. It owns the
 * per-trial sink and benchmark instances and the sampling mask, and padding fields surround these
 * working fields in memory.
 */
public final class FormatterLoggerBenchmark_latencyFormatterLoggerString {
  /**
   * Sixteen groups of sixteen boolean fields that only take up space, about 256 bytes on HotSpot.
   * They sit ahead of startRndMask and the two instance fields, so stores by other threads to
   * nearby memory are less likely to share a cache line with those fields.
   */
  private boolean padding0_0;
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
  private boolean padding1_0;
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
  private boolean padding2_0;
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
  private boolean padding3_0;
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
  private boolean padding4_0;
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
  private boolean padding5_0;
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
  private boolean padding6_0;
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
  private boolean padding7_0;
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
  private boolean padding8_0;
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
  private boolean padding9_0;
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
  private boolean padding10_0;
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
  private boolean padding11_0;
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
  private boolean padding12_0;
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
  private boolean padding13_0;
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
  private boolean padding14_0;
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
  private boolean padding15_0;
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
   * Sampling mask carried between SampleTime iterations. It starts at 0, which makes rnd & 0 == 0
   * true on every pass, so the first iteration times every call. Each widening in the loop adds
   * one low bit (0, 1, 3, 7, ...), and the loop writes back the largest mask reached.
   */
  int startRndMask;
  /**
   * Sink instance shared by every mode method of this runner. It is null until the first
   * _jmh_tryInit_f_blackhole1_1 call of a trial and is set back to null after the last iteration.
   */
  BlackHole_1_jmh blackHoleInstance;
  /**
   * Benchmark instance, stored only after up() has run on it. The same object serves every
   * iteration of a trial, which is what lets the last-iteration readyTrial check call down() on
   * the object that up() prepared.
   */
  FormatterLoggerBenchmark_1_jmh benchmarkInstance;

  /**
   * Throughput mode counts how many workload calls finish between two timestamps while the harness
   * keeps the measurement window open, then reports that count against the elapsed time. Only
   * subgroup 0 is handled, and any other value throws.
   */
  public Collection<? extends Result> latencyFormatterLoggerString_Throughput(InfraControl control, ThreadControl threadControl) throws Throwable {
    // The subgroup check runs before either instance is fetched, so a thread placed in the wrong
    // group fails without triggering up().
    if (threadControl.subgroup != 0) {
      throw new java.lang.IllegalStateException("Harness failed to distribute threads among groups properly");
    }
    // Both instances are fetched before control.preSetup(). The first iteration of a trial
    // therefore creates them (running up() on the benchmark), and later iterations get the same
    // objects back.
    BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
    FormatterLoggerBenchmark_1_jmh benchmark = _jmh_tryInit_f_formatterloggerbenchmark0_0(control);
    control.preSetup();
    // readyIteration is false when an iteration starts, either from a fresh object or because the
    // end of the previous iteration cleared it. So clearSinks runs once per iteration, before any
    // workload call of that iteration.
    if (!blackHole.readyIteration) {
      blackHole.clearSinks();
      blackHole.readyIteration = true;
    }
    // After announcing readiness, the thread keeps calling the workload while warmupShouldWait
    // stays true. It therefore keeps producing load until the harness lets the threads into
    // measurement, and these calls are neither counted nor timed.
    control.announceWarmupReady();
    while (control.warmupShouldWait) {
      benchmark.latencyFormatterLoggerString();
    }
    // Holder for this thread's raw numbers. The measurement loop fills in startTime, stopTime,
    // realTime and operations.
    RawResults res = new RawResults(1);
    // Only the work inside this call is reflected in res; the warmup before it and the warmdown
    // after it are excluded.
    latencyFormatterLoggerString_Throughput_measurementLoop(control, res, benchmark, blackHole);
    // Mirror of the warmup wait: after signalling that its measurement is over, the thread keeps
    // running the workload while warmdownShouldWait is true, so threads still measuring keep
    // seeing the same load.
    control.announceWarmdownReady();
    try {
      while (control.warmdownShouldWait) {
        benchmark.latencyFormatterLoggerString();
      }
      // Reached only when the warmdown wait ends normally. An InterruptedException thrown by the
      // wait or by this handshake goes to the catch below instead.
      control.preTearDown();
    } catch (InterruptedException ie) {
      // On interruption the teardown handshake is forced rather than waited for, and the method
      // still goes on to build its result.
      control.preTearDownForce();
    }
    // Clearing the per-iteration flag makes the next iteration's setup block clear the sinks
    // again.
    if (blackHole.readyIteration) {
      blackHole.readyIteration = false;
    }
    // The benchmark is torn down only on the trial's final iteration. down() runs if readyTrial is
    // still true, the flag then drops, and both fields are nulled so the next trial starts from
    // fresh instances.
    if (control.isLastIteration()) {
      if (benchmark.readyTrial) {
        benchmark.down();
        benchmark.readyTrial = false;
      }
      if (benchmark.readyTrial) {
        benchmark.down();
        benchmark.readyTrial = false;
      }
              // Dropping the references makes the next _jmh_tryInit_* call build new objects;
              // otherwise a later trial would get back a benchmark whose down() has already run.
              this.benchmarkInstance = null;
      this.blackHoleInstance = null;
    }
    Collection<Result> results = new ArrayList<Result>();
    // If the control carries no time unit, results are reported in nanoseconds.
    TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
    // The primary result pairs the operation count with the elapsed time. For example, 4,000,000
    // operations over 2 s report as 2,000,000 ops/s when the unit is seconds.
    results.add(new ThroughputResult(ResultRole.PRIMARY, "latencyFormatterLoggerString", res.getOperations(), res.getTime(), tu));
    return results;
  }

  /**
   * DONT_INLINE keeps this loop a separate compiled method, so the JIT cannot merge it into the
   * surrounding setup and warmup code, and the timed region keeps one fixed shape.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public void latencyFormatterLoggerString_Throughput_measurementLoop(InfraControl control, RawResults result, FormatterLoggerBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
    // The counter is a local, so the hot loop touches no fields of result; it is copied into
    // result only after timing stops.
    long operations = 0;
    long realTime = 0;
    result.startTime = System.nanoTime();
    // The do-while runs the workload at least once even if isDone is already set, so when the loop
    // completes, operations is at least 1. isDone is read after each call, so the count includes
    // the call during which the window closed.
    do {
      benchmark.latencyFormatterLoggerString();
      operations++;
    } while(!control.isDone);
    // The stop time is taken right after the loop exits, so the last call and its isDone read fall
    // inside the timed window.
    result.stopTime = System.nanoTime();
    result.realTime = realTime;
    // Stored only after the timestamps are final. The caller reads it back through
    // res.getOperations().
    result.operations = operations;
  }

  /**
   * Average-time mode uses the same steps as throughput mode and the same counting loop; only the
   * result type differs, reporting time per operation instead of operations per time.
   */
  public Collection<? extends Result> latencyFormatterLoggerString_AverageTime(InfraControl control, ThreadControl threadControl) throws Throwable {
    if (threadControl.subgroup != 0) {
      throw new java.lang.IllegalStateException("Harness failed to distribute threads among groups properly");
    }
    BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
    FormatterLoggerBenchmark_1_jmh benchmark = _jmh_tryInit_f_formatterloggerbenchmark0_0(control);
    control.preSetup();
    // Sink preparation and the warmup handshake match throughput mode; this method differs only in
    // which measurement method it calls and which result it builds.
    if (!blackHole.readyIteration) {
      blackHole.clearSinks();
      blackHole.readyIteration = true;
    }
    control.announceWarmupReady();
    while (control.warmupShouldWait) {
      benchmark.latencyFormatterLoggerString();
    }
    RawResults res = new RawResults(1);
    // The count and the elapsed time gathered here are all the average is derived from.
    latencyFormatterLoggerString_AverageTime_measurementLoop(control, res, benchmark, blackHole);
    control.announceWarmdownReady();
    try {
      while (control.warmdownShouldWait) {
        benchmark.latencyFormatterLoggerString();
      }
      control.preTearDown();
    } catch (InterruptedException ie) {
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
              this.benchmarkInstance = null;
      this.blackHoleInstance = null;
    }
    Collection<Result> results = new ArrayList<Result>();
    TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
    // For example, 4,000,000 operations over 2 s give 500 ns per operation when the unit is
    // nanoseconds.
    results.add(new AverageTimeResult(ResultRole.PRIMARY, "latencyFormatterLoggerString", res.getOperations(), res.getTime(), tu));
    return results;
  }

  /**
   * The loop body is the same as the throughput loop. Keeping it as a separate non-inlined method
   * means each mode's timed code is compiled on its own.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public void latencyFormatterLoggerString_AverageTime_measurementLoop(InfraControl control, RawResults result, FormatterLoggerBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
    long operations = 0;
    long realTime = 0;
    result.startTime = System.nanoTime();
    do {
      benchmark.latencyFormatterLoggerString();
      operations++;
    } while(!control.isDone);
    result.stopTime = System.nanoTime();
    result.realTime = realTime;
    result.operations = operations;
  }

  /**
   * Sample-time mode does not keep a single total. It records the durations of a random subset of
   * individual calls in a SampleBuffer, so the result describes how per-call latency is spread.
   */
  public Collection<? extends Result> latencyFormatterLoggerString_SampleTime(InfraControl control, ThreadControl threadControl) throws Throwable {
    if (threadControl.subgroup != 0) {
      throw new java.lang.IllegalStateException("Harness failed to distribute threads among groups properly");
    }
    BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
    FormatterLoggerBenchmark_1_jmh benchmark = _jmh_tryInit_f_formatterloggerbenchmark0_0(control);
    control.preSetup();
    if (!blackHole.readyIteration) {
      blackHole.clearSinks();
      blackHole.readyIteration = true;
    }
    control.announceWarmupReady();
    // Warmup calls here are not sampled; timing of single calls happens only inside the
    // measurement loop.
    while (control.warmupShouldWait) {
      benchmark.latencyFormatterLoggerString();
    }
    // The sample budget is 20 per millisecond of the iteration's duration, so a 1000 ms iteration
    // gives 20,000. The cast to int truncates the long product, so a duration above about
    // 107,374,182 ms would wrap.
    int targetSamples = (int)(control.getDuration(TimeUnit.MILLISECONDS) * 20); // at max, 20 timestamps per millisecond
    // Holds each sampled duration in nanoseconds and is passed whole to SampleTimeResult at the
    // end.
    SampleBuffer buffer = new SampleBuffer();
    // targetSamples is not a cap on the number of samples. It is the stride after which the loop
    // thins its sampling, and the loop keeps running until the harness sets isDone.
    latencyFormatterLoggerString_SampleTime_measurementLoop(control, buffer, targetSamples, benchmark, blackHole);
    control.announceWarmdownReady();
    try {
      while (control.warmdownShouldWait) {
        benchmark.latencyFormatterLoggerString();
      }
      control.preTearDown();
    } catch (InterruptedException ie) {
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
              this.benchmarkInstance = null;
      this.blackHoleInstance = null;
    }
    Collection<Result> results = new ArrayList<Result>();
    TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
    // The result is built from the buffer itself; no RawResults is used in this mode.
    results.add(new SampleTimeResult(ResultRole.PRIMARY, "latencyFormatterLoggerString", buffer, tu));
    return results;
  }

  /**
   * Each pass advances a 32-bit multiply-add generator, which wraps on overflow, and times the
   * call only when rnd's bits under the mask are all zero. With mask 0 every call is timed, with
   * mask 1 about half of them, and with mask 3 about a quarter.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public void latencyFormatterLoggerString_SampleTime_measurementLoop(InfraControl control, SampleBuffer buffer, int targetSamples, FormatterLoggerBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
    long realTime = 0;
    // The seed is the low 32 bits of the current nanoTime, so which calls are sampled varies from
    // run to run.
    int rnd = (int)System.nanoTime();
    // Local copy of the mask. Any widening during this iteration is written back to startRndMask
    // only after the loop ends.
    int rndMask = startRndMask;
    long time = 0;
    // Counts samples taken since the last thinning step, not workload calls.
    int currentStride = 0;
    do {
      rnd = rnd * 1664525 + 1013904223;
      // For example, with rndMask 3 a call is timed only when rnd's two lowest bits are both 0.
      boolean sample = (rnd & rndMask) == 0;
      if (sample) {
        // Timestamps are read only for sampled calls, so an unsampled call costs just the
        // generator step and two branch tests on top of the workload.
        time = System.nanoTime();
      }
      benchmark.latencyFormatterLoggerString();
      if (sample) {
        // The stored value is end minus start in nanoseconds for this one call, and it includes
        // the cost of one nanoTime read.
        buffer.add(System.nanoTime() - time);
        // The post-increment compares the old count: with targetSamples 20,000, the test first
        // passes on the 20,002nd sample since the last reset. Then half() is called on the buffer,
        // the stride restarts at 0, and the mask gains a low bit.
        if (currentStride++ > targetSamples) {
          buffer.half();
          currentStride = 0;
          // The mask goes 0, 1, 3, 7, 15, and so on; each step tests one more low bit, which
          // halves the sampling rate and doubles the expected gap between samples.
          rndMask = (rndMask << 1) + 1;
        }
      }
    } while(!control.isDone);
    // Taking the maximum means startRndMask never shrinks. A later iteration therefore starts at
    // least as sparse as the sparsest rate any earlier iteration reached on this runner.
    startRndMask = Math.max(startRndMask, rndMask);
  }

  /**
   * Single-shot mode times one batch of calls with no warmup or warmdown wait loops around it and
   * reports only the elapsed time of that batch. The entry method itself is also kept from being
   * inlined.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public Collection<? extends Result> latencyFormatterLoggerString_SingleShotTime(InfraControl control, ThreadControl threadControl) throws Throwable {
    if (threadControl.subgroup != 0) {
      throw new java.lang.IllegalStateException("Harness failed to distribute threads among groups properly");
    }
    // Setup is the same as in the looping modes. The difference is that no warmup handshake sits
    // between preSetup and measurement.
    BlackHole_1_jmh blackHole = _jmh_tryInit_f_blackhole1_1(control);
    FormatterLoggerBenchmark_1_jmh benchmark = _jmh_tryInit_f_formatterloggerbenchmark0_0(control);
    control.preSetup();
    if (!blackHole.readyIteration) {
      blackHole.clearSinks();
      blackHole.readyIteration = true;
    }
    // The stub sets only startTime, stopTime and realTime; this mode records no operation count.
    RawResults res = new RawResults(1);
    latencyFormatterLoggerString_SingleShotTime_measurementStub(control, res, benchmark, blackHole);
    // Unlike the looping modes, this call has no InterruptedException handler around it, so an
    // interrupt here propagates to the caller through the throws clause.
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
              this.benchmarkInstance = null;
      this.blackHoleInstance = null;
    }
    Collection<Result> results = new ArrayList<Result>();
    TimeUnit tu = control.timeUnit != null ? control.timeUnit : TimeUnit.NANOSECONDS;
    // Only the elapsed time is taken from res, so the whole batch is reported as one duration. For
    // example, 10 calls taking 3 ms in total report 3 ms.
    results.add(new SingleShotResult(ResultRole.PRIMARY, "latencyFormatterLoggerString", res.getTime(), tu));
    return results;
  }

  /**
   * Runs control.batchSize workload calls between two timestamps. A batchSize of 0 or less skips
   * the loop, leaving only the two nanoTime reads in the timed span.
   */
  @CompilerControl(CompilerControl.Mode.DONT_INLINE)
  public void latencyFormatterLoggerString_SingleShotTime_measurementStub(InfraControl control, RawResults result, FormatterLoggerBenchmark_1_jmh benchmark, BlackHole_1_jmh blackHole) throws Throwable {
    long realTime = 0;
    result.startTime = System.nanoTime();
    int batchSize = control.batchSize;
    for (int b = 0; b < batchSize; b++) {
      // volatileSpoiler is read before every call. If it is set, the method returns at once,
      // before stopTime and realTime are written.
      if (control.volatileSpoiler) return;
      benchmark.latencyFormatterLoggerString();
    }
    result.stopTime = System.nanoTime();
    result.realTime = realTime;
  }

  /**
   * On the first call of a trial, creates a new BlackHole_1_jmh, marks it readyTrial and stores
   * it. Later calls return the stored instance until the last iteration sets the field back to
   * null.
   */
  BlackHole_1_jmh _jmh_tryInit_f_blackhole1_1(InfraControl control) throws Throwable {
    if (blackHoleInstance == null) {
      BlackHole_1_jmh val = new BlackHole_1_jmh();
      val.readyTrial = true;
      blackHoleInstance = val;
    }
    return blackHoleInstance;
  }

  /**
   * up() runs on the new object before it is flagged readyTrial and stored. If up() throws, the
   * field stays null, the exception propagates, and the next call tries again with another new
   * object. After success, the same object is returned until the last iteration clears the field.
   */
  FormatterLoggerBenchmark_1_jmh _jmh_tryInit_f_formatterloggerbenchmark0_0(InfraControl control) throws Throwable {
    if (benchmarkInstance == null) {
      FormatterLoggerBenchmark_1_jmh val = new FormatterLoggerBenchmark_1_jmh();
      val.up();
      val.readyTrial = true;
      benchmarkInstance = val;
    }
    return benchmarkInstance;
  }

  /**
   * First padding layer of the sink type: it extends BlackHole and adds boolean fields that only
   * take up space. HotSpot lays out superclass fields before subclass fields, so this padding sits
   * between BlackHole's own fields and the state fields added in BlackHole_1_jmh_B2.
   */
  static class BlackHole_1_jmh_B1 extends BlackHole {
    /**
     * Sixteen groups of sixteen one-byte fields, about 256 bytes, which spans several 64-byte
     * cache lines.
     */
    private boolean padding0_0;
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
    private boolean padding1_0;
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
    private boolean padding2_0;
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
    private boolean padding3_0;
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
    private boolean padding4_0;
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
    private boolean padding5_0;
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
    private boolean padding6_0;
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
    private boolean padding7_0;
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
    private boolean padding8_0;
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
    private boolean padding9_0;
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
    private boolean padding10_0;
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
    private boolean padding11_0;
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
    private boolean padding12_0;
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
    private boolean padding13_0;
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
    private boolean padding14_0;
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
    private boolean padding15_0;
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
  }
  /**
   * Middle layer holding the per-object state. Each phase (trial, iteration and invocation) has a
   * setup and a teardown volatile int, and each int has a static AtomicIntegerFieldUpdater that
   * allows compare-and-set on that field of any instance without a separate atomic object.
   */
  static class BlackHole_1_jmh_B2 extends BlackHole_1_jmh_B1 {
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * newUpdater checks during class initialization that the named field exists, is a volatile int
     * and is accessible. Renaming a field without changing its string here makes initialization of
     * this class fail.
     */
    public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class,   "setupTrialMutex");
    public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class,   "tearTrialMutex");
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class,   "setupIterationMutex");
    public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class,   "tearIterationMutex");
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class,   "setupInvocationMutex");
    public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BlackHole_1_jmh_B2.class,   "tearInvocationMutex");
    /**
     * Plain, non-volatile readiness flags. readyTrial is set when the init method creates the
     * object, and readyIteration is toggled by the mode methods around each iteration.
     */
    public boolean readyTrial;
    public boolean readyIteration;
    public boolean readyInvocation;
  }
  /**
   * Second padding layer, placed after the state fields, so the flags and mutex fields are set
   * apart from whatever follows the object in memory as well as from BlackHole's own fields.
   */
  static class BlackHole_1_jmh_B3 extends BlackHole_1_jmh_B2 {
    /**
     * Another 256 boolean fields that only take up space, arranged as in BlackHole_1_jmh_B1.
     */
    private boolean padding0_0;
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
    private boolean padding1_0;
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
    private boolean padding2_0;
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
    private boolean padding3_0;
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
    private boolean padding4_0;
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
    private boolean padding5_0;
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
    private boolean padding6_0;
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
    private boolean padding7_0;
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
    private boolean padding8_0;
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
    private boolean padding9_0;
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
    private boolean padding10_0;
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
    private boolean padding11_0;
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
    private boolean padding12_0;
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
    private boolean padding13_0;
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
    private boolean padding14_0;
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
    private boolean padding15_0;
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
  }
  /**
   * Concrete sink type created by _jmh_tryInit_f_blackhole1_1. It adds nothing, so its layout is
   * BlackHole's fields, padding, state, padding.
   */
  static final class BlackHole_1_jmh extends BlackHole_1_jmh_B3 {
  }
  /**
   * Same three-layer wrapping for the benchmark. Because this layer extends
   * FormatterLoggerBenchmark, the up(), down() and latencyFormatterLoggerString() methods called
   * by the mode methods are inherited, and 256 padding booleans follow that class's fields.
   */
  static class FormatterLoggerBenchmark_1_jmh_B1 extends FormatterLoggerBenchmark {

    /**
     * These fields only take up space and separate FormatterLoggerBenchmark's own fields from the
     * readiness and mutex fields in the next layer.
     */
    private boolean padding0_0;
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
    private boolean padding1_0;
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
    private boolean padding2_0;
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
    private boolean padding3_0;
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
    private boolean padding4_0;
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
    private boolean padding5_0;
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
    private boolean padding6_0;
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
    private boolean padding7_0;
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
    private boolean padding8_0;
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
    private boolean padding9_0;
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
    private boolean padding10_0;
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
    private boolean padding11_0;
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
    private boolean padding12_0;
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
    private boolean padding13_0;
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
    private boolean padding14_0;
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
    private boolean padding15_0;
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
  }
  /**
   * Benchmark-side state layer with the same mutex fields and updaters as the sink's B2. Here
   * readyTrial is the flag the last-iteration check tests before calling down().
   */
  static class FormatterLoggerBenchmark_1_jmh_B2 extends FormatterLoggerBenchmark_1_jmh_B1 {

    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * The updater is bound to this class's field, so the string must keep matching the field name,
     * just as in the sink's layer.
     */
    public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class,   "setupTrialMutex");
    public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class,   "tearTrialMutex");
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class,   "setupIterationMutex");
    public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class,   "tearIterationMutex");
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class,   "setupInvocationMutex");
    public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(FormatterLoggerBenchmark_1_jmh_B2.class,   "tearInvocationMutex");
    /**
     * Set by _jmh_tryInit_f_formatterloggerbenchmark0_0 only after up() has returned normally.
     * While it is true, down() has a prepared object to release, and the teardown block clears it
     * right after calling down().
     */
    public boolean readyTrial;
    public boolean readyIteration;
    public boolean readyInvocation;
  }
  /**
   * Trailing padding layer for the benchmark object, adding about 256 bytes after the state
   * fields.
   */
  static class FormatterLoggerBenchmark_1_jmh_B3 extends FormatterLoggerBenchmark_1_jmh_B2 {

    /**
     * Boolean fields that only occupy space after the readiness flags and mutex fields, arranged
     * as in FormatterLoggerBenchmark_1_jmh_B1.
     */
    private boolean padding0_0;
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
    private boolean padding1_0;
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
    private boolean padding2_0;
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
    private boolean padding3_0;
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
    private boolean padding4_0;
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
    private boolean padding5_0;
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
    private boolean padding6_0;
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
    private boolean padding7_0;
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
    private boolean padding8_0;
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
    private boolean padding9_0;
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
    private boolean padding10_0;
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
    private boolean padding11_0;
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
    private boolean padding12_0;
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
    private boolean padding13_0;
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
    private boolean padding14_0;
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
    private boolean padding15_0;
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
  }
  /**
   * Concrete benchmark type created by _jmh_tryInit_f_formatterloggerbenchmark0_0. It is empty, so
   * its layout is FormatterLoggerBenchmark's fields, padding, state, padding.
   */
  static final class FormatterLoggerBenchmark_1_jmh extends FormatterLoggerBenchmark_1_jmh_B3 {
  }
}
