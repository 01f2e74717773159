/*
 * Reads plugins.xml with PluginBundleStaxReader, writes it with PluginBundleStaxWriter and reads
 * the output again. The round trip must give the same model, compared by its Java-serialized
 * bytes. A second test checks how strict and lenient reading treat unknown and repeated tags.
 */
package org.apache.logging.log4j.docgen.io.stax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.stream.XMLStreamException;

import org.apache.logging.log4j.docgen.PluginAttribute;
import org.apache.logging.log4j.docgen.PluginSet;
import org.apache.logging.log4j.docgen.PluginType;
import org.junit.Test;

public class PluginBundleStaxTest {

    /**
     * Opening root element in the namespace the reader expects. Each test appends its child
     * elements and the closing tag.
     */
    private static final String ROOT = "<pluginSet xmlns='https://logging.apache.org/xml/ns'>";

    @Test
    public void writtenPluginSetReadsBackToTheSameModel() throws Exception {
        PluginSet read = new PluginBundleStaxReader().read(getClass().getResourceAsStream("/plugins.xml"));
        // the model's getters fill in empty collections, so it is compared before the writer reads it
        byte[] model = serialized(read);
        StringWriter written = new StringWriter();
        new PluginBundleStaxWriter().write(written, read);
        PluginSet reread = new PluginBundleStaxReader().read(new StringReader(written.toString()));

        // The reread model is serialized before the getPlugins and getAttributes calls below touch
        // it, so both sides are captured in the same state.
        assertArrayEquals(model, serialized(reread));
        PluginType file = (PluginType) reread.getPlugins().stream()
                .filter(plugin -> "File".equals(plugin.getName())).findFirst().get();
        assertEquals("Core", file.getNamespace());
        // The second attribute of the File plug-in; its type and default value must survive the
        // round trip.
        PluginAttribute level = (PluginAttribute) file.getAttributes().get(1);
        assertEquals("example.logging.Level", level.getType());
        assertEquals("INFO", level.getDefaultValue());
    }

    @Test
    public void unknownOrRepeatedTagIsRefusedInStrictModeOnly() throws Exception {
        String unknown = ROOT + "<groupId>g</groupId><colour>red</colour><artifactId>a</artifactId></pluginSet>";
        // Reading is strict by default, so the unknown "colour" tag fails. With strict set to
        // false the tag is skipped and reading goes on to artifactId "a".
        XMLStreamException refused = assertThrows(XMLStreamException.class,
                () -> new PluginBundleStaxReader().read(new StringReader(unknown)));
        assertTrue(refused.getMessage(), refused.getMessage().endsWith("Unrecognised tag: 'colour'"));
        assertEquals("a", new PluginBundleStaxReader().read(new StringReader(unknown), false).getArtifactId());

        String repeated = ROOT + "<groupId>g</groupId><groupId>h</groupId></pluginSet>";
        // A repeated groupId is refused even with strict set to false.
        refused = assertThrows(XMLStreamException.class,
                () -> new PluginBundleStaxReader().read(new StringReader(repeated), false));
        assertTrue(refused.getMessage(), refused.getMessage().endsWith("Duplicated tag: 'groupId'"));
    }

    /**
     * Writes through an ObjectOutputStream, so PluginSet and everything it holds must be
     * Serializable, or writeObject throws NotSerializableException.
     */
    private static byte[] serialized(PluginSet pluginSet) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(pluginSet);
        }
        return bytes.toByteArray();
    }
}
