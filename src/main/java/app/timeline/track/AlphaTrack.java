/*
 * Animates a scene element's alpha from timed keyframes. parseXml fills the keyframe list from
 * Alpha tags and keeps the largest time as the cycle length. The base class then calls apply with
 * the time since the cycle began. apply interpolates linearly between the keyframes around that
 * time and sends the result to the target. lastAlpha holds the last value sent, so frames whose
 * value has not changed skip setAlphaValue.
 */
package app.timeline.track;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.formula.PropertyValue;
import listener.SceneElement;

public class AlphaTrack extends AnimationTrack {

    /**
     * One keyframe: the alpha expression and the time in milliseconds at which that value is
     * reached exactly.
     */
    public static class AlphaKeyframe {
        public PropertyValue attribute;
        public long time;

        public AlphaKeyframe(PropertyValue attribute, long time) {
            this.attribute = attribute;
            this.time = time;
        }
    }

    public ArrayList<AlphaKeyframe> keyframes;
    /**
     * Serves as the track duration. It stays 0 until parseXml reads a positive time, and apply
     * never reads it.
     */
    public long maxTime;
    public float lastAlpha;
    public SceneElement target;

    public AlphaTrack(SceneElement element) {
        target = element;
        keyframes = new ArrayList<>();
        // -1 differs from any value set first, so the first apply always calls setAlphaValue.
        lastAlpha = -1;
    }

    public final void addKeyframe(PropertyValue attribute, long time) {
        AlphaKeyframe keyframe = new AlphaKeyframe(attribute, time);
        keyframes.add(keyframe);
    }

    @Override
    public void apply(long elapsed) {
        int count = keyframes.size();

        // The interpolation starts from alpha 0 at time 0 until a passed keyframe replaces it. So
        // a first keyframe of 1.0 at 500 gives 0.5 at elapsed 250.
        float currentAlpha = 0;
        long currentTime = 0;

        AlphaKeyframe keyframe;
        for (int i = 0; i < count; i++) {
            keyframe = keyframes.get(i);

            // Keyframes already passed only become the interpolation start, and the last one
            // passed wins. The loop therefore takes list order as time order.
            if (elapsed > keyframe.time) {
                currentAlpha = keyframe.attribute.getValue();
                currentTime = keyframe.time;
                continue;
            }

            // An exact hit uses the keyframe's own value with no arithmetic, so it also avoids
            // dividing by a zero gap.
            if (elapsed == keyframe.time) {
                if (!new Float(keyframe.attribute.getValue()).equals(lastAlpha)) {
                    target.setAlphaValue(keyframe.attribute.getValue());
                    lastAlpha = keyframe.attribute.getValue();
                }
                break;
            }

            // For 1.0 at 0 and 0.0 at 1000, elapsed 250 gives factor 250 / 1000 = 0.25 and alpha
            // 1.0 + (0.0 - 1.0) * 0.25 = 0.75. When elapsed is past every keyframe, the loop ends
            // without a call, so the element keeps its last alpha.
            float nextAlpha = keyframe.attribute.getValue();
            float factor = elapsed - currentTime;
            factor /= keyframe.time - currentTime;
            float alpha = nextAlpha - currentAlpha;
            alpha = alpha * factor;
            alpha += currentAlpha;

            // Float.equals compares the boxed bit patterns, so any change in the computed value
            // triggers one setAlphaValue call.
            if (!new Float(alpha).equals(lastAlpha)) {
                target.setAlphaValue(alpha);
                lastAlpha = alpha;
            }
            break;
        }
    }

    @Override
    public long getDuration() {
        return maxTime;
    }

    /**
     * Reads Alpha tags until the closing AlphaAnimation tag and returns true there. Returns false
     * at end of document, on a parse error or on a missing or non-numeric time. maxTime becomes the
     * largest keyframe time.
     */
    @Override
    public boolean parseXml(XmlPullParser parser) {
        try {
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("Alpha")) {
                        PropertyValue attribute = new PropertyValue(target.getHost(), null, parser.getAttributeValue(null, "a"), 0f, null, false);
                        long time = Long.parseLong(parser.getAttributeValue(null, "time"));
                        if (time > maxTime) {
                            maxTime = time;
                        }
                        addKeyframe(attribute, time);
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("AlphaAnimation")) {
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
