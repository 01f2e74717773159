/*
 * Turns a plugin-description XML document into a PluginSet model tree, using a StAX pull parser.
 * Each public read overload builds a parser and hands it to the private read. That method finds
 * the root element and passes control to parsePluginSet, which calls the other parse methods in
 * turn. Each parse method is entered on its own start tag and returns on its matching end tag, so
 * the parser cursor is the only state they share. The strict flag is passed through every call:
 * when true, stray text and unknown tags raise XMLStreamException; when false, text is skipped and
 * unknown subtrees are stepped over. determineVersion is a separate, lighter pass that reads only
 * the root's direct version child.
 */
package org.apache.logging.log4j.docgen.io.stax;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.logging.log4j.docgen.AbstractType;
import org.apache.logging.log4j.docgen.Description;
import org.apache.logging.log4j.docgen.PluginAttribute;
import org.apache.logging.log4j.docgen.PluginElement;
import org.apache.logging.log4j.docgen.PluginSet;
import org.apache.logging.log4j.docgen.PluginType;
import org.apache.logging.log4j.docgen.ScalarType;
import org.apache.logging.log4j.docgen.ScalarValue;
import org.apache.logging.log4j.docgen.Type;

/**
 * Declares no fields, so an instance keeps nothing between reads; every method works only on the
 * parser and values passed to it.
 */
public class PluginBundleStaxReader {

    /**
     * A new factory is built on every call, so each parser this class creates gets the property
     * set below and no factory is shared between reads.
     */
    private static XMLInputFactory newInputFactory() {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        // External entities are never resolved
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        return factory;
    }

    /**
     * Reads only as far as the first start tag, the root, and hands over to getVersionFromField.
     * If the input holds no element at all, the loop runs out of events and the exception below is
     * thrown.
     */
    public String determineVersion(Reader reader) throws IOException, XMLStreamException {
        XMLStreamReader parser = newInputFactory().createXMLStreamReader(reader);
        while (parser.hasNext()) {
            int eventType = parser.next();
            if (eventType == XMLStreamConstants.START_ELEMENT) {
                return getVersionFromField(parser);
            }
        }
        throw new XMLStreamException("Version not found in document", parser.getLocation());
    }

    /**
     * Called with the parser on the root's start tag; returns the text of the first element named
     * version that is a direct child of the root. levelDepth is 0 while the cursor is between the
     * root's direct children. Trace for
     * <pluginSet><groupId>g</groupId><version>2</version></pluginSet>: groupId's start raises the
     * depth to 1 and its end drops it to 0; version's start is then seen at depth 0, so 2 is
     * returned. A version nested inside another child is seen at depth 1 or more and is ignored.
     */
    private String getVersionFromField(XMLStreamReader parser) throws XMLStreamException {
        int eventType;
        int levelDepth = 0;
        // The root's own end tag drives levelDepth to -1, which ends the loop and leads to the
        // exception below.
        while (levelDepth >= 0) {
            eventType = parser.next();
            if (eventType == XMLStreamConstants.START_ELEMENT) {
                if (levelDepth == 0 && "version".equals(parser.getLocalName())) {
                    // getElementText reads up to the version end tag and throws if the element
                    // contains child elements.
                    return parser.getElementText();
                }
                // Only start and end tags change the depth; text, comments and other events pass
                // through unchanged.
                levelDepth++;
            }
            if (eventType == XMLStreamConstants.END_ELEMENT) {
                levelDepth--;
            }
        }

        throw new XMLStreamException("Field: 'version' does not exist in the document.", parser.getLocation());
    }

    /**
     * The caller keeps the reader; nothing on this path closes it.
     */
    public PluginSet read(Reader reader, boolean strict) throws IOException, XMLStreamException {
        XMLStreamReader parser = newInputFactory().createXMLStreamReader(reader);
        return read(parser, strict);
    }

    /**
     * Delegates with strict set to true, so unknown tags, stray text between tags and a root other
     * than pluginSet all fail.
     */
    public PluginSet read(Reader reader) throws IOException, XMLStreamException {
        return read(reader, true);
    }

    /**
     * The parser works out the byte encoding from the stream itself. The encoding declared in the
     * document is recorded on the model later, in the private read.
     */
    public PluginSet read(InputStream is, boolean strict) throws IOException, XMLStreamException {
        XMLStreamReader parser = newInputFactory().createXMLStreamReader(is);
        return read(parser, strict);
    }

    /**
     * Strict by default, like the Reader variant.
     */
    public PluginSet read(InputStream is) throws IOException, XMLStreamException {
        return read(is, true);
    }

