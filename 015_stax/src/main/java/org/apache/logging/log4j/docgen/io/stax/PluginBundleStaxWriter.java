/*
 * Serializes a PluginSet model into one XML document whose root element is in a fixed default
 * namespace and carries an xsi:schemaLocation. The two public write methods differ only in how the
 * StAX writer is created, from a character writer or from a byte stream. Each builds a fresh
 * factory and serializer, writes the XML declaration, and hands off to writePluginSet.
 * writePluginSet then walks the model top-down: set metadata, scalars and their values, plugins
 * with their aliases, supertypes, attributes and elements, then abstract types. Every private
 * writer emits nothing for null input, skips null properties, and leaves out values equal to a
 * fixed default, so the output order is set entirely by the order of calls.
 */
package org.apache.logging.log4j.docgen.io.stax;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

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
 * Each write call creates its own factory and serializer, so output settings never carry over from
 * one call to the next.
 */
public class PluginBundleStaxWriter {

    private int curId;
    private Map idMap = new HashMap();

    /**
     * Writes the whole plugin set as an XML document to a character writer. The encoding in the
     * declaration is taken from the model and is only a label here, because the writer decides the
     * actual encoding. Neither the writer nor the stream writer is closed by this method.
     */
    public void write( Writer writer, PluginSet pluginSet )
        throws IOException, XMLStreamException
    {
        // The StAX implementation is chosen at run time, and the two properties below are applied
        // only when it recognises them, so the exact output can differ between implementations.
        XMLOutputFactory factory = XMLOutputFactory.newInstance();
        boolean supportWindowsLineEndings = false;
        
        // When the Woodstox escape-CR property is available, turning it off stops carriage returns
        // from being written as character references. The flag records this case so that the
        // serializer's newline is changed only then.
        if(factory.isPropertySupported("com.ctc.wstx.outputEscapeCr")) {
        	factory.setProperty("com.ctc.wstx.outputEscapeCr", Boolean.FALSE);
        	supportWindowsLineEndings = true;
        }
        
        // Turning off automatic empty elements keeps a start tag that is directly followed by its
        // end tag as a pair, instead of letting the writer collapse them into a self-closing tag.
        if(factory.isPropertySupported("org.codehaus.stax2.automaticEmptyElements")) {
        	factory.setProperty("org.codehaus.stax2.automaticEmptyElements", Boolean.FALSE);
        }
        	
        // All later output goes through this wrapper, and the factory's writer is reached only
        // through it.
        IndentingXMLStreamWriter serializer = new IndentingXMLStreamWriter( factory.createXMLStreamWriter( writer ) );
        
        // Carriage returns are written unescaped, so the platform line separator can be used
		if(supportWindowsLineEndings)
			serializer.setNewLine(serializer.getLineSeparator());
        
        // The XML version is always declared as "1.0".
        serializer.writeStartDocument( pluginSet.getModelEncoding(), "1.0" );
        
        writePluginSet( pluginSet, "pluginSet", serializer );

        // writeEndDocument closes any elements still open. flush is needed because neither writer
        // is closed here, so buffered output would otherwise stay unwritten.
        serializer.writeEndDocument();
        serializer.flush();
    }

    
    /**
     * Follows the same steps as the Writer overload. Here, however, the model encoding is also
     * passed to the factory, so the bytes written match the encoding named in the declaration.
     */
    public void write( OutputStream stream, PluginSet pluginSet )
        throws IOException, XMLStreamException
    {
        XMLOutputFactory factory = XMLOutputFactory.newInstance();
        boolean supportWindowsLineEndings = false;
        
        if(factory.isPropertySupported("com.ctc.wstx.outputEscapeCr")) {
        	factory.setProperty("com.ctc.wstx.outputEscapeCr", Boolean.FALSE);
        	supportWindowsLineEndings = true;
        }
        
        if(factory.isPropertySupported("org.codehaus.stax2.automaticEmptyElements")) {
        	factory.setProperty("org.codehaus.stax2.automaticEmptyElements", Boolean.FALSE);
        }

        // The encoding given here controls how characters are turned into bytes, and the
        // declaration written below repeats the same value.
        IndentingXMLStreamWriter serializer = new IndentingXMLStreamWriter( 
        		factory.createXMLStreamWriter( stream, pluginSet.getModelEncoding() ) );

        // Carriage returns are written unescaped, so the platform line separator can be used
		if(supportWindowsLineEndings)
			serializer.setNewLine(serializer.getLineSeparator());

        serializer.writeStartDocument( pluginSet.getModelEncoding(), "1.0" );
        
        writePluginSet( pluginSet, "pluginSet", serializer );

        serializer.writeEndDocument();
        serializer.flush();
    }

    
    
