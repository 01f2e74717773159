/*
 * JMH benchmark for log4j 1.2. A state shared by all threads configures log4j from
 * log4j12-async-perf.xml once per trial and shuts LogManager down after it. Throughput and
 * sample-time benchmarks log MESSAGE. The matching baselines only return the logger, which gives
 * the cost of the benchmark call itself.
 */
package org.apache.logging.log4j.perf.jmh;

import java.util.concurrent.TimeUnit;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.openjdk.jmh.annotations.BenchmarkMode;
import org.openjdk.jmh.annotations.GenerateMicroBenchmark;
import org.openjdk.jmh.annotations.Level;
import org.openjdk.jmh.annotations.Mode;
import org.openjdk.jmh.annotations.OutputTimeUnit;
import org.openjdk.jmh.annotations.Scope;
import org.openjdk.jmh.annotations.Setup;
import org.openjdk.jmh.annotations.State;
import org.openjdk.jmh.annotations.TearDown;

/**
 * Logs one message through log4j 1.2's async appender (log4j12-async-perf.xml), against a baseline that only
 * reads the logger.
 */
public class Log4j1AsyncAppenderBenchmark {

    static final String MESSAGE = "This is a message through an async appender";

    /**
     * With Scope.Benchmark, every benchmark thread shares one instance, so configuration and
     * shutdown happen once per trial.
     */
    @State(Scope.Benchmark)
    public static class NormalState {
        Logger logger;

        @Setup(Level.Trial)
        public void up() {
            // The leading "/" looks the file up from the root of the class path. getResource
            // returns null if the file is missing.
            DOMConfigurator.configure(NormalState.class.getResource("/log4j12-async-perf.xml"));
            logger = Logger.getLogger(Log4j1AsyncAppenderBenchmark.class);
        }

        @TearDown(Level.Trial)
        public void down() {
            // Closes log4j 1.2's appenders at the end of the trial.
            LogManager.shutdown();
        }
    }

    @GenerateMicroBenchmark
    @BenchmarkMode(Mode.Throughput)
    @OutputTimeUnit(TimeUnit.SECONDS)
    public void throughput(NormalState state) {
        state.logger.info(MESSAGE);
    }

    @GenerateMicroBenchmark
    @BenchmarkMode(Mode.Throughput)
    @OutputTimeUnit(TimeUnit.SECONDS)
    public Object throughputBaseline(NormalState state) {
        // Returning the logger gives JMH a result to consume, so the method body is not removed as
        // dead code.
        return state.logger;
    }

    @GenerateMicroBenchmark
    @BenchmarkMode(Mode.SampleTime)
    @OutputTimeUnit(TimeUnit.NANOSECONDS)
    public void latency(NormalState state) {
        state.logger.info(MESSAGE);
    }

    @GenerateMicroBenchmark
    @BenchmarkMode(Mode.SampleTime)
    @OutputTimeUnit(TimeUnit.NANOSECONDS)
    public Object latencyBaseline(NormalState state) {
        // Sample-time baseline: the cost of the call with no logging in it.
        return state.logger;
    }
}
