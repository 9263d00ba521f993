/*
 * Implements a drag-to-unlock control parsed from XML, made of a hit rectangle, Normal and Pressed
 * state groups, a MotionPath and triggers. On a press, the item records the touch point, shows the
 * Pressed group and moves it along the path as the finger drags. On release it fires triggers by
 * type. Unless the handle sits at the path's end, it then animates the handle back to the start
 * before restoring Normal. downX, downY, dragX and dragY carry the gesture between onPress, onMove
 * and onUp.
 */
package app.timeline.xml;

import android.graphics.RectF;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import app.timeline.action.Trigger;
import app.formula.PropertyValue;
import listener.PropertySink;
import listener.TouchWidget;
import widget.AnimationHost;
import widget.FlingAnimator;

/**
 * A slider (unlocker): pressed inside x/y/w/h, its Pressed state follows the finger along the Path;
 * released at the path's end it fires its "reached" triggers, anywhere else it springs back to the
 * start. Triggers of type "down" and "up" fire on press and release.
 */
public class SliderItem implements TouchWidget, PropertySink {
    public AnimationHost host;
    public String name;
    public PropertyValue x, y, w, h;
    public StateGroup normalState, pressedState;
    public MotionPath path;
    public ArrayList<Trigger> triggers = new ArrayList<>();
    public boolean hidden;
    /**
     * The touch point of the last press and the offset from it during the drag. onUp reads dragX
     * and dragY, which keep the previous gesture's values if no move followed the press.
     */
    public float downX, downY, dragX, dragY;

    public SliderItem(AnimationHost host) {
        this.host = host;
    }

    public boolean parseSlider(XmlPullParser parser, String tag) {
        try {
            name = parser.getAttributeValue(null, "name");
            x = new PropertyValue(host, null, parser.getAttributeValue(null, "x"), 0, null, true);
            y = new PropertyValue(host, null, parser.getAttributeValue(null, "y"), 0, null, true);
            w = new PropertyValue(host, null, parser.getAttributeValue(null, "w"), 0, null, true);
            h = new PropertyValue(host, null, parser.getAttributeValue(null, "h"), 0, null, true);
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.END_DOCUMENT) {
                    return false;
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals(tag)) {
                    break;
                } else if (event == XmlPullParser.START_TAG) {
                    String child = parser.getName();
                    if (child.equals("Normal") || child.equals("Pressed")) {
                        StateGroup state = new StateGroup(host);
                        // A Normal or Pressed group or a Path that fails to parse aborts the whole
                        // slider, while a failed Trigger is only dropped. A second group with the
                        // same tag replaces the first.
                        if (!state.parseUntilTag(parser, child)) return false;
                        if (child.equals("Normal")) normalState = state;
                        else pressedState = state;
                    } else if (child.equals("Path")) {
                        path = new MotionPath(host);
                        if (!path.parsePath(parser, "Path")) return false;
                    } else if (child.equals("Trigger")) {
                        Trigger trigger = new Trigger(host);
                        if (trigger.parse(parser, "Trigger")) triggers.add(trigger);
                    }
                }
            }
            // Once the closing tag is reached, the slider starts in the Normal state with Pressed
            // hidden.
            showPressed(false);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void showPressed(boolean pressed) {
        // Hides the other group before starting the chosen one; either group may be null when its
        // tag was absent.
        StateGroup shown = pressed ? pressedState : normalState;
        StateGroup gone = pressed ? normalState : pressedState;
        if (gone != null) gone.hide(false);
        if (shown != null) shown.start();
    }

    public final void fire(String type) {
        for (Trigger trigger : triggers) {
            if (type.equals(trigger.type)) trigger.fire();
        }
    }

    /** Puts the handle at the path point reached by dragging (dx, dy) from the start. */
    public final void moveTo(float dx, float dy) {
        // Without a path or a Pressed group, dragging moves nothing.
        if (path == null || pressedState == null) return;
        path.advance(dx, dy, false);
        MotionPath.PathPoint first = path.points.get(0);
        // The Pressed group receives the current path point minus the first path point and minus
        // the path offset, so its position is relative to the start of the path.
        pressedState.update(path.getCurrentX() - first.x.getValue() - path.offsetX.getValue(),
                path.getCurrentY() - first.y.getValue() - path.offsetY.getValue());
    }

    public final boolean atEnd() {
        // Counts as the end when the current point lies within one unit of the last path point on
        // both axes. Example: last point (300, 50), offset 0 and current (299.5, 50.2) is at the
        // end. onUp checks path for null before calling this.
        MotionPath.PathPoint last = path.points.get(path.points.size() - 1);
        return Math.abs(path.getCurrentX() - last.x.getValue() - path.offsetX.getValue()) < 1
                && Math.abs(path.getCurrentY() - last.y.getValue() - path.offsetY.getValue()) < 1;
    }

    @Override
    public boolean contains(float px, float py) {
        // The rectangle is rebuilt from the current property values on each call. A point on the
        // right or bottom edge counts as outside, because RectF.contains excludes those edges.
        return new RectF(x.getValue(), y.getValue(), x.getValue() + w.getValue(), y.getValue() + h.getValue()).contains(px, py);
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void onPress(float px, float py) {
        downX = px;
        downY = py;
        // The down triggers fire before the Pressed group is shown, and moveTo(0, 0) then places
        // the handle for a zero drag.
        fire("down");
        showPressed(true);
        moveTo(0, 0);
    }

    @Override
    public void onMove(float px, float py) {
        dragX = px - downX;
        dragY = py - downY;
        moveTo(dragX, dragY);
    }

    @Override
    public void onHover(float px, float py) {
    }

    @Override
    public void onUp(float px, float py) {
        fire("up");
        // The up triggers always fire first. The reached triggers fire only when the handle is
        // released at the path's end, and then Normal returns at once without a spring-back.
        if (path != null && atEnd()) {
            fire("reached");
            showPressed(false);
            return;
        }
        final float fromX = dragX;
        final float fromY = dragY;
        final float distance = (float) Math.hypot(fromX, fromY);
        // A drag shorter than one unit needs no spring-back.
        if (distance < 1) {
            showPressed(false);
            return;
        }
        new FlingAnimator().start(0, 4000 * host.scale, distance, new FlingAnimator.Listener() {
            @Override
            public void onProgress(float progress) {
                // Each progress value p moves the handle to the release offset scaled by p /
                // distance. Example: a release at (30, 40) gives distance 50, and p = 25 moves the
                // handle to (15, 20).
                moveTo(fromX * progress / distance, fromY * progress / distance);
            }

            @Override
            public void onFinish() {
                showPressed(false);
            }
        }, null);
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onDoubleClick() {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void applyVisibility(String value) {
        // true shows the item, false hides it and toggle flips it; any other value leaves hidden
        // unchanged.
        if (value.equals("true")) hidden = false;
        else if (value.equals("false")) hidden = true;
        else if (value.equals("toggle")) hidden = !hidden;
    }

    @Override
    public void onEvent(String event) {
    }
}
