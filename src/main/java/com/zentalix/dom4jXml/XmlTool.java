package com.zentalix.dom4jXml;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XmlTool {

	@SuppressWarnings("unchecked")
	public static Map<String, String> xmlDecoder(String message) {
		Map<String, String> xmlDisassembly = new HashMap<String, String>();
		SAXReader reader = new SAXReader();
		// external DTDs and entities resolve to empty content
		reader.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		Element root = null;
		try {
			root = reader.read(new StringReader(message)).getRootElement();
			// A missing id, name, type or params element throws NullPointerException, which is not
			// caught here.
			xmlDisassembly.put("commandid", root.element("id").getText());
			xmlDisassembly.put("commandname", root.element("name").getText());
			xmlDisassembly.put("commandtype", root.element("type").getText());
			Element elementNode = root.element("params");
			Iterator<Element> iterator = elementNode.elementIterator("param");
			while (iterator.hasNext()) {
				Element param = iterator.next();
				xmlDisassembly.put(param.elementText("key"), param.elementText("value"));
			}
		} catch (DocumentException e1) {
			e1.printStackTrace();
		}
		return xmlDisassembly;
	}

	/**
	 * This removes the three command keys from the caller's map; returns null if any is absent,
	 * checked in order id, name, type.
	 */
	public static String xmlEncoder(Map<String, String> xmlAssembly) {

		Document document = DocumentHelper.createDocument();
		String encode = "gb2312";
		document.setXMLEncoding(encode);
		Element root = document.addElement("command");
		if (xmlAssembly.containsKey("commandid")) {
			String id = xmlAssembly.remove("commandid");
			root.addElement("id").addText(id);
			if (xmlAssembly.containsKey("commandname")) {
				String name = xmlAssembly.remove("commandname");
				root.addElement("name").addText(name);
				if (xmlAssembly.containsKey("commandtype")) {
					String type = xmlAssembly.remove("commandtype");
					root.addElement("type").addText(type);
				} else {
					System.out.println("commandtype not exist return");
					return null;
				}
			} else {
				System.out.println("commandname not exist return");
				return null;
			}
		} else {
			System.out.println("commandid not exist return");
			return null;
		}
		Element params = root.addElement("params");
		Element param = null;
		// Every remaining entry becomes a param in HashMap order, which is not stable.
		for (String key : xmlAssembly.keySet()) {
			param = params.addElement("param");
			param.addElement("key").addText(key);
			param.addElement("value").addText(xmlAssembly.get(key));
		}
		StringWriter out = new StringWriter();
		XMLWriter xmlWriter = new XMLWriter(out);
		try {
			xmlWriter.write(document);
			xmlWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toString();
	}

}
