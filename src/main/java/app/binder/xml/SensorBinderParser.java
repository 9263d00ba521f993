package app.binder.xml;

import org.xmlpull.v1.XmlPullParser;

import widget.AnimationHost;

/**
 * Collects Variable names by index and hands them to the host's manager on reaching the
 * closing tag named by endTag.
 */
public class SensorBinderParser
{
  public AnimationHost host;
  public String[] variableNames;

  public SensorBinderParser(AnimationHost host)
  {
    this.host = host;
    // Four slots: an index outside 0..3 or a non-numeric index throws, is caught, and
    // parseVariables returns false. Unset slots stay null.
    this.variableNames = new String[4];
  }

  public boolean parseVariables(XmlPullParser parser, String endTag)
  {
    // Read before the loop, so the parser must still be on the opening tag.
    String type = parser.getAttributeValue(null, "type");
    try
    {

      while (true)
      {
        int eventType = parser.next();
        // Reaching END_DOCUMENT before the closing tag returns false.
        if (eventType == XmlPullParser.END_DOCUMENT)
        {
          break;
        }
        if (eventType == XmlPullParser.START_TAG)
        {
          if (parser.getName().equals("Variable"))
          {
            String index = parser.getAttributeValue(null, "index");
            String name = parser.getAttributeValue(null, "name");
            // A missing index makes parseInt throw. A repeated index keeps the last name.
            this.variableNames[Integer.parseInt(index)] = name;
          }
        }
        else if ((eventType == XmlPullParser.END_TAG) && (parser.getName().equals(endTag)))
        {
          // The manager gets this instance, not a copy.
          this.host.manager.dispatchEvent(type, variableNames);
          return true;
        }
      }
    }
    catch (Exception e)
    {
      // Names set before the failure stay in variableNames.
      e.printStackTrace();
    }
    return false;
  }
}
