/*
 * Runs the throughputBaseline call of Log4j1AsyncAppenderBenchmark under four JMH measurement
 * modes: throughput, average time, sampled time and single shot. Each mode's entry method first
 * fetches or lazily builds a black hole, a benchmark object, and a NormalState that every instance
 * of the class shares. It then clears the black hole, keeps the call running through warmup, hands
 * off to a non-inlined loop that counts calls or records sample times, and runs warmdown. On the
 * control's last iteration it tears down the shared state once and drops every cached object. The
 * nested _B1/_B2/_B3 class chains wrap each of those objects in padding around the volatile mutex
 * and ready fields that the entry methods coordinate through.
 */
package org.apache.logging.log4j.perf.jmh.generated;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.apache.logging.log4j.perf.jmh.Log4j1AsyncAppenderBenchmark;
import org.openjdk.jmh.annotations.CompilerControl;
import org.openjdk.jmh.logic.BlackHole;
import org.openjdk.jmh.logic.InfraControl;
import org.openjdk.jmh.logic.ThreadControl;
import org.openjdk.jmh.logic.results.RawResults;
import org.openjdk.jmh.util.internal.SampleBuffer;

/**
 * Final, so getClass() inside its methods always returns this one Class object. Both the static
 * sharedNormalState and the class lock used around it are therefore common to every instance.
 */
public final class Log4j1AsyncAppenderBenchmark_throughputBaseline {

    /**
     * Base of the NormalState wrapper chain. It adds 256 boolean fields (sixteen rows of sixteen)
     * after the inherited benchmark-state fields and before the control fields that _B2 declares.
     * On a JVM that lays out superclass fields first, this keeps the inherited data and the
     * frequently touched mutex and ready fields apart in memory.
     */
    static class NormalState_1_jmh_B1 extends Log4j1AsyncAppenderBenchmark.NormalState {
        // Pads
        private boolean pb1_0; private boolean pb1_0_1; private boolean pb1_0_2; private boolean pb1_0_3; private boolean pb1_0_4; private boolean pb1_0_5; private boolean pb1_0_6; private boolean pb1_0_7; private boolean pb1_0_8; private boolean pb1_0_9; private boolean pb1_0_10; private boolean pb1_0_11; private boolean pb1_0_12; private boolean pb1_0_13; private boolean pb1_0_14; private boolean pb1_0_15;
        private boolean pb1_1; private boolean pb1_1_1; private boolean pb1_1_2; private boolean pb1_1_3; private boolean pb1_1_4; private boolean pb1_1_5; private boolean pb1_1_6; private boolean pb1_1_7; private boolean pb1_1_8; private boolean pb1_1_9; private boolean pb1_1_10; private boolean pb1_1_11; private boolean pb1_1_12; private boolean pb1_1_13; private boolean pb1_1_14; private boolean pb1_1_15;
        private boolean pb1_2; private boolean pb1_2_1; private boolean pb1_2_2; private boolean pb1_2_3; private boolean pb1_2_4; private boolean pb1_2_5; private boolean pb1_2_6; private boolean pb1_2_7; private boolean pb1_2_8; private boolean pb1_2_9; private boolean pb1_2_10; private boolean pb1_2_11; private boolean pb1_2_12; private boolean pb1_2_13; private boolean pb1_2_14; private boolean pb1_2_15;
        private boolean pb1_3; private boolean pb1_3_1; private boolean pb1_3_2; private boolean pb1_3_3; private boolean pb1_3_4; private boolean pb1_3_5; private boolean pb1_3_6; private boolean pb1_3_7; private boolean pb1_3_8; private boolean pb1_3_9; private boolean pb1_3_10; private boolean pb1_3_11; private boolean pb1_3_12; private boolean pb1_3_13; private boolean pb1_3_14; private boolean pb1_3_15;
        private boolean pb1_4; private boolean pb1_4_1; private boolean pb1_4_2; private boolean pb1_4_3; private boolean pb1_4_4; private boolean pb1_4_5; private boolean pb1_4_6; private boolean pb1_4_7; private boolean pb1_4_8; private boolean pb1_4_9; private boolean pb1_4_10; private boolean pb1_4_11; private boolean pb1_4_12; private boolean pb1_4_13; private boolean pb1_4_14; private boolean pb1_4_15;
        private boolean pb1_5; private boolean pb1_5_1; private boolean pb1_5_2; private boolean pb1_5_3; private boolean pb1_5_4; private boolean pb1_5_5; private boolean pb1_5_6; private boolean pb1_5_7; private boolean pb1_5_8; private boolean pb1_5_9; private boolean pb1_5_10; private boolean pb1_5_11; private boolean pb1_5_12; private boolean pb1_5_13; private boolean pb1_5_14; private boolean pb1_5_15;
        private boolean pb1_6; private boolean pb1_6_1; private boolean pb1_6_2; private boolean pb1_6_3; private boolean pb1_6_4; private boolean pb1_6_5; private boolean pb1_6_6; private boolean pb1_6_7; private boolean pb1_6_8; private boolean pb1_6_9; private boolean pb1_6_10; private boolean pb1_6_11; private boolean pb1_6_12; private boolean pb1_6_13; private boolean pb1_6_14; private boolean pb1_6_15;
        private boolean pb1_7; private boolean pb1_7_1; private boolean pb1_7_2; private boolean pb1_7_3; private boolean pb1_7_4; private boolean pb1_7_5; private boolean pb1_7_6; private boolean pb1_7_7; private boolean pb1_7_8; private boolean pb1_7_9; private boolean pb1_7_10; private boolean pb1_7_11; private boolean pb1_7_12; private boolean pb1_7_13; private boolean pb1_7_14; private boolean pb1_7_15;
        private boolean pb1_8; private boolean pb1_8_1; private boolean pb1_8_2; private boolean pb1_8_3; private boolean pb1_8_4; private boolean pb1_8_5; private boolean pb1_8_6; private boolean pb1_8_7; private boolean pb1_8_8; private boolean pb1_8_9; private boolean pb1_8_10; private boolean pb1_8_11; private boolean pb1_8_12; private boolean pb1_8_13; private boolean pb1_8_14; private boolean pb1_8_15;
        private boolean pb1_9; private boolean pb1_9_1; private boolean pb1_9_2; private boolean pb1_9_3; private boolean pb1_9_4; private boolean pb1_9_5; private boolean pb1_9_6; private boolean pb1_9_7; private boolean pb1_9_8; private boolean pb1_9_9; private boolean pb1_9_10; private boolean pb1_9_11; private boolean pb1_9_12; private boolean pb1_9_13; private boolean pb1_9_14; private boolean pb1_9_15;
        private boolean pb1_10; private boolean pb1_10_1; private boolean pb1_10_2; private boolean pb1_10_3; private boolean pb1_10_4; private boolean pb1_10_5; private boolean pb1_10_6; private boolean pb1_10_7; private boolean pb1_10_8; private boolean pb1_10_9; private boolean pb1_10_10; private boolean pb1_10_11; private boolean pb1_10_12; private boolean pb1_10_13; private boolean pb1_10_14; private boolean pb1_10_15;
        private boolean pb1_11; private boolean pb1_11_1; private boolean pb1_11_2; private boolean pb1_11_3; private boolean pb1_11_4; private boolean pb1_11_5; private boolean pb1_11_6; private boolean pb1_11_7; private boolean pb1_11_8; private boolean pb1_11_9; private boolean pb1_11_10; private boolean pb1_11_11; private boolean pb1_11_12; private boolean pb1_11_13; private boolean pb1_11_14; private boolean pb1_11_15;
        private boolean pb1_12; private boolean pb1_12_1; private boolean pb1_12_2; private boolean pb1_12_3; private boolean pb1_12_4; private boolean pb1_12_5; private boolean pb1_12_6; private boolean pb1_12_7; private boolean pb1_12_8; private boolean pb1_12_9; private boolean pb1_12_10; private boolean pb1_12_11; private boolean pb1_12_12; private boolean pb1_12_13; private boolean pb1_12_14; private boolean pb1_12_15;
        private boolean pb1_13; private boolean pb1_13_1; private boolean pb1_13_2; private boolean pb1_13_3; private boolean pb1_13_4; private boolean pb1_13_5; private boolean pb1_13_6; private boolean pb1_13_7; private boolean pb1_13_8; private boolean pb1_13_9; private boolean pb1_13_10; private boolean pb1_13_11; private boolean pb1_13_12; private boolean pb1_13_13; private boolean pb1_13_14; private boolean pb1_13_15;
        private boolean pb1_14; private boolean pb1_14_1; private boolean pb1_14_2; private boolean pb1_14_3; private boolean pb1_14_4; private boolean pb1_14_5; private boolean pb1_14_6; private boolean pb1_14_7; private boolean pb1_14_8; private boolean pb1_14_9; private boolean pb1_14_10; private boolean pb1_14_11; private boolean pb1_14_12; private boolean pb1_14_13; private boolean pb1_14_14; private boolean pb1_14_15;
        private boolean pb1_15; private boolean pb1_15_1; private boolean pb1_15_2; private boolean pb1_15_3; private boolean pb1_15_4; private boolean pb1_15_5; private boolean pb1_15_6; private boolean pb1_15_7; private boolean pb1_15_8; private boolean pb1_15_9; private boolean pb1_15_10; private boolean pb1_15_11; private boolean pb1_15_12; private boolean pb1_15_13; private boolean pb1_15_14; private boolean pb1_15_15;
    }

    /**
     * Adds the coordination fields for the shared state: an int mutex pair and a ready flag for
     * each of the trial, iteration and invocation levels. The entry methods treat tearTrialMutex
     * as a spin lock: 0 means free and 1 means held. They take it with compareAndSet(0, 1) through
     * its static updater and release it with set(0).
     */
    static class NormalState_1_jmh_B2 extends NormalState_1_jmh_B1 {
        /**
         * These must be volatile ints because AtomicIntegerFieldUpdater.newUpdater rejects any
         * field that is not a volatile int.
         */
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        /**
         * Static updaters give atomic compare-and-set on the named field of any
         * NormalState_1_jmh_B2 instance without a separate AtomicInteger object per field. The
         * name string must match the field declaration, or newUpdater throws when the class is
         * initialised.
         */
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
         * These flags are volatile, unlike the same flags on the black-hole and benchmark
         * wrappers. This state is reached through a static field, so threads working through
         * different instances read and write its flags. readyTrial is true from the moment up()
         * returns in tryInitNormalState until down() runs in the last-iteration teardown.
         */
        public volatile boolean readyTrial;
        public volatile boolean readyIteration;
        public volatile boolean readyInvocation;
    }

