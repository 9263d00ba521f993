/*
 * Writes the wall clock's milliseconds within the current hour into the host's "time" variable on
 * each tick. Its duration equals tickInterval, so every tick restarts the cycle. The constructor
 * starts it at once.
 */
package app.timeline.track;

import org.xmlpull.v1.XmlPullParser;

import widget.AnimationHost;

public class ClockTrack extends AnimationTrack {

    public AnimationHost host;

    public ClockTrack(AnimationHost host) {
        this.host = host;
        start();
    }

    @Override
    public void apply(long elapsed) {
        long millis = System.currentTimeMillis() % (1000 * 3600);
        host.variables.setValue("time", millis + "");
    }

    @Override
    public long getDuration() {
        return host.tickInterval;
    }

    @Override
    public boolean parseXml(XmlPullParser parser) {
        return false;
    }

}
