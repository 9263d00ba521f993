package com.jjpxls;

import android.app.Activity;
import android.os.Bundle;

import ads.nativead.builder.NativeAdContent;
import ads.nativead.view.SplashAdView;
import ads.view.AdCloseListener;
import app.ad.manager.AdContainer;
import app.ad.manager.NativeAdProxy;
import app.util.crypto.StringDecoder;

/** The native splash: the session's native ad in a SplashAdView over its own screen, finished when it closes. */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1 as the session id.
        int sessionId = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, 35), -1);
        Object content = NativeAdProxy.getInstance().getNativeDataById(sessionId);
        // This also covers a null lookup, since null is no instance, so the activity closes at
        // once.
        if (!(content instanceof NativeAdContent)) {
            finish();
            return;
        }
        NativeAdContent nativeContent = (NativeAdContent) content;
        SplashAdView view = new SplashAdView(this, nativeContent);
        // Closing the ad is the only place this activity finishes itself once the view is shown.
        view.setAdListener(new AdCloseListener() {
            @Override
            public void onClose() {
                finish();
            }
        });
        view.show(new AdContainer(this, nativeContent.getAdInfo()));
    }
}
