/*
 * Writes text to the process's console, falling back to standard output when System.console()
 * returns null. main assembles a message from a byte table, turns it into a String with the
 * platform default charset and hands it to printNormal(String). On a console, that method appends
 * the line separator itself and prints through a format string that is also built from bytes. Each
 * method other than booleanMethodType first calls that helper.
 */
package psl.ale.fruit.sparent;

import java.io.Console;
import java.lang.invoke.MethodType;

public final class ConsoleUtil {

    /**
     * Emits only an empty line, and always on standard output rather than the console.
     */
    public static void printNormal() {
        booleanMethodType();
        System.out.println();
    }

    public static void main(String[] args) {
        booleanMethodType();
        byte[] bytes = new byte[0x4e7d ^ 0x4e75];
        bytes[0x784d ^ 0x784a] = (byte) (0x78da ^ 0xffff8774);
        bytes[0x4427 ^ 0x4420] = (byte) (0x6217 ^ 0x6273);
        bytes["".length() >>> "\0\0".length()] = (byte) (0x4f82 ^ 0x4fe3);
        bytes["\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0".length() >>> "\0\0".length()] = (byte) (400 >>> "\0\0".length());
        bytes["\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0".length() >>> "\0\0".length()] = (byte) (0x6b5f ^ 0x6b3e);
        bytes["\0\0\0\0".length() >>> "\0\0".length()] = (byte) (0x5e6c ^ 0x5e1f);
        bytes[0x45f5 ^ 0x45f6] = (byte) (388 >>> "\0\0".length());
        bytes["\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0".length() >>> "\0\0".length()] =
                (byte) (400 >>> "\0\0".length());
        bytes[0x969 ^ 0x96b] = (byte) (0x60eb ^ 0x608f);
        // new String(bytes) decodes the table with the platform default charset, so the printed
        // text depends on that charset.
        printNormal(new String(bytes));
    }

    /**
     * Private so the class cannot be instantiated from outside.
     */
    private ConsoleUtil() {
        // utility class
        booleanMethodType();
    }

    /**
     * Writes the message followed by a line separator to the system console,
     * or to standard output when no console is attached.
     */
    public static void printNormal(String message) {
        booleanMethodType();
        Console console = System.console();
        if (console != null) {
            // The separator is appended here because console.printf, unlike println, ends no line
            // on its own.
            String line = message + System.lineSeparator();
            byte[] formatBytes = new byte[0x629a ^ 0x6298];
            formatBytes["\0\0\0\0\0\0\0\0\0\0\0\0\0".length() ^ "\0\0\0\0\0\0\0\0\0\0\0\0".length()] =
                    (byte) (0x244 ^ 0xfffffdca);
            formatBytes["\0\0\0\0".length() >>> "\0\0".length()] = (byte) (460 >>> "\0\0".length());
            formatBytes["".length() >>> "\0\0".length()] = (byte) (0x356c ^ 0x3549);
            String format = new String(formatBytes);
            Object[] formatArgs = new Object[0x3248 ^ 0x3249];
            formatArgs[0x77a7 ^ 0x77a7] = line;
            console.printf(format, formatArgs);
            return;
        }
        // Reached when no console is attached, for instance when output is redirected; println
        // supplies the line end.
        System.out.println(message);
    }

    /**
     * Builds a method type for a boolean-returning method with no parameters.
     */
    private static MethodType booleanMethodType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(boolean.class, parameters);
    }
}
