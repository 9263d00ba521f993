package app.vector.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;

import app.formula.PropertyValue;
import app.vector.view.element.SceneGroup;
import listener.PropertySink;
import listener.SceneElement;
import widget.AnimationHost;

/**
 * Base of the element views. The position, size, rotation, alpha and visibility attributes are
 * expressions; the view sits in the host's LayoutHost at its group's absolute position plus its
 * own, moved by translation, and draws into boundsRect (0, 0, w, h).
 */
public abstract class BaseDrawView extends ViewGroup implements PropertyValue.ValueListener, SceneElement, PropertySink {
    public AnimationHost host;
    public String name;
    public PropertyValue x, y;
    public PropertyValue width, height;
    public PropertyValue rotation, pivotX, pivotY;
    public PropertyValue alpha, visibility;
    public Rect boundsRect = new Rect();
    /** The group this element belongs to. */
    public SceneGroup group;
    public SceneGroup childGroup;
    /**
     * baseX/baseY come from setBase and offsetX/offsetY from setPosition; update adds both on top
     * of the group's absolute position and x, y.
     */
    public float baseX, baseY, offsetX, offsetY;
    /**
     * Extra alpha factor on the 0 to 255 scale; 255 leaves the element's own alpha unchanged.
     */
    public float alphaValue = 255;
    /**
     * Multiplies visibility in update; 0 hides the element whatever the visibility attribute says.
     */
    public float active = 1;

    public BaseDrawView(AnimationHost host) {
        super(host.context);
        this.host = host;
        // ViewGroup skips onDraw by default; without this, subclasses that draw in onDraw would
        // show nothing.
        setWillNotDraw(false);
    }

    public String getName() {
        return name;
    }

    @Override
    public AnimationHost getHost() {
        return host;
    }

    public void parseBaseAttributes(XmlPullParser p) {
        name = p.getAttributeValue(null, "name");
        x = new PropertyValue(host, "x", p.getAttributeValue(null, "x"), 0, this, true);
        y = new PropertyValue(host, "y", p.getAttributeValue(null, "y"), 0, this, true);
        String w = p.getAttributeValue(null, "w");
        // The short "w" wins when both it and "width" are present; the same holds for "h" below.
        width = new PropertyValue(host, "width", w != null ? w : p.getAttributeValue(null, "width"), 0, this, true);
        String h = p.getAttributeValue(null, "h");
        height = new PropertyValue(host, "height", h != null ? h : p.getAttributeValue(null, "height"), 0, this, true);
        String angle = p.getAttributeValue(null, "rotation");
        // Here the long name "rotation" wins over "angle".
        rotation = new PropertyValue(host, "rotation", angle != null ? angle : p.getAttributeValue(null, "angle"), 0, this, false);
        pivotX = new PropertyValue(host, "pivotX", p.getAttributeValue(null, "pivotX"), 0, this, true);
        pivotY = new PropertyValue(host, "pivotY", p.getAttributeValue(null, "pivotY"), 0, this, true);
        // The defaults make an element with no alpha or visibility attribute fully opaque and
        // shown.
        alpha = new PropertyValue(host, "alpha", p.getAttributeValue(null, "alpha"), 255, this, false);
        visibility = new PropertyValue(host, "visibility", p.getAttributeValue(null, "visibility"), 1, this, false);
    }

    /**
     * Frame content: the children are parsed as a group at this element's position, attached to
     * this element's group by setParent.
     */
    public boolean parseChildren(XmlPullParser p, String tag) {
        childGroup = new SceneGroup(host);
        return childGroup.parseAttributes(p, tag);
    }