    /**
     * Second padding block of 256 booleans. It follows the _B2 control fields, so anything a
     * subclass or a neighbouring object places after them stays at a distance from the mutexes and
     * flags.
     */
    static class NormalState_1_jmh_B3 extends NormalState_1_jmh_B2 {
        // Pads
        private boolean pb3_0; private boolean pb3_0_1; private boolean pb3_0_2; private boolean pb3_0_3; private boolean pb3_0_4; private boolean pb3_0_5; private boolean pb3_0_6; private boolean pb3_0_7; private boolean pb3_0_8; private boolean pb3_0_9; private boolean pb3_0_10; private boolean pb3_0_11; private boolean pb3_0_12; private boolean pb3_0_13; private boolean pb3_0_14; private boolean pb3_0_15;
        private boolean pb3_1; private boolean pb3_1_1; private boolean pb3_1_2; private boolean pb3_1_3; private boolean pb3_1_4; private boolean pb3_1_5; private boolean pb3_1_6; private boolean pb3_1_7; private boolean pb3_1_8; private boolean pb3_1_9; private boolean pb3_1_10; private boolean pb3_1_11; private boolean pb3_1_12; private boolean pb3_1_13; private boolean pb3_1_14; private boolean pb3_1_15;
        private boolean pb3_2; private boolean pb3_2_1; private boolean pb3_2_2; private boolean pb3_2_3; private boolean pb3_2_4; private boolean pb3_2_5; private boolean pb3_2_6; private boolean pb3_2_7; private boolean pb3_2_8; private boolean pb3_2_9; private boolean pb3_2_10; private boolean pb3_2_11; private boolean pb3_2_12; private boolean pb3_2_13; private boolean pb3_2_14; private boolean pb3_2_15;
        private boolean pb3_3; private boolean pb3_3_1; private boolean pb3_3_2; private boolean pb3_3_3; private boolean pb3_3_4; private boolean pb3_3_5; private boolean pb3_3_6; private boolean pb3_3_7; private boolean pb3_3_8; private boolean pb3_3_9; private boolean pb3_3_10; private boolean pb3_3_11; private boolean pb3_3_12; private boolean pb3_3_13; private boolean pb3_3_14; private boolean pb3_3_15;
        private boolean pb3_4; private boolean pb3_4_1; private boolean pb3_4_2; private boolean pb3_4_3; private boolean pb3_4_4; private boolean pb3_4_5; private boolean pb3_4_6; private boolean pb3_4_7; private boolean pb3_4_8; private boolean pb3_4_9; private boolean pb3_4_10; private boolean pb3_4_11; private boolean pb3_4_12; private boolean pb3_4_13; private boolean pb3_4_14; private boolean pb3_4_15;
        private boolean pb3_5; private boolean pb3_5_1; private boolean pb3_5_2; private boolean pb3_5_3; private boolean pb3_5_4; private boolean pb3_5_5; private boolean pb3_5_6; private boolean pb3_5_7; private boolean pb3_5_8; private boolean pb3_5_9; private boolean pb3_5_10; private boolean pb3_5_11; private boolean pb3_5_12; private boolean pb3_5_13; private boolean pb3_5_14; private boolean pb3_5_15;
        private boolean pb3_6; private boolean pb3_6_1; private boolean pb3_6_2; private boolean pb3_6_3; private boolean pb3_6_4; private boolean pb3_6_5; private boolean pb3_6_6; private boolean pb3_6_7; private boolean pb3_6_8; private boolean pb3_6_9; private boolean pb3_6_10; private boolean pb3_6_11; private boolean pb3_6_12; private boolean pb3_6_13; private boolean pb3_6_14; private boolean pb3_6_15;
        private boolean pb3_7; private boolean pb3_7_1; private boolean pb3_7_2; private boolean pb3_7_3; private boolean pb3_7_4; private boolean pb3_7_5; private boolean pb3_7_6; private boolean pb3_7_7; private boolean pb3_7_8; private boolean pb3_7_9; private boolean pb3_7_10; private boolean pb3_7_11; private boolean pb3_7_12; private boolean pb3_7_13; private boolean pb3_7_14; private boolean pb3_7_15;
        private boolean pb3_8; private boolean pb3_8_1; private boolean pb3_8_2; private boolean pb3_8_3; private boolean pb3_8_4; private boolean pb3_8_5; private boolean pb3_8_6; private boolean pb3_8_7; private boolean pb3_8_8; private boolean pb3_8_9; private boolean pb3_8_10; private boolean pb3_8_11; private boolean pb3_8_12; private boolean pb3_8_13; private boolean pb3_8_14; private boolean pb3_8_15;
        private boolean pb3_9; private boolean pb3_9_1; private boolean pb3_9_2; private boolean pb3_9_3; private boolean pb3_9_4; private boolean pb3_9_5; private boolean pb3_9_6; private boolean pb3_9_7; private boolean pb3_9_8; private boolean pb3_9_9; private boolean pb3_9_10; private boolean pb3_9_11; private boolean pb3_9_12; private boolean pb3_9_13; private boolean pb3_9_14; private boolean pb3_9_15;
        private boolean pb3_10; private boolean pb3_10_1; private boolean pb3_10_2; private boolean pb3_10_3; private boolean pb3_10_4; private boolean pb3_10_5; private boolean pb3_10_6; private boolean pb3_10_7; private boolean pb3_10_8; private boolean pb3_10_9; private boolean pb3_10_10; private boolean pb3_10_11; private boolean pb3_10_12; private boolean pb3_10_13; private boolean pb3_10_14; private boolean pb3_10_15;
        private boolean pb3_11; private boolean pb3_11_1; private boolean pb3_11_2; private boolean pb3_11_3; private boolean pb3_11_4; private boolean pb3_11_5; private boolean pb3_11_6; private boolean pb3_11_7; private boolean pb3_11_8; private boolean pb3_11_9; private boolean pb3_11_10; private boolean pb3_11_11; private boolean pb3_11_12; private boolean pb3_11_13; private boolean pb3_11_14; private boolean pb3_11_15;
        private boolean pb3_12; private boolean pb3_12_1; private boolean pb3_12_2; private boolean pb3_12_3; private boolean pb3_12_4; private boolean pb3_12_5; private boolean pb3_12_6; private boolean pb3_12_7; private boolean pb3_12_8; private boolean pb3_12_9; private boolean pb3_12_10; private boolean pb3_12_11; private boolean pb3_12_12; private boolean pb3_12_13; private boolean pb3_12_14; private boolean pb3_12_15;
        private boolean pb3_13; private boolean pb3_13_1; private boolean pb3_13_2; private boolean pb3_13_3; private boolean pb3_13_4; private boolean pb3_13_5; private boolean pb3_13_6; private boolean pb3_13_7; private boolean pb3_13_8; private boolean pb3_13_9; private boolean pb3_13_10; private boolean pb3_13_11; private boolean pb3_13_12; private boolean pb3_13_13; private boolean pb3_13_14; private boolean pb3_13_15;
        private boolean pb3_14; private boolean pb3_14_1; private boolean pb3_14_2; private boolean pb3_14_3; private boolean pb3_14_4; private boolean pb3_14_5; private boolean pb3_14_6; private boolean pb3_14_7; private boolean pb3_14_8; private boolean pb3_14_9; private boolean pb3_14_10; private boolean pb3_14_11; private boolean pb3_14_12; private boolean pb3_14_13; private boolean pb3_14_14; private boolean pb3_14_15;
        private boolean pb3_15; private boolean pb3_15_1; private boolean pb3_15_2; private boolean pb3_15_3; private boolean pb3_15_4; private boolean pb3_15_5; private boolean pb3_15_6; private boolean pb3_15_7; private boolean pb3_15_8; private boolean pb3_15_9; private boolean pb3_15_10; private boolean pb3_15_11; private boolean pb3_15_12; private boolean pb3_15_13; private boolean pb3_15_14; private boolean pb3_15_15;
    }

    /**
     * The concrete shared-state type. One instance at a time lives in sharedNormalState and is
     * passed as s into every throughputBaseline call.
     */
    static final class NormalState_1_jmh extends NormalState_1_jmh_B3 {}

