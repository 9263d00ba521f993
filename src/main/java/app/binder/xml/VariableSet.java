package app.binder.xml;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.formula.FormulaNode;
import app.formula.FormulaNode.ResultCallback;
import app.formula.PropertyValue;
import app.formula.PropertyValue.Animatable;
import widget.AnimationHost;

/**
 * Binds variables to a list of item values; each variable's index property picks which item is
 * written into it.
 */
public class VariableSet
  implements Animatable, ResultCallback
{
  public AnimationHost context;
  public ArrayList<PropertyValue> propertyValueList;
  public ArrayList<String> index;
  public ArrayList<String> value;
  public String type;
  public ArrayList<OrderManager> variableOrderManagerList;
  public ArrayList<FormulaNode> mFormulaNodeList;

  public VariableSet(AnimationHost paramContext)
  {
    this.context = paramContext;
    this.variableOrderManagerList = new ArrayList();
    this.index = new ArrayList();
    this.value = new ArrayList();
    this.mFormulaNodeList = new ArrayList();
    this.propertyValueList = new ArrayList();
  }

  public boolean parseVariableBlock(XmlPullParser paramXmlPullParser)
  {
    this.type = paramXmlPullParser.getAttributeValue(null, "type");

    try
    {
      while (true)
      {
        int eventType = paramXmlPullParser.next();
        if (eventType == 1)
        {
          break;
        }
        OrderManager orderManager;

        switch (eventType)
        {
          case XmlPullParser.START_TAG:
          {
            if (paramXmlPullParser.getName().equals("Var"))
            {
              String orderManagerName = paramXmlPullParser.getAttributeValue(null, "name");

              orderManager = this.context.autoStart.getVariable(orderManagerName);

              if (orderManager == null)
              {
                orderManager = new OrderManager(this.context, orderManagerName);
                this.context.autoStart.addVariable(orderManager);
              }
              // A variable already registered under this name is reused and its type overwritten
              // by this block's type.
              orderManager.type = this.type;

              this.variableOrderManagerList.add(orderManager);
              // variableOrderManagerList and index stay parallel: entry i of index is the index
              // expression for variable i.
              this.index.add(paramXmlPullParser.getAttributeValue(null, "index"));

            }
            else if (paramXmlPullParser.getName().equals("Item"))
            {
              String value2 = paramXmlPullParser.getAttributeValue(null, "value");
              // Values containing "@" become formulas. value and mFormulaNodeList stay parallel,
              // with null marking a literal; a missing value attribute throws and the method
              // returns false.
              if (!value2.contains("@"))
              {
                this.value.add(value2);
                this.mFormulaNodeList.add(null);

              }
              else
              {

                FormulaNode formulaNode = new FormulaNode(this.context, value2, this);
                value.add(formulaNode.getValue());
                mFormulaNodeList.add(formulaNode);
              }
            }
            break;
          }
          case XmlPullParser.END_TAG:
          {
            if (paramXmlPullParser.getName().equals("VarArray"))
            {
              for (int i = 0; i < this.variableOrderManagerList.size(); i++)
              {
                OrderManager variableOrderManager = variableOrderManagerList.get(i);
                // Each property is named "<variable>.index"; onValueChanged strips that suffix to
                // find the variable, so "score.index" selects "score".
                this.propertyValueList
                        .add(
                                new PropertyValue(this.context, variableOrderManager.getName() + ".index",
                                        this.index.get(i), 0.0F, this, false));
              }
              // True only when the closing VarArray tag is reached; hitting END_DOCUMENT first
              // returns false.
              return true;
            }
            break;
          }
        }
      }
    }
    catch (XmlPullParserException xp)
    {
      xp.printStackTrace();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
    return false;
  }

  @Override
  public void onResult(String paramString)
  {
    int i = 0;
    for (FormulaNode formulaNode : this.mFormulaNodeList)
    {
      // Replaces the slot of the first formula whose value equals the result, keeping positions
      // aligned, then re-applies every variable's current index.
      if ((formulaNode != null) && (formulaNode.getValue().equals(paramString)))
      {
        this.value.remove(i);
        this.value.add(i, paramString);
        break;
      }
      i++;
    }
    for (PropertyValue localPropertyValue : this.propertyValueList)
    {
      onValueChanged(localPropertyValue.name, localPropertyValue.getValue());
    }
  }

  @Override
  public void onValueChanged(String paramString, float paramFloat)
  {
    // The name must contain a '.', otherwise lastIndexOf gives -1 and substring throws.
    String str = paramString.substring(0, paramString.lastIndexOf('.'));
    for (OrderManager localOrderManager : this.variableOrderManagerList)
    {
      // The index is truncated, so 2.7 selects item 2; negative or out-of-range indices are
      // ignored, and only the first matching variable is updated.
      if ((localOrderManager.getName().equals(str)) && (paramFloat >= 0.0F) && (paramFloat < value.size()))
      {
        localOrderManager.getLoadLimit(value.get((int)paramFloat));
        return;
      }
    }
  }
}
