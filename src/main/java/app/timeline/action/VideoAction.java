package app.timeline.action;

import app.formula.PropertyValue;
import org.xmlpull.v1.XmlPullParser;
import widget.AnimationHost;

/**
 * Loads, plays, pauses or sets the volume of a named video on the host, driven by one element's
 * attributes.
 */
public class VideoAction
        extends ActionBase {
    public String videoName;
    public String src;
    public PropertyValue soundParam;
    public PropertyValue playParam;
    public PropertyValue resetParam;

    public VideoAction(AnimationHost host) {
        super(host);
    }

    /**
     * The modes are tried in order. A sound (volume) value other than -1 is stored and applied to
     * the named video. Otherwise a src loads and plays the video. Otherwise the video is played or
     * paused by name.
     */
    @Override
    public void execute() {
        // The comparison is exact, so a sound value of exactly -1 can never be applied as a
        // volume; it falls through to the other modes.
        if (this.soundParam.getValue() != -1.0f) {
            float volume = this.soundParam.getValue();
            this.host.storeVideoVolume(this.videoName, volume);
            this.host.setVideoVolume(this.videoName, volume);
        } else if (this.src != null) {
            // The path is resourceDir followed by src. A missing extend attribute passes an
            // empty string.
            this.host.loadVideo(this.videoName, this.host.resourceDir + this.src, this.scene, this.sceneType, this.extendTarget != null ? this.extendTarget.getValue() : "", this.report);
            // A freshly loaded video always starts playing, whatever play says; reset still
            // applies.
            this.host.playVideo(this.videoName, true, this.resetParam.getValue() == 1.0f);
        } else {
            this.host.playVideo(this.videoName, this.playParam.getValue() == 1.0f, this.resetParam.getValue() == 1.0f);
        }
    }

    /**
     * Returns false only if reading an attribute or building a PropertyValue throws. A missing
     * name or src is left null.
     */
    @Override
    public boolean parseAttributes(XmlPullParser parser, String type) {
        try {
            this.videoName = parser.getAttributeValue(null, "name");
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
