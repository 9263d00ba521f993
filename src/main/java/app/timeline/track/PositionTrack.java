/*
 * Moves a scene element along a path of timed keyframes, each holding an x and a y value. parseXml
 * reads Position tags into the keyframe list and records the latest time as the track's duration.
 * apply then finds where a given time falls among the keyframes and sets the element's position,
 * interpolating linearly between neighbours. The last position set is cached so that an unchanged
 * position is not set again.
 */
package app.timeline.track;

import java.io.IOException;
import java.util.ArrayList;

import app.formula.PropertyValue;
import listener.SceneElement;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PositionTrack
        extends AnimationTrack {
    public ArrayList<Keyframe> keyframes;
    /**
     * Starting at -1 means the first position is set unless it is exactly (-1, -1).
     */
    public float prevX;
    public float prevY;
    public SceneElement owner;
    public long maxTime;

    public PositionTrack(SceneElement element) {
        this.owner = element;
        this.keyframes = new ArrayList<Keyframe>();
        this.prevX = -1.0f;
        this.prevY = -1.0f;
    }

    public final void addKeyframe(PropertyValue input, PropertyValue output, long time) {
        Keyframe keyframe = new Keyframe(input, output, time);
        this.keyframes.add(keyframe);
    }

    @Override
    public void apply(long time) {
        float previousInputValue = 0.0f;
        float previousOutputValue = 0.0f;
        long previousTime = 0;
        int size = this.keyframes.size();
        // The scan expects keyframes in ascending time order, as read from the XML. Before the
        // first keyframe the previous point is (0, 0) at time 0, and after the last keyframe the
        // loop ends without setting anything.
        for (int i = 0; i < size; ++i) {
            Keyframe keyframe = this.keyframes.get(i);
            if (time > keyframe.time) {
                previousInputValue = keyframe.from.getValue();
                previousOutputValue = keyframe.to.getValue();
                previousTime = keyframe.time;
                continue;
            }
            if (time == keyframe.time) {
                // Float.equals compares bit patterns, so NaN matches NaN while 0.0 and -0.0
                // differ.
                if (Float.valueOf(keyframe.from.getValue()).equals(Float.valueOf(this.prevX)) && Float.valueOf(keyframe.to.getValue()).equals(Float.valueOf(this.prevY))) break;
                this.owner.setPosition(keyframe.from.getValue(), keyframe.to.getValue());
                this.prevX = keyframe.from.getValue();
                this.prevY = keyframe.to.getValue();
                break;
            }
            // linear interpolation between the previous keyframe and this one
            float inputValue = previousInputValue + (float) (time - previousTime) / (float) (keyframe.time - previousTime) * (keyframe.from.getValue() - previousInputValue);
            float outputValue = previousOutputValue + (float) (time - previousTime) / (float) (keyframe.time - previousTime) * (keyframe.to.getValue() - previousOutputValue);
            if (Float.valueOf(inputValue).equals(Float.valueOf(this.prevX)) && Float.valueOf(outputValue).equals(Float.valueOf(this.prevY))) break;
            this.owner.setPosition(inputValue, outputValue);
            this.prevX = inputValue;
            this.prevY = outputValue;
            break;
        }
    }

    @Override
    public boolean parseXml(XmlPullParser parser) {
        try {
            int eventType;
            while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (eventType != XmlPullParser.START_TAG) {
                    // Returns true only on the closing PositionAnimation tag; reaching the end of
                    // the document first returns false.
                    if (eventType != XmlPullParser.END_TAG || !parser.getName().equals("PositionAnimation")) continue;
                    return true;
                }
                if (!parser.getName().equals("Position")) continue;
                PropertyValue from = new PropertyValue(this.owner.getHost(), null, parser.getAttributeValue(null, "x"), 0.0f, null, true);
                PropertyValue to = new PropertyValue(this.owner.getHost(), null, parser.getAttributeValue(null, "y"), 0.0f, null, true);
                // A missing or non-numeric time throws NumberFormatException, which is caught and
                // fails the parse.
                long time = Long.parseLong(parser.getAttributeValue(null, "time"));
                if (time > this.maxTime) {
                    this.maxTime = time;
                }
                this.addKeyframe(from, to, time);
            }
            return false;
        }
        catch (XmlPullParserException e) {
            e.printStackTrace();
            return false;
        }
        catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public long getDuration() {
        return this.maxTime;
    }

    public static class Keyframe {
        /**
         * Holds the x value, and to holds the y value, as parseXml fills them.
         */
        public PropertyValue from;
        public PropertyValue to;
        public long time;

        public Keyframe(PropertyValue input, PropertyValue output, long time) {
            this.from = input;
            this.to = output;
            this.time = time;
        }
    }
}
