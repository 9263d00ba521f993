/*
 * Evaluates a formula and stores its result as a text variable on the host under the action's
 * name. It keeps the base class's condition and delay handling but runs delayedRunnable instead of
 * applyRunnable, and it reads no target.
 */
package app.timeline.action;

import android.os.Handler;
import app.formula.PropertyValue;
import org.xmlpull.v1.XmlPullParser;
import widget.AnimationHost;

public class ExpressionAction
        extends ActionBase {
    public PropertyValue expressionParam;
    public String expressionText;
    public String actionName;
    public Runnable delayedRunnable = new Runnable() {

        @Override
        public void run() {
            ExpressionAction.this.expressionParam.evaluate(null, null);
            // The float is turned into text by concatenation, so a result of 3 is stored as "3.0".
            String result = "" + ExpressionAction.this.expressionParam.getValue();
            ExpressionAction.this.host.variables.setValue(ExpressionAction.this.actionName, result);
        }
    };

    public ExpressionAction(AnimationHost host) {
        super(host);
    }

    @Override
    public void execute() {
        this.conditionParam.evaluate(null, null);
        if (this.conditionParam.getValue() != 0.0f) {
            // The same gate as the base class: run only when the condition is nonzero, and wait
            // only if the delay value is exactly 1 and delay is nonzero.
            if (this.delayParam.getValue() == 1.0f && this.delay != 0) {
                new Handler().postDelayed(this.delayedRunnable, this.delay);
            } else {
                this.delayedRunnable.run();
            }
        }
    }

    @Override
    public boolean parseAttributes(XmlPullParser parser, String type) {
        try {
            this.actionName = parser.getAttributeValue(null, "name");
            this.expressionText = parser.getAttributeValue(null, "expression");
            this.expressionParam = new PropertyValue(this.host, null, this.expressionText, 0.0f, null, false);
            this.conditionParam = new PropertyValue(this.host, null, parser.getAttributeValue(null, "condition"), 1.0f, null, false);
            String delayString = parser.getAttributeValue(null, "delay");
            if (delayString != null) {
                // A non-numeric delay throws here, which makes the method return false.
                this.delay = Integer.parseInt(delayString);
            }
            this.delayParam = new PropertyValue(this.host, null, parser.getAttributeValue(null, "delayCondition"), 1.0f, null, false);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
