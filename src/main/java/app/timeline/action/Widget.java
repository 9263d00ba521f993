package app.timeline.action;

import android.graphics.RectF;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import app.formula.PropertyValue;
import app.formula.PropertyValue.Animatable;
import app.timeline.xml.GroupParser;
import app.vector.view.element.SceneGroup;
import widget.AnimationHost;
import listener.TouchWidget;
import listener.PropertySink;


/**
 * A touchable area whose bounds come from x, y, w and h expressions. It fires its triggers and
 * switches between the Normal and Pressed groups on touch events.
 */
public class Widget implements Animatable, TouchWidget, PropertySink {
    public AnimationHost parent;
    public SceneGroup screen;
    public PropertyValue heightExpr;
    public String name;
    public PropertyValue widthExpr;
    public GroupParser normalState;
    public PropertyValue yExpr;
    public PropertyValue visibilityExpr;
    public boolean hidden;
    public RectF bounds;
    public ArrayList<Trigger> triggers;
    public PropertyValue xExpr;
    public GroupParser pressedState;

    public Widget(AnimationHost parent) {
        this.parent = parent;
        bounds = new RectF();
        triggers = new ArrayList<>();
    }

    public void setScreen(SceneGroup sceneGroup) {
        this.screen = sceneGroup;
    }

    /**
     * The screen must be set before this is called, because child groups take it as their parent
     * group and the widget registers itself with it. Returns true only when the closing tagName is
     * reached, and false at end of document or on any error.
     */
    public boolean parseWidget(XmlPullParser xmlParser, String tagName) {
        try {
            name = xmlParser.getAttributeValue(null, "name");
            xExpr = new PropertyValue(parent, null, xmlParser.getAttributeValue(null, "x"), 0.0f, this, true);
            yExpr = new PropertyValue(parent, null, xmlParser.getAttributeValue(null, "y"), 0.0f, this, true);
            widthExpr = new PropertyValue(parent, null, xmlParser.getAttributeValue(null, "w"), 0.0f, this, true);
            heightExpr = new PropertyValue(parent, null, xmlParser.getAttributeValue(null, "h"), 0.0f, this, true);
            visibilityExpr = new PropertyValue(parent, "visibility", xmlParser.getAttributeValue(null, "visibility"), 1.0f, this, false);
            // These first bounds are not offset by the screen position. updateBounds adds that
            // offset.
            bounds.set(xExpr.getValue(), yExpr.getValue(), xExpr.getValue() + widthExpr.getValue(), yExpr.getValue() + heightExpr.getValue());

            int eventType;
            // The numbers 1, 2 and 3 are XmlPullParser END_DOCUMENT, START_TAG and END_TAG.
            while ((eventType = xmlParser.next()) != 1) {
                if (eventType == 2) {
                    parseChild(xmlParser);
                } else if (eventType == 3 && xmlParser.getName().equals(tagName)) {
                    if (normalState != null) {
                        normalState.start();
                    }
                    if (pressedState != null) {
                        pressedState.setVisible(true);
                    }
                    if (screen != null) {
                        screen.addButton(this);
                    }
                    return true;
                }
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean contains(float x, float y) {
        return bounds.contains(x, y);
    }

    @Override
    public void onPress(float x, float y) {
        // Triggers fire before the state groups change.
        for (Trigger trigger : triggers) {
            if (trigger.type != null && trigger.type.equals("down")) {
                trigger.fire();
            }
        }
        if (pressedState != null) {
            pressedState.start();
        }
        if (normalState != null) {
            normalState.setVisible(true);
        }
    }

    @Override
    public void onHover(float x, float y) {
    }

    @Override
    public void onUp(float x, float y) {
        for (Trigger trigger : triggers) {
            if (trigger.type != null && trigger.type.equals("up")) {
                trigger.fire();
            }
        }
        if (pressedState != null) {
            pressedState.setVisible(true);
        }
        if (normalState != null) {
            normalState.start();
        }
    }

    @Override
    public void onDoubleClick() {
        for (Trigger trigger : triggers) {
            if (trigger.type != null && trigger.type.equals("double")) {
                trigger.fire();
            }
        }
    }

    @Override
    public void applyVisibility(String hidden) {
        applyHidden(hidden);
    }

    // "true" shows the widget, "false" hides it
    public void applyHidden(String hidden) {
        if (hidden.equals("true")) {
            this.hidden = false;
        } else if (hidden.equals("false")) {
            this.hidden = true;
        } else if (hidden.equals("toggle")) {
            this.hidden = !this.hidden;
        }
    }

    @Override
    public boolean isHidden() {
        // The widget also counts as hidden whenever the screen's effective visibility is anything
        // other than exactly 1.0.
        return hidden || (screen != null && screen.getEffectiveVisibility() != 1.0f);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onClick() {
        for (Trigger trigger : triggers) {
            if (trigger.type != null && trigger.type.equals("click")) {
                trigger.fire();
            }
        }
        if (pressedState != null) {
            pressedState.setVisible(true);
        }
        if (normalState != null) {
            normalState.start();
        }
    }

    @Override
    public void onMove(float x, float y) {
    }

    @Override
    public void onEvent(String event) {
    }

    @Override
    public void onValueChanged(String propertyName, float value) {
        // The name is compared with the visibility property's name, or with "visibility" when
        // there is none. Any other property only recomputes the bounds.
        if (propertyName == null || !propertyName.equals(valueOr(visibilityExpr, "visibility"))) {
            updateBounds();
            return;
        }
        // Any value above zero shows the widget. Zero or a negative value hides it.
        hidden = !(value > 0.0f);
    }

    public final void parseChild(XmlPullParser parser) {
        if ("Trigger".equals(parser.getName())) {
            Trigger trigger = new Trigger(parent);
            if (trigger.parse(parser, "Trigger")) {
                triggers.add(trigger);
            }
        } else if (parser.getName().equals("Normal")) {
            normalState = new GroupParser(parent);
            normalState.setParentGroup(screen);
            // A group that fails to parse is dropped, so the state stays null.
            if (!normalState.parseUntilTag(parser, "Normal")) {
                normalState = null;
            }
        } else if (parser.getName().equals("Pressed")) {
            pressedState = new GroupParser(parent);
            pressedState.setParentGroup(screen);
            if (!pressedState.parseUntilTag(parser, "Pressed")) {
                pressedState = null;
            }
        }
    }

    public void updateBounds() {
        if (xExpr == null || yExpr == null || widthExpr == null || heightExpr == null) {
            return;
        }
        bounds.set(xExpr.getValue(), yExpr.getValue(), xExpr.getValue() + widthExpr.getValue(), yExpr.getValue() + heightExpr.getValue());
        if (screen != null) {
            // For example, x=10 and w=50 on a screen at absolute x=100 give left 110 and right
            // 160.
            bounds.offset(screen.getAbsoluteX(), screen.getAbsoluteY());
        }
    }

    public String valueOr(PropertyValue propertyValue, String defaultText) {
        return propertyValue != null ? propertyValue.name : defaultText;
    }
}