    /**
     * Same three-layer padding scheme as the NormalState chain, applied to the JMH BlackHole that
     * receives each call's return value.
     */
    static class BlackHole_1_jmh_B1 extends BlackHole {
        // Pads
        private boolean pb1_0; private boolean pb1_0_1; private boolean pb1_0_2; private boolean pb1_0_3; private boolean pb1_0_4; private boolean pb1_0_5; private boolean pb1_0_6; private boolean pb1_0_7; private boolean pb1_0_8; private boolean pb1_0_9; private boolean pb1_0_10; private boolean pb1_0_11; private boolean pb1_0_12; private boolean pb1_0_13; private boolean pb1_0_14; private boolean pb1_0_15;
        private boolean pb1_1; private boolean pb1_1_1; private boolean pb1_1_2; private boolean pb1_1_3; private boolean pb1_1_4; private boolean pb1_1_5; private boolean pb1_1_6; private boolean pb1_1_7; private boolean pb1_1_8; private boolean pb1_1_9; private boolean pb1_1_10; private boolean pb1_1_11; private boolean pb1_1_12; private boolean pb1_1_13; private boolean pb1_1_14; private boolean pb1_1_15;
        private boolean pb1_2; private boolean pb1_2_1; private boolean pb1_2_2; private boolean pb1_2_3; private boolean pb1_2_4; private boolean pb1_2_5; private boolean pb1_2_6; private boolean pb1_2_7; private boolean pb1_2_8; private boolean pb1_2_9; private boolean pb1_2_10; private boolean pb1_2_11; private boolean pb1_2_12; private boolean pb1_2_13; private boolean pb1_2_14; private boolean pb1_2_15;
        private boolean pb1_3; private boolean pb1_3_1; private boolean pb1_3_2; private boolean pb1_3_3; private boolean pb1_3_4; private boolean pb1_3_5; private boolean pb1_3_6; private boolean pb1_3_7; private boolean pb1_3_8; private boolean pb1_3_9; private boolean pb1_3_10; private boolean pb1_3_11; private boolean pb1_3_12; private boolean pb1_3_13; private boolean pb1_3_14; private boolean pb1_3_15;
        private boolean pb1_4; private boolean pb1_4_1; private boolean pb1_4_2; private boolean pb1_4_3; private boolean pb1_4_4; private boolean pb1_4_5; private boolean pb1_4_6; private boolean pb1_4_7; private boolean pb1_4_8; private boolean pb1_4_9; private boolean pb1_4_10; private boolean pb1_4_11; private boolean pb1_4_12; private boolean pb1_4_13; private boolean pb1_4_14; private boolean pb1_4_15;
        private boolean pb1_5; private boolean pb1_5_1; private boolean pb1_5_2; private boolean pb1_5_3; private boolean pb1_5_4; private boolean pb1_5_5; private boolean pb1_5_6; private boolean pb1_5_7; private boolean pb1_5_8; private boolean pb1_5_9; private boolean pb1_5_10; private boolean pb1_5_11; private boolean pb1_5_12; private boolean pb1_5_13; private boolean pb1_5_14; private boolean pb1_5_15;
        private boolean pb1_6; private boolean pb1_6_1; private boolean pb1_6_2; private boolean pb1_6_3; private boolean pb1_6_4; private boolean pb1_6_5; private boolean pb1_6_6; private boolean pb1_6_7; private boolean pb1_6_8; private boolean pb1_6_9; private boolean pb1_6_10; private boolean pb1_6_11; private boolean pb1_6_12; private boolean pb1_6_13; private boolean pb1_6_14; private boolean pb1_6_15;
        private boolean pb1_7; private boolean pb1_7_1; private boolean pb1_7_2; private boolean pb1_7_3; private boolean pb1_7_4; private boolean pb1_7_5; private boolean pb1_7_6; private boolean pb1_7_7; private boolean pb1_7_8; private boolean pb1_7_9; private boolean pb1_7_10; private boolean pb1_7_11; private boolean pb1_7_12; private boolean pb1_7_13; private boolean pb1_7_14; private boolean pb1_7_15;
        private boolean pb1_8; private boolean pb1_8_1; private boolean pb1_8_2; private boolean pb1_8_3; private boolean pb1_8_4; private boolean pb1_8_5; private boolean pb1_8_6; private boolean pb1_8_7; private boolean pb1_8_8; private boolean pb1_8_9; private boolean pb1_8_10; private boolean pb1_8_11; private boolean pb1_8_12; private boolean pb1_8_13; private boolean pb1_8_14; private boolean pb1_8_15;
        private boolean pb1_9; private boolean pb1_9_1; private boolean pb1_9_2; private boolean pb1_9_3; private boolean pb1_9_4; private boolean pb1_9_5; private boolean pb1_9_6; private boolean pb1_9_7; private boolean pb1_9_8; private boolean pb1_9_9; private boolean pb1_9_10; private boolean pb1_9_11; private boolean pb1_9_12; private boolean pb1_9_13; private boolean pb1_9_14; private boolean pb1_9_15;
        private boolean pb1_10; private boolean pb1_10_1; private boolean pb1_10_2; private boolean pb1_10_3; private boolean pb1_10_4; private boolean pb1_10_5; private boolean pb1_10_6; private boolean pb1_10_7; private boolean pb1_10_8; private boolean pb1_10_9; private boolean pb1_10_10; private boolean pb1_10_11; private boolean pb1_10_12; private boolean pb1_10_13; private boolean pb1_10_14; private boolean pb1_10_15;
        private boolean pb1_11; private boolean pb1_11_1; private boolean pb1_11_2; private boolean pb1_11_3; private boolean pb1_11_4; private boolean pb1_11_5; private boolean pb1_11_6; private boolean pb1_11_7; private boolean pb1_11_8; private boolean pb1_11_9; private boolean pb1_11_10; private boolean pb1_11_11; private boolean pb1_11_12; private boolean pb1_11_13; private boolean pb1_11_14; private boolean pb1_11_15;
        private boolean pb1_12; private boolean pb1_12_1; private boolean pb1_12_2; private boolean pb1_12_3; private boolean pb1_12_4; private boolean pb1_12_5; private boolean pb1_12_6; private boolean pb1_12_7; private boolean pb1_12_8; private boolean pb1_12_9; private boolean pb1_12_10; private boolean pb1_12_11; private boolean pb1_12_12; private boolean pb1_12_13; private boolean pb1_12_14; private boolean pb1_12_15;
        private boolean pb1_13; private boolean pb1_13_1; private boolean pb1_13_2; private boolean pb1_13_3; private boolean pb1_13_4; private boolean pb1_13_5; private boolean pb1_13_6; private boolean pb1_13_7; private boolean pb1_13_8; private boolean pb1_13_9; private boolean pb1_13_10; private boolean pb1_13_11; private boolean pb1_13_12; private boolean pb1_13_13; private boolean pb1_13_14; private boolean pb1_13_15;
        private boolean pb1_14; private boolean pb1_14_1; private boolean pb1_14_2; private boolean pb1_14_3; private boolean pb1_14_4; private boolean pb1_14_5; private boolean pb1_14_6; private boolean pb1_14_7; private boolean pb1_14_8; private boolean pb1_14_9; private boolean pb1_14_10; private boolean pb1_14_11; private boolean pb1_14_12; private boolean pb1_14_13; private boolean pb1_14_14; private boolean pb1_14_15;
        private boolean pb1_15; private boolean pb1_15_1; private boolean pb1_15_2; private boolean pb1_15_3; private boolean pb1_15_4; private boolean pb1_15_5; private boolean pb1_15_6; private boolean pb1_15_7; private boolean pb1_15_8; private boolean pb1_15_9; private boolean pb1_15_10; private boolean pb1_15_11; private boolean pb1_15_12; private boolean pb1_15_13; private boolean pb1_15_14; private boolean pb1_15_15;
    }

    /**
     * Control fields for the black hole, declared in the same shape as those of the shared state.
     * In the entry methods only readyIteration and readyTrial are read or written for this object.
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
         * Plain rather than volatile, because the black hole is cached in a field of one outer
         * instance rather than a static one. readyIteration records whether clearSinks has already
         * run for the current iteration.
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;
    }

    /**
     * Trailing padding block for the black hole, mirroring _B3 of the NormalState chain.
     */
    static class BlackHole_1_jmh_B3 extends BlackHole_1_jmh_B2 {
        // Pads
        private boolean pb3_0; private boolean pb3_0_1; private boolean pb3_0_2; private boolean pb3_0_3; private boolean pb3_0_4; private boolean pb3_0_5; private boolean pb3_0_6; private boolean pb3_0_7; private boolean pb3_0_8; private boolean pb3_0_9; private boolean pb3_0_10; private boolean pb3_0_11; private boolean pb3_0_12; private boolean pb3_0_13; private boolean pb3_0_14; private boolean pb3_0_15;
        private boolean pb3_1; private boolean pb3_1_1; private boolean pb3_1_2; private boolean pb3_1_3; private boolean pb3_1_4; private boolean pb3_1_5; private boolean pb3_1_6; private boolean pb3_1_7; private boolean pb3_1_8; private boolean pb3_1_9; private boolean pb3_1_10; private boolean pb3_1_11; private boolean pb3_1_12; private boolean pb3_1_13; private boolean pb3_1_14; private boolean pb3_1_15;
        private boolean pb3_2; private boolean pb3_2_1; private boolean pb3_2_2; private boolean pb3_2_3; private boolean pb3_2_4; private boolean pb3_2_5; private boolean pb3_2_6; private boolean pb3_2_7; private boolean pb3_2_8; private boolean pb3_2_9; private boolean pb3_2_10; private boolean pb3_2_11; private boolean pb3_2_12; private boolean pb3_2_13; private boolean pb3_2_14; private boolean pb3_2_15;
        private boolean pb3_3; private boolean pb3_3_1; private boolean pb3_3_2; private boolean pb3_3_3; private boolean pb3_3_4; private boolean pb3_3_5; private boolean pb3_3_6; private boolean pb3_3_7; private boolean pb3_3_8; private boolean pb3_3_9; private boolean pb3_3_10; private boolean pb3_3_11; private boolean pb3_3_12; private boolean pb3_3_13; private boolean pb3_3_14; private boolean pb3_3_15;
        private boolean pb3_4; private boolean pb3_4_1; private boolean pb3_4_2; private boolean pb3_4_3; private boolean pb3_4_4; private boolean pb3_4_5; private boolean pb3_4_6; private boolean pb3_4_7; private boolean pb3_4_8; private boolean pb3_4_9; private boolean pb3_4_10; private boolean pb3_4_11; private boolean pb3_4_12; private boolean pb3_4_13; private boolean pb3_4_14; private boolean pb3_4_15;
        private boolean pb3_5; private boolean pb3_5_1; private boolean pb3_5_2; private boolean pb3_5_3; private boolean pb3_5_4; private boolean pb3_5_5; private boolean pb3_5_6; private boolean pb3_5_7; private boolean pb3_5_8; private boolean pb3_5_9; private boolean pb3_5_10; private boolean pb3_5_11; private boolean pb3_5_12; private boolean pb3_5_13; private boolean pb3_5_14; private boolean pb3_5_15;
        private boolean pb3_6; private boolean pb3_6_1; private boolean pb3_6_2; private boolean pb3_6_3; private boolean pb3_6_4; private boolean pb3_6_5; private boolean pb3_6_6; private boolean pb3_6_7; private boolean pb3_6_8; private boolean pb3_6_9; private boolean pb3_6_10; private boolean pb3_6_11; private boolean pb3_6_12; private boolean pb3_6_13; private boolean pb3_6_14; private boolean pb3_6_15;
        private boolean pb3_7; private boolean pb3_7_1; private boolean pb3_7_2; private boolean pb3_7_3; private boolean pb3_7_4; private boolean pb3_7_5; private boolean pb3_7_6; private boolean pb3_7_7; private boolean pb3_7_8; private boolean pb3_7_9; private boolean pb3_7_10; private boolean pb3_7_11; private boolean pb3_7_12; private boolean pb3_7_13; private boolean pb3_7_14; private boolean pb3_7_15;
        private boolean pb3_8; private boolean pb3_8_1; private boolean pb3_8_2; private boolean pb3_8_3; private boolean pb3_8_4; private boolean pb3_8_5; private boolean pb3_8_6; private boolean pb3_8_7; private boolean pb3_8_8; private boolean pb3_8_9; private boolean pb3_8_10; private boolean pb3_8_11; private boolean pb3_8_12; private boolean pb3_8_13; private boolean pb3_8_14; private boolean pb3_8_15;
        private boolean pb3_9; private boolean pb3_9_1; private boolean pb3_9_2; private boolean pb3_9_3; private boolean pb3_9_4; private boolean pb3_9_5; private boolean pb3_9_6; private boolean pb3_9_7; private boolean pb3_9_8; private boolean pb3_9_9; private boolean pb3_9_10; private boolean pb3_9_11; private boolean pb3_9_12; private boolean pb3_9_13; private boolean pb3_9_14; private boolean pb3_9_15;
        private boolean pb3_10; private boolean pb3_10_1; private boolean pb3_10_2; private boolean pb3_10_3; private boolean pb3_10_4; private boolean pb3_10_5; private boolean pb3_10_6; private boolean pb3_10_7; private boolean pb3_10_8; private boolean pb3_10_9; private boolean pb3_10_10; private boolean pb3_10_11; private boolean pb3_10_12; private boolean pb3_10_13; private boolean pb3_10_14; private boolean pb3_10_15;
        private boolean pb3_11; private boolean pb3_11_1; private boolean pb3_11_2; private boolean pb3_11_3; private boolean pb3_11_4; private boolean pb3_11_5; private boolean pb3_11_6; private boolean pb3_11_7; private boolean pb3_11_8; private boolean pb3_11_9; private boolean pb3_11_10; private boolean pb3_11_11; private boolean pb3_11_12; private boolean pb3_11_13; private boolean pb3_11_14; private boolean pb3_11_15;
        private boolean pb3_12; private boolean pb3_12_1; private boolean pb3_12_2; private boolean pb3_12_3; private boolean pb3_12_4; private boolean pb3_12_5; private boolean pb3_12_6; private boolean pb3_12_7; private boolean pb3_12_8; private boolean pb3_12_9; private boolean pb3_12_10; private boolean pb3_12_11; private boolean pb3_12_12; private boolean pb3_12_13; private boolean pb3_12_14; private boolean pb3_12_15;
        private boolean pb3_13; private boolean pb3_13_1; private boolean pb3_13_2; private boolean pb3_13_3; private boolean pb3_13_4; private boolean pb3_13_5; private boolean pb3_13_6; private boolean pb3_13_7; private boolean pb3_13_8; private boolean pb3_13_9; private boolean pb3_13_10; private boolean pb3_13_11; private boolean pb3_13_12; private boolean pb3_13_13; private boolean pb3_13_14; private boolean pb3_13_15;
        private boolean pb3_14; private boolean pb3_14_1; private boolean pb3_14_2; private boolean pb3_14_3; private boolean pb3_14_4; private boolean pb3_14_5; private boolean pb3_14_6; private boolean pb3_14_7; private boolean pb3_14_8; private boolean pb3_14_9; private boolean pb3_14_10; private boolean pb3_14_11; private boolean pb3_14_12; private boolean pb3_14_13; private boolean pb3_14_14; private boolean pb3_14_15;
        private boolean pb3_15; private boolean pb3_15_1; private boolean pb3_15_2; private boolean pb3_15_3; private boolean pb3_15_4; private boolean pb3_15_5; private boolean pb3_15_6; private boolean pb3_15_7; private boolean pb3_15_8; private boolean pb3_15_9; private boolean pb3_15_10; private boolean pb3_15_11; private boolean pb3_15_12; private boolean pb3_15_13; private boolean pb3_15_14; private boolean pb3_15_15;
    }

