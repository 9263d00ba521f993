/*
 * Animates a scene element's width and height from timed keyframes. parseXml reads Size tags into
 * the keyframe list and keeps the largest time as the cycle length. apply interpolates both
 * dimensions linearly between the keyframes around the given time and calls setSize. lastWidth and
 * lastHeight hold the last pair sent, so frames with no change skip the call.
 */
package app.timeline.track;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.formula.PropertyValue;
import listener.SceneElement;

public class SizeTrack extends AnimationTrack {

    /**
     * One keyframe: width and height expressions reached exactly at time, in milliseconds.
     */
    public static class SizeKeyframe {
        public PropertyValue width;
        public PropertyValue height;
        public long time;

        public SizeKeyframe(PropertyValue width, PropertyValue height, long time) {
            this.width = width;
            this.height = height;
            this.time = time;
        }
    }

    public ArrayList<SizeKeyframe> keyframes;
    /**
     * Serves as the track duration. It is 0 until parseXml reads a positive time, and apply never
     * reads it.
     */
    public long maxTime;
    public float lastWidth;
    public float lastHeight;
    public SceneElement target;

    public SizeTrack(SceneElement element) {
        target = element;
        keyframes = new ArrayList<>();
        // -1 makes the first apply always call setSize, whatever size it computes.
        lastWidth = lastHeight = -1;
    }

    public final void addKeyframe(PropertyValue width, PropertyValue height, long time) {
        SizeKeyframe keyframe = new SizeKeyframe(width, height, time);
        keyframes.add(keyframe);
    }

    @Override
    public void apply(long elapsed) {
        int count = keyframes.size();

        // Before any keyframe has passed, interpolation starts from a 0 by 0 size at time 0.
        float currentWidth = 0;
        float currentHeight = 0;
        long currentTime = 0;

        SizeKeyframe keyframe;
        for (int i = 0; i < count; i++) {
            keyframe = keyframes.get(i);

            // A passed keyframe only becomes the start point, and the last one passed in list
            // order wins.
            if (elapsed > keyframe.time) {
                currentWidth = keyframe.width.getValue();
                currentHeight = keyframe.height.getValue();
                currentTime = keyframe.time;
                continue;
            }

            // An exact hit uses the keyframe's own values and skips the division.
            if (elapsed == keyframe.time) {
                if (!new Float(keyframe.width.getValue()).equals(lastWidth) || !new Float(keyframe.height.getValue()).equals(lastHeight)) {
                    target.setSize(keyframe.width.getValue(), keyframe.height.getValue());
                    lastWidth = keyframe.width.getValue();
                    lastHeight = keyframe.height.getValue();
                }
                break;
            }

            float nextWidth = keyframe.width.getValue();
            float nextHeight = keyframe.height.getValue();
            // For 100x50 at 0 and 200x150 at 400, elapsed 100 gives factor 100 / 400 = 0.25. That
            // makes width 100 + 100 * 0.25 = 125 and height 50 + 100 * 0.25 = 75. Both dimensions
            // share one factor.
            float factor = elapsed - currentTime;
            factor /= keyframe.time - currentTime;

            float width = nextWidth - currentWidth;
            width = width * factor;
            width += currentWidth;

            float height = nextHeight - currentHeight;
            height = height * factor;
            height += currentHeight;

            // setSize runs when either dimension differs, and both cached values are updated
            // together. When elapsed is past every keyframe, nothing is sent.
            if (!new Float(width).equals(lastWidth) || !new Float(height).equals(lastHeight)) {
                target.setSize(width, height);
                lastWidth = width;
                lastHeight = height;
            }
            break;
        }
    }

    @Override
    public long getDuration() {
        return maxTime;
    }

    /**
     * Reads Size tags until the closing SizeAnimation tag and returns true there. Returns false at
     * end of document, on a parse error or on a missing or non-numeric time.
     */
    @Override
    public boolean parseXml(XmlPullParser parser) {
        try {
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("Size")) {
                        PropertyValue width = new PropertyValue(target.getHost(), null, parser.getAttributeValue(null, "w"), 0f, null, true);
                        PropertyValue height = new PropertyValue(target.getHost(), null, parser.getAttributeValue(null, "h"), 0f, null, true);
                        long time = Long.parseLong(parser.getAttributeValue(null, "time"));
                        // maxTime takes the largest time whatever the tag order, while apply uses
                        // the keyframes in the order they were read.
                        if (time > maxTime) {
                            maxTime = time;
                        }
                        addKeyframe(width, height, time);
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("SizeAnimation")) {
                        return true;
                    }
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

}
