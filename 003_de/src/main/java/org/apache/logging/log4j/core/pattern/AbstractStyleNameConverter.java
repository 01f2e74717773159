/*
 * Turns a color style name into a converter that wraps the output of a nested pattern in ANSI
 * escape sequences. Each nested class's static newInstance hands its class and a style name to the
 * shared newInstance. That method parses the first option into formatters, builds the escape
 * prefix with AnsiEscape.createSequence, and calls the nested class's public (List, String)
 * constructor by reflection. At format time the formatters write into the builder; only when they
 * wrote something is the prefix inserted before that output and the default style appended after
 * it. Each class builds an int table and then a string table in its static initializer, and reads
 * its names, messages and style names from them, so the int table must come first.
 */
package org.apache.logging.log4j.core.pattern;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.apache.logging.log4j.util.PerformanceSensitive;

/**
 * Base class for classes transforming style names into ANSI escape sequences.
 * Implementations of this abstract class are typically paired to a log message coloring plugin.
 */
public abstract class AbstractStyleNameConverter extends LogEventPatternConverter {
    /**
     * Built from the first option by toPatternFormatterList and run in list order by format; when
     * it is empty, format leaves the builder unchanged.
     */
    private final List<PatternFormatter> formatters;
    /**
     * Escape sequence already built from the style name in newInstance; it is inserted ahead of
     * each non-empty run of formatted output.
     */
    private final String style;
    /**
     * Four strings, filled once by initStringTable: slot 0 is handed to the superclass
     * constructor, and slots 1 to 3 are pieces of the error messages in toPatternFormatterList.
     */
    private static String[] stringTable;
    /**
     * Values set by initIntTable: [0]=0, [1]=2, [2]=1, [3]=3, [4]=4, [5]=8. They serve as indices,
     * the string table size, the cipher mode and the key length.
     */
    private static int[] intTable;

    static {
        // The int table must exist before the string table, whose size and slot indices come from
        // it; swapping these two calls would throw a NullPointerException during class
        // initialization.
        initIntTable();
        initStringTable();
    }

    /**
     * Constructs a style converter.
     * @param name the name of the converter.
     * @param formatters the list of formatters to apply.
     * @param style the style to apply.
     */
    protected AbstractStyleNameConverter(final String name, final List<PatternFormatter> formatters, final String style) {
        // intTable[0] is 0, so the second argument is stringTable[0]. Any nested class constructor
        // reaching here finds this table filled, because the JVM initializes a superclass before
        // its subclasses.
        super(name, stringTable[intTable[0]]);
        this.formatters = formatters;
        this.style = style;
    }

    /**
     * Shared factory behind each nested class's newInstance. It returns null both when the options
     * give no formatters and when reflective construction fails, so callers see null, never an
     * exception.
     */
    protected static <T extends AbstractStyleNameConverter> T newInstance(
            final Class<T> clazz, final String styleName,
            final Configuration config, final String[] options) {
        // A null result means toPatternFormatterList has already logged the reason.
        final List<PatternFormatter> formatters = toPatternFormatterList(config, options);
        if (formatters == null) {
            return null;
        }

        try {
            // getConstructor only finds a public constructor whose parameter types are exactly
            // List then String, which is the signature each nested class declares; any other shape
            // ends in NoSuchMethodException.
            final Constructor<T> constructor =
                    clazz.getConstructor(List.class, String.class);
            // The style name is converted to an escape sequence before construction, so the
            // subclass receives the ready prefix rather than the name.
            return constructor.newInstance(
                    formatters,
                    AnsiEscape.createSequence(styleName));
        } catch (final SecurityException | NoSuchMethodException | IllegalArgumentException
                | InstantiationException | IllegalAccessException
                | InvocationTargetException e) {
            // Every reflective failure is logged with its exception and falls through to the null
            // return below.
            LOGGER.error(e.toString(), e);
        }
        return null;
    }

    /**
     * Only the first option is parsed; any further options are ignored, apart from appearing in
     * the parser-failure message. For a two-element array the result is parser.parse applied to
     * element 0 alone.
     */
    private static List<PatternFormatter> toPatternFormatterList(final Configuration config,
            final String[] options) {
        // intTable[0] is 0, so this rejects an empty array or a null first element. The length
        // test must come first, or reading options[0] would throw ArrayIndexOutOfBoundsException
        // on an empty array. The logged message is stringTable[2] followed by the configuration.
        if (options.length == intTable[0] || options[intTable[0]] == null) {
            AbstractStyleNameConverter.LOGGER.error(stringTable[intTable[2]] + config);
            return null;
        }

        // The parser depends on the configuration. When it is null, the logged message joins
        // stringTable[1], the configuration, stringTable[3] and the full option array.
        final PatternParser parser = PatternLayout.createPatternParser(config);
        if (parser == null) {
            AbstractStyleNameConverter.LOGGER.error(
                    stringTable[intTable[1]] + config
                    + stringTable[intTable[3]] + Arrays.toString(options));
            return null;
        }

        return parser.parse(options[intTable[0]]);
    }

