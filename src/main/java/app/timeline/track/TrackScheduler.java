/*
 * Drives all tracks from one repeating Handler message on the main looper. Each message ticks
 * every track in list order and then posts the next message tickInterval minus 3 ms later. In this
 * class only resume posts the first message. pause and clear remove pending messages, and the
 * host's paused flag ends the loop from inside the handler.
 */
package app.timeline.track;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import widget.AnimationHost;

public class TrackScheduler {

    public Handler handler;

    public ArrayList<AnimationTrack> tracks;

    public AnimationHost host;

    public TrackScheduler(AnimationHost host) {
        this.host = host;
        tracks = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // While paused is set, pending ticks are dropped and the loop ends until resume
                // schedules it again.
                if (getHost(TrackScheduler.this).paused) {
                    removeMessages(0);
                    return;
                }

                ArrayList<AnimationTrack> tracks = getTracks(TrackScheduler.this);
                for (AnimationTrack track : tracks) {
                    track.tick();
                }
                sendEmptyMessageDelayed(0, getHost(TrackScheduler.this).tickInterval - 3);
            }
        };
    }

    /**
     * These static accessors let the anonymous Handler reach the outer instance's fields.
     */
    public static AnimationHost getHost(TrackScheduler trackScheduler) {
        return trackScheduler.host;
    }

    public static ArrayList getTracks(TrackScheduler trackScheduler) {
        return trackScheduler.tracks;
    }

    public void clear() {
        tracks.clear();
        handler.removeMessages(0);
    }

    public void addTrack(AnimationTrack track) {
        tracks.add(track);
    }

    public void pause() {
        // Pending ticks are removed before the tracks record their pause start. This keeps any
        // tick from running once pausing begins.
        handler.removeMessages(0);
        for (AnimationTrack track : tracks) {
            track.pause();
        }
    }

    /**
     * Tracks shift their start times by the pause length before the first tick is posted. With no
     * tracks, nothing is posted and the loop stays stopped.
     */
    public void resume() {
        if (tracks.size() > 0) {
            for (AnimationTrack track : tracks) {
                track.resume();
            }
            handler.sendEmptyMessageDelayed(0, host.tickInterval);
        }
    }
}
