/*
 * A rectangular touch target inside a scene group, built from XML. parseWidget reads the position,
 * size and visibility expressions, then the child Trigger, Normal and Pressed elements, and on the
 * closing tag registers the button with its group. Touch callbacks fire the triggers whose type
 * matches the gesture ("down", "up", "click" or "double") and swap which of the pressed and normal
 * state groups is showing. Expression changes arrive through onValueChanged, which either sets
 * hidden from the visibility value or recomputes the hit rectangle.
 */
package app.timeline.action;

import android.graphics.RectF;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import app.formula.PropertyValue;
import app.formula.PropertyValue.ValueListener;
import app.timeline.xml.StateGroup;
import app.vector.view.element.SceneGroup;
import widget.AnimationHost;
import listener.TouchWidget;
import listener.PropertySink;


public class SceneButton implements ValueListener, TouchWidget, PropertySink {
    public AnimationHost host;
    public SceneGroup group;
    public PropertyValue heightExpr;
    public String name;
    public PropertyValue widthExpr;
    public StateGroup normalState;
    public PropertyValue yExpr;
    public PropertyValue visibilityExpr;
    public boolean hidden;
    /**
     * Hit-test rectangle used by contains; after updateBounds it is in absolute coordinates,
     * offset by the group's position.
     */
    public RectF bounds;
    public ArrayList<Trigger> triggers;
    public PropertyValue xExpr;
    public StateGroup pressedState;

    public SceneButton(AnimationHost host) {
        this.host = host;
        bounds = new RectF();
        triggers = new ArrayList<>();
    }

    public void setGroup(SceneGroup group) {
        this.group = group;
    }

    /**
     * The group must be set before this is called, because child groups take it as their parent
     * group and the widget registers itself with it. Returns true only when the closing tagName is
     * reached, and false at end of document or on any error.
     */
    public boolean parseWidget(XmlPullParser xmlParser, String tagName) {
        try {
            name = xmlParser.getAttributeValue(null, "name");
            // The button passes itself in as the ValueListener, so expression updates reach
            // onValueChanged.
            xExpr = new PropertyValue(host, null, xmlParser.getAttributeValue(null, "x"), 0.0f, this, true);
            yExpr = new PropertyValue(host, null, xmlParser.getAttributeValue(null, "y"), 0.0f, this, true);
            widthExpr = new PropertyValue(host, null, xmlParser.getAttributeValue(null, "w"), 0.0f, this, true);
            heightExpr = new PropertyValue(host, null, xmlParser.getAttributeValue(null, "h"), 0.0f, this, true);
            // This is the only expression given a name, and onValueChanged compares incoming
            // property names against it.
            visibilityExpr = new PropertyValue(host, "visibility", xmlParser.getAttributeValue(null, "visibility"), 1.0f, this, false);
            // These first bounds are not offset by the group position. updateBounds adds that
            // offset.
            bounds.set(xExpr.getValue(), yExpr.getValue(), xExpr.getValue() + widthExpr.getValue(), yExpr.getValue() + heightExpr.getValue());

            int eventType;
            // Nested Trigger, Normal and Pressed elements are consumed by parseChild, and end tags
            // with other names are skipped, so only this widget's own closing tag ends the loop.
            while ((eventType = xmlParser.next()) != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    parseChild(xmlParser);
                } else if (eventType == XmlPullParser.END_TAG && xmlParser.getName().equals(tagName)) {
                    // On the closing tag the normal state is started and the pressed state is
                    // hidden, so the button begins unpressed.
                    if (normalState != null) {
                        normalState.start();
                    }
                    if (pressedState != null) {
                        pressedState.hide(true);
                    }
                    if (group != null) {
                        group.addButton(this);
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
        // "down" triggers fire before the pressed state is shown.
        for (Trigger trigger : triggers) {
            if (trigger.type != null && trigger.type.equals("down")) {
                trigger.fire();
            }
        }
        if (pressedState != null) {
            pressedState.start();
        }
        if (normalState != null) {
            normalState.hide(true);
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
            pressedState.hide(true);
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
        // The widget also counts as hidden whenever the group's effective visibility is anything
        // other than exactly 1.0.
        return hidden || (group != null && group.getEffectiveVisibility() != 1.0f);
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Like onUp, this fires its own trigger type and then restores the normal state.
     */
    @Override
    public void onClick() {
        for (Trigger trigger : triggers) {
            if (trigger.type != null && trigger.type.equals("click")) {
                trigger.fire();
            }
        }
        if (pressedState != null) {
            pressedState.hide(true);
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
        // Only positive values show the button. For example, 0.5 makes it visible, while 0, -1 or
        // NaN hide it, because !(NaN > 0) is true.
        hidden = !(value > 0.0f);
    }

    public final void parseChild(XmlPullParser parser) {
        if ("Trigger".equals(parser.getName())) {
            Trigger trigger = new Trigger(host);
            // A Trigger that fails to parse is dropped and not added to the list.
            if (trigger.parse(parser, "Trigger")) {
                triggers.add(trigger);
            }
        } else if (parser.getName().equals("Normal")) {
            normalState = new StateGroup(host);
            // The state takes the current group as its parent, which is why the group has to be
            // set before parsing.
            normalState.setParentGroup(group);
            // A state that fails to parse is cleared to null, and the null checks elsewhere then
            // skip it. A second Normal or Pressed element replaces the first.
            if (!normalState.parseUntilTag(parser, "Normal")) {
                normalState = null;
            }
        } else if (parser.getName().equals("Pressed")) {
            pressedState = new StateGroup(host);
            pressedState.setParentGroup(group);
            if (!pressedState.parseUntilTag(parser, "Pressed")) {
                pressedState = null;
            }
        }
    }

    public void updateBounds() {
        // Does nothing until parseWidget has created all four geometry expressions.
        if (xExpr == null || yExpr == null || widthExpr == null || heightExpr == null) {
            return;
        }
        bounds.set(xExpr.getValue(), yExpr.getValue(), xExpr.getValue() + widthExpr.getValue(), yExpr.getValue() + heightExpr.getValue());
        if (group != null) {
            // For example, x=10 and w=50 on a group at absolute x=100 give left 110 and right
            // 160.
            bounds.offset(group.getAbsoluteX(), group.getAbsoluteY());
        }
    }

    public String valueOr(PropertyValue propertyValue, String defaultText) {
        // Returns the expression's name when it exists, otherwise the given default text.
        return propertyValue != null ? propertyValue.name : defaultText;
    }
}
