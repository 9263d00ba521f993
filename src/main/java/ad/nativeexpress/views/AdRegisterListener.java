/*
 * Bridges the native-ad builder's register callback to VivoNativeAdLoader: when asked to register
 * a rendered ad, it passes the binder's root view, click views, layout params and the stored
 * content to the loader of its NativeAdLoadListener.
 */
package ad.nativeexpress.views;

import ads.nativead.builder.AdAction;
import ads.nativead.builder.NativeAdBinder;
import ads.nativead.builder.NativeAdContent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class AdRegisterListener implements AdAction.RegisterViewListener {

    public final NativeAdLoadListener loadListener;
    public final NativeAdContent adContent;

    public AdRegisterListener(NativeAdLoadListener loadListener, NativeAdContent adContent) {
        this.loadListener = loadListener;
        this.adContent = adContent;
    }

    @Override
    public void registerAd(NativeAdBinder binder, List<View> clickViews, FrameLayout.LayoutParams lp) {
        // The root is cast to ViewGroup because registerView reparents it, so a root of any other
        // type throws ClassCastException here.
        ViewGroup viewGroup = (ViewGroup) binder.getRootView();
        loadListener.loader.registerView(viewGroup, clickViews, loadListener.adInfo, lp, adContent);
    }
}
