package standin;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Stand-in server part: the platform's command XML in GB2312,
 * {@code <command><id/><name/><type/><params><param><key/><value/></param>...</params></command>}.
 */
final class Xml {

	static final Charset GB2312 = Charset.forName("GB2312");

	private Xml() {
	}

	/** The command's params plus "commandid", "commandname" and "commandtype". */
	static Map<String, String> parse(byte[] payload) throws DocumentException {
		Document doc = DocumentHelper.parseText(new String(payload, GB2312).trim());
		Element root = doc.getRootElement();
		Map<String, String> map = new LinkedHashMap<>();
		map.put("commandid", root.elementText("id"));
		map.put("commandname", root.elementText("name"));
		map.put("commandtype", root.elementText("type"));
		Element params = root.element("params");
		if (params != null) {
			for (Element param : params.elements("param")) {
				map.put(param.elementText("key"), param.elementText("value"));
			}
		}
		return map;
	}

	static byte[] build(String id, String name, String type, Map<String, String> params) {
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("command");
		root.addElement("id").addText(id == null ? "0" : id);
		root.addElement("name").addText(name);
		root.addElement("type").addText(type);
		Element list = root.addElement("params");
		for (Map.Entry<String, String> e : params.entrySet()) {
			Element param = list.addElement("param");
			param.addElement("key").addText(e.getKey());
			param.addElement("value").addText(e.getValue() == null ? "" : e.getValue());
		}
		return doc.asXML().replace("UTF-8", "GB2312").getBytes(GB2312);
	}
}
