package app.launch;

import android.content.Context;

import app.assets.Logger;
import app.assets.ThreadUtils;

import com.cdkey.server.RedeemServer;
import com.sdk.ads.internal.core.api.AdRequester;
import com.sdk.ads.internal.core.callback.ShowMarker;

/**
 * The cdkey backend behind ServiceHolder.cdkeyService: asks the game server to redeem a key and hands
 * the answer back through CdkeyManager to the registered CdkeyCallback.
 */
public class CdkeyService implements AdRequester {

    @Override
    public void fetchInfo(Context context, final String cdkey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = RedeemServer.redeem(cdkey);
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        CdkeyManager.getInstance().dispatchResult(ok, cdkey);
                    }
                });
            }
        }).start();
    }

    @Override
    public void notifyEvent(int requestCode, ShowMarker marker) {
        Logger.debug("CdkeyService", "request " + requestCode);
    }

    @Override
    public void setEnabled(boolean success, String cdkey) {
        ResponseDispatcher dispatcher = ResponseDispatcher.getInstance();
        if (dispatcher.listener != null) {
            dispatcher.dispatchResponse(success);
        }
    }
}
