/*
 * Holds the shared timing for a track. start records a start timestamp in elapsed. tick turns the
 * uptime since that timestamp into a position that wraps at getDuration and passes it to apply.
 * pause and resume move the timestamp forward by the paused length, so playback continues where it
 * stopped. suspend makes the next start keep the old timestamp instead of restarting at 0.
 */
package app.timeline.track;

import android.os.SystemClock;

import org.xmlpull.v1.XmlPullParser;

public abstract class AnimationTrack {

    public boolean started;
    public boolean resumePending;
    /**
     * Holds the uptime at which the current cycle began, not a length of time.
     */
    public long elapsed;

    public abstract void apply(long elapsed);

    public abstract boolean parseXml(XmlPullParser parser);

    public abstract long getDuration();

    public void start() {
        if (!started) {
            started = true;
            if (resumePending) {
                resumePending = false;
            } else {
                elapsed = SystemClock.uptimeMillis();
                apply(0);
            }
        }
    }

    public void tick() {
        if (!started) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        long elapsed = now - this.elapsed;

        long duration = getDuration();
        // Restart the cycle once it has run its full length or the clock went backwards
        if (!(elapsed < duration && elapsed >= 0)) {
            this.elapsed = SystemClock.uptimeMillis();
            elapsed = 0;
        }

        apply(elapsed);
    }

    public void stop() {
        if (started) {
            started = false;
            // Stopping puts the track back to its state at position 0.
            apply(0);
        }
    }

    public boolean paused;
    public long pauseStart;

    public void pause() {
        pauseStart = SystemClock.uptimeMillis();
        paused = true;
    }

    public void suspend() {
        started = false;
        resumePending = true;
    }

    public void resume() {
        if (paused) {
            paused = false;
            long pauseDuration = SystemClock.uptimeMillis() - pauseStart;
            elapsed += pauseDuration;
        }
    }

}
