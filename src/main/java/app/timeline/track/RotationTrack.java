/*
 * Animates a scene element's rotation from timed angle keyframes read from XML. parseXml collects
 * the keyframes and tracks the largest time, which getDuration reports. apply finds the keyframe
 * segment that contains the elapsed time and sets the interpolated angle on the target.
 */
package app.timeline.track;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import app.formula.PropertyValue;
import listener.SceneElement;

/**
 * Linearly interpolates the target's rotation between Rotation keyframes (angle, time), from 0 at
 * time 0; keyframes must be in ascending time.
 */
public class RotationTrack extends AnimationTrack {
    public ArrayList<PropertyValue> angles = new ArrayList<>();
    public ArrayList<Long> times = new ArrayList<>();
    public long maxTime;
    /**
     * Starts as NaN, so the first numeric angle always compares unequal and is applied.
     */
    public float lastAngle = Float.NaN;
    public SceneElement target;

    public RotationTrack(SceneElement target) {
        this.target = target;
    }

    @Override
    public void apply(long elapsed) {
        float prevAngle = 0;
        long prevTime = 0;
        for (int i = 0; i < times.size(); i++) {
            long time = times.get(i);
            float angle = angles.get(i).getValue();
            // Keyframes whose time has passed become the start of the segment. If elapsed lies
            // beyond every keyframe, the loop ends without setting anything, and the angle applied
            // last stays in place.
            if (elapsed > time) {
                prevAngle = angle;
                prevTime = time;
                continue;
            }
            // Example: keyframes 90 at 1000 and 180 at 2000 with elapsed 1500 give 90 + 90 * 500 /
            // 1000 = 135; before the first keyframe, elapsed 500 gives 0 + 90 * 500 / 1000 = 45. A
            // keyframe with the same time as the segment start takes its angle directly, which
            // avoids division by zero.
            float value = time == prevTime ? angle : prevAngle + (angle - prevAngle) * (elapsed - prevTime) / (time - prevTime);
            // Skips setRotation when the angle equals the one set on the previous frame.
            if (Float.compare(value, lastAngle) != 0) {
                target.setRotation(value);
                lastAngle = value;
            }
            return;
        }
    }

    @Override
    public long getDuration() {
        return maxTime;
    }

    @Override
    public boolean parseXml(XmlPullParser parser) {
        try {
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.END_DOCUMENT) {
                    return false;
                } else if (event == XmlPullParser.START_TAG && parser.getName().equals("Rotation")) {
                    // A missing or non-numeric time throws, and the parse then ends with false.
                    // The angle is kept as a PropertyValue that defaults to 0 and is read through
                    // getValue on every apply.
                    long time = Long.parseLong(parser.getAttributeValue(null, "time"));
                    angles.add(new PropertyValue(target.getHost(), null, parser.getAttributeValue(null, "angle"), 0f, null, false));
                    times.add(time);
                    maxTime = Math.max(maxTime, time);
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("RotationAnimation")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
