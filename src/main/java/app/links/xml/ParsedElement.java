/*
 * Built by ConfigParser from a tag's attributes; its constructor stores none of them.
 */
package app.links.xml;

import java.util.HashMap;

public class ParsedElement {

    public ParsedElement(HashMap<String, String> attributes) {
    }
}