    /**
     * Allocation-sensitive: the indexed loop below reads the list by position, so no Iterator is
     * created per event.
     */
    @PerformanceSensitive("allocation")
    @Override
    public void format(final LogEvent event, final StringBuilder toAppend) {
        // Recorded so the method can tell whether the formatters appended anything and where their
        // output begins; text already in the builder is never touched.
        final int start = toAppend.length();
        for (int i = intTable[0]; i < formatters.size(); i++) {
            final PatternFormatter formatter = formatters.get(i);
            formatter.format(event, toAppend);
        }
        // Example: the builder holds "ab" (start 2) and the formatters append "xyz". The length 5
        // exceeds 2, so the prefix goes in at index 2 and the default style follows, giving ab,
        // style, xyz, reset. When nothing was appended, no escape codes are written at all.
        if (toAppend.length() > start) {
            toAppend.insert(start, style);
            toAppend.append(AnsiEscape.getDefaultStyle());
        }
    }

    // Fills the table of encoded strings used by this class.
    private static void initStringTable() {
        // Size 4 comes from intTable[4]; slots 0 to 3 are each filled once below.
        stringTable = new String[intTable[4]];
        // The two cipher helpers return null on any exception, so a failing slot holds null
        // instead of aborting initialization. An exception from decodeXor is not caught and would
        // surface as ExceptionInInitializerError.
        stringTable[intTable[0]] = decryptDefaultCipher("", "");
        stringTable[intTable[2]] = decodeXor("", "");
        stringTable[intTable[1]] = decryptDesString("", "");
        stringTable[intTable[3]] = decryptDefaultCipher("", "");
    }

