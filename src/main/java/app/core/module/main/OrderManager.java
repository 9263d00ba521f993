package app.core.module.main;

import app.bootstrap.AppSdkManager;

import android.content.Context;
import android.media.AudioManager;

/** The game's sound around the SDK's pauses: silent while paused or muted, back on otherwise. */
public class OrderManager {
    private static final OrderManager INSTANCE = new OrderManager();
    private boolean paused;
    private boolean muted;

    public static OrderManager getInstance() {
        return INSTANCE;
    }

    public void getDialogParams() {
        paused = true;
        apply();
    }

    public void showDialog() {
        paused = false;
        apply();
    }

    public void requestShow(boolean muted) {
        this.muted = muted;
        apply();
    }

    private void apply() {
        Context context = AppSdkManager.sharedInstance().getContext();
        AudioManager audio = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    paused || muted ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
        }
    }
}
