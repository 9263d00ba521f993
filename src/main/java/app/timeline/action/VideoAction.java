package app.timeline.action;

import app.formula.PropertyValue;
import org.xmlpull.v1.XmlPullParser;
import widget.AnimationHost;

public class VideoAction
        extends ActionBase {
    public String soundName;
    public String src;
    public PropertyValue soundParam;
    public PropertyValue playParam;
    public PropertyValue resetParam;

    public VideoAction(AnimationHost host) {
        super(host);
    }

    /**
     * The modes are tried in order. A sound value other than -1 is set and applied. Otherwise a
     * src loads and plays the sound. Otherwise the sound is played by name.
     */
    @Override
    public void execute() {
        if (this.soundParam.getValue() != -1.0f) {
            float file = this.soundParam.getValue();
            this.host.setSoundValue(this.soundName, file);
            this.host.applySoundValue(this.soundName, file);
        } else if (this.src != null) {
            // The path is resourceDir followed by src. A missing extend attribute passes an
            // empty string.
            this.host.loadSound(this.soundName, this.host.resourceDir + this.src, this.scene, this.sceneType, this.extendTarget != null ? this.extendTarget.getValue() : "", this.report);
            this.host.playSound(this.soundName, true, this.resetParam.getValue() == 1.0f);
        } else {
            this.host.playSound(this.soundName, this.playParam.getValue() == 1.0f, this.resetParam.getValue() == 1.0f);
        }
    }

    @Override
    public boolean parseAttributes(XmlPullParser parser, String type) {
        try {
            this.soundName = parser.getAttributeValue(null, "name");
            this.src = parser.getAttributeValue(null, "src");
            // play defaults to -1, so playSound gets false unless play evaluates to 1. sound at -1
            // means "not set". reset defaults to 1, so reset is on when the attribute is absent.
            this.playParam = new PropertyValue(this.host, "play", parser.getAttributeValue(null, "play"), -1.0f, null, false);
            this.soundParam = new PropertyValue(this.host, "sound", parser.getAttributeValue(null, "sound"), -1.0f, null, false);
            this.resetParam = new PropertyValue(this.host, "reset", parser.getAttributeValue(null, "reset"), 1.0f, null, false);
            this.parseSceneAttributes(parser);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