    /**
     * Writes the element with an optional className attribute and a nested description. A null
     * entry writes nothing, so the abstractTypes loop can pass nulls through without producing
     * empty elements.
     */
    private void writeAbstractType( AbstractType abstractType, String tagName, XMLStreamWriter serializer )
        throws IOException, XMLStreamException
    {
        if ( abstractType != null )
        {
            serializer.writeStartElement( tagName );
            if ( abstractType.getClassName() != null )
            {
                serializer.writeAttribute( "className", abstractType.getClassName() );
            }
            if ( abstractType.getDescription() != null )
            {
                writeDescription( abstractType.getDescription(), "description", serializer );
            }

            serializer.writeEndElement();
        }
    }

    /**
     * The description text is written as character data, so the StAX writer escapes markup
     * characters instead of passing them through as XML.
     */
    private void writeDescription( Description description, String tagName, XMLStreamWriter serializer )
            throws IOException, XMLStreamException
        {
            if ( description != null )
            {
                serializer.writeStartElement(tagName);
                
                // A format of "asciidoc" produces the same output as no format at all. For
                // example, "markdown" is written as format="markdown", while "asciidoc" or null
                // leaves the attribute out.
                if ( description.getFormat() != null && !description.getFormat().equals( "asciidoc" ))
                {
                    serializer.writeAttribute( "format", description.getFormat() );
                }
                serializer.writeCharacters(description.getText());
                serializer.writeEndElement();
            }
        }
    
    
    
    /**
     * All XML attributes must be written before the nested description, because StAX allows
     * attributes only directly after a start element. That is why the description comes last.
     */
    private void writePluginAttribute( PluginAttribute pluginAttribute, String tagName,
                                       XMLStreamWriter serializer )
        throws IOException, XMLStreamException
    {
        if ( pluginAttribute != null )
        {
            serializer.writeStartElement( tagName );
            if ( pluginAttribute.getName() != null )
            {
                serializer.writeAttribute( "name", pluginAttribute.getName() );
            }
            // A type of "java.lang.String" is left out because it is the default. For example,
            // "int" is written as type="int", and "java.lang.String" writes no attribute.
            if ( pluginAttribute.getType() != null && !pluginAttribute.getType().equals( "java.lang.String" ) )
            {
                serializer.writeAttribute( "type", pluginAttribute.getType() );
            }
            // "required" is only written when true
            if ( pluginAttribute.isRequired() )
            {
                // Inside this branch String.valueOf always yields "true".
                serializer.writeAttribute( "required", String.valueOf( pluginAttribute.isRequired() ) );
            }
            if ( pluginAttribute.getDefaultValue() != null )
            {
                serializer.writeAttribute( "defaultValue", pluginAttribute.getDefaultValue() );
            }
            if ( pluginAttribute.getDefaultProperty() != null )
            {
                serializer.writeAttribute( "defaultProperty", pluginAttribute.getDefaultProperty() );
            }
            if ( pluginAttribute.getDescription() != null )
            {
                writeDescription(pluginAttribute.getDescription(), "description", serializer);
                
            }

            serializer.writeEndElement();
        }
    }

    /**
     * Writes the same layout as writePluginAttribute, but with different defaults. Multiplicity
     * "1" is omitted, so "*" is written as multiplicity="*" while "1" writes nothing. The type is
     * written whenever it is non-null.
     */
    private void writePluginElement( PluginElement pluginElement, String tagName,
                                     XMLStreamWriter serializer )
        throws IOException, XMLStreamException
    {
        if ( pluginElement != null )
        {
            serializer.writeStartElement( tagName );
            if ( pluginElement.getMultiplicity() != null && !pluginElement.getMultiplicity().equals( "1" ) )
            {
                serializer.writeAttribute( "multiplicity", pluginElement.getMultiplicity() );
            }
            // "required" is only written when true
            if ( pluginElement.isRequired() )
            {
                // Inside this branch this always yields "true".
                serializer.writeAttribute( "required", String.valueOf( pluginElement.isRequired() ) );
            }
            if ( pluginElement.getType() != null )
            {
                serializer.writeAttribute( "type", pluginElement.getType() );
            }
            if ( pluginElement.getDescription() != null )
            {
            	writeDescription(pluginElement.getDescription(), "description", serializer);
            }

            serializer.writeEndElement();
        }
    }

    
    
