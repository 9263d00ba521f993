package app.links.xml;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Flat key-value config read from the child elements of an XML document's root.
 */
public class XmlConfig {
    public final HashMap<String, String> values = new HashMap<>();

    /**
     * Creates a single xml config object through parsing of the config String.
     *
     * @param configString the input to parse
     * @return the xml config that holds the values from the parsed config
     */
    public static XmlConfig create(String configString) {
        if (TextUtils.isEmpty(configString)) {
            return null;
        }
        XmlConfig config = new XmlConfig();
        boolean success = config.parseXml(configString);

        return success ? config : null;
    }

    /**
     * Gets a value from the parsed xml config
     *
     * @param key the key to pull
     * @param defaultValue default value to return in case of no key found
     * @return a String value that is pulled from the config, or a default value
     */
    public String get(String key, String defaultValue) {
        return values.containsKey(key) ? values.get(key) : defaultValue;
    }

    /**
     * Parses the given xml configString and loads all the values from key-value pairs.
     *
     * @param configString the xml to parse
     * @return true if the xml was parsed, false on a parse error
     */
    public final boolean parseXml(String configString) {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        try {
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // the parser does not support these features
        }
        try {
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document document = documentBuilder.parse(new ByteArrayInputStream(configString.getBytes()));

            Element rootElement = document.getDocumentElement();
            if (rootElement != null) {
                NodeList nodeList = rootElement.getChildNodes();
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Node node = nodeList.item(i);
                    if (node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                        continue;
                    }

                    Element element = (Element) node;
                    if (element.getFirstChild() != null) {
                        values.put(element.getNodeName(), element.getFirstChild().getNodeValue());
                    }
                }
            }

            return true;
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
        }

        return false;
    }
}
