/*
 * Forwards ad visibility callbacks to the shared GameSoundController singleton, so game sound
 * pauses, mutes or resumes as the listener is told. Resume is forwarded only on API 17 (Jelly Bean
 * MR1) or newer; on older devices the call does nothing.
 */
package app.service.impl;

import app.core.module.main.GameSoundController;
import com.sdk.ads.internal.core.api.AdVisibilityListener;

import android.os.Build;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class GameSoundServiceImpl implements AdVisibilityListener {

    @Override
    public void pause() {
        GameSoundController.getInstance().pause();
    }

    @Override
    public void resume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            GameSoundController.getInstance().resume();
        }
    }

    @Override
    public void setMuted(boolean muted) {
        GameSoundController.getInstance().setMuted(muted);
    }
}
