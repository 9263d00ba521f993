package app.binder.xml;

import org.xmlpull.v1.XmlPullParser;

import widget.AnimationHost;

/**
 * Collects Variable names by index and hands them to the host's manager on reaching the
 * closing tag named by paramString.
 */
public class VariableBinder
{
  public AnimationHost context;
  public String[] variableNames;

  public VariableBinder(AnimationHost paramAnimationHostContext)
  {
    this.context = paramAnimationHostContext;
    // Four slots: an index outside 0..3 or a non-numeric index throws, is caught, and
    // parseVariables returns false. Unset slots stay null.
    this.variableNames = new String[4];
  }

  public boolean parseVariables(XmlPullParser paramXmlPullParser, String paramString)
  {
    String str = paramXmlPullParser.getAttributeValue(null, "type");
    try
    {

      while (true)
      {
        int eventType = paramXmlPullParser.next();
        // 1 is END_DOCUMENT; reaching it before the closing tag returns false.
        if (eventType == 1)
        {
          break;
        }
        if (eventType == 2)
        {
          if (paramXmlPullParser.getName().equals("Variable"))
          {
            String temp = paramXmlPullParser.getAttributeValue(null, "index");
            String temp2 = paramXmlPullParser.getAttributeValue(null, "name");
            this.variableNames[Integer.parseInt(temp)] = temp2;
          }
        }
        else if ((eventType == 3) && (paramXmlPullParser.getName().equals(paramString)))
        {
          this.context.manager.dispatchEvent(str, variableNames);
          return true;
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return false;
  }
}
