/*
 * Parses an XML configuration string with a pull parser into a list of hosts, a list of sources
 * and an optional map of update values, all held in public fields. parse walks the start and end
 * tags once, comparing each tag name against names produced by StringDecoder and StringDecrypt. An
 * update-section start tag sets a flag, so the text of each following unmatched start tag is
 * stored as a key-value pair until the matching end tag clears it. The last input string is
 * remembered, so calling parse again with an equal string leaves every field untouched.
 */
package app.links.xml;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public class ConfigParser {
	
/**
 * Filled from the text of host tags split by a separator, and cleared before each new parse, so it
 * holds only entries from the latest config.
 */
public final ArrayList<String> hosts = new ArrayList<>();
    
    /**
     * Gets one attribute value per source tag that carries it; a source tag lacking that attribute
     * adds nothing.
     */
    public final ArrayList<String> sources = new ArrayList<>();

    /**
     * Null until an update-section start tag is seen, and reset to null before each new parse, so
     * null afterwards means the latest config had no such section.
     */
    public HashMap<String, String> updateValues;
    public String lastConfig;

    public void parse(String xmlConfig) {
        // Two calls with identical XML parse only once; the second returns with hosts, sources and
        // updateValues as the first left them.
        if (lastConfig != null && lastConfig.equals(xmlConfig)) {
            return;
        }

        updateValues = null;
        hosts.clear();
        sources.clear();

        XmlPullParser parser = Xml.newPullParser();
        ByteArrayInputStream stream = new ByteArrayInputStream(xmlConfig.getBytes());
        // True only between the update section's start tag and the end tag that clears it.
        boolean updateAllowed = false;

        try {
            parser.setInput(stream, StringDecoder.decode(new byte[]{}, 54));
            int eventType = parser.getEventType();

            ArrayList<ParsedElement> currentList = null;
            ParsedElement parsedElement = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name;

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        name = parser.getName();

                        if (StringDecrypt.decrypt(new byte[]{}, 79).equals(name)) {
                            currentList = new ArrayList<>();
                        } else if (StringDecrypt.decrypt(new byte[]{}, 137).equals(name)) {
                            currentList = new ArrayList<>();
                        } else if (StringDecoder.decode(new byte[]{}, 33).equals(name)) {
                            currentList = new ArrayList<>();
                        } else if (StringDecoder.decode(new byte[]{}, 126).equals(name)) {
                            currentList = new ArrayList<>();
                        } else if (StringDecoder.decode(new byte[]{}, 75).equals(name)) {
                            currentList = new ArrayList<>();
                        } else if (StringDecrypt.decrypt(new byte[]{}, 100).equals(name)) {
                            HashMap<String, String> map = new HashMap<>();
                            for (int i = 0, size = parser.getAttributeCount(); i < size; i++) {
                                map.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                            }
                            parsedElement = new ParsedElement(map);
                        } else if (StringDecrypt.decrypt(new byte[]{}, 68).equals(name)) {
                            updateValues = new HashMap<>();
                            updateAllowed = true;
                        } else if (updateAllowed) {
                            // nextText moves the parser to this element's end tag, so the next()
                            // call below continues after the element.
                            String text = parser.nextText();
                            updateValues.put(name, text);
                        } else if (StringDecoder.decode(new byte[]{}, 13).equals(name)) {
                            String text = parser.nextText();
                            // Empty text adds nothing; otherwise every piece of the split is
                            // appended in order, duplicates included, e.g. three names joined by
                            // the separator add three entries.
                            if (text.length() > 0) {
                                String[] hostnames = text.split(StringDecoder.decode(new byte[]{}, 123));
                                if (hostnames.length > 0) {
                                    Collections.addAll(hosts, hostnames);
                                }
                            }
                        } else if (StringDecoder.decode(new byte[]{}, 109).equals(name)) {
                            String source = parser.getAttributeValue(null, StringDecrypt.decrypt(new byte[]{}, 245));
                            if (source != null) {
                                sources.add(source);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();

                        if (StringDecoder.decode(new byte[]{}, 87).equals(name)) {
                            if (currentList != null) {
                                currentList.add(parsedElement);
                            }
                        } else if (StringDecrypt.decrypt(new byte[]{}, 109).equals(name)) {
                            updateAllowed = false;
                        }
                        break;
                }

                eventType = parser.next();
            }

        } catch (XmlPullParserException | IOException e) {
            // A malformed document ends the loop early and keeps whatever hosts, sources and
            // update values were collected before the error.
            e.printStackTrace();
        }

        // Set even after a parse error, so passing the same broken string again returns at once
        // without reparsing.
        this.lastConfig = xmlConfig;
    }
}
