/*
 * Runs the generated single-shot latency method of the Log4j 2 async appender benchmark directly,
 * without the JMH runner, then checks the result label and the log file that the logging wrote.
 */
package org.apache.logging.log4j.perf.jmh.generated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.openjdk.jmh.logic.InfraControl;
import org.openjdk.jmh.logic.ThreadControl;
import org.openjdk.jmh.logic.results.Result;
import org.openjdk.jmh.runner.ActualParams;
import org.openjdk.jmh.runner.parameters.TimeValue;

public class Log4j2AsyncAppenderBenchmarkLatencyTest {

    @Test
    public void singleShotLogsEveryCallThroughTheAsyncAppender() throws Throwable {
        File log = File.createTempFile("perf", ".log");
        log.deleteOnExit();
        // The assertions read this temporary file, so the logging configuration must take its file
        // name from the perf.log property, which is set before the benchmark runs.
        System.setProperty("perf.log", log.getPath());
        // The assertions below expect exactly five logged lines, the same count as the 5 given
        // here.
        InfraControl control = new InfraControl(1, false, TimeValue.NONE, new CountDownLatch(1),
                new CountDownLatch(1), true, TimeUnit.NANOSECONDS, 5, new ActualParams());

        Collection<? extends Result> results =
                new Log4j2AsyncAppenderBenchmark_latency().latency_SingleShotTime(control, new ThreadControl(0, 0));

        assertEquals("latency", results.iterator().next().getLabel());
        // The file is read as soon as the run returns, so the test passes only if every queued
        // event has reached the file by then.
        List<String> lines = Files.readAllLines(log.toPath());
        assertEquals(5, lines.size());
        assertTrue(lines.get(4), lines.get(4).endsWith(" This is a message through an async appender"));
    }
}
