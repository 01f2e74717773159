/*
 * Runs ConsoleUtil.main and printNormal with System.out swapped for an in-memory stream, and once
 * more in a child JVM on a pseudo terminal, checking that both paths print the same text.
 */
package psl.ale.fruit.sparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ConsoleUtilTest {

    /**
     * The real System.out is restored in finally even when main throws; the stream autoflushes, so
     * the buffer is complete when read.
     */
    private static String captureMain() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            ConsoleUtil.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void mainPrintsItsEightByteMessageOnStandardOutputWithoutAConsole() {
        String output = captureMain();
        // Dropping the first 8 characters must leave exactly one line separator.
        assertEquals(System.lineSeparator(), output.substring(8));
    }

    @Test
    public void printNormalWritesTheMessageAndALineBreak() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            ConsoleUtil.printNormal("hello");
        } finally {
            System.setOut(out);
        }
        assertEquals("hello" + System.lineSeparator(), buffer.toString());
    }

    @Test
    public void mainPrintsTheSameLineThroughAConsole() throws Exception {
        // script(1) runs the program on a pseudo terminal, so System.console() is attached there.
        assumeTrue(new File("/usr/bin/script").canExecute());
        String java = System.getProperty("java.home") + "/bin/java -cp " + System.getProperty("java.class.path")
                + " psl.ale.fruit.sparent.ConsoleUtil";
        // -q drops script's own messages, -e returns the child's exit code, -c gives the command
        // and /dev/null discards the typescript; closing stdin at once gives the child end of
        // input.
        Process process = new ProcessBuilder("/usr/bin/script", "-qec", java, "/dev/null")
                .redirectInput(ProcessBuilder.Redirect.PIPE).start();
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor());
        // The terminal turns each newline into CRLF, so that is undone before comparing.
        assertEquals(captureMain(), output.replace("\r\n", "\n"));
    }
}
