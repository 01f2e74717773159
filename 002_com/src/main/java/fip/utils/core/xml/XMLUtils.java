package fip.utils.core.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Утилиты для загрузки данных из XML.
 */
public final class XMLUtils {

    private XMLUtils() {
        // all methods are static
    }

    /**
     * Вернуть значение для атрибута ноды. Если атрибут не найден, будет
     * сгенерировано исключение.
     *
     * @param node - нода, у которой ищем атрибут.
     * @param name - имя атрибута.
     * @return значение атрибута или выброс исключения, если атрибут не найден.
     */
    public static String getStrAttribute(Node node, String name) throws ParseException {
        // A null default means a missing attribute throws instead of falling back.
        return getStrAttribute(node, name, null);
    }

    /**
     * Вернуть значение для атрибута ноды.
     *
     * @param node - нода, у которой ищем атрибут.
     * @param name - имя атрибута.
     * @param defaultValue - значение атрибута по умолчанию. Если величина {@code null}, тогда
     * будет выброс исключение.
     * @return значение атрибута или значение по умолчанию.
     */
    public static String getStrAttribute(Node node, String name, String defaultValue) throws ParseException {

        // getAttributes() is null for any DOM node that is not an element, so a non-element node
        // ends in a NullPointerException here rather than a ParseException.
        NamedNodeMap attributes = node.getAttributes();
        Node param = attributes.getNamedItem(name);
        if (param == null) {
            // Any non-null default, including an empty string, is returned as is. Only null turns
            // a missing attribute into an error.
            if (defaultValue != null) {
                return defaultValue;
            } else {
                throw error(String.format("getStrAttribute(node=%s,name=%s,defaultValue=%s)", node, name, null));
            }
        }

        return param.getNodeValue();
    }

    /**
     * Вернуть long-значение для атрибута ноды. Если атрибут не найден, будет
     * сгенерировано исключение.
     *
     * @param node - нода, у которой ищем атрибут.
     * @param name - имя атрибута.
     * @return значение атрибута или выброс исключения, если атрибут не найден.
     */
    public static long getLongAttribute(Node node, String name) throws ParseException {

        // A missing attribute fails in getNode. A present but unparsable value fails below with
        // the raw text in the message.
        String nodeValue = getNode(node, name).getNodeValue();
        try {
            return Long.parseLong(nodeValue);
        } catch (NumberFormatException e) {
            throw error(String.format("getLongAttribute(node=%s,name=%s): value=%s", node, name, nodeValue), e);
        }
    }

    /**
     * Вернуть short-значение для атрибута ноды. Если атрибут не найден, будет
     * сгенерировано исключение.
     *
     * @param node - нода, у которой ищем атрибут.
     * @param name - имя атрибута.
     * @return значение атрибута или выброс исключения, если атрибут не найден.
     */
    public static short getShortAttribute(Node node, String name) throws ParseException {

        String nodeValue = getNode(node, name).getNodeValue();
        try {
            // Values outside -32768..32767 also raise NumberFormatException, so they are reported
            // as parse errors too.
            return Short.parseShort(nodeValue);
        } catch (NumberFormatException ex) {
            throw error(String.format("getShortAttribute(node=%s,name=%s): value=%s", node, name, nodeValue), ex);
        }
    }

    /**
     * Вернуть double-значение для атрибута ноды. Если атрибут не найден, будет
     * сгенерировано исключение.
     *
     * @param node - нода, у которой ищем атрибут.
     * @param name - имя атрибута.
     * @return значение атрибута или выброс исключения, если атрибут не найден.
     */
    public static double getDoubleAttribute(Node node, String name) throws ParseException {

        String nodeValue = getNode(node, name).getNodeValue();
        try {
            return Double.parseDouble(nodeValue);
        } catch (NumberFormatException ex) {
            throw error(String.format("getDoubleAttribute(node=%s,name=%s): value=%s", node, name, nodeValue), ex);
        }
    }

