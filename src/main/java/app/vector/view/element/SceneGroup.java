/*
 * Builds one node of a scene tree from XML and keeps its position, rotation, alpha and visibility
 * in step with its parent. The constructor fills a map from tag names to parse callbacks.
 * parseAttributes then turns the group's attributes into PropertyValue objects and walks the
 * nested tags through that map. Each created item is attached with setParent, registered under its
 * name in host.namedItems, and animation tracks go to both the host and this group's list.
 * Absolute values are summed or multiplied up the parent chain on demand. Changes flow down
 * through onPropertyChanged into onValueChanged, which starts or stops this group's animations and
 * sliders when visibility changes, so parseAttributes must succeed before most methods are used.
 */
package app.vector.view.element;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import app.timeline.action.SceneButton;
import app.formula.PropertyValue;
import app.timeline.track.AlphaTrack;
import app.timeline.track.AnimationTrack;
import app.timeline.track.PositionTrack;
import app.timeline.track.RotationTrack;
import app.timeline.track.SizeTrack;
import app.timeline.xml.SliderItem;
import app.vector.engine.view.FrameView;
import app.vector.view.VideoContainer;
import app.vector.view.MaskedImageView;
import app.vector.view.ImageNumberView;
import widget.AnimationHost;
import listener.Converter;
import listener.PropertySink;
import listener.SceneElement;

public class SceneGroup implements PropertyValue.ValueListener, SceneElement, PropertySink {

