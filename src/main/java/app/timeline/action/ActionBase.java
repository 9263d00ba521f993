/*
 * Parses one timeline action from XML attributes and later applies it to an element that the host
 * looks up by name. parseAttributes must succeed before execute, because it creates the condition
 * and delay values that execute reads. execute then runs applyRunnable at once or posts it to a
 * Handler after the delay. parseSceneAttributes reads optional scene metadata separately.
 */
package app.timeline.action;

import android.os.Handler;
import app.formula.FormulaNode;
import app.formula.PropertyValue;
import app.vector.view.BaseDrawView;
import listener.PropertySink;
import org.xmlpull.v1.XmlPullParser;
import widget.AnimationHost;

/**
 * Sets one property on a target named in the host's namedItems map. The target attribute has the form
 * "name.property".
 */
public class ActionBase {
    /**
     * Looks the target up again on each run, so it acts on whatever element holds the name at that
     * moment, and an unknown name does nothing. Any other property is parsed as a float and set on
     * a BaseDrawView: target "logo.alpha" with value "0.5" calls setProperty("alpha", 0.5f). A
     * non-numeric value or a target of another type throws, and the exception is caught and
     * printed.
     */
    public Runnable applyRunnable = new Runnable() {
        @Override
        public void run() {
            PropertySink target = ActionBase.this.host.namedItems.get(ActionBase.this.targetName);
            if (target == null) {
                return;
            }
            if (ActionBase.this.property.equals("visibility")) {
                target.applyVisibility(ActionBase.this.value);
            } else if (ActionBase.this.property.equals("animation")) {
                target.onEvent(ActionBase.this.value);
            } else if (ActionBase.this.property.equals("clickable")) {
                target.applyClickableState(ActionBase.this.value);
            } else {
                try {
                    float floatValue = Float.parseFloat(ActionBase.this.value);
                    ((BaseDrawView) target).setProperty(ActionBase.this.property, floatValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    public AnimationHost host;
    public PropertyValue conditionParam;
    public PropertyValue delayParam;
    public int delay;
    public String targetName;
    public String property;
    public String value;
    public FormulaNode extendTarget;
    public String report;
    public String scene;
    public int sceneType = -1;

    public ActionBase(AnimationHost host) {
        this.host = host;
    }

    public void execute() {
        this.conditionParam.evaluate(null, null);
        if (this.conditionParam.getValue() != 0.0f) {
            // Waits only when the delay value reads exactly 1 and a nonzero delay in milliseconds
            // was parsed. The no-argument Handler posts to the calling thread's Looper.
            if (this.delayParam.getValue() == 1.0f && this.delay != 0) {
                new Handler().postDelayed(this.applyRunnable, this.delay);
            } else {
                this.applyRunnable.run();
            }
        }
    }

    /**
     * If scenetype cannot be parsed, reading stops there, leaving sceneType at -1 and the later
     * attributes unread.
     */
    public void parseSceneAttributes(XmlPullParser parser) {
        try {
            String sceneTypeStr = parser.getAttributeValue(null, "scenetype");
            if (sceneTypeStr != null) {
                this.sceneType = Integer.parseInt(sceneTypeStr);
            }
            String extendStr = parser.getAttributeValue(null, "extend");
            if (extendStr != null) {
                this.extendTarget = new FormulaNode(this.host, extendStr, null);
            }
            this.report = parser.getAttributeValue(null, "report");
            this.scene = parser.getAttributeValue(null, "scene");
        } catch (Throwable t) {
            // these attributes are optional; malformed values are ignored
        }
    }

    public boolean parseAttributes(XmlPullParser parser, String type) {
        try {
            String target = parser.getAttributeValue(null, "target");
            // A target without a dot gives -1 here, so substring throws and the method returns
            // false; a missing target fails the same way.
            int separator = target.indexOf('.');
            this.targetName = target.substring(0, separator);
            this.property = target.substring(separator + 1);
            this.value = parser.getAttributeValue(null, "value");
            this.conditionParam = new PropertyValue(this.host, null, parser.getAttributeValue(null, "condition"), 1.0f, null, false);
            String delayString = parser.getAttributeValue(null, "delay");
            if (delayString != null) {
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
