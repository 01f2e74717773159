package com.liferay.patching.tool.library;

import com.liferay.patching.tool.product.InstalledState;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the cached patching-tool-info.xml (cache/ under the working folder): the fixes that make up
 * each service pack level of a product version, as
 * &lt;product version="..."&gt;&lt;level id="2"&gt;LPS-1,LPS-2&lt;/level&gt;&lt;/product&gt;, and texts such as
 * &lt;downgrade-warning&gt;.
 */
public class LibraryFinder {

	public Document document;

	/**
	 * The cached document; without a cache, an empty one: no levels and no downgrade warnings.
	 */
	public Document loadDocument() throws Exception {
		File file = new File(System.getProperty("user.dir") + "/cache/patching-tool-info.xml");
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

		return file.isFile() ? builder.parse(file) : builder.newDocument();
	}

	/**
	 * The document, loaded on first use.
	 */
	private Document getDocument() {
		try {
			if (document == null) {
				document = loadDocument();
			}
		}
		catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		}

		return document;
	}

	public String getTagText(String tagName) {
		NodeList nodes = getDocument().getElementsByTagName(tagName);

		return (nodes.getLength() == 0) ? null : nodes.item(0).getTextContent().trim();
	}

	/**
	 * The levels of the installed product version, highest first, each with its fixes.
	 */
	public Map<Integer, List<String>> getFixesByLevel(InstalledState state) {
		Map<Integer, List<String>> levels = new TreeMap<>(Collections.reverseOrder());

		NodeList products = getDocument().getElementsByTagName("product");

		for (int i = 0; i < products.getLength(); i++) {
			Element product = (Element)products.item(i);

			if (!product.getAttribute("version").equals(state.version)) {
				continue;
			}

			NodeList levelNodes = product.getElementsByTagName("level");

			for (int j = 0; j < levelNodes.getLength(); j++) {
				Element level = (Element)levelNodes.item(j);

				levels.put(
					Integer.valueOf(level.getAttribute("id")), Arrays.asList(level.getTextContent().trim().split(",")));
			}
		}

		return levels;
	}

}
