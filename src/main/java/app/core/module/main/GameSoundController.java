/*
 * Keeps two flags, paused and muted, and after each change mutes the music stream if either is set
 * and unmutes it otherwise, through the AudioManager of AppSdkManager's context.
 */
package app.core.module.main;

import app.bootstrap.AppSdkManager;

import android.content.Context;
import android.media.AudioManager;

/** The game's sound around the SDK's pauses: silent while paused or muted, back on otherwise. */
public class GameSoundController {
    private static final GameSoundController INSTANCE = new GameSoundController();
    private boolean paused;
    private boolean muted;

    public static GameSoundController getInstance() {
        return INSTANCE;
    }

    public void pause() {
        paused = true;
        apply();
    }

    public void resume() {
        paused = false;
        apply();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        apply();
    }

    private void apply() {
        Context context = AppSdkManager.sharedInstance().getContext();
        // With no attached context the flags still change but nothing is applied until a later
        // call finds one; flag 0 asks for no volume UI.
        AudioManager audio = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    paused || muted ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
        }
    }
}