    /**
     * Writes the root element and all of its content. The namespace calls must run in exactly this
     * order so that the namespaced schemaLocation attribute can resolve to the xsi prefix.
     */
    private void writePluginSet( PluginSet pluginSet, String tagName, XMLStreamWriter serializer )
        throws IOException, XMLStreamException
    {
        if ( pluginSet != null )
        {
            // The default namespace is bound before the root element is started
            serializer.setDefaultNamespace( "https://logging.apache.org/xml/ns" );
            
            serializer.writeStartElement( tagName);
            // setDefaultNamespace above only binds the URI in the writer's context, while this
            // call actually emits the xmlns declaration on the root.
            serializer.writeDefaultNamespace( "https://logging.apache.org/xml/ns" );
            // Binding the prefix lets the namespaced writeAttribute below use xsi. writeNamespace
            // then emits the matching xmlns:xsi declaration.
            serializer.setPrefix( "xsi" , "http://www.w3.org/2001/XMLSchema-instance" );
            serializer.writeNamespace( "xsi" , "http://www.w3.org/2001/XMLSchema-instance" );
        	// schemaLocation pairs the namespace URI with the location of its schema, separated by
        	// a space.
        	serializer.writeAttribute( "http://www.w3.org/2001/XMLSchema-instance",
        								"schemaLocation", 
                         				"https://logging.apache.org/xml/ns https://logging.apache.org/xml/ns/log4j-plugins-0.1.0.xsd" );
            
            // version is an attribute for the schema version, separate from the version child
            // element written below. It must come before any child element.
            if ( pluginSet.getSchemaVersion() != null )
            {
                serializer.writeAttribute( "version", pluginSet.getSchemaVersion() );
            }
            // groupId, artifactId and version become text child elements in this fixed order, and
            // each is written only when non-null.
            if ( pluginSet.getGroupId() != null )
            {
                serializer.writeStartElement("groupId");
                serializer.writeCharacters(pluginSet.getGroupId());
                serializer.writeEndElement();
            }
            if ( pluginSet.getArtifactId() != null )
            {
                serializer.writeStartElement("artifactId");
                serializer.writeCharacters(pluginSet.getArtifactId());
                serializer.writeEndElement();
            }
            if ( pluginSet.getVersion() != null )
            {
                serializer.writeStartElement("version");
                serializer.writeCharacters(pluginSet.getVersion());
                serializer.writeEndElement();
            }
            if ( pluginSet.getDescription() != null )
            {
                writeDescription( pluginSet.getDescription(), "description", serializer );
            }
            // A null or empty collection writes no wrapper element at all, so both cases give the
            // same output. Collections always follow in the order scalars, plugins, abstract
            // types.
            if ( pluginSet.getScalars() != null && pluginSet.getScalars().size() > 0 )
            {
                serializer.writeStartElement("scalars");
                Iterator iter = pluginSet.getScalars().iterator();
                while (iter.hasNext())
                {
                    // The iterator is raw, so any entry that is not a ScalarType throws
                    // ClassCastException here. The same applies to the casts in the other loops.
                    ScalarType scalar = (ScalarType)iter.next();
                    writeScalarType( scalar, "scalar", serializer );
                }

                serializer.writeEndElement();
            }
            if ( pluginSet.getPlugins() != null && pluginSet.getPlugins().size() > 0 )
            {
                serializer.writeStartElement("plugins");
                Iterator iter = pluginSet.getPlugins().iterator();
                while (iter.hasNext())
                {
                    PluginType plugin = (PluginType)iter.next();
                    writePluginType( plugin, "plugin", serializer );
                }

                serializer.writeEndElement();
            }
            if ( pluginSet.getAbstractTypes() != null && pluginSet.getAbstractTypes().size() > 0 )
            {
                serializer.writeStartElement("abstractTypes");
                Iterator iter = pluginSet.getAbstractTypes().iterator();
                while (iter.hasNext())
                {
                    AbstractType abstractType = (AbstractType)iter.next();
                    writeAbstractType( abstractType, "abstractType", serializer );
                }

                serializer.writeEndElement();
            }

            // Closes the root element that was opened above.
            serializer.writeEndElement();
        }
    }