    /**
     * Copied onto every image, frame, text, number view and nested group created while parsing, so
     * it must be set before parseAttributes to reach them.
     */
    public Object tag;
    /**
     * base and offset values are added to the x/y property in getAbsoluteX/Y, the rotation values
     * are added in the rotation getters, and alphaValue (255 after construction) scales alpha in
     * getEffectiveAlpha.
     */
    public float baseX, baseY, offsetX, offsetY, rotationXValue, rotationYValue, rotationValue, alphaValue;
    /**
     * Filled through addChild, usually when a parsed element calls setParent with this group.
     */
    public ArrayList<SceneElement> children;
    /**
     * Null for a root group, which ends every upward recursion in the absolute and effective
     * getters.
     */
    public SceneGroup parent;
    /**
     * All of these stay null until parseAttributes runs, so getters, isClipped aside, fail if
     * called on an unparsed group.
     */
    public PropertyValue x, y, width, height, alpha, rotation, rotationX, rotationY, layered, clip, visibility;
    public String name;
    public ArrayList<AnimationTrack> animations;
    /**
     * Read once from the "active" attribute (default 1) and afterwards changed only by setActive;
     * it multiplies into getEffectiveVisibility.
     */
    public float active;
    /**
     * Filled only through addButton; parseButton registers buttons with the host and gives them
     * this group instead of adding them here.
     */
    public ArrayList<SceneButton> buttons;
    /**
     * Maps a child tag name to the callback that parses it; tags without an entry are skipped by
     * the parseAttributes loop.
     */
    public HashMap<String, Converter<XmlPullParser, Void>> parsers;
    /**
     * Multiplies visibility and active down from the root, e.g. parent 1, own visibility 1, active
     * 0 gives 0, and a hidden ancestor zeroes every descendant.
     */
    public float getEffectiveVisibility() {
        // 先确定父节点属性
        float parentVisibility = 1.0f;
        if (parent != null) {
            parentVisibility = parent.getEffectiveVisibility();
        }
        // 自身的属性值
        float myVisibility = visibility.getValue();

        // 计算最终可见性
        // 逻辑：父不可见则全死；父可见则看自己
        return myVisibility * parentVisibility * active;
    }
    /**
     * Holds only the images kept by parseImageItem's layered branch; these are not children and
     * get no position notifications from this group.
     */
    public ArrayList<MaskedImageView> images;
    /**
     * Returns the live list, so callers that modify it change this group's images.
     */
    public ArrayList<MaskedImageView> getImages() {
        return images;
    }
    /**
     * Each entry is switched on or off with this group's effective visibility in onValueChanged.
     */
    public ArrayList<SliderItem> sliders;
    public void addButton(SceneButton button) {
        buttons.add(button);
    }
    public void addChild(SceneElement child) {
        children.add(child);
    }
    @Override
    public void applyVisibility(String value) {
        // value must be non-null; strings other than "true", "false" and "toggle" leave visibility
        // unchanged.
        if (value.equals("true")) visibility.setValue(1.0f);
        else if (value.equals("false")) visibility.setValue(0.0f);
        else if (value.equals("toggle")) {
            // Only an exact 1.0 toggles to hidden; any other value, such as 0.5, becomes 1.0.
            if (visibility.getValue() == 1.0f) visibility.setValue(0.0f);
            else visibility.setValue(1.0f);
        }
    }
    @Override
    public void applyClickableState(String value) {
        // Only children that are PropertySinks receive the state, and nested groups pass it on
        // further; this group's own buttons are not touched.
        for (SceneElement child : children) {
            if (child instanceof PropertySink) {
                ((PropertySink) child).applyClickableState(value);
            }
        }
    }
    @Override
    public AnimationHost getHost() {
        return host;
    }
    /**
     * Shared by the whole tree: every parse method passes it to the new element and registers
     * names and animations in it.
     */
    public AnimationHost host;
    /**
     * registerParsers must run here, before parseAttributes, because the parse loop looks tags up
     * in this.parsers.
     */
    public SceneGroup(AnimationHost host) {
        this.host = host;
        this.children = new ArrayList<>();
        this.alphaValue = 255;
        this.animations = new ArrayList<>();
        this.sliders = new ArrayList<>();
        this.buttons = new ArrayList<>();
        this.images = new ArrayList<>();
        registerParsers();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setPosition(float x, float y) {
        // Offsets are separate from base so both can move the group; children re-read their
        // position from the chain and buttons recompute their bounds.
        this.offsetX = x;
        this.offsetY = y;
        // 递归通知所有子节点
        for (SceneElement child : children) {
            child.onPropertyChanged("x");
            child.onPropertyChanged("y");
        }
        // === 同步按钮位置 ===
        for (SceneButton btn : buttons) {
            btn.updateBounds();
        }
    }
    @Override
    public void setBase(float x, float y) {
        this.baseX = x;
        this.baseY = y;
        // 递归通知所有子节点
        for (SceneElement child : children) {
            child.onPropertyChanged("x");
            child.onPropertyChanged("y");
        }
        for (SceneButton btn : buttons) btn.updateBounds();
    }

    @Override
    public void setRotation(float value) {
        // Children are told to re-read rotation, but buttons are not updated for rotation changes.
        this.rotationValue = value;
        for (SceneElement child : children) child.onPropertyChanged("rotation");
    }

    @Override
    public void setRotationX(float value) {
        this.rotationXValue = value;
        for (SceneElement child : children) child.onPropertyChanged("rotationX");
    }

    /**
     * Example: parent absolute X 100, own x 20, baseX 5, offsetX 0 gives 125; the parent's full
     * absolute value is used so every ancestor's offsets count.
     */
    public float getAbsoluteX() {
        // 1. 本地 X = 自身x + 自身base + offset
        float localX = x.getValue();

        // 2. 如果有父级，必须加上 父级.getAbsoluteX() (而不是父级的 localX)
        if (parent != null) {
            return parent.getAbsoluteX() + localX + baseX + offsetX;
        }
        return localX + baseX + offsetX;
    }

    public float getAbsoluteY() {
        float localY = y.getValue();
        if (parent != null) {
            return parent.getAbsoluteY() + localY + baseY + offsetY;
        }
        return localY + baseY + offsetY;
    }

    public float getWidth() { return width.getValue(); }
    public float getHeight() { return height.getValue(); }

    /**
     * Rotations add up the chain, e.g. parent total 30 plus own 10 and rotationValue 5 gives 45.
     */
    public float getAbsoluteRotation() {
        float localR = rotation.getValue();
        if (parent != null) return parent.getAbsoluteRotation() + localR + rotationValue;
        return localR + rotationValue;
    }

    public float getAbsoluteRotationX() {
        float localRX = rotationX.getValue();
        if (parent != null) return parent.getAbsoluteRotationX() + localRX + rotationXValue;
        return localRX + rotationXValue;
    }

    public float getAbsoluteRotationY() {
        float localRY = rotationY.getValue();
        if (parent != null) return parent.getAbsoluteRotationY() + localRY + rotationYValue;
        return localRY + rotationYValue;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Example: parent effective alpha 128 gives 128/255; with own alpha 255 and alphaValue 255 the
     * result is 128.0 + 0.5, truncated to 128, so adding 0.5 rounds to the nearest whole value.
     */
    public float getEffectiveAlpha() {
        float parentAlpha = 1.0f; // 默认父级完全不透明（归一化）

        if (parent != null) {
            // 父级返回 0~255，除以 255f 转换为 0.0~1.0
            parentAlpha = parent.getEffectiveAlpha() / 255.0f;
        }

        // 自身 alpha 属性 (0~255) * 父级比例 * 动画 alphaValue (0~255)，再归一化回 0~255 的整数
        return (int) (alpha.getValue() * parentAlpha * this.alphaValue / 255.0f + 0.5f);
    }

    public final void addStaticImage(MaskedImageView img) {
        images.add(img);
    }

    public boolean isClipped() {
        // False before parsing, when clip is still null, and for any value other than exactly 1.
        return clip != null && clip.getValue() == 1f;
    }

    // ============================================================
    // XML 解析
    // ============================================================

    public final void parseImageItem(XmlPullParser xmlPullParser) {
        MaskedImageView view = new MaskedImageView(this.host);
        // Only a successfully parsed image is kept; otherwise the view is dropped.
        if (view.parseAttributes(xmlPullParser, "Image")) {
            // layered 为 1 且没有 xfermode 时只放入 images 列表，否则作为子节点挂到本面板
            if (this.layered.getValue() == 1f && TextUtils.isEmpty(view.getXfermode())) {
                // In this branch the image gets no tag, parent or namedItems entry, unlike the
                // addImage path.
                addStaticImage(view);
            } else {
                addImage(view);
            }
        }
    }

    public final void parseFrameItem(XmlPullParser xmlPullParser) {
        FrameView frameView = new FrameView(this.host);
        // setParent adds the frame to children, so it receives later property notifications from
        // this group.
        if (frameView.inflate(xmlPullParser, "Frame")) {
            frameView.setTag(this.tag);
            frameView.setParent(this);
            if (frameView.getName() != null) {
                this.host.namedItems.put(frameView.getName(), frameView);
            }
        }
    }

    public final void parseTextItem(XmlPullParser xmlPullParser) {
        TextItem texter = new TextItem(this.host);
        if (texter.inflate(xmlPullParser, "Text")) {
            texter.setTag(this.tag);
            texter.setParent(this);
            if (texter.getName() != null) {
                this.host.namedItems.put(texter.getName(), texter);
            }
        }
    }

    public final void parseImageNumberItem(XmlPullParser xmlPullParser) {
        ImageNumberView view = new ImageNumberView(this.host);
        if (view.inflate(xmlPullParser, "ImageNumber")) {
            view.setTag(this.tag);
            view.setParent(this);
            if (view.getName() != null) {
                this.host.namedItems.put(view.getName(), view);
            }
        }
    }

    /**
     * The button goes to host.widgets and namedItems, not to this group's buttons list.
     */
    public final void parseButton(XmlPullParser xmlPullParser) {
        SceneButton buttonView = new SceneButton(this.host);
        // The group is set before parsing so the widget can refer to this panel during
        // parseWidget.
        buttonView.setGroup(this);
        // 解析属性
        if (buttonView.parseWidget(xmlPullParser, "Button")) {
            // 注册到 Host
            this.host.widgets.add(buttonView);

            // Unnamed buttons are still added to host.widgets, just not to namedItems.
            if (buttonView.getName() != null) {
                this.host.namedItems.put(buttonView.getName(), buttonView);
            }
        }
    }

    /**
     * Besides the host registration, keeping the slider in sliders lets onValueChanged switch it
     * with this group's visibility.
     */
    public final void parseSliderItem(XmlPullParser parser) {
        // 新建 SliderItem
        SliderItem slider = new SliderItem(this.host);

        // 调用它的解析方法
        if (slider.parseSlider(parser, "Slider")) {
            // 注册到 host 的 widget 列表
            this.host.widgets.add(slider);

            // 注册名称
            if (slider.getName() != null) {
                this.host.namedItems.put(slider.getName(), slider);
            }

            // 记录到 sliders 列表，随面板可见性切换状态
            this.sliders.add(slider);
        }
    }

    public final void parseAlphaAnimation(XmlPullParser xmlPullParser) {
        // Registering the track in both places lets the host drive it while play, stop and suspend
        // here act only on this group's own tracks.
        AlphaTrack alphaTrack = new AlphaTrack(this);
        if (alphaTrack.parseXml(xmlPullParser)) {
            this.host.addAnimation(alphaTrack);
            this.animations.add(alphaTrack);
        }
    }

    public final void parsePositionAnimationItem(XmlPullParser xmlPullParser) {
        PositionTrack posAnim = new PositionTrack(this);
        if (posAnim.parseXml(xmlPullParser)) {
            this.host.addAnimation(posAnim);
            this.animations.add(posAnim);
        }
    }

    /**
     * Creates a fresh map each time, so a second call drops any entries added in between; every
     * callback runs against this same instance.
     */
    public void registerParsers() {
        this.parsers = new HashMap<>();

        // 注册各节点对应的解析方法
        this.parsers.put("Image", new Converter<XmlPullParser, Void>() {
            @Override
            public Void convert(XmlPullParser xmlPullParser) {
                parseImageItem(xmlPullParser);
                return null;
            }
        });

        this.parsers.put("Frame", new Converter<XmlPullParser, Void>() {
            @Override
            public Void convert(XmlPullParser xmlPullParser) {
                parseFrameItem(xmlPullParser);
                return null;
            }
        });

        this.parsers.put("Text", new Converter<XmlPullParser, Void>() {
            @Override
            public Void convert(XmlPullParser xmlPullParser) {
                parseTextItem(xmlPullParser);
                return null;
            }
        });

        this.parsers.put("ImageNumber", new Converter<XmlPullParser, Void>() {
            @Override
            public Void convert(XmlPullParser xmlPullParser) {
                parseImageNumberItem(xmlPullParser);
                return null;
            }
        });

        this.parsers.put("Slider", new Converter<XmlPullParser, Void>() {
            @Override
            public Void convert(XmlPullParser xmlPullParser) {
                parseSliderItem(xmlPullParser);
                return null;
            }
        });

        this.parsers.put("Button", new Converter<XmlPullParser, Void>() {
            @Override
            public Void convert(XmlPullParser xmlPullParser) {
                parseButton(xmlPullParser);
                return null;
            }
        });

        // Parsing a nested group recurses: the new group builds its own map and consumes its own
        // children.
        this.parsers.put("Group", new Converter<XmlPullParser, Void>() {
            @Override
            public Void convert(XmlPullParser xmlPullParser) {
                parseGroup(xmlPullParser);
                return null;
            }
        });

        this.parsers.put("PositionAnimation", new Converter<XmlPullParser, Void>() {
            @Override
            public Void convert(XmlPullParser xmlPullParser) {
                parsePositionAnimationItem(xmlPullParser);
                return null;
            }
        });

        this.parsers.put("AlphaAnimation", new Converter<XmlPullParser, Void>() {
            @Override
            public Void convert(XmlPullParser xmlPullParser) {
                parseAlphaAnimation(xmlPullParser);
                return null;
            }
        });

        this.parsers.put("RotationAnimation", new Converter<XmlPullParser, Void>() {
            @Override
            public Void convert(XmlPullParser xmlPullParser) {
                readRotationAnimation(xmlPullParser);
                return null;
            }
        });

        this.parsers.put("SizeAnimation", new Converter<XmlPullParser, Void>() {
            @Override
            public Void convert(XmlPullParser xmlPullParser) {
                // SceneGroup.this is needed because plain this here is the anonymous Converter.
                SizeTrack sizeTrack = new SizeTrack(SceneGroup.this);
                if (sizeTrack.parseXml(xmlPullParser)) {
                    host.addAnimation(sizeTrack);
                    animations.add(sizeTrack);
                }
                return null;
            }
        });

        this.parsers.put("Video", new Converter<XmlPullParser, Void>() {
            @Override
            public Void convert(XmlPullParser xmlPullParser) {
                // Video views are added straight to host.layoutHost and never become children, so
                // this group's position and visibility changes do not reach them.
                VideoContainer video = new VideoContainer(host);
                if (video.parseAttributes(xmlPullParser, "Video")) {
                    host.layoutHost.addView(video);
                    if (video.getName() != null) {
                        host.namedItems.put(video.getName(), video);
                    }
                }
                return null;
            }
        });
    }
    public final void addImage(MaskedImageView view) {
        // Used for non-layered images and images with an xfermode; the view joins children and, if
        // named, namedItems.
        view.setTag(this.tag);
        view.setParent(this);
        if (view.getName() != null) {
            this.host.namedItems.put(view.getName(), view);
        }
    }

    public final void readRotationAnimation(XmlPullParser xmlPullParser) {
        RotationTrack rotationTrack = new RotationTrack(this);
        if (rotationTrack.parseXml(xmlPullParser)) {
            this.host.addAnimation(rotationTrack);
            this.animations.add(rotationTrack);
        }
    }

    public final void parseGroup(XmlPullParser xmlPullParser) {
        // The tag is set before parsing because the nested group copies it onto its own children
        // as they are created.
        SceneGroup group = new SceneGroup(this.host);
        group.setTag(this.tag);
        if (group.parseAttributes(xmlPullParser, "Group")) {
            // Attached only on success; children of a group whose parse fails may already be in
            // host.namedItems and host.widgets.
            group.setParent(this);
            if (group.getName() != null) {
                this.host.namedItems.put(group.getName(), group);
            }
        }
    }

    @Override
    public void onPropertyChanged(String name) {
        // A change in the parent is handled as a change of this group's own property, so a
        // nested group also moves its buttons and follows its effective visibility.
        onValueChanged(name, 0f);
    }

    @Override
    public void setVisibility(float visibility) {
        this.visibility.setValue(visibility);

    }

    /**
     * Every name is forwarded to all children first, so a nested group repeats this whole method
     * for its subtree.
     */
    @Override
    public void onValueChanged(String name, float value) {
        // 通知所有子控件刷新
        for (SceneElement child : children) {
            child.onPropertyChanged(name);
        }
        // Only position names move buttons; width, alpha and rotation changes are just forwarded.
        if (name.equals("x") || name.equals("y")) {
            for (SceneButton btn : buttons) {
                btn.updateBounds();
            }
        }

        // 处理面板自身的可见性更新
        if (name.equals("visibility")) {
            // 重新计算自身最终有效可见性 (Parent * Self * active)
            float effVis = getEffectiveVisibility();

            // Any non-zero value counts as visible, e.g. 0.5 still starts the animations and
            // enables the sliders.
            if (effVis != 0f) {
                // 如果变为可见，启动内部动画
                play();
                // 恢复内部 Slider 状态
                for (SliderItem slider : sliders) {
                    slider.applyVisibility("true");
                }
            } else {
                // 如果变为不可见，停止内部动画
                stop();
                for (SliderItem slider : sliders) {
                    slider.applyVisibility("false");
                }
            }
            if (this.name != null) {
                // 把自身可见性的变化通知给 host
                this.host.variables.setValue(this.name + ".visibility", this.getEffectiveVisibility() + "");
            }
        }
    }

    @Override
    public void play() {
        // Starts only this group's tracks; nested groups start their own when the visibility
        // notification reaches them through onPropertyChanged.
        for (AnimationTrack anim : animations) {
            anim.start();
        }
    }

    @Override
    public void stop() {
        for (AnimationTrack anim : animations) {
            anim.stop();
        }
    }

    @Override
    public void suspend() {
        for (AnimationTrack anim : animations) {
            anim.suspend();
        }
    }

    @Override
    public void onEvent(String name) {
        // Other event names are ignored; suspend can only be reached by calling it directly.
        if (name.equals("play")) play();
        else if (name.equals("stop")) stop();
    }

    @Override
    public void onMove(float newAbsX, float newAbsY) {

    }

    public ArrayList<SceneElement> getChildren() {
        return children;
    }

    public void bindProperties() {
        // Called at the end of parseAttributes, once every field exists, with this group as the
        // listener; layered and clip are not bound, so their changes never reach onValueChanged.
        this.x.bind(this);
        this.y.bind(this);
        this.width.bind(this);
        this.height.bind(this);
        this.alpha.bind(this);
        this.rotation.bind(this);
        this.rotationX.bind(this);
        this.rotationY.bind(this);
        this.visibility.bind(this);
    }

    /**
     * The 0f is not used by onValueChanged. The visibility branch recomputes from visibility, active
     * and the parent chain, then starts or stops the animations and sliders accordingly.
     */
    @Override
    public void setActive(float active) {
        this.active = active;
        this.onValueChanged("visibility", 0f);
    }

    @Override
    public void setAlphaValue(float alpha) {
        // Children re-read alpha, which getEffectiveAlpha scales by this value over 255.
        this.alphaValue = alpha;
        for (SceneElement child : children) child.onPropertyChanged("alpha");
    }

    @Override
    public void setSize(float w, float h) {
        // Writes straight into the width and height properties; children are not notified here.
        this.width.setValue(w);
        this.height.setValue(h);
    }

    @Override
    public void setRotationY(float value) {
        this.rotationYValue = value;
        for (SceneElement child : children) child.onPropertyChanged("rotationY");
    }

    public void setParent(SceneGroup parent) {
        // parent must be non-null; calling again appends this group to the new parent's children
        // without removing it from the old one.
        this.parent = parent;
        // 建立父子关系
        parent.addChild(this);
    }

    public boolean parseAttributes(XmlPullParser xmlPullParser, String nodeName) {
        try {
            // A null name means the group is not registered in namedItems and publishes no
            // visibility variable.
            name = xmlPullParser.getAttributeValue(null, "name");
            String xStr = xmlPullParser.getAttributeValue(null, "x");
            x = new PropertyValue(host, "x", xStr, 0f, null, true);
            String yStr = xmlPullParser.getAttributeValue(null, "y");
            y = new PropertyValue(host, "y", yStr, 0f, null, true);
            String widthStr = xmlPullParser.getAttributeValue(null, "w");
            // "w" wins when both "w" and "width" are given; "h", "height", "rotation" and "angle"
            // work the same way.
            if (widthStr == null) widthStr = xmlPullParser.getAttributeValue(null, "width");
            width = new PropertyValue(host, "width", widthStr, 0f, null, true);
            String heightStr = xmlPullParser.getAttributeValue(null, "h");
            if (heightStr == null) heightStr = xmlPullParser.getAttributeValue(null, "height");
            height = new PropertyValue(host, "height", heightStr, 0f, null, true);
            // alpha defaults to 255 when the attribute is absent, matching the 0 to 255 range used
            // by getEffectiveAlpha.
            alpha = new PropertyValue(host, "alpha", xmlPullParser.getAttributeValue(null, "alpha"), 255f, null, false);
            String rotationStr = xmlPullParser.getAttributeValue(null, "rotation");
            if (rotationStr == null) rotationStr = xmlPullParser.getAttributeValue(null, "angle");
            rotation = new PropertyValue(host, "rotation", rotationStr, 0f, null, false);
            rotationX = new PropertyValue(host, "rotationX", xmlPullParser.getAttributeValue(null, "rotationX"), 0f, null, false);
            rotationY = new PropertyValue(host, "rotationY", xmlPullParser.getAttributeValue(null, "rotationY"), 0f, null, false);
            // Evaluated once to a plain float, so a later change of the attribute's value is not
            // followed; only setActive changes it.
            active = new PropertyValue(host, "active", xmlPullParser.getAttributeValue(null, "active"), 1f, null, false).getValue();
            visibility = new PropertyValue(host, "visibility", xmlPullParser.getAttributeValue(null, "visibility"), 1f, null, false);
            layered = new PropertyValue(host, "layered", xmlPullParser.getAttributeValue(null, "layered"), 0f, null, false);
            clip = new PropertyValue(host, "clip", xmlPullParser.getAttributeValue(null, "clip"), 0f, null, false);
            // Reads events until the end tag named nodeName; each known start tag is handed to its
            // parser, and unknown tags are stepped through.
            while (true) {
                int eventType = xmlPullParser.next();
                // Reaching the end of the document first returns false without binding properties.
                if (eventType == XmlPullParser.END_DOCUMENT) return false;
                if (eventType == XmlPullParser.START_TAG) {
                    Converter<XmlPullParser, Void> parser = this.parsers.get(xmlPullParser.getName());
                    if (parser != null) parser.convert(xmlPullParser);
                } else if (eventType == XmlPullParser.END_TAG && xmlPullParser.getName().equals(nodeName)) {
                    // Binding happens only here, after all children are parsed, so listeners are
                    // not called while the tree is still being built.
                    bindProperties();
                    return true;
                }
            }
        } catch (final Throwable th) {
            // Any failure is printed and reported as false; fields already created and children
            // already attached remain.
            th.printStackTrace();
        }
        return false;
    }
}