    /**
     * The file URL is passed as the system id so that locations in parse errors name the file. The
     * stream opened here is closed before this method returns.
     */
    public PluginSet read(String fileName, boolean strict) throws IOException, XMLStreamException {
        File file = new File(fileName);
        InputStream is = new FileInputStream(file);
        try {
            XMLStreamReader parser = newInputFactory().createXMLStreamReader(file.toURI().toURL()
                    .toExternalForm(), is);
            return read(parser, strict);
        } finally {
            is.close();
        }
    }

    /**
     * Strict parse of the file named by the given path.
     */
    public PluginSet read(String fileName) throws IOException, XMLStreamException {
        return read(fileName, true);
    }

    /**
     * Returns true when the current start tag is named tagName or alias, and records tagName in
     * the per-element parsed set. A second element with the same name throws, so each field or
     * wrapper may appear only once under its parent. On a name mismatch it returns false without
     * touching parsed, so the caller can try the next candidate. Every caller passes null as
     * alias, and equals(null) is false, so only tagName itself matches.
     */
    private boolean checkFieldWithDuplicate(XMLStreamReader parser, String tagName, String alias, Set parsed)
            throws XMLStreamException {
        if (!parser.getLocalName().equals(tagName) && !parser.getLocalName().equals(alias)) {
            return false;
        }
        // Set.add returns false when tagName is already present, and that is how a repeat is
        // detected. An alias is recorded under tagName, so an alias followed by the tag itself
        // would also count as a duplicate.
        if (!parsed.add(tagName)) {
            throw new XMLStreamException("Duplicated tag: '" + tagName + "'", parser.getLocation());
        }
        return true;
    }

    /**
     * Called on the start tag of an element that no branch recognised: strict mode fails at once,
     * lenient mode consumes the whole element.
     */
    private void checkUnknownElement(XMLStreamReader parser, boolean strict) throws XMLStreamException {
        if (strict) {
            throw new XMLStreamException("Unrecognised tag: '" + parser.getLocalName() + "'", parser.getLocation());
        } else {
            // The counter starts at 1 for the unknown element's own start tag. Nested starts add
            // one and ends subtract one, so the loop stops on that element's matching end tag, and
            // the caller's next tag read moves on to the following sibling. For <x><y/></x>: y
            // opens (2), y closes (1), x closes (0).
            for (int unrecognizedTagCount = 1; unrecognizedTagCount != 0;) {
                int eventType = parser.next();
                if (eventType == XMLStreamConstants.START_ELEMENT) {
                    unrecognizedTagCount++;
                } else {
                    if (eventType == XMLStreamConstants.END_ELEMENT) {
                        unrecognizedTagCount--;
                    }
                }
            }
        }
    }

    /**
     * Boolean.valueOf gives true only for the text true, in any letter case. Any other text gives
     * false, and null leaves the result at false.
     */
    private boolean getBooleanValue(String string, String defaultValue, XMLStreamReader parser)
            throws XMLStreamException {
        boolean value = false;
        if (string != null) {
            value = Boolean.valueOf(string).booleanValue();
        }
        return value;
    }

    /**
     * Null gives 0. Text that Byte.valueOf rejects, including numbers outside -128 to 127, throws
     * in strict mode with defaultValue named as the element in the message; in lenient mode it
     * gives 0. For example 200 fails, because a byte holds at most 127.
     */
    private byte getByteValue(String string, String defaultValue, XMLStreamReader parser, boolean strict)
            throws XMLStreamException {
        byte value = 0;
        if (string != null) {
            try {
                value = Byte.valueOf(string).byteValue();
            }
            catch (NumberFormatException nfe) {
                if (strict) {
                    throw new XMLStreamException("Unable to parse element '" + defaultValue
                            + "', must be a byte but was '" + string + "'", parser.getLocation(), nfe);
                }
            }
        }
        return value;
    }

    /**
     * Returns the first character of the text, or 0 for null. The rest of the text is dropped, so
     * ab gives a, and an empty string makes charAt throw StringIndexOutOfBoundsException.
     */
    private char getCharacterValue(String string, String defaultValue, XMLStreamReader parser)
            throws XMLStreamException {
        char value = 0;
        if (string != null) {
            value = string.charAt(0);
        }
        return value;
    }