    /**
     * Concrete black-hole type cached in sharedBlackHole. Every measured and warmup call hands its
     * result to consume on it, so the JIT cannot discard the call as dead code.
     */
    static final class BlackHole_1_jmh extends BlackHole_1_jmh_B3 {}

    /**
     * Padding chain around the benchmark class itself. The measured method throughputBaseline is
     * inherited through these layers, and _B1 pads the inherited benchmark fields away from the
     * control fields.
     */
    static class Log4j1AsyncAppenderBenchmark_1_jmh_B1 extends Log4j1AsyncAppenderBenchmark {
        // Pads
        private boolean pb1_0; private boolean pb1_0_1; private boolean pb1_0_2; private boolean pb1_0_3; private boolean pb1_0_4; private boolean pb1_0_5; private boolean pb1_0_6; private boolean pb1_0_7; private boolean pb1_0_8; private boolean pb1_0_9; private boolean pb1_0_10; private boolean pb1_0_11; private boolean pb1_0_12; private boolean pb1_0_13; private boolean pb1_0_14; private boolean pb1_0_15;
        private boolean pb1_1; private boolean pb1_1_1; private boolean pb1_1_2; private boolean pb1_1_3; private boolean pb1_1_4; private boolean pb1_1_5; private boolean pb1_1_6; private boolean pb1_1_7; private boolean pb1_1_8; private boolean pb1_1_9; private boolean pb1_1_10; private boolean pb1_1_11; private boolean pb1_1_12; private boolean pb1_1_13; private boolean pb1_1_14; private boolean pb1_1_15;
        private boolean pb1_2; private boolean pb1_2_1; private boolean pb1_2_2; private boolean pb1_2_3; private boolean pb1_2_4; private boolean pb1_2_5; private boolean pb1_2_6; private boolean pb1_2_7; private boolean pb1_2_8; private boolean pb1_2_9; private boolean pb1_2_10; private boolean pb1_2_11; private boolean pb1_2_12; private boolean pb1_2_13; private boolean pb1_2_14; private boolean pb1_2_15;
        private boolean pb1_3; private boolean pb1_3_1; private boolean pb1_3_2; private boolean pb1_3_3; private boolean pb1_3_4; private boolean pb1_3_5; private boolean pb1_3_6; private boolean pb1_3_7; private boolean pb1_3_8; private boolean pb1_3_9; private boolean pb1_3_10; private boolean pb1_3_11; private boolean pb1_3_12; private boolean pb1_3_13; private boolean pb1_3_14; private boolean pb1_3_15;
        private boolean pb1_4; private boolean pb1_4_1; private boolean pb1_4_2; private boolean pb1_4_3; private boolean pb1_4_4; private boolean pb1_4_5; private boolean pb1_4_6; private boolean pb1_4_7; private boolean pb1_4_8; private boolean pb1_4_9; private boolean pb1_4_10; private boolean pb1_4_11; private boolean pb1_4_12; private boolean pb1_4_13; private boolean pb1_4_14; private boolean pb1_4_15;
        private boolean pb1_5; private boolean pb1_5_1; private boolean pb1_5_2; private boolean pb1_5_3; private boolean pb1_5_4; private boolean pb1_5_5; private boolean pb1_5_6; private boolean pb1_5_7; private boolean pb1_5_8; private boolean pb1_5_9; private boolean pb1_5_10; private boolean pb1_5_11; private boolean pb1_5_12; private boolean pb1_5_13; private boolean pb1_5_14; private boolean pb1_5_15;
        private boolean pb1_6; private boolean pb1_6_1; private boolean pb1_6_2; private boolean pb1_6_3; private boolean pb1_6_4; private boolean pb1_6_5; private boolean pb1_6_6; private boolean pb1_6_7; private boolean pb1_6_8; private boolean pb1_6_9; private boolean pb1_6_10; private boolean pb1_6_11; private boolean pb1_6_12; private boolean pb1_6_13; private boolean pb1_6_14; private boolean pb1_6_15;
        private boolean pb1_7; private boolean pb1_7_1; private boolean pb1_7_2; private boolean pb1_7_3; private boolean pb1_7_4; private boolean pb1_7_5; private boolean pb1_7_6; private boolean pb1_7_7; private boolean pb1_7_8; private boolean pb1_7_9; private boolean pb1_7_10; private boolean pb1_7_11; private boolean pb1_7_12; private boolean pb1_7_13; private boolean pb1_7_14; private boolean pb1_7_15;
        private boolean pb1_8; private boolean pb1_8_1; private boolean pb1_8_2; private boolean pb1_8_3; private boolean pb1_8_4; private boolean pb1_8_5; private boolean pb1_8_6; private boolean pb1_8_7; private boolean pb1_8_8; private boolean pb1_8_9; private boolean pb1_8_10; private boolean pb1_8_11; private boolean pb1_8_12; private boolean pb1_8_13; private boolean pb1_8_14; private boolean pb1_8_15;
        private boolean pb1_9; private boolean pb1_9_1; private boolean pb1_9_2; private boolean pb1_9_3; private boolean pb1_9_4; private boolean pb1_9_5; private boolean pb1_9_6; private boolean pb1_9_7; private boolean pb1_9_8; private boolean pb1_9_9; private boolean pb1_9_10; private boolean pb1_9_11; private boolean pb1_9_12; private boolean pb1_9_13; private boolean pb1_9_14; private boolean pb1_9_15;
        private boolean pb1_10; private boolean pb1_10_1; private boolean pb1_10_2; private boolean pb1_10_3; private boolean pb1_10_4; private boolean pb1_10_5; private boolean pb1_10_6; private boolean pb1_10_7; private boolean pb1_10_8; private boolean pb1_10_9; private boolean pb1_10_10; private boolean pb1_10_11; private boolean pb1_10_12; private boolean pb1_10_13; private boolean pb1_10_14; private boolean pb1_10_15;
        private boolean pb1_11; private boolean pb1_11_1; private boolean pb1_11_2; private boolean pb1_11_3; private boolean pb1_11_4; private boolean pb1_11_5; private boolean pb1_11_6; private boolean pb1_11_7; private boolean pb1_11_8; private boolean pb1_11_9; private boolean pb1_11_10; private boolean pb1_11_11; private boolean pb1_11_12; private boolean pb1_11_13; private boolean pb1_11_14; private boolean pb1_11_15;
        private boolean pb1_12; private boolean pb1_12_1; private boolean pb1_12_2; private boolean pb1_12_3; private boolean pb1_12_4; private boolean pb1_12_5; private boolean pb1_12_6; private boolean pb1_12_7; private boolean pb1_12_8; private boolean pb1_12_9; private boolean pb1_12_10; private boolean pb1_12_11; private boolean pb1_12_12; private boolean pb1_12_13; private boolean pb1_12_14; private boolean pb1_12_15;
        private boolean pb1_13; private boolean pb1_13_1; private boolean pb1_13_2; private boolean pb1_13_3; private boolean pb1_13_4; private boolean pb1_13_5; private boolean pb1_13_6; private boolean pb1_13_7; private boolean pb1_13_8; private boolean pb1_13_9; private boolean pb1_13_10; private boolean pb1_13_11; private boolean pb1_13_12; private boolean pb1_13_13; private boolean pb1_13_14; private boolean pb1_13_15;
        private boolean pb1_14; private boolean pb1_14_1; private boolean pb1_14_2; private boolean pb1_14_3; private boolean pb1_14_4; private boolean pb1_14_5; private boolean pb1_14_6; private boolean pb1_14_7; private boolean pb1_14_8; private boolean pb1_14_9; private boolean pb1_14_10; private boolean pb1_14_11; private boolean pb1_14_12; private boolean pb1_14_13; private boolean pb1_14_14; private boolean pb1_14_15;
        private boolean pb1_15; private boolean pb1_15_1; private boolean pb1_15_2; private boolean pb1_15_3; private boolean pb1_15_4; private boolean pb1_15_5; private boolean pb1_15_6; private boolean pb1_15_7; private boolean pb1_15_8; private boolean pb1_15_9; private boolean pb1_15_10; private boolean pb1_15_11; private boolean pb1_15_12; private boolean pb1_15_13; private boolean pb1_15_14; private boolean pb1_15_15;
    }