    /**
     * Создать и загрузить DOM-документ из ресурса с указанным именем.
     *
     * @param xmlFileName полное имя файла с XML.
     */
    public static Document loadDocumentFromResource(String xmlFileName, boolean shouldValidate) throws ParseException {

        // This uses the system class loader, not the thread context loader, so resources visible
        // only to a child loader are not found here.
        InputStream inputStream = ClassLoader.getSystemClassLoader().getResourceAsStream(xmlFileName);
        if (inputStream == null) {
            throw error(String.format("loadDocumentFromResource(xmlFileName=%s,shouldValidate=%s)", xmlFileName, shouldValidate));
        }

        try {
            return loadDocument(inputStream, shouldValidate);
        } finally {
            // A failure on close is swallowed so it cannot replace the document or the parse error
            // from the try block.
            try {
                inputStream.close();
            } catch (IOException ignore) {}
        }
    }

    /**
     * Создать и загрузить DOM-документ. DOM-документ создается из указанного файла.
     * Если файл не найден, тогда для поиска используется путь ресурсов.
     *
     * @param xmlFileName полное имя файла с XML.
     */
    public static Document loadDocument(String xmlFileName, boolean shouldValidate) throws ParseException {

        File xmlFile = new File(xmlFileName);
        // A file on disk takes precedence. The same name is tried as a classpath resource only
        // when no such file exists.
        return xmlFile.exists() ? loadDocumentFromFile(xmlFile, shouldValidate) : loadDocumentFromResource(xmlFileName, shouldValidate);
    }

    /**
     * Создать и загрузить DOM-документ из файла.
     *
     * @param xmlFile файл с XML.
     */
    public static Document loadDocumentFromFile(File xmlFile, boolean shouldValidate) throws ParseException {

        // try-with-resources closes the stream even when parsing throws. Only IOException from
        // opening or closing is wrapped here, and parse errors arrive as ParseException from
        // loadDocument.
        try (InputStream inputStream = new FileInputStream(xmlFile)) {
            return loadDocument(inputStream, shouldValidate);
        } catch (IOException e) {
            throw new ParseException(String.format("loadDocumentFromFile(xmlFile=%s,shouldValidate=%s)", xmlFile, shouldValidate), e);
        }
    }

    /**
     * Создать и загрузить DOM-документ из потока байтов.
     *
     * @param inputStream поток байтов.
     */
    public static Document loadDocument(InputStream inputStream, boolean shouldValidate) throws ParseException {

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setValidating(shouldValidate);
        dbf.setIgnoringComments(true);
        // The parser drops ignorable whitespace only when it can tell it apart, which needs
        // validation against a grammar. With shouldValidate=false, whitespace text nodes stay in
        // the tree.
        dbf.setIgnoringElementContentWhitespace(true);
        try {
            // внешние сущности не подгружаются
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // These features must be set before newDocumentBuilder() to take effect. An
            // unsupported feature fails with ParserConfigurationException, which is reported like
            // any parse failure.
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            return dbf.newDocumentBuilder().parse(inputStream);
        } catch (SAXException | IOException | ParserConfigurationException e) {
            throw error(String.format("loadDocument(inputStream=%s,shouldValidate=%s)", inputStream, shouldValidate), e);
        }
    }

    /**
     * Вернуть атрибут ноды с указанным именем. Если атрибут не найден, будет
     * сгенерировано исключение.
     *
     * @param node - нода, у которой ищем атрибут.
     * @param name - имя атрибута.
     * @return атрибут или выброс исключения, если атрибут не найден.
     */
    private static Node getNode(Node node, String name) throws ParseException {

        // Same lookup as getStrAttribute with no default, kept separate so numeric getters get a
        // Node rather than a string.
        NamedNodeMap attributes = node.getAttributes();
        Node param = attributes.getNamedItem(name);
        if (param == null) {
            throw error(String.format("getNode(node=%s,name=%s)", node, name));
        }

        return param;
    }

    private static ParseException error(String msg, Exception e) {

        return new ParseException(msg, e);
    }

    private static ParseException error(String msg) {

        return new ParseException(msg);
    }
}