    /**
     * Null text gives null. A parse failure always throws, whatever mode the caller is in, because
     * this method takes no strict flag.
     */
    private Date getDateValue(String string, String defaultValue, String format, XMLStreamReader parser)
            throws XMLStreamException {
        Date value = null;
        if (string != null) {
            String effectiveFormat = format;
            // With no format given, the text must match a pattern of year-month-day, a literal T,
            // then hours, minutes, seconds and milliseconds.
            if (format == null) {
                effectiveFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS";
            }
            // The special format long reads the text as milliseconds since the epoch, so 1500
            // yields a Date 1.5 seconds after it, and non-numeric text throws.
            if ("long".equals(effectiveFormat)) {
                try {
                    value = new Date(Long.parseLong(string));
                }
                catch (NumberFormatException e) {
                    throw new XMLStreamException(e.getMessage(), parser.getLocation(), e);
                }
            } else {
                try {
                    // A new SimpleDateFormat is made on each call, so no formatter state is shared
                    // between calls, and Locale.US fixes how month and day names are read.
                    // DateFormat.parse starts at the beginning of the text and may stop before its
                    // end without reporting an error.
                    DateFormat dateParser = new SimpleDateFormat(effectiveFormat, Locale.US);
                    value = dateParser.parse(string);
                }
                catch (ParseException e) {
                    throw new XMLStreamException(e.getMessage(), parser.getLocation(), e);
                }
            }
        }
        return value;
    }