    /**
     * Namespace "Core" and a false deferChildren are left out as defaults. The children are
     * written in the order aliases, supertypes, attributes, elements, description. Here the
     * description comes last, whereas in writePluginSet it comes before the collections.
     */
    private void writePluginType( PluginType pluginType, String tagName, XMLStreamWriter serializer )
        throws IOException, XMLStreamException
    {
        if ( pluginType != null )
        {
            serializer.writeStartElement( tagName );
            if ( pluginType.getName() != null )
            {
                serializer.writeAttribute( "name", pluginType.getName() );
            }
            // For example, namespace "Lookup" is written as namespace="Lookup", while "Core" or
            // null writes nothing.
            if ( pluginType.getNamespace() != null && !pluginType.getNamespace().equals( "Core" ) )
            {
                serializer.writeAttribute( "namespace", pluginType.getNamespace() );
            }
            // "deferChildren" is only written when true
            if ( pluginType.isDeferChildren() )
            {
                // Inside this branch this always yields "true".
                serializer.writeAttribute( "deferChildren", String.valueOf( pluginType.isDeferChildren() ) );
            }
            if ( pluginType.getClassName() != null )
            {
                serializer.writeAttribute( "className", pluginType.getClassName() );
            }
            if ( pluginType.getAliases() != null && pluginType.getAliases().size() > 0 )
            {
                serializer.writeStartElement("aliases");
                Iterator iter = pluginType.getAliases().iterator();
                while (iter.hasNext())
                {
                    // Each alias must be a String, and each one becomes its own alias text element
                    // inside the aliases wrapper.
                    String alias = (String)iter.next();
                    
                    serializer.writeStartElement("alias");
                    serializer.writeCharacters(alias);
                    serializer.writeEndElement();
                }
                serializer.writeEndElement();
            }
            if ( pluginType.getSupertypes() != null && pluginType.getSupertypes().size() > 0 )
            {
                serializer.writeStartElement("supertypes");
                Iterator iter = pluginType.getSupertypes().iterator();
                while (iter.hasNext())
                {
                    // Supertypes are written as plain text, one supertype element each, in the
                    // collection's iteration order.
                    String supertype = (String)iter.next();
                    serializer.writeStartElement("supertype");
                    serializer.writeCharacters(supertype);
                    serializer.writeEndElement();
                }
                serializer.writeEndElement();
            }
            if ( pluginType.getAttributes() != null && pluginType.getAttributes().size() > 0 )
            {
                serializer.writeStartElement("attributes");
                Iterator iter = pluginType.getAttributes().iterator();
                while (iter.hasNext())
                {
                    PluginAttribute attribute = (PluginAttribute)iter.next();
                    writePluginAttribute( attribute, "attribute", serializer );
                }

                serializer.writeEndElement();
            }
            if ( pluginType.getElements() != null && pluginType.getElements().size() > 0 )
            {
                serializer.writeStartElement("elements");
                Iterator iter = pluginType.getElements().iterator();
                while (iter.hasNext())
                {
                    PluginElement element = (PluginElement)iter.next();
                    writePluginElement( element, "element", serializer );
                }

                serializer.writeEndElement();
            }
            if ( pluginType.getDescription() != null )
            {
                writeDescription( pluginType.getDescription(), "description", serializer );
            }
            serializer.writeEndElement();

        }
    }
    
    /**
     * Writes the className attribute, then the values wrapper when values are present, then the
     * description. A null scalar writes nothing.
     */
    private void writeScalarType( ScalarType scalarType, String tagName, XMLStreamWriter serializer )
    throws IOException, XMLStreamException
{
	if (scalarType != null) {
	    serializer.writeStartElement(tagName);
	    if ( scalarType.getClassName() != null )
	    {
	        serializer.writeAttribute( "className", scalarType.getClassName() );
	    }
	    if ( scalarType.getValues() != null && scalarType.getValues().size() > 0 )
	    {
	        serializer.writeStartElement("values");
	        Iterator iter = scalarType.getValues().iterator();
	        while (iter.hasNext())
	        {
	            // Each entry must be a ScalarValue, and a null entry is skipped by
	            // writeScalarValue.
	            ScalarValue scalarValue = (ScalarValue)iter.next();
	            writeScalarValue( scalarValue, "value", serializer );
	        }
	
	        serializer.writeEndElement();
	    }
	    if ( scalarType.getDescription() != null )
	    {
	        writeDescription( scalarType.getDescription(), "description", serializer );
	    }
	
	    serializer.writeEndElement();
	}
    }
    
    /**
     * Writes an optional name attribute followed by an optional description. Both are skipped when
     * null, so an entry with neither becomes an empty value element written as a start and end tag
     * pair.
     */
    private void writeScalarValue( ScalarValue scalarValue, String tagName, XMLStreamWriter serializer )
    throws IOException, XMLStreamException
    {
        if ( scalarValue != null )
        {
            serializer.writeStartElement( tagName );
            if ( scalarValue.getName() != null )
            {
                serializer.writeAttribute( "name", scalarValue.getName() );
            }
            if ( scalarValue.getDescription() != null )
            {
                writeDescription( scalarValue.getDescription(), "description", serializer );
            }
            serializer.writeEndElement();

        }
    }
    
    private void writeType( Type type, String tagName, XMLStreamWriter serializer )
    throws IOException, XMLStreamException
    {
	if (type != null) {
		serializer.writeStartElement( tagName );
		if ( type.getClassName() != null )
		{
			serializer.writeAttribute( "className", type.getClassName() );
		}
		if ( type.getDescription() != null )
		{
		    writeDescription( type.getDescription(), "description", serializer );
		}
		serializer.writeEndElement();
	}
    }
}
