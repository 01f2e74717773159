/*
 * JMH benchmark with per-thread state. Each trial builds a logger context from
 * log4j2-formatter-perf.xml, takes a formatter logger and a plain logger for the same class, and
 * shuts the context down afterwards. The eight benchmarks cover every combination of logger type,
 * a String or double argument, and throughput in operations per second versus sampled call time in
 * nanoseconds.
 */
package org.apache.logging.log4j.perf.jmh;

import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configurator;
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
 * Logs a String or a double through a FormatterLogger (String.format style) and through a plain
 * Logger ({} parameters), to a layout that formats every message (log4j2-formatter-perf.xml).
 */
@State(Scope.Thread)
public class FormatterLoggerBenchmark {

    /**
     * Kept so that down can shut down the same context that up created.
     */
    private LoggerContext context;
    private Logger formatterLogger;
    private Logger logger;

    @Setup(Level.Trial)
    public void up() {
        // Initializes a context named after this class from the given configuration location. The
        // context is returned so it can be shut down later.
        context = Configurator.initialize(FormatterLoggerBenchmark.class.getName(), "log4j2-formatter-perf.xml");
        // The formatter logger expands String.format placeholders such as %s and %f. The plain
        // logger below expands {} placeholders.
        formatterLogger = LogManager.getFormatterLogger(FormatterLoggerBenchmark.class);
        logger = LogManager.getLogger(FormatterLoggerBenchmark.class);
    }

    @TearDown(Level.Trial)
    public void down() {
        Configurator.shutdown(context);
    }

    @GenerateMicroBenchmark
    @BenchmarkMode(Mode.Throughput)
    @OutputTimeUnit(TimeUnit.SECONDS)
    public void throughputFormatterLoggerString() {
        // %s is replaced with "value", giving "Message with string value".
        formatterLogger.info("Message with string %s", "value");
    }

    @GenerateMicroBenchmark
    @BenchmarkMode(Mode.Throughput)
    @OutputTimeUnit(TimeUnit.SECONDS)
    public void throughputFormatterLoggerDouble() {
        // %f prints six decimals by default, so Math.PI becomes "3.141593".
        formatterLogger.info("Message with double %f", Math.PI);
    }

    @GenerateMicroBenchmark
    @BenchmarkMode(Mode.Throughput)
    @OutputTimeUnit(TimeUnit.SECONDS)
    public void throughputLoggerString() {
        // {} is replaced with "value", the same text the formatter call produces.
        logger.info("Message with string {}", "value");
    }

    @GenerateMicroBenchmark
    @BenchmarkMode(Mode.Throughput)
    @OutputTimeUnit(TimeUnit.SECONDS)
    public void throughputLoggerDouble() {
        // {} prints the boxed Double's toString, "3.141592653589793", unlike the six-decimal %f
        // form.
        logger.info("Message with double {}", Math.PI);
    }

    @GenerateMicroBenchmark
    @BenchmarkMode(Mode.SampleTime)
    @OutputTimeUnit(TimeUnit.NANOSECONDS)
    public void latencyFormatterLoggerString() {
        // The same call as the throughput form. JMH samples the time of single calls and reports
        // it in nanoseconds.
        formatterLogger.info("Message with string %s", "value");
    }

    @GenerateMicroBenchmark
    @BenchmarkMode(Mode.SampleTime)
    @OutputTimeUnit(TimeUnit.NANOSECONDS)
    public void latencyFormatterLoggerDouble() {
        formatterLogger.info("Message with double %f", Math.PI);
    }

    @GenerateMicroBenchmark
    @BenchmarkMode(Mode.SampleTime)
    @OutputTimeUnit(TimeUnit.NANOSECONDS)
    public void latencyLoggerString() {
        logger.info("Message with string {}", "value");
    }

    @GenerateMicroBenchmark
    @BenchmarkMode(Mode.SampleTime)
    @OutputTimeUnit(TimeUnit.NANOSECONDS)
    public void latencyLoggerDouble() {
        logger.info("Message with double {}", Math.PI);
    }
}