    /**
     * Substitutes defaultValue only for null; an empty string is returned unchanged. Callers wrap
     * this around getAttributeValue, which gives null for an absent attribute, so a default
     * applies only when the attribute is missing, not when it is empty.
     */
    private String getDefaultValue(String string, String defaultValue) {
        String value = string;
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Null gives 0.0. Text that Double.valueOf rejects throws in strict mode and gives 0.0 in
     * lenient mode. A value too large for a double, such as 1e400, parses to infinity instead of
     * failing.
     */
    private double getDoubleValue(String string, String defaultValue, XMLStreamReader parser, boolean strict)
            throws XMLStreamException {
        double value = 0;
        if (string != null) {
            try {
                value = Double.valueOf(string).doubleValue();
            }
            catch (NumberFormatException nfe) {
                if (strict) {
                    throw new XMLStreamException("Unable to parse element '" + defaultValue
                            + "', must be a floating point number but was '" + string + "'", parser.getLocation(),
                            nfe);
                }
            }
        }
        return value;
    }

    /**
     * Same rules as getDoubleValue but narrowed to float: 1e39 parses to infinity, and unparseable
     * text throws only in strict mode, otherwise giving 0.
     */
    private float getFloatValue(String string, String defaultValue, XMLStreamReader parser, boolean strict)
            throws XMLStreamException {
        float value = 0;
        if (string != null) {
            try {
                value = Float.valueOf(string).floatValue();
            }
            catch (NumberFormatException nfe) {
                if (strict) {
                    throw new XMLStreamException("Unable to parse element '" + defaultValue
                            + "', must be a floating point number but was '" + string + "'", parser.getLocation(),
                            nfe);
                }
            }
        }
        return value;
    }

    /**
     * Null gives 0. Integer.valueOf rejects non-numbers and values outside -2147483648 to
     * 2147483647, so 2147483648 throws in strict mode and yields 0 otherwise. Surrounding spaces
     * also make it fail, so the text should be trimmed first.
     */
    private int getIntegerValue(String string, String defaultValue, XMLStreamReader parser, boolean strict)
            throws XMLStreamException {
        int value = 0;
        if (string != null) {
            try {
                value = Integer.valueOf(string).intValue();
            }
            catch (NumberFormatException nfe) {
                if (strict) {
                    throw new XMLStreamException("Unable to parse element '" + defaultValue
                            + "', must be an integer but was '" + string + "'", parser.getLocation(), nfe);
                }
            }
        }
        return value;
    }

    /**
     * Same rules as getIntegerValue over the long range. Text with a type suffix such as 5L is
     * rejected.
     */
    private long getLongValue(String string, String defaultValue, XMLStreamReader parser, boolean strict)
            throws XMLStreamException {
        long value = 0;
        if (string != null) {
            try {
                value = Long.valueOf(string).longValue();
            }
            catch (NumberFormatException nfe) {
                if (strict) {
                    throw new XMLStreamException("Unable to parse element '" + defaultValue
                            + "', must be a long integer but was '" + string + "'", parser.getLocation(), nfe);
                }
            }
        }
        return value;
    }

    /**
     * Returns the text unchanged; only null in strict mode throws, with defaultValue named as the
     * attribute. In lenient mode null passes through, so the caller must accept a missing value.
     */
    private String getRequiredAttributeValue(String string, String defaultValue, XMLStreamReader parser, boolean strict)
            throws XMLStreamException {
        String value = string;
        if (value == null && strict) {
            throw new XMLStreamException("Missing required value for attribute '" + defaultValue + "'", parser
                    .getLocation());
        }
        return value;
    }

    /**
     * Null gives 0. Text outside -32768 to 32767, such as 40000, or text that is not a number,
     * throws in strict mode and gives 0 otherwise.
     */
    private short getShortValue(String string, String defaultValue, XMLStreamReader parser, boolean strict)
            throws XMLStreamException {
        short value = 0;
        if (string != null) {
            try {
                value = Short.valueOf(string).shortValue();
            }
            catch (NumberFormatException nfe) {
                if (strict) {
                    throw new XMLStreamException("Unable to parse element '" + defaultValue
                            + "', must be a short integer but was '" + string + "'", parser.getLocation(), nfe);
                }
            }
        }
        return value;
    }

    /**
     * Handles null: null stays null. Otherwise leading and trailing spaces and control characters
     * are removed, so ' Core ' becomes 'Core'.
     */
    private String getTrimmedValue(String string) {
        String value = string;
        if (value != null) {
            value = value.trim();
        }
        return value;
    }

    /**
     * Lenient counterpart of XMLStreamReader.nextTag. It also skips non-whitespace text and CDATA,
     * which the library method rejects, so mixed content between tags is ignored. It returns
     * START_ELEMENT or END_ELEMENT, whichever comes next.
     */
    private int nextTag(XMLStreamReader parser) throws XMLStreamException {
        for (;;) {
            int eventType = parser.next();
            if (eventType == XMLStreamConstants.START_ELEMENT || eventType == XMLStreamConstants.END_ELEMENT) {
                return eventType;
            } else if (eventType == XMLStreamConstants.CHARACTERS || eventType == XMLStreamConstants.COMMENT
                    || eventType == XMLStreamConstants.PROCESSING_INSTRUCTION || eventType == XMLStreamConstants.CDATA
                    || eventType == XMLStreamConstants.SPACE) {
                // Character data is among the skipped events, so any text between child elements
                // is dropped without notice.
                continue;
            }
            // Any other event, such as END_DOCUMENT, an entity reference or a DTD, ends the parse
            // with an error.
            throw new XMLStreamException("expected start or end tag", parser.getLocation());
        }
    }

    /**
     * Entered on an abstractType start tag. Reads className, accepts at most one description
     * child, and returns on the matching end tag. The strict and lenient branches differ only in
     * how the next tag is found and how unknown children are handled.
     */
    private AbstractType parseAbstractType(XMLStreamReader parser, boolean strict) throws IOException,
            XMLStreamException {
        String tagName = null;

        AbstractType abstractType = new AbstractType();
        Set parsed = new HashSet();

        abstractType.setClassName(getTrimmedValue(parser.getAttributeValue(null, "className")));
        if (strict) {
            // XMLStreamReader.nextTag skips whitespace, comments and processing instructions but
            // throws on other text, so strict mode rejects stray text between children. The loop
            // ends when it reaches this element's own end tag.
            while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                tagName = "description";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    abstractType.setDescription(parseDescription(parser, strict));
                } else {
                    checkUnknownElement(parser, strict);
                }
            }
        } else {
            // The private nextTag also skips text and CDATA, and checkUnknownElement skips unknown
            // children in full.
            while (nextTag(parser) == XMLStreamConstants.START_ELEMENT) {
                tagName = "description";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    abstractType.setDescription(parseDescription(parser, strict));
                } else {
                    checkUnknownElement(parser, strict);
                }
            }
        }

        return abstractType;
    }

    /**
     * The parser is on a description start tag. format falls back to asciidoc when the attribute
     * is absent and is then trimmed. The strict flag is not consulted here.
     */
    private Description parseDescription(XMLStreamReader parser, boolean strict) throws IOException, XMLStreamException {
        Description description = new Description();

        description.setFormat(getTrimmedValue(getDefaultValue(parser.getAttributeValue(null, "format"), "asciidoc")));
        // getElementText reads through the description end tag, leaving the cursor where the
        // caller's loop expects it. It throws if the description holds child elements, and the
        // text is kept untrimmed, including leading and trailing whitespace.
        description.setText(parser.getElementText());

        return description;
    }

    /**
     * Entered on an attribute start tag. Missing attributes take defaults: type becomes
     * java.lang.String and required becomes false, while name, defaultValue and defaultProperty
     * stay null. The only child read is one description.
     */
    private PluginAttribute parsePluginAttribute(XMLStreamReader parser, boolean strict) throws IOException,
            XMLStreamException {
        String tagName = null;

        PluginAttribute pluginAttribute = new PluginAttribute();
        Set parsed = new HashSet();

        pluginAttribute.setName(getTrimmedValue(parser.getAttributeValue(null, "name")));
        pluginAttribute.setType(getTrimmedValue(getDefaultValue(parser.getAttributeValue(null, "type"),
                "java.lang.String")));
        // required is trimmed before conversion, so ' true ' counts as true; any other value, such
        // as yes or 1, gives false.
        pluginAttribute.setRequired(getBooleanValue(getTrimmedValue(getDefaultValue(parser.getAttributeValue(null,
                "required"), "false")), "required", parser));
        pluginAttribute.setDefaultValue(getTrimmedValue(parser.getAttributeValue(null, "defaultValue")));
        pluginAttribute.setDefaultProperty(getTrimmedValue(parser.getAttributeValue(null, "defaultProperty")));
        if (strict) {
            while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                tagName = "description";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    pluginAttribute.setDescription(parseDescription(parser, strict));
                } else {
                    checkUnknownElement(parser, strict);
                }
            }
        } else {
            while (nextTag(parser) == XMLStreamConstants.START_ELEMENT) {
                tagName = "description";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    pluginAttribute.setDescription(parseDescription(parser, strict));
                } else {
                    checkUnknownElement(parser, strict);
                }
            }
        }

        return pluginAttribute;
    }

    /**
     * Entered on an element start tag. multiplicity defaults to the string 1 and is kept as text,
     * required defaults to false, and type stays null when absent. As for attributes, only a
     * description child is read.
     */
    private PluginElement parsePluginElement(XMLStreamReader parser, boolean strict) throws IOException,
            XMLStreamException {
        String tagName = null;

        PluginElement pluginElement = new PluginElement();
        Set parsed = new HashSet();

        pluginElement.setMultiplicity(getTrimmedValue(getDefaultValue(parser.getAttributeValue(null, "multiplicity"),
                "1")));
        pluginElement.setRequired(getBooleanValue(getTrimmedValue(getDefaultValue(parser.getAttributeValue(null,
                "required"), "false")), "required", parser));
        pluginElement.setType(getTrimmedValue(parser.getAttributeValue(null, "type")));
        if (strict) {
            while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                tagName = "description";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    pluginElement.setDescription(parseDescription(parser, strict));
                } else {
                    checkUnknownElement(parser, strict);
                }
            }
        } else {
            while (nextTag(parser) == XMLStreamConstants.START_ELEMENT) {
                tagName = "description";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    pluginElement.setDescription(parseDescription(parser, strict));
                } else {
                    checkUnknownElement(parser, strict);
                }
            }
        }

        return pluginElement;
    }

    /**
     * Entered on the root start tag. Each child is tested against the known names in turn
     * (groupId, artifactId, version, description, scalars, plugins, abstractTypes), and the first
     * match consumes it. Each name may appear once, in any order. The three text fields are
     * trimmed, and each wrapper element holds a list of like-named children that the matching
     * parse method reads.
     */
    private PluginSet parsePluginSet(XMLStreamReader parser, boolean strict) throws IOException, XMLStreamException {
        String tagName = null;

        PluginSet pluginSet = new PluginSet();
        Set parsed = new HashSet();

        // The root's version attribute becomes the schema version, while a version child element,
        // handled below, sets the separate version field.
        pluginSet.setSchemaVersion(getTrimmedValue(parser.getAttributeValue(null, "version")));
        if (strict) {
            while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                tagName = "groupId";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    pluginSet.setGroupId(getTrimmedValue(parser.getElementText()));
                } else {
                    tagName = "artifactId";
                    if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                        pluginSet.setArtifactId(getTrimmedValue(parser.getElementText()));
                    } else {
                        tagName = "version";
                        if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                            pluginSet.setVersion(getTrimmedValue(parser.getElementText()));
                        } else {
                            tagName = "description";
                            if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                                pluginSet.setDescription(parseDescription(parser, strict));
                            } else {
                                tagName = "scalars";
                                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                                    // The set is created and passed to setScalars before any child
                                    // is parsed, even when the wrapper turns out to be empty.
                                    Set scalars = new TreeSet();
                                    pluginSet.setScalars(scalars);
                                    // Wrapper children are read with XMLStreamReader.nextTag in
                                    // both modes, so text inside a wrapper is rejected even when
                                    // strict is false.
                                    while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                                        // Inside a wrapper only the expected child name is
                                        // allowed. Any other name throws regardless of strict,
                                        // unlike unknown fields at the pluginSet level.
                                        if (!"scalar".equals(parser.getLocalName())) {
                                            throw new XMLStreamException("Unrecognised tag: '" + parser.getLocalName()
                                                    + "'", parser.getLocation());
                                        }
                                        pluginSet.addScalar(parseScalarType(parser, strict));
                                    }
                                } else {
                                    tagName = "plugins";
                                    if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                                        Set plugins = new TreeSet();
                                        pluginSet.setPlugins(plugins);
                                        while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                                            if (!"plugin".equals(parser.getLocalName())) {
                                                throw new XMLStreamException("Unrecognised tag: '" + parser
                                                        .getLocalName() + "'", parser.getLocation());
                                            }
                                            pluginSet.addPlugin(parsePluginType(parser, strict));
                                        }
                                    } else {
                                        tagName = "abstractTypes";
                                        if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                                            Set abstractTypes = new TreeSet();
                                            pluginSet.setAbstractTypes(abstractTypes);
                                            while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                                                if (!"abstractType".equals(parser.getLocalName())) {
                                                    throw new XMLStreamException("Unrecognised tag: '" + parser
                                                            .getLocalName() + "'", parser.getLocation());
                                                }
                                                pluginSet.addAbstractType(parseAbstractType(parser, strict));
                                            }
                                        } else {
                                            // No known name matched: strict mode throws here, and
                                            // lenient mode skips the whole subtree.
                                            checkUnknownElement(parser, strict);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Same dispatch as the strict branch. Only the outer tag search and the handling of
            // unknown children differ; the wrapper loops below still use the library nextTag and
            // still reject other child names.
            while (nextTag(parser) == XMLStreamConstants.START_ELEMENT) {
                tagName = "groupId";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    pluginSet.setGroupId(getTrimmedValue(parser.getElementText()));
                } else {
                    tagName = "artifactId";
                    if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                        pluginSet.setArtifactId(getTrimmedValue(parser.getElementText()));
                    } else {
                        tagName = "version";
                        if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                            pluginSet.setVersion(getTrimmedValue(parser.getElementText()));
                        } else {
                            tagName = "description";
                            if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                                pluginSet.setDescription(parseDescription(parser, strict));
                            } else {
                                tagName = "scalars";
                                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                                    Set scalars = new TreeSet();
                                    pluginSet.setScalars(scalars);
                                    while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                                        if (!"scalar".equals(parser.getLocalName())) {
                                            throw new XMLStreamException("Unrecognised tag: '" + parser.getLocalName()
                                                    + "'", parser.getLocation());
                                        }
                                        pluginSet.addScalar(parseScalarType(parser, strict));
                                    }
                                } else {
                                    tagName = "plugins";
                                    if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                                        Set plugins = new TreeSet();
                                        pluginSet.setPlugins(plugins);
                                        while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                                            if (!"plugin".equals(parser.getLocalName())) {
                                                throw new XMLStreamException("Unrecognised tag: '" + parser
                                                        .getLocalName() + "'", parser.getLocation());
                                            }
                                            pluginSet.addPlugin(parsePluginType(parser, strict));
                                        }
                                    } else {
                                        tagName = "abstractTypes";
                                        if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                                            Set abstractTypes = new TreeSet();
                                            pluginSet.setAbstractTypes(abstractTypes);
                                            while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                                                if (!"abstractType".equals(parser.getLocalName())) {
                                                    throw new XMLStreamException("Unrecognised tag: '" + parser
                                                            .getLocalName() + "'", parser.getLocation());
                                                }
                                                pluginSet.addAbstractType(parseAbstractType(parser, strict));
                                            }
                                        } else {
                                            checkUnknownElement(parser, strict);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return pluginSet;
    }

    /**
     * Entered on a plugin start tag. namespace defaults to Core and deferChildren to false; name
     * and className stay null when absent. The children aliases, supertypes, attributes, elements
     * and description are each allowed once, in any order.
     */
    private PluginType parsePluginType(XMLStreamReader parser, boolean strict) throws IOException,
            XMLStreamException {
        String tagName = null;

        PluginType pluginType = new PluginType();
        Set parsed = new HashSet();

        pluginType.setName(getTrimmedValue(parser.getAttributeValue(null, "name")));
        pluginType.setNamespace(getTrimmedValue(getDefaultValue(parser.getAttributeValue(null, "namespace"), "Core")));
        pluginType.setDeferChildren(getBooleanValue(getTrimmedValue(getDefaultValue(parser.getAttributeValue(null,
                "deferChildren"), "false")), "deferChildren", parser));
        pluginType.setClassName(getTrimmedValue(parser.getAttributeValue(null, "className")));
        if (strict) {
            while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                tagName = "aliases";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    // Aliases go into a TreeSet of trimmed strings, so they come out sorted and
                    // duplicates collapse: <alias> b </alias><alias>a</alias><alias>b</alias>
                    // yields a and b.
                    Set aliases = new TreeSet();
                    pluginType.setAliases(aliases);
                    while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                        if (!"alias".equals(parser.getLocalName())) {
                            throw new XMLStreamException("Unrecognised tag: '" + parser.getLocalName() + "'", parser
                                    .getLocation());
                        }
                        aliases.add(getTrimmedValue(getDefaultValue(parser.getElementText(),
                                "new java.util.TreeSet/*<String>*/()")));
                    }
                } else {
                    tagName = "supertypes";
                    if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                        // Supertypes follow the same rules as aliases: trimmed, sorted, with
                        // repeats merged.
                        Set supertypes = new TreeSet();
                        pluginType.setSupertypes(supertypes);
                        while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                            if (!"supertype".equals(parser.getLocalName())) {
                                throw new XMLStreamException(
                                        "Unrecognised tag: '" + parser.getLocalName() + "'",
                                        parser.getLocation());
                            }
                            supertypes.add(getTrimmedValue(getDefaultValue(parser.getElementText(),
                                    "new java.util.TreeSet/*<String>*/()")));
                        }
                    } else {
                        tagName = "attributes";
                        if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                            // Attributes and elements go into ArrayLists, so document order and
                            // repeats are kept, unlike aliases and supertypes.
                            List attributes = new ArrayList();
                            pluginType.setAttributes(attributes);
                            while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                                if (!"attribute".equals(parser.getLocalName())) {
                                    throw new XMLStreamException("Unrecognised tag: '"
                                            + parser.getLocalName() + "'", parser.getLocation());
                                }
                                pluginType.addAttribute(parsePluginAttribute(parser, strict));
                            }
                        } else {
                            tagName = "elements";
                            if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                                List elements = new ArrayList();
                                pluginType.setElements(elements);
                                while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                                    if (!"element".equals(parser.getLocalName())) {
                                        throw new XMLStreamException("Unrecognised tag: '"
                                                + parser.getLocalName() + "'", parser.getLocation());
                                    }
                                    pluginType.addElement(parsePluginElement(parser, strict));
                                }
                            } else {
                                tagName = "description";
                                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                                    pluginType.setDescription(parseDescription(parser, strict));
                                } else {
                                    checkUnknownElement(parser, strict);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            while (nextTag(parser) == XMLStreamConstants.START_ELEMENT) {
                tagName = "aliases";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    Set aliases = new TreeSet();
                    pluginType.setAliases(aliases);
                    while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                        if (!"alias".equals(parser.getLocalName())) {
                            throw new XMLStreamException("Unrecognised tag: '" + parser.getLocalName() + "'", parser
                                    .getLocation());
                        }
                        aliases.add(getTrimmedValue(getDefaultValue(parser.getElementText(),
                                "new java.util.TreeSet/*<String>*/()")));
                    }
                } else {
                    tagName = "supertypes";
                    if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                        Set supertypes = new TreeSet();
                        pluginType.setSupertypes(supertypes);
                        while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                            if (!"supertype".equals(parser.getLocalName())) {
                                throw new XMLStreamException(
                                        "Unrecognised tag: '" + parser.getLocalName() + "'",
                                        parser.getLocation());
                            }
                            supertypes.add(getTrimmedValue(getDefaultValue(parser.getElementText(),
                                    "new java.util.TreeSet/*<String>*/()")));
                        }
                    } else {
                        tagName = "attributes";
                        if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                            List attributes = new ArrayList();
                            pluginType.setAttributes(attributes);
                            while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                                if (!"attribute".equals(parser.getLocalName())) {
                                    throw new XMLStreamException("Unrecognised tag: '"
                                            + parser.getLocalName() + "'", parser.getLocation());
                                }
                                pluginType.addAttribute(parsePluginAttribute(parser, strict));
                            }
                        } else {
                            tagName = "elements";
                            if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                                List elements = new ArrayList();
                                pluginType.setElements(elements);
                                while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                                    if (!"element".equals(parser.getLocalName())) {
                                        throw new XMLStreamException("Unrecognised tag: '"
                                                + parser.getLocalName() + "'", parser.getLocation());
                                    }
                                    pluginType.addElement(parsePluginElement(parser, strict));
                                }
                            } else {
                                tagName = "description";
                                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                                    pluginType.setDescription(parseDescription(parser, strict));
                                } else {
                                    checkUnknownElement(parser, strict);
                                }
                            }
                        }
                    }
                }
            }
        }

        return pluginType;
    }

    /**
     * Entered on a scalar start tag. Reads className, then at most one values wrapper and one
     * description. Values are collected in an ArrayList in document order.
     */
    private ScalarType parseScalarType(XMLStreamReader parser, boolean strict) throws IOException, XMLStreamException {
        String tagName = null;

        ScalarType scalarType = new ScalarType();
        Set parsed = new HashSet();

        scalarType.setClassName(getTrimmedValue(parser.getAttributeValue(null, "className")));
        if (strict) {
            while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                tagName = "values";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    List values = new ArrayList();
                    scalarType.setValues(values);
                    while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                        if (!"value".equals(parser.getLocalName())) {
                            throw new XMLStreamException("Unrecognised tag: '" + parser.getLocalName() + "'", parser
                                    .getLocation());
                        }
                        scalarType.addValue(parseScalarValue(parser, strict));
                    }
                } else {
                    tagName = "description";
                    if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                        scalarType.setDescription(parseDescription(parser, strict));
                    } else {
                        checkUnknownElement(parser, strict);
                    }
                }
            }
        } else {
            while (nextTag(parser) == XMLStreamConstants.START_ELEMENT) {
                tagName = "values";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    List values = new ArrayList();
                    scalarType.setValues(values);
                    while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                        if (!"value".equals(parser.getLocalName())) {
                            throw new XMLStreamException("Unrecognised tag: '" + parser.getLocalName() + "'", parser
                                    .getLocation());
                        }
                        scalarType.addValue(parseScalarValue(parser, strict));
                    }
                } else {
                    tagName = "description";
                    if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                        scalarType.setDescription(parseDescription(parser, strict));
                    } else {
                        checkUnknownElement(parser, strict);
                    }
                }
            }
        }

        return scalarType;
    }

    /**
     * Entered on a value start tag. name stays null when absent, and one description child is
     * allowed.
     */
    private ScalarValue parseScalarValue(XMLStreamReader parser, boolean strict) throws IOException,
            XMLStreamException {
        String tagName = null;

        ScalarValue scalarValue = new ScalarValue();
        Set parsed = new HashSet();

        scalarValue.setName(getTrimmedValue(parser.getAttributeValue(null, "name")));
        if (strict) {
            while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                tagName = "description";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    scalarValue.setDescription(parseDescription(parser, strict));
                } else {
                    checkUnknownElement(parser, strict);
                }
            }
        } else {
            while (nextTag(parser) == XMLStreamConstants.START_ELEMENT) {
                tagName = "description";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    scalarValue.setDescription(parseDescription(parser, strict));
                } else {
                    checkUnknownElement(parser, strict);
                }
            }
        }

        return scalarValue;
    }

    /**
     * Same shape as parseAbstractType: className plus at most one description, producing a Type.
     */
    private Type parseType(XMLStreamReader parser, boolean strict) throws IOException, XMLStreamException {
        String tagName = null;

        Type type = new Type();
        Set parsed = new HashSet();

        type.setClassName(getTrimmedValue(parser.getAttributeValue(null, "className")));
        if (strict) {
            while (parser.nextTag() == XMLStreamConstants.START_ELEMENT) {
                tagName = "description";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    type.setDescription(parseDescription(parser, strict));
                } else {
                    checkUnknownElement(parser, strict);
                }
            }
        } else {
            while (nextTag(parser) == XMLStreamConstants.START_ELEMENT) {
                tagName = "description";
                if (checkFieldWithDuplicate(parser, tagName, null, parsed)) {
                    type.setDescription(parseDescription(parser, strict));
                } else {
                    checkUnknownElement(parser, strict);
                }
            }
        }

        return type;
    }

    /**
     * Starts from the parser's current event, which is START_DOCUMENT for a new parser, so the
     * encoding is captured before the root is reached. Only the first element is parsed; nothing
     * after the root's end tag is read.
     */
    private PluginSet read(XMLStreamReader parser, boolean strict) throws IOException, XMLStreamException {
        String encoding = null;
        for (int eventType = parser.getEventType(); eventType != XMLStreamConstants.END_DOCUMENT; eventType = parser
                .next()) {
            if (eventType == XMLStreamConstants.START_DOCUMENT) {
                // The encoding named in the XML declaration; null when the document declares none.
                encoding = parser.getCharacterEncodingScheme();
            }
            if (eventType == XMLStreamConstants.START_ELEMENT) {
                // In lenient mode any root name is accepted and parsed as a pluginSet, and its
                // unknown children are skipped.
                if (strict && !"pluginSet".equals(parser.getLocalName())) {
                    throw new XMLStreamException("Expected root element 'pluginSet' but found '"
                            + parser.getLocalName() + "'", parser.getLocation(), null);
                }

                // parsePluginSet returns with the cursor on the root's end tag, and the method
                // returns straight after.
                PluginSet pluginSet = parsePluginSet(parser, strict);
                pluginSet.setModelEncoding(encoding);
                resolveReferences(pluginSet);
                return pluginSet;
            }
        }

        // Reached when the events run out before any start tag, for example in a document that
        // holds only a prolog or comments.
        throw new XMLStreamException(
                "Expected root element 'pluginSet' but found no element at all: invalid XML document", parser
                        .getLocation(), null);
    }

    private void resolveReferences(PluginSet value) {
    }
}
