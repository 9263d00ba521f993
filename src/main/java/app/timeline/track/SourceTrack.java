/*
 * Switches an image view's bitmap source at keyframe times, with no interpolation. parseXml reads
 * Source tags and keeps the largest time as the cycle length. apply picks the keyframe in effect
 * at the given time. It calls loadBitmapAsync only when that keyframe's source differs from
 * currentSource, so a source is loaded once per change rather than on each tick.
 */
package app.timeline.track;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.vector.view.MaskedImageView;

public class SourceTrack extends AnimationTrack {

    /**
     * One keyframe: a source string that takes effect once elapsed reaches time, in milliseconds.
     */
    public static class SourceKeyframe {
        public String source;
        public long time;

        public SourceKeyframe(String source, long time) {
            this.source = source;
            this.time = time;
        }
    }

    public ArrayList<SourceKeyframe> keyframes;
    public String currentSource;
    /**
     * Serves as the track duration, which the base class wraps at.
     */
    public long maxTime;
    public MaskedImageView target;

    public SourceTrack(MaskedImageView imageView) {
        target = imageView;
        keyframes = new ArrayList<>();
        currentSource = "";
    }

    public final void addKeyframe(String attribute, long time) {
        SourceKeyframe keyframe = new SourceKeyframe(attribute, time);
        keyframes.add(keyframe);
    }

    @Override
    public void apply(long elapsed) {
        int count = keyframes.size();

        // Last keyframe whose time has been reached, or the first one before any is reached
        int index = 0;
        // With "a" at 0 and "b" at 500, elapsed 499 picks index 0 and elapsed 500 picks index 1.
        // The loop stops at the first unreached keyframe, so list order is taken as time order.
        for (int i = 0; i < count; i++) {
            if (elapsed >= keyframes.get(i).time) {
                index = i;
                continue;
            }
            break;
        }

        // At least one keyframe must exist before apply, because get(0) throws
        // IndexOutOfBoundsException on an empty list.
        SourceKeyframe keyframe = keyframes.get(index);
        if (!currentSource.equals(keyframe.source)) {
            currentSource = keyframe.source;
            target.loadBitmapAsync(currentSource);
        }
    }

    @Override
    public long getDuration() {
        return maxTime;
    }

    /**
     * Reads Source tags until the closing SourcesAnimation tag and returns true there. Returns
     * false at end of document, on a parse error or on a missing or non-numeric time. maxTime
     * becomes the largest keyframe time.
     */
    @Override
    public boolean parseXml(XmlPullParser parser) {
        try {
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("Source")) {
                        String source = parser.getAttributeValue(null, "src");
                        long time = Long.parseLong(parser.getAttributeValue(null, "time"));
                        if (time > maxTime) {
                            maxTime = time;
                        }
                        addKeyframe(source, time);
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("SourcesAnimation")) {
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
