/*
 * Stand-in for the vivo ad SDK's native ad loader: answers on the main thread with the ad the service has
 * for the position (AdInventory) or with "no ad". A registered ad reports its show when attached and its clicks.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.AdInventory;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.Collections;
import java.util.List;

public class VivoNativeAd {
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        final AdInventory.Ad ad = AdInventory.get(params.getPositionId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    listener.onNoAD(new AdError(40218, "no ad for " + params.getPositionId()));
                } else {
                    listener.onADLoaded(Collections.<NativeResponse>singletonList(new Response(ad)));
                }
            }
        });
    }

    private final class Response implements NativeResponse {
        private final AdInventory.Ad ad;

        Response(AdInventory.Ad ad) {
            this.ad = ad;
        }

        public String getAdMarkUrl() { return ""; }

        public String getIconUrl() { return ad.iconUrl; }

        public String getTitle() { return ad.title; }

        public String getDesc() { return ad.desc; }

        public int getAPPStatus() { return ad.appStatus; }

        public int getMaterialMode() { return ad.materialMode; }

        public List<String> getImgUrl() { return ad.imgUrls; }

        public void registerView(VivoNativeAdContainer container, View clickView) {
            registerView(container, clickView, null);
        }

        public void registerView(VivoNativeAdContainer container, View clickView, NativeVideoView videoView) {
            final NativeResponse response = this;
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(response);
                }
            });
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShow(response);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            if (container.isAttachedToWindow()) {
                listener.onAdShow(response);
            }
            if (videoView != null) {
                videoView.start();
            }
        }
    }
}
