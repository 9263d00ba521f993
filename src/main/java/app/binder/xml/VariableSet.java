/*
 * Binds a block of Var and Item elements so that each listed scene variable takes one item string,
 * chosen by its own index expression. parseVariableBlock reuses or registers each variable in the
 * host and collects the item strings, some of them evaluated as formulas. At the closing VarArray
 * tag it creates one "<name>.index" property per variable, with this object as listener. Index
 * changes arrive in onValueChanged, which copies the selected item into the variable, and formula
 * results arrive in onResult, which updates the stored item and re-applies every index.
 */
package app.binder.xml;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.formula.FormulaNode;
import app.formula.FormulaNode.ResultCallback;
import app.formula.PropertyValue;
import app.formula.PropertyValue.ValueListener;
import widget.AnimationHost;

public class VariableSet
  implements ValueListener, ResultCallback
{
  public AnimationHost host;
  public ArrayList<PropertyValue> propertyValueList;
  public ArrayList<String> index;
  /**
   * Item strings shared by every variable of the block, so two variables with indexes 0 and 2 read
   * the first and third Item.
   */
  public ArrayList<String> value;
  public String type;
  public ArrayList<SceneVariable> variables;
  public ArrayList<FormulaNode> formulaNodes;

  public VariableSet(AnimationHost host)
  {
    this.host = host;
    this.variables = new ArrayList();
    this.index = new ArrayList();
    this.value = new ArrayList();
    this.formulaNodes = new ArrayList();
    this.propertyValueList = new ArrayList();
  }

  public boolean parseVariableBlock(XmlPullParser parser)
  {
    // Read from the tag the parser is on when called, and stamped onto every variable of the
    // block, including ones already held by the host.
    this.type = parser.getAttributeValue(null, "type");

    try
    {
      while (true)
      {
        int eventType = parser.next();
        if (eventType == XmlPullParser.END_DOCUMENT)
        {
          break;
        }
        SceneVariable variable;

        switch (eventType)
        {
          case XmlPullParser.START_TAG:
          {
            if (parser.getName().equals("Var"))
            {
              String variableName = parser.getAttributeValue(null, "name");

              variable = this.host.variables.getVariable(variableName);

              if (variable == null)
              {
                variable = new SceneVariable(this.host, variableName);
                this.host.variables.addVariable(variable);
              }
              variable.type = this.type;

              this.variables.add(variable);
              // variables and index stay parallel: entry i of index is the index
              // expression for variable i.
              this.index.add(parser.getAttributeValue(null, "index"));

            }
            else if (parser.getName().equals("Item"))
            {
              String itemValue = parser.getAttributeValue(null, "value");
              // Values containing "@" become formulas. value and formulaNodes stay parallel,
              // with null marking a literal; a missing value attribute throws and the method
              // returns false.
              if (!itemValue.contains("@"))
              {
                this.value.add(itemValue);
                this.formulaNodes.add(null);

              }
              else
              {

                // The node gets this object as callback, so later results reach onResult; its
                // current value is stored now so an index has something to select before any
                // result arrives.
                FormulaNode formulaNode = new FormulaNode(this.host, itemValue, this);
                value.add(formulaNode.getValue());
                formulaNodes.add(formulaNode);
              }
            }
            break;
          }
          case XmlPullParser.END_TAG:
          {
            if (parser.getName().equals("VarArray"))
            {
              // Built only after the whole block is read, so value is complete before any index
              // property reports. Reaching END_DOCUMENT without this tag returns false.
              for (int i = 0; i < this.variables.size(); i++)
              {
                SceneVariable indexed = variables.get(i);
                this.propertyValueList
                        .add(
                                new PropertyValue(this.host, indexed.getName() + ".index",
                                        this.index.get(i), 0.0F, this, false));
              }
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
    catch (Throwable t)
    {
      t.printStackTrace();
    }
    return false;
  }

  @Override
  public void onResult(String result)
  {
    // Writes the result at the position of the first formula whose current value equals it: with
    // formulaNodes [null, F] and F now "7", value[1] becomes "7". Every index is then re-applied,
    // because the strings it selects may have changed.
    int i = 0;
    for (FormulaNode formulaNode : this.formulaNodes)
    {
      if ((formulaNode != null) && (formulaNode.getValue().equals(result)))
      {
        this.value.remove(i);
        this.value.add(i, result);
        break;
      }
      i++;
    }
    for (PropertyValue propertyValue : this.propertyValueList)
    {
      onValueChanged(propertyValue.name, propertyValue.getValue());
    }
  }

  @Override
  public void onValueChanged(String propertyName, float itemIndex)
  {
    // Names are built as "<variable>.index", so cutting at the last dot gives the variable name:
    // "speed.index" becomes "speed".
    String variableName = propertyName.substring(0, propertyName.lastIndexOf('.'));
    for (SceneVariable variable : this.variables)
    {
      // The float index is truncated, so 1.7 selects value[1]. A negative or too-large index
      // leaves the variable unchanged, and only the first variable with the name is updated.
      if ((variable.getName().equals(variableName)) && (itemIndex >= 0.0F) && (itemIndex < value.size()))
      {
        variable.setValue(value.get((int)itemIndex));
        return;
      }
    }
  }
}