    /**
     * Control fields for the benchmark object, with the same layout and updater pattern as on the
     * shared state.
     */
    static class Log4j1AsyncAppenderBenchmark_1_jmh_B2 extends Log4j1AsyncAppenderBenchmark_1_jmh_B1 {
        public volatile int setupTrialMutex;
        public volatile int tearTrialMutex;
        public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "setupTrialMutex");
        public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "tearTrialMutex");
        public volatile int setupIterationMutex;
        public volatile int tearIterationMutex;
        public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "setupIterationMutex");
        public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "tearIterationMutex");
        public volatile int setupInvocationMutex;
        public volatile int tearInvocationMutex;
        public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "setupInvocationMutex");
        public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(Log4j1AsyncAppenderBenchmark_1_jmh_B2.class, "tearInvocationMutex");
        /**
         * Non-volatile, because the benchmark object is cached per outer instance. Only readyTrial
         * is set, when the object is created.
         */
        public boolean readyTrial;
        public boolean readyIteration;
        public boolean readyInvocation;
    }

    /**
     * Trailing padding block for the benchmark object.
     */
    static class Log4j1AsyncAppenderBenchmark_1_jmh_B3 extends Log4j1AsyncAppenderBenchmark_1_jmh_B2 {
        // Pads
        private boolean pb3_0; private boolean pb3_0_1; private boolean pb3_0_2; private boolean pb3_0_3; private boolean pb3_0_4; private boolean pb3_0_5; private boolean pb3_0_6; private boolean pb3_0_7; private boolean pb3_0_8; private boolean pb3_0_9; private boolean pb3_0_10; private boolean pb3_0_11; private boolean pb3_0_12; private boolean pb3_0_13; private boolean pb3_0_14; private boolean pb3_0_15;
        private boolean pb3_1; private boolean pb3_1_1; private boolean pb3_1_2; private boolean pb3_1_3; private boolean pb3_1_4; private boolean pb3_1_5; private boolean pb3_1_6; private boolean pb3_1_7; private boolean pb3_1_8; private boolean pb3_1_9; private boolean pb3_1_10; private boolean pb3_1_11; private boolean pb3_1_12; private boolean pb3_1_13; private boolean pb3_1_14; private boolean pb3_1_15;
        private boolean pb3_2; private boolean pb3_2_1; private boolean pb3_2_2; private boolean pb3_2_3; private boolean pb3_2_4; private boolean pb3_2_5; private boolean pb3_2_6; private boolean pb3_2_7; private boolean pb3_2_8; private boolean pb3_2_9; private boolean pb3_2_10; private boolean pb3_2_11; private boolean pb3_2_12; private boolean pb3_2_13; private boolean pb3_2_14; private boolean pb3_2_15;
        private boolean pb3_3; private boolean pb3_3_1; private boolean pb3_3_2; private boolean pb3_3_3; private boolean pb3_3_4; private boolean pb3_3_5; private boolean pb3_3_6; private boolean pb3_3_7; private boolean pb3_3_8; private boolean pb3_3_9; private boolean pb3_3_10; private boolean pb3_3_11; private boolean pb3_3_12; private boolean pb3_3_13; private boolean pb3_3_14; private boolean pb3_3_15;
        private boolean pb3_4; private boolean pb3_4_1; private boolean pb3_4_2; private boolean pb3_4_3; private boolean pb3_4_4; private boolean pb3_4_5; private boolean pb3_4_6; private boolean pb3_4_7; private boolean pb3_4_8; private boolean pb3_4_9; private boolean pb3_4_10; private boolean pb3_4_11; private boolean pb3_4_12; private boolean pb3_4_13; private boolean pb3_4_14; private boolean pb3_4_15;
        private boolean pb3_5; private boolean pb3_5_1; private boolean pb3_5_2; private boolean pb3_5_3; private boolean pb3_5_4; private boolean pb3_5_5; private boolean pb3_5_6; private boolean pb3_5_7; private boolean pb3_5_8; private boolean pb3_5_9; private boolean pb3_5_10; private boolean pb3_5_11; private boolean pb3_5_12; private boolean pb3_5_13; private boolean pb3_5_14; private boolean pb3_5_15;
        private boolean pb3_6; private boolean pb3_6_1; private boolean pb3_6_2; private boolean pb3_6_3; private boolean pb3_6_4; private boolean pb3_6_5; private boolean pb3_6_6; private boolean pb3_6_7; private boolean pb3_6_8; private boolean pb3_6_9; private boolean pb3_6_10; private boolean pb3_6_11; private boolean pb3_6_12; private boolean pb3_6_13; private boolean pb3_6_14; private boolean pb3_6_15;
        private boolean pb3_7; private boolean pb3_7_1; private boolean pb3_7_2; private boolean pb3_7_3; private boolean pb3_7_4; private boolean pb3_7_5; private boolean pb3_7_6; private boolean pb3_7_7; private boolean pb3_7_8; private boolean pb3_7_9; private boolean pb3_7_10; private boolean pb3_7_11; private boolean pb3_7_12; private boolean pb3_7_13; private boolean pb3_7_14; private boolean pb3_7_15;
        private boolean pb3_8; private boolean pb3_8_1; private boolean pb3_8_2; private boolean pb3_8_3; private boolean pb3_8_4; private boolean pb3_8_5; private boolean pb3_8_6; private boolean pb3_8_7; private boolean pb3_8_8; private boolean pb3_8_9; private boolean pb3_8_10; private boolean pb3_8_11; private boolean pb3_8_12; private boolean pb3_8_13; private boolean pb3_8_14; private boolean pb3_8_15;
        private boolean pb3_9; private boolean pb3_9_1; private boolean pb3_9_2; private boolean pb3_9_3; private boolean pb3_9_4; private boolean pb3_9_5; private boolean pb3_9_6; private boolean pb3_9_7; private boolean pb3_9_8; private boolean pb3_9_9; private boolean pb3_9_10; private boolean pb3_9_11; private boolean pb3_9_12; private boolean pb3_9_13; private boolean pb3_9_14; private boolean pb3_9_15;
        private boolean pb3_10; private boolean pb3_10_1; private boolean pb3_10_2; private boolean pb3_10_3; private boolean pb3_10_4; private boolean pb3_10_5; private boolean pb3_10_6; private boolean pb3_10_7; private boolean pb3_10_8; private boolean pb3_10_9; private boolean pb3_10_10; private boolean pb3_10_11; private boolean pb3_10_12; private boolean pb3_10_13; private boolean pb3_10_14; private boolean pb3_10_15;
        private boolean pb3_11; private boolean pb3_11_1; private boolean pb3_11_2; private boolean pb3_11_3; private boolean pb3_11_4; private boolean pb3_11_5; private boolean pb3_11_6; private boolean pb3_11_7; private boolean pb3_11_8; private boolean pb3_11_9; private boolean pb3_11_10; private boolean pb3_11_11; private boolean pb3_11_12; private boolean pb3_11_13; private boolean pb3_11_14; private boolean pb3_11_15;
        private boolean pb3_12; private boolean pb3_12_1; private boolean pb3_12_2; private boolean pb3_12_3; private boolean pb3_12_4; private boolean pb3_12_5; private boolean pb3_12_6; private boolean pb3_12_7; private boolean pb3_12_8; private boolean pb3_12_9; private boolean pb3_12_10; private boolean pb3_12_11; private boolean pb3_12_12; private boolean pb3_12_13; private boolean pb3_12_14; private boolean pb3_12_15;
        private boolean pb3_13; private boolean pb3_13_1; private boolean pb3_13_2; private boolean pb3_13_3; private boolean pb3_13_4; private boolean pb3_13_5; private boolean pb3_13_6; private boolean pb3_13_7; private boolean pb3_13_8; private boolean pb3_13_9; private boolean pb3_13_10; private boolean pb3_13_11; private boolean pb3_13_12; private boolean pb3_13_13; private boolean pb3_13_14; private boolean pb3_13_15;
        private boolean pb3_14; private boolean pb3_14_1; private boolean pb3_14_2; private boolean pb3_14_3; private boolean pb3_14_4; private boolean pb3_14_5; private boolean pb3_14_6; private boolean pb3_14_7; private boolean pb3_14_8; private boolean pb3_14_9; private boolean pb3_14_10; private boolean pb3_14_11; private boolean pb3_14_12; private boolean pb3_14_13; private boolean pb3_14_14; private boolean pb3_14_15;
        private boolean pb3_15; private boolean pb3_15_1; private boolean pb3_15_2; private boolean pb3_15_3; private boolean pb3_15_4; private boolean pb3_15_5; private boolean pb3_15_6; private boolean pb3_15_7; private boolean pb3_15_8; private boolean pb3_15_9; private boolean pb3_15_10; private boolean pb3_15_11; private boolean pb3_15_12; private boolean pb3_15_13; private boolean pb3_15_14; private boolean pb3_15_15;
    }

    /**
     * The concrete benchmark type whose inherited throughputBaseline(s) is the call being measured
     * in every mode.
     */
    static final class Log4j1AsyncAppenderBenchmark_1_jmh extends Log4j1AsyncAppenderBenchmark_1_jmh_B3 {}

    /**
     * Returns this instance's black hole, creating one on first use. No lock guards the null
     * check, unlike the class-locked creation of the shared state, because sharedBlackHole is an
     * instance field. The new object is marked trial-ready before it is stored, since no trial
     * setup runs for it here. Any later read of the field therefore finds it already flagged.
     */
    BlackHole_1_jmh _jmh_tryInit_BlackHole(InfraControl control) throws Throwable{
        if (sharedBlackHole == null) {
            BlackHole_1_jmh val = new BlackHole_1_jmh();
            val.readyTrial = true;
            sharedBlackHole = val;
        }
        return sharedBlackHole;
    }

    /**
     * Lazily creates the benchmark object held by this instance, under the same unlocked pattern
     * as _jmh_tryInit_BlackHole.
     */
    Log4j1AsyncAppenderBenchmark_1_jmh tryInitBenchmark(InfraControl control) throws Throwable{
        if (sharedBenchmark == null) {
            Log4j1AsyncAppenderBenchmark_1_jmh val = new Log4j1AsyncAppenderBenchmark_1_jmh();
            // Flagged ready before being published to sharedBenchmark, the same ordering as for
            // the black hole. No setup method is invoked on the benchmark object at this point.
            val.readyTrial = true;
            sharedBenchmark = val;
        }
        return sharedBenchmark;
    }

    // Pads
    private boolean p0; private boolean p0_1; private boolean p0_2; private boolean p0_3; private boolean p0_4; private boolean p0_5; private boolean p0_6; private boolean p0_7; private boolean p0_8; private boolean p0_9; private boolean p0_10; private boolean p0_11; private boolean p0_12; private boolean p0_13; private boolean p0_14; private boolean p0_15;
    private boolean p1; private boolean p1_1; private boolean p1_2; private boolean p1_3; private boolean p1_4; private boolean p1_5; private boolean p1_6; private boolean p1_7; private boolean p1_8; private boolean p1_9; private boolean p1_10; private boolean p1_11; private boolean p1_12; private boolean p1_13; private boolean p1_14; private boolean p1_15;
    private boolean p2; private boolean p2_1; private boolean p2_2; private boolean p2_3; private boolean p2_4; private boolean p2_5; private boolean p2_6; private boolean p2_7; private boolean p2_8; private boolean p2_9; private boolean p2_10; private boolean p2_11; private boolean p2_12; private boolean p2_13; private boolean p2_14; private boolean p2_15;
    private boolean p3; private boolean p3_1; private boolean p3_2; private boolean p3_3; private boolean p3_4; private boolean p3_5; private boolean p3_6; private boolean p3_7; private boolean p3_8; private boolean p3_9; private boolean p3_10; private boolean p3_11; private boolean p3_12; private boolean p3_13; private boolean p3_14; private boolean p3_15;
    private boolean p4; private boolean p4_1; private boolean p4_2; private boolean p4_3; private boolean p4_4; private boolean p4_5; private boolean p4_6; private boolean p4_7; private boolean p4_8; private boolean p4_9; private boolean p4_10; private boolean p4_11; private boolean p4_12; private boolean p4_13; private boolean p4_14; private boolean p4_15;
    private boolean p5; private boolean p5_1; private boolean p5_2; private boolean p5_3; private boolean p5_4; private boolean p5_5; private boolean p5_6; private boolean p5_7; private boolean p5_8; private boolean p5_9; private boolean p5_10; private boolean p5_11; private boolean p5_12; private boolean p5_13; private boolean p5_14; private boolean p5_15;
    private boolean p6; private boolean p6_1; private boolean p6_2; private boolean p6_3; private boolean p6_4; private boolean p6_5; private boolean p6_6; private boolean p6_7; private boolean p6_8; private boolean p6_9; private boolean p6_10; private boolean p6_11; private boolean p6_12; private boolean p6_13; private boolean p6_14; private boolean p6_15;
    private boolean p7; private boolean p7_1; private boolean p7_2; private boolean p7_3; private boolean p7_4; private boolean p7_5; private boolean p7_6; private boolean p7_7; private boolean p7_8; private boolean p7_9; private boolean p7_10; private boolean p7_11; private boolean p7_12; private boolean p7_13; private boolean p7_14; private boolean p7_15;
    private boolean p8; private boolean p8_1; private boolean p8_2; private boolean p8_3; private boolean p8_4; private boolean p8_5; private boolean p8_6; private boolean p8_7; private boolean p8_8; private boolean p8_9; private boolean p8_10; private boolean p8_11; private boolean p8_12; private boolean p8_13; private boolean p8_14; private boolean p8_15;
    private boolean p9; private boolean p9_1; private boolean p9_2; private boolean p9_3; private boolean p9_4; private boolean p9_5; private boolean p9_6; private boolean p9_7; private boolean p9_8; private boolean p9_9; private boolean p9_10; private boolean p9_11; private boolean p9_12; private boolean p9_13; private boolean p9_14; private boolean p9_15;
    private boolean p10; private boolean p10_1; private boolean p10_2; private boolean p10_3; private boolean p10_4; private boolean p10_5; private boolean p10_6; private boolean p10_7; private boolean p10_8; private boolean p10_9; private boolean p10_10; private boolean p10_11; private boolean p10_12; private boolean p10_13; private boolean p10_14; private boolean p10_15;
    private boolean p11; private boolean p11_1; private boolean p11_2; private boolean p11_3; private boolean p11_4; private boolean p11_5; private boolean p11_6; private boolean p11_7; private boolean p11_8; private boolean p11_9; private boolean p11_10; private boolean p11_11; private boolean p11_12; private boolean p11_13; private boolean p11_14; private boolean p11_15;
    private boolean p12; private boolean p12_1; private boolean p12_2; private boolean p12_3; private boolean p12_4; private boolean p12_5; private boolean p12_6; private boolean p12_7; private boolean p12_8; private boolean p12_9; private boolean p12_10; private boolean p12_11; private boolean p12_12; private boolean p12_13; private boolean p12_14; private boolean p12_15;
    private boolean p13; private boolean p13_1; private boolean p13_2; private boolean p13_3; private boolean p13_4; private boolean p13_5; private boolean p13_6; private boolean p13_7; private boolean p13_8; private boolean p13_9; private boolean p13_10; private boolean p13_11; private boolean p13_12; private boolean p13_13; private boolean p13_14; private boolean p13_15;
    private boolean p14; private boolean p14_1; private boolean p14_2; private boolean p14_3; private boolean p14_4; private boolean p14_5; private boolean p14_6; private boolean p14_7; private boolean p14_8; private boolean p14_9; private boolean p14_10; private boolean p14_11; private boolean p14_12; private boolean p14_13; private boolean p14_14; private boolean p14_15;
    private boolean p15; private boolean p15_1; private boolean p15_2; private boolean p15_3; private boolean p15_4; private boolean p15_5; private boolean p15_6; private boolean p15_7; private boolean p15_8; private boolean p15_9; private boolean p15_10; private boolean p15_11; private boolean p15_12; private boolean p15_13; private boolean p15_14; private boolean p15_15;

    /**
     * Sampling mask carried from one SampleTime iteration to the next on this instance. It starts
     * at 0, which times every call, and it only grows. Each sampled measurement loop stores the
     * larger of this value and the mask it finished with, so the sampling rate never rises again
     * between iterations.
     */
    int startRndMask;
    /**
     * Static and volatile, so all instances see a single NormalState. It is created, set up and
     * cleared only while holding the lock on this class. It is reset to null at the end of the
     * last iteration, so a later trial builds a fresh one.
     */
    static volatile NormalState_1_jmh sharedNormalState;
    /**
     * Cached per instance, unlike the shared state. Both this field and sharedBlackHole are reset
     * to null when the last iteration finishes, without any lock.
     */
    Log4j1AsyncAppenderBenchmark_1_jmh sharedBenchmark;
    BlackHole_1_jmh sharedBlackHole;
    /**
     * Returns the state shared by every instance, creating it and running its up() setup under the
     * class lock when needed. readyTrial is tested separately from the null check and set only
     * after up() returns. An object that exists but was never set up, for example because up()
     * threw on an earlier call, therefore has up() retried on the next call instead of being
     * handed out unprepared.
     */
    NormalState_1_jmh tryInitNormalState(InfraControl control) throws Throwable {
        // The shared state is created and set up exactly once across all threads.
        synchronized (getClass()) {
            if (sharedNormalState == null) {
                sharedNormalState = new NormalState_1_jmh();
            }
            if (!sharedNormalState.readyTrial) {
                sharedNormalState.up();
                sharedNormalState.readyTrial = true;
            }
        }
        // The return happens after the lock is released. Because the field is volatile, the value
        // written or confirmed inside the block is visible here.
        return sharedNormalState;
    }

    // generated
    public java.util.Collection<? extends org.openjdk.jmh.logic.results.Result> throughputBaseline_Throughput(InfraControl control, ThreadControl threadControl) throws Throwable {

        // The entry methods handle only subgroup 0. A thread placed in any other subgroup stops
        // with IllegalStateException before any object is created or any state is touched.
        if (threadControl.subgroup != 0) throw new IllegalStateException("Harness failed to distribute threads among groups properly");

        // The objects are fetched in a fixed order: black hole, benchmark, then the shared state.
        // Any up() on the shared state has therefore finished before control.preSetup() is
        // signalled for this thread.
        BlackHole_1_jmh blackhole = _jmh_tryInit_BlackHole(control);
        Log4j1AsyncAppenderBenchmark_1_jmh l_benchmark0 = tryInitBenchmark(control);
        NormalState_1_jmh s = tryInitNormalState(control);
        control.preSetup();

        {
            // clearSinks runs once per iteration, guarded by readyIteration. The flag is reset
            // near the end of this method, so the next iteration's call clears the sinks again
            // rather than reusing values left from this one.
            if (!blackhole.readyIteration) {
                blackhole.clearSinks();
                blackhole.readyIteration = true;
            }
        }

        // Signals readiness, then keeps calling the benchmark while the control's warmupShouldWait
        // flag stays true. The thread keeps doing the measured work instead of idling until
        // measurement may begin. These calls are not counted or timed.
        control.announceWarmupReady();
        while(control.warmupShouldWait) {
            blackhole.consume(l_benchmark0.throughputBaseline(s));
        }

        // res collects start time, stop time and operation count from the measurement loop.
        // ThroughputResult later reads them back through getOperations() and getTime().
        RawResults res = new RawResults(1);

        // The measured section lives in its own non-inlined method, so the timed loop is compiled
        // separately from the warmup and warmdown loops around it.
        throughputBaseline_Throughput_measurementLoop(control, res, s, l_benchmark0, blackhole);
        // Warmdown mirrors warmup: calls continue uncounted while warmdownShouldWait is true, so
        // this thread still loads the system while other threads finish measuring.
        control.announceWarmdownReady();
        try {
            while(control.warmdownShouldWait) {
                blackhole.consume(l_benchmark0.throughputBaseline(s));
            }
            // preTearDown is called only when warmdown ends without interruption. An
            // InterruptedException thrown inside the try switches to preTearDownForce instead, and
            // execution continues to the per-iteration and per-trial cleanup below in either case.
            control.preTearDown();
        } catch (InterruptedException ie) {
            control.preTearDownForce();
        }

        {
            // Clears the iteration flag so the next call of this entry method runs clearSinks
            // again.
            if (blackhole.readyIteration) {
                blackhole.readyIteration = false;
            }
        }

        // On the control's last iteration this thread tears down the shared state. It first
        // acquires tearTrialMutex by spinning on compareAndSet(0, 1). Each failed attempt checks
        // Thread.interrupted(), which also clears the interrupt flag, so an interrupt ends the
        // spin with InterruptedException instead of waiting forever.
        if (control.isLastIteration()) {
            while (!s.tearTrialMutexUpdater.compareAndSet(s, 0, 1)) if (Thread.interrupted()) throw new InterruptedException();
            try {
                // The readyTrial guard makes down() run at most once per state object, however
                // many threads reach this point. The first thread holding the mutex calls down()
                // and clears the flag, and every later holder sees false and skips it.
                if (s.readyTrial) {
                    s.down();
                    s.readyTrial = false;
                }
            } finally {
                // Releasing in finally returns the mutex to 0 even when down() throws. Otherwise
                // it would stay at 1 and the next thread entering the spin would never acquire it.
                s.tearTrialMutexUpdater.set(s, 0);
            }
            while (!s.tearTrialMutexUpdater.compareAndSet(s, 0, 1)) if (Thread.interrupted()) throw new InterruptedException();
            // Repeats the acquire, check and release sequence on the same state. readyTrial was
            // cleared above, so this pass finds the flag false and leaves the state alone; the
            // guard is what prevents a second down().
            try {
                if (s.readyTrial) {
                    s.down();
                    s.readyTrial = false;
                }
            } finally {
                s.tearTrialMutexUpdater.set(s, 0);
            }
            // The reset happens under the same class lock as tryInitNormalState. Creating a state
            // and clearing the field cannot interleave, and the next call to tryInitNormalState
            // builds and sets up a fresh object.
            synchronized (getClass()) {
                sharedNormalState = null;
            }
            // The per-instance caches are dropped without a lock. The next entry call on this
            // instance goes through both lazy creators again and gets new objects.
            sharedBenchmark = null;
            sharedBlackHole = null;
        }

        // The result list holds one primary result named after the measured method.
        java.util.Collection<org.openjdk.jmh.logic.results.Result> results = new java.util.ArrayList<org.openjdk.jmh.logic.results.Result>();
        // Falls back to seconds when the control carries no time unit, so the result always has a
        // unit.
        java.util.concurrent.TimeUnit tu = (control.timeUnit != null) ? control.timeUnit : java.util.concurrent.TimeUnit.SECONDS;
        // ThroughputResult turns the call count and the elapsed time from res into calls per time
        // unit. For example, 5,000,000 calls over a 1-second span with tu in seconds gives
        // 5,000,000 ops/s.
        results.add(new org.openjdk.jmh.logic.results.ThroughputResult(org.openjdk.jmh.logic.results.ResultRole.PRIMARY, "throughputBaseline", res.getOperations(), res.getTime(), tu));
        return results;
    }

    /**
     * DONT_INLINE asks the JIT to keep this loop a separate method rather than folding it into the
     * entry method. The loop counts calls between two System.nanoTime() readings, and because it
     * is a do-while it makes at least one call even if control.isDone is already true. A normal
     * return therefore always records one or more operations.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputBaseline_Throughput_measurementLoop(
            InfraControl control,
            RawResults result,
            NormalState_1_jmh s,
            Log4j1AsyncAppenderBenchmark_1_jmh l_benchmark0,
            BlackHole_1_jmh blackhole) throws Throwable {
        // A long counter cannot wrap in any realistic run, whereas an int would overflow after
        // about 2.1 billion calls, which a fast method can reach within a long iteration.
        long operations = 0;
        // Stays 0 here and is copied into result.realTime at the end of the loop.
        long realTime = 0;

        // The timestamps sit just outside the loop, so the measured span covers the calls, the
        // counter increments and the isDone reads, and nothing else.
        result.startTime = System.nanoTime();
        // control.isDone is read once per call, so the loop ends within one call after the control
        // sets it.
        do {
            blackhole.consume(l_benchmark0.throughputBaseline(s));
            operations++;
        } while (!control.isDone);
        // Taken before the results are written back, so those stores are not part of the measured
        // span.
        result.stopTime = System.nanoTime();

        result.realTime = realTime;
        // The count goes into result together with the two timestamps written above. This is
        // everything the caller needs to build its throughput figure.
        result.operations = operations;
    }

    // generated
    public java.util.Collection<? extends org.openjdk.jmh.logic.results.Result> throughputBaseline_AverageTime(InfraControl control, ThreadControl threadControl) throws Throwable {

        // Same sequence as the throughput entry method: subgroup check, lazy objects, iteration
        // setup, warmup, measured loop, warmdown and teardown. Only the kind of result built at
        // the end differs.
        if (threadControl.subgroup != 0) throw new IllegalStateException("Harness failed to distribute threads among groups properly");

        // Each entry method shares the same lazily cached black hole, benchmark and state, so
        // switching modes on one instance reuses objects until a last iteration clears them.
        BlackHole_1_jmh blackhole = _jmh_tryInit_BlackHole(control);
        Log4j1AsyncAppenderBenchmark_1_jmh l_benchmark0 = tryInitBenchmark(control);
        NormalState_1_jmh s = tryInitNormalState(control);
        control.preSetup();

        {
            // Sinks are cleared only when the flag shows they have not been cleared for this
            // iteration yet.
            if (!blackhole.readyIteration) {
                blackhole.clearSinks();
                blackhole.readyIteration = true;
            }
        }

        // Uncounted warmup calls continue until the control lowers warmupShouldWait.
        control.announceWarmupReady();
        while(control.warmupShouldWait) {
            blackhole.consume(l_benchmark0.throughputBaseline(s));
        }

        RawResults res = new RawResults(1);

        // Uses the average-time loop, which records the same count and time span as the throughput
        // loop.
        throughputBaseline_AverageTime_measurementLoop(control, res, s, l_benchmark0, blackhole);
        control.announceWarmdownReady();
        try {
            // Warmdown calls are not recorded. They only keep this thread busy while the control
            // waits.
            while(control.warmdownShouldWait) {
                blackhole.consume(l_benchmark0.throughputBaseline(s));
            }
            // An interrupt during warmdown falls through to preTearDownForce, and the cleanup
            // below still runs.
            control.preTearDown();
        } catch (InterruptedException ie) {
            control.preTearDownForce();
        }

        {
            // Resets the iteration flag so sinks are cleared again at the next iteration.
            if (blackhole.readyIteration) {
                blackhole.readyIteration = false;
            }
        }

        // Last-iteration teardown, identical to the throughput method. The spinning mutex and
        // readyTrial together make down() run at most once per shared state, and the mutex is
        // released in finally.
        if (control.isLastIteration()) {
            while (!s.tearTrialMutexUpdater.compareAndSet(s, 0, 1)) if (Thread.interrupted()) throw new InterruptedException();
            try {
                if (s.readyTrial) {
                    s.down();
                    s.readyTrial = false;
                }
            } finally {
                s.tearTrialMutexUpdater.set(s, 0);
            }
            while (!s.tearTrialMutexUpdater.compareAndSet(s, 0, 1)) if (Thread.interrupted()) throw new InterruptedException();
            try {
                if (s.readyTrial) {
                    s.down();
                    s.readyTrial = false;
                }
            } finally {
                s.tearTrialMutexUpdater.set(s, 0);
            }
            // The shared state is cleared under the class lock, then the per-instance caches are
            // dropped.
            synchronized (getClass()) {
                sharedNormalState = null;
            }
            sharedBenchmark = null;
            sharedBlackHole = null;
        }

        java.util.Collection<org.openjdk.jmh.logic.results.Result> results = new java.util.ArrayList<org.openjdk.jmh.logic.results.Result>();
        // The time unit falls back to seconds when the control has none.
        java.util.concurrent.TimeUnit tu = (control.timeUnit != null) ? control.timeUnit : java.util.concurrent.TimeUnit.SECONDS;
        // AverageTimeResult is built from the same count and time as the throughput mode but
        // reports time per call. For example, 2,000,000 calls over 1 second give 0.5 microseconds
        // per operation.
        results.add(new org.openjdk.jmh.logic.results.AverageTimeResult(org.openjdk.jmh.logic.results.ResultRole.PRIMARY, "throughputBaseline", res.getOperations(), res.getTime(), tu));
        return results;
    }

    /**
     * Loop body identical to the throughput measurement loop. It counts calls between two nanoTime
     * readings and always makes at least one call.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputBaseline_AverageTime_measurementLoop(
            InfraControl control,
            RawResults result,
            NormalState_1_jmh s,
            Log4j1AsyncAppenderBenchmark_1_jmh l_benchmark0,
            BlackHole_1_jmh blackhole) throws Throwable {
        // A long counter, as in the throughput loop, keeps long runs from overflowing.
        long operations = 0;
        long realTime = 0;

        // Start time is taken right before the first call.
        result.startTime = System.nanoTime();
        do {
            blackhole.consume(l_benchmark0.throughputBaseline(s));
            operations++;
        } while (!control.isDone);
        // Stop time is taken right after the loop sees isDone.
        result.stopTime = System.nanoTime();

        result.realTime = realTime;
        // The count is stored with the timestamps already written.
        result.operations = operations;
    }

    // generated
    public java.util.Collection<? extends org.openjdk.jmh.logic.results.Result> throughputBaseline_SampleTime(InfraControl control, ThreadControl threadControl) throws Throwable {

        // Same subgroup precondition as the other modes.
        if (threadControl.subgroup != 0) throw new IllegalStateException("Harness failed to distribute threads among groups properly");

        // Same lazy fetch order, so the shared state is set up before preSetup.
        BlackHole_1_jmh blackhole = _jmh_tryInit_BlackHole(control);
        Log4j1AsyncAppenderBenchmark_1_jmh l_benchmark0 = tryInitBenchmark(control);
        NormalState_1_jmh s = tryInitNormalState(control);
        control.preSetup();

        {
            // Once-per-iteration clearing of the black hole's sinks.
            if (!blackhole.readyIteration) {
                blackhole.clearSinks();
                blackhole.readyIteration = true;
            }
        }

        // Warmup calls run untimed until the control releases this thread.
        control.announceWarmupReady();
        while(control.warmupShouldWait) {
            blackhole.consume(l_benchmark0.throughputBaseline(s));
        }

        // The sample budget is 20 per millisecond of iteration duration, cast to int: a 1000 ms
        // iteration gives 20,000. This is how many samples the loop accepts before it halves the
        // buffer and the sampling rate.
        int targetSamples = (int) (control.getDuration(TimeUnit.MILLISECONDS) * 20);

        // The buffer collects individual call durations in nanoseconds and is handed whole to
        // SampleTimeResult. The loop shrinks it through half() when too many samples arrive.
        SampleBuffer buffer = new SampleBuffer();
        // The instance's startRndMask is read inside this loop, so a later iteration on the same
        // instance starts at the sampling rate this one reached.
        throughputBaseline_SampleTime_measurementLoop(control, buffer, targetSamples, s, l_benchmark0, blackhole);
        control.announceWarmdownReady();
        try {
            // Untimed warmdown calls while the control holds this thread.
            while(control.warmdownShouldWait) {
                blackhole.consume(l_benchmark0.throughputBaseline(s));
            }
            // Reached only when warmdown ends without interruption.
            control.preTearDown();
        } catch (InterruptedException ie) {
            // Interrupted warmdown switches to the forced pre-teardown and continues.
            control.preTearDownForce();
        }

        {
            // Resets the iteration flag for the next sampled iteration.
            if (blackhole.readyIteration) {
                blackhole.readyIteration = false;
            }
        }

        // Last-iteration teardown of the shared state, guarded by the spinning tear-trial mutex
        // and readyTrial as in the other modes.
        if (control.isLastIteration()) {
            while (!s.tearTrialMutexUpdater.compareAndSet(s, 0, 1)) if (Thread.interrupted()) throw new InterruptedException();
            try {
                if (s.readyTrial) {
                    s.down();
                    s.readyTrial = false;
                }
            } finally {
                // Released in finally so a throwing down() cannot leave the mutex stuck at 1.
                s.tearTrialMutexUpdater.set(s, 0);
            }
            while (!s.tearTrialMutexUpdater.compareAndSet(s, 0, 1)) if (Thread.interrupted()) throw new InterruptedException();
            try {
                if (s.readyTrial) {
                    s.down();
                    s.readyTrial = false;
                }
            } finally {
                s.tearTrialMutexUpdater.set(s, 0);
            }
            // Clearing under the class lock lets a later trial rebuild the state through
            // tryInitNormalState.
            synchronized (getClass()) {
                sharedNormalState = null;
            }
            sharedBenchmark = null;
            sharedBlackHole = null;
        }

        java.util.Collection<org.openjdk.jmh.logic.results.Result> results = new java.util.ArrayList<org.openjdk.jmh.logic.results.Result>();
        java.util.concurrent.TimeUnit tu = (control.timeUnit != null) ? control.timeUnit : java.util.concurrent.TimeUnit.SECONDS;
        // SampleTimeResult is given the buffer of raw durations rather than a count and span, so
        // it can derive its distribution from the samples.
        results.add(new org.openjdk.jmh.logic.results.SampleTimeResult(org.openjdk.jmh.logic.results.ResultRole.PRIMARY, "throughputBaseline", buffer, tu));
        return results;
    }

    /**
     * Times a pseudo-random subset of calls individually. Each pass advances a linear congruential
     * value rnd, and a call is timed only when every bit selected by rndMask in rnd is zero. The
     * mask starts from startRndMask, so on a fresh instance, where it is 0, every call is timed.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputBaseline_SampleTime_measurementLoop(
            InfraControl control,
            SampleBuffer buffer,
            int targetSamples,
            NormalState_1_jmh s,
            Log4j1AsyncAppenderBenchmark_1_jmh l_benchmark0,
            BlackHole_1_jmh blackhole) throws Throwable {
        long realTime = 0;

        // Seeds rnd from the low 32 bits of nanoTime, so each iteration starts at a different
        // point in the sequence.
        int rnd = (int)System.nanoTime();
        // Masks always have the form 2^k − 1, because they start at 0 and only grow through (m <<
        // 1) + 1. This gives 0, 1, 3, 7 and so on.
        int rndMask = startRndMask;
        long time = 0;
        int currentStride = 0;
        do {
            // Relies on int overflow wrapping modulo 2^32. Both constants are odd and the
            // multiplier minus 1 is divisible by 4, so the low k bits of rnd cycle through all 2^k
            // values. Mask 2^k − 1 therefore times exactly one call in every 2^k consecutive
            // calls; mask 1 times every other call.
            rnd = rnd * 1664525 + 1013904223;
            // With rndMask 0 the test is always true, so every call is timed until the first
            // halving.
            boolean sample = (rnd & rndMask) == 0;

            if (sample) {
                // nanoTime is read only for sampled calls, so unsampled calls pay no timer cost.
                time = System.nanoTime();
            }

            // Sampled and unsampled calls go through the same path, so the only difference between
            // them is the timer reads around the call.
            blackhole.consume(l_benchmark0.throughputBaseline(s));

            if (sample) {
                // Records the elapsed nanoseconds of this single call, including the black-hole
                // consume.
                buffer.add(System.nanoTime() - time);
                // Post-increment compares the count before adding one, so with a budget of T the
                // buffer halves on the (T+2)-th sample since the last reset. With T = 20,000 that
                // is sample 20,002; the stride then restarts at 0 and the mask grows 0→1→3→7 on
                // successive halvings.
                if (currentStride++ > targetSamples) {
                    // too many samples: halve the buffer and sample half as often
                    buffer.half();
                    currentStride = 0;
                    rndMask = (rndMask << 1) + 1;
                }
            }
        } while (!control.isDone);

        // Keeps the larger mask on this instance, so the next iteration starts at the reduced rate
        // instead of re-filling from every-call sampling. It is a plain field written without a
        // lock.
        this.startRndMask = Math.max(this.startRndMask, rndMask);

    }

    /**
     * Runs one timed batch with no warmup or warmdown loops. The stub times control.batchSize
     * calls, preTearDown follows directly with no interrupt handling around it, and teardown then
     * proceeds as in the other modes. DONT_INLINE keeps this entry method compiled as its own
     * unit.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public java.util.Collection<? extends org.openjdk.jmh.logic.results.Result> throughputBaseline_SingleShotTime(InfraControl control, ThreadControl threadControl) throws Throwable {

        // Same subgroup 0 precondition as the other modes.
        if (threadControl.subgroup != 0) throw new IllegalStateException("Harness failed to distribute threads among groups properly");

        // Same fetch order: black hole, benchmark, shared state, then preSetup.
        BlackHole_1_jmh blackhole = _jmh_tryInit_BlackHole(control);
        Log4j1AsyncAppenderBenchmark_1_jmh l_benchmark0 = tryInitBenchmark(control);
        NormalState_1_jmh s = tryInitNormalState(control);
        control.preSetup();

        {
            // Sinks are cleared once for this shot.
            if (!blackhole.readyIteration) {
                blackhole.clearSinks();
                blackhole.readyIteration = true;
            }
        }

        // Only the start and stop times of res are filled by the stub, and SingleShotResult reads
        // just the elapsed time from it.
        RawResults res = new RawResults(1);

        // The whole batch is one measurement, with no per-call counting.
        throughputBaseline_SingleShotTime_measurementStub(control, res, s, l_benchmark0, blackhole);
        // Called right after the batch; unlike the looping modes, this entry method has no path to
        // preTearDownForce.
        control.preTearDown();

        {
            if (blackhole.readyIteration) {
                // Resets the iteration flag for the next shot.
                blackhole.readyIteration = false;
            }
        }

        // Last-iteration teardown, as in the other entry methods. Repeated acquisitions of the
        // mutex find readyTrial already cleared and skip down().
        if (control.isLastIteration()) {
            while (!s.tearTrialMutexUpdater.compareAndSet(s, 0, 1)) if (Thread.interrupted()) throw new InterruptedException();
            try {
                if (s.readyTrial) {
                    s.down();
                    s.readyTrial = false;
                }
            } finally {
                s.tearTrialMutexUpdater.set(s, 0);
            }
            while (!s.tearTrialMutexUpdater.compareAndSet(s, 0, 1)) if (Thread.interrupted()) throw new InterruptedException();
            try {
                if (s.readyTrial) {
                    s.down();
                    s.readyTrial = false;
                }
            } finally {
                s.tearTrialMutexUpdater.set(s, 0);
            }
            // Clears the shared state under the class lock, then drops the per-instance caches.
            synchronized (getClass()) {
                sharedNormalState = null;
            }
            sharedBenchmark = null;
            sharedBlackHole = null;
        }

        java.util.Collection<org.openjdk.jmh.logic.results.Result> results = new java.util.ArrayList<org.openjdk.jmh.logic.results.Result>();
        // The time unit defaults to seconds when the control has none.
        java.util.concurrent.TimeUnit tu = (control.timeUnit != null) ? control.timeUnit : java.util.concurrent.TimeUnit.SECONDS;
        // SingleShotResult takes only the elapsed time, with no operation count; the batch size is
        // not reported separately here.
        results.add(new org.openjdk.jmh.logic.results.SingleShotResult(org.openjdk.jmh.logic.results.ResultRole.PRIMARY, "throughputBaseline", res.getTime(), tu));
        return results;
    }

    /**
     * Times control.batchSize consecutive calls as one measurement. A batch size of 0 or less
     * makes no calls and records only the gap between the two nanoTime reads.
     */
    @CompilerControl(CompilerControl.Mode.DONT_INLINE)
    public void throughputBaseline_SingleShotTime_measurementStub(
            InfraControl control,
            RawResults result,
            NormalState_1_jmh s,
            Log4j1AsyncAppenderBenchmark_1_jmh l_benchmark0,
            BlackHole_1_jmh blackhole) throws Throwable {
        // Stays 0 here and is copied into result.realTime when the batch completes.
        long realTime = 0;

        // Start time is taken before the batch size is read, so that read falls inside the
        // measured span.
        result.startTime = System.nanoTime();
        // Copied into a local once, so the loop bound is not re-read from the control on every
        // pass.
        int batchSize = control.batchSize;
        for (int b = 0; b < batchSize; b++) {
            // The control's volatileSpoiler flag is read before each call. When it is true, the
            // stub returns at once and stopTime is not written.
            if (control.volatileSpoiler) return;
            // Each batch call's result goes to the black hole so the call is not removed.
            blackhole.consume(l_benchmark0.throughputBaseline(s));
        }
        // Stop time follows the last call of the batch.
        result.stopTime = System.nanoTime();

        // Written after the stop time, outside the measured span.
        result.realTime = realTime;
    }

}