    /**
     * Moves to the first child start tag, or to this element's end tag; false at the document's
     * end.
     */
    public boolean readNextTag(XmlPullParser p, String tag) {
        try {
            while (true) {
                int event = p.next();
                if (event == XmlPullParser.END_DOCUMENT) return false;
                if (event == XmlPullParser.START_TAG) return true;
                // A start tag of any name returns true, so callers must check the name; end tags
                // with other names are skipped. A parse error is printed and gives false.
                if (event == XmlPullParser.END_TAG && p.getName().equals(tag)) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setParent(SceneGroup group) {
        this.group = group;
        group.addChild(this);
        if (childGroup != null) childGroup.setParent(group);
        // Added only when the view has no parent yet, so a second setParent does not add it twice.
        if (getParent() == null) host.layoutHost.addView(this);
        update();
    }

    /** Sets the named attribute, as a command does. */
    public void setProperty(String property, float value) {
        // pivotX and pivotY cannot be set through this method; an unknown name is ignored.
        PropertyValue pv = property.equals("x") ? x : property.equals("y") ? y
                : property.equals("width") ? width : property.equals("height") ? height
                : property.equals("rotation") ? rotation : property.equals("alpha") ? alpha
                : property.equals("visibility") ? visibility : null;
        if (pv != null) pv.setValue(value);
    }

    @Override
    public void onValueChanged(String key, float value) {
        update();
    }

    @Override
    public void onPropertyChanged(String key) {
        update();
    }

    public boolean isMasked() {
        return false;
    }

    /** Applies position, size, rotation, alpha and visibility, with the group's on top. */
    public void update() {
        // visibility is assigned last in parseBaseAttributes, so a non-null value means x through
        // alpha exist; before parsing, update does nothing.
        if (visibility == null) return;
        SceneGroup g = group;
        setTranslationX((g != null ? g.getAbsoluteX() : 0) + x.getValue() + baseX + offsetX);
        setTranslationY((g != null ? g.getAbsoluteY() : 0) + y.getValue() + baseY + offsetY);
        // The casts truncate: a width of 10.9 gives 10.
        int w = (int) width.getValue();
        int h = (int) height.getValue();
        // Layout is requested only on a size change, since onMeasure reads boundsRect.
        if (w != boundsRect.width() || h != boundsRect.height()) {
            boundsRect.set(0, 0, w, h);
            requestLayout();
        }
        setPivotX(pivotX.getValue());
        setPivotY(pivotY.getValue());
        setRotation(rotation.getValue() + (g != null ? g.getAbsoluteRotation() : 0));
        float groupAlpha = g != null ? g.getEffectiveAlpha() / 255f : 1f;
        // All three factors are on the 0 to 255 scale: alpha 128, alphaValue 255 and group alpha
        // 255 give about 0.5; a group alpha of 127.5 halves that to about 0.25.
        setAlpha(Math.max(0f, Math.min(1f, alpha.getValue() * alphaValue / 255f * groupAlpha / 255f)));
        // Any zero factor hides the element; a negative product still counts as shown.
        float shown = visibility.getValue() * active * (g != null ? g.getEffectiveVisibility() : 1f);
        // INVISIBLE keeps the view in layout. super is needed because setVisibility(float) in this
        // class is a different overload.
        super.setVisibility(shown != 0 ? View.VISIBLE : View.INVISIBLE);
        invalidate();
    }

    public void setSize(float w, float h) {
        if (width == null) return;
        width.setValue(w);
        height.setValue(h);
    }

    @Override
    public void setPosition(float x, float y) {
        offsetX = x;
        offsetY = y;
        update();
    }

    @Override
    public void setBase(float x, float y) {
        baseX = x;
        baseY = y;
        update();
    }

    @Override
    public void setVisibility(float value) {
        if (visibility != null) visibility.setValue(value);
    }

    @Override
    public void setAlphaValue(float value) {
        alphaValue = value;
        update();
    }

    @Override
    public void setActive(float value) {
        active = value;
        update();
    }

    @Override
    public void applyVisibility(String value) {
        if (value.equals("true")) setVisibility(1f);
        else if (value.equals("false")) setVisibility(0f);
        else if (value.equals("toggle")) setVisibility(visibility.getValue() != 0 ? 0f : 1f);
    }

    /** An element has no tracks of its own: its group plays them. */
    @Override
    public void play() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void suspend() {
    }

    @Override
    public void onEvent(String event) {
    }

    @Override
    public void onMove(float x, float y) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size always comes from boundsRect; the parent's specs are ignored.
        setMeasuredDimension(boundsRect.width(), boundsRect.height());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