    // Decrypts Base64 text with DES, keyed by the truncated digest of the key text.
    private static String decryptDesString(String encoded, String keyText) {
        try {
            final byte[] trimmedKeyBuffer;
            final byte[] keyBuffer;
            final MessageDigest digest;
            final byte[] messageBuffer;
            final SecretKeySpec key;
            final Cipher cipher;
            final byte[] messageByte;
            keyBuffer = keyText.getBytes(StandardCharsets.UTF_8);
            digest = MessageDigest.getInstance("");
            // Arrays.copyOf to intTable[5] = 8 keeps the first eight digest bytes, the key size
            // DES uses; a shorter digest would be padded with zero bytes.
            trimmedKeyBuffer = Arrays.copyOf(digest.digest(keyBuffer), intTable[5]);
            key = new SecretKeySpec(trimmedKeyBuffer, "DES");
            cipher = Cipher.getInstance("DES");
            // intTable[1] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intTable[1], key);
            messageBuffer = encoded.getBytes(StandardCharsets.UTF_8);
            // Malformed Base64 makes the decoder throw IllegalArgumentException, which the catch
            // below handles like any other failure.
            messageByte = Base64.getDecoder().decode(messageBuffer);
            return new String(cipher.doFinal(messageByte), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            // Every failure, checked or runtime, is printed to standard error and turned into a
            // null result, which the caller stores in its table.
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 text, keyed by the full digest of the key text.
    private static String decryptDefaultCipher(String encoded, String keyText) {
        try {
            final byte[] keyBuffer;
            final MessageDigest digest;
            final byte[] messageBuffer;
            final SecretKeySpec key;
            final Cipher cipher;
            final byte[] messageByte;
            keyBuffer = keyText.getBytes(StandardCharsets.UTF_8);
            digest = MessageDigest.getInstance("");
            // Unlike decryptDesString, the whole digest becomes the key, so the key length follows
            // whatever the digest algorithm produces.
            key = new SecretKeySpec(digest.digest(keyBuffer), "");
            cipher = Cipher.getInstance("");
            // Same decrypt mode, 2, as decryptDesString; a cipher or padding error in doFinal is
            // caught below and yields null.
            cipher.init(intTable[1], key);
            messageBuffer = encoded.getBytes(StandardCharsets.UTF_8);
            messageByte = Base64.getDecoder().decode(messageBuffer);
            return new String(cipher.doFinal(messageByte), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text and XORs it with the repeating key text.
    private static String decodeXor(String encoded, String keyText) {
        // Base64 gives bytes, the bytes become a UTF-8 string, and the XOR then works on UTF-16
        // chars, not on the raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keyChars = keyText.toCharArray();
        int keyIndex = intTable[0];
        final char[] chars;
        final int length = (chars = encoded.toCharArray()).length;
        int i = intTable[0];
        while (i < length) {
            final char current = chars[i];
            // The key index wraps by modulo: with a three-char key, text chars 0, 3 and 6 all use
            // key char 0. keyIndex and i both start at intTable[0] = 0 and rise together.
            result.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return result.toString();
    }

    /**
     * [0]: 0x43^0x16 and 0xC^0x59 both equal 0x55, so 0x55 & ~0x55 = 0. [1], [2] and [3] are the
     * string lengths 2, 1 and 3. [4] is 0x9B^0x9F = 4, the string table size. [5] is 0xB4^0xBC =
     * 8, the DES key length.
     */
    private static void initIntTable() {
        intTable = new int[6];
        intTable[0] = (0x43 ^ 0x16) & ~(0xC ^ 0x59);
        intTable[1] = "  ".length();
        intTable[2] = " ".length();
        intTable[3] = "   ".length();
        intTable[4] = 0x9B ^ 0x9F;
        intTable[5] = 0xB4 ^ 0xBC;
    }

    /**
     * Style converter for the 'black' style.
     */
    @Plugin(name = "black", category = "Converter")
    @ConverterKeys("black")
    public static final class Black extends AbstractStyleNameConverter {
        /**
         * Assigned once in the static block from stringTable[2], after both tables are filled.
         */
        protected static final String NAME;
        /**
         * These private tables shadow the outer class's tables of the same names, so code inside
         * Black reads its own values, laid out differently from the outer ones.
         */
        private static String[] stringTable;
        private static int[] intTable;

        static {
            // As in the outer class, initStringTable reads its size and slots from intTable, and
            // NAME reads the string table, so this order is required.
            initIntTable();
            initStringTable();
            NAME = stringTable[intTable[2]];
        }

        /**
         * This public (List, String) signature is what the shared newInstance finds by reflection.
         * stringTable[0] becomes the converter name; style is the prefix already built from the
         * style name.
         */
        public Black(final List<PatternFormatter> formatters, final String style) {
            super(stringTable[intTable[0]], formatters, style);
        }

        /**
         * stringTable[1] is the style name turned into an escape sequence by the shared factory.
         * The result is null when the options are unusable or construction fails.
         */
        public static Black newInstance(final Configuration config, final String[] options) {
            return AbstractStyleNameConverter.newInstance(Black.class, stringTable[intTable[1]], config, options);
        }

        private static void initStringTable() {
            // Size intTable[3] = 3: slot 0 is the converter name, slot 1 the style name and slot 2
            // NAME.
            stringTable = new String[intTable[3]];
            stringTable[intTable[0]] = decryptDefaultCipher("", "");
            stringTable[intTable[1]] = decryptDesString("", "");
            stringTable[intTable[2]] = decryptDefaultCipher("", "");
        }

        /**
         * This copy shadows the outer decryptDesString and reads Black's table instead: key length
         * intTable[4] = 8 and mode intTable[2] = 2. The indices differ from the outer copy, but
         * the values are the same.
         */
        private static String decryptDesString(String encoded, String keyText) {
            try {
                final byte[] trimmedKeyBuffer;
                final byte[] keyBuffer;
                final MessageDigest digest;
                final byte[] messageBuffer;
                final SecretKeySpec key;
                final Cipher cipher;
                final byte[] messageByte;
                keyBuffer = keyText.getBytes(StandardCharsets.UTF_8);
                digest = MessageDigest.getInstance("");
                trimmedKeyBuffer = Arrays.copyOf(digest.digest(keyBuffer), intTable[4]);
                key = new SecretKeySpec(trimmedKeyBuffer, "DES");
                cipher = Cipher.getInstance("DES");
                cipher.init(intTable[2], key);
                messageBuffer = encoded.getBytes(StandardCharsets.UTF_8);
                messageByte = Base64.getDecoder().decode(messageBuffer);
                return new String(cipher.doFinal(messageByte), StandardCharsets.UTF_8);
            } catch (final Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Same steps as the outer full-digest helper, with the decrypt mode 2 read from Black's
         * intTable[2].
         */
        private static String decryptDefaultCipher(String encoded, String keyText) {
            try {
                final byte[] keyBuffer;
                final MessageDigest digest;
                final byte[] messageBuffer;
                final SecretKeySpec key;
                final Cipher cipher;
                final byte[] messageByte;
                keyBuffer = keyText.getBytes(StandardCharsets.UTF_8);
                digest = MessageDigest.getInstance("");
                key = new SecretKeySpec(digest.digest(keyBuffer), "");
                cipher = Cipher.getInstance("");
                cipher.init(intTable[2], key);
                messageBuffer = encoded.getBytes(StandardCharsets.UTF_8);
                messageByte = Base64.getDecoder().decode(messageBuffer);
                return new String(cipher.doFinal(messageByte), StandardCharsets.UTF_8);
            } catch (final Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * [0]: 0x57^0x5A = 0x0D, masked by ~(0x72^0x7F) = ~0x0D, giving 0. [1] to [3] are 1, 2 and
         * 3. [4] is 0x44^0x4C = 8.
         */
        private static void initIntTable() {
            intTable = new int[5];
            intTable[0] = (0x57 ^ 0x5A) & ~(0x72 ^ 0x7F);
            intTable[1] = " ".length();
            intTable[2] = "  ".length();
            intTable[3] = "   ".length();
            intTable[4] = 0x44 ^ 0x4C;
        }
    }

    /**
     * Style converter for the 'blue' style.
     */
    @Plugin(name = "blue", category = "Converter")
    @ConverterKeys("blue")
    public static final class Blue extends AbstractStyleNameConverter {
        protected static final String NAME;
        private static String[] stringTable;
        private static int[] intTable;

        static {
            initIntTable();
            initStringTable();
            // Read from slot intTable[2] = 2 only after initStringTable has filled it.
            NAME = stringTable[intTable[2]];
        }

        /**
         * Reached through reflection from the shared factory; stringTable[0] becomes the converter
         * name.
         */
        public Blue(final List<PatternFormatter> formatters, final String style) {
            super(stringTable[intTable[0]], formatters, style);
        }

        public static Blue newInstance(final Configuration config, final String[] options) {
            // stringTable[1] is the style name handed on to AnsiEscape.createSequence.
            return AbstractStyleNameConverter.newInstance(Blue.class, stringTable[intTable[1]], config, options);
        }

        private static void initStringTable() {
            // In Blue, slots 0 and 1 both come from the truncated-digest helper and NAME from the
            // full-digest one; a null from either is stored as it is.
            stringTable = new String[intTable[3]];
            stringTable[intTable[0]] = decryptDesString("", "");
            stringTable[intTable[1]] = decryptDesString("", "");
            stringTable[intTable[2]] = decryptDefaultCipher("", "");
        }

        /**
         * Blue's own copy keeps the first intTable[4] = 8 digest bytes and opens the cipher in
         * mode intTable[2] = 2.
         */
        private static String decryptDesString(String encoded, String keyText) {
            try {
                final byte[] trimmedKeyBuffer;
                final byte[] keyBuffer;
                final MessageDigest digest;
                final byte[] messageBuffer;
                final SecretKeySpec key;
                final Cipher cipher;
                final byte[] messageByte;
                keyBuffer = keyText.getBytes(StandardCharsets.UTF_8);
                digest = MessageDigest.getInstance("");
                trimmedKeyBuffer = Arrays.copyOf(digest.digest(keyBuffer), intTable[4]);
                key = new SecretKeySpec(trimmedKeyBuffer, "DES");
                cipher = Cipher.getInstance("DES");
                cipher.init(intTable[2], key);
                messageBuffer = encoded.getBytes(StandardCharsets.UTF_8);
                messageByte = Base64.getDecoder().decode(messageBuffer);
                return new String(cipher.doFinal(messageByte), StandardCharsets.UTF_8);
            } catch (final Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private static String decryptDefaultCipher(String encoded, String keyText) {
            try {
                final byte[] keyBuffer;
                final MessageDigest digest;
                final byte[] messageBuffer;
                final SecretKeySpec key;
                final Cipher cipher;
                final byte[] messageByte;
                keyBuffer = keyText.getBytes(StandardCharsets.UTF_8);
                digest = MessageDigest.getInstance("");
                key = new SecretKeySpec(digest.digest(keyBuffer), "");
                cipher = Cipher.getInstance("");
                cipher.init(intTable[2], key);
                messageBuffer = encoded.getBytes(StandardCharsets.UTF_8);
                messageByte = Base64.getDecoder().decode(messageBuffer);
                return new String(cipher.doFinal(messageByte), StandardCharsets.UTF_8);
            } catch (final Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * 0x33^0x29 and 0x42^0x58 both equal 0x1A, so [0] is 0x1A & ~0x1A = 0; [4] is 0xD^0x5 = 8.
         */
        private static void initIntTable() {
            intTable = new int[5];
            intTable[0] = (0x33 ^ 0x29) & ~(0x42 ^ 0x58);
            intTable[1] = " ".length();
            intTable[2] = "  ".length();
            intTable[3] = "   ".length();
            intTable[4] = 0xD ^ 0x5;
        }
    }

    /**
     * Style converter for the 'cyan' style.
     */
    @Plugin(name = "cyan", category = "Converter")
    @ConverterKeys("cyan")
    public static final class Cyan extends AbstractStyleNameConverter {
        protected static final String NAME;
        private static String[] stringTable;
        private static int[] intTable;

        static {
            // decodeXor starts its counters at intTable[0], so the int table must be ready before
            // initStringTable runs.
            initIntTable();
            initStringTable();
            NAME = stringTable[intTable[2]];
        }

        public Cyan(final List<PatternFormatter> formatters, final String style) {
            // The converter name comes from slot 0, which here is filled by decodeXor.
            super(stringTable[intTable[0]], formatters, style);
        }

        public static Cyan newInstance(final Configuration config, final String[] options) {
            return AbstractStyleNameConverter.newInstance(Cyan.class, stringTable[intTable[1]], config, options);
        }

        private static void initStringTable() {
            // Slot 0 comes from decodeXor, which catches nothing: an exception there aborts Cyan's
            // static initialization, unlike a failure in the DES helper used for slots 1 and 2.
            stringTable = new String[intTable[3]];
            stringTable[intTable[0]] = decodeXor("", "");
            stringTable[intTable[1]] = decryptDesString("", "");
            stringTable[intTable[2]] = decryptDesString("", "");
        }

        /**
         * Cyan's copy uses its own intTable[0] = 0 as the start for both counters.
         */
        private static String decodeXor(String encoded, String keyText) {
            encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            final StringBuilder result = new StringBuilder();
            final char[] keyChars = keyText.toCharArray();
            int keyIndex = intTable[0];
            final char[] chars;
            final int length = (chars = encoded.toCharArray()).length;
            int i = intTable[0];
            while (i < length) {
                final char current = chars[i];
                // With a two-char key the chars alternate between key[0] and key[1]; the XOR is
                // applied per char and cast back to char.
                result.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
                ++keyIndex;
                ++i;
            }
            return result.toString();
        }

        private static String decryptDesString(String encoded, String keyText) {
            try {
                final byte[] trimmedKeyBuffer;
                final byte[] keyBuffer;
                final MessageDigest digest;
                final byte[] messageBuffer;
                final SecretKeySpec key;
                final Cipher cipher;
                final byte[] messageByte;
                keyBuffer = keyText.getBytes(StandardCharsets.UTF_8);
                digest = MessageDigest.getInstance("");
                // The key is the first eight bytes, from Cyan's intTable[4], of the digest of the
                // key text.
                trimmedKeyBuffer = Arrays.copyOf(digest.digest(keyBuffer), intTable[4]);
                key = new SecretKeySpec(trimmedKeyBuffer, "DES");
                cipher = Cipher.getInstance("DES");
                cipher.init(intTable[2], key);
                messageBuffer = encoded.getBytes(StandardCharsets.UTF_8);
                messageByte = Base64.getDecoder().decode(messageBuffer);
                return new String(cipher.doFinal(messageByte), StandardCharsets.UTF_8);
            } catch (final Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * 0xC^0x31 and 0xB0^0x8D both equal 0x3D, so [0] is 0; [4] is 0xB9^0xB1 = 8.
         */
        private static void initIntTable() {
            intTable = new int[5];
            intTable[0] = (0xC ^ 0x31) & ~(0xB0 ^ 0x8D);
            intTable[1] = " ".length();
            intTable[2] = "  ".length();
            intTable[3] = "   ".length();
            intTable[4] = 0xB9 ^ 0xB1;
        }
    }

    /**
     * Style converter for the 'green' style.
     */
    @Plugin(name = "green", category = "Converter")
    @ConverterKeys("green")
    public static final class Green extends AbstractStyleNameConverter {
        protected static final String NAME;
        private static String[] stringTable;
        private static int[] intTable;

        static {
            initIntTable();
            initStringTable();
            // In Green, NAME is the only slot filled by the truncated-digest helper.
            NAME = stringTable[intTable[2]];
        }

        public Green(final List<PatternFormatter> formatters, final String style) {
            super(stringTable[intTable[0]], formatters, style);
        }

        public static Green newInstance(final Configuration config, final String[] options) {
            // Passes Green.class, so the shared factory looks up the public constructor declared
            // just above.
            return AbstractStyleNameConverter.newInstance(Green.class, stringTable[intTable[1]], config, options);
        }

        private static void initStringTable() {
            // Slots 0 and 1 use the full-digest helper and slot 2 the DES one.
            stringTable = new String[intTable[3]];
            stringTable[intTable[0]] = decryptDefaultCipher("", "");
            stringTable[intTable[1]] = decryptDefaultCipher("", "");
            stringTable[intTable[2]] = decryptDesString("", "");
        }

        private static String decryptDefaultCipher(String encoded, String keyText) {
            try {
                final byte[] keyBuffer;
                final MessageDigest digest;
                final byte[] messageBuffer;
                final SecretKeySpec key;
                final Cipher cipher;
                final byte[] messageByte;
                keyBuffer = keyText.getBytes(StandardCharsets.UTF_8);
                digest = MessageDigest.getInstance("");
                key = new SecretKeySpec(digest.digest(keyBuffer), "");
                cipher = Cipher.getInstance("");
                // The mode comes from Green's intTable[2] = 2, that is, decrypt.
                cipher.init(intTable[2], key);
                messageBuffer = encoded.getBytes(StandardCharsets.UTF_8);
                messageByte = Base64.getDecoder().decode(messageBuffer);
                return new String(cipher.doFinal(messageByte), StandardCharsets.UTF_8);
            } catch (final Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private static String decryptDesString(String encoded, String keyText) {
            try {
                final byte[] trimmedKeyBuffer;
                final byte[] keyBuffer;
                final MessageDigest digest;
                final byte[] messageBuffer;
                final SecretKeySpec key;
                final Cipher cipher;
                final byte[] messageByte;
                keyBuffer = keyText.getBytes(StandardCharsets.UTF_8);
                digest = MessageDigest.getInstance("");
                // Truncated to Green's intTable[4] = 8 bytes before building the DES key.
                trimmedKeyBuffer = Arrays.copyOf(digest.digest(keyBuffer), intTable[4]);
                key = new SecretKeySpec(trimmedKeyBuffer, "DES");
                cipher = Cipher.getInstance("DES");
                cipher.init(intTable[2], key);
                messageBuffer = encoded.getBytes(StandardCharsets.UTF_8);
                messageByte = Base64.getDecoder().decode(messageBuffer);
                return new String(cipher.doFinal(messageByte), StandardCharsets.UTF_8);
            } catch (final Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * [0] is 1 & ~1 = 0; [4] is 0xAB^0xA3 = 8.
         */
        private static void initIntTable() {
            intTable = new int[5];
            intTable[0] = " ".length() & ~" ".length();
            intTable[1] = " ".length();
            intTable[2] = "  ".length();
            intTable[3] = "   ".length();
            intTable[4] = 0xAB ^ 0xA3;
        }
    }

    /**
     * Style converter for the 'magenta' style.
     */
    @Plugin(name = "magenta", category = "Converter")
    @ConverterKeys("magenta")
    public static final class Magenta extends AbstractStyleNameConverter {
        protected static final String NAME;
        private static String[] stringTable;
        private static int[] intTable;

        static {
            initIntTable();
            initStringTable();
            // NAME comes from the full-digest helper in Magenta, so it is null if that helper
            // fails.
            NAME = stringTable[intTable[2]];
        }

        public Magenta(final List<PatternFormatter> formatters, final String style) {
            super(stringTable[intTable[0]], formatters, style);
        }

        public static Magenta newInstance(final Configuration config, final String[] options) {
            return AbstractStyleNameConverter.newInstance(Magenta.class, stringTable[intTable[1]], config, options);
        }

        private static void initStringTable() {
            // Slots 0 and 1 come from the DES helper and slot 2 from the full-digest helper, the
            // same layout as Blue.
            stringTable = new String[intTable[3]];
            stringTable[intTable[0]] = decryptDesString("", "");
            stringTable[intTable[1]] = decryptDesString("", "");
            stringTable[intTable[2]] = decryptDefaultCipher("", "");
        }

        private static String decryptDesString(String encoded, String keyText) {
            try {
                final byte[] trimmedKeyBuffer;
                final byte[] keyBuffer;
                final MessageDigest digest;
                final byte[] messageBuffer;
                final SecretKeySpec key;
                final Cipher cipher;
                final byte[] messageByte;
                keyBuffer = keyText.getBytes(StandardCharsets.UTF_8);
                digest = MessageDigest.getInstance("");
                // Magenta's intTable[4] = 8 sets the key length; the mode is intTable[2] = 2.
                trimmedKeyBuffer = Arrays.copyOf(digest.digest(keyBuffer), intTable[4]);
                key = new SecretKeySpec(trimmedKeyBuffer, "DES");
                cipher = Cipher.getInstance("DES");
                cipher.init(intTable[2], key);
                messageBuffer = encoded.getBytes(StandardCharsets.UTF_8);
                messageByte = Base64.getDecoder().decode(messageBuffer);
                return new String(cipher.doFinal(messageByte), StandardCharsets.UTF_8);
            } catch (final Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private static String decryptDefaultCipher(String encoded, String keyText) {
            try {
                final byte[] keyBuffer;
                final MessageDigest digest;
                final byte[] messageBuffer;
                final SecretKeySpec key;
                final Cipher cipher;
                final byte[] messageByte;
                keyBuffer = keyText.getBytes(StandardCharsets.UTF_8);
                digest = MessageDigest.getInstance("");
                key = new SecretKeySpec(digest.digest(keyBuffer), "");
                cipher = Cipher.getInstance("");
                cipher.init(intTable[2], key);
                messageBuffer = encoded.getBytes(StandardCharsets.UTF_8);
                messageByte = Base64.getDecoder().decode(messageBuffer);
                return new String(cipher.doFinal(messageByte), StandardCharsets.UTF_8);
            } catch (final Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * 0x48^0x55 and 0x8A^0x97 both equal 0x1D, which gives [0] = 0; [4] is 0x4E^0x46 = 8.
         */
        private static void initIntTable() {
            intTable = new int[5];
            intTable[0] = (0x48 ^ 0x55) & ~(0x8A ^ 0x97);
            intTable[1] = " ".length();
            intTable[2] = "  ".length();
            intTable[3] = "   ".length();
            intTable[4] = 0x4E ^ 0x46;
        }
    }

    /**
     * Style converter for the 'red' style.
     */
    @Plugin(name = "red", category = "Converter")
    @ConverterKeys("red")
    public static final class Red extends AbstractStyleNameConverter {
        protected static final String NAME;
        private static String[] stringTable;
        private static int[] intTable;

        static {
            initIntTable();
            initStringTable();
            // NAME comes from decodeXor, so a failure there stops Red from initializing instead of
            // leaving NAME null.
            NAME = stringTable[intTable[2]];
        }

        public Red(final List<PatternFormatter> formatters, final String style) {
            super(stringTable[intTable[0]], formatters, style);
        }

        public static Red newInstance(final Configuration config, final String[] options) {
            // stringTable[1] from the full-digest helper is the style name passed to the shared
            // factory.
            return AbstractStyleNameConverter.newInstance(Red.class, stringTable[intTable[1]], config, options);
        }

        private static void initStringTable() {
            // Red uses no DES helper, so its int table has only four entries and no key-length
            // slot.
            stringTable = new String[intTable[3]];
            stringTable[intTable[0]] = decodeXor("", "");
            stringTable[intTable[1]] = decryptDefaultCipher("", "");
            stringTable[intTable[2]] = decodeXor("", "");
        }

        private static String decodeXor(String encoded, String keyText) {
            encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            final StringBuilder result = new StringBuilder();
            final char[] keyChars = keyText.toCharArray();
            // The counters start at Red's intTable[0], which is 0.
            int keyIndex = intTable[0];
            final char[] chars;
            final int length = (chars = encoded.toCharArray()).length;
            int i = intTable[0];
            while (i < length) {
                final char current = chars[i];
                result.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
                ++keyIndex;
                ++i;
            }
            return result.toString();
        }

        private static String decryptDefaultCipher(String encoded, String keyText) {
            try {
                final byte[] keyBuffer;
                final MessageDigest digest;
                final byte[] messageBuffer;
                final SecretKeySpec key;
                final Cipher cipher;
                final byte[] messageByte;
                keyBuffer = keyText.getBytes(StandardCharsets.UTF_8);
                digest = MessageDigest.getInstance("");
                key = new SecretKeySpec(digest.digest(keyBuffer), "");
                cipher = Cipher.getInstance("");
                // Decrypt mode from Red's intTable[2] = 2.
                cipher.init(intTable[2], key);
                messageBuffer = encoded.getBytes(StandardCharsets.UTF_8);
                messageByte = Base64.getDecoder().decode(messageBuffer);
                return new String(cipher.doFinal(messageByte), StandardCharsets.UTF_8);
            } catch (final Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * [0] is 2 & ~2 = 0; entries [1] to [3] are 1, 2 and 3.
         */
        private static void initIntTable() {
            intTable = new int[4];
            intTable[0] = "  ".length() & ~"  ".length();
            intTable[1] = " ".length();
            intTable[2] = "  ".length();
            intTable[3] = "   ".length();
        }
    }

    /**
     * Style converter for the 'white' style.
     */
    @Plugin(name = "white", category = "Converter")
    @ConverterKeys("white")
    public static final class White extends AbstractStyleNameConverter {
        protected static final String NAME;
        private static String[] stringTable;
        private static int[] intTable;

        static {
            initIntTable();
            initStringTable();
            // Slot 2 is filled by the full-digest helper, so NAME is null if that decryption
            // fails.
            NAME = stringTable[intTable[2]];
        }

        public White(final List<PatternFormatter> formatters, final String style) {
            super(stringTable[intTable[0]], formatters, style);
        }

        public static White newInstance(final Configuration config, final String[] options) {
            return AbstractStyleNameConverter.newInstance(White.class, stringTable[intTable[1]], config, options);
        }

        private static void initStringTable() {
            // Slots 0 and 1, the converter name and the style name, both come from decodeXor; an
            // exception in either aborts White's initialization.
            stringTable = new String[intTable[3]];
            stringTable[intTable[0]] = decodeXor("", "");
            stringTable[intTable[1]] = decodeXor("", "");
            stringTable[intTable[2]] = decryptDefaultCipher("", "");
        }

        private static String decodeXor(String encoded, String keyText) {
            encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            final StringBuilder result = new StringBuilder();
            final char[] keyChars = keyText.toCharArray();
            // White's own intTable[0] = 0 starts both indices.
            int keyIndex = intTable[0];
            final char[] chars;
            final int length = (chars = encoded.toCharArray()).length;
            int i = intTable[0];
            while (i < length) {
                final char current = chars[i];
                result.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
                ++keyIndex;
                ++i;
            }
            return result.toString();
        }

        private static String decryptDefaultCipher(String encoded, String keyText) {
            try {
                final byte[] keyBuffer;
                final MessageDigest digest;
                final byte[] messageBuffer;
                final SecretKeySpec key;
                final Cipher cipher;
                final byte[] messageByte;
                keyBuffer = keyText.getBytes(StandardCharsets.UTF_8);
                digest = MessageDigest.getInstance("");
                key = new SecretKeySpec(digest.digest(keyBuffer), "");
                cipher = Cipher.getInstance("");
                // Decrypt mode from White's intTable[2] = 2.
                cipher.init(intTable[2], key);
                messageBuffer = encoded.getBytes(StandardCharsets.UTF_8);
                messageByte = Base64.getDecoder().decode(messageBuffer);
                return new String(cipher.doFinal(messageByte), StandardCharsets.UTF_8);
            } catch (final Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * 0x3B^0x5A and 0x5E^0x3F both equal 0x61, so [0] = 0x61 & ~0x61 = 0.
         */
        private static void initIntTable() {
            intTable = new int[4];
            intTable[0] = (0x3B ^ 0x5A) & ~(0x5E ^ 0x3F);
            intTable[1] = " ".length();
            intTable[2] = "  ".length();
            intTable[3] = "   ".length();
        }
    }

    /**
     * Style converter for the 'yellow' style.
     */
    @Plugin(name = "yellow", category = "Converter")
    @ConverterKeys("yellow")
    public static final class Yellow extends AbstractStyleNameConverter {
        protected static final String NAME;
        private static String[] stringTable;
        private static int[] intTable;

        static {
            initIntTable();
            initStringTable();
            // NAME is slot 2, filled by the full-digest helper.
            NAME = stringTable[intTable[2]];
        }

        public Yellow(final List<PatternFormatter> formatters, final String style) {
            super(stringTable[intTable[0]], formatters, style);
        }

        public static Yellow newInstance(final Configuration config, final String[] options) {
            // The style name here comes from the full-digest helper, so a failed decryption passes
            // null on to the shared factory.
            return AbstractStyleNameConverter.newInstance(Yellow.class, stringTable[intTable[1]], config, options);
        }

        private static void initStringTable() {
            // Slot 0 uses decodeXor; slots 1 and 2 use the full-digest helper.
            stringTable = new String[intTable[3]];
            stringTable[intTable[0]] = decodeXor("", "");
            stringTable[intTable[1]] = decryptDefaultCipher("", "");
            stringTable[intTable[2]] = decryptDefaultCipher("", "");
        }

        private static String decodeXor(String encoded, String keyText) {
            encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            final StringBuilder result = new StringBuilder();
            final char[] keyChars = keyText.toCharArray();
            // Yellow's intTable[0] = 0 starts both counters.
            int keyIndex = intTable[0];
            final char[] chars;
            final int length = (chars = encoded.toCharArray()).length;
            int i = intTable[0];
            while (i < length) {
                final char current = chars[i];
                result.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
                ++keyIndex;
                ++i;
            }
            return result.toString();
        }

        private static String decryptDefaultCipher(String encoded, String keyText) {
            try {
                final byte[] keyBuffer;
                final MessageDigest digest;
                final byte[] messageBuffer;
                final SecretKeySpec key;
                final Cipher cipher;
                final byte[] messageByte;
                keyBuffer = keyText.getBytes(StandardCharsets.UTF_8);
                digest = MessageDigest.getInstance("");
                key = new SecretKeySpec(digest.digest(keyBuffer), "");
                cipher = Cipher.getInstance("");
                // Decrypt mode from Yellow's intTable[2] = 2.
                cipher.init(intTable[2], key);
                messageBuffer = encoded.getBytes(StandardCharsets.UTF_8);
                messageByte = Base64.getDecoder().decode(messageBuffer);
                return new String(cipher.doFinal(messageByte), StandardCharsets.UTF_8);
            } catch (final Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * 0x94^0xA1 and 0x9A^0xAF both equal 0x35, so [0] = 0. There are four entries as in Red
         * and White, since there is no DES key length to hold.
         */
        private static void initIntTable() {
            intTable = new int[4];
            intTable[0] = (0x94 ^ 0xA1) & ~(0x9A ^ 0xAF);
            intTable[1] = " ".length();
            intTable[2] = "  ".length();
            intTable[3] = "   ".length();
        }
    }
}
