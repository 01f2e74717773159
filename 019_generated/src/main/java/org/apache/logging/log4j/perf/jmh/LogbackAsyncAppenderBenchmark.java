/*
 * JMH benchmarks for logback's async appender that share one state object per trial. Setup resets
 * the logback context, loads logback-async-perf.xml from the classpath and takes a logger, and
 * teardown stops the context, which stops its appenders. Throughput methods report calls per
 * second and latency methods sample single call times in nanoseconds. Each logging method has a
 * baseline that only touches the state, so the gap between the two measures the info call itself.
 */
package org.apache.logging.log4j.perf.jmh;

import java.util.concurrent.TimeUnit;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 * Logs one message through logback's async appender (logback-async-perf.xml), against a baseline that only
 * reads the logger.
 */
public class LogbackAsyncAppenderBenchmark {

    static final String MESSAGE = "This is a message through an async appender";

    /**
     * Scope.Benchmark gives all benchmark threads one shared instance, so they all log through the
     * same context and appender.
     */
    @State(Scope.Benchmark)
    public static class NormalState {
        LoggerContext context;
        Logger logger;

        @Setup(Level.Trial)
        public void up() throws Exception {
            // The cast works only when SLF4J is bound to logback; any other binding fails here
            // with ClassCastException.
            context = (LoggerContext) LoggerFactory.getILoggerFactory();
            // Reset drops whatever configuration the context already had, so only the appenders
            // from the async file are attached.
            context.reset();
            JoranConfigurator configurator = new JoranConfigurator();
            configurator.setContext(context);
            configurator.doConfigure(NormalState.class.getResource("/logback-async-perf.xml"));
            logger = context.getLogger(LogbackAsyncAppenderBenchmark.class);
        }

        @TearDown(Level.Trial)
        public void down() {
            context.stop();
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
        // JMH consumes the returned value, so the read cannot be optimised away and the baseline
        // still costs one state access.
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
        return state.logger;
    }
}
