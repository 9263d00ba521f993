/*
 * Walks an XML pull parser forward and hands each ContentProviderBinder or SensorBinder element to
 * its own parser, built with the shared animation host, until the caller's closing tag ends the
 * section.
 */
package app.binder.xml;

import widget.AnimationHost;

import org.xmlpull.v1.XmlPullParser;

public class BinderXmlParser {

 public AnimationHost host = null;

 public BinderXmlParser(AnimationHost host){
  this.host = host;
 }

 /**
  * Returns true at an end tag named endTag. Returns false at the end of the document or on any
  * exception, which is printed and swallowed. All other tags are passed over.
  */
 public boolean parseUntilEndTag(XmlPullParser parser ,String endTag){
   int eventType = -1;
   try {
    while (true){
           eventType = parser.next();
           if(eventType == XmlPullParser.END_DOCUMENT){
            return false;
           }else if(eventType == XmlPullParser.START_TAG){
            if(parser.getName().equals("ContentProviderBinder")){
             new ContentProviderBinderParser(host).parse(parser, "ContentProviderBinder");
            }else if(parser.getName().equals("SensorBinder")){
             new SensorBinderParser(host).parseVariables(parser, "SensorBinder");
            }
           }else if(eventType == XmlPullParser.END_TAG){
            // Matching is by name only, so an inner element whose name equals endTag also ends the
            // loop.
            if(parser.getName().equals(endTag)){
             return true;
            }
           }
    }
   } catch (Exception e) {
          e.printStackTrace();
   }
   return false;
 }
}
