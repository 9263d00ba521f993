/*
 * Forwards a non-null result listener to the VivoSdkManager singleton, which queues it and later
 * hands it the channel info; a null listener is ignored.
 */
package app.task.service;

import app.vivo.VivoSdkManager;
import com.sdk.ads.internal.core.api.AdItemListener;
import com.sdk.ads.internal.core.callback.event.AdResultListener;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class ChannelInfoServiceImpl implements AdItemListener {

    @Override
    public void setResultCallback(AdResultListener listener) {
        if (listener == null) return;
        VivoSdkManager.getInstance().addCallback(listener);
    }
}
